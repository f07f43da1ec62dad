/*
 * Reads the OS/2 table fields in file order starting at the table offset, keeping the PANOSE bytes
 * and the cap height public for other font code. Fields beyond the version-0 layout are read only
 * when the version field allows. unitsPerEm must therefore be assigned before loadFontData for the
 * cap-height fallback to mean anything. An IOException stops reading silently.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class OS2Table
  extends TTFTable
{
  int     version;
  short   xAvgCharWidth;
  int     usWeightClass;
  int     usWidthClass;
  short   fsType;
  short   ySubscriptXSize;
  short   ySubscriptYSize;
  short   ySubscriptXOffset;
  short   ySubscriptYOffset;
  short   ySuperscriptXSize;
  short   ySuperscriptYSize;
  short   ySuperscriptXOffset;
  short   ySuperscriptYOffset;
  short   yStrikeoutSize;
  short   yStrikeoutPosition;
  short   sFamilyClass;
  public byte[] panose = new byte[10];
  byte[]  achVendID = new byte[4];
  int     fsSelection;
  int     usFirstCharIndex;
  int     usLastCharIndex;
  short   sTypoAscender;
  short   sTypoDescender;
  short   sTypoLineGap;
  int     usWinAscent;
  int     usWinDescent;
  int     ulCodePageRange1;
  int     ulCodePageRange2;

  public int sCapHeight;
  /**
   * Not read here; the caller sets it, and it feeds only the cap-height fallback.
   */
  public int unitsPerEm;

  public OS2Table()
  {
  }

  public void loadFontData( TrueTypeFontFileReader reader )
  {
    try{
      reader.seek( offset );

      version = reader.readUnsignedShort();
      xAvgCharWidth = reader.readShort();
      usWeightClass = reader.readUnsignedShort();
      usWidthClass = reader.readUnsignedShort();
      fsType = reader.readShort();
      ySubscriptXSize = reader.readShort();
      ySubscriptYSize = reader.readShort();
      ySubscriptXOffset = reader.readShort();
      ySubscriptYOffset = reader.readShort();
      ySuperscriptXSize = reader.readShort();
      ySuperscriptYSize = reader.readShort();
      ySuperscriptXOffset = reader.readShort();
      ySuperscriptYOffset = reader.readShort();
      yStrikeoutSize = reader.readShort();
      yStrikeoutPosition = reader.readShort();
      sFamilyClass = reader.readShort();
      reader.readFully( panose );
      // Skips 16 bytes between the PANOSE bytes and the vendor ID without storing them.
      reader.skipBytes( 16 );
      reader.readFully( achVendID );
      fsSelection = reader.readUnsignedShort();
      usFirstCharIndex = reader.readUnsignedShort();
      usLastCharIndex = reader.readUnsignedShort();
      sTypoAscender = reader.readShort();
      sTypoDescender = reader.readShort();
      sTypoLineGap = reader.readShort();

      usWinAscent = reader.readUnsignedShort();
      usWinDescent = reader.readUnsignedShort();

      // Reset first so a version-0 table reports zero code page ranges.
      ulCodePageRange1 = 0;
      ulCodePageRange2 = 0;
      if( version > 0 ){
        ulCodePageRange1 = reader.readInt();
        ulCodePageRange2 = reader.readInt();
      }

      if( version > 1 ){
        reader.skipBytes( 2 );
        sCapHeight = reader.readShort();
      }else{
        // Estimated as 70% of the em and truncated: unitsPerEm 2048 gives 1433, and an unset
        // unitsPerEm gives 0.
        sCapHeight = (int)( 0.7 * unitsPerEm );
      }
    }catch( IOException exception ){}
  }
}
