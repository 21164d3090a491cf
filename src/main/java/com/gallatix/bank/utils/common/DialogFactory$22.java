package com.gallatix.bank.utils.common;

import android.content.DialogInterface;

/**
 * 点击时不做任何处理
 */
final class DialogFactory$22 implements android.content.DialogInterface.OnClickListener {
    /**
     * Takes no action for any button and does not dismiss the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
