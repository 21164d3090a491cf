/*
 * Loads the photo recorded for image2View into the activity on a background thread started by
 * PhotoUploadFirstCallback. It then signals the activity's uploadHandler with what 2.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

class PhotoLoaderFirstTask implements Runnable {

    final PhotoUploadFirstCallback owner;

    PhotoLoaderFirstTask(PhotoUploadFirstCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        // The file name comes from the static paths map, keyed by the view id, and is resolved
        // under the app picture directory.
        String filePath = UserRegisterNewActivity2.paths.get(owner.activity.image2View.getId());
        File file = new File(AppStorage.getPicPath(), filePath);
        // The previous bitmap is recycled and both fields are reset. If the file is missing, the
        // receiver sees a null bitmap and a ratio of 0.
        if (owner.activity.selectedBitmap != null) {
            owner.activity.selectedBitmap.recycle();
        }
        owner.activity.selectedBitmap = null;
        owner.activity.compressRatio = 0;
        if (file.exists()) {
            owner.activity.selectedBitmap = owner.activity.loadBitmap(file.getAbsolutePath());
            owner.activity.compressRatio = BitmapUtils.computeScaleRatio(file.length());
        }

        owner.activity.uploadHandler.sendMessage(owner.activity.uploadHandler
                .obtainMessage(2, null));
    }
}
