/*
 * Checked exception that requestHttp throws when the request text is empty.
 */
package com.gallatix.bank.exception;

/**
 * 空请求异常类
 */
public class EmptyRequestException extends Exception {

	private static final long serialVersionUID = -3914399915715026146L;

}
