/*
 * Reads the horizontal metrics table into two parallel arrays indexed by glyph. There are
 * numOfLongHorMetrics records, each an unsigned advance width followed by a signed left side
 * bearing. numOfLongHorMetrics must be set before loadFontData; left at 0, it yields empty arrays.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class HmtxTable extends TTFTable
{

    public int numOfLongHorMetrics;
    public int advanceWidths[];
    int leftSideBearings[];

    public HmtxTable()
    {
    }

    public void loadFontData(TrueTypeFontFileReader reader)
    {
        try
        {
            reader.seek(offset);
            advanceWidths = new int[numOfLongHorMetrics];
            leftSideBearings = new int[numOfLongHorMetrics];
            for(int i = 0; i < numOfLongHorMetrics; i++)
            {
                advanceWidths[i] = reader.readUInt16();
                leftSideBearings[i] = reader.readInt16();
            }

        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public int[] getAdvanceWidths()
    {
        return advanceWidths;
    }

    public int[] getLeftSideBearings()
    {
        return leftSideBearings;
    }

    public int getNumOfLongHorMetrics()
    {
        return numOfLongHorMetrics;
    }

    public String toString()
    {
        String result = "[  Class: HmtxTable  numOfLongHorMetrics: " + numOfLongHorMetrics + "  ]";
        return result;
    }
}
