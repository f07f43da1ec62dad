/*
 * Named XObject that other objects can point to through its reference string.
 */
package option.io.pdfcommon.object;

public interface PdfXObject {

	public void setName(PdfName name);
	public void setName(String name);
	public PdfName getName();
	public String getReference();
	
}
