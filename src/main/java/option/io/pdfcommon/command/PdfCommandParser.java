/*
 * Turns a byte buffer of line-based drawing commands, held in a Hashtable under PDF_DATA, into a
 * PDF file written into an output directory. createPdf reads the lines through mCmdReader; each
 * file block inside a PDF block opens the file in mCmdDrawer, and each page block in it goes to
 * parsePageCommand. parsePageCommand sorts the parsed commands into forms, items and plain paths,
 * and drawPaths draws them in that order after copying attributes from forms to their items.
 * parseDrawCommand picks a builder by the first token and hands unknown commands to the
 * superclass. Image and format names resolve under mBase and are refused when they lead out of
 * their directory.
 */
package option.io.pdfcommon.command;

import com.kt.io.AbstFile;

import d.d_2;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.document.PageSize;
import option.io.pdfcommon.path.DashPattern;
import option.io.pdfcommon.path.Format;
import option.io.pdfcommon.path.Item;
import option.io.pdfcommon.path.ItemAttribute;
import option.io.pdfcommon.path.ItemImage;
import option.io.pdfcommon.path.ItemText;
import option.io.pdfcommon.path.LineStyle;
import option.io.pdfcommon.path.Path;
import option.io.pdfcommon.path.PathClip;
import option.io.pdfcommon.path.PathGroupPolygon;
import option.io.pdfcommon.path.PathImage;
import option.io.pdfcommon.path.PathImageJpeg;
import option.io.pdfcommon.path.PathPolygon;
import option.io.pdfcommon.path.PdfDrawer;
import option.io.pdfcommon.util.PdfRect;

public class PdfCommandParser extends PdfDrawCommandParser {

	/**
	 * Created anew on each parse; a dpi set by one page-size line carries over to later pages of
	 * the same parse.
	 */
	protected PageSize      mPageSize;

	protected PdfDrawer     mCmdDrawer;	
	/**
	 * One read position is shared: parsePageCommand advances this same reader, so the file loop
	 * resumes after the page-end line.
	 */
	protected AbstFile  	mCmdReader;
	/**
	 * The caller's map: PDF_DATA holds the command bytes, and "im" plus an image name may hold
	 * preloaded data, either int[] pixels or byte[] JPEG.
	 */
	protected Hashtable 	mPdfData;
	/**
	 * The name from the latest file-start line, returned to the caller when writing succeeds.
	 */
	protected String	    mFileName = null;
	private String	    mOutDir;
	/**
	 * Applied to each page's contents as the page is added, so it must be set before createPdf
	 * runs.
	 */
	protected boolean       mIsCompress = true;

	/**
	 * base goes to the superclass as mBase, the root of the image and format directories; dir is
	 * where output files go.
	 */
	public PdfCommandParser(Hashtable data, String base, String dir) {
		super(base);
		mPdfData = data;
		mOutDir = dir;
	}
	
	public void setCompressMode(boolean flag) {
		mIsCompress = flag;
	}

	/**
	 * The map is stored, not copied, so clearing it here also empties the caller's table.
	 */
	protected void finalize() throws Throwable {

		mPageSize = null;
		mCmdDrawer = null;
		mCmdReader = null;
		mPdfData.clear();
		mPdfData = null;
		mFileName = null;
		mOutDir = null;
		
		super.finalize();
	}
	/**
	 * Returns the written file name, or null when data or base is missing or when parsing throws;
	 * the exception is printed.
	 */
	public Object createPdf(){

		String fName = null;
		if(mPdfData != null && mBase != null){
			try {
				fName = parsePdfCommand();
			}catch (Exception e) {
				e.printStackTrace();
				fName = null;
			}
		}
		return fName;
	}
	/**
	 * A null entry also fails the instanceof test. When the d_2.d flag is set, the raw bytes are
	 * first written to testout.txt under mBase.
	 */
	protected String parsePdfCommand(){

		Object oData = mPdfData.get(PDF_DATA);
		if(oData == null || !(oData instanceof byte[])){
			System.err.println("DATA is null or unsuitable Object");
			return null;
		}

		if(d_2.d == true){
			testDrawCommand("testout.txt", (byte[])oData);
		}

		return parsePdfCommand((byte[])oData);
	}

