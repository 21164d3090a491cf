package com.bbpos.core;

/** Currency symbols the reader can show beside an amount (as the app's WisePad stand-in has them). */
public enum CurrencyCharacter {
	YUAN, DOLLAR, EURO, POUND
}
