package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask76 implements java.lang.Runnable {
	public EmvSwipeTask76(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask76() {
	}
	public void run() {}
}
