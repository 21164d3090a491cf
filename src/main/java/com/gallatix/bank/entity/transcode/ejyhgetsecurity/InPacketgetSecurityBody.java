/*
 * Holds two key strings exactly as set, and nothing here decodes or checks them. Either is null
 * until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

/**
 * 会话密钥：MAC 密钥与 PIN 密钥，会话号在响应头 sessionId 中。
 */
public class InPacketgetSecurityBody {
    private String macKey;
    private String pinKey;

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public String getPinKey() {
        return pinKey;
    }

    public void setPinKey(String pinKey) {
        this.pinKey = pinKey;
    }
}
