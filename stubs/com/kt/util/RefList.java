/*
 * Stand-in for the maker's list utility, which no registry serves: an ordered list with only
 * the members this project calls.
 */
package com.kt.util;

import java.util.ArrayList;

public class RefList {

	private ArrayList mElements = new ArrayList();

	public void addElement(Object obj) {
		mElements.add(obj);
	}

	public Object elementAt(int index) {
		return mElements.get(index);
	}

	public int size() {
		return mElements.size();
	}
}
