/*
 * Runs off the main thread after the second upload succeeds. It loads the photo for the third slot
 * into the activity's shared cardImage field before the third upload begins.
 */
package com.gallatix.bank.module.store;

import android.os.Message;

import com.gallatix.bank.utils.asset.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

/**
 * Loads third image then triggers next upload
 */
class OtherAuthImageLoadTaskAlt implements Runnable {
    final OtherAuthUploadCallbackAlt callback;

    OtherAuthImageLoadTaskAlt(OtherAuthUploadCallbackAlt callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The file name is looked up in the static paths map by the markImage3 view id and
        // resolved under the app picture directory.
        String fileName = StoreCreditCardAuthOtherActivity.paths.get(callback.activity.markImage3
                .getId());
        File file = new File(AppStorage.getPicPath(), fileName);
        // The bitmap left from the second upload is recycled and cleared first. If the file is
        // missing, cardImage stays null and imageQuality stays 0.
        if (callback.activity.cardImage != null) {
            callback.activity.cardImage.recycle();
        }
        callback.activity.cardImage = null;
        callback.activity.imageQuality = 0f;
        if (file.exists()) {
            callback.activity.cardImage = callback.activity.decodeBitmapFile(file
                    .getAbsolutePath());
            callback.activity.imageQuality = BitmapUtils
                    .computeScaleRatio(file.length());
        }
        // Code 3 makes the handler start the third upload; it is sent whether or not the file
        // existed.
        Message msg = callback.activity.cardAuthHandler.obtainMessage(3, null);
        callback.activity.cardAuthHandler.sendMessage(msg);
    }
}
