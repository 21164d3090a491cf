/*
 * Handles red packet top-ups. On every resume it posts one init query and three record queries,
 * with query times "1", "2" and "3". Submitting encrypts the login ID joined with the converted
 * amount through PinEncryptor and posts the top-up with that security block. Each response
 * listener gets this activity, its request entity and, for records, the query time. onTopUpDone
 * repeats the resume loads. The package-private record lists are not written here, so only those
 * listeners or other code in the package can fill them.
 */
package com.gallatix.bank.module.redpacket;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.OutPacketbonusRechargeInitEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.OutPacketbonusRechargeSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.BonusRechargeListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.OutPacketqueryBonusRechargeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包充值页面
 */

public class RedPacketRechange_newActivity extends AppBaseActivity {
	LinearLayout rootLayout;
	TextView accountText, tipsText;
	private Button rechargeButton;
	List<BonusRechargeListBean> firstRecharges = new ArrayList<BonusRechargeListBean>();
	List<BonusRechargeListBean> secondRecharges = new ArrayList<BonusRechargeListBean>();
	List<BonusRechargeListBean> thirdRecharges = new ArrayList<BonusRechargeListBean>();

	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_rechange_activity_new);
	}

	@Override
	protected void registerEvents() {
		accountText = (TextView) findViewById(R.id.account_new);
		rootLayout = (LinearLayout) findViewById(R.id.root_new);
		// Tapping this text view is handled by PasswordConfirmClickListener, separately from the
		// submit button below.
		accountText.setOnClickListener(new PasswordConfirmClickListener(this));
		tipsText = (TextView) findViewById(R.id.tips_new);
		tipsText.setText("");
		rechargeButton = (Button) findViewById(R.id.btn_rechange_new);
		rechargeButton
				.setOnClickListener(new RedPacketRechangeSubmitClickListener(this));

	}

	/**
	 * Only checks that the trimmed text is not blank, so an input such as "0" still returns true,
	 * while "   " returns false and shows a toast.
	 */
	protected boolean validateAmount() {
		if (ValueUtil.isStrEmpty(accountText.getText().toString().trim())) {
			CommonUtils.showToast("请输入充值金额");
			return false;
		}
		return true;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, 0);
		mTitleBar.setTitleText("红包充值");
		mTitleBar.setRightButton("充值记录", new RedPacketRechargeRecordClickListener(this));
		mTitleBar.getmActionBar().setBackgroundColor(
				getResources().getColor(R.color.lightred));
	}

	/**
	 * Each call builds its own request and listener, and each listener is told its query time, so
	 * the three results stay apart.
	 */
	private void loadAllRecharges() {
		queryRechargeRecords("1");
		queryRechargeRecords("2");
		queryRechargeRecords("3");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The init query and the three record queries run on every resume, so five progress calls
		// and four requests follow each resume.
		loadRechargeInit();
		loadAllRecharges();
	}

	/**
	 * The amount text goes through MoneyUtil.toRequest twice: once for the string that is
	 * encrypted after the login ID, and once for the entity's amount field. Both therefore carry
	 * the same converted value.
	 */
	final void submitRecharge() {
		// Progress is shown before encryption, so it also covers the time PinEncryptor takes.
		showProgress(null);
		OutPacketbonusRechargeSubEntity entity = new OutPacketbonusRechargeSubEntity();
		CryptoResult crypto = PinEncryptor
				.getInstance()
				.noCardEncrypt(
						ServiceLocator.getAccountState().getUserInfo().getLoginID()
								+ MoneyUtil.toRequest(
										accountText.getText().toString())
										.toString(),
						PinEncryptor.getDefaultMac());
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setAmount(MoneyUtil.toRequest(
				accountText.getText().toString()).toString());

		// Unlike the query methods, which use an empty Requestsecurity, the top-up request carries
		// the encryption result.
		Requestsecurity security = new Requestsecurity(crypto);

		String data = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);
		startDoHttp(1, Contant.MODULE_USER, data, new BonusRechargeSubResponseListener(
				this, entity));
	}

	/** After a top-up: the balance and the records are read again. */
	final void onTopUpDone() {
		loadRechargeInit();
		loadAllRecharges();
	}

	private void loadRechargeInit() {
		showProgress(null);
		OutPacketbonusRechargeInitEntity entity = new OutPacketbonusRechargeInitEntity();

		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());

		Requestsecurity security = new Requestsecurity();
		
		String data = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);
		
		startDoHttp(1, Contant.MODULE_USER, data,new BonusRechargeInitResponseListener(this, entity));

	}

	/**
	 * queryTime is set on the request entity and also given to the listener, which uses it to tell
	 * which record set a response belongs to.
	 */
	private void queryRechargeRecords(final String queryTime) {
		showProgress(null);
		OutPacketqueryBonusRechargeEntity entity = new OutPacketqueryBonusRechargeEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setQueryTime(queryTime);
		Requestsecurity security = new Requestsecurity();
		String data = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);

		startDoHttp(1, Contant.MODULE_USER, data, new BonusRechargeQueryResponseListener(this, entity, queryTime));

	}

}
