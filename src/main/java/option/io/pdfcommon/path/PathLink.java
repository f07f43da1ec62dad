/*
 * Records a link target, the corners of its area and a line width, and asks Contents.writeLink to
 * emit them when drawn.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.util.PdfRect;

public class PathLink implements Path {
	private String mURL;
	private float mLineWidth;
	private float mX1;
	private float mY1;
	private float mX2;
	private float mY2;


	public PathLink(String url , float x1 , float y1 , float x2 , float y2, float width) {
		mURL = url;
		mX1 = x1;
		mY1 = y1;
		mX2 = x2;
		mY2 = y2;
		mLineWidth = width;
	}


	public boolean draw(Contents contents) {
		// A new PdfRect is built from the two corners on every draw.
		contents.writeLink(mURL,new PdfRect(mX1,mY1,mX2,mY2), mLineWidth);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
