/*
 * Click handler that opens the collection record screen, QuickCollectionRecodeActivity, from
 * QuickCollectionActivity without any extras.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;

class OpenRecordClickListener implements View.OnClickListener {

    OpenRecordClickListener(QuickCollectionActivity quickgetactivity) {
        super();
        activity = quickgetactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, QuickCollectionRecodeActivity.class);
        activity.startActivity(intent);
    }

    final QuickCollectionActivity activity;
}
