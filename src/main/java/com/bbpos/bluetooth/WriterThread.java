package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class WriterThread {
	public java.util.concurrent.LinkedBlockingQueue<byte[]> writeQueue;
	public WriterThread() {
	}
	public void start() {}
}
