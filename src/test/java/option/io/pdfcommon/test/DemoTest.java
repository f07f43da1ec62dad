/*
 * Runs the demo once and checks its two output files: the PDF header and the copied script text.
 */
package option.io.pdfcommon.test;

import static org.junit.Assert.assertTrue;

import d.d_2;

import java.io.File;
import java.nio.file.Files;

public class DemoTest {

	// job 13: surefire runs in target/, the demo's working folder here
	@org.junit.Test
	public void demoWritesItsPdfAndScriptCopy() throws Exception {
		File pdf = new File(Test.filename);
		File copy = new File("testout.txt");
		// Stale files left by earlier runs would otherwise pass the checks.
		pdf.delete();
		copy.delete();
		try {
			Test.main(new String[0]);
		} finally {
			// The flag is static, so clearing it here keeps later tests unaffected even when the
			// demo fails.
			d_2.d = false;
		}
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("[multiline]"));
	}
}
