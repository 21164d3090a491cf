/*
 * Handles web page downloads for CommonWebViewActivity by starting an ACTION_VIEW intent for the
 * URL. The user agent, content disposition, MIME type and length are not passed on.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page (e.g. an app package) is handed to the system, which opens it in
 * the browser or download manager.
 */
class CommonWebViewDownloadListener implements DownloadListener {

    final CommonWebViewActivity activity;

    CommonWebViewDownloadListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
