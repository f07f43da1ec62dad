/*
 * Byte buffer that callers fill through its PrintStream. write then copies it into a PdfOutFile
 * between the "stream" and "endstream" keywords.
 */
package option.io.pdfcommon.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class PdfStream extends ByteArrayOutputStream
{
    private PrintStream    ps;

    public PdfStream()
    {
        super();
        ps = new PrintStream(this);
    }

    public PrintStream getPrintStream()
    {
        return ps;
    }

    public void write(PdfOutFile out)
    {
        // The keywords end with println's platform line separator, not LN, and the buffered bytes
        // are copied unchanged between them.
        PrintStream ps1 = out.getPrintStream();
        ps1.println("stream");
        try
        {
            ps1.write(toByteArray());
        } catch(IOException ex)
        {
            ex.printStackTrace();
        }
        ps1.println("endstream");
    }
}
