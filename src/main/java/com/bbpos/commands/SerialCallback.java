package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialCallback {
	public SerialCallback(com.bbpos.commands.DeviceController arg0) {
	}
	public SerialCallback() {
	}
	public static java.util.Hashtable<java.lang.String,java.lang.String> parse(java.lang.String arg0) { return null; }
}
