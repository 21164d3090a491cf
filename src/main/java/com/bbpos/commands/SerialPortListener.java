package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialPortListener {
	public SerialPortListener(com.bbpos.commands.DeviceController arg0) {
	}
	public SerialPortListener() {
	}
}
