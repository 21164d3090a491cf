/*
 * Base of every request body; getFunctionName returns null here and the transaction entities
 * override it with their own name.
 */
package com.gallatix.bank.entity.transcode.request;

import java.io.Serializable;

/**
 * 请求报文体基类（requestbody），各交易的 OutPacket 实体继承它，由 PostRequest 用 Gson 序列化。
 */
public class Requestbody implements Serializable {

    /**
     * 交易名，由各交易实体给出；基类不对应任何交易。
     */
    public String getFunctionName() {
        return null;
    }
}
