package option.io.pdfcommon.path;

import java.util.Vector;

import option.io.pdfcommon.document.Contents;

/**
 * 동일한 다각형을 리스트로 유지한다.
 *
 */
public class PathGroupPolygon implements Path {

	protected Vector mPolys;
	protected String mPattern;
	protected boolean mIsShading;

	public PathGroupPolygon() {
		mPolys = new Vector();
	}


	protected void finalize() throws Throwable {
		mPolys.removeAllElements();
		mPolys = null;

		super.finalize();
	}


	/**
	 * <code>Path</code>를 상속받은 객체인
	 * <code>PathPolygon</code>를 add 한다.
	 *
	 * @param polygon
	 *        다각형을 표현하기 위한 객체
	 */
	public void addPolygon(PathPolygon polygon ) {
		mPolys.addElement( polygon );
	}


	/**
	 * 모든 다각형을 한 번에 기록한다. 선 스타일과 색상은 마지막 다각형의 것을 사용한다.
	 */
	public boolean draw(Contents contents) {
		// An empty group writes nothing and returns false.
		int length = mPolys.size() ;
		if( 0 == length ){
			return false ;
		}
		PathPolygon poly = null ;
		// Each polygon's point array is passed by reference, not copied.
		float[][] points = new float[length][] ;
		for( int loop = 0 ; loop < points.length ; loop++ ){
			poly = (PathPolygon)mPolys.elementAt( loop ) ;
			points[loop] = poly.mPoints ;
		}

		if (mPattern == null) {
			contents.writeGroupPolygon( points , poly.mLineStyle , poly.mColor , poly.mFill ) ;
		}else{
			// Pattern and shading share one field, so whichever setter ran last decides which
			// writer is used.
			if (mIsShading)
				contents.writeShadingGroupPolygon( points , mPattern );
			else
				contents.writePatternedGroupPolygon(points , mPattern);
		}
		return true;
	}


	public void setPattern(String pattern) {
		mPattern = pattern;
		mIsShading = false;
	}


	public void setShading(String pattern) {
		mPattern = pattern;
		mIsShading = true;
	}


}
