/*
 * Shows a web page under a titled bar with a close button, loading the address passed in the
 * launching intent's extras. installViews sets the layout, finds and configures the WebView, and
 * only then calls loadUrlFromIntent, which relies on that field already being assigned.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class DianPingWebViewActivity extends AppBaseActivity {

    private WebView webView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("吃喝玩乐");
        mTitleBar.setLeftButton(R.string.close, new DianPingCloseClickListener(this));
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);

        this.webView = ((WebView) this.findViewById(R.id.webview));
        ViewUtil.setWebViewSetting(this.webView);
        this.loadUrlFromIntent();
    }

    private void loadUrlFromIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra's key is WebViewActivity's simple class name, so callers must put the
                // URL under that same key.
                String url = bundle.getString(WebViewActivity.class
                        .getSimpleName());
                if (StringUtil.isNotEmpty(url)&& (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    webView.loadUrl(url);
                    return;
                } else if (StringUtil.isNotEmpty(url)&&url.toLowerCase().startsWith("file:///")) {
                    webView.loadUrl(url);
                    return;
                }
            }
        }
        webView.loadUrl("http://www.homepage.example");//如果没有URL，则显示默认地址
    }
}
