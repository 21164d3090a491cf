/*
 * Lets a Volley ImageLoader use UserInfoHelper's bitmap cache by forwarding both ImageCache calls
 * unchanged to that helper's putBitmap and getBitmap.
 */
package com.gallatix.bank.module.even;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class ImageCacheAdapter implements ImageLoader.ImageCache {
    final UserInfoHelper userInfoHelper;

    ImageCacheAdapter(UserInfoHelper userInfoHelper){
        this.userInfoHelper = userInfoHelper;
    }

    @Override
	public void putBitmap(String url, Bitmap bitmap) {
		userInfoHelper.putBitmap(url, bitmap);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return userInfoHelper.getBitmap(url);
	}
}
