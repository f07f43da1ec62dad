/*
 * Reads the italic angle and fixed-pitch flag from the post table, skipping its 4-byte version and
 * the 4 bytes after the angle; errors are printed, not thrown.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class PostTable extends TTFTable
{
  public float italicAngle;
  int          isFixedPitch;

  public PostTable()
  {
    tableName = "post";
  }

  public void loadFontData( TrueTypeFontFileReader r )
  {
    try{
      r.seek( offset );
      r.skipBytes( 4 );
      italicAngle = r.readFixed();
      r.skipBytes( 4 );
      isFixedPitch = (int) r.readUInt32();
    }catch( IOException e ){
      e.printStackTrace();
    }
  }
}
