package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class Command extends com.bbpos.command.Packet {
	public Command(byte arg0, byte[] arg1) {
	}
	public Command(byte arg0, java.lang.Object arg1) {
	}
	public Command() {
	}
	public int getCode() { return 0; }
	public int getType() { return 0; }
}
