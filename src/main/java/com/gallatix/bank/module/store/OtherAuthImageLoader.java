/*
 * Runs on the thread started by the save click listener and loads the first slot's photo into the
 * activity's shared cardImage field. It then posts code 1 so the chain of uploads begins.
 */
package com.gallatix.bank.module.store;

import android.os.Message;

import com.gallatix.bank.utils.asset.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

/**
 * Loads first image for upload
 */
class OtherAuthImageLoader implements Runnable {
    final OtherAuthClickListener listener;

    OtherAuthImageLoader(OtherAuthClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The file name comes from the static paths map, keyed by the markImage1 view id, and is
        // resolved under the app picture directory.
        String fileName = StoreCreditCardAuthOtherActivity.paths.get(listener.activity.markImage1.getId());
        File file = new File(AppStorage.getPicPath(), fileName);
        // Any earlier bitmap is recycled and cleared. If the file is missing, cardImage stays null
        // and imageQuality stays 0.
        if (listener.activity.cardImage != null) {
            listener.activity.cardImage.recycle();
        }
        listener.activity.cardImage = null;
        listener.activity.imageQuality = 0f;
        if (file.exists()) {
            listener.activity.cardImage = listener.activity.decodeBitmapFile(file.getAbsolutePath());
            listener.activity.imageQuality = BitmapUtils.computeScaleRatio(file.length());
        }
        // Code 1 is sent whether or not a photo was decoded.
        Message msg = listener.activity.cardAuthHandler.obtainMessage(1, null);
        listener.activity.cardAuthHandler.sendMessage(msg);
    }
}
