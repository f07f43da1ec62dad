/*
 * Gathers the PDF name tokens that the library writes as dictionary keys and values, each held as
 * a PdfName constant. Classes that implement the interface, such as DictObj and FormXObject, can
 * use the constants without qualification; for example, FormXObject calls dict.put(TYPE, XOBJECT)
 * and dict.put(BBOX, mediabox). Each constant is built once, when the interface is initialized,
 * and every class that reads it shares that one object. The Java identifier is only a label. What
 * a constant carries is the string passed to PdfName, with its case and punctuation kept exactly
 * as written.
 */
package option.io.pdfcommon.object;

/**
 * Static names used in PDF documents
 */
public interface DefinedName {
  /**
   * Fields declared in an interface are always public, static and final, so these modifiers add
   * nothing. A new constant needs only a type, an identifier and an initializer. Up to
   * ZAPFDINGBATS, the constants are grouped by the first letter of their text. The groups after it
   * are arranged by topic instead.
   */
  public final static PdfName A  = new PdfName("A");
  public final static PdfName AA = new PdfName("AA");
  public final static PdfName AC = new PdfName("AC");
  public final static PdfName ACROFORM = new PdfName("AcroForm");
  public final static PdfName ACTION = new PdfName("Action");
  public final static PdfName ALTERNATE = new PdfName("Alternate");
  public final static PdfName ANNOT = new PdfName("Annot");
  public final static PdfName ANTIALIAS = new PdfName("AntiAlias");
  public final static PdfName ANNOTS = new PdfName("Annots");
  public final static PdfName AP = new PdfName("AP");
  public final static PdfName AS = new PdfName("AS");
  /**
   * ASCII85Decode and ASCIIHexDecode are standard PDF filter names, used as values of a stream's
   * Filter entry. So are CCITTFaxDecode, DCTDecode, FlateDecode, LZWDecode and RunLengthDecode
   * further down.
   */
  public final static PdfName ASCII85DECODE = new PdfName("ASCII85Decode");
  public final static PdfName ASCIIHEXDECODE = new PdfName("ASCIIHexDecode");
  /**
   * Author belongs to the standard document information entries, together with Title, Subject,
   * Keywords, Creator, Producer, CreationDate and ModDate.
   */
  public final static PdfName AUTHOR = new PdfName("Author");

  public final static PdfName B = new PdfName("B");
  public final static PdfName BASEFONT = new PdfName("BaseFont");
  public final static PdfName BBOX = new PdfName("BBox");
  public final static PdfName BC = new PdfName("BC");
  public final static PdfName BG = new PdfName("BG");
  public final static PdfName BITSPERCOMPONENT = new PdfName("BitsPerComponent");
  public final static PdfName BITSPERSAMPLE = new PdfName("BitsPerSample");
  /**
   * The text is "Bl", with a lower-case l, even though the identifier is all capitals. BTN, CH,
   * DI, DM, DUR, FF, FO, HID and TX also carry mixed-case text. When matching names read from a
   * file, compare against the text, not the identifier.
   */
  public final static PdfName BL = new PdfName("Bl");
  public final static PdfName BLACKIS1 = new PdfName("BlackIs1");
  public final static PdfName BORDER = new PdfName("Border");
  public final static PdfName BOUNDS = new PdfName("Bounds");
  public final static PdfName BS = new PdfName("BS");
  /**
   * Btn, Ch, Tx and Sig are the standard values of a form field's FT entry.
   */
  public final static PdfName BTN = new PdfName("Btn");
  public final static PdfName BYTERANGE = new PdfName("ByteRange");

