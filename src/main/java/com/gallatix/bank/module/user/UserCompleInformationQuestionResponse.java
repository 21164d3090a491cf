/*
 * Handles the server reply to a question-list query and turns it into the two question pickers of
 * the completion screen. The raw string is parsed through the owner's getInPacketEntity and
 * checked with praseResult. Only on success is it converted into QuestionSpecDto entries stored in
 * information.questionList. Each entry then becomes one PartButton appended to both partButtons1
 * and partButtons2, which feed question1View and question2View. Finally each view gets its own
 * exclude listener wired back to this object.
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
import java.util.List;

class UserCompleInformationQuestionResponse implements Response.Listener {
    final UserCompleInformation information;
    final OutPacketqueryQuestionEntity entity;

    UserCompleInformationQuestionResponse(UserCompleInformation information, OutPacketqueryQuestionEntity entity) {
        this.information = information;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object arg0) {
        parseResponse((String) arg0);
    }

    public void parseResponse(String response) {
        information.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketqueryQuestionEntity inEntity = (InPacketqueryQuestionEntity) information.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inEntity.getResponsehead()));
        if (information.praseResult(inEntity)) {
            List<QuestionListEntity> list = inEntity.getResponsebody().getQuestionList();
            information.questionList = new ArrayList<QuestionSpecDto>();
            for (QuestionListEntity q : list) {
                QuestionSpecDto s = new QuestionSpecDto();
                // A question ID that is not a decimal integer is only logged; the question is
                // still added, with no ID set by this loop.
                try {
                    s.setQuestionID(Integer.valueOf(q.getQuestionID()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                s.setQuestionName(q.getQuestionName());
                information.questionList.add(s);
            }
            if (information.questionList != null) {
                for (int i = 0; i < information.questionList.size(); i++) {
                    PartButton s = new PartButton(
                            information.questionList.get(i).getQuestionName(), null,
                            information.questionList.get(i).getQuestionID());
                    // The same PartButton instance goes into both lists, so any change to one
                    // button object is seen by both views.
                    information.partButtons1.add(s);
                    information.partButtons2.add(s);
                }
            }
            information.question1View.setPartBts(information.partButtons1);
            information.question2View.setPartBts(information.partButtons2);
            // Listeners are attached after both views have their buttons, and each receives this
            // response object, through which information and its views stay reachable.
            information.question1View.setBtOnclick(new ProblemsFirstExcludeListener(this));
            information.question2View.setBtOnclick(new ProblemsSecondExcludeListener(this));
        }
    }
}
