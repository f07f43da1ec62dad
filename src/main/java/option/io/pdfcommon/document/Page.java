/*
 * Builds a page dictionary for a media box. Its content stream is created on first request, and
 * updateDict fills Parent, MediaBox, Contents, Resources and Annots from the current state.
 */
package option.io.pdfcommon.document;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.util.PdfRect;

public class Page extends DictObj {
	protected RootPages parent = null;
	protected PdfRect mediabox;
	protected Contents contents;
	protected PdfArray annotArray;

	public Page(Body body, PdfRect mediabox) {
		super(body);
		this.mediabox = mediabox;
		this.annotArray = new PdfArray();
		dict.put(DefinedName.TYPE, DefinedName.PAGE);
	}

	public void setParent(RootPages parent) {
		this.parent = parent;
	}

	public void setMediabox(PdfRect mediabox) {
		this.mediabox = mediabox;
	}

	public PdfRect getMediabox() {
		return this.mediabox;
	}

	public Contents getContents() {
		if (contents == null) {
			// Created on first use and registered with the body together with its Resources, so
			// both get object numbers. Later calls return the same Contents.
			contents = new Contents(body, mediabox);
			body.add(contents);
			body.add(contents.getResources());
		}

		return this.contents;
	}

	/**
	 * @return the annotArray
	 */
	public PdfArray getAnnotArray() {
		return annotArray;
	}

	/**
	 * @param annotArray
	 *            the annotArray to set
	 */
	public void setAnnotArray(PdfArray annotArray) {
		this.annotArray = annotArray;
	}

	public void updateDict() {
		if (parent != null) {
			dict.put(DefinedName.PARENT, parent.getReference());
		}
		dict.put(DefinedName.MEDIABOX, mediabox);

		// A page whose contents were never requested gets no Contents or Resources entry, and its
		// annotations are dropped as well.
		if (contents != null) {
			dict.put(DefinedName.CONTENTS, contents.getReference());
			dict.put(DefinedName.RESOURCES, contents.getResources()
					.getReference());
			// 添加超链接
			if (annotArray.size() > 0)
				dict.put(DefinedName.ANNOTS, annotArray);
		}
	}
}
