/*
 * Reads an activation code, rejects an empty one with a toast, and otherwise sends the activation
 * request for the logged-in user. On an accepted reply it opens MyPayActivity and finishes, so the
 * code entry screen is not left on the back stack.
 */
package com.gallatix.bank.module.mypay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.BaseHttpActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhactivequickpay.OutPacketactiveQuickPayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * Open quick pay ("开通快捷支付"): sends the activation code (activeQuickPay) and, once the server
 * accepts it, opens the quick-pay switches.
 */
public class MyPayActivateActivity extends AppBaseActivity implements View.OnClickListener {

	EditText activateCodeEdit;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setVisibilities(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.string_bussnessId_tip02);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_mypay_activate_view);
		// Kept in a field because onClick reads it on every submit.
		activateCodeEdit = (EditText) findViewById(R.id.mypay_activate_code_edit);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.mypay_activate_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Surrounding spaces are dropped before the empty check and before sending.
		String code = activateCodeEdit.getText().toString().trim();
		if (StringUtil.isEmpty(code)) {
			CommonUtils.showToast(getString(R.string.mypay_activate_code_empty));
			return;
		}
		OutPacketactiveQuickPayEntity entity = new OutPacketactiveQuickPayEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
		entity.setActivateCode(code);
		// A fixed scene code, sent with every activation.
		entity.setSceneCode("418020");
		// Built with a fresh Requestsecurity with no MAC or random value set, unlike setQuickPay
		// in MyPayActivity.
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		// Shown before sending; the reply handler dismisses it first, whatever the outcome.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				JsonResponse result = null;
				try {
					// A parse exception is only printed, and result stays null, so the screen
					// stays as it is.
					result = (JsonResponse) BaseHttpActivity.commonParse(response, JsonResponse.class.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Moves on only when the parsed reply passes praseResult; otherwise the user stays
				// on this screen with the code still entered.
				if (result != null && praseResult(result)) {
					startActivity(new Intent(MyPayActivateActivity.this, MyPayActivity.class));
					finish();
				}
			}
		});
	}
}
