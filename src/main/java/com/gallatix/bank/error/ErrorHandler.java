/*
 * Maps a Volley failure to one of six categories, each tied to a string resource that holds the
 * user message. of picks the category with instanceof checks. toErrorMessage looks up that
 * category's text through getErrorMessage and may append detail taken from the same error.
 */
package com.gallatix.bank.error;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 网络错误的分类及给用户看的提示。
 */
public enum ErrorHandler {
    NO_CONNECTION(R.string.error_no_connection),
    TIMEOUT(R.string.error_timeout),
    SERVER(R.string.error_server),
    PARSE(R.string.error_parse),
    AUTH(R.string.error_auth),
    UNKNOWN(R.string.error_unknown);

    private final int messageId;

    ErrorHandler(int messageId) {
        this.messageId = messageId;
    }

    public String getErrorMessage() {
        // The text is resolved through ValueUtil on each call rather than stored in the constant.
        return ValueUtil.getString(messageId);
    }

    /**
     * 错误所属的分类。
     */
    public static ErrorHandler of(VolleyError error) {
        // The checks run in this order and the first match wins; a null error matches none and
        // yields UNKNOWN, as does a NetworkError that is not a NoConnectionError.
        if (error instanceof TimeoutError) {
            return TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            return NO_CONNECTION;
        } else if (error instanceof AuthFailureError) {
            return AUTH;
        } else if (error instanceof ServerError) {
            return SERVER;
        } else if (error instanceof ParseError) {
            return PARSE;
        }
        return UNKNOWN;
    }

    /**
     * 错误提示；withDetail 时附上 HTTP 状态码或错误说明。
     */
    public static String toErrorMessage(VolleyError error, boolean withDetail) {
        String message = of(error).getErrorMessage();
        // With withDetail, a known HTTP status takes priority over the message: a ServerError with
        // status 500 gives the server text followed by "(500)". With neither present, the text is
        // unchanged.
        if (withDetail && error != null) {
            if (error.networkResponse != null) {
                message += "(" + error.networkResponse.statusCode + ")";
            } else if (error.getMessage() != null) {
                message += "(" + error.getMessage() + ")";
            }
        }
        return message;
    }
}
