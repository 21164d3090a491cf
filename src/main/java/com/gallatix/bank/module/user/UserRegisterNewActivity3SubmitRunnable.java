/*
 * Decodes the photo recorded for frontPhotoView on the thread started by the submit click. It sets
 * jpegQuality from the file size and then posts what 1 to resultHandler.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;

class UserRegisterNewActivity3SubmitRunnable implements Runnable {
    final UserRegisterNewActivity3SubmitClick owner;

    UserRegisterNewActivity3SubmitRunnable(UserRegisterNewActivity3SubmitClick owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String fileName = UserRegisterNewActivity3.paths.get(owner.activity.frontPhotoView.getId());
        File photoFile = new File(AppStorage.getPicPath(), fileName);
        // Recycling the old bitmap and resetting both fields first means a missing file leaves
        // pendingBitmap null and jpegQuality 0 when the message is sent.
        if (owner.activity.pendingBitmap != null) {
            owner.activity.pendingBitmap.recycle();
        }
        owner.activity.pendingBitmap = null;
        owner.activity.jpegQuality = 0.0F;
        if (photoFile.exists()) {
            owner.activity.pendingBitmap = owner.activity.decodeBitmapFile(photoFile.getAbsolutePath());
            owner.activity.jpegQuality = BitmapUtils.computeScaleRatio(photoFile.length());
        }
        owner.activity.resultHandler.sendMessage(owner.activity.resultHandler.obtainMessage(1, null));
    }
}
