/*
 * Stand-in for the maker's debug switch, which no registry serves: one flag, off by default.
 */
package d;

public class d_2 {

	/**
	 * When true, the parser copies its script to BASE/testout.txt and trace lines are printed.
	 */
	public static boolean d = false;
}
