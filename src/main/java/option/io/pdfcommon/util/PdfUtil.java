package option.io.pdfcommon.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PdfUtil {
  /**
   * This gives the literal D: followed by fourteen digits, with no time zone part. DecimalFormat
   * and SimpleDateFormat keep state, so one PdfUtil must not be shared between threads at once.
   */
  private SimpleDateFormat format = new SimpleDateFormat("'D:'yyyyMMddHHmmss");
  private GregorianCalendar calendar = new GregorianCalendar();
  private DecimalFormat df = new DecimalFormat();
  private FieldPosition mFpos = new FieldPosition(0);
  // -1 forces the digit settings to be applied on the first call
  private int mCurrentDigits = -1;
  private int mUserDigits = 0;

  /**
   * finalize.
   */
  protected void finalize() throws Throwable {
    format = null;
    calendar = null;
    df = null;
    mFpos = null;
    super.finalize();
  }

  /**
   * constructor.
   */
  public PdfUtil() {
    // The default is four fraction digits.
    this(4);
  }

 /**
   * constructor.
   */
  public PdfUtil(int fractionDigits) {
    mUserDigits = fractionDigits;
  }

  /**
   *Stringをテキスト文字列('(' ')'の形)に変換する
   *@return 変換したテキスト文字列
   */
  public String toTextString(String str) {
    // backslash, '(' and ')' are escaped so they don't end the string early
    return "(" + String.valueOf(str).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ")";
  }

  /**
  *DateをPDFのDate形式に変換する
  *@return 変換したテキスト文字列
  */
  public String toDateString(Date date) {
    FieldPosition fpos = new FieldPosition(0);
    int zoneHour = calendar.get(Calendar.ZONE_OFFSET);
    zoneHour /= (3600 * 1000); // from milliseconds...
    df.format(Math.abs(zoneHour), new StringBuffer(), fpos);
    return format.format(date);
  }

  /**
  * 浮動小数点数をフォーマット表記に変換する.
  * @param floatNumber 変換する浮動小数点数
  * @return 変換した文字列
  */
  public String formatPrint(float floatNumber) {
    return formatPrint(floatNumber, mUserDigits);
  }

  /**
  * 浮動小数点数をフォーマット表記に変換する.
  * @param floatNumber 変換する浮動小数点数
  * @return 変換した文字列
  */
  public String formatPrint(float floatNumber, int fractionDigits) {
    // Minimum and maximum digits are equal, so 1.5f prints as "1.5000". With grouping off,
    // 12345.5f prints as "12345.5000", not "12,345.5000".
    StringBuffer sb = new StringBuffer();
    df.setGroupingUsed(false);
       // The digit settings are reapplied only when the requested count differs from the last
       // call.
       if (fractionDigits != mCurrentDigits) { // changes !
         df.setMinimumFractionDigits(fractionDigits);
         df.setMaximumFractionDigits(fractionDigits);
         mCurrentDigits = fractionDigits;
    }
       df.format(floatNumber, sb, mFpos);
       return sb.toString();
  }

  /**
  * 浮動小数点の桁数を出力する.
  * @return 桁数
  */
  public int getUserDigits() {
    return mUserDigits;
  }

  /**
  * 浮動小数点の桁数を設定する.
  * @param digits 設定する桁数
  */
  public void setUserDigits(int digits) {
    // This takes effect on the next formatPrint(float) call.
    mUserDigits = digits;
  }
}
