package com.bbpos.command;

/** A request to the reader: a command code and its data (null for none). */
public class Command extends Packet {
	final byte[] data;

	public Command(byte code, byte[] data) {
		super(code, (byte) 0);
		this.data = data;
	}
}
