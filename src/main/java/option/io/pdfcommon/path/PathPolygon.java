package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

/**
 * A closed polygon from flat x,y pairs. PathGroupPolygon reads its fields to draw several at once.
 */
public class PathPolygon implements Path {
	protected float[] mPoints;
	protected LineStyle mLineStyle;
	protected Color mColor;
	protected boolean mFill;
	protected String mPattern;
	protected boolean mIsShading;

	public PathPolygon(float[] points , LineStyle style , Color color , boolean fill) {
		mPoints = points;
		mLineStyle = style;
		mColor = color;
		mFill = fill;
	}


	public boolean draw(Contents contents) {
		if (mPattern == null) {
			contents.writePolygon(mPoints, mLineStyle, mColor, mFill);
		}else{
			// As in PathGroupPolygon, the setter that ran last decides the writer.
			if (mIsShading)
				contents.writeShadingPolygon(mPoints, mPattern);
			else
				contents.writePatternedPolygon(mPoints, mPattern);
		}
		return true;
	}


	public void setPattern(String pattern) {
		mPattern = pattern;
		mIsShading = false;
	}


	public void setShading(String pattern) {
		mPattern = pattern;
		mIsShading = true;
	}
}
