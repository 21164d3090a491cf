/*
 * Click handler for the feedback result dialog. It finishes the SuggestionActivity reached through
 * the FeedbackResponseListener that created it.
 */
package com.gallatix.bank.module.more;

import android.view.View;

class FeedbackDismissListener implements View.OnClickListener {

    final FeedbackResponseListener feedbackListener;

    FeedbackDismissListener(FeedbackResponseListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    @Override
    public void onClick(View v) {
        feedbackListener.activity.finish();
    }
}
