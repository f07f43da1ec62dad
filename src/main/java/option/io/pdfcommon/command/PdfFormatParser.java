/*
 * Extends the draw-command parser with form commands: a date text, text and image item attributes,
 * and a page size, falling back to the base parser for every other type. A date command is
 * rewritten as a text command with today's date filled in, then parsed by createText. Image
 * commands take their file names relative to mBase and load pixels through PdfCommandImage with
 * the stored Component.
 */
package option.io.pdfcommon.command;

import java.awt.Component;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import option.io.pdfcommon.path.FormatAttribute;
import option.io.pdfcommon.path.ItemImageAttribute;
import option.io.pdfcommon.path.ItemTextAttribute;
import option.io.pdfcommon.path.Path;
import option.io.pdfcommon.path.PathImage;
import option.io.pdfcommon.path.PathText;

public class PdfFormatParser extends PdfDrawCommandParser
{
    /**
     * Handed to each PdfCommandImage that getImage creates.
     */
    protected Component mComponent;
    
    public PdfFormatParser(String base, Component component)
    {
        super(base);
        mComponent = component;
    }
    /**
     * Form commands are checked first, so these types never reach the base parser's dispatch.
     */
    public Path parseDrawCommand(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        if (st.hasMoreTokens() == false)
            return null;
        
        String type = st.nextToken().trim();
        if (type.equals(CMD_DATE))
        {
            return createDate(cmd);
        }
        else if (type.equals(CMD_ITEM_TEXT))
        {
            return createItemTextAttribute(cmd);
        }
        else if (type.equals(CMD_ITEM_IMAGE))
        {
            return createItemImageAttribute(cmd);
        }
        else if (type.equals(CMD_PAGESIZE))
        {
            return createPageAttribute(cmd);
        }
        else
        {
            return super.parseDrawCommand(cmd);
        }
    }

    protected Path createPageAttribute(String cmd)
    {
        // Uses the default whitespace delimiters, not ", ", so a comma stays inside its token.
        // When they are omitted, direction and dpi default to 0 and 72.
        StringTokenizer st = new StringTokenizer(cmd);
        st.nextToken(); // format attribute
        if (st.hasMoreTokens() == false)
        {
            return null;
        }
        String format = st.nextToken();
        int direction = 0;
        int dpi = DEFAULT_DPI;
        
        if (st.hasMoreElements())
        {
            // Integer.valueOf throws NumberFormatException on a non-numeric direction or dpi.
            direction = Integer.valueOf(st.nextToken()).intValue();
        }
        if (st.hasMoreElements())
        {
            dpi = Integer.valueOf(st.nextToken()).intValue();
        }
        return new FormatAttribute(format, direction, dpi);
    }
    
    /**
     * Expects type#pattern#attributes and throws NoSuchElementException if there are fewer than
     * three '#'-separated parts. The rebuilt string keeps the layout of a text command, and
     * createText reads only what follows the first '#'.
     */
    protected PathText createDate(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, "#");
        st.nextToken(); // format attribute
        String pattern = st.nextToken().trim();
        String attributes = st.nextToken().trim();
        
