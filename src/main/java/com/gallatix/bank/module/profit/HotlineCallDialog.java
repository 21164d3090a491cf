package com.gallatix.bank.module.profit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Confirm dialog whose right button dials the customer service hotline. The left button does
 * nothing.
 */
class HotlineCallDialog extends ConfirmDialog
{
  final ProfitApplyPageActivity activity;

  HotlineCallDialog(ProfitApplyPageActivity activity, Context context, String title, String message, String leftText, String rightText)
  {
    super(context, title, message, leftText, rightText);
    this.activity = activity;
  }

  public void rightBtDo()
  {
    // ACTION_CALL dials immediately without the dialer confirmation step and needs the CALL_PHONE
    // permission.
    // Without that permission the dialer is opened with the number instead.
    String action = CommonUtils.callAction(this.activity);
    Intent intent = new Intent(action, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
    this.activity.startActivity(intent);
  }

  public void leftBtDo()
  {
  }
}
