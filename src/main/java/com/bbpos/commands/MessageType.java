package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class MessageType {
	public MessageType() {
	}
}
