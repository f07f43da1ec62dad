/*
 * Extends the current sub-path with a line to (x1, y1) through Contents.linePath. PathMulti draws
 * its elements in insertion order, so an earlier move element sets where the line begins.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>PathMulti</code> 객체의 다각형을 선으로 연결한다.
 *
 */
public class PathMultiElementLine implements Path {


	public float x1;
	public float y1;


	public PathMultiElementLine(float x1, float y1) {
		this.x1=x1;
		this.y1=y1;

	}


	public boolean draw(Contents contents) {
		contents.linePath(x1, y1);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
