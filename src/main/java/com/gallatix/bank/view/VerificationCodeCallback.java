/*
 * Receives the get-code click after a listener's own checks and setup.
 */
package com.gallatix.bank.view;

import android.view.View;

public interface VerificationCodeCallback {

    void onClick(View v);
}
