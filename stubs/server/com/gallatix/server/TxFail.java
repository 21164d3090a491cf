package com.gallatix.server;

/** A transaction answered with a respCode other than 200 (stand-in server). */
public class TxFail extends RuntimeException {
    public final String code;
    public final Object body;

    public TxFail(String code, String msg, Object body) {
        super(msg);
        this.code = code;
        this.body = body;
    }

    public TxFail(String code, String msg) {
        this(code, msg, null);
    }

    public static TxFail fail(String msg) {
        return new TxFail("201", msg);
    }

    public static TxFail timeout() {
        return new TxFail("403", "会话超时，请重新登录");
    }

    public static TxFail verify(String msg, Object body) {
        return new TxFail("407", msg, body);
    }
}
