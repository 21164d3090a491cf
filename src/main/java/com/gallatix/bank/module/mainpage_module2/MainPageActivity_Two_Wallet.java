/*
 * Wallet tab fragment: onCreateView inflates the layout and builds a header of three
 * TextSwitchers, and each onResume calls initViews, which toggles the balance display and rebuilds
 * the menu lines from the current login body. Menu rows route clicks to onClick, which first sends
 * users who are not logged in to the login screen and otherwise opens the screen for the row. The
 * withdrawal row instead posts a withdraw init request, and WithdrawInitListener receives the
 * response.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.mainpage.AuditCheckClickListener;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.profit.ProfitActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity_Two_Wallet extends EnestBaseFragment
		implements View.OnClickListener {
	private TextView leftTitle;
	TextSwitcher leftText;
	private TextView rightTitle;
	TextSwitcher rightText;
	private TextView rightTitle2;
	TextSwitcher rightText2;
	private LinearLayout headLayout;
	/**
	 * Flipped by every header click, and initViews clicks the header on each resume. Starting from
	 * false, the first resume shows the hide strings and leaves this true.
	 */
	boolean balanceHidden = false;
	/**
	 * Read by createTextView for every switcher child, so initHeader must set it before any
	 * factory or addView call creates a child.
	 */
	int textSize = 14;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs header toggling and menu setup on every resume, so the menu reflects the login
		// body as it is when the fragment returns to the front.
		initViews();
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Assigned in onCreateView and read by setupMenu through initViews, which is safe because
	 * onResume runs after onCreateView.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The third argument is false because the fragment's container attaches the returned view
		// itself.
		rootView = inflater.inflate(R.layout.fragment_wallet_two, container,
				false);
		headLayout = (LinearLayout) rootView
				.findViewById(R.id.head_blue_root_layout);

		leftTitle = (TextView) rootView
				.findViewById(R.id.head_blue_left_title);
		leftText = (TextSwitcher) rootView
				.findViewById(R.id.head_blue_left_text);
		rightTitle = (TextView) rootView
				.findViewById(R.id.head_blue_right_title);
		rightText = (TextSwitcher) rootView
				.findViewById(R.id.head_blue_right_text);
		rightTitle2 = (TextView) rootView
				.findViewById(R.id.head_blue_right_title2);
		rightText2 = (TextSwitcher) rootView
				.findViewById(R.id.head_blue_right_text2);
		// Must follow the findViewById calls, because initHeader dereferences every header view.
		initHeader();
		return rootView;
	}

	/**
	 * Supplies the two children of leftText when setFactory is called in initHeader.
	 */
	ViewSwitcher.ViewFactory leftFactory = new ViewSwitcher.ViewFactory() {

		@Override
		public View makeView() {
			return createTextView(0);
		}
	};
	ViewSwitcher.ViewFactory rightFactory = new ViewSwitcher.ViewFactory() {

		@Override
		public View makeView() {
			return createTextView(2);
		}
	};

	/**
	 * Builds one centered white TextView at the current textSize, using the fragment's context;
	 * both branches of the switch set up the view in the same way.
	 */
	private TextView createTextView(int style) {
		TextView textView;
		switch (style) {
		case 0:
			textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(
					R.color.white));
			textView.setGravity(Gravity.CENTER);
			break;
		default:
			textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(
					R.color.white));
			textView.setGravity(Gravity.CENTER);
			break;
		}

		return textView;
	}

	private void initHeader() {
		try {
			// Screens under 500 px wide get 14 and every other width gets 15; for example, 1080 px
			// falls to the else branch and gets 15.
			if (BankApp.getInstance().getDisplayMetrics().widthPixels < 500) {
				textSize = 14;
			} else if (BankApp.getInstance().getDisplayMetrics().widthPixels > 1280) {
				textSize = 15;
			} else {
				textSize = 15;
			}
		} catch (Exception e) {
			// If the display metrics cannot be read, the larger size is used.
			textSize = 15;
		}

		// A TextSwitcher needs its two children before setText is called, and the factory creates
		// them here.
		leftText.setFactory(leftFactory);
		leftTitle.setText(R.string.module_page_wallet_head_left_title);
		InPacketloginBody loginBody = AppGlobal.ServiceLocator.getAccountState().getLoginBody();
		// Shows an empty string rather than failing when nobody is logged in.
		leftText.setText(loginBody == null ? "" : loginBody.getMobile());

		rightTitle.setText(R.string.module_page_wallet_balance_title);
		// rightText gets its two children by explicit addView at indexes 0 and 1 instead of from a
		// factory; a ViewSwitcher rejects a third child, so these calls must not repeat on the
		// same view.
		rightText.addView(createTextView(1), 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rightText.addView(createTextView(0), 1, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		rightText.setText(getResources().getString(
				R.string.module_page_wallet_balance_hide));

		// The title is followed by the currency label and a colon.
		rightTitle2.setText(getResources().getString(
				R.string.module_page_wallet_balance_title2)
				+ "(元):");
		rightText2.addView(createTextView(1), 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rightText2.addView(createTextView(0), 1, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		rightText2.setText(getResources().getString(
				R.string.module_page_wallet_balance_hide));

		// One fade-in and one fade-out animation are shared by all three switchers.
		Animation in = AnimationUtils.loadAnimation(BankApp.getInstance(),
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(
				BankApp.getInstance(), android.R.anim.fade_out);

		leftText.setInAnimation(in);
		leftText.setOutAnimation(out);

		rightText.setInAnimation(in);
		rightText.setOutAnimation(out);

		rightText2.setInAnimation(in);
		rightText2.setOutAnimation(out);

		// Each click alternates the balance switchers between the show and hide strings, using
		// balanceHidden as it was before the click to choose the branch.
		headLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (balanceHidden) {
					rightText.setText(getResources().getString(
							R.string.module_page_wallet_balance_show) + "元");
					rightText2.setText(getResources().getString(
							R.string.module_page_wallet_balance_show));
					rightText2.setText(getResources().getString(
							R.string.module_page_wallet_balance_show));
				} else {
					rightText.setText(getResources().getString(
							R.string.module_page_wallet_balance_hide));
					rightText2.setText(getResources().getString(
							R.string.module_page_wallet_balance_hide));
					rightText2.setText(getResources().getString(
							R.string.module_page_wallet_balance_hide));
				}
				// The flag is flipped only after the texts are set, so the next click takes the
				// other branch.
				balanceHidden = !balanceHidden;
			}
		});

	}

	/**
	 * Fills each wallet menu line from the login body, with safe defaults when there is none, and
	 * hands the lines to the host activity in three groups.
	 */
	private void setupMenu(View rootView) {
		InPacketloginBody myBean = AppGlobal.ServiceLocator.getAccountState()
				.getLoginBody();

		// Any account status other than "1" replaces the header title with the status description
		// and hides the phone number.
		if (myBean != null && !"1".equals(myBean.getAcctStatus())) {
			leftTitle.setText(myBean.getAcctStatusDesc());
			leftText.setVisibility(View.GONE);
		} else {
			leftTitle.setText(R.string.module_page_wallet_head_left_title);
			leftText.setVisibility(View.VISIBLE);
		}

		// These defaults are shown when there is no login body or no login ID, or when the field
		// behind a value fails to parse.
		String getMoneyLimit = "0.00";
		String payMoneyLimit = "0.00";
		int getMoneyLimitNum = 0;
		int payMoneyNum = 0;
		int tradeNum = 0;
		int cardNum = 0;
		int creditNum = 0;
		if (myBean != null
				&& AppGlobal.ServiceLocator.getAccountState().getLoginBody().getLoginID() != null) {
			try {
				myBean.getAccBalance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each field is parsed in its own try block, so one bad field resets only its own
			// value; for example, a limit apply description of "abc" leaves creditNum at 0 and the
			// credit line shows 0 followed by the count unit.
			try {
				creditNum = Integer.parseInt(myBean.getLimitApplyDesc());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				getMoneyLimit = MoneyUtil.cutPointAndEnd(myBean
						.getGetMoneyLimit());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				payMoneyLimit = MoneyUtil.cutPointAndEnd(myBean
						.getPayMoneyLimit());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				getMoneyLimitNum = Integer.parseInt(myBean
						.getThreeMouthEncNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				payMoneyNum = Integer.parseInt(myBean.getThreeMouthNotPayNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Integer.parseInt(myBean
						.getThreeMouthBillNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				tradeNum = Integer.parseInt(myBean.getThreeMouthAllBillNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				cardNum = Integer.parseInt(myBean.getBindingBankCardNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Each line gets a title and a right-hand value, and its clicks go to this fragment's
		// onClick, which dispatches on the view id.
		FormLineItemView getMoneyLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_getmoney);
		getMoneyLine.setMessageAndRight(
				getResources().getString(R.string.module_page_wallet_getmoney),
				getMoneyLimit + ValueUtil.getString(R.string.string_yuan));
		getMoneyLine.setOnClickListener(this);
		FormLineItemView payMoneyLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_paymoney);
		payMoneyLine.setMessageAndRight(
				getResources().getString(R.string.module_page_wallet_getmoney),
				payMoneyLimit + ValueUtil.getString(R.string.string_yuan));
		payMoneyLine.setOnClickListener(this);
		FormLineItemView enchashmentLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_enchashment);
		enchashmentLine.setMessageAndRight(
				getResources().getString(
						R.string.module_page_wallet_enchashment),
				getMoneyLimitNum + ValueUtil.getString(R.string.string_bi));
		enchashmentLine.setOnClickListener(this);
		FormLineItemView creditLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_credit);
		creditLine.setMessageAndRight(getResources().getString(R.string.module_page_wallet_credit),
				creditNum + ValueUtil.getString(R.string.string_bi));
		creditLine.setOnClickListener(this);
		FormLineItemView billLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_bill);
		billLine.setMessageAndRight(getResources().getString(R.string.module_page_wallet_bill),
				payMoneyNum + ValueUtil.getString(R.string.string_bi));
		billLine.setOnClickListener(this);
		FormLineItemView payHisteryLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_payhistery);
		payHisteryLine.setMessageAndRight(
				getResources().getString(R.string.module_page_wallet_payhistery),
				tradeNum + ValueUtil.getString(R.string.string_bi));
		payHisteryLine.setOnClickListener(this);
		FormLineItemView newPayLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_newpay);
		// The no-card payment line always shows fixed text and is always visible.
		newPayLine.setMessageAndRight("", "设置无卡");
		newPayLine.setOnClickListener(this);
		newPayLine.setVisibility(View.VISIBLE);
		if(!Contant.paySwitch){

		}
		FormLineItemView payCardLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_paycard);
		payCardLine.setMessageAndRight(getResources().getString(R.string.module_page_wallet_paycard),
				cardNum + ValueUtil.getString(R.string.string_zhang));
		payCardLine.setOnClickListener(this);
		FormLineItemView ddbLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_ddbinformation);
		// The title comes from the app config, and the right-hand value is always the zero amount
		// string.
		ddbLine.setmTitleText(appConfig.getInstance()
				.getFinancialProductName());
		ddbLine.setMessageAndRight(
				getResources().getString(
						R.string.module_page_wallet_ddbinformation),
				ValueUtil.getString(R.string.string_zero_yuan));
		ddbLine.setOnClickListener(this);
		FormLineItemView profitLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_profit);
		profitLine.setOnClickListener(this);
		FormLineItemView safetyLine = (FormLineItemView) rootView
				.findViewById(R.id.module_page_wallet_safety_center);
		// Certification text: status "0" or "3" gives the not-certified string; "1" with super
		// status "1" gives the certified string; any other case, including no login body, keeps
		// the in-progress string.
		String certstatus = getString(R.string.comment_attestation_stat_ing);
		if (myBean != null && ("0".equals(myBean.getCertStatus())
				|| "3".equals(myBean.getCertStatus()))) {
			certstatus = getString(R.string.comment_attestation_stat_false);
		} else if (myBean != null && "1".equals(myBean
				.getCertStatus())) {
			if ("1".equals(myBean
					.getSuperCertStatus())) {
				certstatus = getString(R.string.comment_attestation_stat_true);
			} else {
				certstatus = getString(R.string.comment_attestation_stat_ing);
			}
		}
		safetyLine.setMessageAndRight("", certstatus);
		// Clicks on the safety line go to AuditCheckClickListener and not to this fragment's
		// onClick.
		safetyLine.setOnClickListener(new AuditCheckClickListener(context));
		// The three lists are passed in order as separate groups; the first holds four lines, the
		// second two and the third one.
		List<FormLineItemView> item1 = new ArrayList<FormLineItemView>();
		item1.add(getMoneyLine);
		item1.add(payMoneyLine);
		item1.add(enchashmentLine);
		item1.add(creditLine);
		List<FormLineItemView> item2 = new ArrayList<FormLineItemView>();
		item2.add(payHisteryLine);
		item2.add(billLine);
		List<FormLineItemView> item3 = new ArrayList<FormLineItemView>();
		item3.add(safetyLine);
		((AppBaseActivity) context).megerFragmentMenuLine(item1);
		((AppBaseActivity) context).megerFragmentMenuLine(item2);
		((AppBaseActivity) context).megerFragmentMenuLine(item3);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every row requires a login body with a login ID; otherwise the login screen opens and no
		// row action runs.
		if (AppGlobal.ServiceLocator.getAccountState().getLoginBody() == null
				|| AppGlobal.ServiceLocator.getAccountState().getLoginBody().getLoginID() == null) {
			Intent intent = new Intent(context, UserLoginActivity.class);
			startActivity(intent);
			Contant.mainPageActivityDestory();
			return;
		}
		switch (v.getId()) {
		case R.id.module_page_wallet_getmoney:
			// Withdrawal requires certification status "1"; otherwise a dialog tells the user to
			// certify first.
			if ("1".equals(AppGlobal.ServiceLocator.getAccountState()
					.getLoginBody().getCertStatus())) {
				Intent intent4 = new Intent(context,
						StoreGetMoneyActivity.class);
				startActivity(intent4);
			} else {
				((AppBaseActivity) context)
						.showDialogTip(getResources().getString(
								R.string.quick_start_do_certification_first));
			}
			break;
		case R.id.module_page_wallet_bill:
			startActivity(new Intent(context, WalletBillActivity.class));
			break;
		case R.id.module_page_wallet_ddbinformation:
			// Only the one listed mobile channel opens the bundled HTML page in a WebViewActivity;
			// every other channel goes through NoFunctionClickListener.
			if (!Contant.MOBILE_CHANNEL.equals("OEM0001")) {
				new NoFunctionClickListener(context, true);
			} else {
				context.startActivity(new Intent(context, WebViewActivity.class)
						.putExtra(
								WebViewActivity.class.getSimpleName(),
								"file:///android_asset/application/OEM0001/DDB/index.html"));
			}
			break;
		case R.id.module_page_wallet_newpay:
			// The no-card payment screen opens only for certification status "1"; otherwise a
			// toast asks the user to finish real-name certification.
			if(!"1".equals(AppGlobal.ServiceLocator.getAccountState().getLoginBody().getCertStatus())){
				CommonUtils.showToast("请先去完成实名认证");
			}else{
				startActivity(new Intent(context, MyPayActivity.class));
			}
			break;
		case R.id.module_page_wallet_paycard:
			boolean status = false;
			// Scans the IconME function list for an entry whose fid matches IconNum1038; if one is
			// found, the second card activity opens, and otherwise the first.
			List<FunctionList> list = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getFid().equals(IconNum.IconNum1038.getId())){
					status = true;
				}
			}
			if(status){
				startActivity(new Intent(context, StoreBankCardNewActivitySecond.class));
			}else{
				startActivity(new Intent(context, StoreBankCardNewActivity.class));
			}
			break;
		case R.id.module_page_wallet_profit:
			startActivity(new Intent(context, ProfitActivity.class));
			break;
		case R.id.module_page_wallet_enchashment:
			// Withdrawal records go through a server request instead of opening a screen directly.
			requestWithdrawInit(getActivity());
			break;
		case R.id.module_page_wallet_credit:
			startActivity(new Intent(context, CreditApply_newActivity.class));
			break;
		case R.id.module_page_wallet_payhistery:
			startActivity(new Intent(context, WalletBillHisteryActivity.class));
			break;
		case R.id.module_page_wallet_paymoney:
			startActivity(new Intent(context, WalletPaymentActivity.class));
			break;
		case R.id.module_page_wallet_safety_center://实名认证
			// A certified account gets a success dialog; any other status starts certification
			// through the store certification checker.
			if("1".equals(AppGlobal.ServiceLocator.getAccountState().getLoginBody().getCertStatus())){
				((AppBaseActivity) context)
						.showDialogTip(getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
				getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
			}else{
				AppGlobal.ServiceLocator.getStoreCertChecker().startCertification(
						(AppBaseActivity) context);
			}
			break;
		default:
			break;
		}

	}

	// 提现初始化请求
	private void requestWithdrawInit(Activity activity) {
		// The request runs only when the host is an AppBaseActivity, because the progress display
		// and the HTTP call both come from that class.
		if (activity instanceof AppBaseActivity) {
			final AppBaseActivity mActivity = (AppBaseActivity) activity;
			mActivity.showProgress(ValueUtil
					.getString(R.string.string_requesting));
			// The request carries only the current login ID, and the function name of the same
			// object selects the operation in the post string.
			final OutPacketwithDrawInitEntity mOut = new OutPacketwithDrawInitEntity();
			mOut.setLoginID(AppGlobal.ServiceLocator.getAccountState().getLoginBody()
					.getLoginID());
			Requestsecurity security = new Requestsecurity();
			String postString = PostRequest.getPostString(
					mOut.getFunctionName(), security, mOut);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			// Sends the post string to the user module under request code 1; WithdrawInitListener
			// receives the response together with the host activity and the request object.
			mActivity.startDoHttp(1,
					Contant.MODULE_USER,
					postString,new WithdrawInitListener(this,mActivity,mOut));
		}
	}

	@Override
	public void initViews() {

		// The programmatic click runs the header toggle, so each resume flips the balance display.
		if (headLayout != null)
			headLayout.performClick();
		// Rebuilds every menu line so the counts and status follow the current login body.
		setupMenu(rootView);
	}

}
