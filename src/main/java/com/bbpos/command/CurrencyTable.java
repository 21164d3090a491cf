package com.bbpos.command;

import com.bbpos.commands.CardInputMode;
import com.bbpos.commands.CommandValues;

import java.util.Hashtable;

/**
 * Minor-unit digits per ISO 4217 numeric currency code (as sent, 4 digits), for the currencies
 * whose count is not 2; and the mapping of this controller's enums on the EMV device's, by name.
 */
public class CurrencyTable {
	public static Hashtable<String, Integer> decimals = new Hashtable<String, Integer>();

	static {
		decimals.put("0392", 0);	// JPY
		decimals.put("0410", 0);	// KRW
		decimals.put("0704", 0);	// VND
		decimals.put("0048", 3);	// BHD
		decimals.put("0368", 3);	// IQD
		decimals.put("0400", 3);	// JOD
		decimals.put("0414", 3);	// KWD
		decimals.put("0512", 3);	// OMR
		decimals.put("0788", 3);	// TND
	}

	public CurrencyTable() {
	}

	public static CardInputMode toCardInputMode(EmvTypes.CardMode mode) {
		return mode == null ? null : CardInputMode.valueOf(mode.name());
	}

	public static CommandValues.EmvOptionValue toEmvOptionValue(EmvTypes.EmvOption option) {
		return option == null ? null : CommandValues.EmvOptionValue.valueOf(option.name());
	}

	public static CommandValues.TransactionTypeValue toTransactionTypeValue(EmvTypes.TransactionType type) {
		return type == null ? null : CommandValues.TransactionTypeValue.valueOf(type.name());
	}

	public static byte toCode(EmvTypes.EncryptionMethod method) {
		return 0;
	}

	public static byte toCode(EmvTypes.KeySource source) {
		return 0;
	}

	public static byte toCode(EmvTypes.PaddingMethod method) {
		return 0;
	}

	public static byte toCode(EmvTypes.KeyUsage usage) {
		return 0;
	}
}
