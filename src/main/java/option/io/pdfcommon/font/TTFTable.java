/*
 * Base for TrueType tables located by offset and length, each loading itself from a reader.
 */
package option.io.pdfcommon.font;

public abstract class TTFTable
{
  public String tableName;
  public long  checkSum ;
  public long  offset   ;
  public int   length   ;

  public abstract void loadFontData( TrueTypeFontFileReader r );

  /**
   * Scales font units to thousandths of an em, truncating toward zero: 1024 of 2048 gives 500, and
   * -1024 gives -500.
   */
  public int changeTTF2PdfUnit( int sValue, int unitPerEm )
  {
    int aValue;

    if( sValue < 0 ){
      long surplusNum = sValue % unitPerEm;
      long a = surplusNum == 0 ? 0 : surplusNum / ( 1000 * surplusNum );
      aValue = - ( ( ( -1000 * sValue )/unitPerEm ) - (int)a );
    }else{
      aValue = (sValue/unitPerEm)*1000 + ((sValue%unitPerEm)*1000)/unitPerEm;
    }
    return( aValue );
  }

}
