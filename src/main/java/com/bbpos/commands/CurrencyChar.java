package com.bbpos.commands;

/** Currency symbols the reader can show beside an amount (as the app's WisePad stand-in has them). */
public enum CurrencyChar {
	YUAN, DOLLAR, EURO, POUND
}
