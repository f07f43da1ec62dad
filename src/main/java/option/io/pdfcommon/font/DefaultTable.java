/*
 * Table type whose loading reads nothing from the font file.
 */
package option.io.pdfcommon.font;

public class DefaultTable extends TTFTable {
	public DefaultTable() {
		super();
	}

	public void loadFontData(TrueTypeFontFileReader fontFile) {
	}
}
