package option.io.pdfcommon.object;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.DeflaterOutputStream;

import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.io.PdfStream;
import option.io.pdfcommon.util.PdfMetrices;

/**
 * Class for the image XObject which is not coded in the format of jpeg.
 * The color model is DeviceRGB. The alpha is not supported.
 */
public class ImageXObject extends PdfIndirectObject implements DefinedName, PdfXObject {

    /**
     * Holds the image dictionary entries that write prints. Width and height entries appear only
     * after setWidth and setHeight run.
     */
    private PdfDictionary dict = new PdfDictionary();
    private PdfStream stream;
    private PdfName name;

    private int width = 1;
    private int height = 1;
    // 変換Matrixを保存する配列
    private PdfMetrices mTransMatrices = new PdfMetrices(PdfMetrices.IMAGE_TYPE);

    /**
     * This constructer has no argument.
     * The width and height are set to be 1x1 pixels.
     */
    public ImageXObject() {
        dict.put(TYPE, XOBJECT);
        dict.put(SUBTYPE, IMAGE);
    }

    /**
     * This constructer has the Image object. The Image object is converted to image XObject.
     * @param image The object of Image/ImageIcon class.
     */
    public ImageXObject(Image image) {
        this();
        if (image != null) {
            setImage(image);
        }
    }

    /**
     * This constructer has array of DeviceRGB's pixel values, width and height values.
     * Each pixel value consists 0xrrggbb.
     * For example, a value of 0xff0000 means red color without transparency.
     * @param pixel Array of pixel values rr=red, gg=green and bb=blue.
     * @param width width of image by pixel unit.
     * @param height height of image by pixel unit.
     */
    public ImageXObject(int[] pixel, int width, int height) {
        this();
        // A pixel array that is empty or whose length is not width * height is ignored. The object
        // then keeps its 1x1 defaults and gets no pixel stream.
        if ((pixel.length > 0) && (pixel.length == (width * height))) {
            setImage(pixel, width, height);
        }
    }

    /***
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
        dict.put(WIDTH, Integer.valueOf(width));
    }

    /***
     * @return width
     */
    public int getWidth() {
        return width;
    }

    /***
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
        dict.put(HEIGHT, Integer.valueOf(height));
    }

    /***
     * @return height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param name Name of this XObject.
     */
    public void setName(PdfName name) {
        this.name = name;
    }

    /**
     * @param name Name of this XObject.
     */
    public void setName(String name) {
        setName(new PdfName(name));
    }

    /**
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

    /**
     * @param image the image to set.
     */
    public void setImage(Image image) throws IllegalStateException {
        // Waits until the image is fully loaded. Before then, getWidth(null) and getHeight(null)
        // may return -1. If the wait is interrupted, the method returns and the object is left
        // unchanged.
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

        // A negative size means the dimensions are still unknown, so an exception is thrown. A
        // zero width or height is accepted and yields an empty stream.
        if ((width >= 0) && (height >= 0)) {
            int[] pixel = new int[width * height];
            // An offset of 0 and a scan size of width put row j at index j * width, which is the
            // layout the int[] setImage reads.
            PixelGrabber gr = new PixelGrabber(image, 0, 0, width, height, pixel, 0, width);
            try {
                gr.grabPixels();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            setImage(pixel, width, height);
        } else {
            throw new IllegalStateException("width or height value is not accepted.");
        }
    }

    /**
     * パラメータとして渡されたImage(イメージ形式)をPDFのImageXObjectとして扱えるようにする
     * 
     * @param pixel　ピクセル情報
     * @param width　Image（イメージ）の幅
     * @param height　Image（イメージ）の高さ
     */
    protected void setImage(int[] pixel, int width, int height) {
        // The stream is replaced on every call, so any earlier image data is discarded.
        setEntries();
        setWidth(width);
        setHeight(height);
        stream = new PdfStream();
        // deflate compression
        DeflaterOutputStream out = new DeflaterOutputStream(stream);
        DataOutputStream to = new DataOutputStream(out);
        // Holds 1024 pixels of 3 bytes each. Each pixel adds exactly 3 bytes, so ptr lands exactly
        // on 3072 and never overruns.
        byte[] data = new byte[3 * 1024];
        int ptr = 0;
        int i;
        int j;
        int rgb;
        // Pixels are read as default ARGB. Alpha is dropped and only the 8-bit R, G and B values
        // are kept, so transparency is lost.
        ColorModel clm = ColorModel.getRGBdefault();
        try {
            for (j = 0; j < height; j++) {
                int k = j * width;
                for (i = 0; i < width; i++) {
                    rgb = pixel[(i + k)];
                    // R
                    data[(ptr++)] = (byte) (clm.getRed(rgb));
                    // G
                    data[(ptr++)] = (byte) (clm.getGreen(rgb));
                    // B
                    data[(ptr++)] = (byte) (clm.getBlue(rgb));

                    if (ptr >= data.length) {
                        to.write(data, 0, ptr);
                        ptr = 0;
                    }
                }
            }
            // Writes the last partial buffer. For example, 1500 pixels give 4500 bytes: one full
            // 3072-byte write, then 1428 bytes here.
            if (ptr > 0) {
                to.write(data, 0, ptr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing finishes the deflate data. Without it, the tail of the compressed stream
                // would be missing.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * 実際にPDFとして扱える形（Dictionary形式）としてImageXObjectに必要な情報を設定する
     * 
     */
    protected void setEntries() {
        // set entries
        dict.put(COLORSPACE, DEVICERGB);
        // Eight bits per component matches the three bytes written per pixel.
        dict.put(BITSPERCOMPONENT, Integer.valueOf(8));
        dict.put(FILTER, FLATEDECODE);
        dict.put(INTERPOLATE, Boolean.valueOf(true));
    }

    public void write(PdfOutFile out) {
        try {
            // setImage must have run first, because stream is only assigned there. Length is the
            // compressed byte count.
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

        final ImageXObject imageXObject = (ImageXObject) o;

        // Equality and hash use the name only, so a name must be set first. Two images with the
        // same name count as equal whatever their pixels.
        return getName().equals(imageXObject.getName());
    }

    /***
     * hashCode method used for checking the registance of image objects.
     */

    public int hashCode() {
        return getName().hashCode();
    }
}
