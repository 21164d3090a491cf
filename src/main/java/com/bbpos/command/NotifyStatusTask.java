/*
 * Runnable that calls onStatus on the controller's shared static listener.
 */
package com.bbpos.command;

final class NotifyStatusTask implements Runnable {
	NotifyStatusTask(EmvSwipeController2 controller) {
	}

	@Override
	public final void run() {
		EmvSwipeController2.listener.onStatus();
	}
}
