package option.io.pdfcommon.font;

import java.io.IOException;

/**
 * 「hheaテーブル」の埋め込みフォント情報の取得クラス
 */

public class HheaTable extends TTFTable{
	//フォントのascent
	public int ascent ;
	//フォントのdescent
	public int descent ;
    /**
     * HmtxTable needs this count copied into its own field before it loads.
     */
    public int numOfLongHorMetrics ;

    public HheaTable(){
    	tableName = "hhea";
    }

    /**
     * ascent is at table offset 4 and descent at 6. numOfLongHorMetrics is at 34, after skipping
     * 26 bytes.
     */
    public void loadFontData(TrueTypeFontFileReader reader){

    	try {
    		reader.seek(offset);

    		reader.skipBytes(4);

    		ascent = reader.readFWord();
			descent = reader.readFWord();

    		reader.skipBytes(26);

    		numOfLongHorMetrics = reader.readUInt16();

    	}catch(IOException e){
    		e.printStackTrace();
    	}
    }

    public String toString(){

		String string = "[ Class: HheaTable "
					  + " ascent: " + ascent
					  + "  descent: " + descent
					  + "  numOfLongHorMetrics: " + numOfLongHorMetrics
					  + " ]";

		return string ;
	}
	/**
	 * <br> ascent所得
	 * @return　int ascent
	 */
	public int getAscent() {
		return ascent;
	}
	/**
	 * <br> descent所得
	 * @return　int descent
	 */
	public int getDescent() {
		return descent;
	}
	/**
	 * <br> numOfLongHorMetrics所得
	 * @return　int numOfLongHorMetrics
	 */
	public int getNumOfLongHorMetrics() {
		return numOfLongHorMetrics;
	}
}
