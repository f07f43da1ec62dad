/*
 * Keeps the PDF's indirect objects in write order and numbers them as they arrive. The catalog and
 * page-tree root are added first; fonts, page contents and other objects follow. write emits each
 * object and logs its byte offset into the document's cross-reference table. Fonts are
 * deduplicated by base font name, and pages are also kept in a separate list for access by index.
 */
package option.io.pdfcommon.document;

import java.util.Hashtable;
import java.util.Vector;

import option.io.pdfcommon.font.CIDFont;
import option.io.pdfcommon.font.FontDescriptor;
import option.io.pdfcommon.font.PdfFont;
import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.FormXObject;
import option.io.pdfcommon.object.PdfIndirectObject;
import option.io.pdfcommon.pattern.Pattern;
import option.io.pdfcommon.util.PdfRect;

public class Body extends Vector {

	private PdfDocument document;
	private Catalog catalog;
	private RootPages rootPages;
	/**
	 * Next number to hand out. Starting at 1 leaves 0 for the free xref entry, so the catalog
	 * becomes object 1 and the page-tree root object 2.
	 */
	private int objectNumber = 1;
	private Page currentPage;
	private Vector pages = new Vector();
	/**
	 * Maps each base font name to the first font registered under it.
	 */
	private Hashtable fontCollection;

	public Body(PdfDocument document) {
		this.document = document;
		this.catalog = new Catalog(this);
		this.rootPages = new RootPages(this);
		fontCollection = new Hashtable();

		add(catalog);
		add(rootPages);
	}

	/***
	 * 加入字体到文档中,并返回文档中已有的同名字体或加入的字体
	 *
	 * @param font
	 * @return font
	 */
	public PdfFont addFont(PdfFont font) {
		// If the base name is already known, the stored instance is returned and nothing is added,
		// so callers should use the return value rather than their argument.
		Object obj = fontCollection.get(font.getBaseFont());
		if (obj == null) { // 没有时加入
			FontDescriptor fd = font.getFontDescriptor();
			if (fd != null) {
				// Dependents are added before the font, so they receive lower object numbers.
				add(fd);
			}

			Vector descFonts = font.getDescendantFonts();
			int count = descFonts.size();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					addFont((CIDFont) descFonts.elementAt(i));
				}
			}

			if (font.getCmapStream() != null) {
				add(font.getCmapStream());
			}

			if (font.getEmbedFontFile() != null) {
				add(font.getEmbedFontFile());
			}

			add(font);
			fontCollection.put(font.getBaseFont(), font);

			return font;
		}
		return (PdfFont) obj;
	}

	public RootPages getRootPages() {
		return this.rootPages;
	}

	public Catalog getCatalog() {
		return this.catalog;
	}

	public PdfDocumentInfo getInfo() {
		return this.document.getInfo();
	}

	public void addRootPages(RootPages pages) {
		this.rootPages.addRootPages(pages);
	}

	public void addPage(Page page) {
		this.rootPages.addPage(page);
		int size = this.pages.size();
		this.pages.add(size, page);
		this.currentPage = page;
	}

	public void write(PdfOutFile dest) {
		for (int i = 0; i < size(); i++) {
			PdfIndirectObject obj = (PdfIndirectObject) elementAt(i);
			// The table exists only once PdfDocument.setOutput has created it, so write must run
			// from there.
			XrefTable xref = document.getXref();
			// The offset is the output size before the object is written, which is where the
			// object starts. Entry i+1 then describes element i.
			XrefReference xr = new XrefReference(dest.size(), obj
					.getGenerationNumber(), true);
			xref.addElement(xr);
			obj.write(dest);
		}
	}

	public boolean add(Object o) {
		// indexOf compares with equals, so an equal but distinct object counts as already present.
		int index = indexOf(o);

		if (index == -1) {
			if (o instanceof PdfIndirectObject) {
				((PdfIndirectObject) o).setObjectNumber(this.objectNumber);
			}
			this.objectNumber++;
			addElement(o);

			return true;
		} else {
			// A duplicate is not appended; it takes over the stored object's numbers so that
			// references to either print the same.
			Object obj = elementAt(index);
			if (o instanceof PdfIndirectObject) {
				int oid = ((PdfIndirectObject) obj).getObjectNumber();
				int gid = ((PdfIndirectObject) obj).getGenerationNumber();
				((PdfIndirectObject) o).setObjectNumber(oid);
				((PdfIndirectObject) o).setGenerationNumber(gid);
			}
			return true;
		}
	}

	public Page getCurrentPage() {
		return this.currentPage;
	}

	public void setCurrentPage(int index) {
		this.currentPage = (Page) this.pages.elementAt(index);
	}

	public Page getPageElementAt(int index) {
		return (Page) this.pages.elementAt(index);
	}

	public int getPagesCount() {
		return this.pages.size();
	}

	public Page createPage(PdfRect mediabox) {
		// Only builds the page; it joins the page list through addPage.
		return new Page(this, mediabox);
	}

	public void flush() {
		for (int i = 0; i < size(); i++) {
			Object obj = elementAt(i);
			if (obj instanceof Contents) {
				((Contents) obj).flush();
			} else if (obj instanceof FormXObject) {
				((FormXObject) obj).flush();
			}
		}
	}

	public Hashtable getFontCollection() {
		return fontCollection;
	}

	/**
	 * Scans linearly and returns the first Pattern whose name matches, or null.
	 */
	public Pattern search(String name) {
		int size = size();
		for (int i = 0; i < size; i++) {
			Object obj = elementAt(i);

			if (obj instanceof Pattern) {
				Pattern pt = (Pattern) obj;
				if (name.equals(pt.getName().getName()))
					return pt;
			}
		}
		return null;
	}
}
