package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class Packet {
	public Packet() {
	}
}
