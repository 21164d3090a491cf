/*
 * Declares a handler whose constructors, open and close do nothing; checkLibrary always returns 0.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialPortHandler {
	public SerialPortHandler(android.content.Context arg0, com.bbpos.core.SerialPortListener arg1) {
	}
	public SerialPortHandler() {
	}
	public void open() {}
	public void close() {}
	public int checkLibrary() { return 0; }
}
