package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask71 implements java.lang.Runnable {
	public EmvSwipeTask71(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask71() {
	}
	public void run() {}
}
