package option.io.pdfcommon.path;

import com.kt.util.RefList;

import java.awt.Color;

import option.io.pdfcommon.document.Contents;

/**
 * <code>PathMulti</code><br>
 * 다수의 좌표를 갖는 패스를 그리기 위한 객체.
 *
 */
public class PathMulti implements Path {

	/**
	 * stroke명령 적용유무를 나타내는 상수
	 */
	public static final int IS_DRAW_PATH = 1;


	/**
	 * fill명령 적용유무를 나타내는 상수
	 */
	public static final int IS_FILL_PATH = 2;


	/**
	 * draw flag - bitwise operation
	 */
	private int mDrawFlag = 0;


	/**
	 * 닫힌 영역을 채우기 위한 규칙
	 */
	private int mWindingRule = 1;


	/**
	 * 선의 스타일 정보를 담은 객체
	 */
	private LineStyle mLineStyle;


	/**
	 * 선을 그리기 위한 색상
	 */
	private Color mStrokeColor;


	/**
	 * 영역을 채우기 위한 색상
	 */
	private Color mFillColor;


	/**
	 * 패스 정의 목록
	 */
	private RefList mPath;


	protected String mPattern;

	/**
	 * <code>PathMulti</code> 객체를 인스턴스한다.
	 */
	public PathMulti() {
		mPath = new RefList();
	}

	/**
	 * draw flag - bitwise operation
	 *
	 * @param drawFlag
	 */
	public void addDrawFlag(int drawFlag) {
		// Flags are OR-ed in and never cleared. Adding 1 then 2 gives 3, which means stroke and
		// fill.
		mDrawFlag |= (drawFlag);
	}

	/**
	 * 닫힌 영역을 채우기 위한 규칙을 설정한다.
	 * 이 설정이 되어 있지 않은경우에는 기본값 1이 적용된다.
	 *
	 * @param windingRule
	 *        닫힌 영역을 채우기 위한 규칙
	 */
	public void setWindingRule(int windingRule) {
		// Draw checks only for 1: it passes true for 1 and false for any other value.
		mWindingRule = windingRule;
	}


	/**
	 * 선의 색상을 설정한다.
	 *
	 * @param color
	 *        선의 색상
	 */
	public void setStrokeColor(Color color) {
		mStrokeColor = color;
	}


	/**
	 * 패스내부를 채우기 위한 색상을 설정한다.
	 *
	 * @param color color
	 *              패스내부를 채우기 위한 색상
	 */
	public void setFillColor(Color color) {
		mFillColor = color;
	}


	/**
	 * 선의 스타일 정보를 담은 객체를 설정한다.
	 *
	 * @param style
	 *        선의 스타일 정보를 담은 객체
	 */
	public void setLineStyle(LineStyle style) {
		mLineStyle = style;
	}


	/**
	 * 패스정의를 삽입한다.
	 *
	 * @param path
	 *        패스 정의 객체
	 */
	public void addPath(Path path) {
		mPath.addElement(path);
	}


	public boolean draw(Contents contents) {
		contents.setDefaultCoor();
		//shading
		if (mPattern != null) {
			//write clipping path
			for (int i = 0; i < mPath.size(); i++) {
				Path path = (Path)mPath.elementAt(i);
				path.draw(contents);
			}
			// With shading, the sub-paths are written first, then clipped and shaded. The graphics
			// state is entered only if not already active.
			if (contents.getState() != Contents.STATE_GRAPH)
				contents.saveState(Contents.STATE_GRAPH);

			contents.clipPath();
			contents.registerShading(mPattern);
			contents.shading(mPattern);
			contents.setStrokeColor(Color.red);
			contents.saveState(Contents.STATE_NONE);
			// Without the stroke flag the shaded path ends here, and a fill flag has no effect.
			if ((mDrawFlag&IS_DRAW_PATH)<=0)
				return true;
		}
		if ((mDrawFlag&IS_FILL_PATH)>0) {
			// In the graphics state, colour and line style are written only when they differ from
			// the current ones, so repeated operators are avoided. Outside that state, it is
			// entered and the values are set unconditionally.
			if (contents.getState() == Contents.STATE_GRAPH) {
				if (contents.getFillColor() == null || !contents.getFillColor().equals(mFillColor)) {
					contents.setFillColor(mFillColor);
				}
			} else {
				contents.saveState(Contents.STATE_GRAPH);
				contents.setFillColor(mFillColor);
			}
		}
		if ((mDrawFlag&IS_DRAW_PATH)>0) {
			if (contents.getState() == Contents.STATE_GRAPH) {
				if (contents.getStrokeColor() == null || !contents.getStrokeColor().equals(mStrokeColor)) {
					contents.setStrokeColor(mStrokeColor);
				}
				if (contents.getLStyle() == null || !contents.getLStyle().equals(mLineStyle)) {
					contents.setLStyle(mLineStyle);
				}
			} else {
				contents.saveState(Contents.STATE_GRAPH);
				contents.setStrokeColor(mStrokeColor);
				contents.setLStyle(mLineStyle);
			}
		}

		// Sub-paths are written after colour and style, because the paint operator below must
		// follow the path.
		for (int loop = 0; loop < mPath.size(); loop++) {
			Path path = (Path)mPath.elementAt(loop);
			path.draw(contents);
		}

		// Both flags give one combined fill-and-stroke. With no flag set, the path is written with
		// no paint operator.
		if (((mDrawFlag&IS_DRAW_PATH)>0)&&((mDrawFlag&IS_FILL_PATH)>0)) {
			contents.fillAndStrokePath(mWindingRule == 1);
		} else if ((mDrawFlag&IS_DRAW_PATH)>0) {
			contents.strokePath();
		} else if ((mDrawFlag&IS_FILL_PATH)>0) {
			contents.fillPath(mWindingRule == 1);
		}
		// The state is closed after every draw.
		contents.saveState(Contents.STATE_NONE);

		return true;
	}

	/**
	 * Only shading is supported here, so a pattern is ignored.
	 */
	public void setPattern(String pattern) {
	}

	public void setShading(String pattern) {
		mPattern = pattern;
	}
}
