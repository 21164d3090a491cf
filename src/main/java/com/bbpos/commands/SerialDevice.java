package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialDevice {
	public SerialDevice(android.content.Context arg0, com.bbpos.commands.SerialCallback arg1) {
	}
	public SerialDevice() {
	}
	public void open() {}
	public void initialize() {}
	public void configure() {}
	public void powerOn() {}
	public void startReading() {}
	public void close() {}
	public int getLibState() { return 0; }
}
