package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask70 implements java.lang.Runnable {
	public EmvSwipeTask70(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask70() {
	}
	public void run() {}
}
