/*
 * Plain holder for one agreement record: four text fields stored and returned through accessors
 * with no checks. The isNewFlow code is only kept here, so any comparison with "02" is a string
 * test the caller makes.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

/**
 * 用户协议：正文、协议编号、版本，isNewFlow 为 "02" 时走新注册流程且登录不再确认协议。
 */
public class agreement {
    private String content;
    private String pNo;
    private String version;
    private String isNewFlow;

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

    public String getIsNewFlow() {
        return isNewFlow;
    }

    public void setIsNewFlow(String isNewFlow) {
        this.isNewFlow = isNewFlow;
    }
}
