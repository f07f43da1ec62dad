/*
 * Constants for a text command format that describes PDFs, pages and forms. They cover command
 * keywords and separators, date tokens, page orientation codes, paper-size names with their
 * dimensions, unit conversion factors and the directory layout for format files and images.
 * Nothing here holds state, so any class may read the values directly by name.
 */
package option.io.pdfcommon;

import java.io.File;

public interface PdfDataConst {

    public final static String SPACE = " ";
    /**
     * Line ends are CRLF, carriage return then line feed.
     */
    public final static String LN = "\r\n";

    public static final String PDF_DATA = "DATA";
    /**
     * The separator is a comma followed by exactly one space, so splitting on it needs both
     * characters to be present.
     */
    public static final String CMD_SPLIT = ", ";
    public static final String PDF_COMMENT = "%";
    /**
     * Block keywords come in start/end pairs: pdf, file, page, form and form command.
     */
    public static final String CMD_PDFSTART = "pdfstart";
    public static final String CMD_PDFEND = "pdfend";
    public static final String CMD_FILESTART = "filestart";
    public static final String CMD_FILEEND = "fileend";
    public static final String CMD_PAGESTART = "pagestart";
    public static final String CMD_PAGEEND = "pageend";
    public static final String CMD_PAGESIZE = "pagesize";
    public static final String CMD_ARC = "arc";
    public static final String CMD_IMAGE = "image";
    public static final String CMD_JPEG_IMAGE = "jpeg";
    public static final String CMD_LINE = "line";
    public static final String CMD_LINK = "link";
    public static final String CMD_POLYGON = "polygon";
    public static final String CMD_POLYLINE = "polyline";
    public static final String CMD_RECT = "rect";
    public static final String CMD_TEXT = "text";
    public static final String CMD_MULTIPATH = "path";
    public static final String CMD_FORMSTART = "formstart";
    public static final String CMD_FORMEND = "formend";
    public static final String CMD_FORMSIZE = "formsize";

    public static final String CMD_FORMCMDSTART = "formcmdstart";
    public static final String CMD_FORMCMDEND = "formcmdend";

    public static final String CMD_DATE = "date";
    public static final String CMD_FORMAT = "format";
    public static final String CMD_ITEM_TEXT = "itemtext";
    public static final String CMD_ITEM_IMAGE = "itemimage";
    public static final String CMD_DATE_YEAR4 = "yyyy";
    public static final String CMD_DATE_YEAR2 = "yy";
    public static final String CMD_DATE_MONTH = "mm";
    public static final String CMD_DATE_DAY = "dd";
    public static final String CMD_DATE_WAREKI = "ww";
    public static final int WAREKI_FIRST_YEAR = 1988;


    public static final String CMD_GROUP_POLYGON = "grouppolygon";
    public static final String CMD_PATTERN = "pattern";
    public static final String CMD_SHADING = "shading";
    public static final String CMD_CLIP = "clip";
    public static final String CMD_UNCLIP = "unclip";

    public static final String TEXT_SPLIT_TEXT = "#";
    public static final String TEXT_SPLIT_OTHERS = "*";

    public static final String SPACE_X = "spaceX";
    public static final String SCALE_X = "scaleX";

    public final static String[] FONT_NAMES = {  "HGP創英角ﾎﾟｯﾌﾟ体" };

    /**
     * Orientation codes, with 0 for portrait and 1 for landscape.
     */
    public final static int PORTRAIT = 0;
    public final static int LANDSCAPE = 1;

    public final static String A1 = "A1";
    public final static String A2 = "A2";
    public final static String A3 = "A3";
    public final static String A4 = "A4";
    public final static String A5 = "A5";
    public final static String A6 = "A6";
    public final static String A7 = "A7";
    public final static String A8 = "A8";
    public final static String A9 = "A9";
    public final static String A10 = "A10";
    public final static String B1 = "B1";
    public final static String B2 = "B2";
    public final static String B3 = "B3";
    public final static String B4 = "B4";
    public final static String B5 = "B5";
    public final static String B6 = "B6";
    public final static String B7 = "B7";
    public final static String B8 = "B8";
    public final static String B9 = "B9";
    public final static String B10 = "B10";

    /**
     * The names are joined in the same order as the MEDIA_SIZE rows, A1 to A10 then B1 to B10,
     * which gives "A1A2A3…B9B10". For example, A4 is the fourth name and matches row index 3,
     * {210, 297}.
     */
    public final static String MEDIA_SIZE_INDEXES = A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10
                                                  + B1 + B2 + B3 + B4 + B5 + B6 + B7 + B8 + B9 + B10;
    /**
     * Each row is {width, height} in millimetres, portrait with the shorter side first. The A rows
     * are the ISO A series, and the B rows match the JIS B sizes, so B4 is 257 x 364.
     */
    public final static float[][] MEDIA_SIZE = {
            {594, 841}, {420,594}, { 297, 420},  { 210, 297},  { 148, 210},  { 105, 148},  { 74, 105},  { 52, 74},  { 37, 52},  { 26, 37},
            {728,1030}, {515,728}, { 364, 515},  { 257, 364},  { 182, 257},  { 128, 182},  { 91, 128},  { 64, 91},  { 45, 64},  { 32, 45}
            };

    /**
     * 72 dots per inch, the same as the number of PDF points in one inch.
     */
    public final static int DEFAULT_DPI = 72;
    public final static float INCH_TO_MM = 25.4f;
    /**
     * MM_TO_PT is DEFAULT_DPI / INCH_TO_MM, that is 72 / 25.4 ≈ 2.8346, so an A4 width of 210 mm ≈
     * 595.3 pt. PT_TO_MM is the inverse, 25.4 / 72 ≈ 0.35278.
     */
    public final static float MM_TO_PT = 2.8346f;
    public final static float PT_TO_MM = 0.35278347f;

    public final static String FORMAT_DIRECTORY = "format";
    public final static String FORMAT_EXTENSION = "fmt";
    /**
     * Built with File.separator, so the path is "format/images" on Unix-like systems and
     * "format\images" on Windows.
     */
    public final static String IMAGE_DIRECTORY = FORMAT_DIRECTORY + File.separator + "images";
    public final static int GLYPH_TO_TEXT = 1000;

}
