package com.gallatix.bank.module.mainpage;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.c.g;
import com.gallatix.app.oem0123.R;

/**
 * Image-load listener for the activity dialog. Only the four-argument a override adds behaviour;
 * the others just delegate.
 */
class MainPageImageLoadListener extends g {
    final MainPageActivity activity;

    MainPageImageLoadListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String id, Throwable throwable) {
        super.a(id, throwable);
    }

    @Override
    public void b(String id, Throwable throwable) {
        super.b(id, throwable);
    }

    @Override
    public void a(String id, Object result) {
        super.a(id, result);
    }

    @Override
    public void a(String id, Object result, Animatable animatable) {
        super.a(id, result, animatable);
        // 0 is View.VISIBLE. This reveals active_img in activity.dialog from this callback.
        activity.dialog.findViewById(R.id.active_img).setVisibility(0);
    }
}