  public final static PdfName C  = new PdfName("C");
  public final static PdfName C0 = new PdfName("C0");
  public final static PdfName C1 = new PdfName("C1");
  public final static PdfName CA = new PdfName("CA");
  public final static PdfName CATALOG = new PdfName("Catalog");
  public final static PdfName CCITTFAXDECODE = new PdfName("CCITTFaxDecode");
  public final static PdfName CENTERWINDOW = new PdfName("CenterWindow");
  public final static PdfName CH = new PdfName("Ch");
  public final static PdfName CIRCLE = new PdfName("Circle");
  public final static PdfName CO = new PdfName("CO");
  public final static PdfName COLORS = new PdfName("Colors");
  public final static PdfName COLORSPACE = new PdfName("ColorSpace");
  public final static PdfName COLUMNS = new PdfName("Columns");
  public final static PdfName CONTENT = new PdfName("Content");
  public final static PdfName CONTENTS = new PdfName("Contents");
  public final static PdfName COORDS = new PdfName("Coords");
  public final static PdfName COUNT = new PdfName("Count");
  /**
   * Hyphens cannot appear in Java identifiers, so the hyphen in the text becomes an underscore in
   * the identifier. The Courier, Helvetica and Times families, four styles each, plus Symbol and
   * ZapfDingbats, make up the fourteen standard PDF fonts.
   */
  public final static PdfName COURIER = new PdfName("Courier");
  public final static PdfName COURIER_BOLD = new PdfName("Courier-Bold");
  public final static PdfName COURIER_OBLIQUE = new PdfName("Courier-Oblique");
  public final static PdfName COURIER_BOLDOBLIQUE = new PdfName("Courier-BoldOblique");
  public final static PdfName CREATIONDATE = new PdfName("CreationDate");
  public final static PdfName CREATOR = new PdfName("Creator");
  public final static PdfName CROPBOX = new PdfName("CropBox");

  public final static PdfName D  = new PdfName("D");
  public final static PdfName DA = new PdfName("DA");
  public final static PdfName DC = new PdfName("DC");
  public final static PdfName DCTDECODE = new PdfName("DCTDecode");
  public final static PdfName DECODE = new PdfName("Decode");
  public final static PdfName DECODEPARMS = new PdfName("DecodeParms");
  public final static PdfName DEST = new PdfName("Dest");
  public final static PdfName DESTS = new PdfName("Dests");
  /**
   * DeviceGray, DeviceRGB and DeviceCMYK are the device colour spaces. ICCBased, Indexed,
   * Separation and Pattern are other ColorSpace family names in this interface.
   */
  public final static PdfName DEVICEGRAY = new PdfName("DeviceGray");
  public final static PdfName DEVICERGB  = new PdfName("DeviceRGB");
  public final static PdfName DEVICECMYK = new PdfName("DeviceCMYK");
  public final static PdfName DIFFERENCES = new PdfName("Differences");
  public final static PdfName DI  = new PdfName("Di");
  public final static PdfName DIRECTION = new PdfName("Direction");
  public final static PdfName DM  = new PdfName("Dm");
  public final static PdfName DOMAIN = new PdfName("Domain");
  public final static PdfName DP  = new PdfName("DP");
  public final static PdfName DR  = new PdfName("DR");
  public final static PdfName DS  = new PdfName("DS");
  public final static PdfName DUR = new PdfName("Dur");
  public final static PdfName DV  = new PdfName("DV");

  public final static PdfName E = new PdfName("E");
  public final static PdfName EARLYCHANGE = new PdfName("EarlyChange");
  public final static PdfName ENCODE = new PdfName("Encode");
  public final static PdfName ENCODEDBYTEALIGN = new PdfName("EncodedByteAlign");
  public final static PdfName ENCODING = new PdfName("Encoding");
  public final static PdfName ENCRYPT = new PdfName("Encrypt");
  public final static PdfName ENDOFBLOCK = new PdfName("EndOfBlock");
  public final static PdfName ENDOFLINE = new PdfName("EndOfLine");
  public final static PdfName EXTEND = new PdfName("Extend");
  public final static PdfName EXTGSTATE = new PdfName("ExtGState");

