/*
 * Wraps a TrueType font file as a PDF Type0 composite font with one CIDFontType2 descendant, built
 * from the glyphs the text actually uses. The file-name constructor opens a reader on the file and
 * hands it to a TrueTypeFile, which does the parsing. loadFontDirectory reads the font name, and
 * resetUsedChars records which characters to cover. createFont then fills the cmap stream, the
 * embedded font file, the descendant font, its width array and the font descriptor from that
 * parsed file. charWidth reads widths from the TrueTypeFile's used-glyph width map, and close
 * releases the file reader.
 */
package option.io.pdfcommon.font;

import java.io.FileNotFoundException;
import java.io.IOException;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

public class TrueTypeFont extends PdfFont {
	private static final String BASE_FONT_PREFIX = "TTF+";
	boolean isEmbed;
	public String fontFileName;
	TrueTypeFile mTrueTypeFile;
	TrueTypeFontFileReader fr;
	CIDFont cf;
	CIDSystemInfo cfInfo;
	FontDescriptor cfd;
	int[] fontbox = new int[4];
	String listFontName;
	PdfName baseFontName;
	private boolean mIsLoaded;
	public TrueTypeFont() {
		// The Java charset name selects big-endian UTF-16 without a byte-order mark, so each char
		// is written as two bytes.
		setEncoding(new Encoding("UnicodeBigUnmarked"));
		cmapStream = new CmapStream();
		embedFontFile = new EmbedFontFile();
	}

	public TrueTypeFont(String fontFileName) {
		this();
		this.fontFileName = fontFileName;
		try {
			// If the file is missing, the exception is only printed and fr stays null; the
			// TrueTypeFile is still built with that null reader, and close then skips it.
			fr = new TrueTypeFontFileReader(this.fontFileName, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mTrueTypeFile = new TrueTypeFile();
		mTrueTypeFile.fr = fr;
		cf = new CIDFont();
		cfInfo = new CIDSystemInfo();
		cfd = new FontDescriptor();		

	}


	public void resetUsedChars(String chars){
		mTrueTypeFile.resetUsedChars(chars);		
	}
	
	private void setBaseFontName(String name){
		// The prefix is prepended to the parsed font name, so a font named "Arial" becomes
		// "TTF+Arial".
		baseFontName = new PdfName(new StringBuffer(BASE_FONT_PREFIX).append(name).toString());		
		setBaseFont(baseFontName);
	}
	
	public void loadFontDirectory(){
		mTrueTypeFile.loadFontDirectory();
		setBaseFontName(mTrueTypeFile.getFontName());
	}

	public void createFont() {
		// Font data is loaded only on the first call. Later calls recompute the used glyphs, cmap,
		// font data and widths, so createFont can be run again after resetUsedChars.
		if(!mIsLoaded){
			mTrueTypeFile.loadFontData();
			mIsLoaded = true;
		}		
		mTrueTypeFile.getUsedGlyphIndexs();
		cmapStream.setCmapStr(mTrueTypeFile.getUsedCmaps());
		embedFontFile.setFontData(mTrueTypeFile.getFontData());
		setBaseFontName(mTrueTypeFile.getFontName());
		fontbox = mTrueTypeFile.getFontBox();
		
		setSubtype(DefinedName.TYPE0);
		// The name comes from listFontName, so setListFontName has to be called before createFont.
		setName(new PdfName(listFontName));
		setDescendantFont(cf);
		setEncoding(getEncoding());

		cf.setSubtype(DefinedName.CIDFONTTYPE2);
		cf.setName(getName());
		cf.setBaseFont(baseFontName);
		cf.setFontDescriptor(cfd);
		cf.setCIDSystemInfo(getEncoding().getMCIDSystemInfo());
		cf.setDW(1000);
		// Identity makes each CID equal its glyph index in the embedded font.
		cf.dict.put(DefinedName.CIDTOGIDMAP, new PdfName("Identity"));
		
		PdfArray array = new PdfArray();
		int[] g = mTrueTypeFile.getUsedGIInt();
		int[] w = mTrueTypeFile.getUsedGWidths();
		// Only widths that differ from the default of 1000 set by setDW are listed, each as "gid
		// [width]". For example, glyph 36 with width 667 adds "36 [667]", while a 1000-wide glyph
		// adds nothing. The g and w arrays are read by the same index.
		for(int i=0; i<g.length; i++){			
			if(w[i] != 1000){
				array.addElement(new StringBuffer(String.valueOf(g[i])).append(" [").append(w[i]).append("]").toString());
			}
		}
		cf.setW(array);

		cfd.setFontName(baseFontName);
		cfd.setAscent(mTrueTypeFile.getAscent());
		cfd.setCapHeight(mTrueTypeFile.getCapHeight());
		cfd.setDescent(mTrueTypeFile.getDescent());
		cfd.setFlags(mTrueTypeFile.getFlags());
		cfd.setFontBBox(new PdfRect(fontbox[0], fontbox[1], fontbox[2], fontbox[3]));
		// The angle is truncated toward zero, so -12.5 becomes -12.
		cfd.setItalicAngle((int)mTrueTypeFile.getItalicAngle());
		cfd.setStemV(mTrueTypeFile.getStemV());
		cfd.setMEmbedFontFile(embedFontFile);
	}

	public TrueTypeFile getMTrueTypeFile() {
		return mTrueTypeFile;
	}

	public void setListFontName(String listFontName) {
		this.listFontName = listFontName;
	}

	public String getListFontName() {
		return listFontName;
	}	

	public int charWidth(char c) {
		// A char the cmap lacks takes glyph 0, which the used glyphs always hold.
		Integer index = new Integer(mTrueTypeFile.glyphIndex(new Integer(c)));
		// The Integer key matches the glyph-index keys of the width map; the result is unboxed to
		// int.
		return (Integer) mTrueTypeFile.getUsedGI_GW().get(index);		
	}
	
	public boolean isTrueTypeCollection() {
		// The match ignores case and may appear anywhere after the first character, so
		// "fonts/a.TTC" is true, while a name that starts with ".ttc" is false.
		if (fontFileName.toLowerCase().indexOf(".ttc") > 0) {
			return true;
		}
		return false;
	}
	
	public void close() throws IOException { 
		if(fr != null){
			fr.close();
		}
	}
}
