/*
 * Holds the bounds, start angle, sweep angle, line style, colour and fill flag of one arc. Drawing
 * passes them unchanged to Contents.writeArc. Pattern and shading requests are ignored.
 */
package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

public class PathArc implements Path {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mStartAngle;
	private float mAngle;
	private LineStyle mLineStyle;
	private Color mColor;
	private boolean mFill;

	public PathArc(float x , float y , float width , float height ,
			float startAngle , float angle , LineStyle style , Color color , boolean fill) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mStartAngle = startAngle;
		mAngle = angle;
		mColor = color;
		mFill = fill;
		mLineStyle = style;
	}


	/**
	 * Always reports success. Whether the arc is filled is decided by writeArc through mFill.
	 */
	public boolean draw(Contents contents) {
		contents.writeArc(mX, mY, mWidth, mHeight, mStartAngle, mAngle, mLineStyle, mColor, mFill);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
