/*
 * Screen for setting two security questions with their answers. installViews loads the layout and
 * logo, then requests the question list, whose reply goes to QuestionsResponseListener. The save
 * button is wired to ProblemsSaveClickListener. submitAnswers pairs each chosen question index
 * with its typed answer, validates the input and sends a set-member-question request for the
 * current member, whose reply goes to SetProblemsResponseListener.
 */
package com.gallatix.bank.module.user;

import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.OutPacketsetMemberQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置密保问题
 */
public class UserSetProblemsActivity extends AppBaseActivity {

	DownChoceView questionOneView;
	DownChoceView questionTwoView;
	private EditText answer1Edit;
	private EditText answer2Edit;
	List<QuestionSpecDto> questions;
	List<PartButton> partButtons1 = new ArrayList<PartButton>();
	List<PartButton> partButtons2 = new ArrayList<PartButton>();
	private SimpleDraweeView logoView;
	private String cachedValue1 = null;

	private String cachedValue2 = null;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_information_comple);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_set_problems);
		logoView = (SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
		questionOneView = (DownChoceView) this.findViewById(R.id.et_module_user_information_problem1);
		questionTwoView = (DownChoceView) this.findViewById(R.id.et_module_user_information_problem2);
		answer1Edit = (EditText) this.findViewById(R.id.et_module_user_information_answer1);
		answer2Edit = (EditText) this.findViewById(R.id.et_module_user_information_answer2);
		queryQuestions();
	}

	/**
	 * Reads the logo address from the oem_logo_url_name preference and hands the parsed Uri to the
	 * drawee view, which loads the image itself.
	 */
	private void loadLogo(ImageView logoView) {
		String logoUrl = PreferenceManager.getValueByKey("oem_logo_url_name");
		Uri uri = Uri.parse(logoUrl);
		logoView.setImageURI(uri);
	}

	private void queryQuestions() {
		requestQuestions();
	}

	/**
	 * 请求密保列表
	 */
	private void requestQuestions() {
		OutPacketqueryQuestionEntity entity = new OutPacketqueryQuestionEntity();
		// num and queryType are fixed string values sent with every question query from this
		// screen.
		entity.setNum("4");
		entity.setQueryType("1");
		Requestsecurity requestsecurity = new Requestsecurity();
		// The security block is left empty here; the password change screen, by contrast, fills
		// data and random from its encryption result.
		String body = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
		LogFactory.d("test", "body" + body);
		showProgress(null);
		QuestionsResponseListener responseSuccessListener = new QuestionsResponseListener(this, entity);
		// QuestionsResponseListener receives this activity and the outbound entity, so it can
		// parse the reply by the entity's function name.
		startDoHttp(1, Contant.MODULE_USER, body, responseSuccessListener);
	}

	/**
	 * 提交密保请求
	 */
	final void submitAnswers() {
		LogFactory.d("UserCompleInformation", "：" + questionOneView.getLastIndex());
		// This local list shadows the questions field; the field is not touched by submitAnswers.
		List<QuestionSpecDto> questions = buildQuestionList();
		List<QuestionAnswerListEntity> questionAnswerList = new ArrayList<QuestionAnswerListEntity>();
		// buildQuestionList always returns exactly two items, so this loop always copies two,
		// turning each int question id into a string.
		if (questions != null && questions.size() > 0) {
			for (int i = 0; i < questions.size(); i++) {
				QuestionSpecDto dto = questions.get(i);
				QuestionAnswerListEntity entity = new QuestionAnswerListEntity();
				entity.setAnswer(dto.getAnswer());
				entity.setQuestionID(String.valueOf(dto.getQuestionID()));
				questionAnswerList.add(entity);
			}
		}
		OutPacketsetMemberQuestionEntity entity = new OutPacketsetMemberQuestionEntity();
		entity.setMemberCode(ServiceLocator.getAccountState().getUserInfo().getMemberCode());
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setQuestionList(questionAnswerList);
		// Nothing is sent unless validation passes; each failed check has already shown its own
		// toast.
		if (validateInput(entity)) {
			// 设置安全加密
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
			// the body carries the security answers, so only the function name is logged
			LogFactory.d("test", "body" + entity.getFunctionName());
			showProgress(null);
			SetProblemsResponseListener responseSuccessListener = new SetProblemsResponseListener(this, entity);
			this.startDoHttp(1, Contant.MODULE_USER, body, responseSuccessListener);
		}

	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.bt_module_user_information_sure).setOnClickListener(new ProblemsSaveClickListener(this));
	}

	/**
	 * Runs three checks in order and stops at the first failure: the list must hold exactly two
	 * entries, both answers must be non-empty, and both dropdowns must have a selection. For
	 * example, with both answers typed but question two unchosen (last index -1), only the third
	 * check fails.
	 */
	private boolean validateInput(OutPacketsetMemberQuestionEntity entity) {
		// 检查问题列表是否为空
		if (entity == null || (entity.getQuestionList() == null || entity.getQuestionList().size() != 2)) {
			this.showToast(ValueUtil.getString(R.string.string_user_set_problems_tip02));
			return false;
		}

		// 检查答案是否为空
		if (StringUtil.isEmpty(answer1Edit.getText().toString()) || StringUtil.isEmpty(answer2Edit.getText().toString())) {
			showToast(R.string.alert_comple_information_question_list_empty);
			return false;
		}

		// 检查问题是否符合要求
		if (questionOneView.getLastIndex() == -1 || questionTwoView.getLastIndex() == -1) {
			CommonUtils.showToast(getString(R.string.alert_comple_information_question_no_check));
			return false;
		}
		return true;
	}

	/**
	 * 建立问题和答案列表
	 */
	private List<QuestionSpecDto> buildQuestionList() {
		// Each question id is the dropdown's last index, -1 when nothing is chosen; the list order
		// is always question one, then question two.
		List<QuestionSpecDto> lis = new ArrayList<QuestionSpecDto>();

		QuestionSpecDto dto1 = new QuestionSpecDto();
		dto1.setAnswer(answer1Edit.getText().toString());
		dto1.setQuestionID(questionOneView.getLastIndex());
		QuestionSpecDto dto2 = new QuestionSpecDto();
		dto2.setAnswer(answer2Edit.getText().toString());
		dto2.setQuestionID(questionTwoView.getLastIndex());

		lis.add(dto1);
		lis.add(dto2);
		return lis;
	}

}
