package com.gallatix.bank.module.medalapply;

import android.view.View;

/**
 * Submit button. Nothing is uploaded unless check() passes. Then the first photo is loaded on a
 * new thread and the upload chain begins.
 */
class RelativeCertifyAuthenticationActivity$9 implements View.OnClickListener {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$9(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (this.this$0.check()) {
            this.this$0.showProgress(null);
            new Thread(new RelativeCertifyAuthenticationActivity$9$1(this)).start();
        }
    }
}
