/*
 * Type 2 function: after the base keys, it adds C0 and C1 when they are set, and it always adds N.
 */
package option.io.pdfcommon.function;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.object.DefinedName;

public class FunctionType2 extends Function {
	
	private float[] mC0;
	private float[] mC1;
	private float mN;

	public FunctionType2(Body p) {
		super(p, 2);
	}
	
	public void setC0(float[] c0) {
		mC0 = c0;
	}
	
	public void setC1(float[] c1) {
		mC1 = c1;
	}
	
	public void setN(float n) {
		mN = n;
	}

	public void updateDict() {
		super.updateDict();
		
		String temp;
		
		temp = toArrayString(mC0, true);
		if (temp != null) {
			dict.put(DefinedName.C0, temp);
		}
		
		temp = toArrayString(mC1, true);
		if (temp != null) {
			dict.put(DefinedName.C1, temp);
		}
		
		// N is written even if setN was never called, and then it is 0.0.
		dict.put(DefinedName.N, new Float(mN));
	}
}