  public final static PdfName F = new PdfName("F");
  /**
   * FDecodeParms and FFilter mirror DecodeParms and Filter for stream data that is kept in an
   * external file named by the F entry.
   */
  public final static PdfName FDECODEPARMS = new PdfName("FDecodeParms");
  public final static PdfName FF = new PdfName("Ff");
  public final static PdfName FFILTER = new PdfName("FFilter");
  public final static PdfName FIELDS = new PdfName("Fields");
  public final static PdfName FILTER = new PdfName("Filter");
  public final static PdfName FIRST = new PdfName("First");
  public final static PdfName FIRSTCHAR = new PdfName("FirstChar");
  public final static PdfName FIRSTPAGE = new PdfName("FirstPage");
  /**
   * Fit, FitH, FitV, FitR, FitB, FitBH and FitBV, together with XYZ, are the standard destination
   * types that can follow a page reference in a destination array.
   */
  public final static PdfName FIT  = new PdfName("Fit");
  public final static PdfName FITH = new PdfName("FitH");
  public final static PdfName FITV = new PdfName("FitV");
  public final static PdfName FITR = new PdfName("FitR");
  public final static PdfName FITB  = new PdfName("FitB");
  public final static PdfName FITBH = new PdfName("FitBH");
  public final static PdfName FITBV = new PdfName("FitBV");
  public final static PdfName FITWINDOW = new PdfName("FitWindow");
  public final static PdfName FLAGS = new PdfName("Flags");
  public final static PdfName FLATEDECODE = new PdfName("FlateDecode");
  public final static PdfName FO = new PdfName("Fo");
  public final static PdfName FONT = new PdfName("Font");
  public final static PdfName FONTDESCRIPTOR = new PdfName("FontDescriptor");
  public final static PdfName FORM = new PdfName("Form");
  public final static PdfName FORMTYPE = new PdfName("FormType");
  public final static PdfName FREETEXT = new PdfName("FreeText");
  public final static PdfName FS = new PdfName("FS");
  public final static PdfName FT = new PdfName("FT");
  public final static PdfName FULLSCREEN = new PdfName("FullScreen");
  public final static PdfName FUNCTION = new PdfName("Function");
  public final static PdfName FUNCTIONS = new PdfName("Functions");
  public final static PdfName FUNCTIONTYPE = new PdfName("FunctionType");

  /**
   * GoTo and GoToR are action type names, as are Launch, URI, Named, SubmitForm, ResetForm,
   * ImportData, JavaScript and Hide, which appear later.
   */
  public final static PdfName GOTO = new PdfName("GoTo");
  public final static PdfName GOTOR = new PdfName("GoToR");

  public final static PdfName H = new PdfName("H");
  public final static PdfName HEIGHT = new PdfName("Height");
  public final static PdfName HELVETICA = new PdfName("Helvetica");
  public final static PdfName HELVETICA_BOLD = new PdfName("Helvetica-Bold");
  public final static PdfName HELVETICA_OBLIQUE = new PdfName("Helvetica-Oblique");
  public final static PdfName HELVETICA_BOLDOBLIQUE = new PdfName("Helvetica-BoldOblique");
  public final static PdfName HID = new PdfName("Hid");
  /**
   * HIDE carries "Hide", while HID carries "Hid". The two texts differ by one letter and are
   * distinct names.
   */
  public final static PdfName HIDE = new PdfName("Hide");
  public final static PdfName HIDEMENUBAR = new PdfName("HideMenubar");
  public final static PdfName HIDETOOLBAR = new PdfName("HideToolbar");
  public final static PdfName HIDEWINDOWUI = new PdfName("HideWindowUI");
  public final static PdfName HIGHLIGHT = new PdfName("Highlight");

