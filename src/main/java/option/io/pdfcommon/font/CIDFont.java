package option.io.pdfcommon.font;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;

/**
 * @see PdfFont
 */
public class CIDFont extends PdfFont implements DefinedName {

	/**
	 * CIDFont.Type0
	 * @param CIDSystemInfo
	 */
	public void setCIDSystemInfo(CIDSystemInfo CIDSystemInfo) {
		// Stores the dictionary itself inline, not a reference to it.
		this.dict.put(CIDSYSTEMINFO, CIDSystemInfo);
	}

	/**
	 * CIDFont.Type 0/2
	 * @param DW
	 */
	public void setDW(int DW) {
		// Width in glyph-space units for every CID not covered by W.
		dict.put(DefinedName.DW, new Integer(DW));
	}

	/**
	 * CIDFont.Type 0/2 Optional
	 * @param W
	 */
	public void setW(PdfArray W) {
		dict.put(DefinedName.W, W);
	}

	/**
	 * CIDFont.Type 0 Optional
	 * @param DW2
	 */
	public void setDW2(PdfArray DW2) {
		dict.put(DefinedName.DW2, DW2);
	}

	/**
	 * CIDFont.Type 0 Optional
	 * @param W2
	 */
	public void setW2(PdfArray W2) {
		dict.put(DefinedName.W2, W2);
	}

	/**
	 * FontDescriptorの上の大きさをAscentとして返す。<br>
	 *
	 * @return
	 */
	public int getAscent() {
		// Both getters read from the font descriptor, so one must be set first.
		return getFontDescriptor().getAscent();
	}

	/**
	 * FontDescriptorの下の大きさをDescentとして返す。<br>
	 *
	 * @return
	 */
	public int getDescent() {
		return getFontDescriptor().getDescent();
	}

}
