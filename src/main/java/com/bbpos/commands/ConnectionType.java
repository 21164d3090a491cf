package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public enum ConnectionType {
	SERIAL, BLUETOOTH_2, BLUETOOTH_4, AUDIO, NONE;
}
