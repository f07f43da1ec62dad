package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>PathMulti</code> 객체의 다각형을 베지어 곡선으로 연결한다.
 *
 */
public class PathMultiElementBezier implements Path {


	public float ctl1x;
	public float ctl1y;
	public float ctl2x;
	public float ctl2y;
	public float x1;
	public float y1;


	public PathMultiElementBezier(float ctl1x, float ctl1y, float ctl2x, float ctl2y, float x1, float y1) {
		this.ctl1x=ctl1x;
		this.ctl1y=ctl1y;
		this.ctl2x=ctl2x;
		this.ctl2y=ctl2y;
		this.x1=x1;
		this.y1=y1;

	}


	public boolean draw(Contents contents) {
		// Extends the current sub-path with a cubic curve to (x1, y1) through both control points.
		contents.cubicBezierPath(ctl1x, ctl1y, ctl2x, ctl2y, x1, y1);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
