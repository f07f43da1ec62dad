/*
 * Builds a PDF font object in which setters store entries straight into one dictionary. References
 * to the font descriptor, descendant CID fonts, the ToUnicode CMap and the embedded font file are
 * kept in fields and added to the dictionary only when write or toString runs. Text widths are
 * estimated from AWT font metrics of the base font. Equality and hashing use only the font name,
 * so setName must be called before either is used.
 */
package option.io.pdfcommon.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfIndirectObject;
import option.io.pdfcommon.object.PdfName;
import option.io.pdfcommon.util.PdfRect;

/**
 * フォント用
 */
public class PdfFont extends PdfIndirectObject implements DefinedName
{
  /**
   * Default point size, used until setSize is called.
   */
  public static final float DEFAULT_FONT_SIZE = 12.0f;
  public static final int DEFAULT_CID_WIDTH = 600;

  /**
   * Shared by the setters, toString and write; its contents are what gets written.
   */
  protected PdfDictionary dict = new PdfDictionary();
  private FontDescriptor fontDescriptor = null;
  private Encoding encoding = new Encoding( "MS932" );
  private Vector descendantFontList = new Vector();
  /**
   * Kept only for callers; it never enters the dictionary.
   */
  private float size = DEFAULT_FONT_SIZE;

  CmapStream cmapStream = null;

  EmbedFontFile embedFontFile = null;

  public PdfFont()
  {
    dict.put( TYPE, FONT );
  }

  public void setSubtype( PdfName subtype )
  {
    dict.put( SUBTYPE, subtype );
  }

  public void setName( PdfName name )
  {
    dict.put( FONTNAME, name );
  }

  public void setBaseFont( PdfName baseFont )
  {
    dict.put( BASEFONT, baseFont );
  }

  public void setFontBBox( PdfRect rect )
  {
    dict.put( FONTBBOX, rect );
  }

  public void setFontMatrix( PdfArray matrix )
  {
    dict.put( FONTMATRIX, matrix );
  }

  /**
   * A null encoding falls back to MS932, and a dictionary-type encoding also supplies CharProcs
   * and sets Widths from its own widths.
   */
  public void setEncoding( Encoding encoding )
  {
    this.encoding = encoding;
    if( this.encoding == null ){
       this.encoding = new Encoding( "MS932" );
    }

    switch( this.encoding.getEncodingDataType() ){
      case Encoding.ENCODING_NAME_TYPE:
        dict.put( ENCODING, this.encoding.getEncodingPdfName() );
        break;

      case Encoding.ENCODING_DICTIONARY_TYPE:
        dict.put( ENCODING, this.encoding.getEncodingDict() );

        dict.put( CHARPROCS, this.encoding.getCharProcs() );
        setWidths( this.encoding.getWidths() );
        break;

      default:
        dict.put( ENCODING, this.encoding.getEncodingPdfName() );
        break;
    }
  }

  public void setFirstChar( int firstChar )
  {
    dict.put( FIRSTCHAR, new Integer( firstChar ) );
  }

  public void setLastChar( int lastChar )
  {
    dict.put( LASTCHAR, new Integer( lastChar ));
  }

  public void setWidths( PdfArray widths )
  {
    dict.put( WIDTHS, widths );
  }

  public void setFontDescriptor( FontDescriptor fontDescriptor )
  {
    this.fontDescriptor = fontDescriptor;
  }

  public void setSize( float size )
  {
    this.size = size;
  }

  public void setDescendantFont( CIDFont descendantFont )
  {
    // Fonts are appended in call order; repeats are removed only at output.
    descendantFontList.addElement( descendantFont );
  }

  public PdfName getSubtype()
  {
    return( (PdfName)dict.get( SUBTYPE ) );
  }

  public PdfName getName()
  {
    return( (PdfName)dict.get( FONTNAME ) );
  }

  public PdfName getBaseFont()
  {
    return( (PdfName)dict.get( BASEFONT ) );
  }

  /**
   * Unboxes the stored Integer, so calling this before setFirstChar throws NullPointerException.
   */
  public int getFirstChar()
  {
    return( ( (Integer)dict.get( FIRSTCHAR ) ).intValue() );
  }

  public int getLastChar()
  {
    return( ( (Integer)dict.get( LASTCHAR ) ).intValue() );
  }

  public PdfArray getWidths()
  {
    return( (PdfArray)dict.get( WIDTHS ) );
  }

  public FontDescriptor getFontDescriptor()
  {
    return( fontDescriptor );
  }

  public PdfName getEncodingName()
  {
    return( (PdfName)dict.get( ENCODING ) );
  }

  public Encoding getEncoding()
  {
    return( encoding );
  }

  public float getSize()
  {
    return( size );
  }

  public Vector getDescendantFonts()
  {
    return( descendantFontList );
  }

