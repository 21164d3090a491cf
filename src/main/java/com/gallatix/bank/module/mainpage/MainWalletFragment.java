/*
 * Main-page wallet tab: it shows a header with the user's mobile number and two balance fields,
 * plus a list of menu rows built from the login body held in ServiceLocator's account state. Each
 * row click opens another screen. onCreateView inflates the layout and sets up the header. Each
 * onResume calls initViews, which fires the header layout's click listener and then rebuilds the
 * rows, so they reflect the current login body. When the tab is shown, a popup on the host
 * activity's left button shows the unpaid-bill count; it is dismissed when the tab is hidden. Any
 * row click without a logged-in user sends the user to the login screen instead.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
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
import com.gallatix.bank.widget.popup.TipPopup;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

public class MainWalletFragment extends EnestBaseFragment implements OnClickListener {

	/**
	 * Kept so that initViews can pass the inflated layout to setupMenuItems on later resumes; it
	 * stays null until onCreateView has run.
	 */
	View rootView;
	private LinearLayout headRootLayout;
	private TextView headLeftTitle;
	TextSwitcher headLeftText;
	private TextView headRightTitle;
	TextSwitcher headRightText;
	private TextView headRightTitle2;
	TextSwitcher headRightText2;
	boolean hideBalance = false;
	/**
	 * Set by showBadge and dismissed by dismissBadge; it is null until a badge has been shown.
	 */
	TipPopup badgeView;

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
		// Rebuilding on every resume refreshes the menu counts after a return from another screen.
		initViews();
	}

	/**
	 * The null check covers the case where the tab is hidden before any badge was created.
	 */
	private void dismissBadge() {
		if (badgeView!=null) {
			badgeView.setEnabled(false);
			badgeView.dismiss();
		}
	}

    /**
     * Reads the unpaid-bill count from the login body, so a login body must exist. A null or
     * non-numeric value makes Integer.valueOf throw NumberFormatException, which is caught and
     * leaves the count at 0, so no badge appears.
     */
    private void showBadge() {
        String mobileBillNum = ServiceLocator.getAccountState().getLoginBody().getThreeMouthNotPayNum();
        int mobileBillNumInt = 0;
        try {
            mobileBillNumInt = Integer.valueOf(mobileBillNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mobileBillNumInt > 0) {
            // Caps the label at two digits: "150" becomes 99 and shows "99".
            if (mobileBillNumInt > 99) {
               mobileBillNumInt = 99;
            }
	        // The badge appears only when the app module is 1. The context must then be a
	        // MainPageActivity, because the popup is anchored to its left button. Exceptions from
	        // show() are swallowed, so a failure to show leaves the tab without a badge.
	        if (Contant.getAppModule()==1){
		        badgeView = new TipPopup(mobileBillNumInt+"", context,((MainPageActivity) context).getLeftButton());
			        try {
				        badgeView.show();
			        }catch (Exception e){

			        }
	        }
        }
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			dismissBadge();
		} else {
			showBadge();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initHeadViews must run here, after every header view is found, because it calls methods
		// on each of them.
		rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
		headRootLayout = (LinearLayout) rootView.findViewById(R.id.head_blue_root_layout);
		headLeftTitle = (TextView) rootView.findViewById(R.id.head_blue_left_title);
		headLeftText = ((TextSwitcher) rootView.findViewById(R.id.head_blue_left_text));
		headRightTitle = (TextView) rootView.findViewById(R.id.head_blue_right_title);
		headRightText = ((TextSwitcher) rootView.findViewById(R.id.head_blue_right_text));
		headRightTitle2 = (TextView) rootView.findViewById(R.id.head_blue_right_title2);
		headRightText2 = ((TextSwitcher) rootView.findViewById(R.id.head_blue_right_text2));
		initHeadViews();
		showBadge();
		return rootView;
	}

	/**
	 * Shared by both view factories and createBalanceTextView. initHeadViews sets it before
	 * setFactory, which builds the switcher children immediately.
	 */
	int textSize = 14;

	/**
	 * Type 0 gives white text; any other type gives the stoken_pressed color. Both are centered
	 * and use the current textSize.
	 */
	private TextView createBalanceTextView(int type) {
		TextView textView;
		if (type == 0) {
			textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setGravity(Gravity.CENTER);
		} else {
			textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(R.color.stoken_pressed));
			textView.setGravity(Gravity.CENTER);
		}
		return textView;
	}

	/**
	 * Builds the children of the mobile-number switcher: white, centered, at textSize.
	 */
	ViewFactory leftViewFactory = new ViewFactory() {
		@Override
		public View makeView() {
			TextView textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setGravity(Gravity.CENTER);
			return textView;
		}
	};
	ViewFactory rightViewFactory = new ViewFactory() {
		@Override
		public View makeView() {
			TextView textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setTextColor(getResources().getColor(R.color.stoken_pressed));
			textView.setGravity(Gravity.CENTER);
			return textView;
		}
	};

	/**
	 * Picks the header text size from the screen width. Widths below 500 px give 14, and any other
	 * width gives 15 (for example 720 or 1440). If reading the metrics throws, the size is 15.
	 */
	private void initHeadViews() {
		try {
			if (BankApp.getInstance().getDisplayMetrics().widthPixels < 500) {
				textSize = 14;
			} else if (BankApp.getInstance().getDisplayMetrics().widthPixels > 1280) {
				textSize = 15;
			} else {
				textSize = 15;
			}
		} catch (Exception e) {
			textSize = 15;
		}
		headLeftText.setFactory(leftViewFactory);
		headLeftTitle.setText(R.string.module_page_wallet_head_left_title);
		headLeftText.setText(ServiceLocator.getAccountState().getLoginBody().getMobile());
		headRightTitle.setText(R.string.module_page_wallet_balance_title);
		// Child 0 uses the stoken_pressed color and child 1 is white. TextSwitcher.setText writes
		// into the next child and shows it, so successive texts alternate between the two colors.
		// The first setText below lands on the white child.
		headRightText.addView(createBalanceTextView(1), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headRightText.addView(createBalanceTextView(0), 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headRightText.setText(getResources().getString(R.string.module_page_wallet_balance_hide));
		// The title gets a literal "(元):" suffix after the string resource.
		headRightTitle2.setText(getResources().getString(R.string.module_page_wallet_balance_title2) + "(元):");
		headRightText2.addView(createBalanceTextView(1), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headRightText2.addView(createBalanceTextView(0), 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headRightText2.setText(getResources().getString(R.string.module_page_wallet_balance_hide));
		// The same two Animation instances are shared by all three switchers.
		Animation anim = AnimationUtils.loadAnimation(BankApp.getInstance(), android.R.anim.fade_in);
		Animation anim_out = AnimationUtils.loadAnimation(BankApp.getInstance(), android.R.anim.fade_out);
		headLeftText.setInAnimation(anim);
		headLeftText.setOutAnimation(anim_out);
		headRightText.setInAnimation(anim);
		headRightText.setOutAnimation(anim_out);
		headRightText2.setInAnimation(anim);
		headRightText2.setOutAnimation(anim_out);
		// The listener receives this fragment. initViews triggers it through performClick on every
		// resume.
		headRootLayout.setOnClickListener(new BalanceVisibilityToggleListener(this));
	}

	/**
	 * Sets the header title from the account status. It then parses the login body's counters into
	 * the row texts, labels the safety-center row by certification status, and hands the rows to
	 * the host activity in two groups.
	 */
	private void setupMenuItems(View view) {
		InPacketloginBody inPacketloginBody = ServiceLocator.getAccountState().getLoginBody();

		// Account status "1", or no login body at all, shows the mobile number. Any other status
		// puts its description in the title and hides the number.
		if (inPacketloginBody != null && !"1".equals(inPacketloginBody.getAcctStatus())) {
			headLeftTitle.setText(inPacketloginBody.getAcctStatusDesc());
			headLeftText.setVisibility(View.GONE);
		} else {
			headLeftTitle.setText(R.string.module_page_wallet_head_left_title);
			headLeftText.setVisibility(View.VISIBLE);
		}

		// Every count starts at 0. With no login body, or when parseInt fails on a null or
		// non-numeric field (for example "abc"), the row shows 0 followed by the unit string.
		int numberOfAvailableWithdraw = 0;
		int pendingpayment = 0;
		int payBill = 0;
		int bindingBankCardNum = 0;

		if (inPacketloginBody != null) {

			try {
				inPacketloginBody.getAccBalance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// The credit row's count comes from parsing getLimitApplyDesc as an integer.
				numberOfAvailableWithdraw = Integer.parseInt(inPacketloginBody.getLimitApplyDesc());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				MoneyUtil.cutPointAndEnd(inPacketloginBody.getGetMoneyLimit());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				MoneyUtil.cutPointAndEnd(inPacketloginBody.getPayMoneyLimit());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The enchashment row shows this count.
				pendingpayment = Integer.parseInt(inPacketloginBody.getThreeMouthEncNum());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The bill row shows this count, which is the same field that showBadge reads.
				payBill = Integer.parseInt(inPacketloginBody.getThreeMouthNotPayNum());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Integer.parseInt(inPacketloginBody.getThreeMouthBillNum());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Integer.parseInt(inPacketloginBody.getThreeMouthAllBillNum());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The pay-card row shows this count with the string_zhang unit.
				bindingBankCardNum = Integer.parseInt(inPacketloginBody.getBindingBankCardNum());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (inPacketloginBody.getThreeMouthPayerCount() != null) {
					inPacketloginBody.getThreeMouthPayerCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (inPacketloginBody.getThreeMouthPayeeCount() != null) {
					inPacketloginBody.getThreeMouthPayeeCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Each row gets its label, a count with a unit suffix, and this fragment as its click
		// listener. Routing happens by view ID in onClick.
		FormLineItemView enchashment = (FormLineItemView) view.findViewById(R.id.module_page_wallet_enchashment);
		enchashment.setMessageAndRight(getResources().getString(R.string.module_page_wallet_enchashment), pendingpayment + ValueUtil.getString(R.string
				.string_bi));
		enchashment.setOnClickListener(this);

		FormLineItemView credit = (FormLineItemView) view.findViewById(R.id.module_page_wallet_credit);
		credit.setMessageAndRight(getResources().getString(R.string.module_page_wallet_credit), numberOfAvailableWithdraw + ValueUtil.getString(R.string
				.string_bi));
		credit.setOnClickListener(this);

		FormLineItemView bill = (FormLineItemView) view.findViewById(R.id.module_page_wallet_bill);
		bill.setMessageAndRight(getResources().getString(R.string.module_page_wallet_bill), payBill + ValueUtil.getString(R.string.string_bi));
		bill.setOnClickListener(this);

		FormLineItemView newPay = (FormLineItemView) view.findViewById(R.id.module_page_wallet_newpay);
		// Uses an empty message and a fixed right-hand text rather than string resources.
		newPay.setMessageAndRight("", "设置无卡");
		newPay.setOnClickListener(this);
		newPay.setVisibility(View.VISIBLE);

		if (!Contant.paySwitch) {
		}
		FormLineItemView payCard = (FormLineItemView) view.findViewById(R.id.module_page_wallet_paycard);
		payCard.setMessageAndRight(getResources().getString(R.string.module_page_wallet_paycard), bindingBankCardNum + ValueUtil.getString(R.string
				.string_zhang));
		payCard.setOnClickListener(this);

		// This row gets the click listener but is not put into either merge group below.
		FormLineItemView profit = (FormLineItemView) view.findViewById(R.id.module_page_wallet_profit);
		profit.setOnClickListener(this);

		FormLineItemView fl_auditCheck = (FormLineItemView) view.findViewById(R.id.module_page_wallet_safety_center);

		// Defaults to the in-progress text. Certification status "0" or "3" gives the
		// not-certified text. Status "1" together with super status "1" gives the certified text.
		// Any other combination, such as "1" with "0", keeps the in-progress text, as does a
		// missing login body.
		String string = getString(R.string.comment_attestation_stat_ing);

		if (inPacketloginBody != null && ("0".equals(inPacketloginBody.getCertStatus()) || "3".equals(inPacketloginBody.getCertStatus()))) {
			string = getString(R.string.comment_attestation_stat_false);
		} else if (inPacketloginBody != null && "1".equals(inPacketloginBody.getCertStatus()) && "1".equals(inPacketloginBody.getSuperCertStatus())) {
			string = getString(R.string.comment_attestation_stat_true);
		}
		fl_auditCheck.setMessageAndRight("", string);
		fl_auditCheck.setOnClickListener(new AuditCheckClickListener(context));

		// Two separate groups go to the host's megerFragmentMenuLine, in the order listed. The
		// cast requires the host to be an AppBaseActivity.
		List<FormLineItemView> mergeLines = new ArrayList<>();
		mergeLines.add(enchashment);
		mergeLines.add(bill);
		mergeLines.add(credit);
		mergeLines.add(newPay);
		List<FormLineItemView> mergeLines2 = new ArrayList<>();
		mergeLines2.add(fl_auditCheck);
		mergeLines2.add(payCard);

		((AppBaseActivity) context).megerFragmentMenuLine(mergeLines);
		((AppBaseActivity) context).megerFragmentMenuLine(mergeLines2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// A missing login body or login ID overrides every row. The app opens the login screen and
		// calls mainPageActivityDestory, whatever view was clicked.
		if (ServiceLocator.getAccountState().getLoginBody() == null || ServiceLocator.getAccountState().getLoginBody().getLoginID() == null) {

			startActivity(new Intent(context, UserLoginActivity.class));
			Contant.mainPageActivityDestory();
		} else {
			Intent intent;
			switch (view.getId()) {
				/* 分润 */
				case R.id.module_page_wallet_profit:
					startActivity(new Intent(context, ProfitActivity.class));
					break;
				/* 提现 */
				case R.id.module_page_wallet_enchashment:
					requestWithdrawInit(getActivity());
					break;
				/* 账单 */
				case R.id.module_page_wallet_bill:
					startActivity(new Intent(context, WalletBillActivity.class));

					break;

				case R.id.module_page_wallet_credit:
					startActivity(new Intent(context, CreditApply_newActivity.class));
					break;

				case R.id.module_page_wallet_newpay:
					// Opening this screen requires certification status "1"; otherwise the user
					// only sees a toast.
					if (!"1".equals(ServiceLocator.getAccountState().getLoginBody().getCertStatus())) {
						CommonUtils.showToast("请先去完成实名认证");
					} else {
						startActivity(new Intent(context, MyPayActivity.class));
					}

					break;
				/* 银行卡 */
				case R.id.module_page_wallet_paycard:

					// Searches the function list stored under the IconME type for fid IconNum1038.
					// If it is found, the second bank-card screen opens; otherwise the first one
					// does. The map must hold a list for this type, and each fid must be non-null
					// for the equals call.
					List<FunctionList> unIcon = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
					boolean unCardOpen = false;
					for (FunctionList functionList : unIcon) {
						if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
							unCardOpen = true;
						}
					}
					if (unCardOpen) {
						intent = new Intent(context, StoreBankCardNewActivitySecond.class);
					} else {
						intent = new Intent(context, StoreBankCardNewActivity.class);
					}
					startActivity(intent);
					break;

				case R.id.module_page_wallet_getmoney:
					// Like the newpay row, this screen requires certification status "1";
					// otherwise the host shows a dialog tip.
					if ("1".equals(ServiceLocator.getAccountState().getLoginBody().getCertStatus())) {/* 提现 */
						startActivity(new Intent(context, StoreGetMoneyActivity.class));

					} else {
						((AppBaseActivity) context).showDialogTip(getResources().getString(R.string.quick_start_do_certification_first));

					}
					break;
				case R.id.module_page_wallet_paymoney:
					startActivity(new Intent(context, WalletPaymentActivity.class));
					break;
				case R.id.module_page_wallet_payhistery:
					startActivity(new Intent(context, WalletBillHisteryActivity.class));
					break;
				/* ddb活动 */
				case R.id.module_page_wallet_ddbinformation:
					// Only the OEM0001 channel opens the bundled asset page in a WebViewActivity;
					// other channels construct a NoFunctionClickListener instead.
					if (Contant.MOBILE_CHANNEL.equals("OEM0001")) {
						context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(),
								"file:///android_asset/application/OEM0001/DDB/index.html"));
					} else {
						new NoFunctionClickListener(context, true);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 提现表单初始化
	 */
	private void requestWithdrawInit(Activity activity) {
		// Does nothing unless the activity is an AppBaseActivity; this also covers a null
		// activity.
		if (!(activity instanceof AppBaseActivity)) {
			return;
		}

		AppBaseActivity app = (AppBaseActivity) activity;

		// The progress indicator is shown before the request is built.
		app.showProgress(ValueUtil.getString(R.string.string_requesting));
		OutPacketwithDrawInitEntity outPacket = new OutPacketwithDrawInitEntity();
		// Only the login ID is set on the outgoing packet. PostRequest.getPostString serializes
		// the packet under its function name together with a new Requestsecurity.
		outPacket.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());

		Requestsecurity requestsecurity = new Requestsecurity();
		String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// Posts to the MODULE_USER endpoint with request code 1. WithdrawInitCallback receives
		// this fragment, the activity and the outgoing packet.
		app.startDoHttp(1, Contant.MODULE_USER, body, new WithdrawInitCallback(this, app, outPacket));
	}

	@Override
	public void initViews() {
		if (headRootLayout!=null) {
			headRootLayout.performClick();
		}
		setupMenuItems(rootView);
	}
}
