/*
 * Converts a lock pattern on a three-column grid between a list of cells and a string, storing
 * each cell as one byte equal to row * 3 + column. Decoding reverses this with division and
 * remainder by 3 and gets each cell through Cell.of.
 */
package com.gallatix.bank.module.lockpattern.widget;

import java.io.UnsupportedEncodingException;
import java.util.List;

import com.gallatix.bank.module.lockpattern.util.ArrayListFactory;

public class PatternCodec {
	private static final String CLASS_NAME = PatternCodec.class.getName();


	/**
	 * The private constructor keeps the class static-only.
	 */
	private PatternCodec() {
	}

	/**
	 * Decodes a pattern string in which every byte is row * 3 + column.
	 */
	public static List<LockPatternView.Cell> patternFromString(String str) {
		List<LockPatternView.Cell> result = ArrayListFactory.create();
		try {
			byte[] bytes = str.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				byte b = bytes[i];
				// Byte 5 gives row 5 / 3 = 1 and column 5 % 3 = 2, so cell (1, 2) round-trips; an
				// empty string gives an empty list.
				result.add(LockPatternView.Cell.of(b / 3, b % 3));
			}
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	/**
	 * Encodes a pattern as a string in which every byte is row * 3 + column.
	 */
	public static String patternToString(List<LockPatternView.Cell> pattern) {
		// A null pattern encodes as the empty string, the same result as an empty list.
		if (pattern == null) {
			return "";
		}

		String result = "";
		int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.Cell cell = pattern.get(i);
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}

		try {
			result = new String(res, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
}
