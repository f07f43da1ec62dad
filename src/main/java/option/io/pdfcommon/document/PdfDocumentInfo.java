/*
 * Holds the document information dictionary as an indirect object. Each setter stores the plain
 * value in a field and also puts a converted text string into dict, which is what gets written.
 * Creation date, creator and producer are set on construction. Serializing stamps the modification
 * date with the current time.
 */
package option.io.pdfcommon.document;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.GregorianCalendar;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfIndirectObject;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfUtil;

public class PdfDocumentInfo extends PdfIndirectObject implements DefinedName {
	/**
	 * These fields start as empty strings, while dict has no entry for them until a setter runs.
	 */
	private String title = "";
	private String author = "";
	private String subject = "";
	private String keywords = "";
	private String creator = "";
	private String producer = "";
	private PdfDictionary dict = new PdfDictionary();
	private PdfDocument document;

	/**
	 * modDate stays null until set directly or until toString runs.
	 */
	private Date date, modDate;
	private PdfUtil mPdfUtil = new PdfUtil();

	public PdfDocumentInfo() {
		// The creation time is taken when the object is constructed, not when it is written.
		setCreationDate(new GregorianCalendar().getTime());
		setCreator("Acme Labs");
		setProducer("Acme Labs pdf Creator");
	}

	protected void finalize() throws Throwable {
		dict.clear();
		dict = null;
		super.finalize();
	}

	public PdfDocumentInfo(PdfDocument document) {
		this();
		this.document = document;
	}

	/**
	 * Returns the live dictionary, so changes made through it are written as they are.
	 */
	public PdfDictionary getDict() {
		return dict;
	}

	/**
	 * @return the document
	 */
	public PdfDocument getDocument() {
		return document;
	}

	/**
	 * @param document
	 *            the document to set
	 */
	public void setDocument(PdfDocument document) {
		this.document = document;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		dict.put(TITLE, mPdfUtil.toTextString(title));
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
		dict.put(AUTHOR, mPdfUtil.toTextString(author));
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
		dict.put(SUBJECT, mPdfUtil.toTextString(subject));
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
		dict.put(KEYWORDS, mPdfUtil.toTextString(keywords));
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
		dict.put(CREATOR, mPdfUtil.toTextString(creator));
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
		dict.put(PRODUCER, mPdfUtil.toTextString(producer));
	}

	public Date getCreationDate() {
		return date;
	}

	public void setCreationDate(Date date) {
		this.date = date;
		// Dates are formatted as a PDF date string and then wrapped as a text string.
		dict.put(CREATIONDATE, mPdfUtil.toTextString(mPdfUtil
				.toDateString(date)));
	}

	public Date getModDate() {
		return this.modDate;
	}

	public void setModDate(Date date) {
		this.modDate = date;
		dict.put(MODDATE, mPdfUtil.toTextString(mPdfUtil.toDateString(date)));
	}

	public void setTrapped(PdfName trapped) {
		dict.put(TRAPPED, trapped);
	}

	public String toString() {
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);

		// Every call to toString, including each write, overwrites the modification date with the
		// current time.
		setModDate(new GregorianCalendar().getTime());

		// Produces "n g obj", the dictionary, and "endobj" on separate lines.
		out.println(new StringBuffer().append(super.getObjectNumber()).append(
				" ").append(super.getGenerationNumber()).append(" obj")
				.toString());
		out.println(dict);
		out.println("endobj");

		return sw.toString();
	}

	public void write(PdfOutFile dest) {
		dest.getPrintStream().println(toString());
	}
}
