/*
 * Loads the photo recorded for image1View into UserRegisterNewActivity2, computes its compression
 * ratio from the file size, and then signals uploadHandler with what 1.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;

class UserRegisterNewActivity2PhotoLoader implements Runnable {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2PhotoLoader(UserRegisterNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String paramFileName = activity.paths.get(activity.image1View.getId());
        File imageFile = new File(AppStorage.getPicPath(), paramFileName);
        // The old bitmap is recycled and both fields are reset before loading, so a missing file
        // leaves selectedBitmap null and compressRatio 0 when the message is sent.
        if (activity.selectedBitmap != null) {
            activity.selectedBitmap.recycle();
        }
        activity.selectedBitmap = null;
        activity.compressRatio = 0.0f;
        if (imageFile.exists()) {
            activity.selectedBitmap = activity.loadBitmap(imageFile.getAbsolutePath());
            activity.compressRatio = BitmapUtils.computeScaleRatio(imageFile.length());
        }
        activity.uploadHandler.sendMessage(activity.uploadHandler.obtainMessage(1, null));
    }
}
