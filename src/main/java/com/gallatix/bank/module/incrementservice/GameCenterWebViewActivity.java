package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class GameCenterWebViewActivity extends AppBaseActivity {
    private WebView webView;

    /**
     * Keeps the extra read from the intent even when it is rejected and the default page loads
     * instead.
     */
    private String url = "";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setTitleText("游戏中心");
        mTitleBar.setLeftButton(R.string.close, new GameCenterCloseClickListener(this));
        mTitleBar.setRightButton("分享", new ShareClickListener(this));
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);

        this.webView = ((WebView) this.findViewById(R.id.webview));
        this.configureWebView(this.webView);
        this.loadUrlFromIntent();
    }

    private void loadUrlFromIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString(WebViewActivity.class
                        .getSimpleName());
                if (StringUtil.isNotEmpty(url) && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    showProgress(null);
                    webView.loadUrl(url);
                    return;
                } else if (StringUtil.isNotEmpty(url) && url.toLowerCase().startsWith("file:///")) {
                    webView.loadUrl(url);
                    return;
                }
            }
        }
        webView.loadUrl("http://www.homepage.example");
    }

    /** Loads the current page again. */
    final void reloadPage() {
        webView.reload();
    }

    final void shareGameCenter() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareInfo;
        // The channel constant chooses the subject and message: OEM0001 gets branded wording and a
        // link to the introduce page, and every other channel gets generic wording and a link to
        // the about-us page.
        if (Contant.MOBILE_CHANNEL.equals("OEM0001")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享[乐享钱包游戏中心]");
            shareInfo = "乐享钱包最新推出的游戏中心很好玩，你也一起来玩吧！http://www.wallet-site.example/introduce/index.html";
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享[游戏中心]");
            shareInfo = "最新推出的游戏中心很好玩，你也一起来玩吧！http://www.wallet-site.example/aboutus/index.html";
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, this.getString(R.string.module_more_share_share_title)));
    }

    public void configureWebView(WebView wv) {
        wv.requestFocus();
        wv.setFocusableInTouchMode(true);
        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setBlockNetworkImage(false);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(false);// 不支持缩放
        ws.setDomStorageEnabled(true);
        // 启用H5缓存
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        ws.setAppCachePath(BankApp.getInstance().getCacheDir()
                .getAbsolutePath());
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAppCacheEnabled(true);
        wv.setDownloadListener(new GameDownloadListener(this));
        wv.setWebViewClient(new GameWebViewClient(this));

        // 设置屏幕适配
        final int htCExtra = BankApp.getInstance()
                .getDisplayMetrics().densityDpi;
        // Android density buckets map to zoom levels: 120 (ldpi) gives CLOSE, 160 (mdpi) gives
        // MEDIUM, and 213 (tvdpi), 240 (hdpi) and 320 (xhdpi) give FAR. Any other value, such as
        // 480, falls back to MEDIUM.
        if (htCExtra == 240) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (htCExtra == 160) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (htCExtra == 120) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (htCExtra == 320) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (htCExtra == 213) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class finishes its own teardown.
        webView.destroy();
    }
}
