package com.gallatix.bank.module.medalapply;

import android.os.Handler;
import android.os.Message;

/**
 * Chains the uploads: what 1, 2 and 3 start the first, second and third photo upload. Other values
 * and a null message are ignored.
 */
class RelativeCertifyAuthenticationActivity$10 extends Handler {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$10(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    this.this$0.toUploadIDCard1();
                    return;
                case 2:
                    this.this$0.toUploadIDCard2();
                    return;
                case 3:
                    this.this$0.toUploadIDCard3();
                    return;
                default:
                    return;
            }
        }
    }
}
