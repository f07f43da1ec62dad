package option.io.pdfcommon.object;

/**
 * A PDF name object. toString gives "/Name", and equality rests on the bare name, so two
 * instances made from the same string are the same key in a dictionary or list.
 */
public class PdfName {

	private String mName;

	public PdfName(String name) {
		mName = name;
	}

	/**
	 * The name without its leading "/".
	 */
	public String getName() {
		return mName;
	}

	public String toString() {
		return "/" + mName;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PdfName)) {
			return false;
		}
		return mName.equals(((PdfName) obj).mName);
	}

	public int hashCode() {
		return mName.hashCode();
	}
}