  public final static PdfName I = new PdfName("I");
  public final static PdfName ICCBASED = new PdfName("ICCBased");
  public final static PdfName ID = new PdfName("ID");
  public final static PdfName IF = new PdfName("IF");
  public final static PdfName IMAGE = new PdfName("Image");
  /**
   * ImageB, ImageC and ImageI, like PDF and Text, are procedure set names that appear in a ProcSet
   * array. The same texts are declared again near the end under underscored identifiers.
   */
  public final static PdfName IMAGEB = new PdfName("ImageB");
  public final static PdfName IMAGEC = new PdfName("ImageC");
  public final static PdfName IMAGEI = new PdfName("ImageI");
  public final static PdfName IMAGEMASK = new PdfName("ImageMask");
  public final static PdfName INDEXED = new PdfName("Indexed");
  public final static PdfName INFO = new PdfName("Info");
  public final static PdfName INKLIST = new PdfName("InkList");
  public final static PdfName IMPORTDATA = new PdfName("ImportData");
  public final static PdfName INTERPOLATE = new PdfName("Interpolate");
  public final static PdfName ISMAP = new PdfName("IsMap");
  public final static PdfName IX = new PdfName("IX");

  /**
   * JavaScript is the action type. JS carries the key that holds the script inside such an action.
   */
  public final static PdfName JAVASCRIPT = new PdfName("JavaScript");
  public final static PdfName JS = new PdfName("JS");

  public final static PdfName K = new PdfName("K");
  public final static PdfName KEYWORDS = new PdfName("Keywords");
  public final static PdfName KIDS = new PdfName("Kids");

  public final static PdfName L = new PdfName("L");
  /**
   * L2R and R2L are the two values of the Direction viewer preference.
   */
  public final static PdfName L2R = new PdfName("L2R");
  public final static PdfName LAST = new PdfName("Last");
  public final static PdfName LASTCHAR = new PdfName("LastChar");
  public final static PdfName LASTPAGE = new PdfName("LastPage");
  public final static PdfName LAUNCH = new PdfName("Launch");
  public final static PdfName LENGTH = new PdfName("Length");
  public final static PdfName LIMITS = new PdfName("Limits");
  public final static PdfName LINE = new PdfName("Line");
  public final static PdfName LINK = new PdfName("Link");
  public final static PdfName LOCATION = new PdfName("Location");
  public final static PdfName LZWDECODE = new PdfName("LZWDecode");

  public final static PdfName M = new PdfName("M");
  public final static PdfName MATRIX = new PdfName("Matrix");
  /**
   * MacExpertEncoding, MacRomanEncoding and WinAnsiEncoding are the predefined base encodings that
   * an Encoding entry can name.
   */
  public final static PdfName MAC_EXPERT_ENCODING = new PdfName("MacExpertEncoding");
  public final static PdfName MAC_ROMAN_ENCODING = new PdfName("MacRomanEncoding");
  public final static PdfName MASK = new PdfName("Mask");
  public final static PdfName MAXLEN = new PdfName("MaxLen");
  public final static PdfName MEDIABOX = new PdfName("MediaBox");
  public final static PdfName MK = new PdfName("MK");
  public final static PdfName MODDATE = new PdfName("ModDate");

  public final static PdfName N = new PdfName("N");
  public final static PdfName NAME = new PdfName("Name");
  public final static PdfName NAMED = new PdfName("Named");
  public final static PdfName NAMES = new PdfName("Names");
  public final static PdfName NEXT = new PdfName("Next");
  /**
   * NextPage, PrevPage, FirstPage and LastPage are the standard names used by a Named action.
   */
  public final static PdfName NEXTPAGE = new PdfName("NextPage");
  /**
   * NonFullScreenPageMode takes a page mode value, such as UseNone or UseOutlines, that applies
   * when the viewer leaves FullScreen mode.
   */
  public final static PdfName NONFULLSCREENPAGEMODE = new PdfName("NonFullScreenPageMode");

