/*
 * Uses PdfDrawer directly, without a script: one page with an ellipse, a circle, three form
 * XObjects and a JPEG image, written once compressed and then again uncompressed to a new file.
 * Only the second output is checked, so the test shows that compression is decided when the stream
 * is written, not when content is added.
 */
package option.io.pdfcommon.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import option.io.pdfcommon.object.FormXObject;
import option.io.pdfcommon.object.ImageXObjectJpeg;
import option.io.pdfcommon.util.PdfRect;

import org.junit.Test;

public class PdfDrawerTest {

	// job 12
	@Test
	public void drawerWritesShapesFormAndInfo() throws Exception {
		PdfDrawer drawer = new PdfDrawer();
		drawer.addPage();
		// Parentheses in the title must come out escaped as \( and \) in the PDF string.
		drawer.getDocument().getInfo().setTitle("Drawn (1)");
		LineStyle style = new LineStyle(0.5f);
		drawer.writeEllipse(60, 100, 20, 10, style, Color.blue, false);
		drawer.writeCircle(120, 100, 15, style, Color.red, true);
		FormXObject form = new FormXObject(drawer.getBody(), new PdfRect(0, 0, 40, 20), "F1");
		form.writeRectangle(0, 0, 40, 20, style, Color.green, true);
		// A 20 x 20 box at 150,250 for a 40 x 20 form gives ratios 0.5 and 1, and the matrix
		// expected later uses 0.5 on both axes, so the form keeps its shape.
		drawer.writeForm(form, 150, 250, 20, 20, 0);
		// two forms with the default name stay two forms
		FormXObject first = new FormXObject(drawer.getBody(), new PdfRect(0, 0, 30, 30));
		FormXObject second = new FormXObject(drawer.getBody(), new PdfRect(0, 0, 30, 30));
		first.writeRectangle(0, 0, 30, 30, style, Color.red, true);
		second.writeRectangle(0, 0, 30, 30, style, Color.blue, true);
		drawer.writeForm(first, 10, 10, 30, 30, 0);
		drawer.writeForm(second, 50, 10, 30, 30, 0);
		ImageXObjectJpeg jpeg = new ImageXObjectJpeg();
		jpeg.setImage(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB));
		drawer.writeImage(jpeg, 100, 10, 30, 20, 0);
		drawer.getNowContents().setFlagCompress(true);
		drawer.closeFile();
		drawer.writeToStream(new ByteArrayOutputStream());
		// written again uncompressed to a new output, the page stream has no filter left
		drawer.getNowContents().setFlagCompress(false);
		drawer.openFile("again.pdf");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		drawer.writeToStream(bytes);
		String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);

		assertTrue(pdf.contains("/Title (Drawn \\(1\\))"));
		assertEquals(12, pdf.split(" c\n", -1).length - 1);
		assertEquals(3, pdf.split("/Subtype /Form", -1).length - 1);
		assertTrue(pdf.contains("/Filter /DCTDecode"));
		assertTrue(!pdf.contains("/FlateDecode"));
		assertTrue(pdf.contains("0.0000 0.0000 40.0000 20.0000 re\nf\n"));
		// the 40 x 20 form fits a 20 x 20 box at half size
		assertTrue(pdf.matches("(?s).*0\\.5000 0\\.0000 0\\.0000 0\\.5000 150\\.0000 250\\.0000 cm\\s+/F1 Do.*"));
	}
}
