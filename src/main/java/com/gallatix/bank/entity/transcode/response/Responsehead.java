/*
 * Holds the response head fields as plain strings with accessors. respCode is a String, so the
 * codes listed above must be matched as text such as "200", not as numbers. sessionId and
 * activeStatus travel beside the code and message.
 */
package com.gallatix.bank.entity.transcode.response;

import java.io.Serializable;

/**
 * 响应报文头（responsehead）：respCode 200 成功、201 失败、403 会话超时、407 需要短信验证。
 */
public class Responsehead implements Serializable {
    private String respCode;
    private String respMsg;
    private String sessionId;
    private String activeStatus;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
