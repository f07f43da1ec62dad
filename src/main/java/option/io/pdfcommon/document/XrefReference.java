package option.io.pdfcommon.document;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 参照：Xrefエントリ
 */
public class XrefReference {
	private static final String IN_USE_ENTRY = "n";
	private static final String FREE_ENTRY = "f";

	private int offset;
	private int generationNumber;
	private String inUse;

	/**
	 * 使用中でない場合、freeを使用
	 * @param offset PdfBodyのindirectObjectの位置
	 * @param generationNumber PdfBodyのindirectObjectの世代数
	 * @param exeFlg PdfBodyのindirectObjectが使用中かどうか
	 */
	public XrefReference(int offset, int generationNumber, boolean exeFlg) {
		super();
		// This value is always replaced below.
		this.inUse = IN_USE_ENTRY;

		this.offset = offset;
		this.generationNumber = generationNumber;

		if (exeFlg) {
			this.inUse = IN_USE_ENTRY;
		} else {
			this.inUse = FREE_ENTRY;
		}
	}

	/**
	 * The two-character EOL keeps each entry at exactly 20 bytes: 10 + 1 + 5 + 1 + 1 + 2.
	 */
	private static final String EOL = "\r\n";

	/**
	 * 20byte = xref offset size inuse
	 *
	 * @return xref の offset size inuse を表す文字列
	 */
	public String toString() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		String tmp = "";

		//10byte
		tmp = String.valueOf(offset);
		// Pads to 10 digits with leading zeros: offset 1234 gives "0000001234".
		for (int i = 0; i < 10 - tmp.length(); i++)
			pw.print("0");
		pw.print(tmp + " ");
		//5byte
		tmp = String.valueOf(generationNumber);
		// Pads to 5 digits: generation 0 gives "00000", and 65535 fits exactly.
		for (int i = 0; i < 5 - tmp.length(); i++)
			pw.print("0");
		pw.print(tmp + " ");
		//3byte
		pw.print(inUse + EOL);

		pw.close();
		return sw.toString();
	}

}
