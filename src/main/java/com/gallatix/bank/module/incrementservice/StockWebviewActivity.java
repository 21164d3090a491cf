/*
 * Hosts a stock page in a web view, and the back key walks the page history before it leaves the
 * screen. loadPage picks the page from an intent extra, and scripts in that page can call a holder
 * object exposed under the name "Android". The title bar gets a close listener and a back-text
 * listener, both given this activity.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class StockWebviewActivity extends AppBaseActivity {
    WebView webView;

    String indexUrl = "file:///android_asset/stock/index.html";
    String quotationUrl = "file:///android_asset/stockold/Quotation.html";
    String searchUrl = "file:///android_asset/stock/Search.html";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0,
                0,
                8);
        mTitleBar.setTitleText(ValueUtil.getString(R.string.module_page_ddf_grid_Ddf31_title));
        mTitleBar
                .setLeftButton(R.string.close,
                        new StockWebviewCloseListener(this));
        mTitleBar.setLeftButtonText("返回", new StockWebviewBackListener(this));

    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);
        webView = (WebView) findViewById(R.id.webview);
        ViewUtil.setWebViewSetting(webView);
        // Registered before loadPage, so the "Android" object is present for scripts from the
        // first load; this activity is passed in both parameters.
        webView.addJavascriptInterface(new StockWebviewContextHolder(StockWebviewActivity.this, this), "Android");
        loadPage();
    }

    private void loadPage() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle
                        .getString(WebViewActivity.class.getSimpleName());
                if (StringUtil.isNotEmpty(url)
                        && (url.toLowerCase().contains("http://") || url
                        .toLowerCase().contains("https://"))) {
                    webView.loadUrl(url);
                    return;
                } else if (StringUtil.isNotEmpty(url)
                        && url.toLowerCase().contains("file:///")) {
                    webView.loadUrl(url);
                    return;
                }
            }
        }
        webView.loadUrl("http://www.walletapp.example");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while there is any. Only on the first page does the key
        // reach the activity's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
