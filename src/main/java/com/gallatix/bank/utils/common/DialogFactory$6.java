package com.gallatix.bank.utils.common;

/**
 * 关闭对话框并发送清除密码广播
 */
final class DialogFactory$6 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The order is dismiss, then broadcast, for every button alike.
        dialog.dismiss();
        DialogFactory.sendCleanPwdBroadcast();
    }
}
