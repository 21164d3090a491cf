package com.gallatix.bank.module.medalapply;

import android.view.View;

/**
 * The result dialog's button closes the screen.
 */
class RelativeCertifyAuthenticationActivity$14$1 implements View.OnClickListener {
    final RelativeCertifyAuthenticationActivity$14 this$1;

    RelativeCertifyAuthenticationActivity$14$1(RelativeCertifyAuthenticationActivity$14 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        this.this$1.this$0.finish();
    }
}
