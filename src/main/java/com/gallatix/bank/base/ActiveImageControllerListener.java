/*
 * Fresco controller listener for the activity's promotion image. It passes every event to
 * BaseControllerListener, and once the final image is set it makes the image view inside
 * dialogActive visible.
 */
package com.gallatix.bank.base;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.gallatix.app.oem0123.R;

class ActiveImageControllerListener extends BaseControllerListener {
    final BaseHttpActivity activity;

    ActiveImageControllerListener(BaseHttpActivity activity) {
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
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // dialogActive is read only when this callback runs, so it must already hold the dialog
        // whose layout contains active_img. ActiveInfoResponseListener creates that dialog before
        // it attaches this listener.
        activity.dialogActive.findViewById(R.id.active_img).setVisibility(View.VISIBLE);
    }
}
