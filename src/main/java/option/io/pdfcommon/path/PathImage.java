/*
 * Carries pixel data with its source size, placement, output size and rotation, and writes them
 * through Contents.writeImage. ItemImage fills the pixels and sizes and fits the output box before
 * draw is called.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

public class PathImage implements Path {
	protected int[] mImage;
	protected float mWidth;
	protected float mHeight;
	protected float mX;
	protected float mY;
	protected float mOutputWidth;
	protected float mOutputHeight;
	protected float mAngle;

	public PathImage(int[] image , float width , float height ,
			float x , float y , float outputWidth ,float outputHeight , float angle){
		mImage = image;
		mWidth = width;
		mHeight = height;
		mX = x;
		mY = y;
		mOutputWidth = outputWidth;
		mOutputHeight = outputHeight;
		mAngle = angle;
	}


	/**
	 * Drops the pixel array reference when the object is finalized.
	 */
	protected void finalize() throws Throwable {
		mImage = null;
		super.finalize();
	}


	public boolean draw(Contents contents) {

		// Source width and height are truncated to int here, so 99.7 becomes 99.
		contents.writeImage( mImage , (int)mWidth , (int)mHeight , mX , mY ,
				mOutputWidth ,mOutputHeight , mAngle );
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
