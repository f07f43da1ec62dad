package option.io.pdfcommon.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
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

	// job 5
	@Test
	public void embedFlagEmbedsTheFontFile() throws Exception {
		FontFactory.setUseFonts(new String[][] { { "DejaVu Sans", "DejaVuSans", "1" } });
		FontFactory.addExtension("ttf");
		FontFactory.setFontDirectory(DEJAVU);
		File out = mTmp.newFolder("out");
		ScriptRun.create(new Hashtable(),
				ScriptRun.page("text #Embedded#20*120*DejaVu Sans*8*0*0*0*0*0*0*0*0*scaleX*1"),
				mTmp.newFolder("base"), out, false);
		String pdf = ScriptRun.read(new File(out, ScriptRun.FILE));

		assertTrue(pdf.contains("/Encoding /Identity-H"));
		assertTrue(pdf.contains("/Subtype /CIDFontType2"));
		assertTrue(pdf.contains("/Registry (Adobe)"));
		assertFalse(pdf.contains("Abode"));
		Matcher ref = Pattern.compile("/FontFile2 (\\d+) 0 R").matcher(pdf);
		assertTrue(ref.find());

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
		assertTrue(cmap.findWithinHorizon("\n(<\\w{4}> ){2}<0045>\n", 0) != null);
	}

	@Test
	public void fontWithNoFileFallsBackToUnembedded() throws Exception {
		FontFactory.setUseFonts(new String[][] { { "DejaVu Sans", "DejaVuSans", "1" } });
		FontFactory.addExtension("ttf");
		FontFactory.setFontDirectory(mTmp.getRoot().getPath());
		String pdf = ScriptRun.draw(mTmp.newFolder("base"), mTmp.newFolder("out"),
				"text #AB#20*120*DejaVu Sans*8*0*0*0*0*0*0*0*0*scaleX*1");
		assertFalse(pdf.contains("/FontFile2"));
		assertTrue(pdf.contains("<4142> Tj"));
	}
}
