/*
 * Reads the loca table into numGlyphs + 1 offsets, so glyph i spans offsets[i] to offsets[i+1].
 * The caller must set both numGlyphs and indexToLocFormat before loadFontData, because this class
 * does not read them itself.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class LocaTable extends TTFTable
{
		public int indexToLocFormat;
        public int numGlyphs;

        public long offsets[];

        public LocaTable()
        {
        }

        public void loadFontData(TrueTypeFontFileReader reader)
        {
            try
            {
                reader.seek(offset);
                offsets = new long[numGlyphs + 1];
                // A stored value of 0x0010 becomes offset 32.
                if(indexToLocFormat == 0)
                {
                    // Format 0 stores each offset halved in 16 bits.
                    for(int i = 0; i < numGlyphs + 1; i++)
                        offsets[i] = reader.readUInt16() * 2L;

                    return;
                }
                // Any format other than 0 or 1 leaves every offset at 0.
                if(isLongOffsetFormat())
                {
                    for(int i = 0; i < numGlyphs + 1; i++)
                        offsets[i] = reader.readUInt32();

                }
            }
            catch(IOException e) { }
        }

        private boolean isLongOffsetFormat()
        {
            return indexToLocFormat == 1;
        }

        public int getIndexToLocFormat()
        {
            return indexToLocFormat;
        }

        public int getNumGlyphs()
        {
            return numGlyphs;
        }

        public long[] getOffsets()
        {
            return offsets;
        }

        /**
         * Needs loadFontData to have allocated offsets first.
         */
        public String toString()
        {
            return new StringBuffer(" Class:  LocaTable ").append("offsets_length: ").append(offsets.length).toString();
        }

}
