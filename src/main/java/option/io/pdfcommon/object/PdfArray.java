/*
 * Keeps elements in insertion order and renders them as PDF array text, a bracketed,
 * space-separated list where each element is printed through its own toString; write sends that
 * text as one line to the output file's print stream.
 */
package option.io.pdfcommon.object;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import option.io.pdfcommon.io.PdfOutFile;

/**
 * PDFの基本オブジェクト、配列の表現
 */
public class PdfArray {

    /**
     * Package-visible, so other classes in this package can change the elements directly.
     */
    Vector arrays = new Vector();

    public PdfArray() {
    }

    /***
     * @param element 最初の要素
     */
    public PdfArray(Object element) {
        arrays.addElement(element);
    }

    /***
     * @param values 最初の要素
     */
    public PdfArray(float[] values) {
        // Each value becomes its own element.
        for (int i = 0; i < values.length; i++) {
            // For example {1.5f, 2f} becomes the elements 1.5 and 2.0, which toString prints as "[
            // 1.5 2.0 ]".
            arrays.addElement(new Float(values[i]));
        }
    }

    /***
     * @param values 最初の要素
     */
    public PdfArray(int[] values) {
        for (int i = 0; i < values.length; i++) {
            arrays.addElement(new Integer(values[i]));
        }
    }

    /***
     * @param element 追加する要素
     */
    public void addElement(Object element) {
        arrays.addElement(element);
    }

    /***
     * すべての要素を削除します。
     */
    public void removeAllElements() {
        arrays.removeAllElements();
    }

    /**
     * 基のVectorに指定された要素が含まれている場合は、その位置を返します。
     * @param element indexOf 検索する要素
     * @return 指定された要素が含まれている場合は、その位置を返します。 
     */
    public int indexOf(Object element ) {
        return arrays.indexOf(element);
    }

    /***
     * @return Vector 内のコンポーネントの数。
     */
    public int size() {
        return arrays.size();
    }

    /**
     * 空白区切りの要素リストが角括弧で囲まれた文字列表現を返します。 
     * @return 文字列 
     */
    public String toString() {
        StringWriter sw = new StringWriter();
        PrintWriter sp = new PrintWriter(sw);
        sp.print("[ ");
        // Every element is followed by one space, so an empty array prints "[ ]".
        for( int i = 0; i < arrays.size(); i++ ) {
            Object o = arrays.elementAt(i);
            sp.print( o + " ");
        }
        sp.print("]");
        sp.close();
        return sw.toString();
    }
    
    
    /**
     * PdfOutFileに書き出す
     * 
     * @param out 書き出し先のPDFファイル
     */
    public void write(PdfOutFile out) {
        PrintStream filePrint = out.getPrintStream();
        // println adds a line separator after the closing bracket.
        filePrint.println(this.toString());
    }
}
