/*
 * Runs a quick-collection screen that shares its layout and flow with the 1051 variant but uses
 * its own listeners. Views and click handlers are bound in installViews, and each onResume posts
 * an init request with the login ID and fid, answered through Module1052InitResponseListener.
 * Limits, quota, card data, transType and amount are package-visible, and no method in this class
 * sets them past their defaults, so outside code must fill them before validation or submission.
 * validateAmount checks the typed amount against limits stored in hundredths. submitQuickReceive
 * sends the payment with an encrypted copy of its key values through ReceiveSubmitCallback.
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
import com.gallatix.bank.global.session.ServiceLocator;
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

public class QuickCollectionActivity_modulefour_1052 extends AppBaseActivity implements
		View.OnClickListener {
	/**
	 * Taken from the "fid" extra and sent as the fid in each init request.
	 */
	private String functionId;
	/**
	 * Taken from the "fname" extra and used as the title.
	 */
	private String functionName;
	LinearLayout bankCardLayout;
	LinearLayout addBankCardEmptyLayout;//点击则绑卡，没卡时
	/**
	 * submitQuickReceive sends this value, not the edit field's text, so it must be assigned
	 * before submission.
	 */
	String amount;
	BankCardEntity bankCard;
	Button submitButton;
	/**
	 * Empty until filled from outside; showBankCard looks up the bank icon from bankCode.
	 */
	String bankCode = "";
	String cardNumber = "";
	/**
	 * Used both as the packet's withdrawal card sequence and inside the encrypted string.
	 */
	String cardSeq = "";
	String bankNameText = "";
	String holderNameText = "";
	ImageView bankImage;
	String extraInfo;
	private TextView bankName;//银行名称
	private TextView bankCardNumber;//银行卡号
	EditText amountEdit;
	TextView tipDetailText;
	ScrollView rootScrollView;
	/**
	 * These hold hundredths; validateAmount converts each by dividing by 100.
	 */
	String maxAmount;
	String minAmount;
	String remainingQuota;//剩余额度
	/**
	 * Last piece of the encrypted string and the packet's transaction type.
	 */
	String transType;
	private TextView tipsText;//帮助提示
	private ImageView remainLimitIcon;//剩余额度
	private LinearLayout checkCardLayout;//查询已绑卡
	private TextView holderNameView;//持卡人姓名
	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_activity_module_four);
		// With no intent, fid and title both remain null.
		if (getIntent() != null) {
			functionId = getIntent().getStringExtra("fid");
			functionName = getIntent().getStringExtra("fname");
		}
		

		rootScrollView = (ScrollView) findViewById(R.id.root_module_four);
		addBankCardEmptyLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four_no);
		bankCardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four);
		
		checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);
		holderNameView = (TextView) findViewById(R.id.tv_name_module_four);
		remainLimitIcon = (ImageView) findViewById(R.id.iv_remain_limit_module_four);
		tipsText = (TextView) findViewById(R.id.tv_quick_get_tips_module_four);
		bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage_module_four);
		bankName = (TextView) findViewById(R.id.tv_quick_get_bankname_module_four);
		bankCardNumber = (TextView) findViewById(R.id.tv_quick_get_banknumber_module_four);
		tipDetailText = (TextView) findViewById(R.id.tv_quick_get_tip_de_module_four);
		amountEdit = (EditText) findViewById(R.id.et_amount_module_four);
		submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);

		// Clicks on the amount field go to a dedicated listener holding this activity instead of
		// to onClick.
		amountEdit.setOnClickListener(new Module1052PasswordClickListener(this));
		checkCardLayout.setOnClickListener(this);
		addBankCardEmptyLayout.setOnClickListener(this);
		remainLimitIcon.setOnClickListener(this);
		// Help lookup is keyed by this class; a null result leaves the tips view as the layout set
		// it.
		HelpInfoEntity helpInfoEntity = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity_modulefour_1052.class);
		if (helpInfoEntity != null) {
			tipsText.setText(helpInfoEntity.getInfo());
		}
	}
	/**
	 * 初始化快速收款类接口
	 */
	private void loadInitData() {
		OutPacketquickReceiveInitEntity outPacketEntity = new OutPacketquickReceiveInitEntity();
		// Init sends only the login ID and fid, with an empty Requestsecurity.
		outPacketEntity.setLoginID(ServiceLocator.getAccountState().getUser()
				.getLoginID());// 登录id
		outPacketEntity.setFid(functionId);
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(
				outPacketEntity.getFunctionName(), security, outPacketEntity);

		// This activity and the outgoing packet are passed to the response listener.
		startDoHttp(1, Contant.MODULE_USER,
				postString, new Module1052InitResponseListener(this,
						outPacketEntity));
	}


	/**
	 * Not called here; it needs bankCode, bankNameText, cardNumber and holderNameText set
	 * beforehand, and then hides the no-card layout and shows the card layout.
	 */
	protected void showBankCard() {
		bankImage.setImageDrawable(getResources().getDrawable(
				BankCodeEnum.getBankInfoByCode(bankCode).getImgId()));
		addBankCardEmptyLayout.setVisibility(View.GONE);
		bankCardLayout.setVisibility(View.VISIBLE);
		bankName.setText(bankNameText);
		bankCardNumber.setText(cardNumber);
		holderNameView.setText(holderNameText);
	}

	@Override
	protected void registerEvents() {
	}



	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(functionName);
		// The first two arguments equal View.VISIBLE and the third hides its view.
		mTitleBar.setViewsVisibility(0, 0, View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Init is requested again on every resume, so data refreshes after returning from the
		// add-card, quota or card screens.
		loadInitData();
	}

	/**
	 * True only for a non-empty, parseable, non-zero amount within minAmount/100 to maxAmount/100
	 * inclusive that does not exceed remainingQuota/100. Any other result shows a toast or dialog.
	 * Example: min "500", max "100000" and quota "3000" allow 5 to 1000 with 30 remaining, so 40
	 * fails on the quota and 20 passes.
	 */
	final boolean validateAmount() {
		boolean right = false;
		if (StringUtil.isEmpty(amountEdit.getText().toString())) {
			CommonUtils.showToast("金额不能为空");
		} else if (minAmount != null && maxAmount != null) {
			BigDecimal curAmount;
			try {
				// Text like "1.2.3" throws NumberFormatException and returns false with a format
				// toast.
				curAmount = new BigDecimal(amountEdit.getText().toString());
			} catch (NumberFormatException e) {
				CommonUtils.showToast("金额格式不正确");
				return false;
			}
			BigDecimal limitAmount = new BigDecimal(minAmount);
			BigDecimal maxLimitAmount = new BigDecimal(maxAmount);
			BigDecimal remainingBalance = new BigDecimal(remainingQuota);
			// Scale is ignored by compareTo, so every written form of zero is caught.
			if (curAmount.compareTo(new BigDecimal(0)) == 0) {
				CommonUtils.showToast("金额不能为0");
			} else if (curAmount.compareTo(limitAmount.divide(new BigDecimal(
					100))) >= 0
					&& curAmount.compareTo(maxLimitAmount.divide(new BigDecimal(
							100))) <= 0) {
				if (curAmount.compareTo(remainingBalance.divide(new BigDecimal(
						100))) > 0) {
					CommonUtils.showToast("剩余额度不足");
					//剩余额度不足,不在进行下一步了
				}else {
					right = true;
				}
				
			} else {
				// For min "500" and max "100000" the dialog shows 5~1000.
				showDialogTip("请输入"
						+ limitAmount.divide(new BigDecimal(100)) + "~"
						+ maxLimitAmount.divide(new BigDecimal(100))
						+ "之间的金额");
			}
		} else {
			showDialogTip("秒刷功能暂不可用");
		}
		return right;
	}

	final void submitQuickReceive() {
		// Shows progress first; it is not dismissed within this method.
		showProgress(null);
		// Encrypts the login ID, cardSeq, the request-format amount and transType concatenated
		// without separators. The packet repeats these values, so both must change together.
		CryptoResult cryptoResult = PinEncryptor.getInstance().encrypt(
				ServiceLocator.getAccountState().getUser().getLoginID() + cardSeq
						+ MoneyUtil.toRequest(amount).toString() + transType,
				PinEncryptor.getKey());

		OutPacketquickReceiveSubEntity outPacketEntity = new OutPacketquickReceiveSubEntity();
		outPacketEntity.setLoginID(ServiceLocator.getAccountState().getUser()
				.getLoginID());
		outPacketEntity.setWithDrawCardSeq(cardSeq);
		outPacketEntity.setTransAmount(MoneyUtil.toRequest(amount).toString());
		outPacketEntity.setTransType(transType);
		// Only the submit request carries the encryption result.
		Requestsecurity security = new Requestsecurity(cryptoResult);
		// The submit reply goes to ReceiveSubmitCallback with this activity and the packet.
		String postString = PostRequest.getPostString(
				outPacketEntity.getFunctionName(), security, outPacketEntity);		startDoHttp(1, Contant.MODULE_USER,
				postString, new ReceiveSubmitCallback(this, outPacketEntity));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Picks the card-management screen by whether the "me" menu list holds IconNum1038's fid;
		// the scan checks every entry even after a match.
		case R.id.rl_quick_get_banklist:
			//卡管理
			boolean handleBankCard2 = false;
			// The raw-List double cast turns the map value into a FunctionList list without a
			// compile check on its elements.
			List<FunctionList> handleBankCard_listME2 = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
			for (FunctionList functionList : handleBankCard_listME2) {
				if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
					handleBankCard2 = true;
				}
			}
			// 根据“我的”菜单是否包含1038功能选择卡管理页面
			if (handleBankCard2) {
				Intent intent = new Intent(mContext, StoreBankCardNewActivitySecond.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, StoreBankCardNewActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_add_bankcard_module_four_no:
			//添加卡
			Intent intent  = new Intent(mContext, StoreAddBankCardActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_remain_limit_module_four:
			//剩余额度
			Intent intent2  = new Intent(mContext, QuickCollectionAddQuotaActivity.class);
			startActivity(intent2);
			break;

		case R.id.ll_check_card_module_four:
			//查询已绑卡
			Intent intent3  = new Intent(mContext, StoreBankCardNoWuKaActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
