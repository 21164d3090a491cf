package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class Packet extends com.bbpos.bluetooth.Command {
	public Packet(byte arg0, byte[] arg1) {
	}
	public Packet(byte arg0, java.lang.Object arg1) {
	}
	public Packet(byte arg0, byte arg1, byte[] arg2) {
	}
	public Packet() {
	}
	public int getCommand() { return 0; }
	public int getStatus() { return 0; }
}
