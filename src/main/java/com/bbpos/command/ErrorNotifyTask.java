/*
 * Runnable that carries one error code and message and hands both to onError on the controller's
 * shared static listener when run.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class ErrorNotifyTask implements Runnable {
	private final ErrorCode errorCode;
	private final String message;

	ErrorNotifyTask(EmvSwipeController2 controller, ErrorCode errorCode,
			String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	@Override
	public final void run() {
		EmvSwipeController2.listener.onError(this.errorCode, this.message);
	}
}
