/*
 * Describes a PDF font's encoding in one of two forms. The first is a bare CMap name, picked from
 * a small table keyed by Java charset names. The second is an Encoding dictionary whose
 * Differences array and widths are rebuilt from per-code character procedures. Every constructor
 * sets up empty glyph state and then calls init, which falls back to MS932 when no name is known
 * and, in dictionary mode, walks the registered codes. Codes must be registered before init runs
 * to appear in its output, and getEncodingDict adds the Differences array only when it is read.
 */
package option.io.pdfcommon.font;

import java.util.Hashtable;

import option.io.pdfcommon.document.PdfDocument;
import option.io.pdfcommon.object.DefinedName;
import option.io.pdfcommon.object.PdfArray;
import option.io.pdfcommon.object.PdfDictionary;
import option.io.pdfcommon.object.PdfName;

public class Encoding implements DefinedName
{

    public static final PdfName NAME_83PV_RKSJ_H;
    public static final PdfName NAME_90MS_RKSJ_H;
    public static final PdfName NAME_90MS_RKSJ_V;
    public static final PdfName NAME_90MSP_RKSJ_H;
    public static final PdfName NAME_90MSP_RKSJ_V;
    public static final PdfName NAME_90PV_RKSJ_H;
    public static final PdfName NAME_ADD_RKSJ_H;
    public static final PdfName NAME_ADD_RKSJ_V;
    public static final PdfName NAME_EUC_H;
    public static final PdfName NAME_EUC_V;
    public static final PdfName NAME_EXT_RKSJ_H;
    public static final PdfName NAME_EXT_RKSJ_V;
    public static final PdfName NAME_H;
    public static final PdfName NAME_V;
    public static final PdfName NAME_IDENTITY_H;
    public static final PdfName NAME_IDENTITY_V;
    public static final PdfName NAME_UNIJIS_UCS2_H;
    public static final PdfName NAME_UNIJIS_UCS2_V;

    public static final PdfName NAME_UNIJIS_UCS2_HW_H;
    public static final PdfName NAME_UNIJIS_UCS2_HW_V;

    public static final CIDSystemInfo CIDINFO_0;
    public static final CIDSystemInfo CIDINFO_1;
    public static final CIDSystemInfo CIDINFO_2;

    public static final int ENCODING_NAME_TYPE = 1;

    public static final int ENCODING_DICTIONARY_TYPE = 2;

    /**
     * Value 1 writes encodingPdfName and value 2 writes encodingDict. setEncodingType turns
     * anything outside 1..2 into 1.
     */
    protected int encodingDataType = ENCODING_NAME_TYPE;


    /**
     * Only stored and returned by its accessors; no other method in the class reads it.
     */
    protected int encoding = 0;
    protected String encodingStr = null;
    protected CIDSystemInfo mCIDSystemInfo = null;
    protected PdfName encodingPdfName = null;

    /**
     * Created only by init when the type is dictionary; it stays null in name mode.
     */
    protected PdfDictionary encodingDict;
    protected static final PdfName DIFFERENCES;
    protected static final PdfName ENCODING;

    public static final String DEFAULT_ENCODING_STR = "MS932";

    /**
     * Holds one slot per single-byte code 0..255; setCharProc(CharProc, char) fills it and init
     * reads it.
     */
    protected CharProc[] charProcList;
    protected PdfDictionary charProcs;
    /**
     * firstChar starts at 255 and lastChar at 0, so the range is empty until a code is registered,
     * and each registration only widens it; registering 'B' (66) and then 'A' (65) leaves 65..66.
     */
    protected int firstChar;
    protected int lastChar;
    protected PdfDocument document;
    protected PdfArray widths;
    protected PdfArray differences;

    /**
     * Maps a Java charset name to its CMap name; the String constructor treats a missing key as
     * MS932.
     */
    protected static Hashtable enStr2PdfName;

    /**
     * Gives the CIDSystemInfo for the same charset keys, so one key yields a matching name and
     * info pair.
     */
    protected static Hashtable enStr2CIDInfo;

