package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public enum ConnectionType {
	NONE, BLUETOOTH_2, AUDIO, BLUETOOTH_4, SERIAL;
}
