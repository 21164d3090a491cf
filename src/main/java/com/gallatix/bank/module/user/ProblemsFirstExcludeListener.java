/*
 * Filters the second security question's buttons on the information-completion screen. onAction
 * copies the screen's questionList and drops entries whose ID equals question1View's last index.
 * It installs the rest as a new partButtons2 on question2View, so the two questions cannot share a
 * choice.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SimpleActionListener;

import java.util.ArrayList;
import java.util.List;

class ProblemsFirstExcludeListener implements SimpleActionListener {

    final UserCompleInformationQuestionResponse responseListener;

    ProblemsFirstExcludeListener(UserCompleInformationQuestionResponse responseListener) {
        this.responseListener = responseListener;
    }

    public void onAction() {
        // Before the questions arrive there is nothing to filter, so question2View keeps the
        // buttons it already has.
        if (this.responseListener.information.questionList == null)
            return;
        List list = new ArrayList();
        list.addAll(this.responseListener.information.questionList);
        // All questions are compared first, and the buttons are built only when i passes the end.
        // IDs 7, 8, 9 with a last index of 9 leave 7 and 8 for the second question.
        for (int i = 0; ; i++) {
            if (i >= this.responseListener.information.questionList.size()) {
                this.responseListener.information.partButtons2 = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    PartButton button = new PartButton(((QuestionSpecDto) list.get(j)).getQuestionName(), null, ((QuestionSpecDto) list.get(j)).getQuestionID());
                    this.responseListener.information.partButtons2.add(button);
                }
                this.responseListener.information.question2View.setPartBts(this.responseListener.information.partButtons2);
                break;
            }
            if (this.responseListener.information.questionList.get(i).getQuestionID() == this.responseListener.information.question1View.getLastIndex()) {
                list.remove(this.responseListener.information.questionList.get(i));
                LogFactory.d(this.responseListener.information.TAG, "" + this.responseListener.information.questionList.get(i).getQuestionName());
            }
        }
    }
}
