/*
 * Stand-in for the maker's date utility, which no registry serves: the fields of the current
 * local time.
 */
package com.kt.util;

import java.util.Calendar;

public class UtilDate {

	private static int get(int field) {
		return Calendar.getInstance().get(field);
	}

	public static int getYear() {
		return get(Calendar.YEAR);
	}

	/**
	 * 1 to 12.
	 */
	public static int getMonth() {
		return get(Calendar.MONTH) + 1;
	}

	public static int getDay() {
		return get(Calendar.DAY_OF_MONTH);
	}

	public static int getHour() {
		return get(Calendar.HOUR_OF_DAY);
	}

	public static int getMin() {
		return get(Calendar.MINUTE);
	}

	public static int getSec() {
		return get(Calendar.SECOND);
	}
}
