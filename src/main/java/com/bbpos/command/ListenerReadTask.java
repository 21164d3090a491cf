/*
 * Runnable whose run copies the controller's static listener into a local variable and does
 * nothing more.
 */
package com.bbpos.command;

final class ListenerReadTask implements Runnable {
	ListenerReadTask(EmvSwipeController2 controller) {
	}

	@Override
	public final void run() {
		EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
	}
}
