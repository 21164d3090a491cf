package com.gallatix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One transaction request as the stand-in server read it (see README-server.txt). */
public class Req {
    private final BankServer server;
    private final String fn;
    private final JsonObject head;
    private final JsonObject security;
    private final JsonObject body;
    final Map<String, byte[]> parts = new HashMap<String, byte[]>();

    Req(BankServer server, String fn, JsonObject head, JsonObject security, JsonObject body) {
        this.server = server;
        this.fn = fn;
        this.head = head;
        this.security = security;
        this.body = body;
    }

    public String fn() { return fn; }
    public JsonObject head() { return head; }
    public JsonObject security() { return security; }
    public JsonObject body() { return body; }
    public BankServer server() { return server; }
    public ServerState state() { return server.state(); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String key) {
        return str(body, key);
    }

    public String need(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) throw TxFail.fail("缺少参数" + key);
        return v;
    }

    public long num(String key, long def) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                throw TxFail.fail("参数格式错误" + key);
            }
        }
    }

    public JsonObject obj(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public JsonArray arr(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    public String sessionId() {
        return str(head, "sessionId");
    }

    public ServerState.Session session() {
        return state().session(sessionId());
    }

    /** The member logged in on this request's session; 403 when there is none. */
    public ServerState.Member member() {
        ServerState.Session s = session();
        ServerState.Member m = s == null ? null : state().member(s.loginID);
        if (m == null) throw TxFail.timeout();
        return m;
    }

    /** The member named by a body field (loginID, mobile or memberCode), else 201. */
    public ServerState.Member memberOf(String key) {
        ServerState.Member m = state().member(need(key));
        if (m == null) throw TxFail.fail("用户不存在");
        return m;
    }

    private ServerState.Session keyedSession() {
        ServerState.Session s = session();
        if (s == null) throw TxFail.timeout();
        return s;
    }

    /** Checks requestsecurity.data against the MAC over the concatenated values. */
    public void checkMac(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) sb.append(v == null ? "" : v);
        ServerState.Session s = keyedSession();
        String mac = str(security, "data");
        if (mac == null || !mac.equalsIgnoreCase(Crypto.mac(s.macKey, str(security, "random"), sb.toString()))) {
            throw TxFail.fail("MAC校验失败");
        }
    }

    /** Clear text of an encrypted PIN/password body field. */
    public String pin(String key) {
        ServerState.Session s = keyedSession();
        String clear = Crypto.pinDecrypt(s.pinKey, str(security, "random"), need(key));
        if (clear == null) throw TxFail.fail("密码格式错误");
        return clear;
    }

    public byte[] file(String name) {
        return parts.get(name);
    }

    public String part(String name) {
        byte[] b = parts.get(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }
}
