package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * 이미지 객체의 속성을 지정할 수 있다.
 *
 */
public class ItemImageAttribute extends ItemAttribute {

	/**
	 * 이미지 속성 정보
	 */
	private PathImage mImage;

	/**
	 * <code>ItemImageAttribute</code>를 초기화한다.
	 *
	 * @param itemName
	 *            이미지의 속성 명칭
	 * @param image
	 *            이미지 속성 정보
	 */
	public ItemImageAttribute(String itemName, PathImage image) {
		super(itemName);
		mImage = image;
	}

	/**
	 * 객체의 속성 정보를 얻는다.
	 *
	 * @return
	 *         객체 속성 객체
	 */
	public Object getAttribute() {
		// Each call returns a new PathImage with its own pixel copy, so items that change it leave
		// this attribute intact. A null or empty array becomes null.
		int[] image = null;
		if (mImage.mImage != null && mImage.mImage.length > 0) {
			image = new int[mImage.mImage.length];
			System.arraycopy(mImage.mImage, 0, image, 0, mImage.mImage.length);
		}

		PathImage attr = new PathImage(image, mImage.mWidth, mImage.mHeight,
				mImage.mX, mImage.mY, mImage.mOutputWidth,
				mImage.mOutputHeight, mImage.mAngle);
		return attr;
	}

	/**
	 * 해당 <code>ItemImageAttribute</code>을 Contents에 기록한다.
	 *
	 * @return
	 *         return value is <code>true</code>
	 */
	public boolean draw(Contents contents) {
		// This holds settings only, so drawing writes nothing.
		return true;
	}

}
