/*
 * Picks the cipher by key length: an 8-byte key means single DES, and any other length means
 * DESede with a 24-byte key built from the given one.
 */
package com.newland.youen.device;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * ECB encryption without padding under a DES key (8 bytes) or a double/triple-length 3DES key
 * (16 or 24 bytes); data is a whole number of 8-byte blocks. A key check value is the encryption
 * of 8 zero bytes.
 */
public class CryptoUtils {
	public CryptoUtils() {
	}

	public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
		Cipher cipher;
		if (key.length == 8) {
			cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
		} else {
			byte[] k = new byte[24];
			System.arraycopy(key, 0, k, 0, 16);
			// A 16-byte key K1K2 becomes K1K2K1 and a 24-byte key is copied unchanged; a key
			// shorter than 16 bytes makes the first copy throw.
			System.arraycopy(key, key.length == 24 ? 16 : 0, k, 16, 8);
			cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
		}
		return cipher.doFinal(data);
	}
}
