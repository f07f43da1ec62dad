package option.io.pdfcommon.object;

import java.io.PrintWriter;
import java.io.StringWriter;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.io.PdfOutFile;

/**
 * A generic dictionary object
 */
public class DictObj extends PdfIndirectObject implements DefinedName {
  protected PdfDictionary dict;
  protected Body body;

  /*
   * Constructor
   */
  public DictObj( Body body ){
    this.body = body;
    dict=new PdfDictionary();
  }

  /*
   * Hook for subclasses to refresh the dictionary before it is written.
   */
  public void updateDict(){}

  /**
   * Updates the dictionary, then writes this object to the output file.
   * @param os the output file
   */
  public void write( PdfOutFile os){
    // Subclasses refresh the dictionary here, so this must run before any bytes are written.
    // startObject and endObject bracket the dictionary.
    updateDict();
    startObject( os);
    dict.write( os);
    endObject( os);
  }

  public String toString(){
    // Printing the object also runs updateDict, so toString can change the dictionary as a side
    // effect.
    updateDict();
    StringWriter sw=new StringWriter();
    PrintWriter pw=new PrintWriter(sw);
    pw.println( getObjectNumber()+" "+getGenerationNumber()+" obj");
    pw.println( dict);
    pw.println("endobj");
    return sw.toString();
  }
}
