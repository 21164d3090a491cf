/*
 * Declares a listener whose two constructors ignore their arguments and keep no state.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class SerialPortListener {
	public SerialPortListener(com.bbpos.core.DeviceController arg0) {
	}
	public SerialPortListener() {
	}
}
