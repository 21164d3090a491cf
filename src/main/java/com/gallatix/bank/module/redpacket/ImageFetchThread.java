/*
 * Background worker that produces one bitmap for one URL. It first checks the loader's
 * soft-reference cache under the cache lock, then downloads and decodes on a miss and stores the
 * result back. It always posts a message to the handler, with a null bitmap when both the cache
 * and the download fail.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * Fetches one image (from the loader's cache or the URL), caches it and posts it to the handler.
 */
class ImageFetchThread extends Thread {

	final ImageLoader loader;
	final String url;
	final ImageLoadHandler handler;

	ImageFetchThread(ImageLoader loader, String url, ImageLoadHandler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// The cache map is shared through the loader, so every read and write is done under its
		// lock.
		synchronized (loader.cache) {
			SoftReference<Bitmap> ref = loader.cache.get(url);
			// A soft reference may already have been cleared by the garbage collector, which
			// leaves bitmap null and forces a fresh download.
			if (ref != null) bitmap = ref.get();
		}
		if (bitmap == null) {
			try {
				InputStream in = UrlStreamUtil.openStream(url);
				if (in != null) {
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				synchronized (loader.cache) {
					loader.cache.put(url, new SoftReference<Bitmap>(bitmap));
				}
			}
		}
		// Sent even when bitmap is null; the handler ignores objects that are not a Bitmap, so a
		// failed fetch leaves the view unchanged.
		Message msg = handler.obtainMessage(0, bitmap);
		handler.sendMessage(msg);
	}
}
