/*
 * Reads in UsbHelper.transmit abort when this is set back to 0.
 */
package com.lorrerex.support;

/**
 * Time of the last USB exchange; 0 clears it.
 */
public class UsbTimer {
	public static long timestamp = 0;
}
