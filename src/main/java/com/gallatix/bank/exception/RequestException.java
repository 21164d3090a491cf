/*
 * Checked exception for request failures. It is built either with no details or wrapping an
 * underlying cause, which getCause later returns.
 */
package com.gallatix.bank.exception;

/**
 * 请求异常
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = -3914399915715026146L;
	
	/**
	 * Instantiates RequestException with throwable cause.
	 */
	public RequestException(final Throwable throwable) {
		super(throwable);
	}
	
	
	/**
	 * Instantiates new RequestException.
	 */
	public RequestException() {
		super();
	}
}
