package option.io.pdfcommon.path;

import java.util.Vector;

import option.io.pdfcommon.document.Contents;

/**
 * A named group of paths drawn in insertion order. Equality looks at the format name only.
 */
public class Format implements Path {

	/**
	 * 포멧명
	 */
	private String mFormatName;


	/**
	 * 디스플레이 종류
	 */
	private String mAbsolutePath;


	/**
	 * 페이지 정보
	 */
	private FormatAttribute mAttr;


	/**
	 * 포멧 객체
	 */
	private Vector mPaths;


	/**
	 * 포멧명과 디스플레이 종류를 이용하여 포멧 객체를 인스턴스한다.
	 *
	 * @param formatName
	 *        포멧명
	 * @param path
	 *        디스플레이 종류
	 */
	public Format(String formatName , String path) {
		mFormatName = formatName;
		mAbsolutePath = path;
		mPaths = new Vector();
	}


	/**
	 * a <code>Path</code> object add to <code>Format</code>.
	 *
	 * @param path
	 *        a <code>Path</code> object to add
	 * @throws NullPointerException
	 *        <ul><li><code>path</code> : path가 null일 경우</li></ul>
	 */
	public void add(Path path) {
		if (path == null) {
			throw new NullPointerException();
		}
		// A FormatAttribute is held apart as page information and replaces any earlier one. It
		// never enters the drawn list.
		if (path instanceof FormatAttribute) {
			setAttribute((FormatAttribute)path);
		} else {
			mPaths.addElement(path);
		}
	}


	/**
	 * 포멧 속성 정보 부여한다.
	 *
	 * @param attr
	 *        페이지 정보
	 */
	public void setAttribute(FormatAttribute attr) {
		mAttr = attr;
	}


	/**
	 * <code>Path</code>를 상속받은 객체인
	 * <code>FormatAttribute</code>를 얻는다.
	 *
	 * @return
	 *        포멧 속성 정보
	 */
	public FormatAttribute getAttribute() {
		return mAttr;
	}


	/**
	 * <code>Path</code>를 상속받은 객체인
	 * <code>Format</code>의 명칭을 얻는다.
	 *
	 * @return
	 *        포멧명
	 */
	public String getFormatName() {
		return mFormatName;
	}


	public String getAbsolutePath() {
		return mAbsolutePath;
	}


	/**
	 * item의 속성을 얻는 method로 칼라,펫턴 등을 수용하는 객체를 돌려준다.
	 *
	 * @return
	 *        <code>ItemAttribute</code> : item의 속성정보를 가진 객체
	 */
	public ItemAttribute getItemAttribute(String itemName) {
		// Only ItemAttribute entries are searched. The first name match wins, so a later duplicate
		// name is never returned, and null means no match.
		for (int loop = 0; loop < mPaths.size(); loop++) {
			Path path = (Path)mPaths.elementAt(loop);
			if (path instanceof ItemAttribute) {
				ItemAttribute item = (ItemAttribute)path;
				if (item.getItemName().equals(itemName)) {
					return item;
				}
			}
		}
		return null;
	}


	public boolean draw(Contents contents) {
		// Each child's result is ignored, and this always returns true.
		for (int loop = 0; loop < mPaths.size(); loop++) {
			((Path)mPaths.elementAt(loop)).draw(contents);
		}
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}


	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Format)) {
			return false;
		}

		Format format = (Format)obj;
		// The path and contents are not compared. Two formats with the same name are equal.
		return mFormatName.equals(format.mFormatName);
	}
}
