/*
 * Wraps the list of per-transaction results; getBodys returns the stored list itself, which is
 * null when never set.
 */
package com.gallatix.bank.entity.transcode.response;

import java.util.ArrayList;

/**
 * IHttpResult 方式返回的数据：bodys 中每项为一笔交易结果。
 */
public class MessageEntity {
    private ArrayList<MessageBodyEntity> bodys;

    public ArrayList<MessageBodyEntity> getBodys() {
        return bodys;
    }
}
