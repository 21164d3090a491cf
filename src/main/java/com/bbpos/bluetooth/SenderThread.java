package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class SenderThread {
	public SenderThread() {
	}
	public void close() {}
	public void start() {}
}
