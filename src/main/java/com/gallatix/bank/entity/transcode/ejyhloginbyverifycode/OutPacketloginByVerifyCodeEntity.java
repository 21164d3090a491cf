/*
 * Builds the loginByVerifyCode request on top of Requestbody. It adds the login name, the password
 * and the SMS code as plain string fields next to a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyverifycode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 短信验证码登录请求（407 后）：loginPwd 为加密后的密码，MAC 计算内容为登录名。
 */
public class OutPacketloginByVerifyCodeEntity extends Requestbody {
    /**
     * Fixed for each instance and never settable, so the request always names loginByVerifyCode.
     */
    private final String functionName = "loginByVerifyCode";
    private String loginID;
    /**
     * Holds whatever string is passed to setLoginPwd, with no change made here.
     */
    private String loginPwd;
    /**
     * Kept as text, so leading zeros in a code such as "012345" are kept.
     */
    private String verifyCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
