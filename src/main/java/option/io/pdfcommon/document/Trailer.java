package option.io.pdfcommon.document;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.PdfDictionary;

/**
 * PDFファイル構成部<br>
 * PDFファイルのheader/body/trailerのtrailer部<br>
 * PdfDocumentInfo, Catalog の参照を設定する<br>
 *
 * <pre>
 * PDF ::= header
 * body
 * [xref]
 * [trailer]
 * </pre>
 *
 * <pre>
 * trailer ::= 'trailer' diction 'startxref' integer
 * </pre>
 *
 */
public class Trailer {
	/**
	 * Keys of the trailer dictionary.
	 */
	private static final String ENTRY_SIZE = "Size";
	private static final String ENTRY_INFO = "Info";
	private static final String ENTRY_ROOT = "Root";
	/**
	 * trailerディクショナリ
	 */
	private PdfDictionary dict = new PdfDictionary();

	/**
	 * Byte offset of the "xref" keyword. It stays 0 unless setLocationOfXref is called.
	 */
	private int locationOfXrefStart;

	public void setSize(int size) {
		dict.put(ENTRY_SIZE, new Integer(size));
	}

	/**
	 * PdfDocumentInfo's referenceを設定
	 */
	public void setInfo(PdfDocumentInfo info) {
		//引数はIndirectObject
		dict.put(ENTRY_INFO, info.getReference());
	}

	/**
	 * Catalog's referenceを設定
	 */
	public void setRoot(Catalog docRoot) {
		//引数はIndirectObject
		dict.put(ENTRY_ROOT, docRoot.getReference());
	}

	/**
	 * xref部の先頭の位置を設定
	 * @param startXref
	 */
	public void setLocationOfXref(int startXref) {
		this.locationOfXrefStart = startXref;
	}

	/**
	 * Trailer部を文字列で取得
	 * @return Trailer部の文字列
	 */
	public String toString() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		// toString and write emit the same layout and must be kept in step. write goes through
		// dict.write rather than the dictionary's string form.
		pw.println("trailer");
		pw.println(dict);
		pw.println("startxref");
		pw.println(locationOfXrefStart);
		// %%EOF ends the file, so nothing should be written after the trailer.
		pw.println("%%EOF");

		return sw.toString();
	}

	/**
	 * PdfOutFileへの書き出し
	 * @param out PdfOutFile
	 */
	public void write(PdfOutFile out) {
		PrintStream ps = out.getPrintStream();

		ps.println("trailer");
		dict.write(out);
		ps.println("startxref");
		ps.println(locationOfXrefStart);
		ps.println("%%EOF");
	}

}
