/*
 * Builds the request JSON by putting the optional header and the parameter map into an ordered map
 * and serializing it with Gson.
 */
package com.gallatix.bank.net.packet.data;

import com.gallatix.bank.net.packet.RequestHeader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 后台服务的请求报文：{"requesthead":{...},"requestbody":{参数}}，无会话的交易不带报文头。
 */
public class RequestPacket {
    private final RequestHeader header;
    private final HashMap params;

    public RequestPacket(HashMap params) {
        this(null, params);
    }

    public RequestPacket(RequestHeader header, HashMap params) {
        this.header = header;
        this.params = params;
    }

    public String build() {
        // LinkedHashMap keeps requesthead ahead of requestbody in the output.
        Map<String, Object> packet = new LinkedHashMap<String, Object>();
        if (header != null) {
            packet.put("requesthead", header);
        }
        // A null map is sent as an empty object, so requestbody is always present.
        packet.put("requestbody", params == null ? new HashMap() : params);
        return new Gson().toJson(packet);
    }
}
