/*
 * Plain holder of three strings. The pNo accessors are spelled getpNo and setpNo, and callers must
 * use that spelling. version is kept as text, so comparing versions needs parsing by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

/**
 * 协议查询响应体：协议正文、编号与版本。
 */
public class InPacketgetProtocolBody {
    private String content;
    private String pNo;
    private String version;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getpNo() {
        return pNo;
    }

    public void setpNo(String pNo) {
        this.pNo = pNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
