/*
 * Drives PdfCommandParser through ScriptRun and checks the written PDF as text: page counts,
 * compression, page sizes, drawing operators, text encoding, images, links, pattern fills,
 * clipping and the script copy. setUp gives each test fresh base and output folders, so no test
 * sees another's files. Most tests use draw, which wraps the commands in a one-page A4 script,
 * writes it uncompressed and turns line ends into LF so operator sequences can be matched with \n.
 */
package option.io.pdfcommon.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import d.d_2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import option.io.pdfcommon.ScriptRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfCommandParserTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	private File mBase;
	private File mOut;

	@Before
	public void setUp() throws Exception {
		mBase = mTmp.newFolder("base");
		mOut = mTmp.newFolder("out");
	}

	private String draw(String... commands) throws Exception {
		return ScriptRun.draw(mBase, mOut, commands);
	}

	/**
	 * Counts occurrences of part, resuming one char after each hit, so overlaps count:
	 * count("aaa", "aa") is 2.
	 */
	private static int count(String text, String part) {
		int n = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}

	// job 1
	@Test
	public void scriptGivesOnePagePerBlockAndDeflatesWhenAsked() throws Exception {
		// Two page blocks and a line starting with #, which the parser must get past without
		// losing either page.
		String script = "pdfstart\r\nfilestart,two.pdf\r\n# a comment\r\n"
				+ "pagestart,0\r\npagesize,A4,0\r\nline,10,10,100,10,255,0,0,0.5,0,0\r\npageend,0\r\n"
				+ "pagestart,1\r\npagesize,A4,0\r\nline,10,10,100,10,255,0,0,0.5,0,0\r\npageend,1\r\n"
				+ "fileend,two.pdf\r\npdfend\r\n";
		assertEquals("two.pdf", ScriptRun.create(new Hashtable(), script, mBase, mOut, true));
		String pdf = ScriptRun.read(new File(mOut, "two.pdf"));
		assertTrue(pdf.startsWith("%PDF"));
		assertTrue(pdf.contains("/Count 2"));
		// Requiring a line end after "/Type /Page" keeps the "/Type /Pages" node out of the count;
		// both LF and CRLF are tried because this output is read raw, without the normalising that
		// draw does.
		assertEquals(2, count(pdf, "/Type /Page\n") + count(pdf, "/Type /Page\r\n"));
		assertTrue(pdf.contains("/FlateDecode"));
		assertFalse(pdf.contains("100.0000 10.0000 l"));
	}

	@Test
	public void createPdfReturnsNullWithoutScriptBytes() {
		assertNull(new PdfCommandParser(new Hashtable(), mBase.getPath(), mOut.getPath()).createPdf());
		// DATA given as a String rather than bytes is treated like no DATA, giving null.
		Hashtable table = new Hashtable();
		table.put("DATA", ScriptRun.page());
		assertNull(new PdfCommandParser(table, mBase.getPath(), mOut.getPath()).createPdf());
	}

	@Test
	public void fileNameOutsideTheOutputFolderWritesNothing() throws Exception {
		// The file name climbs out of the output folder with "..", so createPdf returns null and
		// neither the temporary root nor the output folder gets a file.
		String script = ScriptRun.page().replace(ScriptRun.FILE, "../escape.pdf");
		assertNull(ScriptRun.create(new Hashtable(), script, mBase, mOut, false));
		assertFalse(new File(mTmp.getRoot(), "escape.pdf").exists());
		assertEquals(0, mOut.list().length);
	}

	@Test
	public void unknownPatternOrPageSizeFails() throws Exception {
		// An unknown pattern name or an unknown page size each abort the whole run with null.
		assertNull(ScriptRun.create(new Hashtable(),
				ScriptRun.page("pattern,Nope,polygon,0,0,0,1,3,10,10,50,10,30,40,0.2,0"), mBase, mOut, false));
		assertNull(ScriptRun.create(new Hashtable(),
				ScriptRun.page().replace("pagesize,A4,0", "pagesize,Q9,0"), mBase, mOut, false));
	}

	private String mediaBox(String pagesize) throws Exception {
		ScriptRun.create(new Hashtable(), ScriptRun.page().replace("pagesize,A4,0", pagesize), mBase, mOut, false);
		Matcher m = Pattern.compile("/MediaBox (\\[[^]]*\\])").matcher(ScriptRun.read(new File(mOut, ScriptRun.FILE)));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void pageSizeByNameAndOrientation() throws Exception {
		// Sizes are millimetres times 72/25.4: A4 is 210 x 297 mm, so 210 * 2.83465 = 595.2756.
		// Orientation 1 swaps width and height.
		assertEquals("[ 0.0 0.0 595.27563 841.8898 ]", mediaBox("pagesize,A4,0"));
		assertEquals("[ 0.0 0.0 841.8898 595.27563 ]", mediaBox("pagesize,A4,1"));
		assertEquals("[ 0.0 0.0 209.76378 297.63782 ]", mediaBox("pagesize,A7,0"));
		assertEquals("[ 0.0 0.0 147.40158 209.76378 ]", mediaBox("pagesize,A8,0"));
		assertEquals("[ 0.0 0.0 73.70079 104.88189 ]", mediaBox("pagesize,A10,0"));
	}

	// job 2
	@Test
	public void shapesLeaveTheirOperatorsInTheirColours() throws Exception {
		// Colour fields run 0 to 255 and are written divided by 255, so 128 gives 0.5020; stroke
		// colours use RG and fill colours rg.
		String pdf = draw("line,10,10,100,10,255,0,0,0.5,0,0",
				"rect,10,20,60,50,0,255,0,1,0.3,0,0",
				"arc,50,100,20,10,30,120,0,0,255,0,0.3,0,0",
				"polygon,255,128,0,1,3,10,150,50,150,30,180,0.2,0",
				"polyline,0,255,255,3,60,150,100,150,80,180,0.2,0",
				"grouppolygon,255,0,255,1,2,4,120,150,180,150,180,200,120,200,4,135,165,165,165,165,185,135,185,0.2,0");
		assertTrue(pdf.contains("1.0000 0.0000 0.0000 RG\n0.5000 w\n[ ] 0.0 d\n10.0000 10.0000 m\n100.0000 10.0000 l\nS\n"));
		// rect takes two corners: 10,20 to 60,50 gives width 50 and height 30, and fill flag 1
		// paints with f.
		assertTrue(pdf.contains("0.0000 1.0000 0.0000 rg\n10.0000 20.0000 50.0000 30.0000 re\nf\n"));
		assertTrue(pdf.contains("0.0000 0.0000 1.0000 RG"));
		// The arc's start point is relative to its centre: radii 20 and 10 at 30 degrees give 20 *
		// cos 30 = 17.3205 and 10 * sin 30 = 5.
		assertTrue(pdf.contains("17.3205 5.0000 m\n"));
		assertEquals(6, count(pdf, " c\n"));
		assertTrue(pdf.contains("1.0000 0.5020 0.0000 rg\n10.0000 150.0000 m\n50.0000 150.0000 l\n30.0000 180.0000 l\nh\nf\n"));
		assertTrue(pdf.contains("0.0000 1.0000 1.0000 RG\n0.2000 w\n[ ] 0.0 d\n60.0000 150.0000 m\n100.0000 150.0000 l\n80.0000 180.0000 l\nS\n"));
		assertTrue(pdf.contains("1.0000 0.0000 1.0000 rg\n120.0000 150.0000 m\n"));
		// The group's two rings end with f*, the even-odd fill, so the inner square stays a hole
		// in the outer one.
		assertTrue(pdf.contains("135.0000 185.0000 l\nh\nf*\n"));
	}

	@Test
	public void outlinedPolygonIsClosedAndStroked() throws Exception {
		String pdf = draw("polygon,0,0,0,0,3,10,150,50,150,30,180,0.2,0");
		// Fill flag 0 gives s, which closes and strokes the polygon.
		assertTrue(pdf.contains("30.0000 180.0000 l\ns\n"));
	}

	@Test
	public void commandWithTooFewFieldsIsDropped() throws Exception {
		// Each of the first six commands is one field short and is skipped; only the last,
		// complete line reaches the stream, hence one m.
		String pdf = draw("line,10,10,100,10,255,0,0,0.5,0",
				"rect,10,20,60,50,0,255,0,1,0.3,0",
				"arc,50,100,20,10,30,120,0,0,255,0,0.3,0",
				"polygon,255,128,0,1,1,10,150,0.2",
				"polyline,0,0,0,1,60,150,0.2",
				"grouppolygon,255,0,255,1,1,2,120,150,180,150,0.2",
				"line,20,30,40,50,0,0,0,1,0,0");
		assertEquals(1, count(pdf, " m\n"));
		assertTrue(pdf.contains("20.0000 30.0000 m\n40.0000 50.0000 l\nS\n"));
	}

	// job 3
	@Test
	public void multilinePathGivesItsSegmentsAndPaintOperator() throws Exception {
		String pdf = draw("[multiline]", "path,start", "moveto,100,100", "lineto,120,100",
				"bezier1,135,100,135,120,120,120", "close", "fill,0,0,0,255", "stroke,255,0,0,1,0,0",
				"path,end", "[multiline]");
		// With fill and stroke both set the path ends in b* when fill's first field is 0, the
		// even-odd rule; the second run with 1 gives b, the nonzero rule.
		assertTrue(pdf.contains("0.0000 0.0000 1.0000 rg\n1.0000 0.0000 0.0000 RG\n1.0000 w\n[ ] 0.0 d\n"
				+ "100.0000 100.0000 m\n120.0000 100.0000 l\n"
				+ "135.0000 100.0000 135.0000 120.0000 120.0000 120.0000 c\nh\nb*\n"));
		pdf = draw("[multiline]", "path,start", "moveto,100,100", "lineto,120,100", "close",
				"fill,1,0,0,255", "stroke,255,0,0,1,0,0", "path,end", "[multiline]");
		assertTrue(pdf.contains("h\nb\n"));
	}

	// job 4
	@Test
	public void textIsWrittenInMs932WithItsPlacement() throws Exception {
		String pdf = draw("text #あいう#20*100*MS Gothic*10*0*0*0",
				"text #AB#100*100*MS Gothic*10*0*0*0*1*0*0*30",
				"text #Spaced#20*80*MS Gothic*6*0*0*0*0*0*0*0*60*spaceX",
				"text #Scaled#20*60*MS Gothic*6*0*0*0*0*0*0*0*60*scaleX",
				"text #A\tB#20*40*MS Gothic*10*0*0*0",
				"text #AB#100*20*MS Gothic*10*0*0*0*1*0*0*0*60*scaleX");
		// The Japanese text is written as its MS932 byte pairs in hex, under a Type0 font with the
		// 90ms-RKSJ-H encoding.
		assertTrue(pdf.contains("1.0000 0.0000 0.0000 1.0000 20.0000 100.0000 Tm\n<82a082a282a4> Tj"));
		assertTrue(pdf.contains("/Subtype /Type0"));
		assertTrue(pdf.contains("/Encoding /90ms-RKSJ-H"));
		// A 30-degree rotation puts cos 30 = 0.8660 and sin 30 = 0.5000 in the text matrix; with
		// centring on, the text starts left of x 100.
		Matcher m = Pattern.compile("0\\.8660 -0\\.5000 0\\.5000 0\\.8660 ([-0-9.]+) ([-0-9.]+) Tm\n<4142> Tj").matcher(pdf);
		assertTrue(m.find());
		assertTrue(Float.parseFloat(m.group(1)) < 100f);
		// spaceX fits the text to width 60 with character spacing (Tc), scaleX with horizontal
		// scaling (Tz).
		assertTrue(Pattern.compile("[0-9.]+ Tc\n1\\.0000 0\\.0000 0\\.0000 1\\.0000 20\\.0000 80\\.0000 Tm").matcher(pdf).find());
		assertTrue(Pattern.compile("[0-9.]+ Tz\n1\\.0000 0\\.0000 0\\.0000 1\\.0000 20\\.0000 60\\.0000 Tm").matcher(pdf).find());
		assertTrue(pdf.contains("20.0000 40.0000 Tm\n<410942> Tj"));
		// fitted into 60, centred on 100
		assertTrue(pdf.contains("1.0000 0.0000 0.0000 1.0000 70.0000 16.6667 Tm\n<4142> Tj"));
	}

	// job 6
	@Test
	public void imagesFromFilesAndFromTheTable() throws Exception {
		File images = new File(mBase, "format" + File.separator + "images");
		images.mkdirs();
		BufferedImage red = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(red, "png", new File(images, "red.png"));
		ImageIO.write(red, "jpg", new File(images, "red.jpg"));
		ImageIO.write(red, "png", new File(images.getParentFile(), "outside.png"));
		Hashtable table = new Hashtable();
		// Pixels for the image named px come from the table key "impx", four ARGB ints for a 2 x 2
		// image.
		table.put("impx", new int[] { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xff000000 });
		ScriptRun.create(table, ScriptRun.page("image,red.png,4,3,10,10,50,40,0",
				"jpeg,red.jpg,4,3,60,10,100,40,0", "image,px,2,2,110,10,130,30,0",
				"image,../outside.png,4,3,10,50,50,80,0"), mBase, mOut, false);
		String pdf = ScriptRun.read(new File(mOut, ScriptRun.FILE));
		// The box 10,10 to 50,40 becomes a 40 x 30 scale at 10,10. Only three images are drawn,
		// because the one reached through ".." is refused.
		assertTrue(pdf.contains("40.0000 0.0000 0.0000 30.0000 10.0000 10.0000 cm\n/Im"));
		assertEquals(3, count(pdf, " Do\n"));
		assertEquals(3, count(pdf, "/Subtype /Image"));
		assertTrue(pdf.contains("/DCTDecode"));
		assertTrue(pdf.contains("/Width 2\n"));
	}

	// job 7
	@Test
	public void linkCoversTheGivenBox() throws Exception {
		String pdf = draw("link,http://example.com/,20,180,60,10,0.5");
		assertTrue(pdf.contains("/Subtype /Link"));
		assertTrue(pdf.contains("/URI (http://example.com/)"));
		// Link boxes are millimetres times 2.8346: x 20 gives 56.692, width 60 adds 170.076 for
		// 226.768, y 180 gives 510.228 and height 10 adds 28.346.
		assertTrue(pdf.contains("/Rect [ 56.692 510.228 226.768 538.574 ]"));
		assertTrue(pdf.contains("/Annots [ "));
	}

	// job 8
	@Test
	public void patternAndShadingFills() throws Exception {
		String pdf = draw("pattern,Pt101d,polygon,0,0,0,1,4,10,200,60,200,60,250,10,250,0.2,0",
				"shading,TYPE2_255000000000000255_0:0:1:0_0,polygon,0,0,0,1,4,70,200,110,200,110,250,70,250,0.2,0");
		assertTrue(pdf.contains("/Pattern cs\n/Pt101d scn\n"));
		assertTrue(pdf.contains("/PatternType 1"));
		// A shading is clipped to the polygon with W* n, then cm scales by the bounding box size
		// 40 x 50 and moves to its corner 70,200 before sh paints.
		assertTrue(pdf.contains("W* n\n40.0000 0.0000 0.0000 50.0000 70.0000 200.0000 cm\n/TYPE2_255000000000000255_0:0:1:0_0 sh\n"));
		assertTrue(pdf.contains("/ShadingType 2"));
	}

	// job 9
	@Test
	public void clipBoxComesBeforeWhatFollowsUntilUnclip() throws Exception {
		// clip saves the graphics state and sets a clipping path, and unclip restores it with Q,
		// so only the first rect is clipped.
		String pdf = draw("clip,10,260,50,280", "rect,0,255,100,290,255,0,0,1,0.3,0,0", "unclip",
				"rect,60,265,80,275,0,0,0,1,0.3,0,0");
		int clip = pdf.indexOf("q\n10.0000 260.0000 m\n50.0000 260.0000 l\n50.0000 280.0000 l\n10.0000 280.0000 l\nW* n\n");
		int first = pdf.indexOf("0.0000 255.0000 100.0000 35.0000 re");
		int second = pdf.indexOf("60.0000 265.0000 20.0000 10.0000 re");
		assertTrue(clip >= 0 && clip < first && first < second);
		assertTrue(pdf.substring(first, second).contains("Q\n"));
		assertEquals(1, count(pdf, "W* n"));
	}

	// job 11
	@Test
	public void debugSwitchCopiesTheScript() throws Exception {
		String script = ScriptRun.page("line,10,10,100,10,255,0,0,0.5,0,0");
		// The static flag is reset in finally so later tests never run with it set; while it is
		// on, the script bytes are expected verbatim in testout.txt in the base folder.
		d_2.d = true;
		try {
			ScriptRun.create(new Hashtable(), script, mBase, mOut, false);
		} finally {
			d_2.d = false;
		}
		assertArrayEquals(script.getBytes(StandardCharsets.UTF_8),
				Files.readAllBytes(new File(mBase, "testout.txt").toPath()));
	}
}
