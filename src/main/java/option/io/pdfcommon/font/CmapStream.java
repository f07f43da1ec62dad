/*
 * Carries the CMap program text as a compressed stream object. write turns the text into bytes,
 * compresses them, sets Length to the compressed size and then emits the dictionary and the data
 * between the object markers. setCmapStr must be called before write.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.StreamObj;

/**
 * CMap stream
 *
 */
public class CmapStream extends StreamObj {
	private String cmapStr;

	public CmapStream() {
		flagStreamCompress = true;
	}

	/**
	 * @return the cmapStr
	 */
	public String getCmapStr() {
		return cmapStr;
	}

	/**
	 * @param cmapStr the cmapStr to set
	 */
	public void setCmapStr(String cmapStr) {
		this.cmapStr = cmapStr;
	}

	/**
	 * PdfOutFileへの書き出し
	 * @param out PdfOutFile
	 */
	public void write(PdfOutFile out) {
		try {
			// getBytes uses the platform default charset. An IOException is only printed, and
			// writing carries on.
			stream.write(cmapStr.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		compress();

		dict.put(DefinedName.LENGTH, new Integer(streamOut.size()));
		startObject(out);

		dict.write(out);
		streamOut.write(out);

		endObject(out);
	}
}
