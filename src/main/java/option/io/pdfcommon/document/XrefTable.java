package option.io.pdfcommon.document;

import java.io.PrintStream;
import java.util.Vector;

import option.io.pdfcommon.io.PdfOutFile;

/**
 * PDFファイル構成部<br>
 * PDFファイルのheader/body/trailerのxref部<br>
 * PdfBody の indirectObjectのLocation(参照)を管理しxref部に出力する<br>
 *
 * <pre>
 * PDF ::= header
 * body
 * [xref]
 * [trailer]
 * </pre>
 *
 * <pre>
 * xref ::= 'xref' xref_subsection
 * xref_subsection ::= from number_of_entries EOL xref_entries+
 * from ::= integer
 * number_of_entries ::= integer
 * xref_entries ::= 20byte = xref offset size inuse
 * </pre>
 *
 */
public class XrefTable extends Vector {

	/**
	 * Elements are expected to be XrefReference entries, one per object, in object-number order.
	 */
	public XrefTable() {

	}

	/**
	 * XrefTableを出力ストリームに出力する
	 * <pre>
	 * xref
	 * 0 number
	 * 0000000000 65535 f
	 * xref						xrefキーワード
	 * 0 number					先頭番号とindirectObjectの数
	 * 0000000000 65535 f			xrefエントリ
	 * </pre>
	 * @param out 出力先ストリーム
	 */
	public void write(PdfOutFile out) {
		PrintStream ps = out.getPrintStream();

		ps.println("xref");
		// A single subsection starting at object 0, so element i describes object i, and element 0
		// is the free entry.
		ps.println("0 " + size());
		// Uses print, not println, because each entry already ends with its own EOL.
		for (int i = 0; i < size(); i++) {
			//XrefEntries
			ps.print(elementAt(i));
		}
	}
}
