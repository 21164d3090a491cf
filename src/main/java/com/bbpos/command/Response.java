package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class Response extends com.bbpos.command.Packet {
	public Response(byte arg0, byte arg1) {
	}
	public Response() {
	}
	public int getType() { return 0; }
	public int getCode() { return 0; }
}
