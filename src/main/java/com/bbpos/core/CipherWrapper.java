package com.bbpos.core;

import java.io.InputStream;

/**
 * The Bluetooth LE input stream: the bytes the reader notifies are queued in its PacketQueue. The
 * reader is a device and not rebuilt here, so the stream has nothing to give and reports its end.
 */
public class CipherWrapper extends InputStream {
	private final PacketQueue queue;

	public CipherWrapper(PacketQueue queue) {
		this.queue = queue;
	}

	@Override
	public int read() {
		return -1;
	}
}
