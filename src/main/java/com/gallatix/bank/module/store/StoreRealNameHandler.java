/*
 * Runs the image uploads of StoreRealNameAttestatonActivity on this handler's thread, chosen by
 * message code: 1 uploads the front image, 2 the back image and 3 the body image. Any other code,
 * or a null message, is ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

class StoreRealNameHandler
  extends Handler
{
  final StoreRealNameAttestatonActivity activity;
  
  StoreRealNameHandler(StoreRealNameAttestatonActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    if (msg != null) {
      switch (msg.what)
      {
      case 1: 
        this.activity.uploadFrontImage();
        break;
      case 2: 
        this.activity.uploadBackImage();
        break;
      case 3: 
        this.activity.uploadBodyImage();
        break;
      default: 
        break;
      }
    }
  }
}
