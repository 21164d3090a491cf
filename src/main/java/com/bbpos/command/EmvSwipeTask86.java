package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask86 implements java.lang.Runnable {
	public EmvSwipeTask86(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask86() {
	}
	public void run() {}
}