    static
    {
        NAME_83PV_RKSJ_H = new PdfName("83pv-RKSJ-H");
        NAME_90MS_RKSJ_H = new PdfName("90ms-RKSJ-H");
        NAME_90MS_RKSJ_V = new PdfName("90ms-RKSJ-V");
        NAME_90MSP_RKSJ_H = new PdfName("90msp-RKSJ-H");
        NAME_90MSP_RKSJ_V = new PdfName("90msp-RKSJ-V");
        NAME_90PV_RKSJ_H = new PdfName("90pv-RKSJ-H");
        NAME_ADD_RKSJ_H = new PdfName("Add-RKSJ-H");
        NAME_ADD_RKSJ_V = new PdfName("Add-RKSJ-V");
        NAME_EUC_H = new PdfName("EUC-H");
        NAME_EUC_V = new PdfName("EUC-V");
        NAME_EXT_RKSJ_H = new PdfName("Ext-RKSJ-H");
        NAME_EXT_RKSJ_V = new PdfName("Ext-RKSJ-V");
        NAME_H = new PdfName("H");
        NAME_V = new PdfName("V");
        NAME_IDENTITY_H = new PdfName("Identity-H");
        NAME_IDENTITY_V = new PdfName("Identity-V");
        NAME_UNIJIS_UCS2_H = new PdfName("UniJIS-UCS2-H");
        NAME_UNIJIS_UCS2_V = new PdfName("UniJIS-UCS2-V");

        NAME_UNIJIS_UCS2_HW_H = new PdfName("UniJIS-UCS2-HW-H");
        NAME_UNIJIS_UCS2_HW_V = new PdfName("UniJIS-UCS2-HW-V");

        CIDINFO_0 = new CIDSystemInfo("Adobe", "Identity", 0);
        CIDINFO_1 = new CIDSystemInfo("Adobe", "Japan1", 1);
        CIDINFO_2 = new CIDSystemInfo("Adobe", "Japan1", 2);

        DIFFERENCES = new PdfName("Differences");
        ENCODING = new PdfName("Encoding");
        enStr2PdfName = new Hashtable();
        enStr2PdfName.put("MS932", NAME_90MS_RKSJ_H);
        enStr2PdfName.put("EUC_JP", NAME_EUC_H);
        enStr2PdfName.put("SJIS", NAME_ADD_RKSJ_H);
        enStr2PdfName.put("UnicodeBigUnmarked", NAME_IDENTITY_H);
        enStr2CIDInfo = new Hashtable();
        enStr2CIDInfo.put("MS932", CIDINFO_2);
        enStr2CIDInfo.put("EUC_JP", CIDINFO_1);
        enStr2CIDInfo.put("SJIS", CIDINFO_1);
        enStr2CIDInfo.put("UnicodeBigUnmarked", CIDINFO_0);
    }

    /**
     * Stores the given type, and init then builds the dictionary when it is 2; on a fresh instance
     * no codes are registered yet, so Differences and widths come out empty.
     */
    public Encoding(PdfDocument doc, int type)
    {
        charProcList = new CharProc[256];
        charProcs = new PdfDictionary();
        firstChar = charProcList.length - 1;
        lastChar = 0;
        widths = new PdfArray();
        differences = new PdfArray();
        document = doc;
        if (encodingDataType > 2 || encodingDataType < 1)
			encodingDataType = ENCODING_NAME_TYPE;
        encodingDataType = type;
        init();
    }

    public Encoding(PdfDocument doc)
    {
        charProcList = new CharProc[256];
        charProcs = new PdfDictionary();
        firstChar = charProcList.length - 1;
        lastChar = 0;
        widths = new PdfArray();
        differences = new PdfArray();
        document = doc;
        encodingDataType = ENCODING_NAME_TYPE;
        init();
    }


    /**
     * A charset absent from the table, such as "UTF-8", is replaced by MS932, so the name and the
     * CID info always come from the same key.
     */
    public Encoding(String encodingStr)
    {
        charProcList = new CharProc[256];
        charProcs = new PdfDictionary();
	    firstChar = charProcList.length - 1;
        lastChar = 0;
        widths = new PdfArray();
        differences = new PdfArray();
        encodingDataType = ENCODING_NAME_TYPE;
        if (enStr2PdfName.get(encodingStr) == null)
        {
            encodingStr = "MS932";
        }
        this.encodingStr = encodingStr;
        encodingPdfName = (PdfName)enStr2PdfName.get(encodingStr);
        mCIDSystemInfo = (CIDSystemInfo)enStr2CIDInfo.get(encodingStr);
        init();
    }

    /**
     * encodingStr and the CID info stay null unless the name is null, in which case init fills all
     * three with the MS932 defaults; no document is set here, and setCharProc adds procedures to
     * the document body.
     */
    public Encoding(PdfName encodingPdfName)
    {
        charProcList = new CharProc[256];
        charProcs = new PdfDictionary();
        firstChar = charProcList.length - 1;
        lastChar = 0;
        widths = new PdfArray();
        differences = new PdfArray();
        encodingDataType = ENCODING_NAME_TYPE;
        this.encodingPdfName = encodingPdfName;
        init();
    }

    public Encoding(PdfDocument doc, PdfName encodingPdfName)
    {
        charProcList = new CharProc[256];
        charProcs = new PdfDictionary();
        firstChar = charProcList.length - 1;
        lastChar = 0;
        widths = new PdfArray();
        differences = new PdfArray();
        document = doc;
        encodingDataType = ENCODING_NAME_TYPE;
        this.encodingPdfName = encodingPdfName;
        init();
    }

    /**
     * Has effect only in dictionary mode; getEncodingDict later replaces this entry with the
     * internal differences array.
     */
    public void setDifferences(PdfArray array)
    {
        if(encodingDataType == ENCODING_DICTIONARY_TYPE)
            encodingDict.put(DIFFERENCES, array);
    }

