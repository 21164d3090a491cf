package com.gallatix.bank.utils.common;

/**
 * 点击关闭对话框
 */
final class DialogFactory$4 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Only closes the dialog. The button index is ignored here.
        dialog.dismiss();
    }
}
