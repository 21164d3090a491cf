package com.bbpos.commands;

/**
 * One framed command: its code, two parameter bytes and the data (hex TLVs turned into bytes, or
 * null for none).
 */
public class Command {
	final CommandCode code;
	final byte param1;
	final byte param2;
	final byte[] data;

	public Command(CommandCode code, byte param1, byte param2, byte[] data) {
		this.code = code;
		this.param1 = param1;
		this.param2 = param2;
		this.data = data;
	}
}
