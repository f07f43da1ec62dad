/*
 * Parses a TrueType cmap table starting at offset: first the header, then the encoding records,
 * then each subtable. Only format 4 is decoded, and it fills cmaps with Integer code-to-glyph
 * pairs. A later subtable overwrites codes already set by an earlier one and replaces the segment
 * arrays. An IOException is printed and leaves whatever was parsed so far.
 */
package option.io.pdfcommon.font;

import d.d_2;

import java.io.IOException;
import java.util.Hashtable;

/**
 * マッピングテーブル
 */
public class CmapTable extends TTFTable {
	int version;
	int numberSubtables;
	int[] platformIDs;
	int[] platformSpecificIDs;
	long[] offsets;
	int[] formats;
	int[] lengths;
	int[] languages;
	int endCode[];
	int startCode[];
	int idDelta[];
	int idRangeOffset[];
	int glyphIndexArray[];
	private Hashtable cmaps = new Hashtable();

	public CmapTable() {
		super();
	}

	public void loadFontData(TrueTypeFontFileReader fontFile) {
		try {
			int seg;
			fontFile.seek(offset);
			version = fontFile.readUInt16();
			numberSubtables = fontFile.readUInt16();

			platformIDs = new int[numberSubtables];
			platformSpecificIDs = new int[numberSubtables];
			offsets = new long[numberSubtables];

			formats = new int[numberSubtables];
			lengths = new int[numberSubtables];
			languages = new int[numberSubtables];

			for (int i = 0; i < numberSubtables; i++) {
				// Each encoding record is 8 bytes: platform ID, encoding ID and a 32-bit offset.
				// That puts record i at offset + 4 + 8i.
				fontFile.seek(offset + 4L + i * 8);
				platformIDs[i] = fontFile.readUInt16();
				platformSpecificIDs[i] = fontFile.readUInt16();
				offsets[i] = fontFile.readUInt32();
			}

			for (int i = 0; i < numberSubtables; i++) {
				// Subtable offsets are relative to the start of the cmap table.
				fontFile.seek(offset + offsets[i]);
				formats[i] = fontFile.readUInt16();
				lengths[i] = fontFile.readUInt16();
				languages[i] = fontFile.readUInt16();

				if (formats[i] == 0) {
					//formatが0の場合、処理しない
					if (d_2.d) {
						System.out.println("処理未定");
					}
				} else if (formats[i] == 4) {
					int segCountX2 = fontFile.readUInt16();
					int segCount = segCountX2 / 2;
					//searchRange, entrySelector, rangeShift を読み飛ばす
					fontFile.readUInt16();
					fontFile.readUInt16();
					fontFile.readUInt16();
					endCode = new int[segCount];
					startCode = new int[segCount];
					idDelta = new int[segCount];
					idRangeOffset = new int[segCount];
					// The fixed part of the subtable is 16 bytes: seven 16-bit header fields plus
					// the reserved pad. Four segment arrays of 2 bytes each follow it. For
					// example, length 56 with segCount 4 gives (56 - 16 - 32) / 2 = 4 glyph
					// entries.
					int glyphCount = (lengths[i] - 16 - segCount * 4 * 2) / 2;
					if (glyphCount < 0) {
						glyphCount = 0;
					}
					//idRangeOffsetから参照できる範囲を超えて確保しない
					if (glyphCount > 0xFFFF + 0x7FFF) {
						glyphCount = 0xFFFF + 0x7FFF;
					}
					glyphIndexArray = new int[glyphCount];
					//0からsegCount-1まで
					for (seg = 0; seg < segCount; seg++) {
						endCode[seg] = fontFile.readUInt16();
					}

					// Skips the reserved pad word between endCode and startCode.
					fontFile.skipBytes(2);

					for (seg = 0; seg < segCount; seg++) {
						startCode[seg] = fontFile.readUInt16();
					}

					for (seg = 0; seg < segCount; seg++) {
						idDelta[seg] = fontFile.readUInt16();
					}

					for (seg = 0; seg < segCount; seg++) {
						idRangeOffset[seg] = fontFile.readUInt16();
					}

					for (int j = 0; j < glyphIndexArray.length; j++) {
						glyphIndexArray[j] = fontFile.readUInt16();
					}

					for (seg = 0; seg < segCount; seg++) {
						// A segment ending at 65535 is skipped completely, including any codes it
						// covers below 65535.
						for (int uni = startCode[seg]; uni <= endCode[seg] && endCode[seg] != 65535; uni++) {
							int glyph;
							if (idRangeOffset[seg] == 0) {
								// Addition is modulo 65536. For example, code 65 with idDelta
								// 65507 gives (65 + 65507) & 0xFFFF = 36.
								glyph = (uni + idDelta[seg]) & 0xFFFF;
							} else {
								// idRangeOffset is a byte distance measured from its own slot, and
								// glyphIndexArray follows the idRangeOffset array. Halving it and
								// subtracting segCount - seg therefore turns it into an index. For
								// example, segCount 4, seg 1, offset 6 at the start code gives 0 +
								// 3 + 1 - 4 = 0.
								int gidx = uni - startCode[seg] + idRangeOffset[seg] / 2 + seg - segCount;
								// An index outside the array that was read maps to glyph 0. A
								// stored 0 also stays 0 rather than having idDelta added.
								if (gidx >= 0 && gidx < glyphIndexArray.length) {
									glyph = glyphIndexArray[gidx] == 0 ? 0 : (glyphIndexArray[gidx] + idDelta[seg]) & 0xFFFF;
								} else {
									glyph = 0;
								}
							}

							cmaps.put(new Integer(uni), new Integer(glyph));
						}
					}

				} else {
					System.out.println("cmap unsupported format [" + formats[i] + "]");
				}
			}
		} catch (IOException e) {
			System.out.println("IOException on reading cmap data");
		}
	}

	/**
	 * @return the cmap
	 */
	public Hashtable getCmaps() {
		return cmaps;
	}

	public String toString() {
		return "[ Class: CmapTable  cmap.size: " + cmaps.size() + "  ]";
	}

}