  public void setCmapStream( CmapStream cmapStream )
  {
    this.cmapStream = cmapStream;
  }

  public CmapStream getCmapStream()
  {
    return( cmapStream );
  }

  public void setEmbedFontFile( EmbedFontFile embedFontFile )
  {
    this.embedFontFile = embedFontFile;
  }

  public EmbedFontFile getEmbedFontFile()
  {
    return( embedFontFile );
  }

  /**
   * Adds the descriptor and descendant references to the dictionary as a side effect, but not
   * ToUnicode or FontFile2, which only write links.
   */
  public String toString()
  {
    if( fontDescriptor != null ){
      dict.put( FONTDESCRIPTOR, fontDescriptor.getReference() );
    }

    if( this.containDescendantFont() ){
      dict.put( DESCENDANTFONTS, getDescendantFontReferences() );
    }

    StringWriter out = new StringWriter();
    PrintWriter writer = new PrintWriter( out );

    writer.println( new StringBuffer( String.valueOf( super.getObjectNumber() )).append(" ").append(super.getGenerationNumber()).append( " obj" ).toString() );
    writer.println( dict );
    writer.println( "endobj" );

    return( out.toString() );
  }

  public boolean equals( Object object )
  {
    if( this == object ){
      return( true );
    }

    if( object == null || getClass() != object.getClass() ){
      return( false );
    }

    PdfFont font = (PdfFont)object;

    // Throws NullPointerException when this font has no name set.
    if( !getName().equals( font.getName() ) ){
      return( false );
    }

    return( true );
  }

  public int hashCode()
  {
    return( this.getName().hashCode() );
  }

  /**
   * Sums charWidth per character in thousandths of an em: "aあ" gives 600 + 1000 = 1600 when the
   * second glyph measures over 800.
   */
  public int stringWidth( String s )
  {
    char[] c = s.toCharArray();
    int width = 0;

    for( int i = 0; i < c.length; i++ ){
      width += charWidth( c[i] );
    }

    return(width);
  }

  /** Wide glyphs count as 1000, all others as the default CID width. */
  public int charWidth( char c )
  {
    // Measured at size 1000, so 800 means a glyph wider than four fifths of the em.
    FontMetrics metrics = getFontMetrics();
    return(
      ( ( metrics.charWidth( c ) > 800) )? 1000: DEFAULT_CID_WIDTH );

  }

  /**
   * Cached per base font name and rebuilt only when getBaseFont returns a different name.
   */
  private Font mFont;
  private FontMetrics mMetrics;

  private FontMetrics getFontMetrics()
  {
    // Needs setBaseFont first; a missing entry throws here.
    String fontName = getBaseFont().getName();
    if( mFont == null || !( mFont.getName().equals( fontName )) ){
      mFont = new Font( fontName, Font.PLAIN, 1000 );
      mMetrics = ( Toolkit.getDefaultToolkit() ).getFontMetrics( mFont );
    }
    return( mMetrics );
  }


  /**
   * Always 0, whatever the font.
   */
  public int getAscent()
  {
    return( 0 );
  }

  public int getDescent()
  {
    return( 0 );
  }

  private boolean containDescendantFont()
  {
    if( descendantFontList.size() > 0 ){
      return( true );
    }
    return( false );
  }

  /**
   * Drops repeated references using a map of those already seen, keeping first-occurrence order:
   * references A, B, A yield [A, B].
   */
  private PdfArray getDescendantFontReferences()
  {
    Map rfMap = new HashMap();
    PdfArray array = new PdfArray();
    String rf;

    for( int i = 0, size = descendantFontList.size(); i< size; i++ ){
      rf = ( (CIDFont)descendantFontList.elementAt( i ) ).getReference();

      if( rfMap.get( rf ) == null ){
        rfMap.put( rf, "" );
        array.addElement( rf );
      }
    }
    return( array );
  }

  /**
   * 出力
   * @param out PdfOutFile PDFデータ出力クラス
   */
  public void write( PdfOutFile out )
  {
    // Links the embedded font file into the descriptor only when a descriptor exists. The font
    // dictionary itself gets references to the descriptor, descendants and CMap before being
    // written.
    if( fontDescriptor != null ){
      dict.put( FONTDESCRIPTOR, fontDescriptor.getReference() );

      if( embedFontFile != null ){
        fontDescriptor.setFontfile2( embedFontFile.getReference() );
      }
    }

    if( this.containDescendantFont() ){
      dict.put( DESCENDANTFONTS, getDescendantFontReferences() );
    }

    if( cmapStream != null ){
      dict.put( TOUNICODE, cmapStream.getReference() );
    }

    // The dictionary is written between the object header and footer, so all entries must be in
    // place before this call.
    startObject( out );
    dict.write( out );
    endObject( out );
  }
}
