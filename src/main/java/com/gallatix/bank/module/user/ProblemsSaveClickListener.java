/*
 * Click handler that triggers the security-question screen's submitAnswers on every click of its
 * view.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class ProblemsSaveClickListener implements View.OnClickListener {

    final UserSetProblemsActivity activity;

    ProblemsSaveClickListener(UserSetProblemsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitAnswers();
    }
}
