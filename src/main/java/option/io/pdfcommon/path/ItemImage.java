package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>ItemImage</code><br>
 * 그래픽 리소스인 <code>PdfImage</code>에 대하여 pdf 파일내에 특정한 칼라로 그리기 위한 정보를 담고있다.
 *
 */
public class ItemImage extends Item {

	/**
	 * 이미지 파일
	 */
	protected String mFile;

	/**
	 * Integer 배열로 구성된 이미지 정보
	 */
	protected int[] mImage;

	/**
	 * 이미지의 가로 길이
	 */
	protected int mWidth;

	/**
	 * 이미지의 세로 길이
	 */
	protected int mHeight;

	/**
	 * 이미지의 속성 정보
	 */
	protected PathImage mAttr;

	/**
	 * 포멧명과 item명으로 객체를 초기화한다.
	 *
	 * @param formatName
	 *            포멧명
	 * @param itemName
	 *            item명
	 * @param path
	 *            이미지 파일
	 * @param image
	 *            Integer로 구성된 이미지 정보
	 * @param width
	 *            이미지의 가로 길이
	 * @param height
	 *            이미지의 세로 길이
	 */
	public ItemImage(String formatName, String itemName, String path,
			int[] image, int width, int height) {
		super(formatName, itemName);
		mFile = path;
		mImage = image;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * <code>Item</code>에 속성과 관련된 정보를 부여한다.
	 * 출력 영역 안에서 이미지의 비율을 유지하도록 출력 크기와 위치를 맞춘다.
	 *
	 * @param attr
	 *            속성 정보를 가진 <code>ItemAttribute</code> 객체
	 * @throws NullPointerException
	 *             <ul>
	 *             <li><code>attr</code> : attr가 null일 경우</li>
	 *             </ul>
	 */
	public void setAttribute(ItemAttribute attr) {
		Object obj = attr.getAttribute();
		if (attr == null || !(obj instanceof PathImage)) {
			return;
		}
		// ItemImageAttribute returns a new PathImage on each call, so the pixels and size written
		// below go into this item's own copy.
		mAttr = (PathImage) obj;
		mAttr.mImage = mImage;
		mAttr.mWidth = mWidth;
		mAttr.mHeight = mHeight;

		float preWidth = mAttr.mOutputWidth;
		float preHeight = mAttr.mOutputHeight;
		// These are the per-axis scale factors from source size to output box. The smaller one is
		// applied to both axes to keep the aspect ratio. A zero mWidth or mHeight gives an
		// infinite or NaN factor, not an exception.
		float x = mAttr.mOutputWidth / mAttr.mWidth;
		float y = mAttr.mOutputHeight / mAttr.mHeight;

		// Example: a 200x100 image in a 100x100 box gives x=0.5 and y=1.0. Height becomes 50 and
		// mY moves down by 25 to centre it. Equal factors leave the box as is.
		if (x > y) {
			mAttr.mOutputWidth = mAttr.mWidth * y;
			mAttr.mX += (preWidth - mAttr.mOutputWidth) / 2.0f;
		} else if (x < y) {
			mAttr.mOutputHeight = mAttr.mHeight * x;
			mAttr.mY += (preHeight - mAttr.mOutputHeight) / 2.0f;
		}
	}

	public boolean draw(Contents contents) {
		// With no image attribute set, nothing is written and the draw still reports success.
		if (mAttr == null) {
			return true;
		}
		return mAttr.draw(contents);
	}

	public void setPattern(String pattern) {
	}

	public void setShading(String pattern) {
	}

}
