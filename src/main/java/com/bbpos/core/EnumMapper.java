/*
 * Each table is built by name, so a constant's case number comes from its name's place in the
 * order list and not from its own ordinal. Every accessor call builds a new array.
 * toCurrencyCharacters converts between the two currency enums by constant name.
 */
package com.bbpos.core;

import com.bbpos.bluetooth.CurrencyChar;

/**
 * The switch tables DeviceController uses to map its enums on the Bluetooth controller's: entry
 * [constant.ordinal()] is the case number of that constant, 0 for none.
 */
public class EnumMapper {
	public EnumMapper() {
	}

	/**
	 * For each constant the names are scanned, and a match at index i stores i + 1. For example,
	 * with the order SWIPE, INSERT, SWIPE gets 1 and INSERT gets 2. Constants whose names are
	 * absent keep 0.
	 */
	private static int[] cases(Enum<?>[] values, String... order) {
		int[] table = new int[values.length];
		for (Enum<?> v : values) {
			for (int i = 0; i < order.length; i++) {
				if (order[i].equals(v.name())) {
					table[v.ordinal()] = i + 1;
				}
			}
		}
		return table;
	}

	/** CheckCardMode: SWIPE 1, INSERT 2, TAP 3, SWIPE_OR_INSERT 4. */
	public static int[] access$5600() {
		return cases(CheckCardMode.values(), "SWIPE", "INSERT", "TAP", "SWIPE_OR_INSERT");
	}

	/** TransactionType: GOODS 1 to REFUND 7. */
	public static int[] access$5700() {
		return cases(TransactionType.values(), "GOODS", "SERVICES", "CASHBACK", "INQUIRY", "TRANSFER", "PAYMENT", "REFUND");
	}

	/** EmvOption: START 1, START_WITH_FORCE_ONLINE 2. */
	public static int[] access$5800() {
		return cases(EmvOption.values(), "START", "START_WITH_FORCE_ONLINE");
	}

	/** The same symbols by name; null stays null. */
	public static CurrencyChar[] toCurrencyCharacters(CurrencyCharacter[] characters) {
		if (characters == null) {
			return null;
		}
		CurrencyChar[] out = new CurrencyChar[characters.length];
		for (int i = 0; i < characters.length; i++) {
			// valueOf throws IllegalArgumentException if CurrencyChar has no constant with that
			// name, and a null element throws NullPointerException.
			out[i] = CurrencyChar.valueOf(characters[i].name());
		}
		return out;
	}
}