        String newCmd = new StringBuffer().append("text")
                                   .append("#")
                                   .append(formatDate(pattern)).append("#")
                                   .append(attributes).toString();
        return createText(newCmd);
    }
    protected ItemTextAttribute createItemTextAttribute(String cmd)
    {
        ItemTextAttribute text = null;
        // Item text uses the same syntax as a text command and is null whenever createText rejects
        // it.
        Path path = createText(cmd);
        if (path != null)
            text = new ItemTextAttribute((PathText)path);
        else
            text = null;
        
        return text;
    }
    protected ItemImageAttribute createItemImageAttribute(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // format attribute, path2d.copy, startX, startY, endX, endY
        if (st.countTokens() != 6)
            return null;
        st.nextToken();
        
        String name = st.nextToken();
        float sx = Float.valueOf(st.nextToken()).floatValue();
        float sy = Float.valueOf(st.nextToken()).floatValue();
        float ex = Float.valueOf(st.nextToken()).floatValue();
        float ey = Float.valueOf(st.nextToken()).floatValue();
        
        // The width and height serve as both source and placed size, with null pixels. The
        // position is sx, sy as given; unlike createImage, it does not take the smaller corner.
        float w = Math.abs(ex - sx);
        float h = Math.abs(ey - sy);
        float angle = 0;
        PathImage pathImage = new PathImage(null, w, h, sx, sy, w, h, angle);
        
        return new ItemImageAttribute(name, pathImage);
    }
    
    /**
     * Each placeholder constant is replaced once, by replaceFirst, which treats it as a regular
     * expression. The year is the four-digit form if that placeholder is present, otherwise the
     * last two digits of the year. The era year is the calendar year minus WAREKI_FIRST_YEAR.
     */
    private String formatDate(String pattern)
    {
        String retDate = pattern;
        
        Calendar cal = new GregorianCalendar();
        String date4Y = String.valueOf(cal.get(Calendar.YEAR));
        if (retDate.indexOf(CMD_DATE_YEAR4) >= 0)
            retDate = retDate.replaceFirst(CMD_DATE_YEAR4, date4Y);
        else
            retDate = retDate.replaceFirst(CMD_DATE_YEAR2, date4Y.substring(2, 4));
        
        if (retDate.indexOf(CMD_DATE_WAREKI) >= 0)
            retDate = retDate.replaceFirst(CMD_DATE_WAREKI, 
                        String.valueOf(Integer.valueOf(date4Y).intValue() - WAREKI_FIRST_YEAR));
    
        // Calendar.MONTH counts from zero, hence the +1; values below 10 are padded, so 3 becomes
        // "03".
        int date2M = cal.get(Calendar.MONTH) + 1;
        String newDate = null;
        if (date2M < 10)
            newDate = new StringBuffer().append("0").append(date2M).toString();
        else
            newDate = String.valueOf(date2M);
        
        retDate = retDate.replaceFirst(CMD_DATE_MONTH, newDate);
        
        int date2D = cal.get(Calendar.DAY_OF_MONTH);
        // The day of the month is padded to two digits in the same way.
        if (date2D < 10)
            newDate = new StringBuffer().append("0").append(date2D).toString();
        else
            newDate = String.valueOf(date2D);
        return retDate.replaceFirst(CMD_DATE_DAY, newDate);
    }
    
    
    protected PathImage createImage(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        
        // image, name, width, height, startX, startY, endX, endY, rotAngle
        if (st.countTokens() != 9)
        {
            return null;
        }
        
        st.nextToken();
        int bytes[] = null;
        Object obj = getImage(st.nextToken());
        if (obj != null)
        {
        	PdfCommandImage command = (PdfCommandImage) obj;
        	bytes = command.getPixels();
        }
        if (bytes == null)
        {
        	
            return null;
        }

        float w = Float.valueOf(st.nextToken()).floatValue();
        float h = Float.valueOf(st.nextToken()).floatValue();
        float sx = Float.valueOf(st.nextToken()).floatValue();
        float sy = Float.valueOf(st.nextToken()).floatValue();
        float ex = Float.valueOf(st.nextToken()).floatValue();
        float ey = Float.valueOf(st.nextToken()).floatValue();
        float angle = Float.valueOf(st.nextToken()).floatValue();
        // The corners are normalized as in createRect, so any two opposite corners give the same
        // box.
        PathImage pathImg = new PathImage(bytes, w, h, 
                                          (sx<ex?sx:ex), (sy<ey?sy:ey),
                                          Math.abs(ex-sx), Math.abs(ey-sy),
                                          angle);
        return pathImg;
    }
    protected Object getImage(String fileName)
    {
        if (fileName == null)
            return null;
        return new PdfCommandImage(
          getAbsoluteFilePath(fileName), mComponent);
    }
    protected String getAbsoluteFilePath(String fileName)
    {
        // fileName is taken relative to mBase, which PdfFormatReader sets to the format file's
        // parent directory.
        return new StringBuffer().append(mBase).append(File.separator)
                                 .append(fileName).toString();
    }
}
