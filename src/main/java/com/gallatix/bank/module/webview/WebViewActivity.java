/*
 * Displays one page in a WebView inside the app's base screen, with a close button in the title
 * bar. The address comes from the launching intent and is loaded once, when the views are
 * installed.
 */
package com.gallatix.bank.module.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class WebViewActivity extends AppBaseActivity {

    private WebView webView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setButtonVisibility(0, View.GONE, View.GONE);
        mTitleBar.setButton(R.string.close, new CloseButtonListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);

        // The view is found and configured through ViewUtil before loadUrlFromIntent runs, because
        // that method loads straight into it.
        webView = (WebView) findViewById(R.id.webview);
        ViewUtil.setWebViewSetting(webView);

        loadUrlFromIntent();
    }

    @Override
    protected void registerEvents() {

    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The address extra uses WebViewActivity's simple class name as its key.
                String url = bundle.getString(WebViewActivity.class.getSimpleName());
                if (StringUtil.isNotEmpty(url) && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    webView.loadUrl(url);
                    return;
                }
                if (StringUtil.isNotEmpty(url) && (url.toLowerCase().startsWith("file:///"))) {
                    webView.loadUrl(url);
                    return;
                }
            }
        }
        webView.loadUrl("http://www.homepage.example");

    }
}
