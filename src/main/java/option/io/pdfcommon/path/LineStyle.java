package option.io.pdfcommon.path;

import option.io.pdfcommon.util.PdfUtil;

/**
 * Holds stroke settings. toString writes only width and dash, while equals also compares cap and
 * join.
 */
public class LineStyle {


	/**
	 * 엔터
	 */
	public static final String LN = "\r\n";


	/**
	 * 선의 끝처리 없음.
	 */
	public static final int BUTT_CAP = 0;

	/**
	 * 선의 끝을 반원으로 처리.
	 */
	public static final int ROUND_CAP = 1;

	/**
	 * 선의 끝을 정사각형으로 처리.
	 */
	public static final int SQUARE_CAP = 2;

	/**
	 * 선이 연결되는 부분의 꼭지점 없음
	 */
	public static final int MITER_JOIN = 0;

	/**
	 * 선이 연결되는 부분을 반원으로 처리.
	 */
	public static final int ROUND_JOIN = 1;

	/**
	 * 선이 연결되는 부분을 각도를 줄여 둥근모양으로 처리.
	 */
	public static final int BEVEL_JOIN = 2;

	/**
	 * One formatter is shared by every instance.
	 */
	private static PdfUtil mUtil = new PdfUtil();
	private static String format(float value) {
		return mUtil.formatPrint(value);
	}

	private int lineJoinStyle;
	private DashPattern lineDashPattern;
	private float lineWidth;
	private int lineCapStyle;


	/**
	 * <code>LineStyle</code>를 초기화 한다.DashPattern의 기본 객체를 사용하여
	 * 꼭지점 없음,선의 끝처리 없음,선의 굵기 0.1의 값을 지정한다.
	 */
	public LineStyle() {
		lineJoinStyle   = MITER_JOIN;
		lineDashPattern = new DashPattern();
		// Default width 0.1 with a solid dash pattern, miter join and butt cap.
		lineWidth       = 0.1f;
		lineCapStyle   = BUTT_CAP;
	}


	/**
	 * <code>DashPattern</code>을 이용하여 <code>LineStyle</code>를
	 * 초기화한다.<br>
	 *
	 * @param pattern
	 *        선을 그리는 모양
	 */
	public LineStyle(DashPattern pattern) {
		this();
		// The pattern must not be null, because toString and equals dereference it without a
		// check.
		setLineDashPattern(pattern);
	}


	/**
	 * 선의 굵기의 값을 이용하여 <code>LineStyle</code>를 초기화한다.<br>
	 *
	 * @param width
	 *        선의 굵기
	 */
	public LineStyle(float width) {
		this();
		setLineWidth(width);
	}


	/**
	 * <code>LineStyle</code>를 매개변수를 이용하여 초기화한다.<br>
	 *
	 * @param width
	 *        선의 굵기
	 * @param pattern
	 *        선을 그리는 모양
	 */
	public LineStyle(float width , DashPattern pattern) {
		this();
		setLineWidth(width);
		setLineDashPattern(pattern);
	}


	/**
	 * <code>Pdf</code>의 스펙에 의한 문자열을 얻어낸다.
	 *
	 * @return
	 *        pdf 파일 작성에 필요한 문자열<br>
	 *        선의 굵기 설정<br>
	 *        DashPattern 설정
	 */
	public String toString() {
		// Output is the formatted width, then " w", CRLF, then the dash operator. For the default
		// pattern the second line is "[ ] 0.0 d".
		StringBuffer buf = new StringBuffer();
		buf.append(format(lineWidth));
		buf.append(" w");
		buf.append(LN);
		buf.append(lineDashPattern.toString());
		return buf.toString();
	}


	/**
	 * 현재 지정된 선의 끝처리의 정보를 돌려준다.<br>
	 *
	 * @return
	 *        선의 끝처리 없음:  <code>LineStyle.BUTT_CAP</code>  <br>
	 *        선의 끝을 반원으로 처리.  <code>LineStyle.ROUND_CAP</code><br>
	 *        선의 끝을 정사각형으로 처리.  <code>LineStyle.SQUARE_CAP</code><br>
	 */
	public int getLineCapStyle() {
		return lineCapStyle;
	}


	/**
	 * 현재 지정된 pattern 정보를 돌려준다.<br>
	 *
	 * @return
	 *        선을 그리는 모양
	 */
	public DashPattern getLineDashPattern() {
		return lineDashPattern;
	}


	/**
	 * 현재 지정된 꼭지점 모양 의 정보를 돌려준다.<br>
	 *
	 * @return
	 *        꼭지점 없음 헌태   <code>LineStyle.MITER_JOIN</code><br>
	 *        꼭지점 반원형  <code>LineStyle.ROUND_JOIN</code><br>
	 *        꼭지각이 있는 만큼 깍아낸다。<code>LineStyle.BEVEL_JOIN</code>
	 */
	public int getLineJoinStyle() {
		return lineJoinStyle;
	}


	/**
	 * 현재 지정된 선의 굵기의 정보를 돌려준다.<br>
	 *
	 * @return
	 *         선의 굵기
	 */
	public float getLineWidth() {
		return lineWidth;
	}


	/**
	 * 선의 끝의 모양을 지정한다.<br>
	 *
	 * @param capStyle
	 *        선의 끝처리 없음: <code>LineStyle.BUTT_CAP</code> <br>
	 *        선의 끝을 반원으로 처리: <code>LineStyle.ROUND_CAP</code><br>
	 *        선의 끝을 정사각형으로 처리: <code>LineStyle.SQUARE_CAP</code><br>
	 */
	public void setLineCapStyle(int capStyle) {
		lineCapStyle = capStyle;
	}


	/**
	 * 선을 그리기 위한 stroke 의 모양을 지정한다.<br>
	 *
	 * @param pattern
	 *        선을 그리는 모양
	 */
	public void setLineDashPattern(DashPattern pattern) {
		// Stored by reference, so styles given the same DashPattern share its array.
		lineDashPattern = pattern;
	}


	/**
	 * 꼭지점 모양 설정한다.<br>
	 *
	 * @param joinStyle 꼭지점 없음 헌태 : <code>LineStyle.MITER_JOIN</code>
	 *                  꼭지점 반원형   : <code>LineStyle.ROUND_JOIN</code>
	 *                  꼭지각이 있는 만큼 깍아낸다。: <code>LineStyle.BEVEL_JOIN</code>
	 */
	public void setLineJoinStyle(int joinStyle) {
		lineJoinStyle = joinStyle;
	}


	/**
	 * 선의 굵기 설정한다.<br>
	 *
	 * @param lineWidth
	 *        선의 굵기
	 */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}


	/**
	 * 선의 스타일 정보를 담고있는 객체가 같은지를 검사한다.
	 *
	 * @param obj
	 *        대상 객체
	 * @return
	 *        true: 내부적으로 사용하는 값이 같음<br>
	 *        false: 내부적으로 사용하는 값이 같지 않음
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof LineStyle)) {
			return false;
		}

		LineStyle style = (LineStyle)obj;

		// Width is compared exactly as a float, so 0.1f and a value computed to nearly 0.1 differ.
		if (style.lineWidth != lineWidth) {
			return false;
		}
		if (style.lineCapStyle != lineCapStyle) {
			return false;
		}
		if (style.lineJoinStyle != lineJoinStyle) {
			return false;
		}
		// Delegates to DashPattern.equals, which compares entries and phase.
		if (!lineDashPattern.equals(style.lineDashPattern)) {
			return false;
		}
		return true;
	}
}
