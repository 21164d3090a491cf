/*
 * Counterpart for the first question on the information-completion screen. onAction rebuilds
 * partButtons1 from questionList, minus any entry whose ID matches question2View's last index, and
 * installs them on question1View.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SimpleActionListener;

import java.util.ArrayList;
import java.util.List;

class ProblemsSecondExcludeListener implements SimpleActionListener {

    final UserCompleInformationQuestionResponse responseListener;

    ProblemsSecondExcludeListener(UserCompleInformationQuestionResponse responseListener) {
        this.responseListener = responseListener;
    }

    public void onAction() {
        // Until the question list exists, question1View keeps its current buttons.
        if (this.responseListener.information.questionList == null)
            return;
        List list = new ArrayList();
        list.addAll(this.responseListener.information.questionList);
        for (int i = 0; ; i++) {
            if (i >= this.responseListener.information.questionList.size()) {
                this.responseListener.information.partButtons1 = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    PartButton button = new PartButton(((QuestionSpecDto) list.get(j)).getQuestionName(), null, ((QuestionSpecDto) list.get(j)).getQuestionID());
                    this.responseListener.information.partButtons1.add(button);
                }
                this.responseListener.information.question1View.setPartBts(this.responseListener.information.partButtons1);
                break;
            }
            // Only the local copy shrinks, so questionList stays whole for the other filter. IDs
            // 1, 2, 3 with a last index of 1 leave 2 and 3; no match leaves all three.
            if (this.responseListener.information.questionList.get(i).getQuestionID() == this.responseListener.information.question2View.getLastIndex())
                list.remove(this.responseListener.information.questionList.get(i));
        }
    }
}
