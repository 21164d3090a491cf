package com.bbpos.commands;

import com.bbpos.wisepad.WisePadController;

/** Maps currency symbols on the WisePad's, by name. */
public class ModeMapper {
	public ModeMapper() {
	}

	public static WisePadController.CurrencyCharacter[] toCurrencyCharacters(CurrencyChar[] characters) {
		if (characters == null) {
			return null;
		}
		WisePadController.CurrencyCharacter[] out = new WisePadController.CurrencyCharacter[characters.length];
		for (int i = 0; i < characters.length; i++) {
			out[i] = WisePadController.CurrencyCharacter.valueOf(characters[i].name());
		}
		return out;
	}
}
