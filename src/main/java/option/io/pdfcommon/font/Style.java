/*
 * A PDF dictionary whose only setter stores a Panose object under the PANOSE key.
 */
package option.io.pdfcommon.font;

import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfDictionary;

public class Style extends PdfDictionary implements DefinedName
{
  public Style()
  {
  }

  public void setPanose( Panose panose )
  {
    put( PANOSE, panose );
  }
}
