/*
 * Immutable header whose four strings are set once in the constructor. With no getters, its
 * contents are read from the fields, which is how Gson serializes it in RequestPacket.
 */
package com.gallatix.bank.net.packet;

/**
 * 后台服务请求的报文头：交易码、会话号、时间戳和状态码。
 */
public class RequestHeader {
    private final String functionName;
    private final String sessionId;
    private final String timestamp;
    private final String status;

    public RequestHeader(String functionName, String sessionId, String timestamp, String status) {
        this.functionName = functionName;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.status = status;
    }
}
