/*
 * Collects a real name, an email address and answers to two security questions, then posts them to
 * the user module in one request. installViews binds the fields and resolves the login ID. The ID
 * comes from the launching intent's "LoginId" extra or else from the current account, and the
 * question list is fetched only when an ID is found; otherwise the login screen is started.
 * Submission is triggered by the confirm button, or by Enter in the second answer field. It pairs
 * each answer with its dropdown's selected index, validates the form, and sends the request behind
 * a progress dialog that the response listener receives control after.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceViewNew;

import java.util.ArrayList;
import java.util.List;

public class UserCompleInformation extends AppBaseActivity implements
		View.OnKeyListener {
	DownChoceViewNew question1View, question2View;
	EditText realNameEdit;
	private EditText emailEdit, answer1Edit, answer2Edit;
	List<PartButton> partButtons1 = new ArrayList<PartButton>();
	List<PartButton> partButtons2 = new ArrayList<PartButton>();
	List<QuestionSpecDto> questionList;
	/**
	 * Set by initLoginId, either from the intent extra or, when that is absent, from the current
	 * account's login ID; submitInformation sends whatever value it holds.
	 */
	private String loginId = null;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setLeftButton(R.string.title_bar_right_btn_back,
				new HomeClickListener(UserCompleInformation.this));
		mTitleBar.setTitleText(R.string.module_user_information_comple);
		mTitleBar.setRightButton(R.string.title_bar_pass,
				new CompleInformationLockClickListener(this));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_comple_information_new);
		question1View = (DownChoceViewNew) findViewById(R.id.et_module_user_information_problem1);
		question2View = (DownChoceViewNew) findViewById(R.id.et_module_user_information_problem2);
		realNameEdit = (EditText) findViewById(R.id.et_module_user_information_realname);
		// Caps the real-name field at 12 characters, so the Chinese-name regex in validateInput
		// only ever sees text within that length.
		EditTextUtil.controlEditTextInputLength(realNameEdit, 12);
		emailEdit = (EditText) findViewById(R.id.et_module_user_information_email);
		answer1Edit = (EditText) findViewById(R.id.et_module_user_information_answer1);
		answer2Edit = (EditText) findViewById(R.id.et_module_user_information_answer2);
		// Resolving the login ID here means the question query starts as soon as the screen's
		// views have been looked up.
		initLoginId();
	}

	private void initLoginId() {
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				loginId = bundle.getString("LoginId");
			}
		}
		// The account is consulted only when the intent carried no "LoginId" extra, so an explicit
		// extra takes precedence over the signed-in user.
		if (null == loginId) {
			loginId = ServiceLocator.getAccountState().getUser().getLoginID();
		}
		// With no ID from either source, the login screen is started with FLAG_ACTIVITY_CLEAR_TOP,
		// which clears activities above an existing login instance in the task.
		if (null == loginId) {
			Intent homeintent = new Intent(this, UserLoginActivity.class);
			homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeintent);
		} else {
			// 查询问题列表
			queryQuestions();
		}
	}

	/**
	 * 查询问题列表
	 */
	private void queryQuestions() {
		OutPacketqueryQuestionEntity outPacketQueryQuestionEntity = new OutPacketqueryQuestionEntity();
		// The request asks for "5" questions with query type "1", both passed as strings as the
		// entity's setters take them.
		outPacketQueryQuestionEntity.setNum("5");
		outPacketQueryQuestionEntity.setQueryType("1");
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(
				outPacketQueryQuestionEntity.getFunctionName(), requestSecurity,
				outPacketQueryQuestionEntity);
		LogFactory.d("test", "body" + body);
		// 显示等待
		showProgress(null);
		// 请求服务器
		startDoHttp(1, Contant.MODULE_USER, body,
				new UserCompleInformationQuestionResponse(this,
						outPacketQueryQuestionEntity));
	}

	/**
	 * 提交补全信息
	 */
	final void submitInformation() {
		// Logs the first dropdown's selected index, which buildQuestionList uses directly as that
		// question's ID.
		LogFactory.d("UserCompleInformation", "："
				+ question1View.getLastIndex());
		// buildQuestionList always returns exactly two entries, one per dropdown, so list_answer
		// ends up with two answer items.
		List<QuestionSpecDto> list = buildQuestionList();
		List<QuestionAnswerListEntity> list_answer = new ArrayList<QuestionAnswerListEntity>();
		if (list != null && list.size() > 0) {
			for (QuestionSpecDto spec : list) {
				QuestionAnswerListEntity answerListEntity = new QuestionAnswerListEntity();
				answerListEntity.setAnswer(spec.getAnswer());
				// IDs are sent as strings; an unselected dropdown yields -1, which becomes "-1"
				// here, but validateInput rejects that case before anything is posted.
				answerListEntity.setQuestionID(String.valueOf(spec
						.getQuestionID()));
				list_answer.add(answerListEntity);
			}
		}
		// 创建实体对象
		OutPacketsetEmailAndProEntity outPacketsetEmailAndProEntity = new OutPacketsetEmailAndProEntity();
		// Only the email is trimmed before it goes into the entity; the real name is set exactly
		// as typed.
		outPacketsetEmailAndProEntity.setEmail(emailEdit.getText().toString()
				.trim());
		outPacketsetEmailAndProEntity.setLoginID(loginId);
		outPacketsetEmailAndProEntity.setRealName(realNameEdit.getText()
				.toString());
		outPacketsetEmailAndProEntity.setQuestionList(list_answer);
		// 验证提交数据后提交服务器
		if (validateInput(outPacketsetEmailAndProEntity)) {
			Requestsecurity requestSecurity = new Requestsecurity();
			String body = PostRequest.getPostString(
					outPacketsetEmailAndProEntity.getFunctionName(),
					requestSecurity, outPacketsetEmailAndProEntity);
			// 显示等待
			showProgress(null);
			// 请求服务器
			startDoHttp(1, Contant.MODULE_USER, body,
					new CompleteInfoResponseListener(this,
							outPacketsetEmailAndProEntity));
		}
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.bt_module_user_information_sure).setOnClickListener(
				new CompleteInfoClickListener(this));
		realNameEdit.setOnKeyListener(this);
		emailEdit.setOnKeyListener(this);
		answer1Edit.setOnKeyListener(this);
		answer2Edit.setOnKeyListener(this);
	}

	/**
	 * 校验补全信息的输入，不通过时提示
	 */
	private boolean validateInput(
			OutPacketsetEmailAndProEntity outPacketsetEmailAndProEntity) {
		// Checks run in this order and stop at the first failure: empty name, non-Chinese name,
		// invalid email, either answer empty, either dropdown at index -1. For example, a valid
		// name and email with answer 2 blank shows only the empty-answers toast, even if a
		// dropdown is also unselected.
		if (StringUtil.isEmpty(realNameEdit.getText().toString())) {
			showToast(R.string.alert_comple_information_realname_empty);
		} else if (!RegexUtil.isChineseName(realNameEdit.getText().toString())) {
			showToast(R.string.alert_comple_information_realname_no_check);
		} else if (!RegexUtil.isEmail(emailEdit.getText().toString())) {
			showToast(R.string.alert_comple_information_email_no_check);
		} else if (StringUtil.isEmpty(answer1Edit.getText().toString())
				|| StringUtil.isEmpty(answer2Edit.getText().toString())) {
			showToast(R.string.alert_comple_information_question_list_empty);
		} else if (question1View.getLastIndex() == -1
				|| question2View.getLastIndex() == -1) {
			CommonUtils.showToast(getString(R.string.alert_comple_information_question_no_check));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Pairs each answer field with its dropdown's last selected index, used as the question ID as
	 * is; answers are not trimmed.
	 */
	private List<QuestionSpecDto> buildQuestionList() {
		List<QuestionSpecDto> list = new ArrayList<QuestionSpecDto>();
		QuestionSpecDto dto1 = new QuestionSpecDto();
		dto1.setAnswer(answer1Edit.getText().toString());
		dto1.setQuestionID(question1View.getLastIndex());
		QuestionSpecDto dto2 = new QuestionSpecDto();
		dto2.setAnswer(answer2Edit.getText().toString());
		dto2.setQuestionID(question2View.getLastIndex());

		list.add(dto1);
		list.add(dto2);
		return list;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// Only the second answer field reacts; key events from the other three fields leave
		// isConsumed false so they are handled normally.
		switch (v.getId()) {
		case R.id.et_module_user_information_answer2:
			if (isEnterKey(event)) {
				// Clicking the confirm button in code reuses its listener, so pressing Enter
				// follows exactly the same submit path as a tap.
				findViewById(R.id.bt_module_user_information_sure)
						.performClick();
				isConsumed = true;
			}
			break;
		}
		return isConsumed;
	}

	// 判断是否是确认键
	private boolean isEnterKey(KeyEvent event) {
		// Matches only the ACTION_DOWN of Enter, so the ACTION_UP that follows does not trigger a
		// second submit.
		return event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN ? true : false;
	}

}
