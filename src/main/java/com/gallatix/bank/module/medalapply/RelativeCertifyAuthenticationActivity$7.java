package com.gallatix.bank.module.medalapply;

import android.widget.RadioGroup;

/**
 * Sets sex02 to "0" for the first button and "1" for the second; other ids leave it unchanged. Its
 * default is "0".
 */
class RelativeCertifyAuthenticationActivity$7 implements RadioGroup.OnCheckedChangeListener {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$7(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.this$0.gendergroup0201.getId()) {
            this.this$0.sex02 = "0";
        } else if (checkedId == this.this$0.gendergroup0202.getId()) {
            this.this$0.sex02 = "1";
        }
    }
}
