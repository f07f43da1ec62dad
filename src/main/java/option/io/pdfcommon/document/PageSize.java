package option.io.pdfcommon.document;

import option.io.pdfcommon.PdfDataConst;
import option.io.pdfcommon.util.PdfRect;

/**
 * 定义页面尺寸
 */
public class PageSize implements PdfDataConst {

	private int mDpi; // Dot Per Inch , 每英寸点数

	private float mRate; // 换算比率 ， pdf 中的点（point）是1/72英寸，需要转换

	/**
	 * 构造器，默认每英寸72点
	 */
	public PageSize() {
		mDpi = DEFAULT_DPI;
		// 72 / 25.4 gives about 2.835 points per millimetre.
		mRate = mDpi * 1.0f / INCH_TO_MM;
	}

	public PageSize(int dpi) {
		setDpi(dpi);
	}

	public int getDpi() {
		return mDpi;
	}

	/**
	 * Rate is points per millimetre at this dpi; a dpi of 0 gives rate 0 and empty rectangles.
	 */
	public void setDpi(int dpi) {
		mDpi = dpi;
		mRate = mDpi / INCH_TO_MM;
	}

	public float getRate() {
		return mRate;
	}

	/**
	 * Sizes are stored in millimetres and scaled here; a 210 mm width at 72 dpi becomes about
	 * 595.3. Returns null for an unknown size.
	 */
	public PdfRect getPageRect(String mediaSize) {
		float[] wh = getMediaWH(mediaSize);

		if (wh == null) {
			return null;
		}

		return new PdfRect(0, 0, wh[0] * getRate(), wh[1] * getRate());

	}

	public PdfRect getPageRect(String mediaSize, int orientation) {
		PdfRect rect = getPageRect(mediaSize);

		// Only the value 1 swaps direction here, while getPagemm swaps for any positive value.
		if (orientation == LANDSCAPE && rect != null) {// 横向
			rect.changeDirection();
		}
		return rect;
	}

	/**
	 * 获取指定尺寸的页面宽度、高度，（以mm为单位）
	 *
	 * @param mediaSize
	 *            页面大小标识，如A5，或B5，A1等等
	 * @return PdfRect 页面矩形，不存在时为null
	 */
	public static PdfRect getPagemm(String mediaSize) {
		float[] wh = getMediaWH(mediaSize);

		if (wh == null) {
			return null;
		}

		return new PdfRect(0, 0, wh[0], wh[1]);

	}

	public static PdfRect getPagemm(String mediaSize, int orientation) {
		PdfRect rect = getPagemm(mediaSize);

		if (orientation > 0 && rect != null) {
			rect.changeDirection();
		}
		return rect;
	}

	/**
	 * 获取页面宽度与高度。
	 *
	 * @param pagesize
	 *            纸张尺寸如："A4"
	 * @return float[] {width,height}
	 */
	private static float[] getMediaWH(String pagesize) {
		int index = indexOfMediaSize(pagesize);
		if (index < 0) {
			return null;
		}
		return MEDIA_SIZE[index];
	}

	/**
	 * 获取页面尺寸的索引值
	 *
	 * @param pagesize
	 *            页面尺寸，如"B5"等等
	 * @return int 0--n ， -1 表示指定的页面不存在
	 */
	private static int indexOfMediaSize(String pagesize) {
		if (pagesize == null) {
			return -1;
		}
		pagesize = pagesize.trim().toUpperCase();
		// Input is trimmed and upper-cased and must be two or three characters, e.g. " a4 " becomes
		// "A4".
		if (pagesize.length() < 2 || pagesize.length() > 3) {
			return -1;
		}
		int pos = "A1 A2 A3 A4 A5 A6 A7 A8 A9 A10B1 B2 B3 B4 B5 B6 B7 B8 B9 B10".indexOf(pagesize);
		if (pos < 0 || pos % 3 != 0) {
			return -1;
		}
		// Each name takes three characters, so "A4" found at position 9 gives index 3.
		return pos / 3;
	}
}