  public final static PdfName O = new PdfName("O");
  /**
   * OneColumn, SinglePage, TwoColumnLeft and TwoColumnRight are PageLayout values.
   */
  public final static PdfName ONECOLUMN = new PdfName("OneColumn");
  public final static PdfName OPEN = new PdfName("Open");
  public final static PdfName OPENACTION = new PdfName("OpenAction");
  public final static PdfName OPT = new PdfName("Opt");
  public final static PdfName ORDER = new PdfName("Order");
  public final static PdfName ORDERING = new PdfName("Ordering");
  public final static PdfName OUTLINES = new PdfName("Outlines");

  public final static PdfName P = new PdfName("P");
  public final static PdfName PAGE = new PdfName("Page");
  public final static PdfName PAGELABELS = new PdfName("PageLabels");
  public final static PdfName PAGELAYOUT = new PdfName("PageLayout");
  public final static PdfName PAGEMODE = new PdfName("PageMode");
  public final static PdfName PAGES = new PdfName("Pages");
  public final static PdfName PAINTTYPE = new PdfName("PaintType");
  public final static PdfName PANOSE = new PdfName("Panose");
  public final static PdfName PARENT = new PdfName("Parent");
  public final static PdfName PATTERN = new PdfName("Pattern");
  public final static PdfName PATTERNTYPE = new PdfName("PatternType");
  /**
   * "PDF" is the procedure set name for page descriptions; it sits alongside Text and the Image
   * names.
   */
  public final static PdfName PDF = new PdfName("PDF");
  public final static PdfName POPUP = new PdfName("Popup");
  public final static PdfName PREDICTOR = new PdfName("Predictor");
  public final static PdfName PREV = new PdfName("Prev");
  public final static PdfName PREVPAGE = new PdfName("PrevPage");
  public final static PdfName PROCSET = new PdfName("ProcSet");
  public final static PdfName PRODUCER = new PdfName("Producer");
  public final static PdfName PROPERTIES = new PdfName("Properties");

  public final static PdfName Q = new PdfName("Q");
  public final static PdfName QUADPOINTS = new PdfName("QuadPoints");

  public final static PdfName R  = new PdfName("R");
  public final static PdfName R2L = new PdfName("R2L");
  public final static PdfName RANGE = new PdfName("Range");
  public final static PdfName RC = new PdfName("RC");
  public final static PdfName REASON = new PdfName("Reason");
  public final static PdfName RECT = new PdfName("Rect");
  public final static PdfName REGISTRY = new PdfName("Registry");
  public final static PdfName RESETFORM = new PdfName("ResetForm");
  public final static PdfName RESOURCES = new PdfName("Resources");
  public final static PdfName RI = new PdfName("RI");
  /**
   * Root, together with Info, Encrypt, Size, Prev and ID, names an entry of the file trailer.
   */
  public final static PdfName ROOT = new PdfName("Root");
  public final static PdfName ROTATE = new PdfName("Rotate");
  public final static PdfName ROWS = new PdfName("Rows");
  public final static PdfName RUNLENGTHDECODE = new PdfName("RunLengthDecode");

  public final static PdfName S = new PdfName("S");
  public final static PdfName SEPARATION = new PdfName("Separation");
  public final static PdfName SHADING = new PdfName("Shading");
  public final static PdfName SHADINGTYPE = new PdfName("ShadingType");
  public final static PdfName SIG = new PdfName("Sig");
  public final static PdfName SIGFLAGS = new PdfName("SigFlags");
  public final static PdfName SINGLEPAGE = new PdfName("SinglePage");
  public final static PdfName SIZE = new PdfName("Size");
  public final static PdfName SQUARE = new PdfName("Square");
  public final static PdfName STAMP = new PdfName("Stamp");
  public final static PdfName STANDARD = new PdfName("Standard");
  public final static PdfName STRIKEOUT = new PdfName("StrikeOut");
  public final static PdfName SUBFILTER = new PdfName("SubFilter");
  public final static PdfName SUBJECT = new PdfName("Subject");
  public final static PdfName SUBMITFORM = new PdfName("SubmitForm");
  public final static PdfName SUBTYPE = new PdfName("Subtype");
  public final static PdfName SUPPLEMENT = new PdfName("Supplement");
  public final static PdfName SW = new PdfName("SW");
  public final static PdfName SYMBOL = new PdfName("Symbol");

