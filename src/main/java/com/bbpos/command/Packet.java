package com.bbpos.command;

/** A message on the audio link: its code and its type (0 for a request, the status of a reply). */
public class Packet {
	final byte code;
	final byte type;

	Packet(byte code, byte type) {
		this.code = code;
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public int getType() {
		return type;
	}
}
