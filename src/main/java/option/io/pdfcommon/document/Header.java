/*
 * Holds the version line that opens the file and writes it, followed by a second comment line and
 * a blank line.
 */
package option.io.pdfcommon.document;

import option.io.pdfcommon.io.PdfOutFile;

public class Header {
	private String version;

	public Header() {
		// The default gives "%PDF-1.3".
		this(1.3f);
	}

	public Header(float version) {
		// A version of 1.0 or lower is ignored, which leaves version null.
		if (version > 1.0f) {
			setVersion(version);
		}
	}

	public Header(String version) {
		// The string is kept only if it starts with "%PDF-".
		if (version.indexOf("%PDF-") == 0) {
			setVersion(version);
		}
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersion(float version) {
		StringBuffer buf = new StringBuffer("%PDF-");
		buf.append(String.valueOf(version));
		this.version = buf.toString();
	}

	public void write(PdfOutFile dest) {
		dest.getPrintStream().println(version);
		dest.getPrintStream().println("%%\0\0\1\1");
		dest.getPrintStream().println();
	}
}
