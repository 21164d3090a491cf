/*
 * Runnable whose run does nothing; it keeps no reference to the controller.
 */
package com.bbpos.command;

final class EmptyTask implements Runnable {
	EmptyTask(EmvSwipeController2 controller) {
	}

	@Override
	public final void run() {
	}
}
