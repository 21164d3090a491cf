/*
 * Request base holding the parameter map to send and an optional signature builder; the
 * one-argument constructor leaves the signature null, so JsonRequest adds no signature prefix.
 */
package com.gallatix.bank.net.message;

import java.util.HashMap;

/**
 * 请求消息体的基类
 *
 */
public abstract class RequestBase extends BaseMessage {

    protected HashMap<String, Object> params = null;
    /**
     * 签名对象
     */
    protected SignatureBuilder signature = null;


    public RequestBase(SignatureBuilder signature, HashMap<String, Object> params) {
        super();
        this.signature = signature;
        this.params = params;
    }

    public RequestBase(HashMap<String, Object> params) {
        super();
        this.params = params;
    }
}
