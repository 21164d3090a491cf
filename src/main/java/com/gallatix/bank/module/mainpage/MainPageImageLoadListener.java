package com.gallatix.bank.module.mainpage;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.gallatix.app.oem0123.R;

/**
 * Image-load listener for the activity dialog. Only the onFinalImageSet override adds behaviour;
 * the others just delegate.
 */
class MainPageImageLoadListener extends BaseControllerListener<Object> {
    final MainPageActivity activity;

    MainPageImageLoadListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }

    @Override
    public void onSubmit(String id, Object result) {
        super.onSubmit(id, result);
    }

    @Override
    public void onFinalImageSet(String id, Object result, Animatable animatable) {
        super.onFinalImageSet(id, result, animatable);
        // This reveals active_img in activity.dialog from this callback.
        activity.dialog.findViewById(R.id.active_img).setVisibility(View.VISIBLE);
    }
}
