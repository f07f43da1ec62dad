package option.io.pdfcommon.font;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.util.PdfUtil;

/**
 * CIDSystemInfo
 *
 */
public class CIDSystemInfo extends PdfDictionary implements DefinedName {
	private PdfUtil mPdfUtil = new PdfUtil();

	/**
	 * Registry and Ordering go through toTextString, so they are written as PDF strings, not
	 * names.
	 */
	public CIDSystemInfo(String registry, String ordering, int supplement) {
		setRegistry(registry);
		setOrdering(ordering);
		setSupplement(supplement);
	}

	/**
	 * Defaults to Adobe-Japan1 supplement 2. This is the collection used by the fonts built in
	 * BaseJapanNoEmbedFont.
	 */
	public CIDSystemInfo() {
		setOrdering("Japan1");
		setRegistry("Adobe");
		setSupplement(2);
	}

	/**
	 * @param registry the registry to set
	 */
	public void setRegistry(String registry) {
		put(REGISTRY, mPdfUtil.toTextString(registry));
	}

	/**
	 * @param ordering the ordering to set
	 */
	public void setOrdering(String ordering) {
		put(ORDERING, mPdfUtil.toTextString(ordering));
	}

	/**
	 * @param supplement the supplement to set
	 */
	public void setSupplement(int supplement) {
		put(SUPPLEMENT, new Integer(supplement));
	}

}
