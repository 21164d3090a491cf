/*
 * Callback for one request: success or fail, each given a message and the raw reply text.
 */
package com.gallatix.bank.base;

/**
 * Result of a request answered in the second reply envelope ({bodys:[...]}): data is the reply
 * text, which the caller parses as a MessageEntity.
 */
public interface IHttpResult {

    void success(String message, String data);

    void fail(String message, String data);
}
