/*
 * Declares a handler whose constructors and lifecycle methods do nothing; checkLibrary always
 * returns 0.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class PosHandler {
	public PosHandler(android.content.Context arg0, com.bbpos.core.PosListener arg1) {
	}
	public PosHandler() {
	}
	public void open() {}
	public void initialize() {}
	public void configure() {}
	public void start() {}
	public void listen() {}
	public void close() {}
	public int checkLibrary() { return 0; }
}
