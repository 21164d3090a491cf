/*
 * Handler, tied to the creating thread's Looper, that handles the same message codes as
 * BbposMessageHandler for the activity. Case 1 always shows an unsupported-device toast instead of
 * checking for one error text. Case 3 reselects with argument 6 instead of 3. Cases 4 to 6 return
 * the card number or PSAM code as the activity result, request a key, start signing or query the
 * balance, depending on payType. Any code outside 1 to 8 sets the device view's hint.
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
import com.gallatix.bank.utils.common.ValueUtil;

class XdlMessageHandler extends Handler {
    final MposPayActivity activity;

    XdlMessageHandler(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                LogFactory.e("mXdlHandler", "case 1 error: " + msg.obj);
                activity.mposDeviceView.showNotPluggedImage();
                // Case 3 reads this flag, so a failure must arrive before case 3 can trigger
                // device selection.
                activity.operationFailed = true;
                CommonUtils.showToast(activity.getString(R.string.string_unlegal_device));
                break;

            case 2:
                activity.showProgress((String) msg.obj);
                break;
            case 3:
                if (activity.operationFailed) {
                    // The flag is not cleared here, so every later case 3 selects a device again.
                    activity.selectDevice(6);
                }
                break;
            case 4:
                // cardNo is static on MposPayActivity, so the value is shared by all its instances
                // rather than held by this one.
                MposPayActivity.cardNo = (String) msg.obj;
                if (activity.payType == 2 || activity.payType == 3) {

                    // For payType 2 or 3, the card number is not returned to the caller; the flow
                    // goes on through requestMposKey.
                    activity.requestMposKey();
                } else {
                    // Other pay types finish with RESULT_OK. Model, type and PSAM extras are
                    // added only when a device is set.
                    activity.dismissDialog();
                    final Intent intent = new Intent();
                    intent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                    if (activity.mposDevice != null) {
                        // The model and kind are kept on signData and keyData as well as being put
                        // into the result extras.
                        activity.signData = activity.mposDevice.getDeviceType().getModel();
                        activity.keyData = activity.mposDevice.getDeviceType().getKind();
                        intent.putExtra("deviceModel", activity.signData);
                        intent.putExtra("deviceType", activity.keyData);
                        intent.putExtra("devicePasam", activity.psamCode);
                    }
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case 5:
                activity.dismissDialog();
                activity.payXml = (String) msg.obj;
                // payType 2 starts PaySignActivity with request code 1299, and payType 3 queries
                // the card balance with the same XML. Other pay types only keep payXml.
                if (activity.payType == 2) {
                    Intent localIntent = new Intent(activity, PaySignActivity.class);
                    activity.startActivityForResult(localIntent, 1299);


                } else if (activity.payType == 3) {

                    activity.queryCardBalance(activity.payXml);

                }
                break;
            case 6:
                activity.psamCode = (String) msg.obj;
                // With payType 0, the PSAM code is the result, under the same class-name key that
                // case 4 uses for the card number. Other pay types go on to checkDeviceConnected.
                if (activity.payType == 0) {
                    activity.dismissDialog();
                    final Intent intent2 = new Intent();
                    intent2.putExtra(MposPayActivity.class.getSimpleName(), activity.psamCode);
                    if (activity.mposDevice != null) {
                        activity.signData = activity.mposDevice.getDeviceType().getModel();
                        activity.keyData = activity.mposDevice.getDeviceType().getKind();
                        intent2.putExtra("deviceModel", activity.signData);
                        intent2.putExtra("deviceType", activity.keyData);
                        intent2.putExtra("devicePasam", activity.psamCode);
                    }
                    activity.setResult(Activity.RESULT_OK, intent2);
                    activity.finish();
                } else {
                    activity.checkDeviceConnected();
                }
                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_please_reswing_card));
                break;
            case 8:
                activity.dismissDialog();
                // Unlike case 2, the current dialog is dismissed before the new progress text is
                // shown.
                activity.showProgress((String) msg.obj);
                break;
            default:
                // Codes outside 1 to 8 must carry a String, or a null, in msg.obj because of the
                // cast.
                activity.mposDeviceView.setHint((String) msg.obj);
                break;

        }
    }
}
