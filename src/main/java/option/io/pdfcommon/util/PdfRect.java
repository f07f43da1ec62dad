package option.io.pdfcommon.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import option.io.pdfcommon.io.PdfOutFile;

/**
 * The corner order is not enforced, so the width and height can be negative.
 */
public class PdfRect {
	private float lux;
	private float luy;
	private float rdx;
	private float rdy;

	/**
	 * 空のPdfRectオブジェクトを生成する.
	 */
	public PdfRect() {
	}

	/**
	 * 両対角線コーナーを指定して, PdfRectオブジェクトを生成する.
	 * @param lux Point lu に対応するx座標
	 * @param luy Point lu に対応するy座標
	 * @param rdx Point rd に対応するx座標
	 * @param rdy Point rd に対応するy座標
	 */
	public PdfRect(float lux, float luy, float rdx, float rdy) {
		setPoints(lux, luy, rdx, rdy);
	}

	/**
	 * 矩形の幅を出力する
	 * @return 幅
	 */
	public float getWidth() {
		return (rdx-lux);
	}

	/**
	 * 矩形の高さを出力する
	 * @return 高さ
	 */
	public float getHeight() {
		return (rdy-luy);
	}

	/**
	 * 左上の点のx座標を出力する
	 */
	public float getLux() {
		return lux;
	}

	/**
	 * 左上の点のy座標を出力する
	 */
	public float getLuy() {
		return luy;
	}

	/**
	 * 右下の点のx座標を出力する
	 */
	public float getRdx() {
		return rdx;
	}

	/**
	 * 右下の点のy座標を出力する
	 */
	public float getRdy() {
		return rdy;
	}

	/**
	  * 2点の座標を設定する.
	  */
	public void setPoints(float lux, float luy, float rdx, float rdy) {
          setLux(lux);
	  setLuy(luy);
	  setRdx(rdx);
	  setRdy(rdy);
	}

	/**
	 * 左上の点のx座標を設定する
	 */
	public void setLux(float lux) {
		this.lux = lux;
	}

	/**
	 * 左上の点のy座標を設定する
	 */
	public void setLuy(float luy) {
		this.luy = luy;
	}

	/**
	 * 右下の点のx座標を設定する
	 */
	public void setRdx(float rdx) {
		this.rdx = rdx;
	}

	/**
	 * 右下の点のy座標を設定する
	 */
	public void setRdy(float rdy) {
		this.rdy = rdy;
	}

	/**
	 * 右下の点のx座標とy座標を入れ替える.
	 */
	public void changeDirection() {
		// Only the rd corner is swapped; lu is unchanged.
		float rdx_ = rdx;
		rdx = rdy;
		rdy = rdx_;
	}

	/**
	 * この矩形の2点の座標を原点の周りに回転させる.
	 * @param theta 回転角度(度)
	 */
	public void rotate(float theta) {
		// Both corners turn about (0,0), not about the rectangle's centre. A 90° turn maps (10,0)
		// to about (0,10), since the float cosine is not exactly 0.
		float rad = (float) Math.PI*theta/180;
		float cosTheta = (float) Math.cos(rad);
		float sinTheta = (float) Math.sin(rad);
		// The old x values are saved because x is overwritten before the new y is computed from
		// it.
		float lux_ = lux;
		float rdx_ = rdx;
		lux = cosTheta*lux_ - sinTheta*luy;
                luy = sinTheta*lux_+cosTheta*luy;
		rdx = cosTheta*rdx_ - sinTheta*rdy;
                rdy = sinTheta*rdx_+cosTheta*rdy;
	}

        /**
         * Scale
         */
	public void scale(float sx,float sy) {
          // lu stays fixed. For example, lu (0,0) and rd (10,20) scaled by (2, 0.5) give rd
          // (20,10).
          rdx = lux+(rdx-lux)*sx;
          rdy = luy+(rdy-luy)*sy;
        }

	/***
         * "[c1 c2 c3 c4]"形式の文字列を返す
	 */
      public String toString() {
        // The numbers come from Float.toString, for example "[ 0.0 0.0 595.0 842.0 ]", not fixed
        // digits like PdfUtil.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.print("[ ");
        pw.print(lux);
        pw.print(" ");
        pw.print(luy);
        pw.print(" ");
        pw.print(rdx);
        pw.print(" ");
        pw.print(rdy);
        pw.print(" ]");
        pw.close(); // with auto flush.
        return sw.toString();
      }

      public void write(PdfOutFile out) {
        out.getPrintStream().println(toString());
      }
}
