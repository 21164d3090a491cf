/*
 * Drives a quick-collection screen: each resume posts an init request keyed by the fid extra,
 * handing startDoHttp a listener that receives this activity and the request entity. Fields shared
 * with that listener hold the card and limits; refreshBankCard shows the card, and validateAmount
 * checks the entered amount against the minimum, maximum and remaining limits. submitQuickReceive
 * then signs and posts the order with a second listener. The card areas and the limit icon open
 * store and quota screens.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.util.List;

public class QuickCollectionActivity_modulefour_1056 extends AppBaseActivity
		implements View.OnClickListener {

	/**
	 * Set from the fid and fname extras; functionId keys the init request and functionName titles
	 * the screen.
	 */
	private String functionId;
	private String functionName;
	ScrollView rootScroll;
	LinearLayout noCardLayout,cardLayout;
	private LinearLayout checkCardLayout;
	private TextView nameText;
	private ImageView remainLimitImage;
	private TextView tipsText;
	ImageView bankImage;
	private TextView bankName;
	private TextView bankNumber;
	TextView tipText;
	EditText amountEdit;
	Button submitButton;
	
	BankCardEntity bankCard;
	
	String transType;

	String extraValue;

	/**
	 * remainLimit, amountText, minAmount and maxAmount start null; validateAmount reports the
	 * feature unavailable while either limit is null.
	 */
	String bankCode = "",
			cardNumber = "",
			withdrawCardSeq = "",
			bankNameText = "",
			remainLimit,
			amountText,
			accountName = "",
			minAmount,
			maxAmount;

	/**
	 * Empty; listeners are attached in installViews.
	 */
	@Override
	protected void registerEvents() {

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_activity_module_four);

		// A missing extra leaves the matching field null, and that null reaches the init request
		// or the title.
		if (getIntent() != null) {
			functionId = getIntent().getStringExtra("fid");
			functionName = getIntent().getStringExtra("fname");
		}

		rootScroll = (ScrollView) findViewById(R.id.root_module_four);
		noCardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four_no);
		cardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four);
		checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);
		nameText = (TextView) findViewById(R.id.tv_name_module_four);
		remainLimitImage = (ImageView) findViewById(R.id.iv_remain_limit_module_four);
		tipsText = (TextView) findViewById(R.id.tv_quick_get_tips_module_four);
		bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage_module_four);
		bankName = (TextView) findViewById(R.id.tv_quick_get_bankname_module_four);
		bankNumber = (TextView) findViewById(R.id.tv_quick_get_banknumber_module_four);
		tipText = (TextView) findViewById(R.id.tv_quick_get_tip_de_module_four);
		amountEdit = (EditText) findViewById(R.id.et_amount_module_four);
		submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);

		// Amount-field taps go to their own listener object rather than to onClick.
		amountEdit.setOnClickListener(new QuickCollectionAmountClickListener1056(
				this));

		checkCardLayout.setOnClickListener(this);
		noCardLayout.setOnClickListener(this);
		remainLimitImage.setOnClickListener(this);

		// The tips view keeps its layout text unless a help entry exists for this class.
		HelpInfoEntity helpInfo = BusinessHelpInfoManager
				.getHelpInfo(QuickCollectionActivity_modulefour_1056.class);
		if (helpInfo != null) {
			tipsText.setText(helpInfo.getInfo());
		}
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();

		mTitleBar.setTitleText(functionName);
		mTitleBar.setItemsVisibility(0, 0, View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-fetches card and limits on every resume, including the return from the screens opened
		// in onClick.
		requestInitInfo();
	}

	/**
	 * Sends the user's login ID and functionId with an empty Requestsecurity to MODULE_USER.
	 */
	private void requestInitInfo() {
		OutPacketquickReceiveInitEntity entity = new OutPacketquickReceiveInitEntity();
		entity.setLoginID(AppGlobal.getInstance().getUserInfo()
				.getLoginID());
		entity.setFid(functionId);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), requestsecurity, entity);

		startDoHttp(1, Contant.MODULE_USER, postString,
				new QuickCollectionInitListener1056(this, entity));
	}

	/**
	 * Fills the card block from bankCode, bankNameText, cardNumber and accountName, so those need
	 * values first; it swaps the no-card prompt for the card block.
	 */
	protected void refreshBankCard() {
		bankImage.setImageDrawable(getResources().getDrawable(
				BankCodeEnum.getBankInfoByCode(bankCode).getImgId()));
		noCardLayout.setVisibility(View.GONE);
		cardLayout.setVisibility(View.VISIBLE);
		bankName.setText(bankNameText);
		bankNumber.setText(cardNumber);
		nameText.setText(accountName);
	}

	
	/**
	 * Each check shows one message and returns false on failure; true needs a non-empty,
	 * parseable, nonzero amount inside min/100 to max/100 and at most remainLimit/100. With min
	 * "50", max "1000000" and remainLimit "30000", the range is 0.5 to 10000, so 400 passes the
	 * range but exceeds the remaining 300.
	 */
	final boolean validateAmount() {
		boolean result = false;
		if (StringUtil.isEmpty(amountEdit.getText().toString())) {
			CommonUtils.showToast("金额不能为空");
		} else if (minAmount == null || maxAmount == null) {
			showDialogTip("秒刷功能暂不可用");
		} else {
			// Text that does not parse as a decimal is rejected with a message.
			BigDecimal amount;
			try {
				amount = new BigDecimal(amountEdit.getText().toString());
			} catch (NumberFormatException e) {
				CommonUtils.showToast("金额格式不正确");
				return false;
			}
			// Limits are given in hundredths of the entered unit
			BigDecimal min = new BigDecimal(minAmount);
			BigDecimal max = new BigDecimal(maxAmount);
			BigDecimal remain = new BigDecimal(remainLimit);
			// Zero in any scale, such as "0.0", matches here before the range test runs.
			if (amount.compareTo(new BigDecimal(0)) == 0) {
				CommonUtils.showToast("金额不能为0");
			} else if (amount.compareTo(min.divide(new BigDecimal("100"))) < 0
					|| amount.compareTo(max.divide(new BigDecimal("100"))) > 0) {
				showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~"
						+ max.divide(new BigDecimal("100")) + "之间的金额");
			} else if (amount.compareTo(remain.divide(new BigDecimal("100"))) > 0) {
				CommonUtils.showToast("剩余额度不足");
			} else {
				result = true;
			}
		}

		return result;
	}
	
	/**
	 * Uses the amountText, withdrawCardSeq and transType fields, which must hold the order's
	 * values before the call; one MoneyUtil.toRequest result feeds both the signed string and the
	 * entity.
	 */
	final void submitQuickReceive(){
		showProgress(null);
		// Security data over login ID, card sequence, amount and transaction type
		CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(
				AppGlobal.getInstance().getUserInfo().getLoginID()
						+ withdrawCardSeq
						+ MoneyUtil.toRequest(amountText).toString()
						+ transType, PinEncryptor.getDefaultMac());

		OutPacketquickReceiveSubEntity entity = new OutPacketquickReceiveSubEntity();
		entity.setLoginID(AppGlobal.getInstance().getUserInfo().getLoginID());
		entity.setWithDrawCardSeq(withdrawCardSeq);
		entity.setTransAmount(MoneyUtil.toRequest(amountText).toString());
		entity.setTransType(transType);
		// Carries the crypto result, while the init request sends an empty Requestsecurity.
		Requestsecurity requestsecurity = new Requestsecurity(cryptoResult);
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), requestsecurity, entity);

		startDoHttp(1, Contant.MODULE_USER, postString,
				new QuickCollectionOrderListener1056(this, entity));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_quick_get_banklist:

			// The flag is set if any IconME menu entry has the IconNum1038 fid, and it picks which
			// card-list screen opens.
			boolean isFlag = false;
			for (FunctionList i : (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId())) {
				if (i.getFid().equals(IconNum.IconNum1038.getId())) {
					isFlag = true;
				}
			}
			if (isFlag) {
				startActivity(new Intent(mContext,
						StoreBankCardNewActivitySecond.class));
			} else {
				startActivity(new Intent(mContext,
						StoreBankCardNewActivity.class));
			}

			break;
		case R.id.ll_add_bankcard_module_four_no:
			startActivity(new Intent(mContext, StoreAddBankCardActivity.class));
			break;
		case R.id.iv_remain_limit_module_four:
			startActivity(new Intent(mContext, QuickCollectionAddQuotaActivity.class));
			break;
		case R.id.ll_check_card_module_four:
			startActivity(new Intent(mContext, StoreBankCardNoWuKaActivity.class));
			break;
		default:
			break;
		}
	}

}