	private String parsePdfCommand(byte[] data){

		// Fresh page size, drawer and reader per call, so nothing from an earlier parse leaks in.
		mPageSize = new PageSize();
		mCmdDrawer = new PdfDrawer();
		mCmdReader = new AbstFile();
		mCmdReader.setData(data);

		if(mCmdReader.openReadFileFromBuffer() == null){
			System.err.println("data from a client cann't be read");
			return null;
		}
		
		String line = null;
		while(true){
			line = mCmdReader.readLineFromBuffer();
			if(line == null)
				break;
			
			if(line.indexOf(CMD_PDFSTART) >= 0){
				// The start line is tested first, so a line holding both the start and end markers
				// opens no block.
				while(line.indexOf(CMD_PDFEND) < 0){
					line = mCmdReader.readLineFromBuffer();
					if(line == null)
						break;

					// A line whose first non-blank character is # is a comment, but only inside a
					// PDF block.
					if(line.trim().indexOf("#") == 0)
						continue;
					if(line.indexOf(CMD_FILESTART) >= 0){
						// The first token is the marker and the second the file name; a marker
						// followed by report.pdf sets mFileName to report.pdf.
						StringTokenizer st = new StringTokenizer(line, ", ");
						st.nextToken();
						if(st.hasMoreTokens()){
							mFileName = st.nextToken();
						}
						String outPath = mOutDir+File.separator+mFileName;
						// A name such as ../x.pdf resolves outside mOutDir, which closes the
						// reader and ends the whole parse with null.
						if(!isInDir(mOutDir, outPath)){
							System.err.println("output file name is not in the output directory");
							mCmdReader.closeReadFileFromBuffer();
							return null;
						}
						mCmdDrawer.openFile(outPath);

						String fileLine = null;
						
						while(true){
							fileLine = mCmdReader.readLineFromBuffer();
							if(fileLine == null)
								break;
							if(fileLine.indexOf(CMD_FILEEND) >= 0){
								break;
							}
							// Inside a file block, lines other than page starts and the file-end
							// marker are ignored.
							if(fileLine.indexOf(CMD_PAGESTART) >= 0){
								parsePageCommand(fileLine);
							}
						}
						
						mCmdDrawer.closeFile();
					}
				}
			}
		}
				
		mCmdReader.closeReadFileFromBuffer();
		
		// flush and close run only when writeToFile succeeds; the file name from the last file
		// block is returned.
		if(mCmdDrawer.writeToFile()){
			mCmdDrawer.flush();
			mCmdDrawer.close();

			return mFileName;
		}
		
		return null;
	}

	/**
	 * Compares canonical paths; a separator is added to the base so that /out accepts /out/a.pdf
	 * but not /output/a.pdf. An IOException counts as outside.
	 */
	private boolean isInDir(String dir, String path){
		try{
			String base = new File(dir+File.separator).getCanonicalPath();
			if(!base.endsWith(File.separator)){
				base += File.separator;
			}
			return new File(path).getCanonicalPath().startsWith(base);
		}catch(IOException e){
			return false;
		}
	}

