/*
 * Keeps a registry of non-embedded Japanese Type0 fonts, keyed by the AWT family name. Each entry
 * links a Type0 font, a CIDFontType2 descendant and a descriptor whose metrics come from AWT line
 * metrics at size 1000. getBaseFont resolves the requested name through AWT, then returns the font
 * registered for that family or creates and registers a new one.
 */
package option.io.pdfcommon.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.util.Hashtable;
import java.util.Vector;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

/**
 * フォントを埋め込まないベースフォント：フォント名と名称のセット：
 */
public class BaseJapanNoEmbedFont implements DefinedName {
	private Vector baseFontNames = new Vector();
	private Hashtable definedFonts = new Hashtable();
	private Encoding mEncoding = new Encoding("MS932");
	private int style = java.awt.Font.PLAIN;

	/**
	 * Field initializers run in declaration order, so the list, the encoding and the style are
	 * already set here. The list is still empty, so the id passed is -1 and the font is named
	 * "JF-1".
	 */
	public PdfFont DEFAULT_FONT = makePdfFont("MS Gothic"
			, baseFontNames.size() - 1
			, style);

	public BaseJapanNoEmbedFont() {
		super();

		//日本語フォントをセットする
		for (int i = 0; i < baseFontNames.size(); i++) {
			String baseFontName = (String) baseFontNames.elementAt(i);
			PdfFont pdfFont = makePdfFont(baseFontName, i, style);
			definedFonts.put(baseFontName, pdfFont);
		}

	}

	/**
	 * 定義済みのフォントを取得する。無ければ null。
	 *
	 * @param mFontName
	 * @return
	 */
	public PdfFont getDefinedFont(String mFontName) {
		PdfFont rtn = null;
		Object obj = definedFonts.get(mFontName);
		if ((obj != null) && (obj instanceof PdfFont)) {
			rtn = (PdfFont) obj;
		}
		return rtn;
	}

	/**
	 * 異常な名前でもなんとか格好のつくフォントにする。<br>
	 * 未定義のフォントなら新たに作成して登録する。
	 *
	 * @param mFontName
	 * @return
	 */
	public PdfFont getBaseFont(String mFontName) {
		// Only the AWT family of the requested name is used as the key, so different requested
		// names that resolve to the same family share one registered font.
		Font fnt = new Font(mFontName, style, 1000);
		PdfFont rtn = getDefinedFont(fnt.getFamily());

		if (rtn == null) {
			// The id is the list size before the name is added, so the first font created here is
			// JF0 and the next is JF1.
			rtn = makePdfFont(fnt.getFamily(), baseFontNames.size(), style);
			definedFonts.put(fnt.getFamily(), rtn);
			baseFontNames.add(fnt.getFamily());

		}

		if (rtn == null) {
			rtn = DEFAULT_FONT;
		}

		return rtn;
	}

	/**
	 * @param mFontName
	 * @param mID
	 * @return
	 */
	private PdfFont makePdfFont(String mFontName, int mID, int fntStyle) {
		//java標準フォントの情報を取得する
		Font fnt = new Font(mFontName, fntStyle, 1000);
		//日本語
		LineMetrics lm = fnt.getLineMetrics("日本語", new FontRenderContext(new AffineTransform(), false, false));

		PdfFont pFnt = new PdfFont();
		CIDFont mCIDFont = new CIDFont();
		FontDescriptor mFontDesc = new FontDescriptor();
		// Spaces are removed for the PDF name, so "MS Gothic" becomes "MSGothic".
		PdfName mBaseFont = new PdfName(fnt.getFamily().replaceAll(" ", ""));

		pFnt.setSubtype(TYPE0);
		pFnt.setName(new PdfName("JF" + mID));
		pFnt.setBaseFont(mBaseFont);
		pFnt.setDescendantFont(mCIDFont);
		pFnt.setFontDescriptor(mFontDesc);
		pFnt.setEncoding(mEncoding);
		pFnt.setFontDescriptor(mFontDesc);

		mCIDFont.setSubtype(CIDFONTTYPE2);
		mCIDFont.setName(pFnt.getName());
		mCIDFont.setBaseFont(mBaseFont);
		mCIDFont.setFontDescriptor(mFontDesc);
		CIDSystemInfo cidinfo = new CIDSystemInfo();
		mCIDFont.setCIDSystemInfo(cidinfo);
		mCIDFont.setDW(1000);
		PdfArray wArray = new PdfArray();
		// In the W array's range form, CIDs 231 through 389 each get width 600. Other CIDs fall
		// back to the DW of 1000.
		wArray.addElement("231 389 600");
		mCIDFont.setW(wArray);

		mFontDesc.setFontName(mBaseFont);
		// Line metrics are floats and are truncated to int here. CapHeight is taken as ascent plus
		// leading.
		mFontDesc.setAscent((int) lm.getAscent());
		mFontDesc.setCapHeight((int) (lm.getAscent() + lm.getLeading()));
		// Descent is negated so that it is written as a value below the baseline.
		mFontDesc.setDescent(-(int) lm.getDescent());
		mFontDesc.setFlags(0);
		mFontDesc.setFontBBox(new PdfRect(0f, 0f, 0f, 0f));

		return pFnt;
	}

}
