/*
 * Keeps one shared cache of parsed Format objects, keyed by the path string they were loaded from.
 * getFormat scans the cache, and only on a miss reads the file through PdfFormatReader, caching
 * any non-null result. dispose empties the cache and drops the instance, so the next getInstance
 * call starts with an empty cache.
 */
package option.io.pdfcommon.command;

import d.d_2;

import java.util.Vector;

import option.io.pdfcommon.path.Format;

// 한번 만들어진패턴파일은 객체를 유지하고 있다..
public class PdfFormatFactory
{
    private Vector mFormats;
    private static PdfFormatFactory mInstance;
    private PdfFormatFactory()
    {
        mFormats = new Vector();
    }
    public static PdfFormatFactory getInstance()
    {
        if (mInstance == null)
            mInstance = new PdfFormatFactory();
        return mInstance;
    }
    public synchronized void dispose()
    {
        mFormats.removeAllElements();
        mFormats = null;
        mInstance = null;
    }
    public synchronized Format getFormat(String formPath)
    {
        for (int i = 0; i < mFormats.size(); i ++)
        {
            Format format = (Format)mFormats.elementAt(i);
            // Compares against the exact path string given when the Format was loaded, so two
            // different spellings of one file are cached separately.
            if (format.getAbsolutePath().equals(formPath))
            {
                return format;
            }
        }
        
        Format format = createFormat(formPath);
        // Failed reads are not cached, so a later request for the same path tries the file again.
        if (format != null)
            mFormats.addElement(format);
        
        return format;
    }
    private Format createFormat(String formPath)
    {
        if (d_2.d)
            System.out.println(new StringBuffer()
                               .append("PDF Format created [")
                               .append(formPath).append("]").toString());
        PdfFormatReader reader = new PdfFormatReader(formPath);
        if (reader.canRead())
        {
            Format form = reader.getFormat();
            return form;
        }
        return null;
    }
}