	/**
	 * Writes the raw command bytes to mBase/fileName; errors are printed and ignored.
	 */
	private void testDrawCommand(String fileName, byte[] data){
		try{

			FilterOutputStream outStream = 
				new BufferedOutputStream(
					new FileOutputStream(
						new StringBuffer().append(mBase).append(File.separator).append(fileName).toString()
					)
				);
			outStream.write(data);
			outStream.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads lines up to the page-end marker, collecting commands, then draws them into the page's
	 * contents.
	 */
	protected void parsePageCommand(String line) {
	
		String str   = null;
		Vector paths = new Vector();
		Vector forms = new Vector();
		Vector itemtexts  = new Vector();
		PdfRect pageRect = null;
		while(true){
			line = mCmdReader.readLineFromBuffer();
			if(line == null)
				break;
			if(line.indexOf(CMD_PAGEEND) >= 0){
				break;
			}
			
			// Lines between two [multiline] markers become one command joined with CRLF, so lines
			// a and b give "a\r\nb". End of input before the closing marker keeps what was
			// collected.
			if(line.trim().indexOf("[multiline]") == 0){
				line = "";
				while(true){
					str = mCmdReader.readLineFromBuffer();
					if(str == null){
						break;
					}
					if(str.trim().indexOf("[multiline]") == 0){
						break;
					}
					if((line.length()) > 0){
						line += "\r\n";
					}
					line += str;
				}
			}
			
			if(line.indexOf(CMD_PAGESIZE) >= 0){
				// Tokens are the marker, a page type (upper-cased), an optional integer size and
				// an optional dpi parsed as a float and truncated, so 300.7 sets 300. A dpi of
				// zero or less keeps the previous one.
				StringTokenizer st = new StringTokenizer(line, ", ");
				st.nextToken();

				String pageType = st.nextToken().trim().toUpperCase();
				int pageSize = 0;
				if(st.hasMoreElements()){
					String sizeStr = st.nextToken();
					pageSize = Integer.parseInt(sizeStr);
				}
				if(st.hasMoreElements()){
					String dpiStr = st.nextToken();
					int dpi = (int)Float.parseFloat(dpiStr);
					
					if(dpi > 0){
						mPageSize.setDpi(dpi);
					}
				}
				
				pageRect = mPageSize.getPageRect(pageType, pageSize);
				// An unknown page type stops this page. Its remaining lines fall to the file loop,
				// which skips them, and paths collected so far are still drawn into the drawer's
				// current contents.
				if(pageRect == null){
					break;
				}

				mCmdDrawer.addPage(pageRect);
				mCmdDrawer.getNowContents().setFlagCompress(mIsCompress);
				

			}else if(line.indexOf(CMD_FORMSTART) >= 0){
			}else{
				// Format results go to forms, other Item results to items, everything else to
				// paths; null results are dropped.
				Path path = parseDrawCommand(line);
				if(path != null){
					if(path instanceof Format)	forms.addElement(path);
					else if(path instanceof Item) itemtexts.addElement(path); 
					else paths.addElement(path);
				}
			}
			
		}
		
		drawPaths(mCmdDrawer.getNowContents(), forms ,itemtexts, paths);
	}

	/**
	 * The first token must equal a command name exactly; pattern and shading lines come back here
	 * for their inner command.
	 */
	public Path parseDrawCommand(String line){
		StringTokenizer st = new StringTokenizer(line, ", ");
		if(st.hasMoreTokens() == false)
			return null;
			
		String func = st.nextToken().trim();
			
		if(func.equals(CMD_FORMAT)){
			return createFormat(line);
		}else if(func.equals(CMD_ITEM_TEXT)){
			return createItemText(line);
		}else if(func.equals(CMD_ITEM_IMAGE)){
			return createItemImage(line);
		}else if(func.equals(CMD_GROUP_POLYGON)){
			return createGroupPolygon(line);
		}else if(func.equals(CMD_PATTERN)){
			return createPatternedPath(line);
		}else if(func.equals(CMD_SHADING)){
			return createShadingPath(line);
		}else if(func.equals(CMD_CLIP)){
			return createClip(line);
		}else if(func.equals(CMD_UNCLIP)){
			return createUnclip(line);
		}else if(func.equals(CMD_MULTIPATH)){
			return createMultiPath(line);
		}
		
		return super.parseDrawCommand(line);
	}
	
	/**
	 * Takes exactly nine tokens: command, name, width, height, two corners and alpha. Preloaded
	 * data is used only when it is an int[]. Loaded from file, a width or height of zero or less
	 * becomes the image size, and equal corners grow by size times PT_TO_MM, x rightward and y
	 * downward: ex=10, iWidth=100 gives ex2 = 10 + 100*PT_TO_MM. The rectangle starts at the
	 * smaller corner values and spans their absolute differences.
	 */
	protected PathImage createImage(String line){
		
		PathImage retImage = null;
		int pdfImage[] = null;
		StringTokenizer st = new StringTokenizer(line, ", ");
		
		if(st.countTokens() != 9)
			return retImage;
			
		st.nextToken();
			
		String imageName = st.nextToken(); 
		String key = "im"+imageName;

		float iWidth = Float.parseFloat(st.nextToken());
		float iHeight = Float.parseFloat(st.nextToken());

		float ex = Float.parseFloat(st.nextToken());
		float ey = Float.parseFloat(st.nextToken());
			
		float ex2 = Float.parseFloat(st.nextToken());
		float ey2 = Float.parseFloat(st.nextToken());
			
		float alpha = Float.parseFloat(st.nextToken());
		
		Object obj = mPdfData.get(key);
		if(obj == null){
			obj = getImage(imageName);
			if(obj != null){
				PdfCommandImage image = (PdfCommandImage)obj;
				pdfImage = image.getPixels();
				
				if(iWidth <= 0){
					iWidth = image.getWidth();
				}
				if(iHeight <= 0){
					iHeight = image.getHeight();
				}
				
				if(ex2 == ex){
					ex2 = ex + iWidth * PT_TO_MM;
				}
				if(ey2 == ey){
					ey2 = ey - iHeight * PT_TO_MM;
				}
			}
		}else{
			if((obj instanceof int[]) == true){
				pdfImage = (int[])obj;
			}
		}
		
		if(pdfImage != null){
			float x = ex < ex2 ? ex : ex2;
			float y = ey < ey2 ? ey : ey2;
			retImage = new PathImage(pdfImage, iWidth, iHeight, x, y,
										 Math.abs(ex2 - ex), Math.abs(ey2 - ey), alpha);
		}
			
		return retImage;

	}

	/**
	 * Same nine-token layout, but preloaded data must be a byte[] of JPEG bytes. The PathImageJpeg
	 * width and height come from the JPEG info, while the command's width and height only extend
	 * equal corners when the image is read from file. A failed header read returns null.
	 */
	protected Path createJpegImage(String line){
		Path retImage = null;
		byte jpegData[] = null;
		StringTokenizer st = new StringTokenizer(line, ", ");
		if(st.countTokens() != 9)
			return retImage;
			
		st.nextToken();
			
		String imageName = st.nextToken(); 
		String key = "im"+imageName;

		float iWidth = Float.parseFloat(st.nextToken());
		float iHeight = Float.parseFloat(st.nextToken());

		float ex = Float.parseFloat(st.nextToken());
		float ey = Float.parseFloat(st.nextToken());

		float ex2 = Float.parseFloat(st.nextToken());
		float ey2 = Float.parseFloat(st.nextToken());
			
		float alpha = Float.parseFloat(st.nextToken());
		
		PdfCommandImageJpeg jpegImage = new PdfCommandImageJpeg();
		
		Object obj = mPdfData.get(key);
		if(obj == null){
			String filePath = getImagePath(imageName);
			jpegImage.setFile(filePath);
			
			try{
				jpegImage.createImageInfo();
			}catch(Exception e){
				e.printStackTrace();
				return retImage;
			}
			if(ex2 == ex){
				ex2 = ex + iWidth * PT_TO_MM;
			}
			if(ey2 == ey){
				ey2 = ey - iHeight * PT_TO_MM;
			}
		}else{
			if((obj instanceof byte[]) == true){
				try{
					jpegImage.createImageInfo((byte[])obj);
				}catch(Exception e){
					e.printStackTrace();
					return retImage;
				}
			}
		}
		jpegData = jpegImage.getData();
		float width  = jpegImage.getWidth();
		float height = jpegImage.getHeight();
		
		if(jpegData != null && width > 0 && height > 0){
			float x = ex < ex2 ? ex : ex2;
			float y = ey < ey2 ? ey : ey2;
			retImage = new PathImageJpeg(jpegData, width, height, x, y,
										 Math.abs(ex2 - ex), Math.abs(ey2 - ey), alpha);
		}
			
		return retImage;
	}
	
	/**
	 * Builds mBase/FORMAT_DIRECTORY/name.FORMAT_EXTENSION; String.valueOf turns a null base into
	 * the text null. The factory then supplies the format.
	 */
	protected Format createFormat(String line){
  	
		StringTokenizer st = new StringTokenizer(line, ", ");
		st.nextToken();
		
		if(st.hasMoreTokens() == false)
			return null;
		
		String formatName = st.nextToken();
		String formatFile = new StringBuffer(String.valueOf(mBase))
									  .append(File.separator)
		                              .append(FORMAT_DIRECTORY)
									  .append(File.separator)
									  .append(formatName)
									  .append(".")
		                              .append(FORMAT_EXTENSION)
		                              .toString();
		// a name that leads out of the format directory gives no format
		if(!isInDir(mBase + File.separator + FORMAT_DIRECTORY, formatFile))
			return null;
		return PdfFormatFactory.getInstance().getFormat(formatFile);
	}
	
	protected Path createItemText(String line){
		// Splits on # so text may hold commas: for cmd#Hello, world#form1*title, the text is
		// "Hello, world", the format form1 and the item title. The text is not trimmed.
		StringTokenizer st = new StringTokenizer(line, "#");
		st.nextToken();

		String text = st.nextToken();
		String text2 = st.nextToken();
		
		st = new StringTokenizer(text2.trim(), "*");
		if(st.countTokens() != 2)
			return null;
		
		String formatName = st.nextToken();
		String itemName = st.nextToken();
		
		return new ItemText(formatName, itemName, text);
	}
	
	/**
	 * Takes exactly four tokens: command, image id, format name and item name. The pixels come
	 * from the image directory, not from preloaded data.
	 */
	protected Path createItemImage(String line){
		
		
		StringTokenizer st = new StringTokenizer(line, ", ");
		if(st.countTokens() != 4)
			return null;
		
		st.nextToken();
		String imageId = st.nextToken();
		String formatName = st.nextToken();
		String itemName = st.nextToken();
		
		Object obj = getImage(imageId);
		if(obj == null)
			return null;

		PdfCommandImage image = (PdfCommandImage)obj;
		int[] pixels = image.getPixels();
		
		if(pixels == null)
			return null;
		
		
		Item itemPath = new ItemImage(formatName, itemName, imageId, pixels, image.getWidth(), image.getHeight()); 
		
		return itemPath;
	}

	/**
	 * Layout: command, color tokens, fill, polygon count n, then for each polygon a point count k
	 * and k x/y pairs, then line width and dash tokens. The 14-token minimum is checked before n
	 * is known. With n=1 and k=3, six coordinates are read. All polygons share one line style,
	 * color and fill.
	 */
	protected Path createGroupPolygon(String line){
		StringTokenizer st = new StringTokenizer(line, ", ");
		
		if(st.countTokens() < 14)
			return null;
		st.nextToken();

		Color color = parseColor(st);
		boolean fill = parseFill(st);

		int nPolygon = Integer.parseInt(st.nextToken());
		float polys[][] = new float[nPolygon][];
		for(int i = 0; i < nPolygon; i++){
			int nLine = Integer.parseInt(st.nextToken());
			float pos[] = new float[nLine * 2];
			for(int j = 0; j < nLine; j++){
				float x1 = Float.parseFloat(st.nextToken());
				float y1 = Float.parseFloat(st.nextToken());
				pos[j * 2 + 0] = x1;
				pos[j * 2 + 1] = y1;
			}
			polys[i] = pos;
		}
		
		float lineWidth = Float.parseFloat(st.nextToken());
		
		DashPattern ldash = new DashPattern(parseLinePattern(st));
		
		LineStyle lineStyle = new LineStyle(lineWidth, ldash);
		PathGroupPolygon groupPolygon = new PathGroupPolygon();
		for(int i = 0; i < nPolygon; i++){
			groupPolygon.addPolygon(new PathPolygon(polys[i], lineStyle, color, fill));
		}

		return groupPolygon;
	}
	
	protected Path createPatternedPath(String line){
		StringTokenizer st = new StringTokenizer(line, ", ");
		
		if(st.countTokens() < 3)
			return null;
			
		st.nextToken();
		String patternName = st.nextToken();
		// Skips the name and the one delimiter after it, then parses the rest as a command. The
		// name is searched after the literal text pattern, so a name inside that word is not
		// matched. For "pattern, hatch, line, ..." the rest " line, ..." is parsed.
		String pathCmd = line.substring(
							line.indexOf(patternName, line.indexOf("pattern") + 7) + patternName.length() + 1);
		Path path = parseDrawCommand(pathCmd);
		if(path != null)
			path.setPattern(patternName);
		
		return path;
	}

	protected Path createShadingPath(String line){	
		StringTokenizer st = new StringTokenizer(line, ", ");
		
		if(st.countTokens() < 3)	
			return null;
			
		st.nextToken();
		String shadingName = st.nextToken();
		// Works like createPatternedPath, searching after the literal text shading.
		String pathCmd = line.substring(
							line.indexOf(shadingName, line.indexOf("shading") + 7) + shadingName.length() + 1);
		Path path = parseDrawCommand(pathCmd);
		
		if(path != null)
			path.setShading(shadingName);
		
		return path;						
	}

	protected Path createClip(String line){
		StringTokenizer st = new StringTokenizer(line, ", ");
		if(st.countTokens() != 5)
			return null;
			
		st.nextToken();
		float x1 = Float.parseFloat(st.nextToken());
		float y1 = Float.parseFloat(st.nextToken());
			
		float x2 = Float.parseFloat(st.nextToken());
		float y2 = Float.parseFloat(st.nextToken());
			
		// Sorts the corners: x1=50 and x2=10 give x=10 and width 40.
		return new PathClip((x1 < x2 ? x1 : x2),
								(y1 < y2 ? y1 : y2),
								Math.abs(x2 - x1),
								Math.abs(y2 - y1));
		}

	/**
	 * Only the bare command is accepted; the no-argument PathClip stands for removing the clip.
	 */
	protected Path createUnclip(String line){
		StringTokenizer st = new StringTokenizer(line, ", ");
		if(st.countTokens() != 1)
			return null;
		
		return new PathClip();
	}
	
	/**
	 * Any non-null name yields a PdfCommandImage built from the resolved path.
	 */
	protected Object getImage(String imageName){
		if(imageName == null)
			return null;
		
		String filename = getImagePath(imageName);
		PdfCommandImage image = new PdfCommandImage(filename);
		
		return image;
	}

	/**
	 * Resolves mBase/IMAGE_DIRECTORY/name and returns null when the name leads out of that
	 * directory.
	 */
	protected String getImagePath(String imageName){
		if(imageName == null)
			return null;
			
		String dir = new StringBuffer(String.valueOf(mBase))
						 .append(File.separator)
	                     .append(IMAGE_DIRECTORY).toString();
		String path = new StringBuffer(dir)
	                     .append(File.separator)
	                     .append(imageName).toString();
		// a name that leads out of the image directory gives no path
		return isInDir(dir, path) ? path : null;
	}
		
	
	/**
	 * Attributes are set first. Forms, then items, then paths are written to the contents in that
	 * order, so later ones come after earlier ones in the page.
	 */
	protected void drawPaths(Contents contents, Vector forms, Vector items, Vector paths){
		setAttribute(forms, items);
		
		for(int i =0; i < forms.size(); i++){
			Format form = (Format)forms.elementAt(i); 
			form.draw(contents);
		}

		for(int i = 0; i < items.size(); i++){
			Item item = (Item)items.elementAt(i);		

			item.draw(contents);
		}
		
		for(int i = 0; i < paths.size(); i++){
			Path path = (Path)paths.elementAt(i);

			path.draw(contents);
		}
	}
	
	/**
	 * Every form whose name equals the item's format name is asked for the item's attribute. When
	 * several forms share that name, the last non-null attribute wins.
	 */
	protected void setAttribute(Vector forms, Vector items){
		ItemAttribute itemAttribute = null;
		Format form = null;
		Item item = null;

		for(int i = 0; i < items.size(); i++){
			item = (Item)items.elementAt(i);
			
			for(int j = 0; j < forms.size(); j++){
				form = (Format)forms.elementAt(j);
			
				if(form.getFormatName().equals(item.getFormatName())){
					itemAttribute = form.getItemAttribute(item.getItemName());
					
					if(itemAttribute != null){
						item.setAttribute(itemAttribute);
					}
				}
			}			
		}
	}

}
