/*
 * Implements Volley's ImageLoader.ImageListener for a plain View and sets its background rather
 * than image content. The ids given at construction decide what shows while loading and after a
 * failure.
 */
package com.gallatix.bank.module.even;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows a loaded image as a view's background: the default drawable while loading, the error
 * drawable when loading fails.
 */
class BackgroundImageListener implements ImageLoader.ImageListener {

    private final View view;
    private final int defaultImageResId;
    private final int errorImageResId;

    BackgroundImageListener(View view, int defaultImageResId, int errorImageResId) {
        this.view = view;
        this.defaultImageResId = defaultImageResId;
        this.errorImageResId = errorImageResId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley may call this first with no bitmap while the load is pending and then again with
        // it; a null bitmap shows the default image when one was given.
        if (response.getBitmap() != null) {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), response.getBitmap()));
        } else if (defaultImageResId != 0) {
            view.setBackgroundResource(defaultImageResId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A resource id of 0 means none, so the view keeps its current background.
        if (errorImageResId != 0) {
            view.setBackgroundResource(errorImageResId);
        }
    }
}
