/*
 * Runnable that calls onEvent on the controller's shared static listener.
 */
package com.bbpos.command;

final class NotifyEventTask implements Runnable {
	NotifyEventTask(EmvSwipeController2 controller) {
	}

	@Override
	public final void run() {
		EmvSwipeController2.listener.onEvent();
	}
}
