/*
 * Holds one transaction's result fields (return code, message, the nested JSON string t and
 * ifSuperAuth) read through getters only; t must be parsed again to reach the reply body.
 */
package com.gallatix.bank.entity.transcode.response;

/**
 * 单笔交易结果：returnCode 为 0 时成功，t 为交易响应体的 JSON 串。
 */
public class MessageBodyEntity {
    private String returnCode;
    private String returnMsg;
    private String t;
    private String ifSuperAuth;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getT() {
        return t;
    }

    public String getIfSuperAuth() {
        return ifSuperAuth;
    }
}
