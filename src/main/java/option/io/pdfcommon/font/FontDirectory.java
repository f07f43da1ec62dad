/*
 * Parses the TrueType table directory at the start of a font file into a map. Each four-character
 * table tag maps to a DefaultTable holding its checksum, offset and length, which tells table
 * readers where to seek. getTableCollection returns null until loadFontData has run.
 */
package option.io.pdfcommon.font;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

public class FontDirectory extends TTFTable
{

    int numTables;
    public Hashtable tableCollection;

    public FontDirectory()
    {
        offset = 0L;
        tableName = "fontdirectory";
    }

    public void loadFontData(TrueTypeFontFileReader reader)
    {
        try
        {
            reader.seek(offset);
            // Skips the 4-byte sfnt version that precedes numTables.
            reader.skipBytes(4);
            numTables = reader.readUInt16();
            tableCollection = new Hashtable();
            // Skips searchRange, entrySelector and rangeShift, which are 2 bytes each.
            reader.skipBytes(6);
            // Each record is 16 bytes: tag, checksum, offset and length. A repeated tag replaces
            // the earlier entry.
            for(int i = 0; i < numTables; i++)
            {
                DefaultTable table = new DefaultTable();
                table.tableName = reader.readByteString(4);
                table.checkSum = reader.readUInt32();
                table.offset = reader.readUInt32();
                // Only the length is narrowed to int; the offset is kept as read.
                table.length = (int)reader.readUInt32();
                tableCollection.put(table.tableName, table);
            }

        }
        catch(IOException e)
        {
            System.out.println("IOException on reading FontDirectory data");
        }
    }

    public String toString()
    {
        String string = (new StringBuffer("[ ")).append("Class: FontDirectory  ").append("numTables: ").append(numTables).toString();
        if(tableCollection != null)
        {
            // Entries come out in Hashtable order, not in file order.
            for(Iterator iter = tableCollection.keySet().iterator(); iter.hasNext();)
            {
                Object obj = iter.next();
                TTFTable table = (TTFTable)tableCollection.get(obj);
                string = (new StringBuffer(String.valueOf(string))).append("\n").toString();
                string = (new StringBuffer(String.valueOf(string))).append("  tableName: ").append(table.tableName).toString();
                string = (new StringBuffer(String.valueOf(string))).append("  checkSum: ").append(table.checkSum).toString();
                string = (new StringBuffer(String.valueOf(string))).append("  offset: ").append(table.offset).toString();
                string = (new StringBuffer(String.valueOf(string))).append("  length: ").append(table.length).toString();
            }

        }
        string = (new StringBuffer(String.valueOf(string))).append("  ]").toString();
        return string;
    }

    public Hashtable getTableCollection()
    {
        return tableCollection;
    }

}
