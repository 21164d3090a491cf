package com.bbpos.command;

/** A reply from the reader: the command code it answers and its status (negative: an event). */
public class Response extends Packet {
	public Response(byte code, byte status) {
		super(code, status);
	}
}
