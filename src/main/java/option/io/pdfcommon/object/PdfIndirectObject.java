/*
 * Base for objects written as numbered indirect objects: a subclass's write wraps its body between
 * startObject and endObject, and getReference gives the matching reference text; both numbers
 * default to 0.
 */
package option.io.pdfcommon.object;

import java.io.PrintStream;

import option.io.pdfcommon.io.PdfOutFile;

public abstract class PdfIndirectObject {

	private int objectID = 0;
	private int generationID = 0;

	public void setObjectNumber(int id) {
		objectID = id;
	}

	public int getObjectNumber() {
		return objectID;
	}

	public void setGenerationNumber(int id) {
		generationID = id;
	}

	public int getGenerationNumber() {
		return generationID;
	}

	public String getReference() {
		// For example, object 5 generation 0 gives "5 0 R", matching the "5 0 obj" header.
		return "" + objectID + " " + generationID + " R";
	}

	protected void startObject(PdfOutFile out) {
		PrintStream p = out.getPrintStream();
		p.println("" + objectID + " " + generationID + " obj");
	}

	protected void endObject(PdfOutFile out) {
		PrintStream p = out.getPrintStream();
		p.println("endobj");
		p.println();
	}

	public abstract void write(PdfOutFile w);

}
