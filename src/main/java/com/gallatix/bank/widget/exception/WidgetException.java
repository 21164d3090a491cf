/*
 * Unchecked exception carrying only a message, so callers need no throws clause.
 */
package com.gallatix.bank.widget.exception;

public class WidgetException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WidgetException(String detailMessage) {
		super(detailMessage);
	}
}
