/*
 * Tests format files: setUp writes f1.fmt under base/format with a rectangle, a date, a text slot
 * NAME, an image slot PHOTO and a pagesize line, plus a 4 x 3 photo.png in format/images. Page
 * commands fill the slots by format name and slot name before format,f1 draws them. The tests
 * check that format content comes out in file order ahead of the page's own drawing, and that
 * formats that cannot be found are skipped.
 */
package option.io.pdfcommon.command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import option.io.pdfcommon.ScriptRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfFormatTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	private File mBase;
	private File mOut;

	@Before
	public void setUp() throws Exception {
		mBase = mTmp.newFolder("base");
		mOut = mTmp.newFolder("out");
		File images = new File(mBase, "format" + File.separator + "images");
		images.mkdirs();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(images, "photo.png"));
		String fmt = "rect,10,250,200,295,0,0,0,0,0.5,0,0\r\n"
				+ "date #yyyy/mm/dd#20*280*MS Gothic*5*0*0*0\r\n"
				+ "itemtext #NAME#20*270*MS Gothic*6*0*0*255\r\n"
				+ "itemimage,PHOTO,100,255,140,295\r\n"
				+ "pagesize A4 0 72\r\n";
		Files.write(new File(mBase, "format" + File.separator + "f1.fmt").toPath(), fmt.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds the expected Tj for text as MS932 bytes in hex; toHexString does not pad, so this
	 * matches only when every byte is 0x10 or above, as with the texts used here.
	 */
	private static String hex(String text) throws Exception {
		StringBuffer sb = new StringBuffer("<");
		byte[] bytes = text.getBytes("MS932");
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Integer.toHexString(0xff & bytes[i]));
		}
		return sb.append("> Tj").toString();
	}

	// job 10
	@Test
	public void formatItemsAreFilledFromThePage() throws Exception {
		String pdf = ScriptRun.draw(mBase, mOut, "line,10,10,100,10,255,0,0,0.5,0,0", "itemtext #Taro#f1*NAME",
				"itemimage,photo.png,f1,PHOTO", "format,f1");
		int shape = pdf.indexOf("10.0000 250.0000 190.0000 45.0000 re\nS\n");
		// The format's yyyy/mm/dd is expected as today's date with mm read as month, hence MM
		// here.
		int date = pdf.indexOf(hex(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
		int item = pdf.indexOf("1.0000 0.0000 0.0000 1.0000 20.0000 270.0000 Tm\n" + hex("Taro"));
		// a 4 x 3 image in a 40 x 40 box keeps its ratio: 40 x 30, centred
		int image = pdf.indexOf("40.0000 0.0000 0.0000 30.0000 100.0000 260.0000 cm\n/Im");
		int line = pdf.indexOf("10.0000 10.0000 m\n100.0000 10.0000 l\n");
		// The page's line command, given first, is still drawn after all the format content.
		assertTrue(shape >= 0 && date > shape && item > date && image > item && line > image);
	}

	@Test
	public void missingFormatIsSkipped() throws Exception {
		// a format outside the format folder is not read
		Files.write(new File(mBase, "outside.fmt").toPath(), "rect,10,250,200,295,0,0,0,0,0.5,0,0\r\n".getBytes(StandardCharsets.UTF_8));
		String pdf = ScriptRun.draw(mBase, mOut, "format,none", "itemtext #Taro#none*NAME", "format,../outside",
				"line,10,10,100,10,255,0,0,0.5,0,0");
		assertTrue(pdf.contains("10.0000 10.0000 m\n100.0000 10.0000 l\n"));
		assertFalse(pdf.contains(" re\n"));
	}
}
