/*
 * Sets a rectangular clip on the Contents when drawn, or releases the current clip when no
 * rectangle was given.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

public class PathClip implements Path {

	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;


	public PathClip(float x , float y , float width , float height ) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * All four values stay at zero, so draw releases the clip instead of setting one.
	 */
	public PathClip() {}


	/**
	 * Only an all-zero rectangle counts as unclipped; for example, x 5 with width 0 still clips.
	 */
	public boolean isClipped(){
		if (mX==0.0f && mY==0.0f && mWidth==0.0f && mHeight==0.0f) return false;
		else return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}


	public boolean draw(Contents contents) {
		if (isClipped())
			contents.setClip(mX,mY,mWidth,mHeight);
		else contents.releaseClip();
		return true;
	}
}
