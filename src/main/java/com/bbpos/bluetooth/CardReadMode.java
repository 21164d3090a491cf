package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public enum CardReadMode {
	SWIPE, INSERT, TAP, SWIPE_OR_INSERT;
}
