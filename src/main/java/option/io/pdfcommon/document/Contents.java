/*
 * Builds the content stream of one PDF page by printing operators to a print stream over the
 * inherited stream buffer. A single mode field records whether a text block (BT/ET), a saved
 * graphics state (q/Q) for images, forms or drawing, or nothing is open. saveState first closes
 * the current mode through loadState, and only then opens the new one. Fill and stroke colour,
 * line style, font, text state and the transformation matrix are cached so that unchanged values
 * are not written again; the caches are cleared whenever Q restores the graphics state. The public
 * write methods choose a mode, set colours, build a path and paint it. endContents must run last
 * so that any open block is closed and embedded font files are released.
 */
package option.io.pdfcommon.document;

import com.kt.util.RefList;

import d.d_2;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import option.io.pdfcommon.PdfDataConst;
import option.io.pdfcommon.font.BaseJapanNoEmbedFont;
import option.io.pdfcommon.font.FontFactory;
import option.io.pdfcommon.font.PdfFont;
import option.io.pdfcommon.font.TrueTypeFont;
import option.io.pdfcommon.object.FormXObject;
import option.io.pdfcommon.object.ImageXObject;
import option.io.pdfcommon.object.ImageXObjectJpeg;
import option.io.pdfcommon.object.PdfIndirectObject;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.object.StreamObj;
import option.io.pdfcommon.path.LineStyle;
import option.io.pdfcommon.pattern.Pattern;
import option.io.pdfcommon.pattern.Shading;
import option.io.pdfcommon.pattern.ShadingType2;
import option.io.pdfcommon.pattern.TilingPattern;
import option.io.pdfcommon.util.PdfMetrices;
import option.io.pdfcommon.util.PdfRect;
import option.io.pdfcommon.util.PdfUtil;

/**
 * Page content stream writer; the inherited stream, dict and streamOut hold the bytes, and
 * PdfDataConst supplies MM_TO_PT, SCALE_X and SPACE_X.
 */
public class Contents extends StreamObj implements PdfDataConst {

	/**
	 * Values of mState: STATE_TEXT means a BT block is open, and each of the other three non-zero
	 * values means a q block is open for that kind of drawing.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_TEXT = 1;
	public static final int STATE_IMAGE = 2;
	public static final int STATE_FORM = 3;
	public static final int STATE_GRAPH = 4;
	public static final int STATE_DEFAULT = STATE_NONE;
	/**
	 * Text state that endText assumes after each ET: no extra character spacing (Tc) and 100
	 * percent horizontal scaling (Tz).
	 */
	public static final float DEFAULT_CHAR_SPACING = 0f;
	public static final float DEFAULT_CHAR_SCALING = 100f;
	/**
	 * Changed only by saveState and loadState, so it always names the block that loadState will
	 * close next.
	 */
	private int mState;
	/**
	 * Text matrix for the current writeText call; it is replaced on every call, so skew and
	 * rotation from one string never carry over to the next.
	 */
	private PdfMetrices mTextMetrices = new PdfMetrices(PdfMetrices.TEXT_TYPE);

	/**
	 * Only the style constants are read in this class; their values 0, 1 and 2 are written
	 * unchanged as the operand of the Tr render-mode operator.
	 */
	class TextObject {
		public static final int PLAIN = 0;
		public static final int BORDER = 1;
		public static final int BOLD = 2;

		String str;
		float skew;
		int style = PLAIN;
		Color strokeC;
		Color fillC;
		float mRotate;

		public TextObject() {
		}
	}

	/**
	 * Last colours written; null means unknown, so the next setter always writes the operator.
	 */
	private Color mFillColor;
	private Color mStrokeColor;
	protected Body mBody;
	private Page parentPage;
	protected PdfRect mediabox;
	protected PrintStream mPrintStream;
	protected boolean isFontChanged = false;
	protected Resources resources;

	/**
	 * Last line style written; null after Q so the next drawing writes it again.
	 */
	private LineStyle mLineStyle = null;

	private BaseJapanNoEmbedFont bjf = new BaseJapanNoEmbedFont();

	/**
	 * Current font; isFontChanged marks that a Tf operator is still owed before the next string is
	 * drawn.
	 */
	private PdfFont mFont = bjf.DEFAULT_FONT;

	/**
	 * Matrix a..f last applied through cm(); it is measured relative to the page scale written by
	 * pageCoor, which these fields never include.
	 */
	private float mCurrentMatrixA = 1.0f;
	private float mCurrentMatrixB = 0.f;
	private float mCurrentMatrixC = 0.f;
	private float mCurrentMatrixD = 1.0f;
	private float mCurrentMatrixE = 0.f;
	private float mCurrentMatrixF = 0.f;

	/**
	 * Text state written inside the open BT block; compared before writing so that Tr, Tz and Tc
	 * appear only on change.
	 */
	private int mCurrentFontStyle = TextObject.PLAIN;
	private float mCurrentCharSpacing = DEFAULT_CHAR_SPACING;
	private float mCurrentCharScaling = DEFAULT_CHAR_SCALING;

	private PdfUtil mPdfUtil = new PdfUtil();

	/**
	 * Clip rectangle; while it is set, every saveState opens a q with this clip, and the matching
	 * Q comes from loadState.
	 */
	private PdfRect mClipRect;

	/**
	 * Embedded TrueType fonts opened by this stream, keyed by requested font name; closed and
	 * cleared in endContents.
	 */
	private Hashtable mUsingEmbededFonts = new Hashtable();

	/**
	 * Compression is turned off and the print stream is taken from the inherited stream before
	 * anything is written; the default font starts at size 4.233402.
	 */
	public Contents() {
		flagStreamCompress = false;
		mPrintStream = stream.getPrintStream();
		mFont.setSize(4.233402f);
	}

	/**
	 * this() must run first so that mPrintStream exists before pageCoor writes the page scale as
	 * the first operator. Because that scale is never recorded in the matrix fields, every later
	 * coordinate is in units scaled by MM_TO_PT.
	 */
	public Contents(Body body, PdfRect rect) {
		this();
		mBody = body;
		resources = new Resources(body);
		mediabox = rect;
		parentPage = body.getCurrentPage();
		pageCoor();
	}

	protected void finalize() throws Throwable {
		if (d_2.d) {
			System.out.println(getClass().toString() + " finalized!");
		}
		super.finalize();
	}

	/**
	 * Renders the indirect object as text: the "obj" header with object and generation numbers,
	 * then the dictionary, the stream between stream/endstream, and endobj.
	 */
	public String toString() {
		StringWriter sw = new StringWriter();
		PrintWriter p = new PrintWriter(sw);

		p.println(super.getObjectNumber() + " " + super.getGenerationNumber() + " obj");
		p.println(dict);
		p.println("stream");
		p.println(stream);
		p.println("endstream");
		p.println("endobj");
		return sw.toString();
	}

	/**
	 * A null colour becomes black; channels map from 0..255 to 0..1, so 255 becomes 1.0 and 128
	 * becomes about 0.502.
	 */
	public void setFillColor(Color color) {
		float r = 0f;
		float g = 0f;
		float b = 0f;
		if (color != null) {
			r = color.getRed() / 255f;
			g = color.getGreen() / 255f;
			b = color.getBlue() / 255f;
		}

		setFillColor(r, g, b);
	}

