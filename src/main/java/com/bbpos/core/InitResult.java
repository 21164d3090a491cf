/*
 * Initialization outcomes: OK first, then the library-missing and library-error cases.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public enum InitResult {
	OK, SERIAL_PORT_LIB_NOT_FOUND, POS_LIB_NOT_FOUND, SERIAL_PORT_LIB_ERROR, POS_LIB_ERROR;
}
