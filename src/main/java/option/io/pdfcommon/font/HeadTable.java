/*
 * Reads the TrueType head table at its directory offset: flags, units per em, the font bounding
 * box and indexToLocFormat, skipping the fields in between.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

/**
 * 「headテーブル」の埋め込みフォント情報の取得クラス
 */
public class HeadTable extends TTFTable{
	//フォント全体の境界ボックス
	public int xMin ;
	public int yMin ;
	public int xMax;
	public int yMax;

	public int unitsPerEm ;

	public int flags;


	public HeadTable(){
		tableName = "head";
	}

	public void loadFontData(TrueTypeFontFileReader reader){
	  	try {
	  		reader.seek(offset);

	  		// Skips version, fontRevision, checkSumAdjustment and magicNumber.
	  		reader.skipBytes(16);

	  		flags = reader.readUInt16();

	  		unitsPerEm = reader.readUInt16();

	  		// Skips the two 8-byte created and modified timestamps.
	  		reader.skipBytes(16);

			xMin = reader.readFWord();
			yMin = reader.readFWord();
			xMax = reader.readFWord();
			yMax = reader.readFWord();


			// Skips macStyle, lowestRecPPEM and fontDirectionHint.
			reader.skipBytes(6) ;
			indexToLocFormat = reader.readInt16();

	  	}catch(IOException e){
	  		e.printStackTrace();
	  	}
	}

	/**
	 * A value of 0 selects short loca offsets and 1 selects long ones; LocaTable keeps its own
	 * copy of this field.
	 */
	public int indexToLocFormat ;

	public String toString(){

		String string = "[ Class: HeadTable "
  				      + "\nxMin: " + xMin
				  	  + "  yMin: " + yMin
				  	  + "  xMax: " + xMax
				  	  + "  yMax: " + yMax
				  	  + "  unitsPerEm: " + unitsPerEm
				  	  + "  indexToLocFormat: " + indexToLocFormat
				  	  + " ]";

		return string ;
	}

}
