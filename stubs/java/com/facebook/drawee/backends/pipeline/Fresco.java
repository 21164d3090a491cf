// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco: the image pipeline is Volley's ImageLoader.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class Fresco {
    private static ImageLoader imageLoader;

    public static synchronized void initialize(Context context) {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16);
            imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new ImageLoader.ImageCache() {
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
    }

    /** The loader that drawee views fetch through; null before initialize. */
    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Works before initialize here, unlike Fresco, where it throws NullPointerException because
     * only initialize sets the builder supplier.
     */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
