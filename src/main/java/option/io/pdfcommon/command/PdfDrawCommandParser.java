/*
 * Turns one text draw command into a Path object. parseDrawCommand reads the first token (split on
 * commas and spaces), matches it against the PdfDataConst command constants and passes the whole
 * original string to the matching create method. Each create method tokenizes the string again,
 * skips the type token and reads its fields in a fixed order, using the shared helpers parseColor,
 * parseFill and parseLinePattern. An unknown type, a command with too few tokens, or either image
 * kind returns null here. createMultiPath separately builds one PathMulti from a multi-line script
 * of move, line, bezier, close, fill and stroke instructions.
 */
package option.io.pdfcommon.command;

import java.awt.Color;
import java.util.StringTokenizer;

import option.io.pdfcommon.PdfDataConst;
import option.io.pdfcommon.path.DashPattern;
import option.io.pdfcommon.path.LineStyle;
import option.io.pdfcommon.path.Path;
import option.io.pdfcommon.path.PathArc;
import option.io.pdfcommon.path.PathImage;
import option.io.pdfcommon.path.PathLine;
import option.io.pdfcommon.path.PathLink;
import option.io.pdfcommon.path.PathMulti;
import option.io.pdfcommon.path.PathMultiElementBezier;
import option.io.pdfcommon.path.PathMultiElementClose;
import option.io.pdfcommon.path.PathMultiElementLine;
import option.io.pdfcommon.path.PathMultiElementMove;
import option.io.pdfcommon.path.PathPolygon;
import option.io.pdfcommon.path.PathPolyline;
import option.io.pdfcommon.path.PathRectangle;
import option.io.pdfcommon.path.PathText;

