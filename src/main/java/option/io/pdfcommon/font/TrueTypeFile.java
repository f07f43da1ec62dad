/*
 * Reads a TrueType font, or one font chosen from a TrueType collection, through a reader and turns
 * it into what a PDF font embedding needs: descriptor metrics, a subset font program and a
 * ToUnicode CMap. A caller sets fr, may call checkTTC, then calls loadFontData, which fills the
 * table objects and derived metrics. Characters are registered with resetUsedChars.
 * getUsedGlyphIndexs then turns them into a sorted glyph list, and getFontData and getUsedCmaps
 * consume that list. tableCollection, usedChars and usedGIInt are the state these steps share, so
 * the calls must come in that order.
 */
package option.io.pdfcommon.font;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 基于TrueType字体的处理类
 *
 */
public class TrueTypeFile {
    /**
     * Indexed by table count, gives the largest exponent whose power of two does not exceed that
     * count, as the header's entrySelector needs; for 9 tables it yields 3. It covers counts up to
     * 20.
     */
    static final int[] ENTRY_SELECTOR =
            {0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4};
    /**
     * Tags of the tables the subset font can contain, in ascending byte order, the order the
     * written table directory needs; cmap, name, OS/2 and post are not copied. getFontData
     * compares tags by identity, so names must come from this array.
     */
    static final String[] TABLE_NAMES_SIMPLE =
            {"cvt ", "fpgm", "glyf", "head", "hhea", "hmtx", "loca", "maxp", "prep"};
    /**
     * Reads the table directory through the reader; checkTTC moves its offset to pick a font
     * inside a collection.
     */
    private FontDirectory mFontDirectory = null;
    private HeadTable mHeadTable = null;
    private MaxpTable mMaxpTable = null;
    private HheaTable mHheaTable = null;
    private NameTable mNameTable = null;
    private LocaTable mLocaTable = null;
    private CmapTable mCmapTable = null;
    private OS2Table mOS2Table = null;
    private PostTable mPostTable = null;
    private HmtxTable mHmtxTable = null;

    private String copyRightNotice = null;
    private String familyName = null;
    private String subFamilyName = null;
    private String fullName = null;
    private String fontName = null;

    /**
     * PDF font descriptor flags, copied from the bits setFlags computes.
     */
    private int flags;
    /**
     * Bounding box as xMin, yMin, xMax, yMax in PDF glyph units.
     */
    private int[] fontBox = new int[4];
    private int ascent;
    private int descent;
    private int capHeight;
    private int stemV;
    private float italicAngle;
    private byte[] panose = new byte[10];

    /**
     * Character code to glyph index, both as Integer, taken from the cmap table.
     */
    private Hashtable cmaps;
    /**
     * Glyph index to that glyph's raw glyf bytes; glyphs of zero length have no entry.
     */
    private Hashtable glyphData;
    private int[] glyphWidths;

    /**
     * Byte offset of each glyph within glyf, numGlyphs + 1 entries, the same array the loca table
     * holds.
     */
    private long[] offsets;
    /**
     * Distinct character codes as Integer, in first-seen order.
     */
    private Vector usedChars;

    private int firstChar;
    private int lastChar;
    private Hashtable tableCollection;
    /**
     * Must be set before any load; every read and seek, and the subset copy, go through it.
     */
    public TrueTypeFontFileReader fr;

    /**
     * Glyph indices to embed, sorted ascending.
     */
    int[] usedGIInt;
    /**
     * New glyf offset for every original glyph index, numGlyphs + 1 entries.
     */
    int[] newOffsets;
    byte[] newGTable;
    byte[] newLocaTable;
    /**
     * Unpadded lengths of the new glyf and loca tables; the arrays themselves are padded to a
     * multiple of four.
     */
    int gTableRealSize;
    int lTableRealSize;
    int[] usedGWidths;//UsedGlyphIndexs according to Widths
    /**
     * Glyph index to its width in PDF units, for the used glyphs only.
     */
    Hashtable usedGI_GW;

    public TrueTypeFile() {
        mFontDirectory = new FontDirectory();
        this.usedChars = new Vector();
    }

