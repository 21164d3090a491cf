package com.gallatix.bank.module.store;

import com.gallatix.bank.utils.AssetUtil.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

/**
 * Prepares pendingBitmap from the back image file on a worker thread, before the second upload.
 */
class StoreRealNameLoadFirstImageTask
  implements Runnable
{
  final StoreRealNameUploadFirstCallback callback;
  
  StoreRealNameLoadFirstImageTask(StoreRealNameUploadFirstCallback paramStoreRealNameUploadFirstCallback)
  {
    this.callback = paramStoreRealNameUploadFirstCallback;
  }
  
  @Override
  public void run()
  {
    String str = (String)StoreRealNameAttestatonActivity.paths.get(this.callback.activity.photoFrame2.getId());
    File localFile = new File(AppStorage.getPicPath(), str);
    // The old bitmap is recycled and the fields are reset. A missing file therefore leaves
    // pendingBitmap null and scale 0.
    if (this.callback.activity.pendingBitmap != null) {
      this.callback.activity.pendingBitmap.recycle();
    }
    this.callback.activity.pendingBitmap = null;
    this.callback.activity.scale = 0.0F;
    if (localFile.exists())
    {
      this.callback.activity.pendingBitmap = this.callback.activity.loadBitmap(localFile.getAbsolutePath());
      this.callback.activity.scale = BitmapUtils.computeScaleRatio(localFile.length());
    }
    // What 2 is posted even when the file was missing, so the back upload always starts.
    this.callback.activity.callbackHandler2.sendMessage(this.callback.activity.callbackHandler2.obtainMessage(2, null));
  }
}
