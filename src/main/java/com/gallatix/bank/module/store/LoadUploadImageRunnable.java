/*
 * Second photo step of the super attestation upload, started by UploadImageCompleteCallback after
 * the first upload is accepted. It recycles the previous bitmap, decodes the file shown by
 * photoView2, computes a compression ratio from the file length and posts message 2 to the upload
 * handler.
 */
package com.gallatix.bank.module.store;

import java.io.File;

import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

class LoadUploadImageRunnable implements Runnable
{
    final UploadImageCompleteCallback parent;

    LoadUploadImageRunnable(UploadImageCompleteCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        // 获得原图路径
        String sourcePath = StoreRNSuperAttActivity.paths
                .get(parent.activity.photoView2.getId());
        File file = new File(AppStorage.getPicPath(), sourcePath);
        // Any bitmap left from the first photo is recycled before the second is decoded, so both
        // are never held together.
        if (null != parent.activity.photoBitmap)
            parent.activity.photoBitmap.recycle();
        parent.activity.photoBitmap = null;
        parent.activity.compressRatio = 0f;
        if (file.exists())
        {
            parent.activity.photoBitmap = parent.activity.decodeBitmapFile(file.getAbsolutePath());
            parent.activity.compressRatio = BitmapUtils
                    .computeScaleRatio(file.length());
        }
        // Code 2 selects the second upload; a missing file still posts it, with a null bitmap and
        // ratio 0.
        parent.activity.uploadHandler
                .sendMessage(parent.activity.uploadHandler
                        .obtainMessage(2,
                                null));
    }
}
