/*
 * Serializable holder that pairs an exception with a description of the failed operation; the
 * message has a getter and a setter, the exception only a setter.
 */
package com.gallatix.bank.error;

import java.io.Serializable;

/**
 * 后台操作失败时的错误信息：异常及出错操作的说明。
 */
public class ErrorInfo implements Serializable {
    private Exception exception;
    private String message;

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
