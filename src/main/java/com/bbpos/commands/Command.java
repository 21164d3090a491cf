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

	/** The frame: code, the two parameter bytes, the data length (two bytes) and the data. */
	public byte[] toBytes() {
		int n = data == null ? 0 : data.length;
		byte[] out = new byte[5 + n];
		out[0] = Byte.parseByte(Util2.codeToHex(code), 16);
		out[1] = param1;
		out[2] = param2;
		out[3] = (byte) (n >> 8);
		out[4] = (byte) n;
		if (n > 0) {
			System.arraycopy(data, 0, out, 5, n);
		}
		return out;
	}
}
