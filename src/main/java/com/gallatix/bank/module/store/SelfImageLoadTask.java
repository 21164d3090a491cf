/*
 * Runs off the main thread after the front image upload succeeds. It loads the back photo into the
 * activity's shared cardPhoto field, then posts code 2 so the back upload starts.
 */
package com.gallatix.bank.module.store;

import android.os.Message;

import com.gallatix.bank.utils.asset.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

/**
 * Loads back image then triggers back upload
 */
class SelfImageLoadTask implements Runnable {
    final SelfUploadCallback callback;

    SelfImageLoadTask(SelfUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The file name comes from the static paths map, keyed by the mark2Image view id, and is
        // resolved under the app picture directory.
        String fileName = StoreCreditCardAuthSelfActivity.paths.get(callback.activity.mark2Image.getId());
        File file = new File(AppStorage.getPicPath(), fileName);
        // The front photo's bitmap is recycled first. If the file is missing, cardPhoto stays null
        // and compressRatio stays 0.
        if (callback.activity.cardPhoto != null) {
            callback.activity.cardPhoto.recycle();
        }
        callback.activity.cardPhoto = null;
        callback.activity.compressRatio = 0f;
        if (file.exists()) {
            callback.activity.cardPhoto = callback.activity.loadBitmap(file.getAbsolutePath());
            callback.activity.compressRatio = BitmapUtils.computeScaleRatio(file.length());
        }
        // Code 2 is sent even when no file was found.
        Message msg = callback.activity.uiHandler.obtainMessage(2, null);
        callback.activity.uiHandler.sendMessage(msg);
    }
}
