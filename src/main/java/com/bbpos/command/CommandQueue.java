package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class CommandQueue {
	public CommandQueue(com.bbpos.command.EmvSwipeController2 arg0, android.content.Context arg1) {
	}
	public CommandQueue() {
	}
	public void update() {}
	public boolean add(com.bbpos.command.Packet arg0) { return false; }
	public void retry() {}
	public int currentId() { return 0; }
	public void clear() {}
	public void prepare() {}
	public void release() {}
}
