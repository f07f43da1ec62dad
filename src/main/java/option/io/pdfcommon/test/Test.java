/*
 * Builds a small PDF command script in memory, one command per line, and hands it to
 * PdfCommandParser to write a PDF. The lines are written into an AbstFile buffer, and its data is
 * stored under the "DATA" key of a Hashtable. The font directory is then set, and the parser is
 * built with that table and the current directory as base and target paths, then run with
 * compression off.
 */
package option.io.pdfcommon.test;

import com.kt.io.AbstFile;
import com.kt.util.UtilDate;

import d.d_2;

import java.util.Hashtable;

import option.io.pdfcommon.command.PdfCommandParser;
import option.io.pdfcommon.font.FontFactory;

public class Test {
  /**
   * The output name is built from the current year, month, day, hour, minute and second, so each
   * run names a new file; the time parts are joined by full-width colon characters, not ASCII
   * colons.
   */
  static final String filename = "test"+UtilDate.getYear()+"-"+UtilDate.getMonth()+"-"+UtilDate.getDay()+"_"+UtilDate.getHour()+"："+UtilDate.getMin()+"："+UtilDate.getSec()+".pdf";
  static String text_[] = {
                          "pdfstart",
                          "filestart,"+filename,
                          "pagestart,0",
                          "pagesize,A4,0",
                          "#rect 96,178,145,161,0,0,255,1,0.0242,0,0",
                          "#text #4#147*140*ＭＳ 明朝*4*0*0*0*0*0*0*0*100*spaceX*1",
                          "#text #あいうえお#147*140*ＭＳ 明朝*3.0*0*0*0*0*0*0.0*-0.0*15.0*spaceX*0",
                          "polygon 255,0,255,0,4,91,273,107.5,273,107.5,280,91,280,0.1515,0,0",
                          "polygon 255,0,255,0,4,91,273,107.5,273,107.5,280,91,280,0.1515,0,0",
                          "pageend,0",
                          "fileend,"+filename,
                          "pdfend"
                          };
  /**
   * Commands nest as pdfstart, filestart, pagestart, then pageend, fileend, pdfend; between the
   * two [multiline] markers sits one path block with two closed subpaths, the first with a bezier1
   * corner, followed by fill and stroke settings.
   */
  static String text[] = {
                           "pdfstart",
                           "filestart,"+filename,
                           "pagestart,0",
                           "pagesize,A4,0",
                           "polygon 255,0,255,0,4,91,273,107.5,273,107.5,280,91,280,0.1515,0,0",
                           "polygon 255,0,255,0,4,91,273,107.5,273,107.5,280,91,280,0.1515,0,0",
                           "[multiline]",
                           "path,start",
                           "moveto,100,100",
                           "lineto,120,100",
                           "bezier1,135,100,135,120,120,120",
                           "lineto,100,120",
                           "close",
                           "moveto,105,105",
                           "lineto,125,105",
                           "lineto,125,115",
                           "lineto,105,115",
                           "close",
                           "fill,0,0,0,0",
                           "stroke,255,0,0,1,0,0",
                           "path,end",
                           "[multiline]",
                           "pageend,0",
                           "fileend,"+filename,
                           "pdfend"
                           };
  public static void main(String arg[]) {
    Hashtable hash = new Hashtable();
    String base_path = "./";
    String target_path= "./";
    AbstFile file = new AbstFile();
    file.openNewFileToBuffer("");
    for(int i = 0; i < text.length; i++) {
      // CR LF ends each command, giving one command per line in the buffer.
      file.writeStringToBuffer(text[i]+"\r\n");
    }
    file.closeNewFileToBuffer();
    // The buffer's data is taken only after closeNewFileToBuffer, and this table is what the
    // parser receives in its constructor.
    hash.put("DATA",file.getData());
    d_2.d = true;
    FontFactory.setFontDirectory("C:\\WINNT\\Fonts");
    PdfCommandParser parser = new PdfCommandParser(hash,base_path,target_path);
    parser.setCompressMode(false);
    parser.createPdf();
  }  
}
