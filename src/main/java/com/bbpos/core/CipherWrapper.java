package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class CipherWrapper extends java.io.InputStream {
	public CipherWrapper(com.bbpos.core.PacketQueue arg0) {
	}
	public CipherWrapper() {
	}
	public int read() { return 0; }
}
