/*
 * Handles the server reply to a suggestion submission. It closes the progress dialog and parses
 * the string into the feedback reply entity by the request's function name. On success it shows a
 * result dialog whose button closes the suggestion screen.
 */
package com.gallatix.bank.module.more;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhfeedback.InPacketfeedBackEntity;
import com.gallatix.bank.entity.transcode.ejyhfeedback.OutPacketfeedBackEntity;

class FeedbackResponseListener implements Response.Listener {

    final SuggestionActivity activity;
    final OutPacketfeedBackEntity entity;

    FeedbackResponseListener(SuggestionActivity activity, OutPacketfeedBackEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketfeedBackEntity entity = (InPacketfeedBackEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response.toString());
        if (activity.praseResult(entity)) {
            String content = activity.getResources().getString(R.string.module_more_suggestion_send_result);
            // Passing this lets the dismiss listener reach the activity through this listener's
            // activity field.
            activity.showPayResultDialog(content, new FeedbackDismissListener(this));
        }
    }
}
