package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class WiredController {
	public boolean ready;
	public WiredController(com.bbpos.commands.DeviceController arg0) {
	}
	public WiredController() {
	}
	public void start() {}
	public void stop() {}
	public com.bbpos.commands.ConnectionType getConnectionType() { return null; }
	public void startAudio() {}
	public void sendCommand(java.lang.Object arg0) {}
}
