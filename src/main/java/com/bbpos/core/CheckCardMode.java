package com.bbpos.core;

/** How a card is to be read. */
public enum CheckCardMode {
	SWIPE, INSERT, TAP, SWIPE_OR_INSERT
}
