/*
 * Volley request that posts a string body with JsonRequest's JSON content type. It turns the raw
 * response bytes into a String for the listener and keeps Volley's cache headers.
 */
package com.gallatix.bank.net.client;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * 交易请求：上送 PostRequest 组装的报文串（application/json; charset=utf-8），
 * 响应按响应头的字符集解码为字符串交给监听器。
 */
public class JsonStringRequest extends JsonRequest<String> {

    public JsonStringRequest(int method, String url, String requestBody, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // Uses the charset named in the Content-Type header and falls back to
            // PROTOCOL_CHARSET, which is utf-8 in Volley, when the header names none.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform's default decoding instead of
            // failing the request.
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