  public final static PdfName T = new PdfName("T");
  /**
   * Text, Link, FreeText, Line, Square, Circle, Highlight, Underline, StrikeOut, Stamp, Popup and
   * Widget are annotation Subtype values.
   */
  public final static PdfName TEXT = new PdfName("Text");
  public final static PdfName THUMB = new PdfName("Thumb");
  public final static PdfName THREADS = new PdfName("Threads");
  public final static PdfName TI = new PdfName("TI");
  public final static PdfName TILINGTYPE = new PdfName("TilingType");
  public final static PdfName TIMES_ROMAN = new PdfName("Times-Roman");
  public final static PdfName TIMES_BOLD = new PdfName("Times-Bold");
  public final static PdfName TIMES_ITALIC = new PdfName("Times-Italic");
  public final static PdfName TIMES_BOLDITALIC = new PdfName("Times-BoldItalic");
  public final static PdfName TITLE = new PdfName("Title");
  public final static PdfName TM = new PdfName("TM");
  public final static PdfName TP = new PdfName("TP");
  public final static PdfName TRANS = new PdfName("Trans");
  public final static PdfName TU = new PdfName("TU");
  public final static PdfName TWOCOLUMNLEFT  = new PdfName("TwoColumnLeft");
  public final static PdfName TWOCOLUMNRIGHT = new PdfName("TwoColumnRight");
  public final static PdfName TX = new PdfName("Tx");
  /**
   * FormXObject uses TYPE with XOBJECT as its value, along with SUBTYPE, FORMTYPE, BBOX and
   * RESOURCES, when it fills its dictionary.
   */
  public final static PdfName TYPE = new PdfName("Type");
  public final static PdfName TYPE0 = new PdfName("Type0");
  /**
   * Type0, Type1 and Type3 are font Subtype values. The CIDFontType names further down are used
   * for the descendant fonts of a Type0 font.
   */
  public final static PdfName TYPE1 = new PdfName("Type1");
  public final static PdfName TYPE3 = new PdfName("Type3");

  public final static PdfName U = new PdfName("U");
  public final static PdfName UNDERLINE = new PdfName("Underline");
  public final static PdfName URI = new PdfName("URI");
  public final static PdfName URL = new PdfName("URL");
  /**
   * UseNone, UseOutlines, UseThumbs and FullScreen are PageMode values.
   */
  public final static PdfName USENONE = new PdfName("UseNone");
  public final static PdfName USEOUTLINES = new PdfName("UseOutlines");
  public final static PdfName USETHUMBS = new PdfName("UseThumbs");

  public final static PdfName V = new PdfName("V");
  public final static PdfName VIEWERPREFERENCES = new PdfName("ViewerPreferences");

  public final static PdfName W  = new PdfName("W");
  public final static PdfName WIDGET = new PdfName("Widget");
  public final static PdfName WIDTH  = new PdfName("Width");
  public final static PdfName WIDTHS = new PdfName("Widths");
  public final static PdfName WIN = new PdfName("Win");
  public final static PdfName WIN_ANSI_ENCODING = new PdfName("WinAnsiEncoding");
  public final static PdfName WP = new PdfName("WP");
  public final static PdfName WS = new PdfName("WS");

  public final static PdfName X = new PdfName("X");
  public final static PdfName XOBJECT = new PdfName("XObject");
  public final static PdfName XSTEP = new PdfName("XStep");
  /**
   * XYZ is the destination type that gives a left, a top and a zoom.
   */
  public final static PdfName XYZ = new PdfName("XYZ");

  public final static PdfName YSTEP = new PdfName("YStep");

