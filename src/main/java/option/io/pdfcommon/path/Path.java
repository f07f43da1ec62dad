package option.io.pdfcommon.path;

import option.io.pdfcommon.document.Contents;

/**
 * Every drawable element of a page: it writes itself into a Contents, and may be told to fill
 * with a named pattern or shading instead of a plain colour.
 */
public interface Path {

	public boolean draw(Contents contents);

	public void setPattern(String pattern);

	public void setShading(String pattern);
}
