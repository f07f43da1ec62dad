/*
 * Type 3 function: after the base keys, it adds Bounds and Encode when set, plus a Functions array
 * that refers to its sub-functions.
 */
package option.io.pdfcommon.function;

import java.util.Vector;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.object.DefinedName;

public class FunctionType3 extends Function {
	
	private float[] mBounds;
	private float[] mEncode;
	/**
	 * Sub-functions keep the order in which addFunction was called, and that order is the order
	 * written into the Functions array.
	 */
	private Vector mFunctions = new Vector(); // Vector<Function>

	public FunctionType3(Body p) {
		super(p, 3);
	}
	
	public void setBounds(float[] bounds) {
		mBounds = bounds;
	}
	
	public void setEncode(float[] encode) {
		mEncode = encode;
	}
	
	public void addFunction(Function func) {
		mFunctions.addElement(func);
	}

	public void updateDict() {
		super.updateDict();
		
		String temp;
		
		temp = toArrayString(mBounds, true);
		if (temp != null) {
			dict.put(DefinedName.BOUNDS, temp);
		}
		
		temp = toArrayString(mEncode, true);
		if (temp != null) {
			dict.put(DefinedName.ENCODE, temp);
		}
		
		temp = toFunctionsString();
		if (temp != null) {
			dict.put(DefinedName.FUNCTIONS, temp);
		}
	}
	
	/**
	 * Writes each sub-function by its reference, for example "[r1 r2]" for two functions. With no
	 * functions it returns null, so updateDict omits the Functions key.
	 */
	protected String toFunctionsString() {
		int count = mFunctions.size();
		if (count < 1) {
			return null;
		}
		
		StringBuffer buf = new StringBuffer("[");
		
		buf.append(((Function)mFunctions.elementAt(0)).getReference());
		
		for (int i = 1; i < count; i++) {
			buf.append(" ");
			buf.append(((Function)mFunctions.elementAt(i)).getReference());
		}
		
		buf.append("]");
		
		return buf.toString();
	}
}
