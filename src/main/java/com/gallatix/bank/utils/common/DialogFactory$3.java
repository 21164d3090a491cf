package com.gallatix.bank.utils.common;

/**
 * 点击关闭对话框
 */
final class DialogFactory$3 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Only closes the dialog, with no callback or broadcast after it.
        dialog.dismiss();
    }
}
