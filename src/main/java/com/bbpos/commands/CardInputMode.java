package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public enum CardInputMode {
	SWIPE, INSERT, TAP, SWIPE_OR_INSERT;
}
