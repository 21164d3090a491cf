package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialPortHelper {
	public SerialPortHelper(android.content.Context arg0, com.bbpos.commands.SerialPortListener arg1) {
	}
	public SerialPortHelper() {
	}
	public void open() {}
	public void close() {}
	public int getLibState() { return 0; }
}
