/*
 * Receives the result of the last image upload on the real-name screen. It first releases the
 * shared pendingBitmap, then parses the reply. When the result check passes, it calls
 * submitAttestation so the certification request follows the uploads. A rejected reply or a
 * transport failure instead re-enables the save button.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

class StoreRealNameUploadThirdCallback
  extends ResponseCallback<Object>
{
  final StoreRealNameAttestatonActivity activity;
  final OutPacketuploadImageEntity requestEntity;
  
  StoreRealNameUploadThirdCallback(StoreRealNameAttestatonActivity activity, OutPacketuploadImageEntity requestEntity)
  {
    this.activity = activity;
    this.requestEntity = requestEntity;
  }
  
  @Override
  public void onSuccess(Object response)
  {
    super.onSuccess(response);
    // Once the server has answered, the bitmap decoded for this upload is no longer needed, so it
    // is recycled and scale is reset to 0 before parsing.
    if (this.activity.pendingBitmap != null)
    {
      this.activity.pendingBitmap.recycle();
      this.activity.pendingBitmap = null;
      this.activity.scale = 0.0F;
    }
    this.activity.dismissDialog();
    response = (String)response;
    InPacketuploadImageEntity inEntity = (InPacketuploadImageEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      LogFactory.d("test", (String)response);
      // The certification itself is submitted only from this success path, after the body-image
      // upload has been accepted.
      this.activity.submitAttestation();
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
