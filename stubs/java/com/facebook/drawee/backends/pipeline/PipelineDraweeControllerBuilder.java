// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * build loads nothing and only pairs the address with the listener, unlike Fresco, whose
 * controller fetches the image through its pipeline.
 */
public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private ControllerListener listener;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.listener = listener;
        return this;
    }

    public DraweeController build() {
        return new PipelineDraweeController(uri, listener);
    }

    /** The built controller: the address and the listener, read by SimpleDraweeView. */
    public static class PipelineDraweeController implements DraweeController {
        public final Uri uri;
        public final ControllerListener listener;

        PipelineDraweeController(Uri uri, ControllerListener listener) {
            this.uri = uri;
            this.listener = listener;
        }
    }
}
