package com.gallatix.bank.utils.common;

/**
 * 点击关闭对话框
 */
final class DialogFactory$7 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialog,
                        int which) {
        // Plain dismiss with no other side effect on click.
        dialog.dismiss();
    }
}