	public Color getFillColor() {
		return mFillColor;
	}

	/**
	 * Writes nothing when the cached fill equals the new colour. When all three channels are equal
	 * it uses the one-operand gray operator g, so (0.5, 0.5, 0.5) becomes a single value followed
	 * by g, and any other colour uses rg. java.awt.Color rejects channels outside 0..1 with
	 * IllegalArgumentException.
	 */
	public void setFillColor(float r, float g, float b) {
		Color color = new Color(r, g, b);
		if ((mFillColor != null) && mFillColor.equals(color)) {
			return;
		}
		mFillColor = color;

		if ((r == g) && (g == b)) {
			mPrintStream.println(mPdfUtil.formatPrint(r) + " g");
		} else {
			mPrintStream.println(mPdfUtil.formatPrint(r) + " " + mPdfUtil.formatPrint(g) + " " + mPdfUtil.formatPrint(b) + " rg");
		}
	}

	/**
	 * Stroke counterpart of setFillColor(Color), with the same null-to-black rule.
	 */
	public void setStrokeColor(Color color) {
		float r = 0f;
		float g = 0f;
		float b = 0f;
		if (color != null) {
			r = color.getRed() / 255f;
			g = color.getGreen() / 255f;
			b = color.getBlue() / 255f;
		}

		setStrokeColor(r, g, b);
	}

	public Color getStrokeColor() {
		return mStrokeColor;
	}

	/**
	 * Same caching and gray shortcut as the fill setter, but writes the stroke operators G and RG.
	 */
	public void setStrokeColor(float r, float g, float b) {
		Color color = new Color(r, g, b);
		if ((mStrokeColor != null) && mStrokeColor.equals(color)) {
			return;
		}
		mStrokeColor = color;

		if ((r == g) && (g == b)) {
			mPrintStream.println(mPdfUtil.formatPrint(r) + " G");
		} else {
			mPrintStream.println(mPdfUtil.formatPrint(r) + " " + mPdfUtil.formatPrint(g) + " " + mPdfUtil.formatPrint(b) + " RG");
		}
	}

	/**
	 * Values outside 0..1 are silently ignored and nothing is written.
	 */
	public void setFillGray(float value) {
		if ((value >= 0) && (value <= 1)) {
			setFillColor(value, value, value);
		}
	}

	public void setStrokeGray(float value) {
		if ((value >= 0) && (value <= 1)) {
			setStrokeColor(value, value, value);
		}
	}

	/**
	 * Null selects a default LineStyle. The style is written whether or not it changed; callers
	 * compare against getLStyle() first.
	 */
	public void setLStyle(LineStyle str) {
		if (str != null) {
			mLineStyle = str;
		} else {
			mLineStyle = new LineStyle();
		}
		mPrintStream.println(mLineStyle.toString());
	}

	/**
	 * Printed with Java's own float formatting instead of formatPrint, and not cached.
	 */
	public void setLineWidth(float width) {
		mPrintStream.println(width + " w");
	}

	/**
	 * Because cm concatenates, replacing the matrix takes two operators. Example: with
	 * translate(10, 20) in effect, the determinant is 1 and the inverse is 1 0 0 1 -10 -20; it is
	 * written first, then the new matrix. An identical request writes nothing. Leaving identity
	 * writes only the new matrix, since the inverse of identity is skipped.
	 */
	private void cm(float a, float b, float c, float d, float e, float f) {
		if ((mCurrentMatrixA != a) || (mCurrentMatrixB != b) || (mCurrentMatrixC != c) || (mCurrentMatrixD != d) || (mCurrentMatrixE != e) || (mCurrentMatrixF != f)) {
			// undo the current matrix by writing its inverse, then apply the new one
			float t = 1.0f / (mCurrentMatrixA * mCurrentMatrixD - mCurrentMatrixB * mCurrentMatrixC);
			writeCurrentTransformationMatrix(mCurrentMatrixD * t, -mCurrentMatrixB * t, -mCurrentMatrixC * t, mCurrentMatrixA * t, (mCurrentMatrixC * mCurrentMatrixF - mCurrentMatrixD * mCurrentMatrixE) * t,
					(mCurrentMatrixB * mCurrentMatrixE - mCurrentMatrixA * mCurrentMatrixF) * t);
			mCurrentMatrixA = a;
			mCurrentMatrixB = b;
			mCurrentMatrixC = c;
			mCurrentMatrixD = d;
			mCurrentMatrixE = e;
			mCurrentMatrixF = f;
			writeCurrentTransformationMatrix(mCurrentMatrixA, mCurrentMatrixB, mCurrentMatrixC, mCurrentMatrixD, mCurrentMatrixE, mCurrentMatrixF);
		}
	}

	/**
	 * The identity matrix is skipped entirely because concatenating it changes nothing; otherwise
	 * six operands pass through formatPrint with 4 and are followed by cm.
	 */
	private void writeCurrentTransformationMatrix(float a, float b, float c, float d, float e, float f) {
		if ((a == 1.0f) && (Math.abs(b) == 0f) && (Math.abs(c) == 0f) && (d == 1.0f) && (Math.abs(e) == 0f) && (Math.abs(f) == 0f)) {
			return;
		}
		mPrintStream.print(mPdfUtil.formatPrint(a, 4) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(b, 4) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(c, 4) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(d, 4) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(e, 4) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(f, 4) + " ");
		mPrintStream.println("cm");
	}

	/**
	 * Touches only the tracking fields and writes nothing; it is used after Q, which has already
	 * restored the matrix that was in effect at q.
	 */
	private void identityCM() {
		mCurrentMatrixA = 1.0f;
		mCurrentMatrixB = 0.f;
		mCurrentMatrixC = 0.f;
		mCurrentMatrixD = 1.0f;
		mCurrentMatrixE = 0.f;
		mCurrentMatrixF = 0.f;
	}

	/**
	 * Like scale and rotate, this replaces the tracked matrix instead of compounding it: translate
	 * then rotate leaves only the rotation in effect.
	 */
	public void translate(float e, float f) {
		cm(1.0f, 0.0f, 0.0f, 1.0f, e, f);
	}

	public void scale(float width, float height) {
		cm(width, 0.0f, 0.0f, height, 0.0f, 0.0f);
	}

	/**
	 * Degrees become radians; 90 gives the matrix 0 1 -1 0 0 0, a counterclockwise rotation in PDF
	 * user space.
	 */
	public void rotate(float angle) {
		double alpha = Math.PI * angle / 180;
		cm((float) Math.cos(alpha), (float) Math.sin(alpha), -(float) Math.sin(alpha), (float) Math.cos(alpha), 0.0f, 0.0f);
	}

	/**
	 * Written outside every q and never recorded in the tracking fields, so Q and setDefaultCoor
	 * both leave this scale in place.
	 */
	public void pageCoor() {
		writeCurrentTransformationMatrix(MM_TO_PT, 0.0f, 0.0f, MM_TO_PT, 0.0f, 0.0f);
	}
	
