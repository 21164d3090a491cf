package com.gallatix.bank.utils.common;

/**
 * 点击关闭对话框
 */
final class DialogFactory$8 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog,
                        int which) {
        // Plain dismiss; which button was pressed makes no difference.
        dialog.dismiss();
    }
}
