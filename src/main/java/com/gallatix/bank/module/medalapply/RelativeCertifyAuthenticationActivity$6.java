package com.gallatix.bank.module.medalapply;

import android.widget.RadioGroup;

/**
 * Sets sex01 to "0" for the first button and "1" for the second; other ids leave it unchanged. Its
 * default is "0".
 */
class RelativeCertifyAuthenticationActivity$6 implements RadioGroup.OnCheckedChangeListener {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$6(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.this$0.gendergroup0101.getId()) {
            this.this$0.sex01 = "0";
        } else if (checkedId == this.this$0.gendergroup0102.getId()) {
            this.this$0.sex01 = "1";
        }
    }
}
