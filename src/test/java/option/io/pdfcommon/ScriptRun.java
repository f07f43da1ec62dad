package option.io.pdfcommon;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import option.io.pdfcommon.command.PdfCommandParser;

/**
 * Runs a script the way a caller does: its bytes under "DATA", then PdfCommandParser.createPdf
 * with a base and an output folder.
 */
public class ScriptRun {

	public static final String FILE = "out.pdf";

	/**
	 * A one-page A4 script around the given page commands.
	 */
	public static String page(String... commands) {
		StringBuffer sb = new StringBuffer("pdfstart\r\nfilestart," + FILE + "\r\npagestart,0\r\npagesize,A4,0\r\n");
		for (int i = 0; i < commands.length; i++) {
			sb.append(commands[i]).append("\r\n");
		}
		return sb.append("pageend,0\r\nfileend," + FILE + "\r\npdfend\r\n").toString();
	}

	public static Object create(Hashtable table, String script, File base, File out, boolean compress) {
		table.put("DATA", script.getBytes(StandardCharsets.UTF_8));
		PdfCommandParser parser = new PdfCommandParser(table, base.getPath(), out.getPath());
		parser.setCompressMode(compress);
		return parser.createPdf();
	}

	/**
	 * The written PDF as ISO-8859-1 text, so every byte stays one char.
	 */
	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Runs an uncompressed one-page script and returns the PDF text with its line ends made LF.
	 */
	public static String draw(File base, File out, String... commands) throws IOException {
		Object name = create(new Hashtable(), page(commands), base, out, false);
		if (!FILE.equals(name)) {
			throw new AssertionError("createPdf returned " + name);
		}
		return read(new File(out, FILE)).replace("\r\n", "\n");
	}
}
