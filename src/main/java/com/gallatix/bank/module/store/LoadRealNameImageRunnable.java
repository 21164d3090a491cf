/*
 * Loads the photo for StoreRealNameAttestatonActivity off the UI path. It frees the pending
 * bitmap, decodes the file shown by photoFrame1, sets a scale from the file size and then posts
 * message 1 to callbackHandler2.
 */
package com.gallatix.bank.module.store;

import java.io.File;

import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

class LoadRealNameImageRunnable implements Runnable
{
    final StoreRealNameAttestatonActivity activity;

    LoadRealNameImageRunnable(StoreRealNameAttestatonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 获得原图路径
        String sourcePath = StoreRealNameAttestatonActivity.paths
                .get(activity.photoFrame1.getId());
        File file = new File(AppStorage.getPicPath(), sourcePath);
        if (null != activity.pendingBitmap)
            activity.pendingBitmap.recycle();
        // The reset happens before the existence check, so a missing file leaves a null bitmap and
        // a scale of 0, and message 1 is still sent.
        activity.pendingBitmap = null;
        activity.scale = 0f;
        if (file.exists())
        {
            activity.pendingBitmap = activity.loadBitmap(file.getAbsolutePath());
            activity.scale = BitmapUtils.computeScaleRatio(file.length());
        }
        activity.callbackHandler2.sendMessage(activity.callbackHandler2.obtainMessage(1, null));
    }
}
