// Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView: an ImageView whose network images come through Volley.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private ImageLoader.ImageContainer request;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setController(DraweeController controller) {
        // A controller of another type throws ClassCastException and null throws
        // NullPointerException, unlike Fresco, which takes any controller and null.
        PipelineDraweeControllerBuilder.PipelineDraweeController c = (PipelineDraweeControllerBuilder.PipelineDraweeController) controller;
        load(c.uri, c.listener);
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    private void load(final Uri uri, final ControllerListener listener) {
        if (request != null) {
            request.cancelRequest();
            request = null;
        }
        final String id = String.valueOf(uri);
        if (listener != null) {
            listener.onSubmit(id, null);
        }
        String scheme = uri == null ? null : uri.getScheme();
        // Only http and https are fetched; file and content addresses, which Fresco loads, go to
        // ImageView and the listener gets onFailure.
        if (!"http".equals(scheme) && !"https".equals(scheme) || Fresco.getImageLoader() == null) {
            if (uri != null) {
                super.setImageURI(uri);
            }
            if (listener != null) {
                listener.onFailure(id, new IllegalArgumentException("no network image: " + uri));
            }
            return;
        }
        request = Fresco.getImageLoader().get(uri.toString(), new ImageLoader.ImageListener() {
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                    if (listener != null) {
                        listener.onFinalImageSet(id, response.getBitmap(), null);
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onFailure(id, error);
                }
            }
        });
    }
}
