package com.gallatix.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bank's server (which can't be had): an in-process HTTP server on 127.0.0.1 that
 * speaks the app's protocol (discovery, Encrycontroller.do dispatched on functionName, ImageServlet
 * uploads) and answers from ServerState. See README-server.txt.
 */
public class BankServer {

    /** Answers the responsebody of one transaction, or throws TxFail. */
    public interface Handler {
        Object handle(Req r);
    }

    private static BankServer shared;
    private ServerState state = new ServerState();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new Gson();
    private HttpServer http;

    public BankServer() {
        registerAll();
    }

    /**
     * The one started server of this class loader (a Robolectric sandbox), also set as the
     * System property bank.server that constant.Contant reads once when it is loaded. Call it
     * before the app starts (e.g. in @BeforeClass) and reset() it between tests.
     */
    public static synchronized BankServer shared() {
        if (shared == null) {
            shared = new BankServer().start();
        }
        System.setProperty("bank.server", shared.url());
        return shared;
    }

    /** Fresh state (members, sessions, configuration seeded again by every Tx file). */
    public synchronized BankServer reset() {
        state = new ServerState();
        if (http != null) state.baseUrl = url();
        registerAll();
        calls.clear();
        return this;
    }

    private void registerAll() {
        TxCore.register(this);
        TxShared.register(this);
        TxHome.register(this);
        TxReaders.register(this);
        TxPay.register(this);
        TxStore.register(this);
        TxWallet.register(this);
        TxServices.register(this);
        TxUser.register(this);
        TxMedal.register(this);
    }

    public void on(String functionName, Handler h) {
        handlers.put(functionName, h);
    }

    public ServerState state() {
        return state;
    }

    /** functionNames received so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    public BankServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/dns/loadServerInfoMap", this::discovery);
        http.createContext("/app-server/Encrycontroller.do", this::transaction);
        http.createContext("/app-server/ImageServlet", this::upload);
        http.createContext("/files/", this::file);
        http.start();
        state.baseUrl = url();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void discovery(HttpExchange ex) throws IOException {
        read(ex);
        calls.add("loadServerInfoMap");
        Map<String, Object> node = Json.obj("protocol", "http", "ip", "127.0.0.1", "port", port());
        send(ex, envelope("200", "成功", null, Json.obj("mposServer", Json.obj("nodeList", Json.list(node)))));
    }

    private void transaction(HttpExchange ex) throws IOException {
        send(ex, dispatch(new String(read(ex), StandardCharsets.UTF_8), null));
    }

    /**
     * Transactions that some wallet screens read in the second form, {"bodys":[{returnCode 0/1,
     * returnMsg, t, ifSuperAuth}]}, while others read the envelope: their answer carries both.
     */
    static final java.util.Set<String> BODYS = new java.util.HashSet<String>(java.util.Arrays.asList(
            "getOwnerInfo", "getShopGoodsDetails", "order"));

    static String bodys(String answer) {
        JsonObject a = JsonParser.parseString(answer).getAsJsonObject();
        JsonObject head = a.getAsJsonObject("responsehead");
        JsonObject body = a.getAsJsonObject("responsebody");
        JsonObject b = new JsonObject();
        b.addProperty("returnCode", "200".equals(head.get("respCode").getAsString()) ? 0 : 1);
        b.addProperty("returnMsg", head.get("respMsg").getAsString());
        b.addProperty("t", body.toString());
        b.addProperty("ifSuperAuth", body.has("ifSuperAuth") ? body.get("ifSuperAuth").getAsString() : "0");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(b);
        a.add("bodys", list);
        return a.toString();
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = Multipart.parse(type, read(ex));
        byte[] body = parts.get("body");
        send(ex, dispatch(body == null ? "" : new String(body, StandardCharsets.UTF_8), parts));
    }

    private void file(HttpExchange ex) throws IOException {
        read(ex);
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] b;
        synchronized (this) {
            b = state.files.get(name);
        }
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
        ex.close();
    }

    /** Reads the envelope, runs the handler of its functionName and builds the answer. */
    synchronized String dispatch(String text, Map<String, byte[]> parts) {
        JsonObject root;
        try {
            JsonElement e = JsonParser.parseString(text);
            root = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            root = null;
        }
        if (root == null) return envelope("201", "报文格式错误", null, null);
        JsonObject head = child(root, "requesthead");
        JsonObject body = child(root, "requestbody");
        String fn = Req.str(head, "functionName");
        if (fn == null) fn = Req.str(body, "functionName");
        calls.add(String.valueOf(fn));
        Req r = new Req(this, fn, head, child(root, "requestsecurity"), body);
        if (parts != null) r.parts.putAll(parts);
        Handler h = fn == null ? null : handlers.get(fn);
        if (h == null) return envelope("201", "交易不存在: " + fn, r.sessionId(), null);
        String answer;
        try {
            Object answered = h.handle(r);
            answer = envelope("200", "成功", r.sessionId(), answered, TxCore.unseenActivity(r, true) ? "1" : "0");
        } catch (TxFail f) {
            answer = envelope(f.code, f.getMessage(), r.sessionId(), f.body, TxCore.unseenActivity(r, false) ? "1" : "0");
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope("201", "系统错误: " + e, r.sessionId(), null);
        }
        return BODYS.contains(fn) ? bodys(answer) : answer;
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    String envelope(String code, String msg, String sessionId, Object body) {
        return envelope(code, msg, sessionId, body, "0");
    }

    /**
     * The response envelope; a body map's "@sessionId" / "@respMsg" set those head fields instead.
     * activeStatus "1" tells the app that the member has a current activity not yet seen.
     */
    String envelope(String code, String msg, String sessionId, Object body, String activeStatus) {
        JsonObject b = body == null ? new JsonObject() : gson.toJsonTree(body).getAsJsonObject();
        if (b.has("@sessionId")) {
            sessionId = b.get("@sessionId").getAsString();
            b.remove("@sessionId");
        }
        if (b.has("@respMsg")) {
            msg = b.get("@respMsg").getAsString();
            b.remove("@respMsg");
        }
        JsonObject head = new JsonObject();
        head.addProperty("respCode", code);
        head.addProperty("respMsg", msg);
        head.addProperty("sessionId", sessionId == null ? "" : sessionId);
        head.addProperty("activeStatus", activeStatus);
        JsonObject root = new JsonObject();
        root.add("responsehead", head);
        root.add("responsebody", b);
        root.add("responsesecurity", new JsonObject());
        return root.toString();
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        ex.close();
    }
}
