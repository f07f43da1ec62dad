/*
 * Resolves a font name to a font file through a table supplied by the caller and a list of
 * extensions searched in one directory, all held in static state shared by every caller. Each
 * FONTDATA row holds the font name, the file base name and a proportional flag. setUseFonts must
 * run before getFontFile or isProportionalFont.
 */
package option.io.pdfcommon.font;

import java.io.File;
import java.util.Vector;

public class FontFactory
{
	private static String[][] FONTDATA;

	/**
	 * 呼び出し側で、フォントのファイル名やフォント名情報をセットする
	 */
	public static void setUseFonts(String[][] fontdata){
		FONTDATA = fontdata;
	}

	private static Vector mExtensions = new Vector(2);

	static public void addExtension(String extension){
		mExtensions.addElement(extension);
	}

	/**
	 * Removes only the first matching extension.
	 */
	static public void removeExtension(String extension){
		int count = getExtensionCount();
		for(int i=0;i<count;i++){
			if(extension.equals(getExtension(i))){
				mExtensions.removeElementAt(i);
				break;
			}
		}
	}

	static public int getExtensionCount(){
		return mExtensions.size();
	}

	static public String getExtension(int index){
		return (String)mExtensions.elementAt(index);
	}

	private static String mFontDir;
	static public void setFontDirectory(String directory){
		mFontDir = directory;
	}

	static public String getFontDirectory(){
		return mFontDir;
	}

	/**
	 * The first row whose name matches, ignoring case, wins, and an unmatched name falls back to
	 * msgothic. Extensions are tried in the order they were added, so ttf then ttc tries
	 * dir/msgothic.ttf first. It returns null when no candidate exists or no extension is
	 * registered.
	 */
	static public File getFontFile(String fontName){
		int count = getExtensionCount();
		String fontfilename = "";
		for(int i=0;i<FONTDATA.length;i++){
			String[] fontName_fontFileName = FONTDATA[i];
			if(fontName_fontFileName[0].equalsIgnoreCase(fontName)){
				fontfilename = fontName_fontFileName[1];
				break;
			}
		}
		// デフォルトフォントの変更の場合は、以下を変更すること
		if(fontfilename == null || fontfilename.length() == 0){
			fontfilename = "msgothic";
		}
		for(int i=0;i<count;i++){
			File file = new File(mFontDir +File.separator+ fontfilename +"."+ getExtension(i));
			if(file.exists()){
				return file;
			}
		}
		return null;
	}

	/**
	 * @param fontName String PDFに設定されているフォント名
	 * @return boolean プロポーショナルフォントの場合true
	 */
	static public boolean isProportionalFont(String fontName){
		boolean ret = false;
		for(int i=0;i<FONTDATA.length;i++){
			String[] data = FONTDATA[i];
			if(data[0].equalsIgnoreCase(fontName)){
				// Only the text "1" in the third column, ignoring case, marks a font as
				// proportional; an unlisted name gives false.
				if(data[2] !=null && data[2].equalsIgnoreCase("1")){
					ret = true;
				}
				break;
			}
		}
		return ret;
	}


}
