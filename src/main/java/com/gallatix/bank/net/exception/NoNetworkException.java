/*
 * Checked exception with the fixed message no network and no cause.
 */
package com.gallatix.bank.net.exception;

/**
 * 无可用网络，请求未发出。
 */
public class NoNetworkException extends Exception {
    public NoNetworkException() {
        super("no network");
    }
}
