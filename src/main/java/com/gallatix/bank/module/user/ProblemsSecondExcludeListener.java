package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SimpleActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirror of ProblemsFirstExcludeListener: a pick in the second view removes that question from the
 * first.
 */
class ProblemsSecondExcludeListener implements SimpleActionListener {

    final UserCompleInformationQuestionResponse responseListener;

    ProblemsSecondExcludeListener(UserCompleInformationQuestionResponse responseListener) {
        this.responseListener = responseListener;
    }

    public void onAction() {
        if (this.responseListener.activity.questions == null)
            return;
        List list = new ArrayList();
        list.addAll(this.responseListener.activity.questions);
        for (int i = 0; ; i++) {
            if (i >= this.responseListener.activity.questions.size()) {
                // A new list is assigned, so the list given to the first view earlier stays as it
                // was.
                this.responseListener.activity.partButtons1 = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    PartButton button = new PartButton(((QuestionSpecDto) list.get(j)).getQuestionName(), null, ((QuestionSpecDto) list.get(j)).getQuestionID());
                    this.responseListener.activity.partButtons1.add(button);
                }
                this.responseListener.activity.questionOneView.setPartBts(this.responseListener.activity.partButtons1);
                break;
            }
            // Every question whose ID equals the second view's last pick is left out.
            if (this.responseListener.activity.questions.get(i).getQuestionID() == this.responseListener.activity.questionTwoView.getLastIndex())
                list.remove(this.responseListener.activity.questions.get(i));
        }
    }
}
