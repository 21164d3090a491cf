package com.gallatix.bank.module.incrementservice;

/**
 * 个人中心的通用的WebView显示页面.
 */
public class GRZXCommonWebViewActivity extends CommonWebViewActivity {
}
