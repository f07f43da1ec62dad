/*
 * Starts a new sub-path at (x1, y1) by calling Contents.beginPath. PathMulti draws elements in the
 * order they were added, so this element goes before the line and close elements of its sub-path.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>PathMulti</code> 객체의 다각형을 정의하기 위한 시작좌표를 설정한다.
 *
 */
public class PathMultiElementMove implements Path {


	/**
	 * The fields are public, so the start point can be changed after construction and before
	 * drawing.
	 */
	public float x1;
	public float y1;


	public PathMultiElementMove(float x1, float y1) {
		this.x1=x1;
		this.y1=y1;

	}


	public boolean draw(Contents contents) {
		contents.beginPath(x1, y1);
		return true;
	}


	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}

}