  /**
   * ZapfDingbats closes the alphabetical run. Everything below is grouped by topic, so a name
   * added there is not in sorted order.
   */
  public final static PdfName ZAPFDINGBATS = new PdfName("ZapfDingbats");

  // Font descriptors
  public final static PdfName ASCENT       = new PdfName("Ascent");
  public final static PdfName CAPHEIGHT    = new PdfName("CapHeight");
  public final static PdfName DESCENT      = new PdfName("Descent");
  public final static PdfName FONTBBOX     = new PdfName("FontBBox");
  public final static PdfName FONTNAME     = new PdfName("FontName");
  public final static PdfName ITALICANGLE  = new PdfName("ItalicAngle");
  public final static PdfName STEMV        = new PdfName("StemV");
  public final static PdfName AVGWIDTH     = new PdfName("AvgWidth");
  /**
   * FontFile, FontFile2 and FontFile3 are the three descriptor keys under which an embedded font
   * program can be stored.
   */
  public final static PdfName FONTFILE     = new PdfName("FontFile");
  public final static PdfName FONTFILE2    = new PdfName("FontFile2");
  public final static PdfName FONTFILE3    = new PdfName("FontFile3");
  public final static PdfName LEADING      = new PdfName("Leading");
  public final static PdfName MAXWIDTH     = new PdfName("MaxWidth");
  public final static PdfName MISSINGWIDTH = new PdfName("MissingWidth");
  public final static PdfName STEMH        = new PdfName("StemH");
  public final static PdfName XHEIGHT      = new PdfName("XHeight");
  public final static PdfName CHARSET      = new PdfName("CharSet");

  public final static PdfName STYLE = new PdfName("Style");
  public final static PdfName LANG  = new PdfName("Lang");
  public final static PdfName FD    = new PdfName("FD");
  public final static PdfName CIDSET= new PdfName("CIDSet");
  /**
   * CIDSystemInfo holds Registry, Ordering and Supplement. DW and W give horizontal widths for CID
   * fonts, and DW2 and W2 give vertical metrics.
   */
  public final static PdfName CIDSYSTEMINFO = new PdfName("CIDSystemInfo");
  public final static PdfName CIDFONTTYPE0 = new PdfName("CIDFontType0");
  public final static PdfName CIDFONTTYPE1 = new PdfName("CIDFontType1");
  public final static PdfName CIDFONTTYPE2 = new PdfName("CIDFontType2");
  public final static PdfName DW    = new PdfName("DW");
  public final static PdfName DW2   = new PdfName("DW2");
  public final static PdfName W2    = new PdfName("W2");
  public final static PdfName CIDTOGIDMAP    = new PdfName("CIDToGIDMap");
  /**
   * Trapped is a document information key. Its place among the font entries has no effect, because
   * each constant is independent of the others.
   */
  public final static PdfName TRAPPED = new PdfName("Trapped");
  /**
   * ToUnicode and DescendantFonts are keys of a Type0 font dictionary.
   */
  public final static PdfName TOUNICODE = new PdfName("ToUnicode");
  public final static PdfName DESCENDANTFONTS = new PdfName("DescendantFonts");

  // Type3 fonts
  public final static PdfName CHARPROCS = new PdfName("CharProcs");
  /**
   * FontMatrix and CharProcs are keys of a Type3 font dictionary.
   */
  public final static PdfName FONTMATRIX = new PdfName("FontMatrix");

  // ProcSet names
  public final static PdfName IMAGE_B = new PdfName("ImageB");
  /**
   * IMAGE_B, IMAGE_C and IMAGE_I carry the same text as IMAGEB, IMAGEC and IMAGEI, but each comes
   * from its own new expression. They are therefore separate objects, and a reference comparison
   * with ==, for example between IMAGE_C and IMAGEC, is false.
   */
  public final static PdfName IMAGE_C = new PdfName("ImageC");
  public final static PdfName IMAGE_I = new PdfName("ImageI");
}
