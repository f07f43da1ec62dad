package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * 텍스트 객체의 속성을 지정할 수 있다.
 *
 */
public class ItemTextAttribute extends ItemAttribute {

	/**
	 * 텍스트 속성 정보
	 */
	private PathText mText;

	/**
	 * <code>ItemTextAttribute</code>를 초기화한다.
	 * 텍스트 내용을 속성 명칭으로 사용하고, 속성 정보의 텍스트는 비운다.
	 */
	public ItemTextAttribute(PathText text) {
		// The text is read as the attribute name before it is cleared. The clearing changes the
		// caller's PathText object itself.
		super(text.mText);
		mText = text;
		mText.mText = "";
	}

	/**
	 * 객체의 속성 정보를 얻는다.
	 *
	 * @return
	 *         객체 속성 객체
	 */
	public Object getAttribute() {
		PathText attr = new PathText(mText.mText, mText.mX, mText.mY,
				mText.mFontName, mText.mFontSize, mText.mColor, mText.mCenter,
				mText.mStyle, mText.mSkew, mText.mRotate, mText.mWidth,
				mText.mType, mText.mEmbed);
		// mParamCount is not a constructor argument, so it is copied on its own.
		attr.mParamCount = mText.mParamCount;

		return attr;
	}

	/**
	 * 해당 <code>ItemTextAttribute</code>을 Contents에 기록한다.
	 *
	 * @return
	 *         return value is <code>true</code>
	 */
	public boolean draw(Contents contents) {
		return true;
	}
}
