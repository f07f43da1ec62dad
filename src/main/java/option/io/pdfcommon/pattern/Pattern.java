package option.io.pdfcommon.pattern;

import option.io.pdfcommon.object.PdfName;

/**
 * A named pattern or shading that a page's resources refer to.
 */
public interface Pattern {

	public PdfName getName();

	public String getReference();
}
