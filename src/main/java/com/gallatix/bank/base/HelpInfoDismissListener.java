/*
 * Closes the help dialog that HelpInfoClickListener stored in the activity's mHelpAlert when its
 * content is tapped; a null mHelpAlert leaves nothing to dismiss.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class HelpInfoDismissListener implements OnClickListener {
    final HelpInfoClickListener parent;

    HelpInfoDismissListener(HelpInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity.mHelpAlert != null) {
            parent.activity.mHelpAlert.dismiss();
        }
    }
}
