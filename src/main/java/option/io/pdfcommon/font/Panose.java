/*
 * Holds a PANOSE identifier as text, built from raw bytes by hex-encoding them, and prints it
 * wrapped in angle brackets.
 */
package option.io.pdfcommon.font;

public class Panose
{
  private String mId;

  public Panose( String id )
  {
    setId( id );
  }

  public Panose( byte[] id )
  {
    setId( id );
  }

  public void setId( String id )
  {
    mId = id;
  }

  public void setId( byte[] id )
  {
    setId( toPanoseString( id ));
  }

  private String toPanoseString( byte[] bts )
  {
    StringBuffer bf = new StringBuffer();
    for( int i = 0; i < bts.length; i++ ){
      // No zero padding: bytes 0x02, 0x0B become "2b".
      bf.append( Integer.toHexString( bts[i] & 0xff ));
    }
    return( bf.toString() );
  }

  public String toString()
  {
    return( new StringBuffer("< ").append( mId ).append(" >").toString() );
  }
}
