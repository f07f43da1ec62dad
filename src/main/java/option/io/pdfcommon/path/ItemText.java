package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>ItemText</code><br>
 * 그래픽 리소스인 <code>PdfFont</code>에 대하여 pdf 파일내에 특정한 칼라로 그리기 위한 정보를 담고있다.
 *
 */
public class ItemText extends Item {

	/**
	 * 실제 텍스트 정보
	 */
	protected String mText;

	/**
	 * 텍스트 속성 정보
	 */
	protected PathText mAttr;

	/**
	 * 포멧명과 item명으로 객체를 초기화한다.
	 *
	 * @param formatName
	 *            포멧명
	 * @param itemName
	 *            item명
	 * @param text
	 *            텍스트 정보
	 */
	public ItemText(String formatName, String itemName, String text) {
		super(formatName, itemName);
		mText = text;
	}

	/**
	 * <code>Item</code>에 속성과 관련된 정보를 부여한다.
	 *
	 * @throws NullPointerException
	 *             <ul>
	 *             <li><code>ieAttr</code> : ieAttr가 null일 경우</li>
	 *             </ul>
	 */
	public void setAttribute(ItemAttribute ieAttr) {
		// With ItemTextAttribute this is a fresh PathText per call. Setting the text below
		// therefore does not touch other items that share the attribute.
		Object obj = ieAttr.getAttribute();
		if (ieAttr == null || !(obj instanceof PathText)) {
			return;
		}

		mAttr = (PathText) obj;
		mAttr.mText = mText;
	}

	public boolean draw(Contents contents) {
		// With no text attribute set, nothing is written and the draw still returns true.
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
