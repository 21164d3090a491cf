/*
 * Stand-in for the view animator library (NineOldAndroids' ViewPropertyAnimator) under a second name
 * the app's files use: animate(View) hands on to the platform's View.animate().
 */
package com.animation.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
