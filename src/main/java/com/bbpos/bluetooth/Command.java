package com.bbpos.bluetooth;

/**
 * A frame to or from the reader: a status byte, the command code, a big-endian two-byte length,
 * the data and the XOR check byte (the layout BluetoothLink parses).
 */
public class Command {
	final byte status;
	final byte id;
	final byte[] data;

	Command(byte status, byte id, byte[] data) {
		this.status = status;
		this.id = id;
		this.data = data == null ? new byte[0] : data;
	}

	public byte[] getBytes() {
		byte[] frame = new byte[data.length + 5];
		frame[0] = status;
		frame[1] = id;
		frame[2] = (byte) (data.length >> 8);
		frame[3] = (byte) data.length;
		System.arraycopy(data, 0, frame, 4, data.length);
		byte[] body = new byte[frame.length - 1];
		System.arraycopy(frame, 0, body, 0, body.length);
		frame[frame.length - 1] = Checksum.calculate(body);
		return frame;
	}

	public byte getId() {
		return id;
	}
}
