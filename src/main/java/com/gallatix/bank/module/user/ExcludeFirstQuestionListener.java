/*
 * Rebuilds the second security question's buttons so they leave out the choice made in the first.
 * onAction copies the activity's questions and drops entries whose ID equals questionOneView's
 * last index. It installs the rest as a new partButtons2 on questionTwoView.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.ActionListener;

import java.util.ArrayList;
import java.util.List;

class ExcludeFirstQuestionListener implements ActionListener {

    final QuestionsResponseListener responseListener;

    ExcludeFirstQuestionListener(QuestionsResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void onAction() {
        // Until the question list has loaded there is nothing to filter, so the second view keeps
        // its current buttons.
        if (this.responseListener.activity.questions == null)
            return;
        List list = new ArrayList();
        list.addAll(this.responseListener.activity.questions);
        // The scan finishes before any button is built. With IDs 1, 2, 3 and a last index of 2,
        // the second view gets 1 and 3; with no match it gets all three.
        for (int i = 0; ; i++) {
            if (i >= this.responseListener.activity.questions.size()) {
                this.responseListener.activity.partButtons2 = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    PartButton button = new PartButton(((QuestionSpecDto) list.get(j)).getQuestionName(), null, ((QuestionSpecDto) list.get(j)).getQuestionID());
                    this.responseListener.activity.partButtons2.add(button);
                }
                this.responseListener.activity.questionTwoView.setPartBts(this.responseListener.activity.partButtons2);
                break;
            }
            if (this.responseListener.activity.questions.get(i).getQuestionID() == this.responseListener.activity.questionOneView.getLastIndex()) {
                list.remove(this.responseListener.activity.questions.get(i));
                LogFactory.d(this.responseListener.activity.TAG, "" + this.responseListener.activity.questions.get(i).getQuestionName());
            }
        }
    }
}
