package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask9 implements java.lang.Runnable {
	public EmvSwipeTask9(com.bbpos.command.EmvSwipeController2 arg0, java.lang.String arg1) {
	}
	public EmvSwipeTask9() {
	}
	public void run() {}
}
