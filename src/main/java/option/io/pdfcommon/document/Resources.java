/*
 * Collects the fonts, patterns, shadings, XObjects and procedure-set names used by a content
 * stream. Each add method skips items already present by equals. updateDict rebuilds the Font,
 * Pattern and Shading subdictionaries from their lists and puts every non-empty one into dict.
 * XObjects are named and entered into their subdictionary as soon as they are added.
 */
package option.io.pdfcommon.document;

import java.util.Vector;

import option.io.pdfcommon.font.PdfFont;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.object.PdfXObject;
import option.io.pdfcommon.pattern.Pattern;
import option.io.pdfcommon.pattern.Shading;

public class Resources extends DictObj {

	private Vector fontList = new Vector();
	private Vector patternList = new Vector();
	private Vector mShadingList;
	private Vector xObjectList = new Vector();

	private PdfDictionary fontDictionary = new PdfDictionary();
	private PdfDictionary patternDictionary = new PdfDictionary();
	private PdfDictionary mShadingDictionary;
	private PdfDictionary xObjectDictionary = new PdfDictionary();

	/**
	 * Starts with PDF; the use methods append the other names at most once each.
	 */
	private PdfArray procSet;

	public Resources(Body body) {
		super(body);

		mShadingList = new Vector();
		mShadingDictionary = new PdfDictionary();
		procSet = new PdfArray();
		procSet.addElement(new PdfName("PDF"));
	}

	public boolean addFont(PdfFont font) {
		boolean isAdd = false;
		// Returns true only when the font was not already listed.
		if (this.fontList.indexOf(font) == -1) {
			fontList.addElement(font);
			isAdd = true;
		}
		return isAdd;
	}

	public void addPattern(Pattern pattern) {
		if (patternList.indexOf(pattern) == -1) {
			patternList.add(pattern);
		}
	}

	public void addShading(Shading shading) {
		if (mShadingList.indexOf(shading) == -1) {
			mShadingList.add(shading);
		}
	}

	public void addXObject(PdfXObject xObject) {
		if (!xObjectList.contains(xObject)) {
			// A missing name, or one already taken in the dictionary, is replaced by "xo" plus the
			// current list size. For example, two XObjects already listed give "xo2".
			if ((xObject.getName() == null)
					|| xObjectDictionary.containsKey(xObject.getName())) {
				xObject.setName(new StringBuffer("xo").append(
						xObjectList.size()).toString());
			}
			xObjectList.add(xObject);
			xObjectDictionary.put(xObject.getName(), xObject.getReference());
		}
	}

	public void useText() {
		if (this.procSet.indexOf(DefinedName.TEXT) == -1) {
			this.procSet.addElement(DefinedName.TEXT);
		}
	}

	public void useImageB() {
		if (this.procSet.indexOf(DefinedName.IMAGE_B) == -1) {
			this.procSet.addElement(DefinedName.IMAGE_B);
		}
	}

	public void useImageC() {
		if (this.procSet.indexOf(DefinedName.IMAGE_C) == -1) {
			this.procSet.addElement(DefinedName.IMAGE_C);
		}
	}

	public void useImageI() {
		if (this.procSet.indexOf(DefinedName.IMAGE_I) == -1) {
			this.procSet.addElement(DefinedName.IMAGE_I);
		}
	}

	public void updateDict() {
		// ProcSet is always written, even if only PDF is in it.
		dict.remove(DefinedName.PROCSET);
		dict.put(DefinedName.PROCSET, this.procSet);

		for (int i = 0; i < fontList.size(); i++) {
			PdfFont font = (PdfFont) fontList.elementAt(i);
			// The name maps to a reference, and these subdictionaries keep entries across calls,
			// so repeated updates re-put the same names.
			fontDictionary.put(font.getName(), font.getReference());
		}

		// Empty subdictionaries are left out of the resource dictionary.
		if (fontDictionary.size() > 0) {
			dict.remove(DefinedName.FONT);
			dict.put(DefinedName.FONT, fontDictionary);
		}

		for (int i = 0; i < patternList.size(); i++) {
			Pattern pattern = (Pattern) patternList.elementAt(i);
			patternDictionary.put(pattern.getName(), pattern.getReference());
		}

		if (patternDictionary.size() > 0) {
			dict.remove(DefinedName.PATTERN);
			dict.put(DefinedName.PATTERN, patternDictionary);
		}

		for (int i = 0; i < mShadingList.size(); i++) {
			Shading shading = (Shading) mShadingList.elementAt(i);
			mShadingDictionary.put(shading.getName(), shading.getReference());
		}

		if (mShadingDictionary.size() > 0) {
			dict.remove(DefinedName.SHADING);
			dict.put(DefinedName.SHADING, mShadingDictionary);
		}

		if (xObjectDictionary.size() > 0) {
			dict.remove(DefinedName.XOBJECT);
			dict.put(DefinedName.XOBJECT, xObjectDictionary);
		}
	}

	public Vector getFontList() {
		return this.fontList;
	}

	public PdfDictionary getXObjectDictionary() {
		return this.xObjectDictionary;
	}

	public Vector getXObjectList() {
		return this.xObjectList;
	}
}
