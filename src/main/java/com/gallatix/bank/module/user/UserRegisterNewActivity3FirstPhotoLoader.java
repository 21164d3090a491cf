/*
 * Prepares the photo recorded for backPhotoView once the first upload has succeeded. It decodes
 * the file, sets jpegQuality from the file size, and posts what 2 to resultHandler.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;

class UserRegisterNewActivity3FirstPhotoLoader implements Runnable {
    final UserRegisterNewActivity3FirstUploadCallback owner;

    UserRegisterNewActivity3FirstPhotoLoader(UserRegisterNewActivity3FirstUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String fileName = UserRegisterNewActivity3.paths.get(owner.activity.backPhotoView.getId());
        File photoFile = new File(AppStorage.getPicPath(), fileName);
        // The previous pendingBitmap is recycled and both fields are reset first, so a missing
        // file yields a null bitmap and quality 0 when the message is sent.
        if (owner.activity.pendingBitmap != null) {
            owner.activity.pendingBitmap.recycle();
        }
        owner.activity.pendingBitmap = null;
        owner.activity.jpegQuality = 0.0F;
        if (photoFile.exists()) {
            owner.activity.pendingBitmap = owner.activity.decodeBitmapFile(photoFile.getAbsolutePath());
            owner.activity.jpegQuality = BitmapUtils.computeScaleRatio(photoFile.length());
        }
        owner.activity.resultHandler.sendMessage(owner.activity.resultHandler.obtainMessage(2, null));
    }
}
