/*
 * Builds a PDF Type3 font whose glyphs are drawn by CharProc objects, each registered for a char
 * through a dictionary-type encoding that belongs to this instance.
 */
package option.io.pdfcommon.font;

import option.io.pdfcommon.document.PdfDocument;
import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;

public class Type3PdfFont extends PdfFont {
	/**
	 * The matrix scales glyph space by 0.001, so 1000 glyph units equal one text-space unit. The
	 * one static array is shared by every instance.
	 */
	private static PdfArray fontMatrix = new PdfArray();
	private Encoding encoding;
	
	static{
		fontMatrix.addElement("0.001");
		fontMatrix.addElement("0");
		fontMatrix.addElement("0");
		fontMatrix.addElement("0.001");
		fontMatrix.addElement("0");
		fontMatrix.addElement("0");
	}

	public Type3PdfFont(PdfDocument doc) {
		setSubtype(DefinedName.TYPE3);
		setFontMatrix(fontMatrix);
		// Each instance has its own encoding, used by setCharProc and write.
		encoding = new Encoding(doc,Encoding.ENCODING_DICTIONARY_TYPE);
		setEncoding(encoding);
	}

	public void setCharProc(CharProc cProc, char c) {
		encoding.setCharProc(cProc,c);
	}

	public void write(PdfOutFile out) {
		// init runs on every write, after all setCharProc calls, just before the superclass writes
		// the font dictionary.
		encoding.init();
		super.write(out);
	}
}
