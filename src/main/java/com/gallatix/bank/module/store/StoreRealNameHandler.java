package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the image upload chain on this handler's thread. What 1, 2 and 3 start the front, back and
 * body uploads; other codes are ignored.
 */
class StoreRealNameHandler
  extends Handler
{
  final StoreRealNameAttestatonActivity activity;
  
  StoreRealNameHandler(StoreRealNameAttestatonActivity paramStoreRealNameAttestatonActivity)
  {
    this.activity = paramStoreRealNameAttestatonActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    if (paramMessage != null) {
      switch (paramMessage.what)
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
