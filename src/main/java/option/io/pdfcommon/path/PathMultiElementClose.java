/*
 * Closes the current sub-path of a PathMulti by calling Contents.closePath when drawn.
 */
package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * <code>PathMulti</code> 객체의 다각형을 닫는다.
 *
 */
public class PathMultiElementClose implements Path {

	public boolean draw(Contents contents) {
		contents.closePath();
		return true;
	}


	public void setPattern(String pattern) {}

	public void setShading(String pattern) {}
}
