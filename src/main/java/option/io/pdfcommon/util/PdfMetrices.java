/*
 * Builds the six-number PDF matrix operator line from translation, rotation, scale and skew
 * settings, ending in Tm for TEXT_TYPE and cm for any other type. Each setter stores its values
 * and raises a flag. toString then starts from the identity and walks mTransformOrder (by default
 * translate, rotate, scale, skew), left-multiplying the matrix of each flagged transform. Matrices
 * use the row-vector form [x y 1]·M, so translation sits in row 2 and the printed values are m00
 * m01 m10 m11 m20 m21. Flags are never cleared, so a transform once set stays in every later
 * output.
 */
package option.io.pdfcommon.util;

/**
 * 平行移動, 回転, 拡大縮小, 斜めに歪める.
 * いずれも, 3x3行列で表せる.
 * これらの操作は, 同次座標を用いた3次正方行列と2次元ベクトル[x,y,1]の積の形に統一して表現できる.
 */
public class PdfMetrices {
	private static final int MATRIX_SIZE = 3;
	public static final int TRANSLATE = 1;
	public static final int ROTATE = 2;
	public static final int SCALE = 3;
	public static final int SKEW = 4;
        public static final int TEXT_TYPE = 1;
        public static final int IMAGE_TYPE = 2;
        public static final int FORM_TYPE = 3;
	/**
	 * Holds the transform constants in the order toString applies them; values matching no
	 * constant are skipped, and a repeated value is applied again.
	 */
	private int[] mTransformOrder = new int[4];
	private float[][] mMatrix = new float[MATRIX_SIZE][MATRIX_SIZE];
	private boolean isTranslate = false;
	private boolean isScale = false;
	private boolean isRotate = false;
	private boolean isSkew = false;
	private float tx; // x方向の平行移動量
	private float ty; // y方向の平行移動量
	private float sx; // x方向の拡大縮小率
	private float sy; // y方向の拡大縮小率
	private float rotateTheta;
	private float skewXAng; // x方向の歪み
	private float skewYAng; // y方向の歪み
        private int mType = 0;
        private PdfUtil mPdfUtil = new PdfUtil();

        /**
         * type : TEXT_TYPE or IMAGE_TYPE(Tm or cm)
         */
	public PdfMetrices(int type) {
          mType = type;
          initTransformOrder();
	}
	/**
	 * @param tx x方向の平行移動量
	 * @param ty y方向の平行移動量
	 */
	public void setTranslation(float tx, float ty) {
		this.tx = tx;
		this.ty = ty;
		isTranslate = true;
	}
	/**
	 * @return x方向の平行移動量
	 */
	public float getTranslationX() {
		return tx;
	}
	/**
	 * @return y方向の平行移動量
	 */
	public float getTranslationY() {
		return ty;
	}
	/**
	 * @param sx x方向の拡大縮小率
	 * @param sy y方向の拡大縮小率
	 */
	public void setScale(float sx, float sy) {
		this.sx = sx;
		this.sy = sy;
		isScale = true;
	}
	/**
	 * @return x方向の拡大縮小率
	 */
	public float getScaleX() {
		return sx;
	}
	/**
	 * @return y方向の拡大縮小率
	 */
	public float getScaleY() {
		return sy;
	}
	/**
	 * Degree -> Rad
	 */
	public void setRotation(float degrees) {
		rotateTheta = (float) Math.PI*degrees/180;
		isRotate = true;
	}
	/**
	 * @return radian
	 */
	public float getRotateTheta() {
		return rotateTheta;
	}
	/**
	 * 平行四辺形に歪めるための角度.
	 * @param skewX x方向の歪み(度)
	 * @param skewY y方向の歪み(度)
	 */
	public void setSkew(float skewX, float skewY) {
		// Angles are stored in radians and later passed to tan, so values near 90 degrees give
		// very large skew factors.
		skewXAng = (float) Math.PI*skewX/180;
		skewYAng = (float) Math.PI*skewY/180;
		isSkew = true;
	}
	/**
	 * x方向の歪み角度を出力する
	 */
	public float getSkewX() {
		return skewXAng;
	}
	/**
	 * y方向の歪み角度を出力する
	 */
	public float getSkewY() {
		return skewYAng;
	}
	/**
	 * 行列を表す文字列を出力する
	 */
	public String toString() {
		// 初期化
		identity(mMatrix);
		// One scratch matrix is reused; each case resets it with identity first so entries from an
		// earlier transform do not leak into the next.
		float[][] a = new float[MATRIX_SIZE][MATRIX_SIZE];
		for (int i = 0; i < mTransformOrder.length; i++) {
			switch (mTransformOrder[i]) {
				case TRANSLATE:
					if (!isTranslate) {
						break;
					}
					identity(a);
					a[2][0] = tx; a[2][1] = ty;
					// Left-multiplying makes the result Mlast·...·Mfirst. Example: translate
					// (10,20) then scale (2,3) gives rows [2 0 0][0 3 0][10 20 1], printed as 2 0
					// 0 3 10 20, so the offset is not scaled.
					mMatrix = multiply(a, mMatrix);
				break;
				case ROTATE:
					if (!isRotate) {
						break;
					}
					identity(a);
					float cosTheta = (float) Math.cos(rotateTheta);
					float sinTheta = (float) Math.sin(rotateTheta);
					// At 90 degrees this yields about 0 -1 1 0 in the printed a b c d slots.
					a[0][0] =  cosTheta; a[0][1] = -sinTheta;
					a[1][0] =  sinTheta; a[1][1] =  cosTheta;
					mMatrix = multiply(a, mMatrix);
				break;
				case SCALE:
					if (!isScale) {
						break;
					}
					identity(a);
					a[0][0] = sx;
					a[1][1] = sy;
					mMatrix = multiply(a, mMatrix);
				break;
				case SKEW:
					if (!isSkew) {
						break;
					}
					identity(a);
					float xSkew = (float) Math.tan(skewXAng);
					float ySkew = (float) Math.tan(skewYAng);
					a[0][0] = 1; a[0][1] = xSkew;
					a[1][0] = ySkew; a[1][1] = 1;
					mMatrix = multiply(a, mMatrix);
				break;
			}
		}
		return toString(mMatrix[0][0],mMatrix[0][1],mMatrix[1][0],mMatrix[1][1],mMatrix[2][0],mMatrix[2][1]);
	}

