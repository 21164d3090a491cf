package com.bbpos.command;

/**
 * The audio jack link to the reader: level is the signal level seen since the last command, and
 * start and stop open and close the link. The reader is a device and not rebuilt here.
 */
public class AudioController {
	int level;
	boolean running;

	AudioController(EmvSwipeController2 controller) {
	}

	void start() {
		running = true;
	}

	void stop() {
		running = false;
	}

	/** The link's state changed (CommandCodes.audioState). */
	void update() {
	}
}