    /**
     * 加载字体数据文件的目录
     */
    public void loadFontDirectory() {
        // Fills tableCollection, keyed by four-character tag, which every table lookup in this
        // class uses.
        mFontDirectory.loadFontData(fr);
        tableCollection = mFontDirectory.tableCollection;

        if (tableCollection.containsKey("name")) {
            TTFTable directoryEntry_name = (DefaultTable) tableCollection.get("name");

            //NameTable
            mNameTable = new NameTable();
            // The name table is parsed at the offset and length its directory entry gives.
            mNameTable.tableName = directoryEntry_name.tableName;
            mNameTable.checkSum = directoryEntry_name.checkSum;
            mNameTable.offset = directoryEntry_name.offset;
            mNameTable.length = directoryEntry_name.length;
            mNameTable.loadFontData(fr);
        }

        // The name strings are copied out so the getters work without the table object.
        this.copyRightNotice = mNameTable.copyRightNotice;
        this.familyName = mNameTable.familyName;
        this.subFamilyName = mNameTable.subFamilyName;
        this.fullName = mNameTable.fullName;
        this.fontName = mNameTable.fontName;
    }

    /**
     * Picks the font in a collection whose family name equals fontName. A collection starts with
     * the tag ttcf, a version, a font count and one 32-bit offset per font. Each font's directory
     * and name table are loaded in turn, and the loop stops at the first match; with no match the
     * last font stays loaded. The chosen offset stays in mFontDirectory.offset. For a single font
     * the reader is rewound to 0.
     */
    public void checkTTC(String fontName) {
        String ch = fr.readByteString(4);
        if (ch.equals("ttcf")) {
            try {
                // Skips the collection's version field.
                fr.skipBytes(4);
                long numFonts = fr.readUInt32();
                Vector pos = new Vector();
                for (long i = 0; i < numFonts; i++) {
                    pos.add(new Long(fr.readUInt32()));
                }

                for (int i = 0; i < pos.size(); ++i) {
                    mFontDirectory.offset = ((Long) pos.elementAt(i)).longValue();
                    mFontDirectory.loadFontData(fr);
                    this.tableCollection = this.mFontDirectory.tableCollection;
                    if (this.tableCollection.containsKey("name")) {
                        TTFTable dir = (DefaultTable) this.tableCollection.get("name");
                        this.mNameTable = new NameTable();
                        this.mNameTable.tableName = dir.tableName;
                        this.mNameTable.checkSum = dir.checkSum;
                        this.mNameTable.offset = dir.offset;
                        this.mNameTable.length = dir.length;
                        this.mNameTable.loadFontData(this.fr);
                    }

                    // The match is on family name, not full name or PostScript name.
                    if (fontName.equals(this.mNameTable.familyName)) {
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOException on checking ttc");
            }

        } else {
            try {
                fr.seek(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Loads the tables the embedding needs, then derives the descriptor values. Order matters:
     * head and maxp come before loca, which needs indexToLocFormat and numGlyphs; hhea comes
     * before hmtx, which needs numOfLongHorMetrics; head comes before OS/2, which needs
     * unitsPerEm. The code after the loads reads head, hhea, post, OS/2, hmtx and loca without
     * checks, so the font must contain them.
     */
    public void loadFontData() {
        loadFontDirectory();
        if (tableCollection.containsKey("head")) {
            TTFTable directoryEntry_head = (DefaultTable) tableCollection.get("head");
            //HeadTable
            mHeadTable = new HeadTable();
            mHeadTable.tableName = directoryEntry_head.tableName;
            mHeadTable.checkSum = directoryEntry_head.checkSum;
            mHeadTable.offset = directoryEntry_head.offset;
            mHeadTable.length = directoryEntry_head.length;
            mHeadTable.loadFontData(fr);
        }

        if (tableCollection.containsKey("hhea")) {
            TTFTable directoryEntry_hhea = (DefaultTable) tableCollection.get("hhea");

            //HheaTable
            mHheaTable = new HheaTable();
            mHheaTable.tableName = directoryEntry_hhea.tableName;
            mHheaTable.checkSum = directoryEntry_hhea.checkSum;
            mHheaTable.offset = directoryEntry_hhea.offset;
            mHheaTable.length = directoryEntry_hhea.length;
            mHheaTable.loadFontData(fr);
        }

        if (tableCollection.containsKey("hmtx")) {
            TTFTable directoryEntry_hmtx = (DefaultTable) tableCollection.get("hmtx");

            //HmtxTable
            mHmtxTable = new HmtxTable();
            mHmtxTable.tableName = directoryEntry_hmtx.tableName;
            mHmtxTable.checkSum = directoryEntry_hmtx.checkSum;
            mHmtxTable.offset = directoryEntry_hmtx.offset;
            mHmtxTable.length = directoryEntry_hmtx.length;
            //Get the numberOfHMetrics
            mHmtxTable.numOfLongHorMetrics = mHheaTable.numOfLongHorMetrics;

            mHmtxTable.loadFontData(fr);
        }

        if (tableCollection.containsKey("maxp")) {
            TTFTable directoryEntry_maxp = (DefaultTable) tableCollection.get("maxp");

            //MaxpTable
            mMaxpTable = new MaxpTable();
            mMaxpTable.tableName = directoryEntry_maxp.tableName;
            mMaxpTable.checkSum = directoryEntry_maxp.checkSum;
            mMaxpTable.offset = directoryEntry_maxp.offset;
            mMaxpTable.length = directoryEntry_maxp.length;
            mMaxpTable.loadFontData(fr);
        }

        if (tableCollection.containsKey("loca")) {
            TTFTable directoryEntry_loca = (DefaultTable) tableCollection.get("loca");

            //LocaTable
            mLocaTable = new LocaTable();
            mLocaTable.tableName = directoryEntry_loca.tableName;
            mLocaTable.checkSum = directoryEntry_loca.checkSum;
            mLocaTable.offset = directoryEntry_loca.offset;
            mLocaTable.length = directoryEntry_loca.length;
            mLocaTable.indexToLocFormat = mHeadTable.indexToLocFormat;
            mLocaTable.numGlyphs = mMaxpTable.numGlyphs;
            mLocaTable.loadFontData(fr);
        }

        if (tableCollection.containsKey("glyf") && mLocaTable != null) {
            TTFTable directoryEntry_glyf = (DefaultTable) tableCollection.get("glyf");
            //Glyph data by glyph index
            glyphData = new Hashtable();
            // Each glyph's bytes are copied out so getUsedGlyphIndexs can look inside composite
            // glyphs; for example, offsets 100 and 160 give a 60-byte glyph read from the glyf
            // start plus 100.
            for (int i = 0; i < mLocaTable.numGlyphs; i++) {
                int glyphsize = glyphLength(mLocaTable.offsets, i, directoryEntry_glyf.length);
                if (glyphsize > 0) {
                    byte[] glyphBytes = new byte[glyphsize];
                    try {
                        fr.seek(directoryEntry_glyf.offset + mLocaTable.offsets[i]);
                        fr.read(glyphBytes);
                        if (glyphBytes != null) {
                            glyphData.put(new Integer(i), glyphBytes);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (tableCollection.containsKey("cmap")) {
            TTFTable directoryEntry_cmap = (DefaultTable) tableCollection.get("cmap");

            //CmapTable
            mCmapTable = new CmapTable();
            mCmapTable.tableName = directoryEntry_cmap.tableName;
            mCmapTable.checkSum = directoryEntry_cmap.checkSum;
            mCmapTable.offset = directoryEntry_cmap.offset;
            mCmapTable.length = directoryEntry_cmap.length;
            mCmapTable.loadFontData(fr);
            // The character-to-glyph map kept here is what glyphIndex looks up.
            cmaps = mCmapTable.getCmaps();
        }

        if (tableCollection.containsKey("OS/2")) {
            //OS/2Table
            TTFTable directoryEntry_os2 = (DefaultTable) tableCollection.get("OS/2");

            mOS2Table = new OS2Table();
            mOS2Table.tableName = directoryEntry_os2.tableName;
            mOS2Table.checkSum = directoryEntry_os2.checkSum;
            mOS2Table.offset = directoryEntry_os2.offset;
            mOS2Table.length = directoryEntry_os2.length;
            mOS2Table.unitsPerEm = mHeadTable.unitsPerEm;
            mOS2Table.loadFontData(fr);
        }

        if (tableCollection.containsKey("post")) {
            //PostTable
            TTFTable directoryEntry_post = (DefaultTable) tableCollection.get("post");
            mPostTable = new PostTable();
            mPostTable.tableName = directoryEntry_post.tableName;
            mPostTable.checkSum = directoryEntry_post.checkSum;
            mPostTable.offset = directoryEntry_post.offset;
            mPostTable.length = directoryEntry_post.length;
            mPostTable.loadFontData(fr);
        }
        // setFlags writes into mHeadTable.flags, which the next line copies; 32 is used when that
        // value is not positive.
        setFlags();

        this.flags = mHeadTable.flags;
        if (this.flags <= 0) {
            this.flags = 32;
        }

        // Each head bound is scaled from font units per em to PDF units.
        this.fontBox[0] = mHeadTable.changeTTF2PdfUnit(mHeadTable.xMin, mHeadTable.unitsPerEm);
        this.fontBox[1] = mHeadTable.changeTTF2PdfUnit(mHeadTable.yMin, mHeadTable.unitsPerEm);
        this.fontBox[2] = mHeadTable.changeTTF2PdfUnit(mHeadTable.xMax, mHeadTable.unitsPerEm);
        this.fontBox[3] = mHeadTable.changeTTF2PdfUnit(mHeadTable.yMax, mHeadTable.unitsPerEm);

        this.ascent = mHheaTable.changeTTF2PdfUnit(mHheaTable.ascent, mHeadTable.unitsPerEm);
        this.descent = mHheaTable.changeTTF2PdfUnit(mHheaTable.descent, mHeadTable.unitsPerEm);
        this.italicAngle = mPostTable.italicAngle;
        this.panose = mOS2Table.panose;
        this.capHeight = mOS2Table.changeTTF2PdfUnit(mOS2Table.sCapHeight, mHeadTable.unitsPerEm);
        this.glyphWidths = mHmtxTable.advanceWidths;

        // The offsets are kept so getNewGlyph can locate the source glyphs when subsetting.
        this.offsets = mLocaTable.offsets;
    }

    // Length of a glyph as given by the loca offsets, 0 if it lies outside the glyf table
    private static int glyphLength(long[] locaOffsets, int index, long glyfLength) {
        // An index needs a following entry, because a glyph's length is the difference of two
        // neighbouring offsets.
        if (locaOffsets == null || index < 0 || index + 1 >= locaOffsets.length) {
            return 0;
        }
        long start = locaOffsets[index];
        long end = locaOffsets[index + 1];
        // Equal offsets (an empty glyph), reversed offsets and ends past the table all yield 0, so
        // callers neither read nor copy bytes for them. Example: offsets 100 and 160 with a glyf
        // length of 2000 give 60.
        if (start < 0 || end <= start || end > glyfLength) {
            return 0;
        }
        return (int) (end - start);
    }

    // Derives the font descriptor flags from the post and OS/2 tables
    private void setFlags() {
        if(mHeadTable == null) {
            return;
        }

        // Starts from zero, so whatever flags the head table held are replaced. The shifts follow
        // PDF's 1-based bit numbering: 1 << (7 - 1) is bit 7.
        mHeadTable.flags = 0;

        // Italic
        if(mPostTable != null && mPostTable.italicAngle != 0) {
            mHeadTable.flags = mHeadTable.flags | (1 << (7 - 1));
        }

        if(mOS2Table != null) {
            // Panose family kind 3 sets bit 4, script (8); a nonzero serif style sets bit 2, serif
            // (2); a weight of 8 or more sets bit 19, force bold (262144); proportion 9 sets bit
            // 1, fixed pitch (1).
            if(mOS2Table.panose[0] == 3) {
                mHeadTable.flags = mHeadTable.flags | (1 << (4 - 1));
            }

            if(mOS2Table.panose[1] != 0) {
                mHeadTable.flags = mHeadTable.flags | (1 << (2 - 1));
            }

            if(mOS2Table.panose[2] >= 8) {
                mHeadTable.flags = mHeadTable.flags | (1 << (19 - 1));
            }

            if(mOS2Table.panose[3] == 9) {
                mHeadTable.flags = mHeadTable.flags | (1 << (1 - 1));
            }

        }

        // Bit 3, symbolic (value 4), and bit 18 (value 131072) are set for every font, so the
        // result is at least 131076.
        mHeadTable.flags = mHeadTable.flags | (1 << 2);

        mHeadTable.flags = mHeadTable.flags | (1 << 17);
    }

    /**
     * Adds each distinct UTF-16 unit of str to usedChars and widens firstChar and lastChar;
     * earlier entries are kept. The first character ever added sets both bounds. Example: "BAB" on
     * an empty list gives [66, 65], with firstChar 65 and lastChar 66.
     */
    public void resetUsedChars(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (usedChars.size() == 0) {
                usedChars.add(new Integer(c));
                firstChar = c;
                lastChar = c;
            } else if (usedChars.indexOf(new Integer(c)) < 0) {
                usedChars.add(new Integer(c));
            }
            if (c > lastChar) {
                lastChar = c;
            }
            if (c < firstChar) {
                firstChar = c;
            }
        }
    }

    //Convert char 2 hex format
    static String toHex(int r) {
        // Pads to four lowercase hex digits inside angle brackets: 0x41 gives "41", which replaces
        // positions 3 to 5 of "<0000" to form "<0041>".
        String s = Integer.toHexString(r);
        StringBuffer sb = new StringBuffer("<0000");
        sb.replace(5 - s.length(), 5, s);
        return sb.append(">").toString();
    }

    //Some util functions for write font data in a byte array
    static void writeByte(byte[] buf, int offset, byte n) {
        buf[offset++] = n;
    }

    /**
     * Writes n as two big-endian bytes, the byte order of every TrueType field. The local offset
     * increments do not reach the caller, which advances its own offset.
     */
    static void writeShort(byte[] buf, int offset, int n) {
        buf[offset++] = (byte) ((n >> 8) & 0xff);
        buf[offset++] = (byte) (n & 0xff);
    }

    /**
     * Writes the low 32 bits of n big-endian, so a long checksum or offset is stored as an
     * unsigned 32-bit field.
     */
    static void writeInt(byte[] buf, int offset, long n) {
        buf[offset++] = (byte) ((n >> 24) & 0xff);
        buf[offset++] = (byte) ((n >> 16) & 0xff);
        buf[offset++] = (byte) ((n >> 8) & 0xff);
        buf[offset++] = (byte) (n & 0xff);
    }

    static void writeString(byte[] buf, int offset, String s) {
        try {
            // ISO-8859-1 maps each character below 256 to one byte, so a four-character tag
            // becomes four bytes.
            byte[] b = s.getBytes("ISO-8859-1");
            System.arraycopy(b, 0, buf, offset, b.length);
            offset += buf.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the subset font program: a 12-byte header, 16 directory bytes per table, then each
     * table padded to a multiple of four. glyf and loca come from getNewGlyph, and the other
     * tables are copied unchanged from the source. getUsedGlyphIndexs must run first, because
     * getNewGlyph reads usedGIInt.
     */
    public byte[] getFontData() {
        getNewGlyph();
        // The optional cvt, fpgm and prep tables are left out when the font lacks them.
        Vector names = new Vector();
        for (int i = 0; i < TABLE_NAMES_SIMPLE.length; i++) {
            if (tableCollection.get(TABLE_NAMES_SIMPLE[i]) != null) {
                names.add(TABLE_NAMES_SIMPLE[i]);
            }
        }
        String[] tableNames = (String[]) names.toArray(new String[names.size()]);
        int len = 0;
        for (int i = 0; i < tableNames.length; i++) {
            // Identity comparison works because the names are the literals of TABLE_NAMES_SIMPLE.
            // Copied tables count at their padded size, and the new glyf and loca arrays are
            // already padded.
            if (tableNames[i] != "glyf" && tableNames[i] != "loca") {
                TTFTable directoryEntry = (DefaultTable) tableCollection
                        .get(tableNames[i]);
                len += ((directoryEntry.length + 3) & ~3);
            }
        }
        len += newLocaTable.length;
        len += newGTable.length;

        // Example: with 9 tables the directory ends, and the first table starts, at 12 + 144 =
        // 156.
        byte[] output = new byte[12 + 16 * tableNames.length + len];
        int offset = 0;
        // sfnt version 1.0 marks TrueType outlines.
        writeInt(output, offset, 0x00010000);//tt true type
        offset += 4;

        int numTables = tableNames.length;
        // For 9 tables: selector 3, searchRange 8 * 16 = 128, rangeShift (9 - 8) * 16 = 16.
        int selector = ENTRY_SELECTOR[numTables];
        int searchRange = (1 << selector) * 16;
        int rangeShift = (numTables - (1 << selector)) * 16;
        writeShort(output, offset, numTables);
        offset += 2;
        writeShort(output, offset, searchRange);
        offset += 2;
        writeShort(output, offset, selector);
        offset += 2;
        writeShort(output, offset, rangeShift);
        offset += 2;
        // Each directory entry is tag, checksum, offset and length. The length is unpadded, while
        // the next offset advances by the padded length, matching the data copy below.
        int taboffset = 12 + 16 * tableNames.length;
        for (int i = 0; i < tableNames.length; i++) {
            writeString(output, offset, tableNames[i]);
            offset += 4;
            TTFTable directoryEntry = (DefaultTable) tableCollection
                    .get(tableNames[i]);
            // glyf and loca get their new sizes here; the font's own entries keep theirs
            int length = directoryEntry.length;
            if (tableNames[i] == "glyf") {
                // Checksums are computed over the new arrays; their zero padding adds nothing to
                // the sum.
                writeInt(output, offset, calculateChecksum(newGTable));
                length = gTableRealSize;
            } else if (tableNames[i] == "loca") {
                writeInt(output, offset, calculateChecksum(newLocaTable));
                length = lTableRealSize;
            } else {
                writeInt(output, offset, directoryEntry.checkSum);
            }
            offset += 4;
            writeInt(output, offset, taboffset);
            offset += 4;
            int realEndlength = (length + 3) & ~3;
            writeInt(output, offset, length);
            offset += 4;
            taboffset += realEndlength;
        }

        // Tables are written in directory order, so the running offset lands on the taboffset
        // values recorded above.
        for (int i = 0; i < tableNames.length; i++) {
            TTFTable directoryEntry = (DefaultTable) tableCollection.get(tableNames[i]);
            if (tableNames[i] == "glyf") {
                System.arraycopy(newGTable, 0, output, offset, newGTable.length);
                offset += newGTable.length;
            } else if (tableNames[i] == "loca") {
                System.arraycopy(newLocaTable, 0, output, offset, newLocaTable.length);
                offset += newLocaTable.length;
            } else {
                try {
                    fr.seek(directoryEntry.offset);
                    // Padding bytes stay as the zeros of the freshly allocated array.
                    fr.readFully(output, offset, directoryEntry.length);
                    int realEndlength = (directoryEntry.length + 3) & ~3;
                    offset += realEndlength;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return output;
    }

    /**
     * Turns usedChars into the sorted list of glyphs to embed and their widths; characters missing
     * from the cmap map to glyph 0.
     */
    public void getUsedGlyphIndexs() {
        if (usedChars == null) {
            return;
        }
        Vector usedGlyphIndex = new Vector();
        Integer cCode;
        for (int i = 0; i < usedChars.size(); i++) {
            cCode = (Integer) usedChars.elementAt(i);
            // each glyph is listed once
            Integer gIndex = new Integer(glyphIndex(cCode));
            if (!usedGlyphIndex.contains(gIndex)) {
                usedGlyphIndex.add(gIndex);
            }
        }
        // A composite glyph (negative contour count) needs its component glyphs too. Each component
        // is flags, glyph index, two arguments of 1 or 2 bytes and an optional scale of 2, 4 or 8 bytes.
        for (int i = 0; i < usedGlyphIndex.size(); i++) {
            // The loop bound is re-read on each pass, so components appended here are scanned in
            // turn and nested composites are resolved.
            byte[] glyph = (byte[]) glyphData.get(usedGlyphIndex.elementAt(i));
            // Components start after the 10-byte header of contour count and bounding box; glyphs
            // shorter than that, or absent from glyphData, are skipped.
            if (glyph == null || glyph.length < 10 || glyph[0] >= 0) {
                continue;
            }
            int flags;
            int pos = 10;
            do {
                flags = ((glyph[pos] & 0xff) << 8) | (glyph[pos + 1] & 0xff);
                Integer component = new Integer(((glyph[pos + 2] & 0xff) << 8) | (glyph[pos + 3] & 0xff));
                if (!usedGlyphIndex.contains(component)) {
                    usedGlyphIndex.add(component);
                }
                // Example: flags 0x0021 (word arguments, more components) advance pos by 4 + 4 + 0
                // = 8; flags 0x0008 with byte arguments advance it by 4 + 2 + 2 = 8.
                pos += 4 + ((flags & 0x0001) != 0 ? 4 : 2)
                        + ((flags & 0x0008) != 0 ? 2 : (flags & 0x0040) != 0 ? 4 : (flags & 0x0080) != 0 ? 8 : 0);
            } while ((flags & 0x0020) != 0 && pos + 4 <= glyph.length);
        }
        // Glyph 0, the missing-glyph fallback, is added whenever any glyph is used.
        if (usedGlyphIndex.size() > 0) {
            if (!usedGlyphIndex.contains(new Integer(0))) {
                usedGlyphIndex.add(new Integer(0));
            }
        }
        usedGIInt = new int[usedGlyphIndex.size()];
        for (int i = 0; i < usedGlyphIndex.size(); i++) {
            usedGIInt[i] = (Integer) usedGlyphIndex.elementAt(i);
        }

        // Ascending order is required by getNewGlyph, which walks the glyph indices and this array
        // together.
        Arrays.sort(usedGIInt); //使用的Glyph Index顺序

        usedGWidths = new int[usedGIInt.length];
        usedGI_GW = new Hashtable();
        for (int i = 0; i < usedGIInt.length; i++) {
            // Widths come from hmtx by glyph index and are scaled to PDF units with the head
            // table's units per em.
            usedGWidths[i] = mHmtxTable.changeTTF2PdfUnit(mHmtxTable.advanceWidths[usedGIInt[i]], mHeadTable.unitsPerEm);
            usedGI_GW.put(new Integer(usedGIInt[i]), new Integer(usedGWidths[i]));
        }
    }

    /**
     * Builds a glyf table holding only the used glyphs, packed in ascending index order, and a
     * loca with an entry for every original glyph. Glyph indices therefore stay unchanged and
     * unused glyphs become empty. Example: used glyphs 0 and 3 of lengths 40 and 60 give
     * newOffsets 0, 40, 40, 40, 100, 100 and so on, so glyph 3 spans bytes 40 to 100.
     */
    private void getNewGlyph() {
        int[] usedGIArray = usedGIInt;
        newGTable = null;
        //使用的Glyph Index对应的位置信息
        newOffsets = new int[mLocaTable.numGlyphs + 1];

        int gl = 0;//新的GlyphTable的长度
        if (fr != null && tableCollection != null && usedChars != null) {
            TTFTable directoryEntry_glyf = (DefaultTable) tableCollection.get("glyf");
            for (int i = 0; i < usedGIArray.length; i++) {
                int usedgiIndex = usedGIArray[i];
                // The first pass totals the used glyph lengths to size the new table.
                int glyphGLength = glyphLength(offsets, usedgiIndex, directoryEntry_glyf.length);
                gl += glyphGLength;
            }
            gTableRealSize = gl;
            newGTable = new byte[(gl + 3) & ~3];
            int newgOffsetIndex = 0;
            int usedgiIndex = 0;
            for (int i = 0; i < newOffsets.length; i++) {
                newOffsets[i] = newgOffsetIndex;
                // newOffsets[i] is set before the copy, so each entry marks where its glyph
                // starts; a glyph that is unused or empty shares the next glyph's start and so has
                // length 0.
                if (usedgiIndex < usedGIArray.length && usedGIArray[usedgiIndex] == i) {
                    usedgiIndex++;
                    newOffsets[i] = newgOffsetIndex;
                    int len = glyphLength(offsets, i, directoryEntry_glyf.length);
                    if (len > 0) {
                        long start = offsets[i];
                        try {
                            fr.seek(directoryEntry_glyf.offset + start);
                            fr.readFully(newGTable, newgOffsetIndex, len);
                            newgOffsetIndex += len;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            int ls = 0;//loca表的实际长度

            // The new loca keeps the source format: short entries hold offset / 2 and long entries
            // the offset itself. Short offsets stay even, because in that format each source glyph
            // length is a difference of even offsets. Example: 100 glyphs give 101 short entries,
            // 202 bytes, padded to 204.
            if (mLocaTable.indexToLocFormat == 0) {
                ls = newOffsets.length * 2;
            } else {
                ls = newOffsets.length * 4;
            }
            newLocaTable = new byte[(ls + 3) & ~3];
            lTableRealSize = ls;
            int newlOffsetIndex = 0;
            for (int i = 0; i < newOffsets.length; i++) {
                if (mLocaTable.indexToLocFormat == 0) {
                    writeShort(newLocaTable, newlOffsetIndex, newOffsets[i] / 2);
                    newlOffsetIndex += 2;
                } else {
                    writeInt(newLocaTable, newlOffsetIndex, newOffsets[i]);
                    newlOffsetIndex += 4;
                }
            }
        }
    }

    /**
     * Builds ToUnicode CMap text mapping each used glyph index back to its character, or returns
     * null when no characters are registered. The code space runs from the glyph index of
     * firstChar to that of lastChar.
     */
    public String getUsedCmaps() {
        String result = null;
        if (usedChars.size() == 0) {
            return result;
        }
        int firstCmap = glyphIndex(new Integer(firstChar));
        int lastCmap = glyphIndex(new Integer(lastChar));
        StringBuffer sb = new StringBuffer(
                "/CIDInit /ProcSet findresource begin\n");
        sb.append("12 dict begin\n");
        sb.append("begincmap\n");

        sb.append("/CIDSystemInfo\n");
        sb.append("<< /Registry (Adobe)\n");
        sb.append("/Ordering (UCS)\n");
        sb.append("/Supplement 0\n");
        sb.append(">> def\n");
        sb.append("/CMapName /Adobe-Identity-UCS def\n");
        sb.append("/CMapType 2 def\n");
        sb.append("1 begincodespacerange\n");
        sb.append(toHex(firstCmap));
        sb.append(toHex(lastCmap));
        sb.append("\nendcodespacerange\n");

        // Each character gets its own one-glyph range, so the count equals usedChars.size(), and
        // two characters that share a glyph produce two entries. Example: 'A' at glyph 36 gives
        // <0024> <0024> <0041>.
        sb.append(usedChars.size()).append(" beginbfrange\n");
        Integer cCode;
        int unicode;
        int gIndex;
        for (int i = 0; i < usedChars.size(); i++) {
            cCode = (Integer) usedChars.elementAt(i);
            unicode = cCode.intValue();
            gIndex = glyphIndex(cCode);
            sb.append(toHex(gIndex)).append(" ");
            sb.append(toHex(gIndex)).append(" ");
            sb.append(toHex(unicode));
            sb.append("\n");

        }
        sb.append("endbfrange\n");
        sb.append("endcmap\n");
        sb.append("CMapName currentdict /CMap defineresource pop\n");
        sb.append("end end\n");
        result = sb.toString();
        return result;

    }

    // The glyph index of a character, 0 (the missing glyph) when the cmap lacks it
    int glyphIndex(Integer cCode) {
        // Requires loadFontData to have filled cmaps from the cmap table.
        Integer gIndex = (Integer) cmaps.get(cCode);
        return gIndex == null ? 0 : gIndex.intValue();
    }

    public CmapTable getMCmapTable() {
        return mCmapTable;
    }

    public FontDirectory getMFontDirectory() {
        return mFontDirectory;
    }

    public HeadTable getMHeadTable() {
        return mHeadTable;
    }

    public HheaTable getMHheaTable() {
        return mHheaTable;
    }

    public LocaTable getMLocaTable() {
        return mLocaTable;
    }

    public MaxpTable getMMaxpTable() {
        return mMaxpTable;
    }

    public NameTable getMNameTable() {
        return mNameTable;
    }

    public int getAscent() {
        return ascent;
    }

    public int getCapHeight() {
        return capHeight;
    }

    public Hashtable getCmaps() {
        return cmaps;
    }

    public String getCopyRightNotice() {
        return copyRightNotice;
    }

    public int getDescent() {
        return descent;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFirstChar() {
        return firstChar;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * The array itself is returned, so changes made by a caller alter this object's font box.
     */
    public int[] getFontBox() {
        return fontBox;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFullName() {
        return fullName;
    }

    public Hashtable getGlyphData() {
        return glyphData;
    }

    public int[] getGlyphWidths() {
        return glyphWidths;
    }

    public float getItalicAngle() {
        return italicAngle;
    }

    public int getLastChar() {
        return lastChar;
    }

    public HmtxTable getMHmtxTable() {
        return mHmtxTable;
    }

    public OS2Table getMOS2Table() {
        return mOS2Table;
    }

    public PostTable getMPostTable() {
        return mPostTable;
    }

    public long[] getOffsets() {
        return offsets;
    }

    public byte[] getPanose() {
        return panose;
    }

    public int getStemV() {
        return stemV;
    }

    public String getSubFamilyName() {
        return subFamilyName;
    }

    public Vector getUsedChars() {
        return usedChars;
    }

    public void setMCmapTable(CmapTable mCmapTable) {
        this.mCmapTable = mCmapTable;
    }

    public void setMFontDirectory(FontDirectory mFontDirectory) {
        this.mFontDirectory = mFontDirectory;
    }

    public void setMHeadTable(HeadTable mHeadTable) {
        this.mHeadTable = mHeadTable;
    }

    public void setMHheaTable(HheaTable mHheaTable) {
        this.mHheaTable = mHheaTable;
    }

    public void setMLocaTable(LocaTable mLocaTable) {
        this.mLocaTable = mLocaTable;
    }

    public void setMMaxpTable(MaxpTable mMaxpTable) {
        this.mMaxpTable = mMaxpTable;
    }

    public void setMNameTable(NameTable mNameTable) {
        this.mNameTable = mNameTable;
    }

    /**
     * Calculates the TrueType table checksum of the given data.
     *
     * @param data data to calculate the checksum for
     * @return generated checksum
     */
    protected int calculateChecksum(byte[] data) {
        // Trailing bytes beyond a multiple of four are not counted.
        int len = data.length / 4;

        int v0 = 0;
        int v1 = 0;
        int v2 = 0;
        int v3 = 0;

        int index = 0;

        // Each of the four byte lanes is summed separately; shifting and adding the lanes equals
        // summing big-endian 32-bit words with int wraparound. Example: bytes 00 00 01 00 and 00
        // 00 00 05 give v1 = 1 and v0 = 5, result 261.
        for (int i = 0; i < len; i++) {
            v3 += data[index++] & 0xFF;
            v2 += data[index++] & 0xFF;
            v1 += data[index++] & 0xFF;
            v0 += data[index++] & 0xFF;
        }

        return v0 + (v1 << 8) + (v2 << 16) + (v3 << 24);
    }

    /**
     * Loads a collection file and registers one character; nothing is embedded or written.
     */
    public static void main(String[] args) {
        try {
            TrueTypeFontFileReader h = new TrueTypeFontFileReader("d:\\HGRPP1.TTC", "r");
            TrueTypeFile ttf = new TrueTypeFile();
            ttf.fr = h;
            ttf.loadFontData();
            ttf.resetUsedChars("日");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until getUsedGlyphIndexs runs.
     */
    public Hashtable getUsedGI_GW() {
        return usedGI_GW;
    }

    /**
     * Sorted ascending; null until getUsedGlyphIndexs runs.
     */
    public int[] getUsedGIInt() {
        return usedGIInt;
    }

    public int[] getUsedGWidths() {
        return usedGWidths;
    }

}
