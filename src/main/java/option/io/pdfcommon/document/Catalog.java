/*
 * Builds the document catalog with Type Catalog; updateDict links it to the root page tree through
 * a reference.
 */
package option.io.pdfcommon.document;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;

public class Catalog extends DictObj {

	public Catalog(Body body) {
		super(body);
		dict.put(DefinedName.TYPE, DefinedName.CATALOG);
	}

	public void updateDict() {
		dict.put(DefinedName.PAGES, body.getRootPages().getReference());
	}
}
