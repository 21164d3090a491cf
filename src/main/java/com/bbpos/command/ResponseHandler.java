package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class ResponseHandler {
	public ResponseHandler(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public ResponseHandler() {
	}
	public void reset() {}
	public int lastCode() { return 0; }
	public void handle(com.bbpos.command.Command arg0) {}
}
