/*
 * Runs a quick-collection screen that lists the user's debit card and accepts an amount to
 * collect. Every onResume calls queryInit, which posts a plain init request with the login ID and
 * function ID to ReceiveInitCallback1054. The package-visible fields for the limits, trans type,
 * card sequence and card display are shared state: showBankCard, validateAmount and submitAmount
 * only read them, so they must be populated first. A valid amount leads to submitAmount, whose
 * encrypted request goes to QuickCollectionOrderListener1054. onClick opens card or limit screens.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class QuickCollectionActivity_modulefour_1054 extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Taken from the "fid" intent extra and copied into each init request; it stays null when the
	 * extra is missing.
	 */
	private String fid;
	private String pageTitle;
	//页面元素
	private TextView bankNumberView, bankNameView;
	private TextView holderNameView, tipsView;
	private LinearLayout checkCardLayout;
	LinearLayout noCardLayout, bankCardLayout;
	private ImageView limitIcon;
	ImageView bankImageView;
	ScrollView rootScroll;
	Button submitButton;
	TextView tipDetailView;
	//数据
	EditText amountInput;
	String amountText;//交易金额
	/**
	 * Like maxAmount and remainBalance, this is divided by 100 before it is compared with the
	 * typed amount.
	 */
	String minAmount;//最小金额
	String maxAmount;//最大金额
	String remainBalance;//剩余额度
	String transType;//交易类型
	String reserved;
	/**
	 * The empty default means a lookup made before a real code is stored uses "".
	 */
	String bankCode = "";
	BankCardEntity bankCard;
	String cardNumber = "";
	String cardSeq = "";
	String bankName = "";
	String holderName = "";

	@Override
	protected void installViews() {
		// findViewById below only works after this layout is set.
		setContentView(R.layout.module_quick_get_activity_module_four);
		//获取values
		if (getIntent() != null) {
			fid = getIntent().getStringExtra("fid");//功能ID
			pageTitle = getIntent().getStringExtra("fname");//页面名称
		}
		//基础页面元素
		rootScroll = (ScrollView)findViewById(R.id.root_module_four);
		noCardLayout = (LinearLayout)findViewById(R.id.ll_add_bankcard_module_four_no);//无储蓄卡
		bankCardLayout = (LinearLayout)findViewById(R.id.ll_add_bankcard_module_four);//有储蓄卡
		checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);//查询储蓄卡
		holderNameView = (TextView)findViewById(R.id.tv_name_module_four);//持卡人姓名
		limitIcon = (ImageView) findViewById(R.id.iv_remain_limit_module_four);//提高限额图标
		tipsView = (TextView)findViewById(R.id.tv_quick_get_tips_module_four);//温馨提示
		//银行卡
		bankImageView = (ImageView)findViewById(R.id.tv_quick_get_bankimage_module_four);//银行图标
		bankNameView = (TextView)findViewById(R.id.tv_quick_get_bankname_module_four);//银行名称
		bankNumberView = (TextView)findViewById(R.id.tv_quick_get_banknumber_module_four);//银行卡号
		//金额输入
        tipDetailView = (TextView)findViewById(R.id.tv_quick_get_tip_de_module_four);//提示
        amountInput = (EditText) findViewById(R.id.et_amount_module_four);//金额
        submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);//确定
		//事件监听
		amountInput.setOnClickListener(new PayeeSelectClickListener1054(this));
		//事件
		checkCardLayout.setOnClickListener(this);
		noCardLayout.setOnClickListener(this);
		limitIcon.setOnClickListener(this);
		//温馨提示
		HelpInfoEntity helpInfo =
				BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity_modulefour_1054.class);
			// When no help entry is found, the layout's own tips text stays.
			if (helpInfo != null) {
				tipsView.setText(helpInfo.getInfo());//温馨提示赋值
			}
	}

	/**
	 * Sends with a no-argument Requestsecurity, so this request is not encrypted, using request
	 * code 1 and the user module.
	 */
	private void queryInit() {
		OutPacketquickReceiveInitEntity entity = new OutPacketquickReceiveInitEntity();
		//登录ID
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		//功能ID
		entity.setFid(fid);
		Requestsecurity security = new Requestsecurity();
		String out = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		startDoHttp(1, Contant.MODULE_USER, out, new ReceiveInitCallback1054(this,entity));
	}

	//显示银行卡
	protected void showBankCard() {
		//获取银行卡对应的银行
		int imgID = BankCodeEnum.getBankInfoByCode(bankCode).getImgId();
		Drawable drawable = getResources().getDrawable(imgID);
		bankImageView.setImageDrawable(drawable);
        noCardLayout.setVisibility(View.GONE);
        bankCardLayout.setVisibility(View.VISIBLE);
        //设置银行卡号
        bankNameView.setText(bankName);
        bankNumberView.setText(cardNumber);
        holderNameView.setText(holderName);
	}
	
	@Override
	protected void registerEvents() {}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(pageTitle);
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the init request again on every resume, including after returning from screens
		// started in onClick.
		queryInit();
	}

	// 输入框中的金额检验
	final boolean validateAmount() {
		if (StringUtil.isEmpty(amountInput.getText().toString())) {
			CommonUtils.showToast("金额不能为空");
		} else {
			if (this.minAmount != null && this.maxAmount != null) {// 可根据限额来判断
				BigDecimal inputAmount;
				try {
					inputAmount = new BigDecimal(amountInput.getText().toString());
				} catch (NumberFormatException e) {
					CommonUtils.showToast("金额格式不正确");
					return false;
				}
				BigDecimal min = new BigDecimal(minAmount);
				BigDecimal max = new BigDecimal(maxAmount);
				// Parsed whenever both limits are non-null, so remainBalance needs a value too.
				BigDecimal remain = new BigDecimal(remainBalance);

				// 零金额提示
				if (inputAmount.compareTo(new BigDecimal(0)) == 0) {
					CommonUtils.showToast("金额不能为0");
					return false; // 当金额为零时，不需要再验证金额范围
				}

				// 超出限额范围
				if (inputAmount.compareTo(min.divide(new BigDecimal("100"))) < 0
						|| inputAmount.compareTo(max.divide(new BigDecimal(
								"100"))) > 0) {
					showDialogTip("请输入"+ min.divide(new BigDecimal("100"))+"~"+ max.divide(new BigDecimal(
							"100"))+"之间的金额");
					return false;
				}
				if (inputAmount.compareTo(remain.divide(new BigDecimal("100"))) > 0) {
					CommonUtils.showToast("剩余额度不足");
					return false;
				}

			} else {// 不可根据限额来判断
				// A missing min or max blocks every submission.
				showDialogTip("秒刷功能暂不可用");
				return false;
			}
			return true;
		}
		return false;
	}

	//提交收款请求
	final void submitAmount() {
		showProgress(null);
		//获取加密信息
		CryptoResult result =
				PinEncryptor.getInstance().noCardEncrypt(
						ServiceLocator.getAccountState().getUser().getLoginID() + cardSeq + MoneyUtil.toRequest(amountText).toString() + transType,
						PinEncryptor.getDefaultMac());
		OutPacketquickReceiveSubEntity entity = new OutPacketquickReceiveSubEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());//登录ID
		entity.setWithDrawCardSeq(cardSeq);//储蓄卡序号
		//交易金额
		entity.setTransAmount(MoneyUtil.toRequest(amountText).toString());
		entity.setTransType(transType);//交易类型
		//requestsecurity
		Requestsecurity security = new Requestsecurity(result);
		//getPostString
		String out = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		//执行请求
		startDoHttp(1, Contant.MODULE_USER, out, new QuickCollectionOrderListener1054(this, entity));
	}

	@Override
	public void onClick(View v) {
		// View ids without a case fall to default and do nothing.
		switch (v.getId()) {
		case R.id.ll_add_bankcard_module_four_no://无卡跳转储蓄卡添加
			startActivity(new Intent(mContext, StoreAddBankCardActivity.class));
			break;
		case R.id.rl_quick_get_banklist:
			// 判断是否显示到卡的列表
			boolean bl = false;
			// Requires a list for IconType.IconME; a missing entry would make the loop throw.
			List<FunctionList> functionLists = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
			for (FunctionList functionList : functionLists) {
				// A match on IconNum1038's id anywhere in the list routes to
				// StoreBankCardNewActivitySecond; with no match the screen opens
				// StoreBankCardNewActivity.
				if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
					bl = true;
				}
			}
			if (bl) {
				startActivity(new Intent(mContext,StoreBankCardNewActivitySecond.class));
			}else {
				startActivity(new Intent(mContext,	StoreBankCardNewActivity.class));
			}
			break;
		case R.id.iv_remain_limit_module_four://提高限额跳转
			startActivity(new Intent(mContext, QuickCollectionAddQuotaActivity.class));
			break;
		case R.id.ll_check_card_module_four://查询储蓄卡跳转
			startActivity(new Intent(mContext, StoreBankCardNoWuKaActivity.class));
			break;
		default:
			break;
		}
		
	}
}
