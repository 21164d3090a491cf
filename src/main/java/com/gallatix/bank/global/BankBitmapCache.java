/*
 * Volley image cache backed by BankApp's static LruCache, keyed by URL, which holds at most four
 * bitmaps.
 */
package com.gallatix.bank.global;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

final class BankBitmapCache implements ImageLoader.ImageCache {

    public void putBitmap(String url, Bitmap bitmap) {
        BankApp.bitmapCache.put(url, bitmap);
    }

    public Bitmap getBitmap(String url) {
        return BankApp.bitmapCache.get(url);
    }
}
