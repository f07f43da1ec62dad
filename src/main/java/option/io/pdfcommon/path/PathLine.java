/*
 * Stores the two end points, line style and colour of a single segment and writes them through
 * Contents.writeLine. Pattern and shading are ignored.
 */
package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

public class PathLine implements Path {
	private float mX1;
	private float mY1;
	private float mX2;
	private float mY2;
	private LineStyle mLineStyle;
	private Color mColor;


	public PathLine(float x1 , float y1 , float x2 , float y2, LineStyle style , Color color ) {
		mX1 = x1;
		mY1 = y1;
		mX2 = x2;
		mY2 = y2;
		mLineStyle = style;
		mColor = color;
	}


	/**
	 * Always returns true. The style and colour objects are passed on as held.
	 */
	public boolean draw(Contents contents) {
		contents.writeLine(mX1,mY1,mX2,mY2, mLineStyle,mColor);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
