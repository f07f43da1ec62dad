/*
 * Holds a byte array with its source size, placement, output size and angle, and passes them to
 * Contents.writeJpegImage when drawn. Pattern and shading requests are ignored.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

public class PathImageJpeg implements Path {
	protected byte[] mData;
	protected float mWidth;
	protected float mHeight;
	protected float mX;
	protected float mY;
	protected float mOutputWidth;
	protected float mOutputHeight;
	protected float mAngle;

	public PathImageJpeg(byte[] image , float width , float height ,
			float x , float y , float outputWidth ,float outputHeight , float angle){
		mData = image;
		mWidth = width;
		mHeight = height;
		mX = x;
		mY = y;
		mOutputWidth = outputWidth;
		mOutputHeight = outputHeight;
		mAngle = angle;
	}


	/**
	 * Drops the byte array reference when the object is finalized.
	 */
	protected void finalize() throws Throwable {
		mData = null;
		super.finalize();
	}


	public boolean draw(Contents contents) {
		// Width and height are cast to int, which drops any fraction; 120.9 becomes 120.
		contents.writeJpegImage( mData , (int)mWidth , (int)mHeight , mX , mY ,
									mOutputWidth ,mOutputHeight , mAngle );
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
