/*
 * Shows the service agreement for the super verification, loaded as HTML from the app's assets
 * with the have-read box already checked, and hands the right title button to AgreeClickListener.
 * Before building the view, it checks the account's auth status; when one is recorded, it forwards
 * to a result page and closes itself.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.account.AccountManager;
import com.gallatix.bank.module.pay.PayResultActivity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.widget.view.RadioCheckView;

public class StoreRNSuperAttAgreeActivity extends AppBaseActivity {

	private TextView dealContent;
	RadioCheckView agreeCheck;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_realnamme_super_attestation_title);
		mTitleBar.setRightButton(R.string.module_store_realnamme_super_attestation_deal_right_title, new AgreeClickListener(this));

	}

	@Override
	protected void installViews() {
		navigateByStatus();
		this.setContentView(R.layout.module_store_realname_super_att_agree_view);
		dealContent = (TextView) findViewById(R.id.tv_deal_content);
		agreeCheck = (RadioCheckView) findViewById(R.id.rcv_module_deal_have_read);
		// The asset text is parsed by Html.fromHtml, so its markup renders as styled text.
		dealContent.setText(Html.fromHtml(AppStorage.readAsset(mContext, "deal/deal.txt")));
		agreeCheck.setChecked(true);
	}

	/**
	 * Status "3" opens a problem result, "1" a success and "2" a failure. Any other non-empty
	 * value just finishes the page, while an empty or null status keeps it. finish() does not
	 * return early, so installViews still inflates the layout afterward.
	 */
	private void navigateByStatus() {
		String status = AccountManager.getInstance().getAuthStatus();
		if (!StringUtil.isEmpty(status)) {
			if (status.equals("3")) {
				startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
						PayResult.problem(ValueUtil.getString(R.string.string_store_RN_super_att_agree_tip01), "", "")));
			} else if (status.equals("1")) {
				startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
						PayResult.success(ValueUtil.getString(R.string.string_store_RN_super_att_agree_tip02), "", "")));
			} else if (status.equals("2")) {
				startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
						PayResult.fail(ValueUtil.getString(R.string.string_store_RN_super_att_agree_tip03), "", "")));
			}
			finish();
		}
	}

	@Override
	protected void registerEvents() {
	}

}
