/*
 * Receives the result of the second image upload on the real-name screen. When a success reply
 * passes the activity's result check, it starts StoreRealNameLoadSecondImageTask on a new thread
 * to prepare the body picture. A rejected reply ends the chain and re-enables the save button. A
 * transport failure does the same and also shows an upload-error toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

class StoreRealNameUploadSecondCallback
  extends ResponseCallback<Object>
{
  final StoreRealNameAttestatonActivity activity;
  final OutPacketuploadImageEntity requestEntity;
  
  StoreRealNameUploadSecondCallback(StoreRealNameAttestatonActivity activity, OutPacketuploadImageEntity requestEntity)
  {
    this.activity = activity;
    this.requestEntity = requestEntity;
  }
  
  @Override
  public void onSuccess(Object response)
  {
    super.onSuccess(response);
    this.activity.dismissDialog();
    response = (String)response;
    // The reply text is parsed into an upload-reply entity chosen by the request's function name,
    // then checked by praseResult.
    InPacketuploadImageEntity inEntity = (InPacketuploadImageEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      LogFactory.d("test", (String)response);
      this.activity.showProgress(null);
      // Decoding the next picture from disk runs on a worker thread; the progress indicator is
      // shown just before to cover that wait.
      new Thread(new StoreRealNameLoadSecondImageTask(this)).start();
    }
    else
    {
      // The chain stops at this step, so the save button is unlocked and restored to blue for
      // another attempt.
      this.activity.saveButton.setClickable(true);
      this.activity.saveButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
    }
  }
  
  @Override
  public void onFailure(Throwable error, int errorNo, String strMsg)
  {
    super.onFailure(error, errorNo, strMsg);
    this.activity.dismissDialog();
    // A transport failure brings no reply text, so nothing is parsed; a generic upload-error toast
    // appears before the save button is unlocked.
    this.activity.showToast(ValueUtil.getString(R.string.string_photo_upload_errmsg));
    this.activity.saveButton.setClickable(true);
    this.activity.saveButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
  }
}
