package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvSwipeTask75 implements java.lang.Runnable {
	public EmvSwipeTask75(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public EmvSwipeTask75() {
	}
	public void run() {}
}
