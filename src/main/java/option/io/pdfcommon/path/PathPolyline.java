/*
 * Stores the points, line style and colour of an open line and passes them unchanged to
 * Contents.writePolyLine each time draw runs.
 */
package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

/**
 * An open line through flat x,y pairs.
 */
public class PathPolyline implements Path {
	private float[] mPoints;
	private LineStyle mLineStyle;
	private Color mColor;


	public PathPolyline(float[] points , LineStyle style , Color color) {
		mPoints = points;
		mLineStyle = style;
		mColor = color;
	}


	public boolean draw(Contents contents) {
		contents.writePolyLine(mPoints, mLineStyle, mColor);
		return true;
	}


	/**
	 * Pattern and shading requests are ignored; draw always uses the plain colour.
	 */
	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
