package option.io.pdfcommon.pattern;

import java.util.StringTokenizer;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.function.Function;
import option.io.pdfcommon.function.FunctionType2;
import option.io.pdfcommon.function.FunctionType3;
import option.io.pdfcommon.object.DefinedName;

/**
 * Type 2 - Axial shading
 */
public class ShadingType2 extends Shading implements Pattern {
	public static String SHADING_TYPE_2 = "TYPE2_";

	private float[] mDomain;

	private float[] mCoords;

	private boolean[] mExtend;

	private Function mFunc;

	public ShadingType2(Body body, String name) {
		this(body, 2, name);
	}

	protected ShadingType2(Body body, int type, String name) {
		super(body, type, name);
	}

	/**
	 * The prefix must start at index 0; a name that only contains it elsewhere does not match.
	 */
	public static boolean isType2(String name) {
		if (name != null && name.indexOf(SHADING_TYPE_2) == 0)
			return true;
		return false;
	}

	public void setDomain(float[] domain) {
		mDomain = domain;
	}

	public void setCoords(float[] coords) {
		mCoords = coords;
	}

	public void setExtend(boolean[] extend) {
		mExtend = extend;
	}

	public void setFunction(Function func) {
		mFunc = func;
	}

	public void updateDict() {
		super.updateDict();

		// (Optional) Two numbers t0 and t1 giving the initial and final values
		// of the parametric variable t.
		String domain = toArrayString(mDomain, true);
		if (domain != null)
			dict.put(DefinedName.DOMAIN, domain);

		// (Required) The coordinates of the starting and ending points of the
		// axis.
		String coords = toArrayString(mCoords, true);
		if (coords != null)
			dict.put(DefinedName.COORDS, coords);

		// (Optional) An array of two boolean values specifying whether to extend the
		// shading beyond the starting(lower coordinate) and ending(higher coordinate)
		// edges of the axis, respectively. The default is {false, false}. If either
		// value is true, the shading shall be extended in the corresponding direction,
		// using the colour value in the function for parameter values of 0(for the
		// starting edge) or 1(for the ending edge).
		String extend = toArrayString(mExtend, true);
		if (extend != null)
			dict.put(DefinedName.EXTEND, extend);

		// (Required for type 1, 4, 5 and 6 shadings; optional for type 2 and type 3
		// shadings; ignored for shadings of other types) A 1-in, n-out function or an
		// array of n 1-in, 1-out functions (where n is the number of colour
		// components in the shading dictionary s colour space). The function s input
		// value, in the range of the Domain , shall be a parametric variable passed
		// to the shading dictionary s Function in order to specify which colour to
		// paint. The function s output values shall be numbers in the range 0.0 to
		// 1.0.
		if (mFunc != null)
			dict.put(DefinedName.FUNCTION, mFunc.getReference());

	}

	public static Shading getDefaultShadingType2(Body body, String name) {
		// A shading already registered under this name is reused. A pattern found under the name
		// that is not a Shading is ignored and a new one is built.
		Pattern pat = body.search(name);
		if (pat != null && pat instanceof Shading)
			return (Shading) pat;

		// name: prefix_RGB0RGB1_x0:y0:x1:y1_type
		StringTokenizer st = new StringTokenizer(name, "_");
		String strType = null;
		String strCoord = null;
		String strRC0 = null;
		if (st.hasMoreElements())
			st.nextToken();
		if (st.hasMoreElements())
			strRC0 = st.nextToken();
		if (st.hasMoreElements())
			strCoord = st.nextToken();
		if (st.hasMoreElements())
			strType = st.nextToken();

		float c0_r = 0;
		float c0_g = 0;
		float c0_b = 0;
		float c1_r = 0;
		float c1_g = 0;
		float c1_b = 0;
		try {
			c0_r = Float.parseFloat(strRC0.substring(0, 3)) / 255f;
			c0_g = Float.parseFloat(strRC0.substring(3, 6)) / 255f;
			c0_b = Float.parseFloat(strRC0.substring(6, 9)) / 255f;
			c1_r = Float.parseFloat(strRC0.substring(9, 12)) / 255f;
			c1_g = Float.parseFloat(strRC0.substring(12, 15)) / 255f;
			c1_b = Float.parseFloat(strRC0.substring(15, 18)) / 255f;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		float p0_x = 0;
		float p0_y = 0;
		float p1_x = 1;
		float p1_y = 0;
		// Without a coordinate token the axis runs from (0,0) to (1,0). Unlike the colour parsing,
		// a non-numeric coordinate throws NumberFormatException to the caller.
		if (strCoord != null) {
			StringTokenizer st1 = new StringTokenizer(strCoord, ":");
			if (st1.hasMoreElements())
				p0_x = Float.valueOf(st1.nextToken());
			if (st1.hasMoreElements())
				p0_y = Float.valueOf(st1.nextToken());
			if (st1.hasMoreElements())
				p1_x = Float.valueOf(st1.nextToken());
			if (st1.hasMoreElements())
				p1_y = Float.valueOf(st1.nextToken());
		}

		int type = 0;
		if (strType != null)
			type = Integer.parseInt(strType) > 0 ? 1 : 0;

		ShadingType2 shading = null;
		switch (type) {
		default:
		case 0: {
			// Type2Linear
			float[] domain = new float[2];
			domain[0] = 0;
			domain[1] = 1;

			shading = new ShadingType2(body, name);
			FunctionType2 func = new FunctionType2(body);
			func.setDomain(domain);
			func.setC0(new float[] { c0_r, c0_g, c0_b });
			func.setC1(new float[] { c1_r, c1_g, c1_b });
			func.setN(1.0f);
			shading.setFunction(func);
			break;
		}
		// Stitches two linear functions at 0.5, each with encode 1..0. The colour is c0 at t=0, c1
		// at t=0.5 and c0 again at t=1.
		case 1: {
			float[] domain = new float[2];
			domain[0] = 0;
			domain[1] = 1;

			shading = new ShadingType2(body, name);
			FunctionType3 type3 = new FunctionType3(body);
			type3.setDomain(domain);
			type3.setBounds(new float[] { 0.5f });
			type3.setEncode(new float[] { 1, 0, 1, 0 });

			FunctionType2 f0 = new FunctionType2(body);
			f0.setDomain(domain);
			f0.setC0(new float[] { c1_r, c1_g, c1_b });
			f0.setC1(new float[] { c0_r, c0_g, c0_b });
			f0.setN(1.0f);
			type3.addFunction(f0);

			FunctionType2 f1 = new FunctionType2(body);
			f1.setDomain(domain);
			f1.setC0(new float[] { c0_r, c0_g, c0_b });
			f1.setC1(new float[] { c1_r, c1_g, c1_b });
			f1.setN(1.0f);
			type3.addFunction(f1);
			shading.setFunction(type3);

			break;
		}
		}
		// Extend is on at both ends, so areas beyond the axis take the end colours. DeviceRGB
		// matches the three-component C0/C1 arrays.
		shading.setCoords(new float[] { p0_x, p0_y, p1_x, p1_y });
		shading.setExtend(new boolean[] { true, true });
		shading.setColorSpace(DefinedName.DEVICERGB);
		return shading;

	}

}
