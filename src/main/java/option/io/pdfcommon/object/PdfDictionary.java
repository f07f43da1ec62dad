/*
 * Renders the table as PDF dictionary text between "<<" and ">>", one key and value per line, and
 * write prints it to the output file.
 */
package option.io.pdfcommon.object;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import option.io.pdfcommon.io.PdfOutFile;

public class PdfDictionary extends Hashtable {

	public PdfDictionary() {
	}

	public String toString() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("<<");
		for (Enumeration e = keys(); e.hasMoreElements();) {
			Object o = e.nextElement();
			// Other keys get a "/" prefix, e.g. key "Length" with value 12 prints "/Length 12";
			// line order follows Hashtable enumeration, not insertion.
			if (o instanceof PdfName) {
				pw.println(o + " " + get(o));
			} else {
				pw.println("/" + o + " " + get(o));
			}
		}
		pw.print(">>");
		pw.close();
		return sw.toString();
	}

	/**
	 * PDFファイルに書き出す
	 * 
	 * @param out 書き出し先のPDFファイル
	 */
	public void write(PdfOutFile out) {
		PrintStream filePrint = out.getPrintStream();
		filePrint.println(this.toString());
	}
}
