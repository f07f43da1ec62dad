package option.io.pdfcommon.command;

import com.kt.io.AbstFile;

import java.io.File;

public class PdfCommandImageJpeg {

    private String mFile;
    private int    mWidth, mHeight;
    private byte[] mJpegData;

    public PdfCommandImageJpeg() {}

	/**
	 * Drops the reference to the JPEG bytes before the superclass finalizer runs.
	 */
	protected void finalize() throws java.lang.Throwable {
        mJpegData = null;
		super.finalize();
	}

    public void setFile( String file ) {
        mFile = file;
    }

    public void createImageInfo() throws Exception {
        // With no file set, the size and data fields are left unchanged.
        if ( mFile == null ) {
            return;
        }

        AbstFile abst = new AbstFile();
        abst.InputStreamToBuffer(new File(mFile));
        createImageInfo(abst.getData());
    }

    /**
     * Decode the JPEG header in order to read dimensions
     *
     * @param data
     *            a byte array containing the jpeg data
     * @throws Exception ここの戻りはなくてもいいだろう
     */
    public void createImageInfo(byte[] data) throws Exception {
        mJpegData = data;
        // Bytes 0-1 are SOI and bytes 2-3 the first marker. Pre-increment then reads that
        // segment's length from bytes 4-5.
        int pos = 3; // skip SOI and the first marker, the segment length follows
        // skip to marker, everything is big endian
        try {
            while (true) {
                // read block length
                long segmentLength = ((mJpegData[++pos] & 0xFF) << 8 | mJpegData[++pos] & 0xFF) - 2;
                pos = (int) (pos + segmentLength);
                // next segment header
                int marker = mJpegData[++pos] & 0xFF;
                int segmentType = mJpegData[++pos] & 0xFF;
                // These are the SOF marker types. C4, C8 and CC are not frame headers and are
                // skipped.
                if (marker != 0xFF
                        || (segmentType != 0xC0 && segmentType != 0xC1
                                && segmentType != 0xC2 && segmentType != 0xC3
                                && segmentType != 0xC5 && segmentType != 0xC6
                                && segmentType != 0xC7 && segmentType != 0xC9
                                && segmentType != 0xCA && segmentType != 0xCB
                                && segmentType != 0xCD && segmentType != 0xCE && segmentType != 0xCF)) {
                    // not found, continue search
                    continue;
                }
                //
                // found SOF marker
                //
                pos += 3;
                int h1 = mJpegData[++pos] & 0xFF;
                int h2 = mJpegData[++pos] & 0xFF;
                int w1 = mJpegData[++pos] & 0xFF;
                int w2 = mJpegData[++pos] & 0xFF;
                // store image width and height
                mHeight = (h1 << 8) | h2;
                mWidth = (w1 << 8) | w2;
                // finished with image decoding
                break;
            }
        } catch (Exception error) {
            // clear image width and height fields
            mWidth = -1;
            mHeight = -1;
            System.out.println(error.getMessage());
        }
    }

    public int getWidth() { return mWidth; }

    public int getHeight() { return mHeight; }

    public byte[] getData() { return mJpegData; }

}
