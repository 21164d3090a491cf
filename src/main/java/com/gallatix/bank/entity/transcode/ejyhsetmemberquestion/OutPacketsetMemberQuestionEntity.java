/*
 * Request body for the setMemberQuestion call. It extends Requestbody, returns its fixed function
 * name, and carries a login ID, a numeric member code and a list of question-and-answer entries.
 * The entry type, QuestionAnswerListEntity, comes from the ejyhveryfypwdquestion package.
 */
package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.Requestbody;

import java.util.List;

public class OutPacketsetMemberQuestionEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "setMemberQuestion";

    /**
     * loginID
     */
    private String loginID;

    /**
     * memberCode
     */
    private long memberCode;

    /**
     * Question and answer object
     */
    private List<QuestionAnswerListEntity> questionList;

    @Override
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }

    public List<QuestionAnswerListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
        this.questionList = questionList;
    }
}
