/*
 * Writes one glyph procedure as a content stream that starts with a d1 operator built from the
 * mediabox. The same class also serves as a container that maps single-byte codes to other glyph
 * procedures. init then turns that map into Widths, Differences and CharProcs entries covering
 * firstChar through lastChar, so every setcharDef call must come before init.
 */
package option.io.pdfcommon.font;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.io.PdfStream;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

public class CharProc extends Contents {
	/**
	 * 1バイト文字コード256文字分
	 */
	private CharProc[] charDefList = new CharProc[256];
	/**
	 * Starts inverted at 255 and 0 so that the first registered code sets both bounds. If no code
	 * is registered, init's loop never runs.
	 */
	private int firstChar = charDefList.length - 1;
	private int lastChar = 0;
	protected Body mBody;

	private PdfDictionary charDefs = new PdfDictionary();
	private PdfArray widths = new PdfArray();
	private PdfArray differences = new PdfArray();

	private PdfName name = new PdfName("CP1");

	public CharProc(Body mBody, PdfRect mediabox, String name) {
		super();
		this.mBody = mBody;
		this.mediabox = mediabox;
		this.stream = new PdfStream();
		mPrintStream = stream.getPrintStream();
		setName(name);
		// The glyph width is fixed at 1000, and the bounding box is the mediabox corners.
		setD1(1000, 0, mediabox.getLux(), mediabox.getLuy(), mediabox.getRdx(), mediabox.getRdy());

	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = new PdfName(name);
	}

	/**
	 * @param wx
	 * @param wy
	 * @param llx
	 * @param lly
	 * @param urx
	 * @param ury
	 */
	public void setD1(float wx, float wy, float llx, float lly, float urx, float ury) {
		mPrintStream
				.println(
						wx + " " + 0 + " " + llx + " " + lly + " " + urx
								+ " " + ury + " " + "d1");
	}

	/**
	 * @param d1
	 * @param sideBearing
	 * @param llx
	 * @param lly
	 * @param urx
	 * @param ury
	 */
	public void setD1(int d1, int sideBearing, float llx, float lly, float urx, float ury) {
		setD1((float) d1, (float) sideBearing, llx, lly, urx, ury);
	}

	/**
	 * @return the name
	 */
	public PdfName getName() {
		return name;
	}

	/**
	 * @param cProc
	 * @param char1
	 */
	public void setcharDef(CharProc cProc, char char1) {
		// Adding the glyph to the body gives it the reference that init stores in charDefs.
		mBody.add(cProc);

		// The code is the first byte of the character in the platform default charset, masked to
		// 0..255. For example, 'A' gives 65 in ASCII-compatible charsets.
		int c = 0xff & (new String(char1 + "").getBytes())[0];
		charDefList[c] = cProc;
		if (c < firstChar) {
			firstChar = c;
		}
		if (c > lastChar) {
			lastChar = c;
		}
	}

	/**
	 * @return the charDefs
	 */
	public PdfDictionary getcharDefs() {
		return charDefs;
	}

	/**
	 * @return the widths
	 */
	public PdfArray getWidths() {
		return widths;
	}

	/**
	 * @return the firstChar
	 */
	public int getFirstChar() {
		return firstChar;
	}

	/**
	 * @return the lastChar
	 */
	public int getLastChar() {
		return lastChar;
	}

	/**
	 * 定義済み文字から widths, differences, charDefs を組み立てる
	 */
	public void init() {
		boolean useDifference = false;
		// Clearing both arrays lets init run again without duplicating entries. charDefs is not
		// cleared, but put replaces existing keys.
		differences.removeAllElements();
		widths.removeAllElements();
		// For example, with codes 65, 66 and 68 defined, widths is [1000 1000 0 1000] and
		// differences is [65 n65 n66 68 n68]. A gap resets useDifference, so the next defined code
		// opens a new run with its own start code.
		for (int i = firstChar; i <= lastChar; i++) {
			if (charDefList[i] != null) {
				CharProc cProc = charDefList[i];
				widths.addElement(new Integer(1000));
				if (!useDifference) {
					differences.addElement(new Integer(i));
					useDifference = true;
				}
				differences.addElement(cProc.getName());
				charDefs.put(cProc.getName(), cProc.getReference());
			} else {
				widths.addElement(new Integer(0));
				useDifference = false;
			}
		}
	}
}
