package com.gallatix.bank.utils.common;

/**
 * 点击关闭对话框
 */
final class DialogFactory$9 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog,
                        int which) {
        // Closes the dialog only and triggers nothing else.
        dialog.dismiss();
    }
}
