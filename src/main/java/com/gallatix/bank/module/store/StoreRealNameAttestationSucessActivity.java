/*
 * Displays the outcome of a merchant real-name verification passed in through the intent. A
 * CertificationState picks the status icon, the text color and whether the re-upload button shows,
 * and an optional RealNameInfo fills in the name, ID number and ID date. installViews binds the
 * views and calls showResult at once, so the intent must carry the state before the page opens.
 * The re-upload button opens StoreRealNameAttestatonActivity and closes this page.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.store.model.CertificationState;
import com.gallatix.bank.module.store.entity.RealNameInfo;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 
 * 商家实名认证结果页面
 * 
 */
public class StoreRealNameAttestationSucessActivity extends AppBaseActivity
		implements
			View.OnClickListener
{

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
		mTitleBar
				.setTitleText(R.string.module_store_realnamme_attestation_upload_sucess_title);
		// The first two title buttons are visible and the third is removed from the layout.
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	private ImageView statusImage;
	private TextView resultMsg;
	private Button repeatButton;
	private TextView msgText;
	private TextView realName;
	private TextView idCardNo;
	private TextView idCardDate;
	private View titleView;

	@Override
	protected void installViews()
	{
		this.setContentView(R.layout.module_store_realname_attestation_sucess_view);
		statusImage = (ImageView) findViewById(R.id.iv_store_realname_attestation_iv1);
		resultMsg = (TextView) findViewById(R.id.result_msg);
		repeatButton = (Button) findViewById(R.id.bt_reapet);
		msgText = (TextView) findViewById(R.id.msg);
		realName = (TextView) findViewById(R.id.realname_name);
		idCardNo = (TextView) findViewById(R.id.realname_idcard);
		idCardDate = (TextView) findViewById(R.id.realname_idcard_date);
		titleView = findViewById(R.id.realname_title);
		showResult();
	}

	@Override
	protected void registerEvents()
	{
		this.repeatButton.setOnClickListener(this);
	}

	private void showResult()
	{
		// The state is read under the key from IntentValue and must be present, since its code is
		// dereferenced below.
		CertificationState state = (CertificationState) getIntent()
				.getSerializableExtra(
						CertificationState.IntentValue.getIntentValue());
		// Success shows the right icon and the success color and hides the re-upload button.
		// Failure shows the wrong icon with red text and the button, and appends the state's extra
		// to the tip message.
		if (CertificationState.CertificationSucess.getCode()
				.equals(state.getCode()))
		{
			statusImage.setBackgroundResource(R.drawable.payright);
			resultMsg.setTextColor(getResources().getColor(R.color.pay_sucess));
			repeatButton.setVisibility(View.GONE);

		} else if (CertificationState.CertificationFail.getCode().equals(
				state.getCode()))
		{
			statusImage.setBackgroundResource(R.drawable.paywrong);
			resultMsg.setTextColor(Color.RED);
			repeatButton.setVisibility(View.VISIBLE);
			msgText.setText(ValueUtil
					.getString(R.string.string_store_real_name_tip01)
					+ state.getExtra());
		}
		// A code that matches none of the three states leaves the icon, the color and the button
		// as the layout defines them; the detail text below is set in every case.
		if (CertificationState.CertificationDisposing.getCode().equals(
				state.getCode()))
		{
			statusImage.setBackgroundResource(R.drawable.paypro);
			resultMsg.setTextColor(getResources().getColor(R.color.pay_pro));
			repeatButton.setVisibility(View.GONE);

		}
		resultMsg.setText(state.getDetail());
		// The personal details are optional; without them the three fields keep their layout text.
		RealNameInfo entity = (RealNameInfo) getIntent().getSerializableExtra(
				RealNameInfo.RealName);
		if (entity != null)
		{
			realName.setText(entity.getRealName());
			idCardNo.setText(entity.getIdCardNo());
			idCardDate.setText(entity.getIdCardDate());
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bt_reapet :// 重新上传
				// Opens the upload page again and finishes this one, so going back does not return
				// to the old result.
				startActivity(new Intent(StoreRealNameAttestationSucessActivity.this, StoreRealNameAttestatonActivity.class));
				finish();
				break;
			default :
				break;
		}

	}

}
