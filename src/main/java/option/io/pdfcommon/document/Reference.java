/*
 * Formats an indirect reference as "oid gid R", for example Reference(5, 0) gives "5 0 R".
 */
package option.io.pdfcommon.document;

public class Reference {

	private int oid = 0;
	private int gid = 0;

	public Reference(int oid, int gid){
		this.oid = oid;
		this.gid = gid;
	}

	/**
	 * Both numbers stay 0, so the result is "0 0 R".
	 */
	public Reference(){}

	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append(oid);
		buf.append(" ");
		buf.append(gid);
		buf.append(" R");
		return buf.toString();
	}
}
