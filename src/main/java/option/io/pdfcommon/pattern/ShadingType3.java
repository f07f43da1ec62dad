/*
 * Creates a shading that reuses the axial shading's dictionary-building code but reports shading
 * type 3. It also provides one fixed default: a DeviceCMYK shading whose colour comes from a
 * stitching function joining two exponential functions.
 */
package option.io.pdfcommon.pattern;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.function.FunctionType2;
import option.io.pdfcommon.function.FunctionType3;
import option.io.pdfcommon.object.DefinedName;

public class ShadingType3 extends ShadingType2
{
	public static String SHADING_TYPE_3 = "Sh301d";
	public ShadingType3( Body body, String name )
	{
		// Passing 3 makes Shading.updateDict write shading type 3, while ShadingType2.updateDict
		// still emits Domain, Coords, Extend and Function.
		super(body, 3, name);
	}

	/**
	 * Unlike getDefaultShadingType2, this never searches the body first, so each call adds another
	 * shading under the same name.
	 */
	public static Shading getDefaultShadingType3(Body body)
	{
		float[] DOMAIN = new float[]
		{ 0, 1 };

		float[] ENCODE = new float[]
		{ 1, 0, 0, 1 };

		float[] BOUNDS = new float[]
		{ 0.708F };

		float[] C0_1 = new float[]
		{ 0.929F, 0.35699F, 1, 0.298F };

		float[] C1_1 = new float[]
		{ 0.631F, 0.278F, 1, 0.027F };

		float N_1 = 1.048F;

		float[] C0_2 = new float[]
		{ 0.929F, 0.357F, 1, 0.298F };

		float[] C1_2 = new float[]
		{ 0.941F, 0.4F, 1, 0.102F };

		float N_2 = 1.374F;

		// Six numbers, as radial Coords are two centres, each followed by its radius.
		float[] SHADING_COORDS = new float[]
		{ 0.0F, 0.0F, 0.096F, 0.0F, 0.0F, 1.0F };

		boolean[] SHADING_EXTEND = new boolean[]
		{ true, true };

		// objects are registered with the body in creation order
		ShadingType3 shading = new ShadingType3(body, SHADING_TYPE_3);
		FunctionType3 type3Func = new FunctionType3(body);

		FunctionType2 type2Func_1 = new FunctionType2(body);
		type2Func_1.setDomain(DOMAIN);
		type2Func_1.setC0(C0_1);
		type2Func_1.setC1(C1_1);
		type2Func_1.setN(N_1);

		FunctionType2 type2Func_2 = new FunctionType2(body);
		type2Func_2.setDomain(DOMAIN);
		type2Func_2.setC0(C0_2);
		type2Func_2.setC1(C1_2);
		type2Func_2.setN(N_2);

		// Order matters: the first function covers the domain below the bound, the second the part
		// above it.
		type3Func.addFunction(type2Func_1);
		type3Func.addFunction(type2Func_2);
		type3Func.setDomain(DOMAIN);
		type3Func.setBounds(BOUNDS);
		type3Func.setEncode(ENCODE);

		shading.setFunction(type3Func);
		shading.setCoords(SHADING_COORDS);
		shading.setExtend(SHADING_EXTEND);
		shading.setColorSpace(DefinedName.DEVICECMYK);

		return shading;
	}
}
