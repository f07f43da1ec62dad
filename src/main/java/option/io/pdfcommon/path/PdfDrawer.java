package option.io.pdfcommon.path;

import com.kt.util.RefList;

import java.awt.Color;
import java.awt.Image;
import java.awt.Polygon;
import java.io.OutputStream;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.document.Page;
import option.io.pdfcommon.document.PageSize;
import option.io.pdfcommon.document.PdfDocument;
import option.io.pdfcommon.io.PdfOutFile;
import option.io.pdfcommon.object.FormXObject;
import option.io.pdfcommon.object.ImageXObject;
import option.io.pdfcommon.util.PdfRect;

/**
 * This class serves as a high level access for drawing text, arbitrary forms and images,
 * and hyper text links to a PDF page.
 */
public class PdfDrawer
{
	protected PdfDocument document;
	PdfOutFile targetFile;


	protected PageSize mPageSize =  new PageSize();
	/**
	 * Stays null until addPage(), addPage(PdfRect), setNowContents or getNowContents picks up a
	 * page's contents; until then every write method below does nothing.
	 */
	Contents mContents;

	public PdfDrawer()
	{

		document=new PdfDocument();

	}
	

	//----------------- Page -------------
	public void addPage() 
	{
		// The size comes from mPageSize's "A4" entry, and mContents then follows the body's
		// current page.
		Page page = getBody().createPage(mPageSize.getPageRect("A4"));
		getBody().addPage(page);
		
		
		mContents= getBody().getCurrentPage().getContents();
	}


	/**
	 * Unlike addPage() and addPage(PdfRect), this leaves mContents as it was, so drawing calls
	 * keep using the previously selected contents until getNowContents or setNowContents is
	 * called.
	 */
	public void addPage(int i, int j)
	{
		Page page=document.getBody().createPage(new PdfRect(0,0,i,j));
		document.getBody().addPage(page);
	}


	public void addPage(float i, float j)
	{
		// Sizes are truncated toward zero by the int cast, so 595.9 x 842.7 becomes a 595 x 842
		// page.
		Page page=document.getBody().createPage(new PdfRect(0,0,(int)i,(int)j));
		document.getBody().addPage(page);

	}


	public void addPage(PdfRect pageRect)
	{
		Page page=document.getBody().createPage(pageRect);
		document.getBody().addPage(page);		
		mContents= document.getBody().getCurrentPage().getContents();
	}

	/**
	 * Valid indices are 0 to getPagesCount()-1; anything else is ignored and leaves both the
	 * current page and mContents unchanged.
	 */
	public void setNowContents(int nowpageidx)
	{
		if(nowpageidx>=0 && nowpageidx<document.getBody().getPagesCount())
			{
				document.getBody().setCurrentPage(nowpageidx);
				mContents= document.getBody().getCurrentPage().getContents();
			}
	}
	
	public Contents getNowContents()
	{
		// Re-reads the body's current page on every call, so this also resyncs the drawing target
		// after a page was added by a path that does not set mContents.
		mContents=document.getBody().getCurrentPage().getContents();
		return mContents;
	}
	
	/**
	 * Returns the current page in the document.
	 */
	public Page getCurrentPage() 
	{

		return document.getBody().getCurrentPage();
	}

	/**
	 * Sets the size of the current page. Does not check to make sure the rectangle is valid.
	 */
	public void setPageSize(PdfRect newPageSize) 
	{

		getCurrentPage().setMediabox(newPageSize);
	}




	//----------------- Draw Line  -------------
	public void writeLine(float x1, float y1, float x2, float y2, Object style, Color color)
	{
		
		if (mContents != null)
			
				mContents.writeLine(x1, y1, x2, y2, style, color);
	}


	//----------------- Draw Rectangle -------------
	public void writeRectangle(float x, float y, float w, float h, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writeRectangle(x, y, w, h, style, color, fill);
	}

	//----------------- Draw Arc -------------

	public void writeArc(float x, float y, float w, float h, float start, float arc, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writeArc(x, y, w, h, start, arc, style, color, fill);
	}

	//----------------- Draw Ellipse, Circle-------------

	public void writeEllipse(float x, float y, float w, float h, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writeEllipse(x, y, w, h, style, color, fill);
	}

	public void writeCircle(float x, float y, float r, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writeCircle(x, y, r, style, color, fill);
	}


	//----------------- Draw Polygon -------------

	public void writePolygon(Polygon polygon, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writePolygon(polygon, style, color, fill);
	}

	public void writePolygon(RefList poly, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writePolygon(poly, style, color, fill);
	}

