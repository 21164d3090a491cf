/*
 * Web view client for the game center page. It keeps every link inside the same WebView and
 * cancels loads that hit certificate errors. It also closes the activity's loading dialog each
 * time a page finishes.
 */
package com.gallatix.bank.module.incrementservice;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient {
    final GameCenterWebViewActivity activity;

    public GameWebViewClient(GameCenterWebViewActivity gameCenterWebViewActivity) {
        this.activity = gameCenterWebViewActivity;
    }

    /**
     * Loading the URL here and returning true keeps navigation in this WebView rather than handing
     * it to another app.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error)
    {
        super.onReceivedSslError(webView, sslErrorHandler, error);
        // Refuse pages whose certificate fails validation.
        sslErrorHandler.cancel();
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Each finished URL is logged at error level under the tag url.
        Log.e("url", url);
        this.activity.dismissDialog();
    }
}
