package com.bbpos.bluetooth;

import com.bbpos.core.CurrencyCharacter;

/** Maps this controller's amount enums on those of the core DeviceController, by name. */
public class DeviceRegisterCallback {
	public DeviceRegisterCallback() {
	}

	public static com.bbpos.core.TransactionType toTransactionType(TransactionType type) {
		return type == null ? null : com.bbpos.core.TransactionType.valueOf(type.name());
	}

	public static CurrencyCharacter[] toCurrencyCharacters(CurrencyChar[] characters) {
		if (characters == null) {
			return null;
		}
		CurrencyCharacter[] out = new CurrencyCharacter[characters.length];
		for (int i = 0; i < characters.length; i++) {
			out[i] = CurrencyCharacter.valueOf(characters[i].name());
		}
		return out;
	}
}
