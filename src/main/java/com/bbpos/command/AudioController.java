package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class AudioController {
	public java.lang.Object level;
	public AudioController(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public AudioController() {
	}
	public void update() {}
	public void start() {}
	public void stop() {}
}
