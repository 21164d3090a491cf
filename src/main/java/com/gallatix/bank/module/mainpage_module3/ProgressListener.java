/*
 * Callback for progress changes, with scrollX and two flags naming the cause.
 */
package com.gallatix.bank.module.mainpage_module3;

public interface ProgressListener {
    public void onProgressChanged(int scrollX, float progress, boolean fromUser, boolean fromRefreshTask);
}
