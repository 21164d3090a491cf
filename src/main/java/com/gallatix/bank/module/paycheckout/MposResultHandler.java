/*
 * Handler for events from the reader held in mposDevice, keyed by msg.what, that drives
 * MposPayActivity through card reading, device number and transaction data. A failure in case 1
 * sets operationFailed, which case 3 checks before calling checkBlacklist(11), and
 * ResetPayRunnable clears it again. payType decides whether the activity returns a result and
 * finishes, or goes on to signing or a balance query.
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

class MposResultHandler extends Handler {
    final MposPayActivity activity;

    MposResultHandler(MposPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                LogFactory.e("mHandler", "case 1 error: " + msg.obj);
                this.activity.dismissDialog();
                this.activity.mposDeviceView.showNotPluggedImage();
                // The flag stays set until ResetPayRunnable clears it, so every later case 3
                // message calls checkBlacklist.
                this.activity.operationFailed = true;
                break;
            case 2:
                break;
            case 3:
                if(this.activity.operationFailed) {
                    this.activity.checkBlacklist(11);
                }
                break;
            case 4:
                MposPayActivity.cardNo = (String)msg.obj;
                // A card read in payType 2 or 3 goes on to requestMposKey with the progress dialog
                // left open. Other pay types return the card number and finish.
                if(this.activity.payType == 2 || this.activity.payType == 3) {
                    this.activity.requestMposKey();
                    break;
                }

                this.activity.dismissDialog();
                Intent intent4 = new Intent();
                intent4.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                if(this.activity.mposDevice != null) {
                    this.activity.signData = this.activity.mposDevice.getDeviceType().getModel();
                    this.activity.keyData = this.activity.mposDevice.getDeviceType().getKind();
                    intent4.putExtra("deviceModel", this.activity.signData);
                    intent4.putExtra("deviceType", this.activity.keyData);
                    intent4.putExtra("devicePasam", this.activity.psamCode);
                }

                // The result intent carries the card number under the activity's simple class
                // name, plus model, kind and psamCode only when mposDevice is set.
                this.activity.setResult(Activity.RESULT_OK, intent4);
                this.activity.finish();
                break;
            case 5:
                this.activity.dismissDialog();
                this.activity.payXml = (String)msg.obj;
                if(this.activity.payType == 2) {
                    this.activity.startActivityForResult(new Intent(this.activity, PaySignActivity.class), 1299);
                } else if(this.activity.payType == 3) {
                    this.activity.queryCardBalance(this.activity.payXml);
                }
                break;
            case 6:
                // Case 6 carries the device number in obj. payType 0 returns it and finishes.
                // Otherwise an empty number shows the string_unlegal_device toast and stops, and a
                // non-empty one goes on to checkDeviceConnected.
                this.activity.psamCode = (String)msg.obj;
                if(this.activity.payType == 0) {
                    this.activity.dismissDialog();
                    Intent intent5 = new Intent();
                    intent5.putExtra(MposPayActivity.class.getSimpleName(), this.activity.psamCode);
                    if(this.activity.mposDevice != null) {
                        this.activity.signData = this.activity.mposDevice.getDeviceType().getModel();
                        this.activity.keyData = this.activity.mposDevice.getDeviceType().getKind();
                        intent5.putExtra("deviceModel", this.activity.signData);
                        intent5.putExtra("deviceType", this.activity.keyData);
                        intent5.putExtra("devicePasam", this.activity.psamCode);
                    }

                    this.activity.setResult(Activity.RESULT_OK, intent5);
                    this.activity.finish();
                } else if(StringUtil.isEmpty(this.activity.psamCode)) {
                    CommonUtils.showToast(this.activity.getString(R.string.string_unlegal_device));
                } else {
                    this.activity.checkDeviceConnected();
                }
                break;
            case 7:
                this.activity.dismissDialog();
                this.activity.showProgress(ValueUtil.getString(R.string.string_please_reswing_card));
                break;
            case 8:
                this.activity.dismissDialog();
                this.activity.showProgress((String)msg.obj);
                break;
            case 9:
                this.activity.showProgress(this.activity.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
                break;
            // Codes without a case put obj, cast to String, into the reader view's hint. Case 2,
            // by contrast, ignores its message.
            default:
                this.activity.mposDeviceView.setHint((String)msg.obj);
        }

    }
}