	/**
	 * Undoes any translate, scale or rotate by writing the inverse, returning to the bare page
	 * scale.
	 */
	public void setDefaultCoor() {
		cm(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
	}

	/**
	 * The body returns the instance to use, and that instance is compared by reference; only a
	 * different object sets isFontChanged. The font is added to the page resources on every call.
	 */
	public void setFont(PdfFont font) {
		PdfFont tmpFont = mBody.addFont(font);

		if (mFont != tmpFont) {
			isFontChanged = true;
			mFont = tmpFont;
		}

		resources.addFont(tmpFont);
	}

	/**
	 * A defined font of that name is preferred; otherwise the base font is used. The second
	 * argument is not read.
	 */
	private void setFont(String name, int encoding) {
		PdfFont tmpFont = bjf.getDefinedFont(name);
		if (tmpFont == null) {
			tmpFont = bjf.getBaseFont(name);
		}
		setFont(tmpFont);
	}

	public PdfFont getFont() {
		return mFont;
	}

	/**
	 * Changes the size on the current font object itself and flags a new Tf; a null font or an
	 * equal size does nothing.
	 */
	public void setFontSize(float fontSize) {
		if ((mFont != null) && (mFont.getSize() != fontSize)) {
			isFontChanged = true;
			mFont.setSize(fontSize);
		}
	}

	public int getState() {
		return mState;
	}

	/**
	 * Requesting the current state does nothing, so consecutive drawings of one kind share a
	 * single block. With a clip set, the order is q plus clip path, then BT or nothing. Without a
	 * clip, image, form and graph states open their own q, so each open non-text state owns
	 * exactly one q.
	 */
	public void saveState(int state) {
		if (state == mState) {
			return;
		}

		loadState();

		if (mClipRect != null) {
			saveGraphicsState();
			clipRect();
		}

		switch (state) {
		case STATE_TEXT:
			beginText();
			break;

		case STATE_IMAGE:
		case STATE_FORM:
		case STATE_GRAPH:
			if (mClipRect == null) {
				saveGraphicsState();
			}
			break;
		}

		mState = state;
	}

	/**
	 * In text state it writes ET and falls through to Q only when a clip q is open. The other
	 * drawing states always write Q. In STATE_NONE nothing is written, but the colour caches are
	 * still cleared.
	 */
	private void loadState() {
		switch (mState) {
		case STATE_TEXT:
			endText();
			if (mClipRect == null) {
				break;
			}

		case STATE_IMAGE:
		case STATE_FORM:
		case STATE_GRAPH:
			loadGraphicsState();
			break;
		}
		mStrokeColor = null;
		mFillColor = null;
		
		mState = STATE_NONE;
	}

	/**
	 * Must be the last call on the stream: it closes any open BT or q and then closes embedded
	 * font files.
	 */
	public void endContents() {
		loadState();
		closeUsingEmbededFonts();
	}

	/**
	 * Closes the fonts one by one. The first IOException ends the loop and the fonts after it stay
	 * open; the table is cleared in both cases.
	 */
	private void closeUsingEmbededFonts() {
		if (d_2.d) {
			System.out.println("close called!");
		}
		Enumeration em = mUsingEmbededFonts.elements();
		TrueTypeFont font = null;
		try {
			while (em.hasMoreElements()) {
				font = (TrueTypeFont) em.nextElement();
				font.close();
			}
		}
		catch (IOException e) {
			System.err.println("**** FontFile=" + font.fontFileName);
			e.printStackTrace();
		}

		mUsingEmbededFonts.clear();
	}

	private void saveGraphicsState() {
		mPrintStream.println("q");
	}

	/**
	 * Q restores what q saved, so the cached colours and line style become unknown and matrix
	 * tracking returns to identity; the blank line only separates blocks.
	 */
	private void loadGraphicsState() {
		mPrintStream.println("Q");
		mPrintStream.println();

		mFillColor = null;
		mStrokeColor = null;
		mLineStyle = null;

		identityCM();
	}

	public void closePath() {
		mPrintStream.println("h");
	}

	public void strokePath() {
		mPrintStream.println("S");
	}

	public void closeAndStrokePath() {
		mPrintStream.println("s");
	}

	/**
	 * true selects the nonzero winding rule (b), false the even-odd rule (b*).
	 */
	public void fillAndStrokePath(boolean isNoZero) {
		mPrintStream.println("b" + (isNoZero ? "" : "*"));
	}

	public void fillPath() {
		fillPath(true);
	}

	private void fillPathUsingOddEvenRule() {
		fillPath(false);
	}

	/**
	 * true writes f (nonzero winding), false writes f* (even-odd).
	 */
	public void fillPath(boolean isNoZero) {
		mPrintStream.println("f" + (isNoZero ? "" : "*"));
	}

	public Resources getResources() {
		return resources;
	}

	/**
	 * Fits the form uniformly, using the smaller of the two scales. Example: a 200x200 form into a
	 * 100x50 box gives 0.5 and 0.25, so 0.25 is used. It runs inside its own q/Q through
	 * STATE_FORM and leaves the mode at STATE_NONE.
	 */
	private void drawForm(FormXObject form, float x, float y, float width, float height) {
		mBody.add(form);
		resources.addXObject(form);

		saveState(STATE_FORM);

		float formWidth = form.getWidth();
		float formHeight = form.getHeight();

		float x_scale = width / formWidth;
		float y_scale = height / formHeight;
		float scale = x_scale < y_scale ? x_scale : y_scale;

		form.getMTransMatrices().setTranslation(x, y);
		form.getMTransMatrices().setScale(scale, scale);
		mPrintStream.println(form.getMTransMatrices().toString());
		mPrintStream.println(form.getName() + " Do");

		loadState();
	}

	/**
	 * An unnamed image is named "Im" plus one more than the body's object count; for example,
	 * seven objects give Im8. The image's matrix scales by the target width and height, because an
	 * image XObject fills the unit square. The draw sits in its own q/Q and leaves STATE_NONE.
	 */
	private void imageDrawer(ImageXObject image, float x, float y, float width, float height) {

		PdfName imgName = image.getName();
		if (imgName == null) {
			image.setName(new PdfName("Im" + String.valueOf(mBody.size() + 1)));
		}
		else {
			resources.getXObjectDictionary().containsKey(imgName);
		}

		saveState(STATE_IMAGE);

		mBody.add(image);
		resources.addXObject(image);
		resources.useImageC();

		image.getMTransMatrices().setTranslation(x, y);
		image.getMTransMatrices().setScale(width, height);
		mPrintStream.print(image.getMTransMatrices().toString());
		mPrintStream.println(image.getName() + " Do");

		loadState();
	}

	/**
	 * Starts a new subpath with m; every shape below starts this way.
	 */
	public void beginPath(float x, float y) {
		mPrintStream.print(mPdfUtil.formatPrint(x));
		mPrintStream.print(" ");
		mPrintStream.print(mPdfUtil.formatPrint(y));
		mPrintStream.println(" m");
	}

	public void linePath(float x, float y) {
		mPrintStream.print(mPdfUtil.formatPrint(x));
		mPrintStream.print(" ");
		mPrintStream.print(mPdfUtil.formatPrint(y));
		mPrintStream.println(" l");
	}

	/**
	 * Writes a closed rectangle subpath with re, taking the lower-left corner and size.
	 */
	private void rectanglePath(float x, float y, float width, float height) {
		mPrintStream.print(mPdfUtil.formatPrint(x));
		mPrintStream.print(" ");
		mPrintStream.print(mPdfUtil.formatPrint(y));
		mPrintStream.print(" ");
		mPrintStream.print(mPdfUtil.formatPrint(width));
		mPrintStream.print(" ");
		mPrintStream.print(mPdfUtil.formatPrint(height));
		mPrintStream.println(" re");
	}

	/**
	 * Draws six 60-degree Bézier segments of the unit circle around the translated centre, with x
	 * scaled by width and y by height, so both act as radii. The first segment runs from (1, 0) to
	 * (cos 60°, sin 60°). Its first control point keeps x = 1 for a vertical start tangent. The
	 * second lies on the tangent at the end point. Both are chosen so that the curve at t = 1/2
	 * equals the arc midpoint, using B(1/2) = (P0 + 3P1 + 3P2 + P3) / 8. Each loop then rotates
	 * the control points on by 60 degrees.
	 */
	private void ellipsePath(float cx, float cy, float width, float height) {
		translate(cx, cy);

		double x[] = new double[5];
		double y[] = new double[5];
		double alpha = Math.PI / 3;
		double cosAlpha = Math.cos(alpha);
		double sinAlpha = Math.sin(alpha);

		x[1] = 1;
		x[2] = 1;
		y[1] = 0;
		x[4] = cosAlpha;
		y[4] = sinAlpha;
		x[3] = (8 * Math.cos(alpha / 2) - (x[1] + 3 * x[2] + x[4])) / 3;
		y[3] = y[4] - (x[4] - x[3]) / (-Math.tan(alpha));
		y[2] = (8 * Math.sin(alpha / 2) - (y[1] + 3 * y[3] + y[4])) / 3;

		double xx[] = new double[5];
		double yy[] = new double[5];

		beginPath((float) (x[1] * width), (float) (y[1] * height));
		// Six rotations of 60 degrees close the full turn back at the start point.
		for (int k = 0; k < 6; k++) {
			cubicBezierPath((float) (x[2] * width), (float) (y[2] * height), (float) (x[3] * width), (float) (y[3] * height), (float) (x[4] * width), (float) (y[4] * height));
			for (int i = 2; i <= 4; i++) {
				xx[i] = x[i] * cosAlpha - y[i] * sinAlpha;
				yy[i] = x[i] * sinAlpha + y[i] * cosAlpha;
				x[i] = xx[i];
				y[i] = yy[i];
			}
		}
		closePath();
	}

	/**
	 * Same construction as ellipsePath with one radius r on both axes; the translate leaves the
	 * matrix at (cx, cy) until the next setDefaultCoor.
	 */
	private void circlePath(float cx, float cy, float r) {
		translate(cx, cy);
		double alpha = Math.PI / 3;
		double cosAlpha = Math.cos(alpha);
		double sinAlpha = Math.sin(alpha);

		double x[] = new double[5];
		double y[] = new double[5];
		x[1] = 1;
		x[2] = 1;
		y[1] = 0;
		x[4] = cosAlpha;
		y[4] = sinAlpha;
		x[3] = (8 * Math.cos(alpha / 2) - (x[1] + 3 * x[2] + x[4])) / 3;
		y[3] = y[4] - (x[4] - x[3]) / (-Math.tan(alpha));
		y[2] = (8 * Math.sin(alpha / 2) - (y[1] + 3 * y[3] + y[4])) / 3;

		beginPath((float) (x[1] * r), (float) (y[1] * r));

		double xx[] = new double[5];
		double yy[] = new double[5];

		for (int k = 0; k < 6; k++) {
			cubicBezierPath((float) (x[2] * r), (float) (y[2] * r), (float) (x[3] * r), (float) (y[3] * r), (float) (x[4] * r), (float) (y[4] * r));

			for (int i = 2; i <= 4; i++) {
				xx[i] = x[i] * cosAlpha - y[i] * sinAlpha;
				yy[i] = x[i] * sinAlpha + y[i] * cosAlpha;
				x[i] = xx[i];
				y[i] = yy[i];
			}
		}
		closePath();
	}

	/**
	 * Draws an elliptical arc as six equal Bézier segments built like ellipsePath's. Example:
	 * angle 90 gives six segments of 15 degrees each. All four points are first rotated to the
	 * start angle. The y values use r_x times kappa = r_y / r_x, so the y radius is r_y; when both
	 * radii are 0 the ratio is NaN and 1 is used. A closed arc starts at the centre and becomes a
	 * pie slice. A non-positive angle writes nothing and leaves the matrix unchanged.
	 */
	private void arcPath(float cx, float cy, float r_x, float r_y, float start, float angle, boolean isClosed) {

		if (angle <= 0) {
			return;
		}

		translate(cx, cy);
		float width = r_x * 2;
		float height = r_y * 2;
		float div = 6;

		double alpha = Math.PI * angle / 180 / div;
		double cosAlpha = Math.cos(alpha);
		double sinAlpha = Math.sin(alpha);

		double x[] = new double[5];
		double y[] = new double[5];

		x[1] = 1;
		x[2] = 1;
		y[1] = 0;
		x[4] = cosAlpha;
		y[4] = sinAlpha;
		x[3] = (8 * Math.cos(alpha / 2) - (x[1] + 3 * x[2] + x[4])) / 3;
		y[3] = y[4] - (x[4] - x[3]) / (-Math.tan(alpha));
		y[2] = (8 * Math.sin(alpha / 2) - (y[1] + 3 * y[3] + y[4])) / 3;

		double kappa;
		double startAlpha = Math.PI * start / 180;
		double cosStart = Math.cos(startAlpha);
		double sinStart = Math.sin(startAlpha);

		double xx[] = new double[5];
		double yy[] = new double[5];

		// rotate the first segment to the start angle
		for (int i = 1; i <= 4; i++) {
			xx[i] = x[i] * cosStart - y[i] * sinStart;
			yy[i] = x[i] * sinStart + y[i] * cosStart;
			x[i] = xx[i];
			y[i] = yy[i];
		}

		kappa = height / width;
		if (Float.isNaN((float) kappa)) {
			kappa = 1;
		}

		if (isClosed) {
			beginPath(0, 0);
			linePath((float) (x[1] * r_x), (float) (y[1] * r_x) * (float) kappa);
		}
		else {
			beginPath((float) (x[1] * r_x), (float) (y[1] * r_x) * (float) kappa);
		}

		for (int k = 0; k < div; k++) {
			cubicBezierPath((float) (x[2] * r_x), (float) (y[2] * r_x) * (float) kappa, (float) (x[3] * r_x), (float) (y[3] * r_x) * (float) kappa, (float) (x[4] * r_x), (float) (y[4] * r_x)
					* (float) kappa);

			for (int i = 2; i <= 4; i++) {
				xx[i] = x[i] * cosAlpha - y[i] * sinAlpha;
				yy[i] = x[i] * sinAlpha + y[i] * cosAlpha;
				x[i] = xx[i];
				y[i] = yy[i];
			}
		}

		if (isClosed) {
			closePath();
		}
	}

	/**
	 * Takes flat x,y pairs. {0,0, 10,0, 10,10} writes one m and two l operators. Arrays shorter
	 * than 2 or of odd length write nothing.
	 */
	private void arrayPolyPath(float[] pts) {
		if ((pts.length < 2) || (pts.length % 2 != 0)) {
			return;
		}

		beginPath(pts[0], pts[1]);
		for (int i = 2; i < pts.length; i += 2) {
			linePath(pts[i], pts[i + 1]);
		}
	}

	/**
	 * Lists with fewer than two elements write nothing, and elements that are not java.awt.Point
	 * are skipped.
	 */
	private void reflistPath(RefList rl) {
		if (rl.size() < 2) {
			return;
		}

		Object obj = rl.elementAt(0);
		if (obj instanceof Point) {
			Point first = (Point) obj;
			beginPath(first.x, first.y);
		}

		for (int i = 1; i < rl.size(); i++) {
			obj = rl.elementAt(i);
			if (obj instanceof Point) {
				Point point = (Point) obj;
				linePath(point.x, point.y);
			}
		}
	}

	/**
	 * Uses npoints and always starts at point 0; integer coordinates are widened to float.
	 */
	private void polyPath(Polygon polygon) {
		beginPath(polygon.xpoints[0], polygon.ypoints[0]);
		for (int i = 1; i < polygon.npoints; i++) {
			linePath(polygon.xpoints[i], polygon.ypoints[i]);
		}
	}

	/**
	 * Appends a cubic Bézier with two control points and an end point, using the c operator.
	 */
	public void cubicBezierPath(float x1, float y1, float x2, float y2, float x3, float y3) {
		mPrintStream.print(mPdfUtil.formatPrint(x1) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(y1) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(x2) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(y2) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(x3) + " ");
		mPrintStream.print(mPdfUtil.formatPrint(y3) + " ");
		mPrintStream.println("c");
	}

	/**
	 * Returns 0..255 channels in red, green, blue order; a null colour throws
	 * NullPointerException.
	 */
	public int[] color2RGB(Color color) {
		int[] colorset = new int[3];

		colorset[0] = color.getRed();
		colorset[1] = color.getGreen();
		colorset[2] = color.getBlue();

		return colorset;
	}

	public LineStyle getLStyle() {
		return mLineStyle;
	}

	public boolean isFlagCompress() {
		return flagStreamCompress;
	}

	public void setFlagCompress(boolean flagCompress) {
		flagStreamCompress = flagCompress;
	}

	public PdfRect getMediabox() {
		return mediabox;
	}

	/**
	 * Drawing methods follow one pattern. If a graph block is already open, only a changed colour
	 * or style is written. Otherwise a new block opens and both are always written, since
	 * loadState has just cleared the caches. lineShape is cast to LineStyle, so any other type
	 * throws ClassCastException.
	 */
	public void writeLine(float src_x, float src_y, float dest_x, float dest_y, Object lineShape, Color lineColor) {
		setDefaultCoor();
		if (mState == STATE_GRAPH) {
			if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
				setStrokeColor(lineColor);
			}
			if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
				setLStyle((LineStyle) lineShape);
			}
		}
		else {
			saveState(STATE_GRAPH);
			setStrokeColor(lineColor);
			setLStyle((LineStyle) lineShape);
		}

