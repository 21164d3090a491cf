/*
 * Runnable that, when run, only copies the controller's static listener into a local variable.
 */
package com.bbpos.command;

final class ListenerGetTask implements Runnable {
	ListenerGetTask(EmvSwipeController2 controller) {
	}

	@Override
	public final void run() {
		EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
	}
}
