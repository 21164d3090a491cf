package com.gallatix.bank.utils.common;

/**
 * 对话框点击事件监听，点击关闭对话框
 */
final class DialogFactory$2 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Closes the dialog for every button, because the which argument is never read.
        dialog.dismiss();
    }
}
