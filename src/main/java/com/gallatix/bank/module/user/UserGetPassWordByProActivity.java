/*
 * Checks a user's answers to two security questions for password recovery. The question texts and
 * their question IDs arrive as intent extras. The texts are shown in read-only fields, and each ID
 * is stored as the tag of the matching answer field. On click, buildQuestionList pairs each tag
 * with the answer typed in that field. The two pairs, plus the login ID from the "mobile" extra,
 * are sent to Contant.MODULE_USER, and VerifyPwdQuestionResponseListener handles the response.
 * fillQuestions must run after the views are found, because it writes into them.
 */
package com.gallatix.bank.module.user;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class UserGetPassWordByProActivity extends AppBaseActivity implements View.OnClickListener {
    private EditText problem1Input;
    private EditText problem2Input;
    private EditText answer1Input;
    private EditText answer2Input;
    private Button checkButton;


    private SimpleDraweeView logoView;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_pro);
        mTitleBar.setButtonVisibility(0, 0, View.GONE);

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_getpass_bypro);
        problem1Input = (EditText) findViewById(R.id.et_module_user_problem1);
        problem2Input = (EditText) findViewById(R.id.et_module_user_problem2);
        answer1Input = (EditText) findViewById(R.id.et_module_user_answer1);
        answer2Input = (EditText) findViewById(R.id.et_module_user_answer2);
        checkButton = (Button) findViewById(R.id.bt_module_user_toCheck);

        logoView = (SimpleDraweeView) findViewById(R.id.logo);
        loadLogo(logoView);


        // The question fields are disabled and unfocusable so the user can read the questions but
        // cannot change the text shown.
        problem1Input.setEnabled(false);
        problem2Input.setEnabled(false);
        problem1Input.setFocusable(false);
        problem2Input.setFocusable(false);

        // Runs last in installViews because it needs every input field already assigned.
        fillQuestions();
    }

    private void loadLogo(ImageView view) {
        Uri uri  = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
        logoView.setImageURI(uri);
    }
    @Override
    protected void registerEvents() {
        checkButton.setOnClickListener(this);
    }

    private void fillQuestions() {
        // If an extra is absent, getStringExtra returns null, and that null reaches the displayed
        // text or the tag.
        String question1 = getIntent().getStringExtra("problem1");
        String question2 = getIntent().getStringExtra("problem2");
        // Despite their key names, the "answer1" and "answer2" extras hold question IDs: they
        // become tags and are later sent as setQuestionID, not as answers.
        String answerID1 = getIntent().getStringExtra("answer1");
        String answerID2 = getIntent().getStringExtra("answer2");
        problem1Input.setText(question1);
        // The tag carries the question ID alongside the answer field, so buildQuestionList can
        // pair them without a separate field.
        answer1Input.setTag(answerID1);
        problem2Input.setText(question2);
        answer2Input.setTag(answerID2);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_user_toCheck:
                OutPacketveryfyPwdQuestionEntity entity = new OutPacketveryfyPwdQuestionEntity();
                // The login ID is read from the intent at click time, not kept from startup.
                entity.setLoginID(getIntent().getStringExtra("mobile"));
                entity.setQuestionList(buildQuestionList());
                Requestsecurity security = new Requestsecurity();
                String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
                LogFactory.d("test", "body" + entity.getFunctionName());
                // No message is given to the progress dialog here.
                showProgress(null);
                startDoHttp(1, Contant.MODULE_USER, body, new VerifyPwdQuestionResponseListener(this, entity));
                break;
        }
    }

    /**
     * Builds the list in a fixed order, question 1 then question 2. For example, tags "7" and "9"
     * with answers "red" and "blue" give [(7, red), (9, blue)]. The String cast holds because the
     * tags are set only from getStringExtra results.
     */
    private List<QuestionAnswerListEntity> buildQuestionList() {
        List<QuestionAnswerListEntity> questionList = new ArrayList<>();
        QuestionAnswerListEntity question01 = new QuestionAnswerListEntity();
        question01.setQuestionID((String) answer1Input.getTag());
        question01.setAnswer(answer1Input.getText().toString());
        QuestionAnswerListEntity question02 = new QuestionAnswerListEntity();
        question02.setQuestionID((String) answer2Input.getTag());
        question02.setAnswer(answer2Input.getText().toString());
        questionList.add(question01);
        questionList.add(question02);
        return questionList;
    }
}
