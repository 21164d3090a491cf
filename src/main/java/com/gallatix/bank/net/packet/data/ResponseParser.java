/*
 * Generic subclass that only passes the response text on to JsonResponse and adds no parsing of
 * its own.
 */
package com.gallatix.bank.net.packet.data;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * 后台服务的响应解析：按交易的 InPacket 实体类解析 JSON 响应。
 */
public class ResponseParser<T> extends JsonResponse<T> {

    public ResponseParser(String responseContent) {
        super(responseContent);
    }
}
