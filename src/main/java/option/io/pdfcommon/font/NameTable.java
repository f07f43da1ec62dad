/*
 * Parses a TrueType name table: it reads the header, then walks each 12-byte name record, fetches
 * that record's string from the storage area and copies strings with name IDs 0, 1, 2, 4 and 6
 * into public fields that the getters and toString report. loadFontData must run before any getter
 * returns non-null. An IOException ends it silently, keeping whatever was read.
 */
package option.io.pdfcommon.font;

import java.io.IOException;

public class NameTable
  extends TTFTable
{
  int    format;
  int    recordsCount;
  int    stringOffset;

  int[] platformIDs;
  int[] platformSpecificIDs;
  int[] languageIDs;
  int[] nameIDs;
  int[] lengths;
  int[] offsets;
  String[] names;

  public String copyRightNotice;
  public String familyName;
  public String subFamilyName;
  public String fullName;
  public String fontName;

  public NameTable()
  {
  }

  public void loadFontData( TrueTypeFontFileReader reader )
  {
    try{
      reader.seekTable( this );
      format = reader.readUInt16();
      recordsCount = reader.readUInt16();
      stringOffset = reader.readUInt16();

      platformIDs = new int[recordsCount];
      platformSpecificIDs = new int[recordsCount];
      languageIDs = new int[recordsCount];
      nameIDs = new int[recordsCount];
      lengths = new int[recordsCount];
      offsets = new int[recordsCount];
      names = new String[recordsCount];

      // Start of the record array. Each record is six 16-bit fields, 12 bytes, so record 3 begins
      // at pos + 36.
      long pos = reader.getFilePointer();

      for( int i = 0; i < recordsCount; i++ ){
        // Seeking back each time is needed because reading the previous string moved the reader
        // away from the records.
        reader.seek( pos + i * 12 );

        platformIDs[i] = reader.readUInt16();
        platformSpecificIDs[i] = reader.readUInt16();
        languageIDs[i] = reader.readUInt16();
        nameIDs[i] = reader.readUInt16();
        lengths[i] = reader.readUInt16();
        offsets[i] = reader.readUInt16();

        // Strings sit at the table offset plus the storage offset from the header plus the
        // record's own offset.
        reader.seek( offset + stringOffset + offsets[i] );

        if( platformIDs[i] == 1 ){
          names[i] = reader.readByteString( lengths[i] );
        }else if( platformIDs[i] == 3 ){
          // Two bytes per character here, so a length of 20 gives 10 characters; records from
          // other platforms leave names[i] null.
          names[i] = reader.readChars( lengths[i] / 2 );
        }

        // A later record with the same name ID overwrites an earlier one, null included.
        switch( nameIDs[i] ){
          case 0:
            copyRightNotice = names[i];
            break;
          case 1:
            familyName = names[i];
            break;
          case 2:
            subFamilyName = names[i];
            break;
          case 4:
            fullName = names[i];
            break;
          case 6:
            fontName = names[i];
            break;
        }
      }
    }catch( IOException exception ){}
  }

  public String toString()
  {
    return(
      new StringBuffer("[ ")
      .append(" copyRightNotice: ").append(copyRightNotice).append("\n")
      .append("  familyName: ").append(familyName).append("\n")
      .append("  subFamilyName: ").append(subFamilyName).append("\n")
      .append("  fullName: ").append(fullName).append("\n")
      .append("  fontName: ").append(fontName)
      .append("  ]").toString());
  }

  public String getCopyRightNotice()
  {
    return( copyRightNotice );
  }

  public String getFamilyName()
  {
    return( familyName );
  }

  public String getFontName()
  {
    return( fontName );
  }

  public int getFormat()
  {
    return( format );
  }

  public String getFullName()
  {
    return( fullName );
  }

  public String getSubFamilyName()
  {
    return( subFamilyName );
  }
}
