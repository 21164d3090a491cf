/*
 * Two constants; EnumMapper gives their names case numbers 1 and 2.
 */
package com.bbpos.core;

/** How an EMV transaction is started. */
public enum EmvOption {
	START, START_WITH_FORCE_ONLINE
}
