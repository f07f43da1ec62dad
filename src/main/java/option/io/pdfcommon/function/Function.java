/*
 * Base for PDF function objects. The constructor registers the function in the Body and stores its
 * type, and updateDict writes FunctionType, Domain and Range into the dictionary. Subclasses call
 * super.updateDict and then add their own keys.
 */
package option.io.pdfcommon.function;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;

public class Function extends DictObj {
	
	private int mFuncType;
	private float[] mDomain;
	private float[] mRange;

	public Function(Body p, int funcType) {
		super(p);
		p.add(this);
		
		setFunctionType(funcType);
	}

	public void setFunctionType(int type) {
		mFuncType = type;
	}
	
	public void setDomain(float[] domain) {
		mDomain = domain;
	}
	
	public void setRange(float[] range) {
		mRange = range;
	}

	public void updateDict() {
		// Clearing first means repeated updateDict calls leave no stale keys behind.
		dict.clear();
		dict.put(DefinedName.FUNCTIONTYPE, new Integer(mFuncType));
		
		String temp = toArrayString(mDomain, true);
		if (temp != null) {
			dict.put(DefinedName.DOMAIN, temp);
		}
		
		temp = toArrayString(mRange, true);
		if (temp != null) {
			dict.put(DefinedName.RANGE, temp);
		}
	}
	
	/**
	 * Returns null for a null or empty array, so the caller leaves out that key. A single value
	 * with isMandatory false becomes a bare number; every other case becomes a bracketed list. For
	 * example, {0, 1} gives "[0.0 1.0]".
	 */
	protected String toArrayString(float[] data, boolean isMandatory) {
		if ((data == null) || (data.length < 1)) {
			return null;
		}
		
		if ((data.length == 1) && !isMandatory) {
			return String.valueOf(data[0]);
		}
		
		StringBuffer buf = new StringBuffer("[");
		buf.append(data[0]);
		
		for (int i = 1; i < data.length; i++) {
			buf.append(" ");
			buf.append(data[i]);
		}
		
		buf.append("]");
		
		return buf.toString();
	}
}
