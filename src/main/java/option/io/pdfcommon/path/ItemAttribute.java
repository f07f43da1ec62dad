package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>ItemAttribute</code><br>
 * PdfElement에 대하여 공통적으로 적용되는 속성을 담고있는 객체.
 *
 */
public abstract class ItemAttribute implements Path  {


	/**
	 * 속성과 관련한 명칭
	 */
	protected String mItemName;


	/**
	 * 속성의 명칭을 가지고 <code>ItemAttribute</code> 객체를 초기화한다.
	 *
	 * @param itemName
	 *        속성의 명칭
	 */
	public ItemAttribute(String itemName) {
		// Format.getItemAttribute finds this attribute by this name, and the first match wins.
		mItemName = itemName;
	}


	/**
	 * 속성의 명칭을 얻는다.
	 *
	 * @return
	 *        속성의 명칭
	 */
	public String getItemName() {
		return mItemName;
	}


	/**
	 * 속성 정보를 얻는다.
	 *
	 * @return
	 *        속성 정보를 가진 객체
	 */
	public abstract Object getAttribute();


	public abstract boolean draw(Contents contents);


	/**
	 * Pattern and shading are ignored unless a subclass overrides these.
	 */
	public void setPattern(String pattern) {
	}


	public void setShading(String pattern) {
	}
}
