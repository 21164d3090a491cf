/*
 * Reacts to messages from the card-reader layer behind mposDevice by updating MposPayActivity's
 * dialogs, device view and fields. A device number (6) and a card number (4) either finish the
 * activity with RESULT_OK or continue to checkDeviceConnected or requestMposKey, depending on
 * payType. A payment payload (5) leads to the signature screen or a balance query. A failure (1)
 * sets operationFailed, and a later code 3 reads that flag to reopen device selection.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class MposMessageHandler
        extends Handler
{
    final MposPayActivity activity;
    
    MposMessageHandler(MposPayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Codes 9, 7 and 8 only change the progress text: 9 leaves any open dialog in place,
            // while 7 and 8 dismiss it first.
            case 9:
                this.activity.showProgress(this.activity.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
                break;
            case 7:
                this.activity.dismissDialog();
                this.activity.showProgress(ValueUtil.getString(R.string.string_please_reswing_card));
                break;
            case 5:
                // The payload is stored without an emptiness check. payType 2 opens
                // PaySignActivity with request code 1299, payType 3 queries the balance, and other
                // types only keep payXml.
                this.activity.dismissDialog();
                this.activity.payXml = ((String)msg.obj);
                if (this.activity.payType == 2) {
                    this.activity.startActivityForResult(new Intent(this.activity, PaySignActivity.class), 1299);
                } else if (this.activity.payType == 3) {
                    this.activity.queryCardBalance(this.activity.payXml);
                }
                break;
            case 1:
                LogFactory.e("mHandler", "case 1 error: " + msg.obj);
                this.activity.dismissDialog();
                this.activity.mposDeviceView.showNotPluggedImage();
                // operationFailed is set here and never cleared in this handler, so once a failure
                // has occurred, each later code 3 reopens selection.
                this.activity.operationFailed = true;
                break;
            // Code 2 is accepted and ignored.
            case 2:
                break;
            case 3:
                if (this.activity.operationFailed) {
                    // Device selection is reopened with argument 1 only after a recorded failure;
                    // otherwise code 3 has no effect.
                    this.activity.selectDevice(1);
                }
                break;
            case 4:
                MposPayActivity.cardNo = ((String)msg.obj);
                // For payTypes 2 and 3 the card number stays in the static cardNo and
                // requestMposKey follows. All other types return the number as the activity
                // result.
                if ((this.activity.payType == 2) || (this.activity.payType == 3))
                {
                    this.activity.requestMposKey();
                }
                else
                {
                    this.activity.dismissDialog();
                    Intent resultIntent = new Intent();
                    // The extra is keyed by the simple class name, "MposPayActivity". Device
                    // extras are added only when mposDevice is set.
                    resultIntent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                    if (this.activity.mposDevice != null)
                    {
                        // Model and kind are taken from mposDevice's device type, not from
                        // bleDevice as the Bluetooth handlers do.
                        this.activity.signData = this.activity.mposDevice.getDeviceType().getModel();
                        this.activity.keyData = this.activity.mposDevice.getDeviceType().getKind();
                        resultIntent.putExtra("deviceModel", this.activity.signData);
                        resultIntent.putExtra("deviceType", this.activity.keyData);
                        resultIntent.putExtra("devicePasam", this.activity.psamCode);
                    }
                    this.activity.setResult(Activity.RESULT_OK, resultIntent);
                    this.activity.finish();
                }
                break;
            case 6:
                this.activity.psamCode = ((String)msg.obj);
                if (this.activity.payType == 0)
                {
                    this.activity.dismissDialog();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(MposPayActivity.class.getSimpleName(), this.activity.psamCode);
                    if (this.activity.mposDevice != null)
                    {
                        this.activity.signData = this.activity.mposDevice.getDeviceType().getModel();
                        this.activity.keyData = this.activity.mposDevice.getDeviceType().getKind();
                        resultIntent.putExtra("deviceModel", this.activity.signData);
                        resultIntent.putExtra("deviceType", this.activity.keyData);
                        resultIntent.putExtra("devicePasam", this.activity.psamCode);
                    }
                    this.activity.setResult(Activity.RESULT_OK, resultIntent);
                    this.activity.finish();
                }
                else
                {
                    // Outside payType 0, an empty device number stops here with the unlegal-device
                    // toast, and checkDeviceConnected is not called.
                    if (StringUtil.isEmpty(this.activity.psamCode))
                    {
                        CommonUtils.showToast(this.activity.getString(R.string.string_unlegal_device));
                        return;
                    }
                    this.activity.checkDeviceConnected();
                }
                break;
            case 8:
                this.activity.dismissDialog();
                this.activity.showProgress((String)msg.obj);
                break;
            // Any other code casts msg.obj to String for the device-view hint, so senders must put
            // a String or null there.
            default:
                this.activity.mposDeviceView.setHint((String)msg.obj);
        }
    }
}
