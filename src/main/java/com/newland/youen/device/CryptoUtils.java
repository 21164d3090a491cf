package com.newland.youen.device;

/** Written for the vendor tree from its callers (members they call only). */
public class CryptoUtils {
	public CryptoUtils() {
	}
	public static byte[] encrypt(byte[] arg0, byte[] arg1) { return null; }
}
