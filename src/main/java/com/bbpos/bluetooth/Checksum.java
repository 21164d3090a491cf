package com.bbpos.bluetooth;

/** The frame check byte: all bytes of the frame before it, XORed together. */
public class Checksum {
	public Checksum() {
	}

	public static byte calculate(byte[] frame) {
		byte x = 0;
		for (byte b : frame) {
			x ^= b;
		}
		return x;
	}
}
