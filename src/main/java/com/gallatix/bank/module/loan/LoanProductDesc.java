/*
 * Shows a loan product's description. The screen reads a specification value from its intent and
 * sends a description request. When DescResponseCallback delivers a successful reply, showDesc
 * fills the title and content views. installViews binds both text views before starting the load,
 * so they are set by the time showDesc runs.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetdirection.InPacketgetDirectionBody;
import com.gallatix.bank.entity.transcode.ejyhgetdirection.OutPacketgetDirectionEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.StringUtil;

public class LoanProductDesc extends AppBaseActivity {

	private TextView titleView, contentView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("产品说明书");
		// The arguments are Android View visibility constants: 0 is VISIBLE and 8 is GONE.
		mTitleBar.setViewsVisibility(0, 0, 8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.loan_product_desc);
		titleView = (TextView) findViewById(R.id.loan_product_desc_title_tv);
		contentView = (TextView) findViewById(R.id.loan_product_desc_text_tv);
		loadDescFromIntent();
	}

	@Override
	protected void registerEvents() {
	}

	
	private void loadDescFromIntent(){
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null){
			// The extra is keyed by the class's simple name, so callers must put it under
			// "LoanProductDesc".
			String specification = intent.getExtras().getString(
					LoanProductDesc.class.getSimpleName());
			// An empty value shows an error tip instead of sending a request; a missing intent or
			// missing extras does nothing at all.
			if (StringUtil.isNotEmpty(specification)) {
				requestDesc(specification);
			}else {
				showDialogTip(getString(R.string.string_data_error_please_reoperate));
			}
		}
		
	}
	
	private void requestDesc(String specification){
		// The progress dialog opened here is closed by DescResponseCallback when the reply
		// arrives.
		showProgress(null);
		OutPacketgetDirectionEntity outPacketgetDirectionEntity = new OutPacketgetDirectionEntity();
		outPacketgetDirectionEntity.setSpecification(specification);
		Requestsecurity securityCtl = new Requestsecurity();
		String data = PostRequest.getPostString(outPacketgetDirectionEntity.getFunctionName(), securityCtl,
				outPacketgetDirectionEntity);
		startDoHttp(1, Contant.MODULE_USER, data,
				new DescResponseCallback(this, outPacketgetDirectionEntity));
	}
	
	
	void showDesc(InPacketgetDirectionBody body){
		titleView.setText(body.getTitle());
		contentView.setText(body.getContent());
	}
}
