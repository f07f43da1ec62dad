/*
 * Holds raw font bytes as a compressed stream object. write copies fontData into the stream,
 * compresses it, records Length as the compressed size and Length1 as the uncompressed size, then
 * emits the dictionary and the data. setFontData must be called before write.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.StreamObj;

/**
 * Font埋め込み時に馬鹿でかくなるデータを集約するクラス。<br>
 * FontDescriptorから間接参照される。<br>
 */
public class EmbedFontFile extends StreamObj {
	private byte[] fontData;

	public EmbedFontFile() {
		super();
		dict = new PdfDictionary();
	}

	/**
	 * PdfOutFileへの書き出し
	 * @param out PdfOutFile
	 */
	public void write(PdfOutFile out) {
		try {
			stream.write(fontData);
		} catch (IOException e) {
			e.printStackTrace();
		}
		//圧縮
		compress();

		dict.put(DefinedName.LENGTH, new Integer(streamOut.size()));
		// stream holds the uncompressed bytes. For example, a 40000-byte font that compresses to
		// 18000 bytes gets Length 18000 and Length1 40000.
		dict.put("Length1", new Integer(stream.size()));
		startObject(out);

		dict.write(out);
		streamOut.write(out);

		endObject(out);
	}

	/**
	 * @return fontData
	 */
	public byte[] getFontData() {
		return fontData;
	}

	/**
	 * @param fontData セットする fontData
	 */
	public void setFontData(byte[] fontData) {
		this.fontData = fontData;
	}
}
