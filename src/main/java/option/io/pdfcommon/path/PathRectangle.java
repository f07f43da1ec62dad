/*
 * A rectangle from a corner, a width and a height, with line style, colour and fill flag; draw
 * forwards every stored value unchanged to Contents.writeRectangle and always reports true.
 */
package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

public class PathRectangle implements Path {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private LineStyle mLineStyle;
	private Color mColor;
	private boolean mFill;


	public PathRectangle(float x , float y , float width , float height ,
			LineStyle style , Color color , boolean fill) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mLineStyle = style;
		mColor = color;
		mFill = fill;
	}


	public boolean draw(Contents contents) {
		contents.writeRectangle(mX, mY, mWidth, mHeight, mLineStyle, mColor, mFill);
		return true;
	}


	/**
	 * Pattern and shading requests have no effect on a rectangle.
	 */
	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
