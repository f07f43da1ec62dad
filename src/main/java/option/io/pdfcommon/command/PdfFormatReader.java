/*
 * Loads a form file into memory when constructed and turns its lines into Paths when asked. The
 * constructor buffers the file through AbstFile, records whether that worked, and prepares a
 * Format named after the file minus its extension, keyed by the given path. getFormat parses each
 * buffered line with a PdfFormatParser rooted at the file's directory and adds every non-null
 * Path. Any exception ends parsing and returns null.
 */
package option.io.pdfcommon.command;

import com.kt.io.AbstFile;

import java.awt.Panel;
import java.io.File;

import option.io.pdfcommon.path.Format;
import option.io.pdfcommon.path.Path;

public class PdfFormatReader
{
    private AbstFile mData;
    private boolean mCanRead;
    private Format mFormat;
    private String mBase;
    
    public PdfFormatReader(String filePath)
    {
        mData = new AbstFile();
        mCanRead = mData.InputStreamToBuffer(new File(filePath));
        
        if(canRead())
        {
            mBase = mData.getParent();
            String fileName = mData.getName();
            // The name is cut at its last dot, so "form.txt" gives "form"; a name with no dot is
            // used whole.
            int seq = fileName.lastIndexOf(".");
            if (seq < 0)
                seq = fileName.length();
            
            
            mFormat = new Format(fileName.substring(0,seq), filePath);
        }
    }
    public boolean canRead()
    {
        return mCanRead;
    }
    
    public Format getFormat()
    {
    	if(canRead() == false)
            return null;
    	
        // A new Panel serves as the Component for any images the parser loads.
        PdfFormatParser parser = new PdfFormatParser(mBase, new Panel());
        // each call parses into a new Format, so a second call does not add the paths twice
        mFormat = new Format(mFormat.getFormatName(), mFormat.getAbsolutePath());
    	mData.openReadFileFromBuffer();
        
        try
        {
        	while (mData.ready())
            {
                Path path = parser.parseDrawCommand(mData.readLineFromBuffer());
                if (path != null)
                    mFormat.add(path);
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	return null;
        }
        finally
        {
        	// The buffer is closed in finally, so it is released even when parsing fails.
        	mData.closeReadFileFromBuffer();
        }
        return mFormat;
    }
}