	public void writePolygon(float[] poly, Object style, Color color, boolean fill)
	{
		if( mContents != null )
			mContents.writePolygon(poly, style, color, fill);
	}
	//----------------- Draw Image, Form-------------

	/**
	 * Places the image on the current page contents.
	 */
	public void writeImage(ImageXObject imageObj, float x, float y, float sx, float sy, float a)
	{
		if( mContents != null )
			mContents.writeImage(imageObj, x, y, sx, sy, a);
	}



	public void writeForm(FormXObject form, float x, float y, float scaleX, float scaleY, float a)
	{
		if( mContents != null )
			mContents.writeForm(form, x, y, scaleX, scaleY, a);
	}

	public void writeForm(FormXObject form, float x, float y, float scaleX, float scaleY,float a, float line_width, Object line_dash_pattern, Color c)
	{
		if( mContents != null )
			mContents.writeForm(form, x, y, scaleX, scaleY,a, line_width, line_dash_pattern, c);
	}
	
	
	
	/**
	 * The ImageXObject is built before the null check, so it is created even when there is no
	 * contents to draw into.
	 */
	public void writeImage(Image img, float x, float y, float sx, float sy, float a)
	{
		ImageXObject image=new ImageXObject(img);
		if( mContents != null )
			mContents.writeImage(image, x, y, sx, sy, a);
	}

	public void writeImage(int[] argb, int w, int h, float x, float y, float sx, float sy, float a)
	{
		ImageXObject image=new ImageXObject(argb,w,h);
		if( mContents != null )
			mContents.writeImage(image, x, y, sx, sy, a);
	}



	/**
	 * Creates a link from a URL over the given rectangle of the current page.
	 * @param url The URL to open.
	 * @param rect The clickable area.
	 */
	public void writeLink(String url, PdfRect rect)
	{
		if( mContents != null )
			mContents.writeLink(url, rect);
	}

	public void writeLink(  PdfRect rect, String url,float border)
	{
		// The arguments are passed in a different order from this method's parameters: URL first,
		// then the rectangle.
		if( mContents != null )
			mContents.writeLink(url, rect, border);
	}
	//----------------- Draw Text-------------

	public void writeText(String text, float x, float y, String font, float fontSize, Color color, boolean isCenter, int style, float skew, float angle, float width, String widthType, boolean isEmbed) 
	{

		if( mContents != null )
			mContents.writeText(text,x,y,font,fontSize,color,isCenter,style,skew,angle,width, widthType, isEmbed);

	}

	
	
	/**
	 * Only records the target path on the document; nothing is written until writeToFile or
	 * writeToStream.
	 */
	public void openFile(String filepath)
	{
		
		targetFile=new PdfOutFile();
		targetFile.setFile(filepath);
		document.setOutputFile(targetFile);
	}
	
	
	/**
	 * Ends the contents of every page in page order; it neither writes nor closes the output file.
	 */
	public void closeFile()
	{
		for(int i=0; i<document.getBody().getPagesCount(); ++i)
		{
			document.getBody().getPageElementAt(i).getContents().endContents();
			
			
		}
	}
	
	
	/**
	 * Write the document to the target file.
	 * @return Returns false if no target file has been set.
	 */
	public boolean writeToFile() {
		// A target file whose path is the empty string counts the same as no target file.
		if (targetFile != null && !targetFile.getPath().equals("")) 
		{
			return document.writeToFile();
		}
		return false;
	}

	/**
	 * Export the document to the output stream.
	 * @param output The stream to write the PDF to.
	 */
	public void writeToStream(OutputStream output) {
		document.writeToStream(output);
	}



	/**
	 * Retrieve the PdfDocument used by this drawer.
	 */
	public PdfDocument getDocument() {
		return document;
	}

	/**
	 * Returns the body of the document.
	 */
	public Body getBody()
	{
		return document.getBody();
	}
	
	
	/**
	 * Closes the document, if there is one.
	 */
	public void close() {
		if(document!=null)
		{	document.close();
		}
	}

	/**
	 * Flushes the document, if there is one.
	 */
	public void flush() {
		if(document!=null)
			document.flush();
	}

	/**
	 * Get the file to write to.
	 */
	public PdfOutFile getTargetFile() {
		return targetFile;
	}


	
	
	/**
	 * Flushes the document.
	 */
	public void flushStream() 
	{
		// Unlike flush(), this does not check document for null.
		document.flush();
	}
	
	
	
	/**
	 * Sets the file to put the document into.
	 */
	public void setTargetFile(PdfOutFile file) {
		targetFile = file;
	}
}
