/*
 * Both take Contant.MODULE_USER's value at class initialization; neither is final, so each can be
 * reassigned.
 */
package com.gallatix.bank.constant;

/**
 * 移动平台服务地址: 带会话与不带会话的交易请求都发往当前服务器的交易地址(Contant.MODULE_USER).
 */
public class MPConfig {
    public static String URL_HOST_SESSION = Contant.MODULE_USER;
    public static String URL_HOST_NO_SESSION = Contant.MODULE_USER;
}
