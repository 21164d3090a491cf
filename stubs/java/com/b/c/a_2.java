/*
 * Stand-in for the view animator library (NineOldAndroids' ViewPropertyAnimator) under its obfuscated
 * name com.b.c: a(View) = animate(View), then a(float) = translationX, a(long) = setDuration,
 * b(float) = scaleX, c(float) = scaleY, each handed on to the platform's View.animate().
 */
package com.b.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class a_2 {
    private final ViewPropertyAnimator animator;

    private a_2(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public static a_2 a(View view) {
        return new a_2(view.animate());
    }

    public a_2 a(float translationX) {
        animator.translationX(translationX);
        return this;
    }

    public a_2 a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public a_2 b(float scaleX) {
        animator.scaleX(scaleX);
        return this;
    }

    public a_2 c(float scaleY) {
        animator.scaleY(scaleY);
        return this;
    }
}
