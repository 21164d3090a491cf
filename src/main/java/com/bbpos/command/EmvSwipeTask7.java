package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask7 implements java.lang.Runnable {
	public EmvSwipeTask7(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask7() {
	}
	public void run() {}
}
