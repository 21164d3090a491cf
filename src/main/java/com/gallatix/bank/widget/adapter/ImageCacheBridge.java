/*
 * Adapts AdvantViewPaggerAdapter's bitmap cache methods to Volley's ImageLoader.ImageCache,
 * forwarding each put and get by key, so an ImageLoader reads and fills that adapter's cache.
 */
package com.gallatix.bank.widget.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class ImageCacheBridge implements ImageLoader.ImageCache {
    final AdvantViewPaggerAdapter pagerAdapter;

    ImageCacheBridge(AdvantViewPaggerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        pagerAdapter.putBitmapCache(key, bitmap);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return pagerAdapter.getBitmapCache(key);
    }
}
