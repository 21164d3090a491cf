package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class Ack extends com.bbpos.bluetooth.Command {
	public Ack(byte arg0, byte arg1) {
	}
	public Ack() {
	}
	public int getStatus() { return 0; }
	public int getCommand() { return 0; }
	public byte getId() { return 0; }
}
