package option.io.pdfcommon.document;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfUtil;

public class PdfAction extends PdfDictionary implements DefinedName {
	public PdfName parentSubTypeName;
	PdfName actionType;
	Object actionValue;

	public PdfAction() {
		put(TYPE, ACTION);
	}
	
	/**
	 * actionType is both the S value and the key of its payload, e.g. /S /URI /URI (…).
	 */
	public void createActionDictionary() {
		put(S, actionType);
		put(actionType, actionValue);
	}
	
	/**
	 * Builds and returns a new action; this instance is left unchanged.
	 */
	public PdfAction getLinkActionDictionary(String uri){
		PdfAction pdfAct = new PdfAction();
		pdfAct.parentSubTypeName = LINK;
		pdfAct.actionType = URI;
		pdfAct.actionValue = new PdfUtil().toTextString(uri);
		pdfAct.createActionDictionary();
		return pdfAct;
	}
}
