/*
 * Builds one Pages node of a PDF page tree. Each child, either a nested node or a page, is added
 * to the body, linked back to this node and kept in insertion order. updateDict later copies the
 * Count, Parent and Kids entries from that list into the dictionary, so call it after every child
 * has been added.
 */
package option.io.pdfcommon.document;

import java.util.Vector;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;
import option.io.pdfcommon.object.PdfArray;

/**
 *
 * ページ群
 */
public class RootPages extends DictObj {
	/**
	 * Holds the children in insertion order, and the Kids array follows that order.
	 */
	private Vector kidsList = new Vector();
	private RootPages parent = null;

	public RootPages(Body body){
		super(body);
		dict.put(DefinedName.TYPE, DefinedName.PAGES);
	}

	private void setParent(RootPages parent){
		this.parent = parent;
	}

	public void addRootPages(RootPages rootPages){
		body.add(rootPages);
		rootPages.setParent(this);
		kidsList.addElement(rootPages);
	}

	public void addPage(Page page){
		body.add(page);
		page.setParent(this);
		kidsList.addElement(page);
	}

	/**
	 * RootPages配下の総ページ数をカウント
	 * @return RootPages配下の総ページ数
	 */
	private int getCount(){
		// Recurses through nested nodes. For example, one page plus a child node holding two pages
		// gives 3. An element that is neither a node nor a page adds nothing.
		int count = 0;

		for (int i = 0; i < kidsList.size(); i++) {
			Object obj = kidsList.elementAt(i);
			if(obj instanceof RootPages){
				count = count + ((RootPages)obj).getCount();
			} else if(obj instanceof Page){
				count = count + 1;
			}
		}

		return count;
	}

	/**
	 * Count, Parent, Kids をディクショナリに設定する
	 */
	public void updateDict(){
		dict.put(DefinedName.COUNT, new Integer(getCount()));
		// Parent is set only when this node was attached through another node's addRootPages, so
		// the top node gets no Parent entry.
		if(parent != null){
			dict.put(DefinedName.PARENT, parent.getReference());
		}
		PdfArray kidsArray = new PdfArray();
		for (int i = 0; i < kidsList.size(); i++) {
			Object obj = kidsList.elementAt(i);
			if(obj instanceof RootPages){
				kidsArray.addElement(((RootPages)obj).getReference());
			} else if(obj instanceof Page){
				kidsArray.addElement(((Page)obj).getReference());
			}
		}
		// Kids is stored as the array's string form rather than as the array object.
		dict.put(DefinedName.KIDS ,kidsArray.toString());
	}

}
