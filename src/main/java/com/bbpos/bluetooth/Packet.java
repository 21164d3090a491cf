package com.bbpos.bluetooth;

/** A command frame: sent with status 0, or received with the status the reader gave it. */
public class Packet extends Command {
	public Packet(byte command, byte[] data) {
		super((byte) 0, command, data);
	}

	public Packet(byte status, byte command, byte[] data) {
		super(status, command, data);
	}

	public int getCommand() {
		return id;
	}

	public int getStatus() {
		return status;
	}
}