		beginPath(src_x, src_y);
		linePath(dest_x, dest_y);
		strokePath();
	}

	/**
	 * The fill branch uses lineColor as the fill colour and writes no line style; the outline
	 * branch strokes with the given style.
	 */
	public void writeRectangle(float x, float y, float width, float height, Object lineShape, Color lineColor, boolean fillflag) {
		setDefaultCoor();
		if (fillflag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			rectanglePath(x, y, width, height);
			fillPath();
		}
		else {

			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}

			rectanglePath(x, y, width, height);
			strokePath();
		}
	}

	/**
	 * Unlike the line and polygon methods, this one does not reset the matrix itself; arcPath's
	 * translate replaces it. fillFlag also serves as isClosed, so filled arcs become pie slices
	 * while stroked arcs stay open.
	 */
	public void writeArc(float x, float y, float width, float height, float startAngle, float arcAngle, Object lineShape, Color lineColor, boolean fillFlag) {
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			arcPath(x, y, width, height, startAngle, arcAngle, fillFlag);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {

					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			arcPath(x, y, width, height, startAngle, arcAngle, fillFlag);
			strokePath();
		}
	}

	/**
	 * width and height are radii, not the size of a bounding box; the centre is set by translate,
	 * so the matrix is left at (cx, cy).
	 */
	public void writeEllipse(float cx, float cy, float width, float height, Object lineShape, Color lineColor, boolean fillFlag) {
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			ellipsePath(cx, cy, width, height);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			ellipsePath(cx, cy, width, height);
			strokePath();
		}
	}

	/**
	 * The circle is built around (cx, cy) by translate; r scales both axes.
	 */
	public void writeCircle(float cx, float cy, float r, Object lineShape, Color lineColor, boolean fillFlag) {
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			circlePath(cx, cy, r);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			circlePath(cx, cy, r);
			strokePath();
		}
	}

	/**
	 * The outline uses s, so the edge from the last point back to the first is also stroked.
	 */
	public void writePolygon(Polygon pol, Object lineShape, Color lineColor, boolean fillFlag) {
		setDefaultCoor();
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			polyPath(pol);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			polyPath(pol);
			closeAndStrokePath();
		}
	}

	/**
	 * Same as the Polygon version, but the points come from a RefList of Point objects.
	 */
	public void writePolygon(RefList pts, Object lineShape, Color lineColor, boolean fillFlag) {
		setDefaultCoor();
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			reflistPath(pts);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			reflistPath(pts);
			closeAndStrokePath();
		}
	}

	/**
	 * Same as the Polygon version, but the points come from a flat x,y float array.
	 */
	public void writePolygon(float[] pts, Object lineShape, Color lineColor, boolean fillFlag) {
		setDefaultCoor();
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			arrayPolyPath(pts);
			closePath();
			fillPath();
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			arrayPolyPath(pts);
			closeAndStrokePath();
		}
	}

	/**
	 * Open polyline: plain S, so the last point is not joined back to the first.
	 */
	public void writePolyLine(RefList pts, Object lineShape, Color lineColor) {
		setDefaultCoor();
		if (mState == STATE_GRAPH) {
			if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
				setStrokeColor(lineColor);
			}
			if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
				setLStyle((LineStyle) lineShape);
			}
		}
		else {
			saveState(STATE_GRAPH);
			setStrokeColor(lineColor);
			setLStyle((LineStyle) lineShape);
		}
		reflistPath(pts);
		strokePath();
	}

	public void writePolyLine(float[] pts, Object lineShape, Color lineColor) {
		setDefaultCoor();
		if (mState == STATE_GRAPH) {
			if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
				setStrokeColor(lineColor);
			}
			if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
				setLStyle((LineStyle) lineShape);
			}
		}
		else {
			saveState(STATE_GRAPH);
			setStrokeColor(lineColor);
			setLStyle((LineStyle) lineShape);
		}
		arrayPolyPath(pts);
		strokePath();
	}

	/**
	 * The overloads below fill in defaults: plain style, no skew, no rotation, no width fitting,
	 * and no embedding.
	 */
	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter) {
		writeText(text, x, y, fontName, fontSize, fontColor, isCenter, TextObject.PLAIN, 0.f, 0.f);
	}

	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter, int fontStyle) {
		writeText(text, x, y, fontName, fontSize, fontColor, isCenter, fontStyle, 0.f);
	}

	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter, int fontStyle, float fontSkew) {
		writeText(text, x, y, fontName, fontSize, fontColor, isCenter, fontStyle, fontSkew, 0.f);
	}

	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter, int fontStyle, float fontSkew, float angle) {
		writeText(text, x, y, fontName, fontSize, fontColor, isCenter, fontStyle, fontSkew, angle, 0.f, null);
	}

	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter, int fontStyle, float fontSkew, float angle, float width, String widthType) {
		writeText(text, x, y, fontName, fontSize, fontColor, isCenter, fontStyle, fontSkew, angle, width, widthType, false);
	}

	/**
	 * Null or empty text writes nothing. The font and size are set before saveState. If a text
	 * block is already open, Tf appears only when they changed; otherwise beginText forces Tf in
	 * the new block.
	 */
	public void writeText(String text, float x, float y, String fontName, float fontSize, Color fontColor, boolean isCenter, int fontStyle, float fontSkew, float angle, float width,
			String widthType, boolean isEmbededFont) {
		if ((text == null) || (text.length() < 1)) {
			return;
		}

		// Embedding is tried only when requested; if no font file is found, the base font of that
		// name is used instead.
		if (!isEmbededFont || !embedFont(text, fontName)) {
			setFont(fontName, 0);
		}
		setFontSize(fontSize);

		saveState(STATE_TEXT);

		writeUsingFont();

		// Only the stroking render modes need a stroke colour; the fill colour is always set.
		if ((fontStyle == TextObject.BORDER) || (fontStyle == TextObject.BOLD)) {
			setStrokeColor(fontColor);
		}
		setFillColor(fontColor);

		mTextMetrices = new PdfMetrices(PdfMetrices.TEXT_TYPE);
		
		// Restores default Tz and Tc if an earlier string in the same BT block changed them, so
		// each string starts unscaled and unspaced.
		if (mCurrentCharScaling != DEFAULT_CHAR_SCALING) {
			writeCharScaling(DEFAULT_CHAR_SCALING);
		}
		
		if (mCurrentCharSpacing != DEFAULT_CHAR_SPACING) {
			writeCharSpacing(DEFAULT_CHAR_SPACING);
		}

		float drawX = x;
		float drawY = y;

		// stringWidth is in thousandths of the font size. Example: 2000 units at size 10 gives
		// drawWidth 20. A third of the size is the vertical offset used for centring.
		float uWidth = mFont.stringWidth(text);
		float drawWidth = (uWidth * mFont.getSize()) / 1000;

		float uHeight = mFont.getSize();
		float drawHeight = uHeight / 3;

		float startPoint;
		// Fits the text to width. SCALE_X sets Tz to width*100/drawWidth, so 30 over 20 gives 150
		// percent. SPACE_X spreads the gap over length-1 gaps, with a minimum of one: 30 wide,
		// drawWidth 20 and 6 characters give Tc 2. Centring then uses width/2, not the natural
		// width.
		if ((widthType != null) && (width > 0)) {
			if (widthType.equals(SCALE_X)) {
				writeCharScaling(width * 100 / drawWidth);
			}
			else if (widthType.equals(SPACE_X)) {
				int factor = text.length();
				if (factor > 1) {
					factor -= 1;
				}
				float spaceX = (width - drawWidth) / factor;
				writeCharSpacing(spaceX);
			}

			if (isCenter) {
				drawX = x - width / 2.f;
				drawY = y - drawHeight;
			}
			startPoint = width / 2.f;
		}
		else {
			startPoint = drawWidth / 2.f;
			if (isCenter) {
				drawX = x - startPoint;
				drawY = y - drawHeight;
			}
		}

		if (fontSkew != 0.f) {
			mTextMetrices.setSkew(0.f, fontSkew);
		}
		// With centring, the offset (-startPoint, -drawHeight) is rotated by -angle degrees before
		// being added to (x, y), so it follows the rotated text; at angle 0 it reduces to x -
		// startPoint, y - drawHeight.
		if (angle != 0.f) {
			if (isCenter) {
				double fi = -angle * Math.PI / 180;
				double cosAlpha = Math.cos(fi);
				double sinAlpha = Math.sin(fi);
				float spaceY = drawHeight;
				drawX = (float) (x - (startPoint * cosAlpha) + (spaceY * sinAlpha));
				drawY = (float) (y - (startPoint * sinAlpha) - (spaceY * cosAlpha));
			}
			mTextMetrices.setRotation(angle);
		}

		// Tr is written only when the style changes. BOLD and BORDER also set a line width of 3
		// percent of the font size, so size 10 gives 0.3. Any other style value writes mode 0.
		if (fontStyle != mCurrentFontStyle) {
			int renderMode = TextObject.PLAIN;
			if ((fontStyle == TextObject.BOLD) || (fontStyle == TextObject.BORDER)) {
				setLineWidth((fontSize * 0.03f));
				renderMode = fontStyle;
			}
			mPrintStream.println(renderMode + " Tr");
			mCurrentFontStyle = fontStyle;
		}

		drawText(text, drawX, drawY);
	}

	/**
	 * Forces Tf at the start of each block, because the font set in a block does not survive the Q
	 * that may follow it.
	 */
	private void beginText() {
		resources.useText();
		mPrintStream.println("BT");
		isFontChanged = true;
	}

	/**
	 * Resets the trackers so the next text block starts from the defaults that writeText compares
	 * against.
	 */
	private void endText() {
		mPrintStream.println("ET");
		mPrintStream.println();
		mCurrentFontStyle = TextObject.PLAIN;
		mCurrentCharScaling = DEFAULT_CHAR_SCALING;
		mCurrentCharSpacing = DEFAULT_CHAR_SPACING;
	}

	/**
	 * A null font falls back to the default font before Tf is written; the size is printed with
	 * Java's float formatting.
	 */
	private void writeUsingFont() {
		if (getFont() == null) {
			setFont(bjf.DEFAULT_FONT);
		}

		if (isFontChanged) {
			mPrintStream.println(mFont.getName().toString() + " " + mFont.getSize() + " Tf");
			isFontChanged = false;
		}
	}

	private void writeCharSpacing(float charSpacing) {
		mPrintStream.println(mPdfUtil.formatPrint(charSpacing) + " Tc");
		mCurrentCharSpacing = charSpacing;
	}

	private void writeCharScaling(float charScaling) {
		mPrintStream.println(mPdfUtil.formatPrint(charScaling) + " Tz");
		mCurrentCharScaling = charScaling;
	}

	/**
	 * For TrueType fonts, each character is replaced by its glyph id and the ids are then encoded
	 * with the font's encoding. Other fonts encode the text directly. An unsupported encoding
	 * falls back to the platform default bytes. The text matrix carries the position.
	 */
	private void drawText(String text, float dx, float dy) {
		byte[] encodedText = null;

		try {
			if (mFont instanceof TrueTypeFont) {
				Hashtable allChars = ((TrueTypeFont) mFont).getMTrueTypeFile().getCmaps();
				char[] usesChars = new char[text.length()];
				for (int i = 0; i < text.length(); i++) {
					// Each character is replaced by its glyph id from the font's cmap. A character
					// missing from the cmap gets glyph 0, the missing glyph.
					Integer glyph = (Integer) allChars.get(new Integer(text.charAt(i)));
					int charNum = glyph == null ? 0 : glyph.intValue();
					usesChars[i] = (char) charNum;
				}
				encodedText = new String(usesChars, 0, text.length()).getBytes(mFont.getEncoding().getEncodingStr());
			}
			else {
				encodedText = text.getBytes(mFont.getEncoding().getEncodingStr());
			}
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encodedText = text.getBytes();
		}

		if (encodedText == null) {
			return;
		}

		mTextMetrices.setTranslation(dx, dy);

		mPrintStream.print(mTextMetrices.toString());

		// Literal string: positive bytes become three-digit octal escapes, such as 65 written as
		// \101. Zero and bytes of 0x80 and above are written raw.
		if (mFont instanceof TrueTypeFont) {
			mPrintStream.print("(");
			for (int i = 0; i < encodedText.length; i++) {
				if (encodedText[i] > 0) {
					mPrintStream.print(toOctalString(encodedText[i]));
				}
				else {
					mPrintStream.write(encodedText[i]);
				}
			}
			mPrintStream.println(") Tj");
		}
		else {
			// Other fonts use a hex string; byte -1 masks to 255, giving 0x1ff and then "ff", and
			// byte 10 gives "0a".
			mPrintStream.print("<");
			for (int i = 0; i < encodedText.length; i++) {
				// The mask turns the signed byte into 0..255 before it is written as two hex digits.
				int c = 0xff & encodedText[i];
				mPrintStream.print(Integer.toHexString(0x100 | c).substring(1));
			}
			mPrintStream.println("> Tj");
		}
	}

	/**
	 * Pads to three octal digits behind a backslash. Example: 8 gives "10", which is prefixed with
	 * "\0" to form \010; 65 gives \101. The caller passes only 1..127, so at most three digits
	 * occur.
	 */
	private String toOctalString(int c) {
		String r = Integer.toOctalString(c);
		String s = "\\000";
		r = s.substring(0, 4 - r.length()) + r;
		return r;
	}

	/**
	 * Returns false when FontFactory has no file for the name. A newly opened font is named "TTF"
	 * plus the body's object count, and a collection file first selects the face. If the body
	 * already holds a font with the same base font, the new file is closed and the existing font
	 * is reused. That font is not cached here, so the next call repeats the lookup. The used
	 * characters are reset to this text before the font is built.
	 */
	private boolean embedFont(String text, String fontName) {
		TrueTypeFont embedFont = null;

		Object objEmbedFont = mUsingEmbededFonts.get(fontName);
		if (objEmbedFont == null) {
			File file = FontFactory.getFontFile(fontName);
			if (file == null) {
				return false;
			}

			String fileName = file.getAbsolutePath();
			embedFont = new TrueTypeFont(fileName);
			embedFont.setListFontName("TTF" + mBody.size());
			if (embedFont.isTrueTypeCollection()) {
				embedFont.getMTrueTypeFile().checkTTC(fontName);
			}
			embedFont.loadFontDirectory();

			Object objTTF = mBody.getFontCollection().get(embedFont.getBaseFont());
			if (objTTF == null) {
				mUsingEmbededFonts.put(fontName, embedFont);
			}
			else {
				try {
					embedFont.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				embedFont = (TrueTypeFont) objTTF;
			}
		}
		else {
			embedFont = (TrueTypeFont) objEmbedFont;
		}

		embedFont.resetUsedChars(text);
		embedFont.createFont();

		setFont(embedFont);
		return true;
	}

	/**
	 * The rotation is stored in the image's own matrix first; imageDrawer then adds translation
	 * and scale to the same matrix.
	 */
	public void writeImage(ImageXObject imageObj, float dx, float dy, float dwidth, float dheight, float angle) {
		imageObj.getMTransMatrices().setRotation(angle);
		imageDrawer(imageObj, dx, dy, dwidth, dheight);
	}

	public void writeImage(Image image, float dx, float dy, float dwidth, float dheight, float angle) {
		ImageXObject imageObj = new ImageXObject(image);
		writeImage(imageObj, dx, dy, dwidth, dheight, angle);
	}

	/**
	 * Builds an image from an int pixel array of dwidth by dheight and draws it at currwidth by
	 * currheight.
	 */
	public void writeImage(int[] rgb, int dwidth, int dheight, float dx, float dy, float currwidth, float currheight, float angle) {
		ImageXObject imageObj = new ImageXObject(rgb, dwidth, dheight);
		writeImage(imageObj, dx, dy, currwidth, currheight, angle);
	}

	/**
	 * Wraps JPEG bytes of the given pixel size as an image XObject and draws it like any other
	 * image.
	 */
	public void writeJpegImage(byte[] content, int dwidth, int dheight, float dx, float dy, float currwidth, float currheight, float angle) {
		ImageXObjectJpeg imageObj = new ImageXObjectJpeg(content, dwidth, dheight);
		writeImage(imageObj, dx, dy, currwidth, currheight, angle);
	}

	public void writeForm(FormXObject image, float dx, float dy, float dwidth, float dheight) {
		drawForm(image, dx, dy, dwidth, dheight);
	}

	public void writeForm(FormXObject image, float dx, float dy, float dwidth, float dheight, float angle) {
		image.getMTransMatrices().setRotation(angle);
		drawForm(image, dx, dy, dwidth, dheight);
	}

	/**
	 * The border is written into the form itself before it is placed.
	 */
	public void writeForm(FormXObject image, float dx, float dy, float dwidth, float dheight, float angle, float border, Object lineShape, Color lineColor) {
		image.writeBorder(border, (LineStyle) lineShape, lineColor);
		image.getMTransMatrices().setRotation(angle);
		drawForm(image, dx, dy, dwidth, dheight);
	}

	/**
	 * Converts the caller's rectangle in place from the scaled page units to points, because
	 * annotation rectangles are not affected by cm. Passing the same rectangle twice scales it
	 * twice. The annotation is added to the body and referenced from the current page's annotation
	 * array.
	 */
	public void writeLink(String url, PdfRect rect) {
		rect.setLux(rect.getLux() * MM_TO_PT);
		rect.setLuy(rect.getLuy() * MM_TO_PT);
		rect.setRdx(rect.getRdx() * MM_TO_PT);
		rect.setRdy(rect.getRdy() * MM_TO_PT);
		
		PdfIndirectObject obj = new PdfAnnotation(mBody).createURILink(mBody, url, rect);
		mBody.add(obj);
		mBody.getCurrentPage().getAnnotArray().addElement(obj.getReference());
	}

	/**
	 * Same as the other writeLink, with a border width passed through to the link annotation.
	 */
	public void writeLink(String url, PdfRect rect, float border) {
		rect.setLux(rect.getLux() * MM_TO_PT);
		rect.setLuy(rect.getLuy() * MM_TO_PT);
		rect.setRdx(rect.getRdx() * MM_TO_PT);
		rect.setRdy(rect.getRdy() * MM_TO_PT);
		
		PdfIndirectObject obj = new PdfAnnotation(mBody).createLink(mBody, url, rect, border);
		mBody.add(obj);
		mBody.getCurrentPage().getAnnotArray().addElement(obj.getReference());
	}

	/**
	 * Flushes the buffer, the print stream and the output; the first IOException skips the rest.
	 */
	public void flush() {
		try {
			stream.flush();
			mPrintStream.flush();
			streamOut.flush();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the buffer, print stream and output in that order; an IOException is printed and the
	 * remaining closes are skipped.
	 */
	public void close() {
		try {
			stream.close();
			mPrintStream.close();
			streamOut.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only names known to getPattern are accepted; any other throws IllegalArgumentException
	 * before anything is written.
	 */
	private void registerPattern(String patternName) {
		Pattern pattern = getPattern(patternName);
		if (pattern == null) {
			throw new IllegalArgumentException("unknown pattern [" + patternName + "]");
		}
		addPattern(pattern);
	}

	/**
	 * The star pattern is the only name recognised; any other returns null.
	 */
	public Pattern getPattern(String patternName) {
		if (TilingPattern.PATTERN_STAR.equals(patternName)) {
			return getStarPattern();
		}
		return null;
	}

	public Pattern getStarPattern() {
		return TilingPattern.getStarPattern(mBody);
	}

	public void addPattern(Pattern pattern) {
		resources.addPattern(pattern);
	}

	/**
	 * Only names recognised as type-2 shadings are accepted; others throw
	 * IllegalArgumentException.
	 */
	public void registerShading(String shadingName) {
		Shading shading = getShading(shadingName);
		if (shading == null) {
			throw new IllegalArgumentException("unknown shading [" + shadingName + "]");
		}
		addShading(shading);
	}

	public Shading getShading(String shadingName) {
		if (ShadingType2.isType2(shadingName)) {
			return ShadingType2.getDefaultShadingType2(mBody, shadingName);
		}

		return null;
	}

	public void addShading(Shading shading) {
		resources.addShading(shading);
	}

	/**
	 * Switches the fill colour space to Pattern and selects the named pattern with scn. The fill
	 * colour cache is not updated by this, so callers run it inside a fresh q that Q later
	 * discards.
	 */
	private void startPattern(String patternName, Color penColor) {
		mPrintStream.println("/Pattern cs");
		mPrintStream.println("/" + patternName + " scn");
		setStrokeColor(penColor);
		mPrintStream.println(new LineStyle(0.5f));
	}

	/**
	 * B* fills with the even-odd rule and then strokes.
	 */
	private void endPattern() {
		mPrintStream.println("B*");
	}

	/**
	 * W* n sets the even-odd clip without painting the path.
	 */
	public void clipPath() {
		mPrintStream.println("W* n");
	}

	public void shading(String shadingName) {
		mPrintStream.println("/" + shadingName + " sh");
	}

	/**
	 * Each ring is closed separately and filled with the even-odd rule, so a ring inside another
	 * becomes a hole; an outer and inner square give a frame.
	 */
	public void writeGroupPolygon(float[][] pts, Object lineShape, Color lineColor, boolean fillFlag) {
		setDefaultCoor();
		
		if (fillFlag) {
			if (mState == STATE_GRAPH) {
				if ((mFillColor == null) || !mFillColor.equals(lineColor)) {
					setFillColor(lineColor);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setFillColor(lineColor);
			}
			for (int i = 0; i < pts.length; i++) {
				arrayPolyPath(pts[i]);
				closePath();
			}
			fillPathUsingOddEvenRule();
			
		}
		else {
			if (mState == STATE_GRAPH) {
				if ((mStrokeColor == null) || !mStrokeColor.equals(lineColor)) {
					setStrokeColor(lineColor);
				}
				if ((mLineStyle == null) || !mLineStyle.equals(lineShape)) {
					setLStyle((LineStyle) lineShape);
				}
			}
			else {
				saveState(STATE_GRAPH);
				setStrokeColor(lineColor);
				setLStyle((LineStyle) lineShape);
			}
			for (int i = 0; i < pts.length; i++) {
				arrayPolyPath(pts[i]);
				closePath();
			}
			strokePath();
		}
	}

	public void writePatternedPolygon(float[] pts, String patternName) {
		writePatternedGroupPolygon(new float[][] { pts }, patternName);
	}

	/**
	 * Paints a white background first, then closes that graph block and opens a fresh one. A plain
	 * saveState would be a no-op while the mode is still graph. The Pattern colour space set
	 * inside the fresh block is dropped by the final Q. The rings are filled with the pattern and
	 * outlined in black.
	 */
	public void writePatternedGroupPolygon(float[][] pts, String patternName) {
		LineStyle lineShape = new LineStyle();
		lineShape.setLineWidth(0.1f);
		writeGroupPolygon(pts, lineShape, Color.white, true);

		registerPattern(patternName);

		setDefaultCoor();
		loadState();
		saveState(STATE_GRAPH);
		startPattern(patternName, Color.black);
		for (int i = 0; i < pts.length; i++) {
			arrayPolyPath(pts[i]);
			closePath();
		}
		endPattern();
		loadState();
	}

	public void writeShadingPolygon(float[] pts, String shadingName) {
		writeShadingGroupPolygon(new float[][] { pts }, shadingName);
	}

	/**
	 * Registers the shading first, so an unknown name throws before anything is written. While
	 * building the rings it tracks the bounding box of every x,y pair. Example: points spanning x
	 * 10..30 and y 5..15 give the matrix 20 0 0 10 10 5. That cm is written directly, without
	 * tracking, and the closing Q discards it.
	 */
	public void writeShadingGroupPolygon(float[][] pts, String shadingName) {
		setDefaultCoor();
		registerShading(shadingName);

		saveState(STATE_GRAPH);

		float minX = Float.POSITIVE_INFINITY;
		float minY = Float.POSITIVE_INFINITY;
		float maxX = Float.NEGATIVE_INFINITY;
		float maxY = Float.NEGATIVE_INFINITY;

		float x, y;
		for (int i = 0; i < pts.length; i++) {
			arrayPolyPath(pts[i]);
			closePath();

			for (int j = 0; j < pts[i].length; j += 2) {
				x = pts[i][j];
				y = pts[i][j + 1];
				if (x < minX) {
					minX = x;
				}
				if (x > maxX) {
					maxX = x;
				}
				if (y < minY) {
					minY = y;
				}
				if (y > maxY) {
					maxY = y;
				}
			}
		}
		clipPath();
		// map the unit square of the shading onto the bounding box
		writeCurrentTransformationMatrix(maxX - minX, 0f, 0f, maxY - minY, minX, minY);
		shading(shadingName);
		loadState();
	}

	/**
	 * Closes any open block first, so the new clip takes effect from the next saveState; the
	 * rectangle is stored as (dx, dy)-(dx+width, dy+height).
	 */
	public void setClip(float dx, float dy, float width, float height) {
		releaseClip();
		mClipRect = new PdfRect(dx, dy, dx + width, dy + height);
	}

	/**
	 * Traces the rectangle from (lux, luy) around its four corners and clips to it with the
	 * even-odd rule.
	 */
	private void clipRect() {
		if (mClipRect != null) {
			beginPath(mClipRect.getLux(), mClipRect.getLuy());
			linePath(mClipRect.getRdx(), mClipRect.getLuy());
			linePath(mClipRect.getRdx(), mClipRect.getRdy());
			linePath(mClipRect.getLux(), mClipRect.getRdy());
			clipPath();
		}
	}

	/**
	 * loadState must run before the clip is cleared, because in text state it writes the Q for the
	 * clip's q only while mClipRect is still set.
	 */
	public void releaseClip() {
		loadState();
		mClipRect = null;
	}
}
