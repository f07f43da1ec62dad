/*
 * Holds every argument of one text command and replays them through the thirteen-argument
 * Contents.writeText each time draw runs, whichever constructor built it. Each shorter constructor
 * delegates to the next longer one, so every field is finally assigned by the thirteen-argument
 * constructor.
 */
package option.io.pdfcommon.path;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

/**
 * A text command. Fields a shorter constructor leaves out keep the defaults that Contents.writeText
 * uses for its shorter overloads, and mParamCount records how many arguments the text was built
 * with.
 */
public class PathText implements Path {
	protected String mText;
	protected float mX;
	protected float mY;
	protected String mFontName;
	protected float mFontSize;
	protected Color mColor;
	protected boolean mCenter;
	protected int mStyle;
	protected float mSkew;
	protected float mRotate;
	protected float mWidth;
	protected String mType;
	protected boolean mEmbed;
	protected int mParamCount;


	/**
	 * The chain runs 7 to 8 to 10 to 12 to 13 arguments, and each constructor sets mParamCount
	 * after its delegate returns, so the outermost one wins: this one leaves 7, with style 0, skew
	 * and rotate 0, width 0, type null and embed false.
	 */
	public PathText(String text , float x , float y , String fontName , float fontSize , Color color ,
			boolean center) {
		this(text, x, y, fontName, fontSize, color, center, 0);
		mParamCount = 7;
	}


	public PathText(String text , float x , float y , String fontName , float fontSize , Color color ,
			boolean center , int style) {
		this(text, x, y, fontName, fontSize, color, center, style, 0.f, 0.f);
		mParamCount = 8;
	}


	public PathText(String text , float x , float y , String fontName , float fontSize , Color color ,
			boolean center , int style , float skew , float rotate) {
		this(text, x, y, fontName, fontSize, color, center, style, skew, rotate, 0.f, null);
		mParamCount = 10;
	}


	public PathText(String text , float x , float y , String fontName , float fontSize , Color color ,
			boolean center , int style , float skew , float rotate , float width , String type) {
		this(text, x, y, fontName, fontSize, color, center, style, skew, rotate, width, type, false);
		mParamCount = 12;
	}


	public PathText(String text , float x , float y , String fontName , float fontSize , Color color ,
			boolean center , int style , float skew , float rotate , float width , String type ,
			boolean embed) {
		mText = text;
		mX = x;
		mY = y;
		mFontName = fontName;
		mFontSize = fontSize;
		mColor = color;
		mCenter = center;
		mStyle = style;
		mSkew = skew;
		mRotate = rotate;
		mWidth = width;
		mType = type;
		mEmbed = embed;
		mParamCount = 13;
	}


	/**
	 * All thirteen fields go to writeText whatever mParamCount holds.
	 */
	public boolean draw(Contents contents) {
		contents.writeText(mText, mX, mY, mFontName, mFontSize, mColor, mCenter, mStyle, mSkew,
				mRotate, mWidth, mType, mEmbed);
		return true;
	}


	/**
	 * Text ignores pattern and shading requests.
	 */
	public void setPattern(String pattern) {}


	public void setShading(String pattern) {}
}
