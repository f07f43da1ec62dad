/*
 * Loads an image file through the AWT toolkit, blocks until loading ends, then copies the whole
 * image into a packed int pixel array. The width and height are stored as a side effect of
 * getPixels, so getWidth and getHeight return 0 until it has run.
 */
package option.io.pdfcommon.command;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

public class PdfCommandImage {

    private String mFile;
    private int    mWidth, mHeight;
    private Component mComponent;

    public PdfCommandImage( String file ) {
        // The Panel supplies the Component that MediaTracker and the size queries require when the
        // caller gives none.
        this(file, new Panel());
    }

    public PdfCommandImage(String file,Component component) {
        setFile(file);
        mComponent = component;
    }

    public void setFile( String file ) {
        mFile = file;
    }

    public int getWidth() { return mWidth; }

    public int getHeight() { return mHeight; }

    public int[] getPixels() {
        Image image = getImage();
        if ( image == null ) {
            return null;
        }
        // getImage has already waited on the tracker, so the size queries here do not trigger a
        // fresh asynchronous load.
        mWidth = image.getWidth(mComponent);
        mHeight = image.getHeight(mComponent);
        int[] pixels = new int[ mWidth * mHeight];
        // The scansize is mWidth, so pixel (x, y) is at index y * mWidth + x; in a 3x2 image, (2,
        // 1) is index 5.
        PixelGrabber grabber = new PixelGrabber( image, 0, 0, mWidth, mHeight, pixels, 0, mWidth);
        try {
            grabber.grabPixels();
        }
        catch( InterruptedException e ) {
            e.printStackTrace();
            return null;
        }

        // An aborted fetch returns null, so callers can tell a failed load from real pixel data.
        if ( (grabber.getStatus() & ImageObserver.ABORT) != 0 ) {
            System.err.println( "image fetch aborted [ " + mFile + " ]");
            return null;
        }
        return pixels;
    }

    private Image getImage() {
        if ( mFile == null )
            return null;

        // createImage only registers the file, and decoding starts once the tracker requests it.
        Image  image = Toolkit.getDefaultToolkit().createImage(mFile);
        MediaTracker tracker = new MediaTracker( mComponent );
        tracker.addImage( image, 0 );

        try {
            // This blocks until image ID 0 finishes loading or errors, and it returns the image in
            // both cases.
            tracker.waitForID(0);
            return image;
        }
        catch( InterruptedException e ) {
            e.printStackTrace();
        }
        return null;
    }

}
