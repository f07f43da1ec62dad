/*
 * Stand-in for the maker's in-memory file buffer, which no registry serves: it builds a buffer
 * from strings or a file, and reads it back line by line. Text is UTF-8 both ways.
 */
package com.kt.io;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AbstFile {

	private byte[] mData;
	private ByteArrayOutputStream mWriter;
	private BufferedReader mReader;
	private File mFile;

	public void openNewFileToBuffer(String name) {
		mWriter = new ByteArrayOutputStream();
	}

	public void writeStringToBuffer(String str) {
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		mWriter.write(bytes, 0, bytes.length);
	}

	public void closeNewFileToBuffer() {
		mData = mWriter.toByteArray();
		mWriter = null;
	}

	public byte[] getData() {
		return mData;
	}

	public void setData(byte[] data) {
		mData = data;
	}

	/**
	 * Returns null when there is nothing to read.
	 */
	public BufferedReader openReadFileFromBuffer() {
		if (mData == null || mData.length == 0) {
			mReader = null;
		} else {
			mReader = new BufferedReader(new InputStreamReader(
					new ByteArrayInputStream(mData), StandardCharsets.UTF_8));
		}
		return mReader;
	}

	/**
	 * The next line without its line end, or null at the end.
	 */
	public String readLineFromBuffer() {
		if (mReader == null) {
			return null;
		}
		try {
			return mReader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	public boolean ready() {
		if (mReader == null) {
			return false;
		}
		try {
			return mReader.ready();
		} catch (IOException e) {
			return false;
		}
	}

	public void closeReadFileFromBuffer() {
		mReader = null;
	}

	/**
	 * Reads the whole file into the buffer; false when it can't be read.
	 */
	public boolean InputStreamToBuffer(File file) {
		try {
			mData = Files.readAllBytes(file.toPath());
			mFile = file;
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public String getParent() {
		return mFile.getParent();
	}

	public String getName() {
		return mFile.getName();
	}
}
