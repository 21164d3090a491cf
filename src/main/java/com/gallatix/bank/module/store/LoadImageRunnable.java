/*
 * Runs on a worker thread after UploadImageCallback accepts an upload reply. It loads the saved
 * picture mapped to markImage4's id from the app's picture folder into the activity's cardImage
 * and records a quality ratio from the file size. It then posts code 4 to cardAuthHandler.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;

class LoadImageRunnable implements Runnable {
    final UploadImageCallback callback;
    LoadImageRunnable(UploadImageCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        String s = (String) StoreCreditCardAuthOtherActivity.paths.get(callback.activity.markImage4.getId());
        File file = new File(AppStorage.getPicPath(), s);
        // The old bitmap is recycled and cleared first. If the file does not exist, cardImage
        // stays null and imageQuality stays 0, yet code 4 is still posted.
        if (callback.activity.cardImage != null)
            callback.activity.cardImage.recycle();
        callback.activity.cardImage = null;
        callback.activity.imageQuality = 0.0F;
        if (file.exists()) {
            String path = file.getAbsolutePath();
            callback.activity.cardImage = callback.activity.decodeBitmapFile(path);
            callback.activity.imageQuality = BitmapUtils.computeScaleRatio(file.length());
        }
        callback.activity.cardAuthHandler.sendMessage(callback.activity.cardAuthHandler.obtainMessage(4, null));
    }

}
