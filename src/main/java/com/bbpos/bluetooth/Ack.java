package com.bbpos.bluetooth;

/** The short reply frame: 0xF1, the command it answers, a status byte and the check byte. */
public class Ack extends Command {
	public Ack(byte command, byte status) {
		super(status, command, null);
	}

	@Override
	public byte[] getBytes() {
		byte[] frame = { (byte) 0xF1, id, status, 0 };
		frame[3] = Checksum.calculate(new byte[] { frame[0], frame[1], frame[2] });
		return frame;
	}

	public int getStatus() {
		return status;
	}

	public int getCommand() {
		return id;
	}
}
