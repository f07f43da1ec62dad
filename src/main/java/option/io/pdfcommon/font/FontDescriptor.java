/*
 * Builds a PDF font descriptor as an indirect object. The constructor seeds a dictionary with its
 * Type entry, each setter stores one entry, and write emits the object. When an embedded font file
 * is attached, write links it under FontFile2 just before output, so that reference replaces any
 * value given to setFontfile2. Two descriptors are equal when their font names match, and only
 * setFontName records the name in its field.
 */
package option.io.pdfcommon.font;

import java.io.PrintWriter;
import java.io.StringWriter;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfIndirectObject;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

public class FontDescriptor extends PdfIndirectObject
    implements DefinedName
{

    private PdfDictionary dict;
    private PdfName fontName;
    private EmbedFontFile mEmbedFontFile;

    public FontDescriptor()
    {
        dict = new PdfDictionary();
        dict.put(TYPE, FONTDESCRIPTOR);
    }

    /**
     * Renders the object header, the dictionary and endobj as text lines; unlike write, it does
     * not add the embedded font reference.
     */
    public String toString()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println(new StringBuffer(String.valueOf(super.getObjectNumber())).append(" ").append(super.getGenerationNumber()).append(" obj").toString());
        pw.println(dict);
        pw.println("endobj");
        return sw.toString();
    }

    public void write(PdfOutFile file)
    {
		if(mEmbedFontFile != null){
			dict.put(DefinedName.FONTFILE2,mEmbedFontFile.getReference());
		}
        startObject(file);
        dict.write(file);
        endObject(file);
    }

    public void setAscent(int value)
    {
        dict.put(ASCENT, new Integer(value));
    }

    public int getAscent()
    {
    	// Unboxes the stored entry, so it expects setAscent to have stored an Integer first.
    	return (Integer)dict.get(ASCENT);
    }

    public void setCapHeight(int value)
    {
        dict.put(CAPHEIGHT, new Integer(value));
    }

    public void setDescent(int value)
    {
        dict.put(DESCENT, new Integer(value));
    }

    public int getDescent()
    {
    	// Like getAscent, it expects setDescent to have run first.
    	return (Integer)dict.get(DESCENT);
    }

    public void setFlags(int flags)
    {
        dict.put(FLAGS, new Integer(flags));
    }

    public void setFontBBox(PdfRect rect)
    {
        dict.put(FONTBBOX, rect);
    }

    public void setFontName(PdfName fontName)
    {
        this.fontName = fontName;
        dict.put(FONTNAME, fontName);
    }

    public void setItalicAngle(int value)
    {
        dict.put(ITALICANGLE, new Integer(value));
    }

    public void setStemV(int value)
    {
        dict.put(STEMV, new Integer(value));
    }

    public void setAvgWidth(int value)
    {
        dict.put(AVGWIDTH, new Integer(value));
    }

    public void setLeading(int value)
    {
        dict.put(LEADING, new Integer(value));
    }

    public void setMaxWidth(int value)
    {
        dict.put(MAXWIDTH, new Integer(value));
    }

    public void setMissingWidth(int value)
    {
        dict.put(MISSINGWIDTH, new Integer(value));
    }

    public void setStemH(int value)
    {
        dict.put(STEMH, new Integer(value));
    }

    public void setXHeight(int value)
    {
        dict.put(XHEIGHT, new Integer(value));
    }

    public void setCharSet(String str)
    {
        // Wraps the text in parentheses so that it is written as a PDF literal string.
        dict.put(CHARSET, (new StringBuffer("(")).append(str).append(")").toString());
    }

    public void setStyle(Style style)
    {
        dict.put(STYLE, style);
    }

    public void setLang(PdfName pdfname)
    {
        dict.put(LANG, pdfname);
    }

	public void setFontfile2(String file){
		dict.put(FONTFILE2,file);
	}

    /**
     * Compares only font names, so descriptors that differ in other entries are equal; it calls
     * getFontName on this, so setFontName must have run first.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        FontDescriptor other = (FontDescriptor)obj;
        return getFontName().equals(other.getFontName());
    }

    /**
     * Hashes the font name alone to stay consistent with equals.
     */
    public int hashCode()
    {
        return getFontName().hashCode();
    }

    public PdfName getFontName()
    {
        return fontName;
    }

	public EmbedFontFile getMEmbedFontFile()
   	{
   		return mEmbedFontFile;
   	}

   	public void setMEmbedFontFile(EmbedFontFile fontFile)
   	{
   		mEmbedFontFile = fontFile;
   	}

}
