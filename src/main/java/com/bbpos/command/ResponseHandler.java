package com.bbpos.command;

/** Keeps the code of the last reply handled; -1 after reset. */
public class ResponseHandler {
	private int lastCode = -1;

	ResponseHandler(EmvSwipeController2 controller) {
	}

	synchronized void reset() {
		lastCode = -1;
	}

	synchronized int lastCode() {
		return lastCode;
	}

	synchronized void handle(Command command) {
		lastCode = command.getCode();
	}
}
