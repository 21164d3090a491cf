/*
 * Loads the list of security questions for UserSetProblemsActivity and wires up both question
 * pickers. handleResponse closes the dialog and parses and logs the reply. When praseResult
 * passes, it converts each QuestionListEntity into a QuestionSpecDto stored in the activity's
 * questions. It then gives both pickers one button per question and attaches the two exclude
 * listeners, which later rebuild each picker from that same questions list.
 */
package com.gallatix.bank.module.user;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.InPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.entity.PartButton;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class QuestionsResponseListener implements Response.Listener {

    final UserSetProblemsActivity activity;
    final OutPacketqueryQuestionEntity entity;

    QuestionsResponseListener(UserSetProblemsActivity activity, OutPacketqueryQuestionEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketqueryQuestionEntity inPacketEntity = (InPacketqueryQuestionEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        if (this.activity.praseResult(inPacketEntity)) {
            List<QuestionListEntity> questionList = inPacketEntity.getResponsebody().getQuestionList();
            // The activity's questions list is replaced rather than added to, so it holds exactly
            // this reply's questions.
            this.activity.questions = new ArrayList();
            Iterator<QuestionListEntity> iterator = questionList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    if (this.activity.questions != null) {
                        // Each button object is added to both partButtons1 and partButtons2, which
                        // must already exist. Buttons are appended after whatever those lists
                        // already hold.
                        for (int i = 0; i < this.activity.questions.size(); i++) {
                            PartButton button = new PartButton(this.activity.questions.get(i).getQuestionName(), null, this.activity.questions.get(i).getQuestionID());
                            this.activity.partButtons1.add(button);
                            this.activity.partButtons2.add(button);
                        }
                    }
                    this.activity.questionOneView.setPartBts(this.activity.partButtons1);
                    this.activity.questionTwoView.setPartBts(this.activity.partButtons2);
                    // Each exclude listener keeps this response listener, and reaches the
                    // activity's questions and views through it.
                    this.activity.questionOneView.setBtOnclick(new ExcludeFirstQuestionListener(this));
                    this.activity.questionTwoView.setBtOnclick(new ExcludeSecondQuestionListener(this));
                    break;
                }
                QuestionListEntity questionEntity = iterator.next();
                QuestionSpecDto dto = new QuestionSpecDto();
                try {
                    // If a question ID is not a number, the ID setter is skipped, but the question
                    // is still added with its name.
                    dto.setQuestionID(Integer.valueOf(questionEntity.getQuestionID()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dto.setQuestionName(questionEntity.getQuestionName());
                this.activity.questions.add(dto);
            }
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }

}
