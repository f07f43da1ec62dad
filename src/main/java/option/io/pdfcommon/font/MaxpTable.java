/*
 * Reads only the glyph count from the maxp table, after skipping its 4-byte version; if the read
 * fails, numGlyphs stays 0.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class MaxpTable extends TTFTable
{

        public int numGlyphs;


        public void loadFontData(TrueTypeFontFileReader reader)
        {
            try
            {
                reader.seek(offset);
                reader.skipBytes(4);
                numGlyphs = reader.readUInt16();
            }
            catch(IOException e) { }
        }

        public String toString()
        {
            return new StringBuffer("[ Class: MaxpTable ").append("numGlyphs: ").append(numGlyphs).append(" ]").toString();
        }

        public int getNumGlyphs()
        {
            return numGlyphs;
        }

}
