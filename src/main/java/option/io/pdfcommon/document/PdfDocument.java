/*
 * Owns the body, info dictionary and output buffer of one PDF. setOutput assembles the file in
 * order: header, body objects, cross-reference table, then trailer. The three public write methods
 * each run setOutput before sending the buffer to a file or stream.
 */
package option.io.pdfcommon.document;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import option.io.pdfcommon.io.PdfOutFile;

public class PdfDocument {

	private Body body;
	private Header header;
	private XrefTable xref;
	private Trailer trailer;
	private PdfDocumentInfo info;
	private PdfOutFile outFile;

	public PdfDocument() {
		this.info = new PdfDocumentInfo(this);
		this.body = new Body(this);
		this.outFile = new PdfOutFile();
	}

	public Body getBody() {
		return body;
	}

	public XrefTable getXref() {
		// Null until setOutput has run.
		return xref;
	}

	protected void setOutput() {
		this.header = new Header();
		this.xref = new XrefTable();
		this.trailer = new Trailer();

		// The info object is added last, so it takes the number after every object already in the
		// body.
		this.body.add(info);
		// The free entry must come first so that body offsets line up with object numbers from 1
		// upward.
		this.xref.addElement(new XrefReference(0, 65535, false));

		header.write(outFile);
		body.write(outFile);

		// 准备xref以输出
		trailer.setLocationOfXref(outFile.size());
		// The count includes the free entry at index 0.
		trailer.setSize(xref.size());

		trailer.setRoot(body.getCatalog());
		trailer.setInfo(this.info);
		this.xref.write(outFile);
		this.trailer.write(outFile);
	}

	public ByteArrayOutputStream getByteArrayOutputStream() {
		return this.outFile.getByteStream();
	}

	public byte[] getData() {
		return this.outFile.getData();
	}

	public void setData(byte[] data) {
		this.outFile.setData(data);
	}

	public void flush() {
		this.body.flush();
		this.outFile.flush();
	}

	public void close() {
		this.body.clear();
		this.outFile.close();
	}

	public boolean writeToFile() {
		setOutput();

		try {
			// Unlike the other write methods, this one catches failures, prints them and returns
			// false.
			this.outFile.writeToFile();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public void writeToStream(OutputStream os) {
		setOutput();

		this.outFile.writeToStream(os);
	}

	public void writeToFile(String pathname) {
		setOutput();

		this.outFile.writeToFile(pathname);
	}

	public PdfOutFile getOutputFile() {
		return this.outFile;
	}

	public void setOutputFile(PdfOutFile outFile) {
		this.outFile = outFile;
	}

	public PdfDocumentInfo getInfo() {
		return this.info;
	}

	public void setInfo(PdfDocumentInfo info) {
		// Points the new info back at this document.
		info.setDocument(this);
		this.info = info;
	}
}
