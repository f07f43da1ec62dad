package option.io.pdfcommon.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import option.io.pdfcommon.object.FormXObject;
import option.io.pdfcommon.util.PdfRect;

import org.junit.Test;

public class PdfDrawerTest {

	// job 12
	@Test
	public void drawerWritesShapesFormAndInfo() throws Exception {
		PdfDrawer drawer = new PdfDrawer();
		drawer.addPage();
		drawer.getDocument().getInfo().setTitle("Drawn (1)");
		LineStyle style = new LineStyle(0.5f);
		drawer.writeEllipse(60, 100, 20, 10, style, Color.blue, false);
		drawer.writeCircle(120, 100, 15, style, Color.red, true);
		FormXObject form = new FormXObject(drawer.getBody(), new PdfRect(0, 0, 40, 20), "F1");
		form.writeRectangle(0, 0, 40, 20, style, Color.green, true);
		drawer.writeForm(form, 150, 250, 20, 20, 0);
		drawer.closeFile();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		drawer.writeToStream(bytes);
		String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);

		assertTrue(pdf.contains("/Title (Drawn \\(1\\))"));
		assertEquals(12, pdf.split(" c\n", -1).length - 1);
		assertTrue(pdf.contains("/Subtype /Form"));
		assertTrue(pdf.contains("0.0000 0.0000 40.0000 20.0000 re\nf\n"));
		// the 40 x 20 form fits a 20 x 20 box at half size
		assertTrue(pdf.matches("(?s).*0\\.5000 0\\.0000 0\\.0000 0\\.5000 150\\.0000 250\\.0000 cm\\s+/F1 Do.*"));
	}
}
