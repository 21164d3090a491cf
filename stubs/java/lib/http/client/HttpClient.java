package lib.http.client;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the asynchronous upload HTTP client the app used under nine package names (an
 * afinal-style FinalHttp), which can't be had. It POSTs on a background thread with
 * HttpURLConnection (multipart/form-data for MultipartParams, or a raw entity with its content
 * type) and hands the response text to the callback on the main thread.
 */
public class HttpClient {

    private static final int TIMEOUT = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Multipart POST of params. */
    public <T> void post(final String url, final MultipartParams params, final ResponseCallback<T> callback) {
        final String boundary = "----upload" + System.nanoTime();
        start(url, "multipart/form-data; boundary=" + boundary, new Body() {
            public void write(OutputStream out) throws IOException {
                params.writeTo(out, boundary);
            }
        }, callback);
    }

    /** POST of a raw entity (e.g. a StringEntity) with the given content type. */
    public <T> void post(final String url, final HttpEntity entity, String contentType, final ResponseCallback<T> callback) {
        start(url, contentType, new Body() {
            public void write(OutputStream out) throws IOException {
                entity.writeTo(out);
            }
        }, callback);
    }

    private interface Body {
        void write(OutputStream out) throws IOException;
    }

    private <T> void start(final String url, final String contentType, final Body body, final ResponseCallback<T> callback) {
        new Thread(new Runnable() {
            public void run() {
                int code = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", contentType);
                    OutputStream out = conn.getOutputStream();
                    body.write(out);
                    out.close();
                    code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code);
                    }
                    final String text = read(conn.getInputStream(), conn.getContentType());
                    conn.disconnect();
                    handler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onSuccess((T) text);
                        }
                    });
                } catch (final Exception e) {
                    final int errorNo = code;
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onFailure(e, errorNo, e.getMessage());
                        }
                    });
                }
            }
        }, "upload-http").start();
    }

    private static String read(InputStream in, String contentType) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        String charset = "UTF-8";
        if (contentType != null && contentType.toLowerCase().contains("charset=")) {
            charset = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).trim();
        }
        return new String(buf.toByteArray(), charset);
    }
}
