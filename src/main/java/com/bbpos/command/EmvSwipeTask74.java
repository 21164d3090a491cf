package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask74 implements java.lang.Runnable {
	public EmvSwipeTask74(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask74() {
	}
	public void run() {}
}
