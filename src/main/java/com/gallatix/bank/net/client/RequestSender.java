/*
 * Blocking HTTP client for background threads. send opens a connection to the given URL, or by
 * default to the user module address, posts the packet as UTF-8 with optional gzip, and returns
 * the body decoded as UTF-8. A status other than 200, or any I/O failure, surfaces as IOException.
 */
package com.gallatix.bank.net.client;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.net.session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * 后台服务的同步发送（在后台线程调用）：POST 报文，返回响应文本。
 * 整包加密不在本地库的实现范围内，encrypt 为 true 时报文仍以明文发送。
 */
public class RequestSender {
    /**
     * Timeout of 60000 ms, applied to both connecting and reading.
     */
    private static final int TIMEOUT = 60000;

    /**
     * Reads the current session id from SessionManager; send itself adds nothing from the session.
     */
    public static String getSessionId() {
        return SessionManager.getInstance().getSessionId();
    }

    public static String send(String packet, boolean encrypt, boolean zip) throws IOException {
        return send(packet, encrypt, zip, Contant.MODULE_USER);
    }

    public static String send(String packet, boolean encrypt, boolean zip, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (zip) {
                // This header tells the server the body is gzip-compressed, so it must agree with
                // the stream chosen below.
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = zip ? new GZIPOutputStream(conn.getOutputStream()) : conn.getOutputStream();
            out.write(packet.getBytes("utf-8"));
            // Closing the gzip stream writes its trailer; without this the server would receive an
            // incomplete compressed body.
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return new String(buf.toByteArray(), "utf-8");
        } finally {
            // Runs after a successful read and on every exception path alike.
            conn.disconnect();
        }
    }
}
