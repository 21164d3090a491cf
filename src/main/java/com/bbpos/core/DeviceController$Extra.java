/*
 * Declares an empty public class with only a no-argument constructor and no state.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceController$Extra {
	public DeviceController$Extra() {
	}
}
