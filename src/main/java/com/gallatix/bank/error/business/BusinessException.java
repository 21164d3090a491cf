/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.gallatix.bank.error.business;

/**
 * A business failure, such as a missing server address, carried with its message.
 */
public class BusinessException extends RuntimeException {

	public BusinessException(String message) {
		super(message);
	}
}
