/*
 * HTTP callback for a head-picture upload. Success and failure both dismiss the activity's dialog.
 * On success, a packet accepted by praseResult stores the new head URL in the global user info and
 * rebuilds the Me fragment's views. On failure, an upload-failed toast is shown.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class HeadPicUploadCallback extends lib.http.client.ResponseCallback<Object> {
  final AbsContentActivityModuleTwo activity;
  final OutPacketuploadImageEntity request;
  HeadPicUploadCallback(AbsContentActivityModuleTwo raw, OutPacketuploadImageEntity req) { this.activity = raw; this.request = req; }
  @Override
  public void onSuccess(Object x) {
    // The superclass runs first, before the dialog is dismissed.
    super.onSuccess(x);
    activity.dismissDialog();
    String resp = (String) x;
    // Parses the raw reply string using the function name of the request that produced it.
    InPacketuploadImageEntity inPac = (InPacketuploadImageEntity) activity.getInPacketEntity(request.getFunctionName(), resp.toString());
    if (activity.praseResult(inPac)) {
      LogFactory.d("test", resp);
      // The URL must be stored before initViews below, because the Me fragment rebuilds from the
      // global user info.
      AppGlobal.getInstance().getUserInfo().setUserHeadUrl(inPac.getResponsebody().getUserHeadUrl());
      // Looks up the fragment by MainPageActivity_Two_Me's simple name, the same key the tab
      // selectors use.
      BankApp.getInstance().getFragment(MainPageActivity_Two_Me.class.getSimpleName()).initViews();
    }
  }
  @Override
  public void onFailure(Throwable e, int i, String s) {
    super.onFailure(e, i, s);
    activity.dismissDialog();
    // The failure cause and code are not shown to the user, only a fixed message.
    activity.showToast(ValueUtil.getString(R.string.string_upload_head_pic_fail));
  }
}
