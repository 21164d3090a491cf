/*
 * Handles the back button of the stock web view screen according to the current URL. The index
 * page closes the screen, and the search page reloads the index URL. Any other page goes back in
 * the web history, or closes the screen when there is no history left.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class StockWebviewBackListener implements View.OnClickListener {
    final StockWebviewActivity activity;

    StockWebviewBackListener(StockWebviewActivity stockWebviewActivity) {
        this.activity = stockWebviewActivity;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        // The checks run in order, so a URL that contains both "index.html" and "Search.html" is
        // treated as the index page and closes the screen.
        if (this.activity.webView.getUrl().contains("index.html")) {
            view.setClickable(true);
            this.activity.finish();
        } else if (this.activity.webView.getUrl().contains("Search.html")) {
            this.activity.webView.loadUrl(this.activity.indexUrl);
            view.setClickable(true);
        } else {
            // When canGoBack is false, the web view is at its first entry, so the screen is
            // finished instead.
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                view.setClickable(true);
                this.activity.finish();
            }
            view.setClickable(true);
        }
    }
}
