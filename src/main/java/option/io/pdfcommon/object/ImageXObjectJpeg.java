package option.io.pdfcommon.object;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.io.PdfStream;
import option.io.pdfcommon.util.PdfMetrices;

/***
 * Class for the image XObject which is coded in the format of jpeg.
 * The color model is DeviceRGB. The alpha is not supported.
 */

public class ImageXObjectJpeg extends ImageXObject implements DefinedName, PdfXObject {

	/**
	 * These fields are separate from the private ones in ImageXObject. Methods inherited and not
	 * overridden read and write the superclass copies, not these.
	 */
	private PdfDictionary dict = new PdfDictionary();
	private PdfStream stream;
	private PdfName name;

	private int width = 1;
	private int height = 1;
	// 変換Matrixを保存する配列
	private PdfMetrices mTransMatrices = new PdfMetrices(PdfMetrices.IMAGE_TYPE);

	/***
	 * This constructer has no argument. The width and height are set to be
	 * 1x1 pixels.
	 */

	public ImageXObjectJpeg() {
		dict.put(TYPE, XOBJECT);
		dict.put(SUBTYPE, IMAGE);
	}

	/**
	 * The JPEG bytes are stored unchanged. width and height are not checked against the JPEG, so
	 * they must match its real dimensions.
	 */
	public ImageXObjectJpeg(byte[] jpg, int width, int height) {
		this();
		setImage(jpg, width, height);
	}

	/**
	 * Flushes and closes the stream if it is still held, then drops the reference.
	 */
	protected void finalize() throws Throwable {
		try {
			if (stream != null) {
				stream.flush();
				stream.close();
				stream = null;
			}
		} catch (Exception e) {
			try {
				stream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		super.finalize();
	}

	/***
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;

		dict.put(WIDTH, Integer.valueOf(width));
	}

	/***
	 * @return width(width of the image)
	 */
	public int getWidth() {
		return width;
	}

	/***
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;

		dict.put(HEIGHT, Integer.valueOf(height));
	}

	/***
	 * @return height(height of the image)
	 */
	public int getHeight() {
		return height;
	}

	/***
	 * @param name
	 *            Name of this XObject.
	 */
	public void setName(PdfName name) {
		this.name = name;
	}

	/***
	 * @param name
	 *            Name of this XObject.
	 */
	public void setName(String name) {
		setName(new PdfName(name));
	}

	/***
	 * @return Name of this XObject.
	 */
	public PdfName getName() {
		return name;
	}

	public PdfMetrices getMTransMatrices() {
		return mTransMatrices;
	}

	public void setMTransMatrices(PdfMetrices mTransMatrices) {
		this.mTransMatrices = mTransMatrices;
	}

	/***
	 * @param image
	 *            the image to set.
	 */
	public void setImage(Image image) throws IllegalStateException {
		MediaTracker m = new MediaTracker(new Canvas());
		m.addImage(image, 0);
		try {
			m.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
		int width;
		int height;
		width = image.getWidth(null);
		height = image.getHeight(null);
		if ((width >= 0) && (height >= 0)) {
			int[] pixel = new int[width * height];
			PixelGrabber gr = new PixelGrabber(image, 0, 0, width, height,
					pixel, 0, width);
			try {
				gr.grabPixels();
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			// The pixels are encoded as JPEG into this class's own stream.
			BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			rgb.setRGB(0, 0, width, height, pixel, 0, width);
			ByteArrayOutputStream jpg = new ByteArrayOutputStream();
			try {
				ImageIO.write(rgb, "jpg", jpg);
			} catch (IOException e) {
				throw new IllegalStateException(e.toString());
			}
			setImage(jpg.toByteArray(), width, height);
		} else {
			throw new IllegalStateException(
					"width or height value is not accepted.");
		}
	}

	/**
	 * No decoding or recompression happens here. The reader decodes the bytes through the
	 * DCTDecode filter.
	 */
	protected void setImage(byte[] jpg, int width, int height) {
		setEntries();
		setWidth(width);
		setHeight(height);

		stream = new PdfStream();
		try {
			stream.write(jpg);
			stream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected void setEntries() {
		// set entries
		dict.put(FILTER, DCTDECODE);
		dict.put(COLORSPACE, DEVICERGB);
		dict.put(BITSPERCOMPONENT, Integer.valueOf(8));
		dict.put(INTERPOLATE, Boolean.valueOf(true));
	}

	public void write(PdfOutFile out) {
		try {
			// Length is the raw JPEG byte count, because nothing is compressed.
			dict.put(LENGTH, Integer.valueOf(stream.size()));
			PrintStream filePrint = out.getPrintStream();
			startObject(out);
			filePrint.println(dict);
			filePrint.println("stream");
			stream.writeTo(out.getByteStream());
			filePrint.println("endstream");
			endObject(out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***
	 * equals method used for checking the registance of image objects.
	 */

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		// The getClass check above ensures o is an ImageXObjectJpeg, so this cast cannot fail.
		final ImageXObject imageXObject = (ImageXObject) o;

		return getName().equals(imageXObject.getName());
	}

	/***
	 * hashCode method used for checking the registance of image objects.
	 */

	public int hashCode() {
		return getName().hashCode();
	}
}
