/*
 * Adapts the login activity's bitmap store to Volley's ImageLoader cache interface. Images are
 * stored and looked up through the activity, keyed by the URL string passed in.
 */
package com.gallatix.bank.module.user;

import android.graphics.Bitmap;

class ImageCacheListener implements com.android.volley.toolbox.ImageLoader.ImageCache {

    final UserLoginActivity activity;

    ImageCacheListener(UserLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        activity.cacheBitmap(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return activity.getCachedBitmap(url);
    }
}
