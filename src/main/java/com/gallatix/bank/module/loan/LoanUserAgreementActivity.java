/*
 * Shows a loan agreement for an application number passed in the intent as "apply_no". When that
 * number is present, initView shows a progress dialog, hides the agree button and requests the
 * agreement. showAgreement later closes the dialog, shows the button again and fills the title and
 * content. Without the number no request is sent and the views stay as laid out.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetagreement.InPacketgetAgreementBody;
import com.gallatix.bank.entity.transcode.ejyhgetagreement.OutPacketgetAgreementEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;

/**
 * 说明：借款协议<br>
 */
public class LoanUserAgreementActivity extends AppBaseActivity {

	private TextView titleView, contentView;
	private Button okButton,refuseButton;
	private String applyNo;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("借款协议");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_loan_agreement_view);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// installViews reads the number before calling initView, because initView uses it to
			// decide whether to send a request.
			applyNo = intent.getExtras().getString("apply_no");
		}
		initView();
	}

	@Override
	protected void registerEvents() {
		okButton.setOnClickListener(new AgreeClickListener(this));
		refuseButton.setOnClickListener(new ConfirmClickListener(this));
	}

	// 初始化相关视图
	private void initView() {
		titleView = (TextView) findViewById(R.id.tx_loan_agreement_title);
		contentView = (TextView) findViewById(R.id.tx_module_more_user_agreement_value);
		okButton = (Button) findViewById(R.id.loan_user_agreement_ok_btn);
		refuseButton = (Button) findViewById(R.id.loan_user_agreement_refuse_btn);
		if (applyNo != null) {
			showProgress(null);
			// The agree button stays hidden until showAgreement makes it visible after the text
			// arrives.
			okButton.setVisibility(View.GONE);
			requestAgreement();
		}
	}

	private void requestAgreement() {

		OutPacketgetAgreementEntity outPacketgetAgreementEntity = new OutPacketgetAgreementEntity();
		// The request carries the session user's login ID together with the application number.
		outPacketgetAgreementEntity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		outPacketgetAgreementEntity.setApplyNo(applyNo);
		Requestsecurity securityCtl = new Requestsecurity();
		String data = PostRequest.getPostString(
				outPacketgetAgreementEntity.getFunctionName(), securityCtl,
				outPacketgetAgreementEntity);
		startDoHttp(1, Contant.MODULE_USER, data,
				new AgreementResponseListener(this, outPacketgetAgreementEntity));
	}

	/**
	 * It dismisses the progress dialog that initView opened before the request.
	 */
	final void showAgreement(InPacketgetAgreementBody body) {
		dismissDialog();
		okButton.setVisibility(View.VISIBLE);
		titleView.setText(body.getTitle());
		contentView.setText(body.getContent());
	}
}
