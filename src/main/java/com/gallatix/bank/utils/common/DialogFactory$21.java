package com.gallatix.bank.utils.common;

import android.content.DialogInterface;

/**
 * 点击关闭对话框
 */
final class DialogFactory$21 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog the same way for every button pressed.
        dialog.dismiss();
    }
}
