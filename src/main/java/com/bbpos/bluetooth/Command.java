package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class Command {
	public Command() {
	}
	public byte[] getBytes() { return null; }
	public byte getId() { return 0; }
}
