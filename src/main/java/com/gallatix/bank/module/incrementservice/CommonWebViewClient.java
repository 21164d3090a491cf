/*
 * Keeps every link inside the hosting WebView and closes the activity's dialog when a page
 * finishes loading.
 */
package com.gallatix.bank.module.incrementservice;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;
    CommonWebViewClient(CommonWebViewActivity commonWebViewActivity) {
        this.activity=commonWebViewActivity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells the WebView the navigation was handled, so
        // no other app is asked to open it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels loading on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.e("url",url);
        // This runs after each finished page, so the dialog closes once the first page completes.
        activity.dismissDialog();
    }
}
