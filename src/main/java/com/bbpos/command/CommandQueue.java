package com.bbpos.command;

import android.content.Context;

import java.util.LinkedList;

/**
 * The messages waiting for the audio link, oldest first. The reader on the link's far side is a
 * device and not rebuilt here, so messages stay queued until cleared.
 */
public class CommandQueue {
	private final LinkedList<Packet> queue = new LinkedList<Packet>();

	CommandQueue(EmvSwipeController2 controller, Context context) {
	}

	synchronized boolean add(Packet packet) {
		return queue.add(packet);
	}

	/** The code of the oldest queued command, -1 when there is none. */
	synchronized int currentId() {
		for (Packet p : queue) {
			if (p instanceof Command) {
				return p.getCode();
			}
		}
		return -1;
	}

	synchronized void clear() {
		queue.clear();
	}

	/** The reader asked for the last message again: it stays queued to be sent again. */
	void retry() {
	}

	/** The audio link opens: the queue starts empty. */
	void prepare() {
		clear();
	}

	/** The audio link closes: queued messages are dropped. */
	void release() {
		clear();
	}

	/** The link's state changed (CommandCodes.queueState). */
	void update() {
	}
}
