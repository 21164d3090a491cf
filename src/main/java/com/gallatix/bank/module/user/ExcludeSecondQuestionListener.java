/*
 * Mirror of the first-question filter. onAction rebuilds partButtons1 from the activity's
 * questions, minus any whose ID equals questionTwoView's last index, and installs them on
 * questionOneView, so the first question cannot repeat the second's choice.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.ActionListener;

import java.util.ArrayList;
import java.util.List;

class ExcludeSecondQuestionListener implements ActionListener {

    final QuestionsResponseListener responseListener;

    ExcludeSecondQuestionListener(QuestionsResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void onAction() {
        // With no questions loaded yet, the first view keeps its current buttons.
        if (this.responseListener.activity.questions == null)
            return;
        List list = new ArrayList();
        list.addAll(this.responseListener.activity.questions);
        for (int i = 0; ; i++) {
            if (i >= this.responseListener.activity.questions.size()) {
                this.responseListener.activity.partButtons1 = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    PartButton button = new PartButton(((QuestionSpecDto) list.get(j)).getQuestionName(), null, ((QuestionSpecDto) list.get(j)).getQuestionID());
                    this.responseListener.activity.partButtons1.add(button);
                }
                this.responseListener.activity.questionOneView.setPartBts(this.responseListener.activity.partButtons1);
                break;
            }
            // Only the local copy loses matching entries, never the shared questions list. With
            // IDs 4, 5, 6 and a last index of 6, the first view offers 4 and 5.
            if (this.responseListener.activity.questions.get(i).getQuestionID() == this.responseListener.activity.questionTwoView.getLastIndex())
                list.remove(this.responseListener.activity.questions.get(i));
        }
    }
}
