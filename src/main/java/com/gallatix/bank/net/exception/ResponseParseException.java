/*
 * Checked exception that only wraps the underlying parse failure as its cause.
 */
package com.gallatix.bank.net.exception;

/**
 * 响应报文解析失败。
 */
public class ResponseParseException extends Exception {
    public ResponseParseException(Throwable cause) {
        super(cause);
    }
}
