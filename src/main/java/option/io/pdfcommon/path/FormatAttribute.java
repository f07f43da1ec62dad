package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * 페이지의 크기 및 출력 방향을 지정할 수 있다.
 *
 */
public class FormatAttribute implements Path {


	/**
	 * A4_SIZE, A3_SIZE, B4_SIZE, LETTER_SIZE, LEGAL_SIZE
	 */
	private String mSize;


	/**
	 * PORTRAIT or LANDSCAPE
	 */
	private int mDirection;


	/**
	 * ONSCREEN_DPI or PRINT_DPI
	 */
	private int mDpi;


	/**
	 * Size stays null and direction and dpi stay 0 until setPageInfo is called.
	 */
	public FormatAttribute() {
	}


	public FormatAttribute(String size , int direction , int dpi) {
		setPageInfo( size, direction, dpi );
	}


	/**
	 * 페이지의 크기와 출력 방향을 지정한다.
	 *
	 * @param size
	 *        A4_SIZE, A3_SIZE, B4_SIZE, LETTER_SIZE, LEGAL_SIZE
	 * @param direction
	 *        PORTRAIT or LANDSCAPE
	 * @param dpi
	 *        ONSCREEN_DPI or PRINT_DPI
	 */
	public void setPageInfo(String size , int direction , int dpi) {
		mSize = size;
		mDirection = direction;
		mDpi = dpi;
	}


	/**
	 * 지정된 페이지의 크기를 알려준다.
	 *
	 * @return
	 *         페이지 크기
	 */
	public String getSize() {
		return mSize;
	}


	/**
	 * 지정된 페이지의 출력 방향을 알려준다.
	 *
	 * @return
	 *        페이지 출력방향
	 */
	public int getDirection() {
		return mDirection;
	}


	/**
	 * 지정된 페이지의 DPI 정보를 알려준다.
	 *
	 * @return
	 *        DPI 정보
	 */
	public int getDpi() {
		return mDpi;
	}


	/**
	 * This holds page settings only, so it writes nothing and returns false. Format.add keeps it
	 * out of the drawn list anyway.
	 */
	public boolean draw(Contents contents) {
		return false;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}

}
