/*
 * Collects PDF output in memory: ps is a PrintStream over the byte buffer bs, and writers print
 * into it through getPrintStream. The buffered bytes are then copied to the path set with setFile,
 * to a named file, or to any OutputStream. Static helpers split and join paths after converting
 * both kinds of slash to the platform separator. close and flush act on ps, bs and, when set, fos.
 */
package option.io.pdfcommon.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class PdfOutFile {

	public static final char SEPARATOR = File.separatorChar;
	/**
	 * PDF line ending: carriage return plus line feed.
	 */
	public static final String LN = "\r\n";
	private String mPath;
	private String mFileName;
	ByteArrayOutputStream bs = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(bs);
	FileOutputStream fos;

	/**
	 * Closes the buffer and any open file stream when the object is collected.
	 */
	protected void finalize() throws Throwable {
		try {
			if (bs != null) {
				bs.close();
			}
			bs = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			if (fos != null) {
				fos.close();
			}
			fos = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		super.finalize();
	}

	public byte[] getData() {
		return bs.toByteArray();
	}

	public void setData(byte[] bArray) {
		try {
			bs.write(bArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteArrayOutputStream getByteStream() {
		return bs;
	}

	public PrintStream getPrintStream() {
		return ps;
	}

	public FileOutputStream getFileOutputStream() {
		return fos;
	}

	public void setFileOutputStream(FileOutputStream fos) {
		this.fos = fos;
	}

	public int size() {
		return bs.size();
	}

	public void setFile(String location) {
		// For example, "out/a.pdf" on a '/' platform sets mPath to "out" and mFileName to "a.pdf".
		// A location with no separator leaves mPath null.
		mPath = PdfOutFile.getParent(location);
		mFileName = PdfOutFile.getFile(location);
	}

	public String getParent() {
		return mPath;
	}

	/**
	 * Rejoins directory and file with the platform separator. With no directory it returns just
	 * the file name, and with neither set it returns "".
	 */
	public String getPath() {
		String temp = "";
		if (mPath != null) {
			temp = new StringBuffer(String.valueOf(temp)).append(mPath).append(SEPARATOR).toString();
		}

		if (mFileName != null) {
			temp = new StringBuffer(String.valueOf(temp)).append(mFileName).toString();
		}

		return temp;
	}

	public String getName() {
		return mFileName;
	}

	public static String getParent(String absoluteFile) {
		String file = changeSeparator(absoluteFile);

		// Returns null when the path has no separator.
		int index = file.lastIndexOf(SEPARATOR);
		if (index >= 0) {
			return file.substring(0, index);
		} else {
			return null;
		}
	}

	public static String getFile(String absoluteFile) {
		String file = changeSeparator(absoluteFile);

		int index = file.lastIndexOf(SEPARATOR);
		// When the path ends in a separator, for example "dir/", nothing follows it, and the whole
		// converted string is returned.
		if (index >= 0 && index + 1 < file.length()) {
			return file.substring(index + 1, file.length());
		} else {
			return file;
		}
	}

	/**
	 * For example, "x/report.pdf" gives "report". A name with no dot, or with a dot as its last
	 * char, gives null.
	 */
	public static String getFileNonExt(String absoluteFile) {
		String file = getFile(absoluteFile);
		if (file == null) {
			return null;
		}

		int index = file.lastIndexOf(".");
		if (index >= 0 && index < file.length() - 1) {
			return file.substring(0, index);
		} else {
			return null;
		}
	}

	/**
	 * For example, "c:/test/src/" and "/test.2.pdf" give "c:/test/src/test.2.pdf" on a '/'
	 * platform. Every trailing separator of parent and every leading separator of file is
	 * stripped. An empty file, or one made only of separators, ends up calling charAt on an empty
	 * string, which throws.
	 */
	public static String getCreatePath(String parent, String file) {
		parent = changeSeparator(parent);

		while (true) {
			// parent "c:/test/src/" -> "c:/test/src"
			if (parent.length() > 0 && parent.lastIndexOf(PdfOutFile.SEPARATOR) == parent.length() - 1) {
				parent = parent.substring(0, parent.length() - 1);
			} else {
				break;
			}
		}

		file = changeSeparator(file);

		while (true) {
			// file "/test.2.pdf" -> "test.2.pdf"
			if (file.charAt(0) == PdfOutFile.SEPARATOR) {
				file = file.substring(1);
			} else {
				break;
			}
		}
		return new StringBuffer(String.valueOf(parent)).append(SEPARATOR).append(file).toString();
	}

	public static String changeSeparator(String str) {
		// With '\' as the separator, each '/' becomes '\'. Otherwise each '\' becomes '/'.
		if (SEPARATOR != '/') {
			str = str.replace('/', SEPARATOR);
		} else if (SEPARATOR != '\\') {
			str = str.replace('\\', SEPARATOR);
		}

		return str;
	}

	public void writeToFile() throws IOException {
		fos = null;

		try
		{
			System.out.println(this.getClass().getResource(""));
			// The finally block closes the stream even when the write fails, and the IOException
			// is passed on to the caller.
			fos = new FileOutputStream(this.getPath());
			bs.writeTo(fos);

			System.out.println(fos);
		} finally {

			if (fos != null) {
				fos.close();
			}
		}

	}

	/**
	 * Errors are printed, not thrown. The fos field is replaced by the new stream.
	 */
	public void writeToFile(String file) {
		try {
			fos = new FileOutputStream(file);
			try {
				bs.writeTo(fos);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller's stream is written to but not closed here.
	 */
	public void writeToStream(OutputStream outputStream) {
		try {
			bs.writeTo(outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closing ps also closes bs beneath it. Closing a ByteArrayOutputStream has no effect, so
	 * getData still returns the bytes afterwards.
	 */
	public void close() {
		try {
			ps.close();
			bs.close();
			if (fos != null) {
				fos.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void flush() {
		try {
			ps.flush();
			bs.flush();
			if (fos != null) {
				fos.flush();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
