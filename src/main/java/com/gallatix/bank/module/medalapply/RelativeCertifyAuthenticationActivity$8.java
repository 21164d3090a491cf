package com.gallatix.bank.module.medalapply;

import android.widget.RadioGroup;

/**
 * Sets sex03 to "0" for the first button and "1" for the second; other ids leave it unchanged. Its
 * default is "0".
 */
class RelativeCertifyAuthenticationActivity$8 implements RadioGroup.OnCheckedChangeListener {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$8(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.this$0.gendergroup0301.getId()) {
            this.this$0.sex03 = "0";
        } else if (checkedId == this.this$0.gendergroup0302.getId()) {
            this.this$0.sex03 = "1";
        }
    }
}
