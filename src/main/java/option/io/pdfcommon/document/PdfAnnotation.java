/*
 * Builds annotation dictionaries of Type Annot. The factory methods set the subtype, rectangle and
 * action, and updateDict copies the subtype and rectangle into the dictionary when it is written.
 */
package option.io.pdfcommon.document;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

public class PdfAnnotation extends DictObj {
	//次成分标识要注解的类型
	private PdfName mySubType;
	private PdfRect rec;
	
	public PdfAnnotation(Body body) {
		super(body);
		dict.put(DefinedName.TYPE, DefinedName.ANNOT);
	}
	
	public void updateDict() {
		dict.put(DefinedName.SUBTYPE, mySubType);
		dict.put(DefinedName.RECT, rec);
	}
	
	//根据URI创建一个超链接
	public PdfAnnotation createURILink(Body body,String uri,PdfRect rec){
		// Ignores this instance and returns a new annotation for the given body. The URI action is
		// embedded directly under A rather than as a separate object.
		PdfAction pdfAct = new PdfAction().getLinkActionDictionary(uri);
		PdfAnnotation pdfAnn =  new PdfAnnotation(body);
		pdfAnn.mySubType = DefinedName.LINK;
		pdfAnn.rec = rec;
		pdfAnn.dict.put(DefinedName.A, pdfAct);
		return pdfAnn;
	}
	
	//根据URI创建一个带边框设置的超链接
	public PdfAnnotation createLink(Body body, String uri, PdfRect rec,
			float border) {
		// Works like createURILink but also sets a Border array.
		PdfAnnotation pdfAnn = new PdfAnnotation(body);
		PdfAction pdfAct = new PdfAction().getLinkActionDictionary(uri);
		pdfAct.parentSubTypeName = DefinedName.LINK;
		pdfAnn.mySubType = pdfAct.parentSubTypeName;
		pdfAnn.rec = rec;
		PdfArray border_v = new PdfArray();
		// A positive width gives [0 0 width], for example 1.5 gives [0 0 1.5]. Zero or a negative
		// width gives [0 0 0], which draws no border.
		if (border > 0) {
			border_v.addElement(new Integer(0));
			border_v.addElement(new Integer(0));
			border_v.addElement(new Float(border));
		} else {
			border_v.addElement(new Integer(0));
			border_v.addElement(new Integer(0));
			border_v.addElement(new Float(0));
		}
		pdfAnn.dict.put(DefinedName.BORDER, border_v);
		pdfAnn.dict.put(DefinedName.A, pdfAct);

		return pdfAnn;
	}
}
