package com.gallatix.bank.module.medalapply;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Reader and psam events. what 1 is error text, 4 a card number, 6 the psam, and 7 and 8 progress
 * text. The obj of 1, 4, 6 and 8 must be a String.
 */
class RelativeCertifyAuthenticationActivity$1 extends Handler {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$1(RelativeCertifyAuthenticationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.this$0.dismissDialog();
                this.this$0.showDialogTip((String) msg.obj);
                this.this$0.mMposView.showNotPluggedImage();
                return;
            case 4:
                this.this$0.dismissDialog();
                this.this$0.cardNo = (String) msg.obj;
                this.this$0.getCardNoAndFlipperToPage();
                return;
            case 6:
                // An empty psam stops the flow with a tip instead of reading a card.
                if (StringUtil.isEmpty((String) msg.obj)) {
                    this.this$0.showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    return;
                } else {
                    this.this$0.beforeSplashCard();
                    return;
                }
            case 7:
                this.this$0.dismissDialog();
                this.this$0.showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                return;
            case 8:
                this.this$0.dismissDialog();
                this.this$0.showProgress((String) msg.obj);
                return;
            default:
                return;
        }
    }
}
