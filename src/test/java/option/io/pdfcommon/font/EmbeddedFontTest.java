/*
 * Tests TrueType embedding through FontFactory and the parser: with the embed field set, text uses
 * an Identity-H CIDFontType2 font with a FontFile2 stream and a ToUnicode map. fontFile and glyph
 * take the PDF and the font bytes apart, so a glyph in the embedded subset can be compared byte
 * for byte with the same glyph id in the source font. FontFactory is set up through static calls
 * at the start of each test, and every test needs the font folder in DEJAVU.
 */
package option.io.pdfcommon.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import option.io.pdfcommon.ScriptRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmbeddedFontTest {

	private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu";

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	// The inflated FontFile2 stream of the PDF
	private static byte[] fontFile(String pdf) throws Exception {
		Matcher ref = Pattern.compile("/FontFile2 (\\d+) 0 R").matcher(pdf);
		assertTrue(ref.find());
		int start = pdf.indexOf("stream", pdf.indexOf("\n" + ref.group(1) + " 0 obj"));
		start = pdf.indexOf('\n', start) + 1;
		byte[] packed = pdf.substring(start, pdf.indexOf("endstream", start)).getBytes(StandardCharsets.ISO_8859_1);
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(packed));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0; b = in.read()) {
			bytes.write(b);
		}
		return bytes.toByteArray();
	}

	// The outline bytes of glyph gid in a TrueType font, through its head, loca and glyf tables
	private static byte[] glyph(byte[] font, int gid) {
		// Reads the table directory: numTables is the 16-bit value at offset 4, and 16-byte
		// records start at 12 with the tag first and the table offset 8 bytes in.
		ByteBuffer b = ByteBuffer.wrap(font);
		int head = 0, loca = 0, glyf = 0;
		for (int i = 0; i < b.getShort(4); i++) {
			String tag = new String(font, 12 + 16 * i, 4, StandardCharsets.ISO_8859_1);
			int offset = b.getInt(12 + 16 * i + 8);
			if (tag.equals("head")) {
				head = offset;
			} else if (tag.equals("loca")) {
				loca = offset;
			} else if (tag.equals("glyf")) {
				glyf = offset;
			}
		}
		// indexToLocFormat at head offset 50 is 0 for short loca entries, which hold offsets
		// halved, so an entry 0x0010 means byte 32. The glyph runs from loca[gid] to loca[gid +
		// 1].
		boolean isShort = b.getShort(head + 50) == 0;
		int start = isShort ? 2 * (b.getShort(loca + 2 * gid) & 0xffff) : b.getInt(loca + 4 * gid);
		int end = isShort ? 2 * (b.getShort(loca + 2 * gid + 2) & 0xffff) : b.getInt(loca + 4 * gid + 4);
		return Arrays.copyOfRange(font, glyf + start, glyf + end);
	}

	// Checks that the subset holds the glyph of c as the font file does, and not empty
	private static void assertGlyphKept(File file, char c, byte[] subset) throws Exception {
		// The glyph id of c in the source font comes from AWT; the subset must keep that same id
		// for the comparison to hold.
		int gid = Font.createFont(Font.TRUETYPE_FONT, file)
				.createGlyphVector(new FontRenderContext(null, false, false), new char[] { c }).getGlyphCode(0);
		byte[] glyph = glyph(Files.readAllBytes(file.toPath()), gid);
		assertTrue(glyph.length > 0);
		assertArrayEquals(glyph, glyph(subset, gid));
	}

	// job 5
	@Test
	public void embedFlagEmbedsTheFontFile() throws Exception {
		// The final *1 of each text command is the embed field.
		FontFactory.setUseFonts(new String[][] { { "DejaVu Sans", "DejaVuSans", "1" } });
		FontFactory.addExtension("ttf");
		FontFactory.setFontDirectory(DEJAVU);
		File out = mTmp.newFolder("out");
		ScriptRun.create(new Hashtable(),
				ScriptRun.page("text #Embedded#20*120*DejaVu Sans*8*0*0*0*0*0*0*0*0*scaleX*1",
						"text #Aあい#20*100*DejaVu Sans*8*0*0*0*0*0*0*0*0*scaleX*1"),
				mTmp.newFolder("base"), out, false);
		String pdf = ScriptRun.read(new File(out, ScriptRun.FILE));

		assertTrue(pdf.contains("/Encoding /Identity-H"));
		assertTrue(pdf.contains("/Subtype /CIDFontType2"));
		assertTrue(pdf.contains("/Registry (Adobe)"));
		assertFalse(pdf.contains("Abode"));
		Matcher ref = Pattern.compile("/FontFile2 (\\d+) 0 R").matcher(pdf);
		assertTrue(ref.find());

		// The first /Length after the font object's start must equal the byte count between the
		// stream line end and endstream.
		int obj = pdf.indexOf("\n" + ref.group(1) + " 0 obj");
		Matcher length = Pattern.compile("/Length (\\d+)").matcher(pdf);
		assertTrue(length.find(obj));
		int start = pdf.indexOf("stream", obj);
		start = pdf.indexOf('\n', start) + 1;
		int end = pdf.indexOf("endstream", start);
		assertEquals(end - start, Integer.parseInt(length.group(1)));

		// ToUnicode maps each glyph id back to its character, "E" among them
		ref = Pattern.compile("/ToUnicode (\\d+) 0 R").matcher(pdf);
		assertTrue(ref.find());
		start = pdf.indexOf("stream", pdf.indexOf("\n" + ref.group(1) + " 0 obj"));
		start = pdf.indexOf('\n', start) + 1;
		byte[] packed = pdf.substring(start, pdf.indexOf("endstream", start)).getBytes(StandardCharsets.ISO_8859_1);
		Scanner cmap = new Scanner(new InflaterInputStream(new ByteArrayInputStream(packed)), "ISO-8859-1");
		// A line of two four-digit codes followed by <0045> maps a range of glyph ids to E
		// onwards.
		assertTrue(cmap.findWithinHorizon("\n(<\\w{4}> ){2}<0045>\n", 0) != null);

		// あ and い are not in the font: they take the missing glyph, and A is still kept
		assertGlyphKept(new File(DEJAVU, "DejaVuSans.ttf"), 'A', fontFile(pdf));
	}

	// a composite glyph's parts, short loca offsets, and a font without fpgm and prep
	@Test
	public void subsetKeepsEachUsedGlyphAsTheFontFileHoldsIt() throws Exception {
		// The third column is the character whose glyph is compared; for é it is e, a part of the
		// composite glyph rather than the typed character.
		String[][] cases = { { "DejaVuSans", "é", "e" }, { "DejaVuSans-ExtraLight", "g", "g" },
				{ "DejaVuMathTeXGyre", "g", "g" } };
		FontFactory.addExtension("ttf");
		FontFactory.setFontDirectory(DEJAVU);
		for (int i = 0; i < cases.length; i++) {
			// Each font is registered under the alias F that the text command names.
			FontFactory.setUseFonts(new String[][] { { "F", cases[i][0], "1" } });
			File out = mTmp.newFolder("out" + i);
			assertEquals(ScriptRun.FILE, ScriptRun.create(new Hashtable(),
					ScriptRun.page("text #" + cases[i][1] + "#20*120*F*8*0*0*0*0*0*0*0*0*scaleX*1"),
					mTmp.newFolder("base" + i), out, false));
			byte[] subset = fontFile(ScriptRun.read(new File(out, ScriptRun.FILE)));
			assertGlyphKept(new File(DEJAVU, cases[i][0] + ".ttf"), cases[i][2].charAt(0), subset);
		}
	}

	@Test
	public void fontWithNoFileFallsBackToUnembedded() throws Exception {
		FontFactory.setUseFonts(new String[][] { { "DejaVu Sans", "DejaVuSans", "1" } });
		FontFactory.addExtension("ttf");
		// The directory is the temporary root, which holds no font file, so the text is still
		// written, unembedded, as its plain bytes.
		FontFactory.setFontDirectory(mTmp.getRoot().getPath());
		String pdf = ScriptRun.draw(mTmp.newFolder("base"), mTmp.newFolder("out"),
				"text #AB#20*120*DejaVu Sans*8*0*0*0*0*0*0*0*0*scaleX*1");
		assertFalse(pdf.contains("/FontFile2"));
		assertTrue(pdf.contains("<4142> Tj"));
	}
}
