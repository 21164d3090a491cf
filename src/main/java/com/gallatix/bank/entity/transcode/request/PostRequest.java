/*
 * Builds the outgoing request text. Both getPostString overloads go to build and differ only in
 * the targetIp placed in the head: either the configured Contant.targetIp or an entry of
 * Contant.IpListIp picked by index while server addresses are tried. build fills the head with the
 * function name, the current session id and the fixed channel constants. It then adds the security
 * and entity as Gson trees and returns the whole object as one JSON string.
 */
package com.gallatix.bank.entity.transcode.request;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.net.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 组装上送报文：{"requesthead":{...},"requestsecurity":{data,random},"requestbody":{交易实体}}。
 * 报文头带交易名、会话号和渠道信息，报文体为 OutPacket 实体的 Gson 串（含其 functionName）。
 */
public class PostRequest {

    public static String getPostString(String functionName, Requestsecurity security, Object entity) {
        return build(functionName, security, entity, Contant.targetIp);
    }

    /**
     * 服务器节点查询用：ipIndex 为 Contant.IpList 中正在尝试的地址序号，对应 IpListIp 中的目标 IP。
     */
    public static String getPostString(String functionName, Requestsecurity security, Object entity, int ipIndex) {
        // ipIndex is used directly as an array index, so a value outside 0 to IpListIp.length-1
        // throws ArrayIndexOutOfBoundsException.
        return build(functionName, security, entity, Contant.IpListIp[ipIndex]);
    }

    private static String build(String functionName, Requestsecurity security, Object entity, String targetIp) {
        Gson gson = new Gson();
        JsonObject head = new JsonObject();
        head.addProperty("functionName", functionName);
        // The session id is read when the packet is built, so a packet built before the session
        // changes carries the old id.
        head.addProperty("sessionId", SessionManager.getInstance().getSessionId());
        head.addProperty("channel", Contant.MOBILE_CHANNEL);
        head.addProperty("mobileType", Contant.MOBILE_TYPE);
        head.addProperty("platform", Contant.APP_PLATFORM);
        head.addProperty("appChannel", Contant.APP_CHANEL);
        head.addProperty("targetIp", targetIp);
        JsonObject packet = new JsonObject();
        packet.add("requesthead", head);
        // A null security becomes an empty Requestsecurity; its null data and random are left out
        // under Gson's default settings, which gives an empty object.
        packet.add("requestsecurity", gson.toJsonTree(security == null ? new Requestsecurity() : security));
        // A null entity gives {}. Otherwise Gson serializes the runtime class, so subclass fields
        // such as loginID and functionName are included.
        packet.add("requestbody", entity == null ? new JsonObject() : gson.toJsonTree(entity));
        return packet.toString();
    }
}
