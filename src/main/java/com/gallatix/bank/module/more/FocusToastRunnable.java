/*
 * Runnable whose run method shows one fixed, hard-coded toast message through CommonUtils.
 */
package com.gallatix.bank.module.more;

import com.gallatix.bank.utils.common.CommonUtils;

class FocusToastRunnable implements Runnable {

    final FocusActivity activity;

    FocusToastRunnable(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.showToast("保存成功");
    }
}