public class PdfDrawCommandParser implements PdfDataConst
{
    /**
     * Directory string from the caller; this class only stores it, and PdfFormatParser prefixes it
     * to image file names.
     */
    protected String mBase;

    
    public PdfDrawCommandParser(String base)
    {
        mBase = base;
    }
    /**
     * Returns null for a blank command or for a type that matches none of the constants; the
     * matching is case-sensitive. Malformed numbers are not caught here, so a
     * NumberFormatException from a create method reaches the caller.
     */
    public Path parseDrawCommand(String cmd)
    {
        Path path = null;
        
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // A command that is empty or has only delimiters returns null before nextToken could throw
        // NoSuchElementException.
        if (st.hasMoreTokens() == false)
            return path;
        
        String type = st.nextToken().trim();
        if (type.equals(CMD_LINE))
        {
            // Each create method receives the untouched string, because createText splits on '#'
            // and '*' rather than on commas and spaces.
            path = createLine(cmd);
        }
        else if (type.equals(CMD_TEXT))
        {
            path = createText(cmd);
        }
        else if (type.equals(CMD_RECT))
        {
            path = createRect(cmd);
        }
        else if (type.equals(CMD_ARC))
        {
            path = createArc(cmd);
        }
        else if (type.equals(CMD_POLYGON))
        {
            path = createPolygon(cmd);
        }
        else if (type.equals(CMD_POLYLINE))
        {
            path = createPolyline(cmd);
        }
        else if (type.equals(CMD_IMAGE))
        {
            path = createImage(cmd);
        }
        else if (type.equals(CMD_JPEG_IMAGE))
        {
            path = createJpegImage(cmd);
        }
        else if (type.equals(CMD_LINK))
        {
            path = createLink(cmd);
        }
        
        return path;
    }
    protected Path createArc(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // The 14 tokens are type, x, y, width, height, start, stop, three color parts, fill and
        // line width, which leaves at least two tokens for the dash pattern.
        if (st.countTokens() >= 14)
        {
            st.nextToken();
            float x = Float.parseFloat(st.nextToken());
            float y = Float.parseFloat(st.nextToken());
            float width = Float.parseFloat(st.nextToken());
            float height = Float.parseFloat(st.nextToken());
            float start = Float.parseFloat(st.nextToken());
            float stop = Float.parseFloat(st.nextToken());
            // The stop angle becomes an extent measured from start; for example, start 30 and stop
            // 120 pass 90 to PathArc.
            stop -= start;
            Color color = parseColor(st);
        	boolean fill = parseFill(st);
            float line = Float.parseFloat(st.nextToken());
            // parseLinePattern consumes every remaining token, so the dash values must come last
            // in the command.
            float pat[] = parseLinePattern(st);
            
            Path path = new PathArc(x, y, width, height, start, 
            						stop, new LineStyle(line, new DashPattern(pat)), color, fill);
        
            return path;
        }
        return null;
    }
    /**
     * Always null here; PdfFormatParser overrides this method to load real pixels.
     */
    protected PathImage createImage(String cmd)
    {
        return null;
    }
    protected Path createJpegImage(String cmd)
    {
        return null;
    }
    protected Path createLine(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // The 11 tokens are type, four coordinates, three color parts and line width, plus at
        // least two dash values.
        if (st.countTokens() >= 11)
        {
            st.nextToken();
            float sx = Float.parseFloat(st.nextToken());
            float sy = Float.parseFloat(st.nextToken());
            float ex = Float.parseFloat(st.nextToken());
            float ey = Float.parseFloat(st.nextToken());
            Color color = parseColor(st);
            float line = Float.parseFloat(st.nextToken());
            float pat[] = parseLinePattern(st);
            
            Path path = new PathLine(sx, sy, ex, ey, 
                            new LineStyle(line, new DashPattern(pat)), color);
            return path;
        }
        return null;
    }
    protected Path createLink(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // A link needs exactly 7 tokens: type, name, x, y, width, height and line width.
        if (st.countTokens() != 7)
        {
            return null;
        }
        st.nextToken();
        String name = st.nextToken();

        float x = Float.parseFloat(st.nextToken());
        float y = Float.parseFloat(st.nextToken());
        float width = Float.parseFloat(st.nextToken());
        float height = Float.parseFloat(st.nextToken());
        float line = Float.parseFloat(st.nextToken());
        // Width and height become the opposite corner; for example, x 10 and width 50 give a right
        // edge of 60.
        Path path = new PathLink(name, x, y, x + width, y + height, line);
        return path;
    }
    /**
     * Each CR- or LF-separated line is one instruction, and its first token selects the action
     * case-insensitively; a line with an unknown keyword adds nothing. fill, stroke and
     * shadestroke set values on the whole PathMulti, so a later line of the same kind overwrites
     * what an earlier one set.
     */
    protected Path createMultiPath(String data)
    {
        PathMulti path = new PathMulti();
        // CR and LF are separate delimiters, and runs of them are skipped, so CRLF endings and
        // blank lines produce no empty instruction lines.
        StringTokenizer st = new StringTokenizer(data, "\r\n");
        
        while (st.hasMoreElements())
        {
            String str = st.nextToken();
            StringTokenizer stz = new StringTokenizer(str, ", ");
            String key = stz.nextToken();
            if (key == null)
                break;
            
            if (key.equalsIgnoreCase("moveto") == true)
            {
                float x = Float.parseFloat(stz.nextToken());
                float y = Float.parseFloat(stz.nextToken());
                
                path.addPath(new PathMultiElementMove(x, y));
            }
            else if (key.equalsIgnoreCase("lineto") == true)
            {
                float x = Float.parseFloat(stz.nextToken());
                float y = Float.parseFloat(stz.nextToken());
                
                path.addPath(new PathMultiElementLine(x, y));
            }
            else if (key.equalsIgnoreCase("bezier1") == true)
            {
                float ctl1x = Float.parseFloat(stz.nextToken());
                float ctl1y = Float.parseFloat(stz.nextToken());
                float ctl2x = Float.parseFloat(stz.nextToken());
                float ctl2y = Float.parseFloat(stz.nextToken());
                float x = Float.parseFloat(stz.nextToken());
                float y = Float.parseFloat(stz.nextToken());
                
                path.addPath(new PathMultiElementBezier(ctl1x, ctl1y, 
                                                        ctl2x, ctl2y, x, y));
                
            }
            else if (key.equalsIgnoreCase("close") == true)
            {
                path.addPath(new PathMultiElementClose());
            }
            else if (key.equalsIgnoreCase("fill") == true)
            {
                // A fill line gives an integer winding rule followed by three color parts.
                path.addDrawFlag(PathMulti.IS_FILL_PATH);
                
                int windingRule = Integer.parseInt(stz.nextToken());
                Color color = parseColor(stz);
                
                path.setWindingRule(windingRule);
                path.setFillColor(color);
            }
            else if (key.equalsIgnoreCase("stroke") == true)
            {
                path.addDrawFlag(PathMulti.IS_DRAW_PATH);
                
                Color color = parseColor(stz);
                float line = Float.parseFloat(stz.nextToken());
                // Everything after the line width on this instruction line becomes the dash
                // pattern.
                float pat[] = parseLinePattern(stz);
                
                LineStyle lineStyle = new LineStyle(line, new DashPattern(pat));
                
                path.setStrokeColor(color);
                path.setLineStyle(lineStyle);
            }
            else if (key.equalsIgnoreCase("shadestroke") == true)
            {
                path.addDrawFlag(PathMulti.IS_DRAW_PATH);
                
                // shadestroke stores a shading name in place of a stroke color, then reads the
                // line width and dash pattern the same way stroke does.
                String shading = stz.nextToken();
                
                float line = Float.parseFloat(stz.nextToken());
                float pat[] = parseLinePattern(stz);
                LineStyle lineStyle = new LineStyle(line, new DashPattern(pat));
                path.setLineStyle(lineStyle);
        
                path.setShading(shading);
            }
        }
        
        return path;
    }
    protected Path createPolygon(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // This is a minimum count only; the real length depends on the point count read below.
        if (st.countTokens() < 10)// type color fill point.length xy line
        {
            return null;
        }
        st.nextToken();
        Color color = parseColor(st);
        boolean fill = parseFill(st);
        // num is the number of points; each point takes two tokens stored as x, y pairs, so "3"
        // followed by six numbers fills points[0] to points[5].
        int num = Integer.parseInt(st.nextToken());
        float points[] = new float[num * 2];// point.x point.y
        for (int i = 0; i < num; ++i)
        {
            points[i * 2] = Float.parseFloat(st.nextToken());
            points[i * 2 + 1] = Float.parseFloat(st.nextToken());
        }
        // The line width comes straight after the last point, and every token after it is taken as
        // dash values.
        float line = Float.parseFloat(st.nextToken());
        float pat[] = parseLinePattern(st);
        
        Path path = new PathPolygon(points, new LineStyle(line, 
                    new DashPattern(pat)), color, fill);
        
        return path;
    }
    protected Path createPolyline(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // Same layout as a polygon but without the fill token.
        if (st.countTokens() < 9)// type color point.length xy line
        {
            return null;
        }
        st.nextToken();
        Color color = parseColor(st);
        int num = Integer.parseInt(st.nextToken());
        float points[] = new float[num * 2];// point.x point.y
        for (int i = 0; i < num; ++i)
        {
            points[i * 2] = Float.parseFloat(st.nextToken());
            points[i * 2 + 1] = Float.parseFloat(st.nextToken());
        }
        float line = Float.parseFloat(st.nextToken());
        float pat[] = parseLinePattern(st);
        
        Path path = new PathPolyline(points, 
           new LineStyle(line, new DashPattern(pat)), color);
        
        return path;
    }
    protected Path createRect(String cmd)
    {
        StringTokenizer st = new StringTokenizer(cmd, ", ");
        // The 12 tokens are type, four corner coordinates, three color parts, fill and line width,
        // plus at least two dash values.
        if (st.countTokens() >= 12)
        {
            st.nextToken();
            float sx = Float.parseFloat(st.nextToken());
            float sy = Float.parseFloat(st.nextToken());
            float ex = Float.parseFloat(st.nextToken());
            float ey = Float.parseFloat(st.nextToken());
            Color color = parseColor(st);
            boolean fill = parseFill(st);
            float line = Float.parseFloat(st.nextToken());
            float pat[] = parseLinePattern(st);
            
            // The two given points can be any opposite corners; for example, sx 100 and ex 40 give
            // x 40 and width 60.
            Path path = new PathRectangle((sx<ex?sx:ex), (sy<ey?sy:ey),
                                          Math.abs(ex-sx), Math.abs(ey-sy),
                            new LineStyle(line, new DashPattern(pat)), color, fill);
            return path;
        }
        return null;
    }
    protected PathText createText(String cmd)
    {
        // The text lies between the first and the last '#', so the text itself may contain '#'.
        int vi1 = cmd.indexOf("#");
        int vi2 = cmd.lastIndexOf("#");
        // Two distinct '#' marks are required; otherwise the command is rejected as null.
        if (vi1 < 0 || vi2 < 0 || vi1 == vi2)
            return null;
        
        String text = cmd.substring(vi1 + 1, vi2);
        String att = cmd.substring(vi2 + 1, cmd.length());
        
        // Attributes after the last '#' are separated by '*', so the color parts here are
        // '*'-separated, unlike in the other commands.
        StringTokenizer st = new StringTokenizer(att, "*");
        int cnt = st.countTokens();
        // 7 is x, y, font, size and RGB. 8 adds center, 9 style, 10 skew, 11 rotate, 13 width
        // and type, and 14 embed. 12 would give width without type, so it is rejected.
        if (cnt < 7 || cnt > 14 || cnt == 12)
        {
            return null;
        }
        float x = Float.parseFloat(st.nextToken());
        float y = Float.parseFloat(st.nextToken());
        String font = st.nextToken().trim();
        float size = Float.parseFloat(st.nextToken());
        Color color = parseColor(st);
        
        boolean center = false;
        if (cnt > 7)
            center = Float.parseFloat(st.nextToken()) > 0;
        PathText pathText = null;
        if (cnt <= 8)
        {
            pathText = new PathText(text, x, y, font, size, color, center);
        }
        else
        {
            int style = Integer.parseInt(st.nextToken());
            if (cnt <= 9)
            {
                pathText = new PathText(text, x, y, font, size, color, center, 
                                        style);
            }
            else
            {
                float skew = Float.parseFloat(st.nextToken());
                float rotate = 0.0f;
                // Rotation stays 0 when exactly 10 attributes are given.
                if (cnt > 10)
                {
                    rotate = Float.parseFloat(st.nextToken());
                }
                if (cnt <= 11)
                {
                    pathText = new PathText(text, x, y, font, size, color, 
                                            center, style, skew, rotate);
                }
                else
                {
                    float width = Float.parseFloat(st.nextToken());
                    String type = st.nextToken().trim();
                    // With 13 attributes the embed flag is left out; only 14 supplies it, and a
                    // positive value means true.
                    if (cnt == 13)
                    {
                        pathText = new PathText(text, x, y, font, size, color, 
                                                center, style, skew, rotate,
                                                width, type);
                    }
                    else
                    {
                        boolean embed = (Float.parseFloat(st.nextToken()) > 0);
                        pathText = new PathText(text, x, y, font, size, color, 
                                center, style, skew, rotate, width, type, embed);
                    }
                }
            }
        }
        
        return pathText;
    }
    /**
     * Reads every token that remains as a float; if none remain it returns an empty array, which
     * is passed to DashPattern as is.
     */
    protected float[] parseLinePattern(StringTokenizer st)
    {
        int cnt = st.countTokens();
        float pat[] = new float[cnt];
        
        for (int i = 0; i < cnt; ++i)
        {
            pat[i] = Float.parseFloat(st.nextToken());
        }
        
        return pat;
    }
    
    /**
     * Reads three integers in red, green, blue order; java.awt.Color throws
     * IllegalArgumentException for values outside 0 to 255.
     */
    protected Color parseColor(StringTokenizer st)
    {
        return new Color(Integer.parseInt(st.nextToken()),
                         Integer.parseInt(st.nextToken()),
                         Integer.parseInt(st.nextToken()));
    }
    
    /**
     * A positive integer means fill, and zero or a negative value means no fill; a non-integer
     * throws NumberFormatException.
     */
    protected boolean parseFill(StringTokenizer st)
    {
    	if(Integer.parseInt(st.nextToken()) > 0)
    		return true;
    	
    	return false;
    }
}
