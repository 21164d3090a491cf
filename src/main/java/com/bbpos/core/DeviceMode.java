/*
 * Connection modes the manager tracks; NONE means that no mode is running.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public enum DeviceMode {
	SERIAL, BLUETOOTH_2, BLUETOOTH_4, AUDIO, NONE;
}
