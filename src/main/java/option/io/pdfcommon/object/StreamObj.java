package option.io.pdfcommon.object;

import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.io.PdfStream;

/**
 * PDFストリームオブジェクト
 */
public class StreamObj extends PdfIndirectObject implements DefinedName {

	/**
	 * stream receives the content, and streamOut holds the bytes that write emits.
	 */
	protected PdfStream stream = new PdfStream();
	protected PdfStream streamOut = new PdfStream();
	protected PdfDictionary dict = new PdfDictionary();

	/** 圧縮フラグ(TRUE=圧縮する、FALSE=圧縮しない)	 */
	protected boolean flagStreamCompress = true;
	/** 圧縮処理が正常に実行されたかどうかを判断するフラグ	 */
	protected boolean isCompressed = false;

	/**
	 * ＰＤＦストリーム部の圧縮処理を実行する
	 */
	protected void compress() {
		try {
			if( flagStreamCompress ) {
				// The isCompressed guard stops a second write from deflating into streamOut again.
				if ( ! isCompressed ) {
					dict.put(FILTER, FLATEDECODE);
					// deflate compression
					DeflaterOutputStream out = new DeflaterOutputStream(streamOut);
					stream.writeTo(out);
					// finish writes the trailing deflate data before the stream is closed.
					out.finish();
					out.close();
					// 圧縮処理実行済みフラグをセット
					isCompressed = true;
				}
			} else {
				// With compression off, streamOut is the raw stream itself, and a FILTER entry from
				// an earlier compressed write is dropped.
				dict.remove(FILTER);
				streamOut = stream;
			}
		} catch (IOException e) {
			// 圧縮処理でエラーが発生、非圧縮処理に切り替える
			isCompressed = false;
			// If compression fails, the raw content is written instead.
			streamOut = stream;
			e.printStackTrace();
		}
	}

	public boolean isFlagStreamCompress() {
		return flagStreamCompress;
	}

	/**
	 * This takes effect only at the next write, through compress.
	 */
	public void setFlagStreamCompress(boolean flagStreamCompress) {
		this.flagStreamCompress = flagStreamCompress;
	}

	public boolean isCompressed() {
		return isCompressed;
	}

	/**
	 * PDFファイルに書き出す。
	 * @param out 書き出し先のPDFファイル
	 */
	public void write(PdfOutFile out) {
		// 圧縮処理
		compress();
		// PdfDictionaryの中にある流れオブジェクトのサイズを更新
		dict.put(LENGTH, Integer.valueOf(streamOut.size()));
		// 流れオブジェクトの最初の行を出力
		startObject(out);
		// PdfDictionary辞書を出力
		dict.write(out);
		// 流れオブジェクトの本体を出力
		streamOut.write(out);
		// 流れオブジェクト最後の行を出力
		endObject(out);
	}
}
