package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public enum CheckCardMode {
	SWIPE_OR_INSERT, SWIPE, INSERT, TAP;
}
