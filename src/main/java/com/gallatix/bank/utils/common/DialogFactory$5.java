package com.gallatix.bank.utils.common;

/**
 * 关闭对话框并发送清除密码广播
 */
final class DialogFactory$5 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The dialog is dismissed first, then the clean-password broadcast goes out.
        dialog.dismiss();
        DialogFactory.sendCleanPwdBroadcast();
    }
}
