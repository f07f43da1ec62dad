package option.io.pdfcommon.pattern;

import java.awt.Color;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.document.Resources;
import option.io.pdfcommon.io.PdfStream;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.path.DashPattern;
import option.io.pdfcommon.util.PdfRect;

/**
 * PDF has some shape filling functionality that is repetitive, like hatching.
 */
public class TilingPattern extends Contents implements Pattern
{
	public static String PATTERN_STAR = "Pt101d";

	private PdfName mName;

	/**
	 * Sets the inherited Contents fields directly, then registers the pattern and its resources
	 * with the body in that order. XStep and YStep are not set here; callers must set them, as
	 * getStarPattern does.
	 */
	public TilingPattern(Body body, PdfRect bbox, String name)
	{
		mBody = body;
		mediabox = bbox;
		stream = new PdfStream();
		mPrintStream = stream.getPrintStream();
		resources = new Resources(body);

		mBody.add(this);
		mBody.add(resources);
		dict.put(DefinedName.TYPE, DefinedName.PATTERN);
		// (Required) The pattern type - a tiling pattern
		dict.put(DefinedName.PATTERNTYPE, new Integer(1));
		// (Required) A code that determines how the colour of the pattern cell
		// shall be specified:
		// 1 Coloured tiling pattern (the pattern s content stream specifies the colour of the
		// pattern cell)
		dict.put(DefinedName.PAINTTYPE, new Integer(1));
		// (Required) A code that controls adjustments to the spacing of tiles relative to the
		// device pixel grid:
		// 1 Constant spacing
		// 2 No distortion
		// 3 Constant spacing and faster tiling
		dict.put(DefinedName.TILINGTYPE, new Integer(1));

		dict.put(DefinedName.BBOX, bbox);

		dict.put(DefinedName.RESOURCES, resources.getReference());

		setName(name);
	}

	public void setXStep(int xstep)
	{
		// The horizontal spacing may be either positive or negative, but shall
		// not be zero.
		dict.put(DefinedName.XSTEP, new Integer(xstep));
	}

	public void setYStep(int ystep)
	{
		// The vertical spacing may be either positive or negative, but shall not
		// be zero.
		dict.put(DefinedName.YSTEP, new Integer(ystep));
	}

	public void setName(String name)
	{
		mName = new PdfName(name);
	}

	public PdfName getName()
	{
		return mName;
	}

	/**
	 * Equality is by exact class and name, matching hashCode.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Pattern other = (Pattern) obj;
		return getName().equals(other.getName());
	}

	public int hashCode()
	{
		return getName().hashCode();
	}

	public static Pattern getStarPattern(Body body)
	{
		// Any pattern already registered under this name is returned as is, even if it is not a
		// TilingPattern.
		Pattern pat = body.search(PATTERN_STAR);
		if (pat != null)
			return pat;

		// The 60 x 60 cell with steps of 60 makes tiles touch with no gap or overlap.
		TilingPattern star = new TilingPattern(body, new PdfRect(0.0f, 0.0f, 60.0f, 60.0f), PATTERN_STAR);

		// Each array holds six x,y points closing back on the first, tracing a five-point star.
		// Star 2 is star 1 shifted by (30, 30), star 3 by (0, 30) and star 4 by (30, 0), giving a
		// 2 x 2 grid. Diagonal stars share a shade.
		float[] StarParts_1 = new float[]
		{ 15.0f, 27.0f, 7.947f, 5.292f, 26.413f, 18.708f, 3.587f, 18.708f, 22.053f, 5.292f, 15.0f, 27.0f };
		float[] StarParts_2 = new float[]
		{ 45.0f, 57.0f, 37.947f, 35.292f, 56.413f, 48.708f, 33.587f, 48.708f, 52.053f, 35.292f, 45.0f, 57.0f };
		float[] StarParts_3 = new float[]
		{ 15.0f, 57.0f, 7.947f, 35.292f, 26.413f, 48.708f, 3.587f, 48.708f, 22.053f, 35.292f, 15.0f, 57.0f };
		float[] StarParts_4 = new float[]
		{ 45.0f, 27.0f, 37.947f, 5.292f, 56.413f, 18.708f, 33.587f, 18.708f, 52.053f, 5.292f, 45.0f, 27.0f };

		star.setXStep(60);
		star.setYStep(60);

		DashPattern dash = new DashPattern();
		star.writePolygon(StarParts_1, dash, new Color(200, 200, 200), true);
		star.writePolygon(StarParts_2, dash, new Color(200, 200, 200), true);
		star.writePolygon(StarParts_3, dash, new Color(100, 100, 100), true);
		star.writePolygon(StarParts_4, dash, new Color(100, 100, 100), true);
		return star;
	}
}
