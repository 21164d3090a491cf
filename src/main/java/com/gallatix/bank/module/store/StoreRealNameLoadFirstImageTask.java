/*
 * Background task started after the first upload succeeds. It finds the file name stored for
 * photoFrame2 and decodes that picture from the app's picture folder into the activity's shared
 * pendingBitmap, with a scale computed from the file size. It then posts message 2 to
 * callbackHandler2 so the next upload continues on that handler's thread.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.utils.AssetUtil.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

class StoreRealNameLoadFirstImageTask
  implements Runnable
{
  final StoreRealNameUploadFirstCallback callback;
  
  StoreRealNameLoadFirstImageTask(StoreRealNameUploadFirstCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    String fileName = StoreRealNameAttestatonActivity.paths.get(this.callback.activity.photoFrame2.getId());
    File photoFile = new File(AppStorage.getPicPath(), fileName);
    // The previous bitmap is recycled first so only one decoded picture is held at a time; if the
    // file is missing, pendingBitmap stays null and scale stays 0.
    if (this.callback.activity.pendingBitmap != null) {
      this.callback.activity.pendingBitmap.recycle();
    }
    this.callback.activity.pendingBitmap = null;
    this.callback.activity.scale = 0.0F;
    if (photoFile.exists())
    {
      this.callback.activity.pendingBitmap = this.callback.activity.loadBitmap(photoFile.getAbsolutePath());
      this.callback.activity.scale = BitmapUtils.computeScaleRatio(photoFile.length());
    }
    this.callback.activity.callbackHandler2.sendMessage(this.callback.activity.callbackHandler2.obtainMessage(2, null));
  }
}
