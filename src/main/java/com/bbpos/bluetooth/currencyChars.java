package com.bbpos.bluetooth;

import java.util.Hashtable;

/** The byte codes (ISO 8859-1, the euro as in windows-1252) the reader shows for each symbol. */
public class currencyChars {
	public static Hashtable<CurrencyChar, byte[]> checkoutInfo = new Hashtable<CurrencyChar, byte[]>();

	static {
		checkoutInfo.put(CurrencyChar.YUAN, new byte[] { (byte) 0xA5 });
		checkoutInfo.put(CurrencyChar.DOLLAR, new byte[] { 0x24 });
		checkoutInfo.put(CurrencyChar.EURO, new byte[] { (byte) 0x80 });
		checkoutInfo.put(CurrencyChar.POUND, new byte[] { (byte) 0xA3 });
	}

	public currencyChars() {
	}
}