    /**
     * Appends the name without recording a code, so a later init in dictionary mode clears these
     * differences when it rebuilds the array.
     */
    public void setCharProc(CharProc charProc)
    {
        document.getBody().add(charProc);
        differences.addElement(charProc.getName());
        charProcs.put(charProc.getName(), charProc.getReference());
    }

    /**
     * Records the procedure under the first byte of the char in the platform default charset,
     * masked to 0..255; for example, 'A' gives 65. A char that encodes to several bytes uses only
     * its lead byte.
     */
    public void setCharProc(CharProc charProc, char c)
    {
        document.getBody().add(charProc);
        byte cp[] = String.valueOf(c).getBytes();
        int code = 0xff & cp[0];
        charProcList[code] = charProc;
        if(code < firstChar)
            firstChar = code;
        if(code > lastChar)
            lastChar = code;
    }

    public PdfDictionary getCharProcs()
    {
        return charProcs;
    }

    public PdfArray getWidths()
    {
        return widths;
    }

    public int getFirstChar()
    {
        return firstChar;
    }

    public int getLastChar()
    {
        return lastChar;
    }

    /**
     * In dictionary mode, walks the codes from firstChar to lastChar. Each present code adds width
     * 1000 and its name, and each empty code adds width 0 and ends the current run. The first code
     * of a run is written before that run's names. Codes 65, 66 and 68 give widths [1000 1000 0
     * 1000] and Differences [65 nameA nameB 68 nameD].
     */
    public void init()
    {
        // エンコーディング名が未設定の場合は、デフォルトのエンコーディングを使用
    	if(encodingPdfName == null) {
            encodingStr = "MS932";
            encodingPdfName = (PdfName)enStr2PdfName.get(encodingStr);
            mCIDSystemInfo = (CIDSystemInfo)enStr2CIDInfo.get(encodingStr);
        }
        switch(encodingDataType){
        	case ENCODING_DICTIONARY_TYPE :
            	encodingDict = new PdfDictionary();
            	encodingDict.put(TYPE, ENCODING);
	            // Clearing first makes a repeat call rebuild the arrays instead of appending to
	            // them.
	            differences.removeAllElements();
	            widths.removeAllElements();
	            int firstCharOfBlock = 0;
	            int ch = firstChar;
	            do
	            {
	                // An empty range (firstChar 255, lastChar 0) exits on the first pass.
	                if(ch > lastChar)
	                    break;
	                if(charProcList[ch] != null)
	                {
	                    CharProc charProc = charProcList[ch];
	                    widths.addElement(new Integer(1000));
	                    if(firstCharOfBlock == 0)
	                    {
	                        firstCharOfBlock = 1;
	                        differences.addElement(new Integer(ch));
	                    }
	                    differences.addElement(charProc.getName());
	                    charProcs.put(charProc.getName(), charProc.getReference());
	                } else
	                {
	                    widths.addElement(new Integer(0));
	                    firstCharOfBlock = 0;
	                }
	                ch++;
	            } while(true);
        		break;
        	// Name mode needs no work, because the name itself is the output.
        	case ENCODING_NAME_TYPE:
        }

    }

    /**
     * In dictionary mode the text lacks Differences unless getEncodingDict has already added it.
     */
    public String toString()
    {
        String ret = new String();
        switch(encodingDataType){
        	case ENCODING_NAME_TYPE:
        		ret = encodingPdfName.toString();
        		break;
        	case ENCODING_DICTIONARY_TYPE:
        		ret = encodingDict.toString();
        		break;
        	default:
        		ret = encodingPdfName.toString();
        }
        return ret;
    }

	public int getEncodingDataType()
	{
		return encodingDataType;
	}

	/**
	 * Changing the type does not rerun init, so encodingDict keeps whatever init last built, or
	 * null.
	 */
	public void setEncodingType(int type)
	{
		if (type > 2 || type < 1) {
			type = ENCODING_NAME_TYPE;
		}
		this.encodingDataType = type;
	}

	/**
	 * Puts the internal differences array into the dictionary on every call, replacing anything
	 * setDifferences stored; in name mode it returns encodingDict unchanged.
	 */
	public PdfDictionary getEncodingDict()
	{
		if(encodingDataType == ENCODING_DICTIONARY_TYPE) {
			encodingDict.put(DIFFERENCES, differences);
        }
		return encodingDict;
	}

	public PdfName getEncodingPdfName()
	{
		return encodingPdfName;
	}

	public int getEncoding()
	{
		return encoding;
	}

	public String getEncodingStr()
	{
		return encodingStr;
	}

	public CIDSystemInfo getMCIDSystemInfo()
	{
		return mCIDSystemInfo;
	}

	public void setEncoding(int encoding)
	{
		this.encoding = encoding;
	}

	public void setEncodingStr(String encodingStr)
	{
		this.encodingStr = encodingStr;
	}

	public void setMCIDSystemInfo(CIDSystemInfo sysInfo)
	{
		mCIDSystemInfo = sysInfo;
	}

}
