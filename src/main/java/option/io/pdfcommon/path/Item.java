package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>Item</code><br>
 * 그래픽 리소스인 <code>PdfObject</code>에 대하여 pdf 파일내에 특정한 칼라로 그리기 위한 정보를 담고있다.
 *
 */
public abstract class Item implements Path {


	/**
	 * 포멧명
	 */
	protected String mFormatName;


	/**
	 * item 명
	 */
	protected String mItemName;


	/**
	 * 포멧명과 item명으로 객체를 초기화한다.
	 *
	 * @param formatName
	 *        포멧명
	 * @param itemName
	 *        item명
	 */
	public Item(String formatName , String itemName) {
		// Both names are stored as given. Format.getItemAttribute matches this item name against
		// attribute names.
		mFormatName = formatName;
		mItemName = itemName;
	}


	/**
	 * <code>Item</code>에 속성과 관련된 정보를 부여한다.
	 *
	 * @param ieAttr
	 *        속성 정보를 가진 <code>ItemAttribute</code> 객체
	 */
	public abstract void setAttribute(ItemAttribute ieAttr);


	/**
	 * item의 포멧명을 얻는다.
	 *
	 * @return
	 *        포멧명
	 */
	public String getFormatName() {
		return mFormatName;
	}


	/**
	 * item의 item명을 얻는다.
	 *
	 * @return
	 *        item명
	 */
	public String getItemName() {
		return mItemName;
	}


	/**
	 * 해당 <code>Item</code>을 Contents에 기록한다.
	 */
	public abstract boolean draw(Contents contents);


	/**
	 * ItemImage and ItemText leave both of these setters empty.
	 */
	public abstract void setPattern(String pattern);


	public abstract void setShading(String pattern);
}
