/*
 * Checked exception marking a server response error; it carries no message and no cause.
 */
package com.gallatix.bank.exception;

/**
 * 服务器响应错误
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = -3914399915715026146L;

}
