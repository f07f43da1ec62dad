package option.io.pdfcommon.pattern;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.DictObj;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

/**
 * A shading pattern is similar, except that the pattern vector graphics describes an area to be
 * painted with a shading/gradient function instead of an expression of a painted path
 */
public class Shading extends DictObj {
	private int mShadingType;

	private PdfName mColorSpace;

	private PdfRect mBBox;

	private boolean mAntiAlias;

	private PdfName mName;

	/**
	 * The shading registers itself with the body before any field is set, so every Shading created
	 * becomes part of the body whether or not it is drawn.
	 */
	public Shading(Body body, int type, String name) {
		super(body);
		body.add(this);
		setShadingType(type);
		setName(name);
	}

	public void setShadingType(int type) {
		mShadingType = type;
	}

	public void setColorSpace(PdfName colorSpace) {
		mColorSpace = colorSpace;
	}

	public void setBBox(PdfRect bbox) {
		mBBox = bbox;
	}

	public void setName(String name) {
		mName = new PdfName(name);
	}

	public PdfName getName() {
		return mName;
	}

	/**
	 * The dictionary is cleared first so repeated calls reflect only the current field values; any
	 * entry put into dict by other code is dropped here.
	 */
	public void updateDict() {
		// (Required) The shading type:
		// 1 Function-based shading
		// 2 Axial shading
		// 3 Radial shading
		// 4 Free-form Gouraud-shaded triangle mesh
		// 5 Lattice-form Gouraud-shaded triangle mesh
		// 6 Coons patch mesh
		// 7 Tensor -product patch mesh
		dict.clear();
		dict.put(DefinedName.SHADINGTYPE, new Integer(mShadingType));

		// (Required except for type 1 shadings) An array or name that represents the colour space
		// in which colour values shall be expressed. This may be any device, CIE-based, or special
		// colour space except a Pattern space.
		if (mColorSpace != null)
			dict.put(DefinedName.COLORSPACE, mColorSpace);

		// (Optional) An array representing the BBox (bounding box) in coordinates with respect to
		// the shading s target coordinate space (that is, the space that is in effect at the beginning
		// of the pattern s containing content stream). Once established, the BBox shall be used to
		// clip all subsequent output of the shading.
		if (mBBox != null)
			dict.put(DefinedName.BBOX, mBBox);

		// (Optional) A value indicating whether anti-aliasing shall be used when shading (that is,
		// blending a shading with the separately rasterized background).
		if (mAntiAlias)
			dict.put(DefinedName.ANTIALIAS, new Boolean(true));

	}

	//
	// bbox{float,float,float,float}
	// domain{float,float,float,float}
	//
	protected String toArrayString(float[] value, boolean reference) {
		// Null or empty input yields null, which callers treat as "leave the key out". One value
		// without the reference flag is written bare; otherwise the values are bracketed, e.g. {0,
		// 1} gives "[0.0 1.0]".
		if (value == null || value.length < 1)
			return null;
		if (value.length == 1 && !reference)
			return String.valueOf(value[0]);
		StringBuffer sb = new StringBuffer("[");
		sb.append(value[0]);
		for (int i = 1; i < value.length; i++) {
			sb.append(" ");
			sb.append(value[i]);
		}
		sb.append("]");
		return sb.toString();
	}

	// extend{[true false] | [true] | [false]}
	protected String toArrayString(boolean[] value, boolean reference) {
		// Same rules as the float version, e.g. {true, true} gives "[true true]".
		if (value == null || value.length < 1)
			return null;
		if (value.length == 1 && !reference)
			return String.valueOf(value[0]);

		StringBuffer sb = new StringBuffer("[");
		sb.append(value[0]);
		for (int i = 1; i < value.length; i++) {
			sb.append(" ");
			sb.append(value[i]);
		}
		sb.append("]");
		return sb.toString();
	}
}
