/*
 * Replaces WebView.setFrame under Robolectric with View's own setFrame, so the view records the
 * bounds its parent lays out. The call goes through a reflector marked @Direct, and the WebView
 * instance comes from @RealObject.
 */
package com.gallatix.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's WebView takes the frame its parent lays out, as a device's web engine does (WebView
 * hands setFrame to its engine, which Robolectric leaves empty, so every page had 0x0).
 */
@Implements(WebView.class)
public class WebViewFrame extends ShadowWebView {
    @RealObject
    private WebView web;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Calling web.setFrame here would come back into this shadow. The @Direct reflector runs
        // View's implementation instead.
        return reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