	/**
	 * Does nothing for null; otherwise it expects at least one row.
	 */
	private void identity(float[][] m) {
		if (m == null) {
			return;
		}
		int rows = m.length;
		int cols = m[0].length;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				m[i][j] = (i == j) ? 1 : 0;
			}
		}
	}

        /**
         * Each value is formatted by PdfUtil with its default four fraction digits and followed by
         * a space.
         */
        public String toString(float a0, float a1, float a2, float a3, float a4, float a5) {
		StringBuffer buff = new StringBuffer();
                buff.append(mPdfUtil.formatPrint(a0)+" ");
                buff.append(mPdfUtil.formatPrint(a1)+" ");
                buff.append(mPdfUtil.formatPrint(a2)+" ");
                buff.append(mPdfUtil.formatPrint(a3)+" ");
                buff.append(mPdfUtil.formatPrint(a4)+" ");
                buff.append(mPdfUtil.formatPrint(a5)+" ");
                if(mType == TEXT_TYPE) {
		  buff.append("Tm\n");
                } else {
		  buff.append("cm\n");
                }
		return buff.toString();
        }

        public int getType() {
          return mType;
        }
        
        public void setType(int type) {
          mType = type;
        }

	public int[] getTransformOrder() {
		return mTransformOrder;
	}

	/**
	 * The array is kept by reference, so later changes the caller makes to it change the order
	 * toString uses.
	 */
	public void setTransformOrder(int[] order) {
		if (order == null) {
			throw new NullPointerException();
		}
		mTransformOrder = order;
	}

	private void initTransformOrder() {
		mTransformOrder[0] = TRANSLATE;
		mTransformOrder[1] = ROTATE;
		mTransformOrder[2] = SCALE;
		mTransformOrder[3] = SKEW;
	}

	/**
	 * 行列の掛け算を行う
	 */
	public float[][] multiply(float[][] a, float[][] b) {
		// Both matrices must have the same row count; the result takes a's shape and k runs over
		// a's columns, so square inputs of equal size are expected.
		if (a == null || b == null || a.length != b.length) {
			throw new IllegalArgumentException();
		}
		int rows = a.length;
		int cols = a[0].length;
		float[][] c = new float[rows][cols];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				for (int k = 0; k < cols; k++) {
					c[i][j] += a[i][k] * b[k][j];
				}
			}
		}
		return c;
	}
}
