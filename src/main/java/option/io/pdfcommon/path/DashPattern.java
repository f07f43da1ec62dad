package option.io.pdfcommon.path;

/**
 * <code>DashPattern</code><br>
 * 선을 그리는 정보를 담고 있는 객체.
 *
 */
public class DashPattern {

	/**
	 * 직선을 표시할 때 사용하는 상수.
	 */
	public static final float[] SOLID_LINE = new float[]
	                                                   { 0 ,
	                                                     0 };

	/**
	 * 선을 그리는 패턴
	 */
	private float[] mPattern;


	/**
	 * 선의 첫번째 패턴을 만날때까지 재정의하는 길이값
	 */
	private float mPhase;


	/**
	 * 선을 그리는 패턴의 기본 값은 SOLID 값이고
	 * 기타 설정은 각각 0
	 */
	public DashPattern() {
		// The default pattern is the shared SOLID_LINE array itself, not a copy.
		this(SOLID_LINE);
	}


	/**
	 * 선을 그리는 패턴을 이용하려는 선을 그릴 때에는 지정한 패턴을 이용하지만
	 * 문자열을 그릴 경우에는 적용되지 않는다.
	 * 패턴의 시작은 현재 column / row 에서 시작되며 패턴에서 정의한 길이값만큼 패턴을 적용하고
	 * mPhase 가 0인 경우에는 패턴의 첫번째 값부터 적용되는데 즉, 처음에는 반드시
	 * stroke가 물리적으로 그려진다.
	 *
	 * @param pattern
	 *        선을 그리는 패턴
	 * @throws NullPointerException
	 *        <ul><li><code>pattern</code> : pattern가 null일 경우</li></ul>
	 */
	public DashPattern(float[] pattern) {
		this( pattern, 0 );
	}


	/**
	 * 선을 그리는 패턴을 이용하려는 선을 그릴 때에는 지정한 패턴을 이용하지만
	 * 문자열을 그릴 경우에는 적용되지 않는다.
	 * 패턴의 시작은 현재 column / row 에서 시작되며 패턴에서 정의한 길이값만큼 패턴을 적용하고
	 * mPhase 가 0인 경우에는 패턴의 첫번째 값부터 적용되는데 즉, 처음에는 반드시
	 * stroke가 물리적으로 그려진다.
	 *
	 * @param pattern
	 *        선을 그리는 패턴
	 * @param phase
	 *        패턴이 반복될 때 패턴의 시작 위치를 나타내는 값
	 * @throws NullPointerException
	 *        <ul><li><code>pattern</code> : pattern가 null일 경우</li></ul>
	 */
	public DashPattern(float[] pattern , float phase) {
		if (pattern == null) {
			throw new NullPointerException();
		}
		// The array is kept by reference, so later changes to the caller's array, or to
		// SOLID_LINE, show up in toString and equals.
		mPattern = pattern;
		mPhase   = phase;
	}


	/**
	 * 문자열로 <code>DashPattern</code>을 변환한다.
	 *
	 * @return
	 *        문자열
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("[");
		for (int loop = 0; loop < mPattern.length; loop++) {
			// Zero entries are skipped, so SOLID_LINE prints as "[ ] 0.0 d", an empty dash array,
			// and {3, 0, 2} prints "[ 3.0 2.0 ] 0.0 d".
			if (mPattern[loop] != 0) {
				buf.append(" ");
				buf.append(mPattern[loop]);
			}
		}
		buf.append(" ] ");
		buf.append(mPhase);
		buf.append(" d");
		return buf.toString();
	}


	/**
	 * 선을 그리기 위한 패턴 및 phase 가 같은 객체인지를 검사한다.
	 *
	 * @param obj
	 *        대상 객체
	 * @return
	 *        <ul><li><code>true</code> : 내부적으로 사용된 패턴 및 phase 가 같음</li>
	 *            <li><code>false</code> : 내부적으로 사용된 패턴 및 phase 가 같지 않음</li></ul>
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof DashPattern)) {
			return false;
		}

		DashPattern pattern = (DashPattern)obj;

		// Entries are compared raw, zeros included, so {0, 0} and an empty array differ here even
		// though both print "[ ] ".
		if (pattern.mPattern.length != mPattern.length) {
			return false;
		}

		for (int loop = 0; loop < pattern.mPattern.length; loop++) {
			if (pattern.mPattern[loop] != mPattern[loop]) {
				return false;
			}
		}

		if (pattern.mPhase == mPhase) {
			return true;
		}

		return false;
	}
}
