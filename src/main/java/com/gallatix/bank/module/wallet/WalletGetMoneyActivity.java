/*
 * Shows a wallet withdrawal screen. installViews stores the withdraw-init body from the launching
 * intent in the static initBody and picks a card. Each onResume redraws the balance, the card and
 * one tappable view per withdraw type, then selects the first type through onTypeViewTapped.
 * selectTypeView sets selectedWithDrawType and selectedExType and calls refreshFeeDisplay, which
 * builds the fee, earnings, net amount and limit texts from those two fields and the amount field.
 * The submit button runs checkAmount and opens the password keyboard; okClick passes the password
 * to submitWithDraw, which checks again, encrypts the PIN and posts the request.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.PasswordCallback;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwithdraw.OutPacketwithDrawEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.WithDrawTypeListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreBankCardActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.WithdrawTypeAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for the card row and the submit button, and as the
 * PasswordCallback that receives the entered password in okClick.
 */
public class WalletGetMoneyActivity extends AppBaseActivity implements View.OnClickListener, PasswordCallback {

	/**
	 * Child position in speedView of the type view last highlighted by selectTypeView.
	 */
	private int selectedIndex = 0;
	int scrollOffset = 0;
	/** Sub-type position last picked in the withdraw-type list. */
	int pendingIndex = 0;
	/**
	 * Static so the static lookups below can read it. installViews dereferences it right away, so
	 * the launching intent must carry this extra.
	 */
	static InPacketwithDrawInitBody initBody;
	EditText amountEdit;
	/**
	 * Card the withdrawal goes to: it starts as the default card and is replaced by the card
	 * picked in the card list activity.
	 */
	static BankCardListEntity selectedBankCard;
	/**
	 * checkAmount reads the remaining day limit from this top-level type.
	 */
	WithDrawTypeListEntity selectedWithDrawType;
	/**
	 * checkAmount reads the minimum amount from this sub-type, and submitWithDraw sends its type
	 * code.
	 */
	ExWithdrawTypeListEntity selectedExType;
	/**
	 * Row holding one TextView per withdraw type; each child's tag is its WithDrawTypeListEntity.
	 */
	LinearLayout speedView;
	String pendingText = "";
	ScrollView scrollView;
	private TextView headTitleView;
	private TextView headValueView;
	private TextView bankNameView;
	private ViewGroup toBankListView;
	private ImageView bankIconView;
	private TextView cardNoView;
	private Button getMoneyButton;
	private TextView feeView;
	private TextView tipView;
	private TextView feeProfitView;
	private TextView arrivalDateView;//预计到账时间
	private TextView actAmountView;
	private TextView dayLimitTipView;
	/**
	 * Request code for the card picker; onActivityResult matches the same value written as the
	 * literal 7699, so both must change together.
	 */
	final int requestCode = 7699;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setItemVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_wallet_get_money_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_get_money_view);
		speedView = (LinearLayout) findViewById(R.id.ll_wallet_get_money_speed_view);
		headTitleView = (TextView) findViewById(R.id.wallet_getmoney_head_title);
		headValueView = (TextView) findViewById(R.id.wallet_getmoney_head_value);
		tipView = (TextView) findViewById(R.id.wallet_getmoney_tip1_text);
		bankIconView = (ImageView) findViewById(R.id.iv_wallet_get_money_bank_icon);
		bankNameView = (TextView) findViewById(R.id.store_wallet_item_text1);
		cardNoView = (TextView) findViewById(R.id.store_wallet_item_text2);
		dayLimitTipView = (TextView) findViewById(R.id.day_limit_fee_tip);
		amountEdit = (EditText) findViewById(R.id.money);
		scrollView = (ScrollView) findViewById(R.id.root);
		findViewById(R.id.content).setBackgroundColor(Color.parseColor("#11EEEEEE"));

		amountEdit.setOnClickListener(new WalletGetMoneyAmountClickListener(this));

		toBankListView = (ViewGroup) findViewById(R.id.to_bank_list);
		getMoneyButton = (Button) findViewById(R.id.btn_wallet_togetmoney);
		feeView = (TextView) findViewById(R.id.procedure_fee);
		feeView.setText(getResources().getString(R.string.module_wallet_get_money_poundage_default));
		feeProfitView = (TextView) findViewById(R.id.tv_fee_profit_value);
		arrivalDateView = (TextView) findViewById(R.id.tv_arrival_date_value);
		actAmountView = (TextView) findViewById(R.id.tv_act_amount_value);
		// The extra's key is the simple class name of InPacketwithDrawInitBody, so the sender must
		// put the body under that same key.
		initBody = (InPacketwithDrawInitBody) getIntent()
				.getSerializableExtra(InPacketwithDrawInitBody.class.getSimpleName());
		// Takes the card flagged as default, else the first card. It is null for an empty list,
		// and refreshSelectedCard then shows a card-error toast.
		selectedBankCard = findDefaultCard(initBody.getBankCardList());
	}


	/**
	 * Returns the card list of the stored init body, or null before installViews has stored one.
	 */
	public static List<BankCardListEntity> getBankCardList() {
		if (initBody != null) {
			return initBody.getBankCardList();
		}
		return null;
	}

	/**
	 * Scans the withdraw types in list order and returns the first whose code equals "50101"
	 * exactly, or null when there is none or no init body.
	 */
	public static WithDrawTypeListEntity findQuickWithDrawType() {
		if (initBody != null && initBody.getWithDrawTypeList() != null) {
			for (int x = 0; x < initBody.getWithDrawTypeList().size(); x++) {
				if ("50101".equals(initBody.getWithDrawTypeList().get(x).getWithDrawType())) {
					return initBody.getWithDrawTypeList().get(x);

				}
			}
		}
		return null;
	}

	/**
	 * Same scan for the code "50201"; the "502" branch of refreshFeeDisplay reads its limits from
	 * this type.
	 */
	public static WithDrawTypeListEntity findStandardWithDrawType() {
		if (initBody != null && initBody.getWithDrawTypeList() != null) {
			for (int x = 0; x < initBody.getWithDrawTypeList().size(); x++) {
				if ("50201".equals(initBody.getWithDrawTypeList().get(x).getWithDrawType())) {
					return initBody.getWithDrawTypeList().get(x);

				}
			}
		}
		return null;
	}

	/**
	 * Overwritten by getExWithdrawTypeList2 each time it finds a match.
	 */
	private static List<ExWithdrawTypeListEntity> exWithdrawTypes;

	/**
	 * Returns the sub-type list of the first withdraw type whose code starts with "501" and also
	 * caches it in exWithdrawTypes. Types with a null code are skipped. A null result tells
	 * initPopupWindow to build no popup.
	 */
	public static List<ExWithdrawTypeListEntity> getExWithdrawTypeList2() {
		if (initBody != null && initBody.getWithDrawTypeList() != null) {
			for (int x = 0; x < initBody.getWithDrawTypeList().size(); x++) {
				if(initBody.getWithDrawTypeList().get(x).getWithDrawType()!=null && "501".equals(initBody.getWithDrawTypeList().get(x).getWithDrawType().substring(0,3))) {
					exWithdrawTypes = initBody.getWithDrawTypeList().get(x).getExWithdrawTypeList();
					return initBody.getWithDrawTypeList().get(x).getExWithdrawTypeList();
				}
			}
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including after the card picker closes.
		refreshBalanceView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 7699:
			if (data != null) {
				// The picker returns the card's index in initBody's card list. A missing extra
				// (-1) or an index past the end shows the card-info error and keeps the selection:
				// with 3 cards, index 2 is accepted and 3 is rejected.
				int index = -1;
				if ((index = data.getIntExtra("get selected card key", -1)) != -1
						&& index < initBody.getBankCardList().size()) {
					selectedBankCard = initBody.getBankCardList().get(index);
					refreshSelectedCard();
				} else {
					CommonUtils.showToast(getResources().getString(R.string.module_wallet_get_money_err_carinfo));
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取银行的logo和名字
	 */
	private void refreshSelectedCard() {
		// With no card, only the error toast is shown and the old card texts stay.
		if (selectedBankCard != null) {
			BankCodeEnum bangInfo = BankCodeEnum.getBankInfoByCode(selectedBankCard.getOrgNo());
			cardNoView.setText(selectedBankCard.getCardNo());
			// The card sequence stored as the tag is what submitWithDraw sends and folds into the
			// PIN block, so it follows the selected card even when its bank is not known.
			cardNoView.setTag(selectedBankCard.getCardSeq());
			// An org number unknown to BankCodeEnum keeps the old icon and name, but the card
			// number and tag above are still updated.
			if (bangInfo != null) {
				bankIconView.setBackgroundResource(bangInfo.getImgId());
				bankNameView.setText(bangInfo.getBankName());
			} else {
				CommonUtils.showToast(getResources().getString(R.string.module_wallet_get_money_err_bankinfo));
			}
		} else {
			CommonUtils.showToast(getResources().getString(R.string.module_wallet_get_money_err_carinfo));
		}
	}

	private void refreshBalanceView() {
		headTitleView
				.setText(getResources().getString(R.string.module_page_wallet_balance_title2) + "(" + "\u5143" + ")");
		if (initBody != null) {
			// Only the display is formatted; checkAmount still reads the raw balance string from
			// initBody.
			headValueView.setText(MoneyUtil.showMoneyWithPoint(initBody.getAcctBalance()));
			refreshSelectedCard();
			List<WithDrawTypeListEntity> types = initBody.getWithDrawTypeList();
			if (types != null && types.size() > 0) {
				// Rebuilt on each refresh. It only gains entries when views are actually added
				// below.
				typeViews = new ArrayList<TextView>();
				// Sorts the shared list in place, so the view order and each index handed to a
				// listener follow ShowIndexComparator's order.
				Collections.sort(types, new ShowIndexComparator(this));
				for (WithDrawTypeListEntity type : types) {
					// Checked before each add. With 2 types and an empty row, the child count is 0
					// and then 1, both unequal to 2, so both views are added. On a later resume
					// the row already holds 2 children, so nothing is added.
					if (speedView.getChildCount() != types.size()) {
						addTypeView(type.getTypeTitle(), type);
					}
				}
				// Auto-selects the first type only when views were added in this pass, because
				// typeViews is empty otherwise.
				if (typeViews != null && typeViews.size() > 0) {
					TextView onloadTv = typeViews.get(0);
					onTypeViewTapped(onloadTv);
				}
			}
		}
	}

	private BankCardListEntity findDefaultCard(List<BankCardListEntity> bankCardList) {
		if (bankCardList != null && bankCardList.size() > 0) {
			BankCardListEntity defaultEntity = null;
			for (BankCardListEntity entity : bankCardList) {
				// The first card whose flag is exactly "1" wins; later flagged cards are ignored.
				if (entity.getDefaultFlg().equals("1")) {
					defaultEntity = entity;
					break;
				}
			}
			if (defaultEntity == null) {
				defaultEntity = bankCardList.get(0);
			}
			return defaultEntity;
		}
		return null;
	}

	@Override
	protected void registerEvents() {
		toBankListView.setOnClickListener(this);
		getMoneyButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(new WalletGetMoneyTextWatcher(this));

	}
	/**
	 * Views created by addTypeView in the current refresh, in sorted type order.
	 */
	private List<TextView> typeViews;


	private void addTypeView(String tag, WithDrawTypeListEntity type) {
		// Zero width with weight 1 gives every type view an equal share of the row, with 20px
		// margins on each side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.f);
		params.setMargins(20, 0, 20, 0);
		TextView v = new TextView(mContext);
		v.setTextSize(20);
		v.setHeight(80);
		v.setGravity(Gravity.CENTER);
		v.setText(tag);
		v.setTag(type);
		v.setLayoutParams(params);
		v.setTextColor(mContext.getResources().getColor(R.color.white));
		typeViews.add(v);
		speedView.addView(v);
		// Position handed to the listeners below, in the same order as the sorted type list.
		int index = typeViews.indexOf(v);
		// A code starting with "501" gets a direct-select listener when it has exactly one
		// sub-type and a popup chooser when it has more. Every other code gets
		// WithdrawTypeClickListener. A null type or null code leaves the view without a listener.
		if (type != null && type.getWithDrawType()!=null) {
			if("501".equals(type.getWithDrawType().substring(0,3))){
				if(type.getExWithdrawTypeList().size() == 1){
					v.setOnClickListener(new WalletGetMoneyTextClickListener(this));
				}else{
					v.setOnClickListener(new PopupChooseClickListener(this,index));
				}
			}else{
				v.setOnClickListener(new WithdrawTypeClickListener(this, index));
			}
		}
	}

	/**
	 * Refuses to select a type whose remaining day limit is null and instead toasts its first
	 * sub-type's title with an unavailable suffix. Any other type goes to selectTypeView.
	 */
	final void onTypeViewTapped(TextView v) {
		WithDrawTypeListEntity type = (WithDrawTypeListEntity) v.getTag();

        if(type.getSurplusDayLimit() == null){
            CommonUtils.showToast(type.getExWithdrawTypeList().get(0).getTypeTitle() + "暂不可用");
        }else {
            selectTypeView(v);
        }
	}

	/**
	 * Picks a branch by the selected sub-type's code: a code starting with "502" uses the standard
	 * "50201" type's limits, and any other code uses the quick "50101" type's limits. Both
	 * branches derive the fee and earnings the same way except for rounding, then clamp the fee
	 * and show the net gain and the final amount.
	 */
	final void refreshFeeDisplay() {
	    String tipStr;
		if (selectedExType != null && "502".equals(selectedExType.getWithDrawType().substring(0,3))) {
			try {
                // A non-empty arrival text from the server wins; null or empty falls back to a
                // fixed same-day text.
                if(selectedExType.getByTime() != null && !"".equals(selectedExType.getByTime())){
                    arrivalDateView.setText(selectedExType.getByTime());
                }else {
                    arrivalDateView.setText("当天到账");
                }
                tipView.setText(selectedExType.getTypeTips());
				BigDecimal feeRatio = new BigDecimal(selectedExType.getFeeRatioVal());
				BigDecimal earningsRatio = new BigDecimal(selectedExType.getEnrningsRatioVal());
				BigDecimal amount = new BigDecimal(0);
				Double fee;
                Double earningsAmount;
				// With an empty amount field none of the calculation runs, so the gain and final
				// amount views keep their previous texts.
				if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
					amount = new BigDecimal(amountEdit.getText().toString());
					fee = 0.0 ;
					// Calculate type "2" hands the amount and ratio to MoneyUtil.toGetAftTaxMoney.
					// Any other value treats the ratio as a flat figure divided by 100 and
					// truncated to 2 places, so "150" gives 1.50 and "1.5" gives 0.01.
					if(selectedExType.getCalculateType().equals("2")){
                        BigDecimal noTax = MoneyUtil.toGetAftTaxMoney(amount, feeRatio);
                        fee = Double.parseDouble(noTax.toString());
                    }else {
					    fee = feeRatio.divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    }

                    earningsAmount = 0.0;
					// Earnings follow the same rule, using their own calculate type and ratio.
					if(selectedExType.getEnmingsCalculateType().equals("2")){
                        BigDecimal noTax = MoneyUtil.toGetAftTaxMoney(amount, earningsRatio);
                        earningsAmount = Double.parseDouble(noTax.toString());
                    }else {
                        earningsAmount = earningsRatio.divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    }
					// The bounds are parsed from MoneyUtil's formatted text; text that Double
					// cannot parse throws and lands in the catch below.
					Double minFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(selectedExType.getMinFee()));
					Double maxFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(selectedExType.getMaxFee()));
					// Clamp: with a minimum of 2.00 and a maximum of 50.00, a fee of 0.50 becomes
					// 2.00 and a fee of 80.00 becomes 50.00.
					if (fee < minFee) {
						fee = minFee;
					} else if (fee > maxFee) {
						fee = maxFee;
					}
					// A negative net (earnings below the fee) is shown in red with its own minus
					// sign; otherwise a plus sign and green are used.
					if ((earningsAmount - fee) < 0){
						feeProfitView.setText(new BigDecimal(earningsAmount.toString()).subtract(new BigDecimal(fee)).doubleValue()+ "元");
                        feeProfitView.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        Double earnings = earningsAmount - fee;
                        feeProfitView.setText("+" + earnings + "元");
                        feeProfitView.setTextColor(getResources().getColor(android.R.color.holo_green_light));
                    }
					// The final amount is amount plus earnings minus fee, rounded half-up to 2
					// places: 100 with earnings 0 and a fee of 2 shows 98.00.
					BigDecimal actRealAmount = amount.add(new BigDecimal(earningsAmount))
							.subtract(new BigDecimal(fee));
					actAmountView.setText(actRealAmount.setScale(2, RoundingMode.HALF_UP) + "元");
				}
			} catch (Exception e) {
				// Any parse or lookup error inside the try resets only the fee view to its default
				// text; the limit texts below still run.
				e.printStackTrace();
				feeView.setText(getResources().getString(R.string.module_wallet_get_money_poundage_default));
			}
            // The day-limit tip joins the sub-type title with the standard type's total and
            // remaining day limits, and the amount hint uses the standard type's minimum.
            tipStr = ValueUtil.getString(R.string.string_wallet_get_money_tip01)+"\""+selectedExType.getTypeTitle()+"\""
                +ValueUtil.getString(R.string.string_wallet_get_money_tip02)+MoneyUtil.showMoneyWithPoint(findStandardWithDrawType().getWithDayLimit())
                +ValueUtil.getString(R.string.string_wallet_get_money_tip03)+MoneyUtil.showMoneyWithPoint(findStandardWithDrawType().getSurplusDayLimit())
                +ValueUtil.getString(R.string.string_wallet_get_money_tip04);
            dayLimitTipView.setText(tipStr);
            tipStr = MoneyUtil.showMoneyWithPoint(findStandardWithDrawType().getMinCashMoney())+ValueUtil.getString(R.string.string_wallet_get_money_tip05);
            amountEdit.setHint(tipStr);
		} else {
			try {
				// Each child tagged with the "50101" type is relabeled with the chosen sub-type's
				// title, so the row shows which sub-type was picked.
				for(int i=0;i<speedView.getChildCount();i++){
					WithDrawTypeListEntity type = (WithDrawTypeListEntity) speedView.getChildAt(i).getTag();
					if("50101".equals(type.getWithDrawType())){
						TextView textView = (TextView) speedView.getChildAt(i);
						textView.setText(selectedExType.getTypeTitle());
					}
				}
				// A non-empty arrival text from the server wins; otherwise a fixed
				// next-working-day text is shown.
				if(selectedExType.getByTime() != null && !"".equals(selectedExType.getByTime())){
					arrivalDateView.setText(selectedExType.getByTime());
				}else {
					arrivalDateView.setText("下个工作日到账");
				}
				// In this branch the tip comes from the top-level type, while the "502" branch
				// uses the sub-type's tip.
				tipView.setText(selectedWithDrawType.getTypeTips());
				BigDecimal feeRatio = new BigDecimal(selectedExType.getFeeRatioVal());
				BigDecimal earningsRatio = new BigDecimal(selectedExType.getEnrningsRatioVal());
				BigDecimal amount = new BigDecimal(0);
				Double fee;
				Double earningsAmount;
				if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
					amount = new BigDecimal(amountEdit.getText().toString());
					fee = 0.0 ;
					if(selectedExType.getCalculateType().equals("2")){
						BigDecimal noTax = MoneyUtil.toGetAftTaxMoney(amount, feeRatio);
						fee = Double.parseDouble(noTax.toString());
					}else {
						// Here the flat ratio is divided to 10 places with half-up rounding, so
						// "1.5" keeps 0.015 instead of dropping to 0.01.
						fee = feeRatio.divide(new BigDecimal("100"),10, BigDecimal.ROUND_HALF_UP).doubleValue();
					}

					earningsAmount = 0.0;
					if(selectedExType.getEnmingsCalculateType().equals("2")){
						BigDecimal noTax = MoneyUtil.toGetAftTaxMoney(amount, earningsRatio);
						earningsAmount = Double.parseDouble(noTax.toString());
					}else {
						earningsAmount = earningsRatio.divide(new BigDecimal("100"),10, BigDecimal.ROUND_HALF_UP).doubleValue();
					}
					Double minFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(selectedExType.getMinFee()));
					Double maxFee = Double.parseDouble(MoneyUtil.showMoneyWithPoint(selectedExType.getMaxFee()));
					if (fee < minFee) {
						fee = minFee;
					} else if (fee > maxFee) {
						fee = maxFee;
					}
					if ((earningsAmount - fee) < 0){
						feeProfitView.setText(earningsAmount-fee+ "元");
						feeProfitView.setTextColor(getResources().getColor(R.color.red));
					}else {
						Double earnings = earningsAmount - fee;
						feeProfitView.setText("+" + earnings + "元");
						feeProfitView.setTextColor(getResources().getColor(android.R.color.holo_green_light));
					}
					BigDecimal actRealAmount = amount.add(new BigDecimal(earningsAmount))
							.subtract(new BigDecimal(fee));
					actAmountView.setText(actRealAmount.setScale(2, RoundingMode.HALF_UP) + "元");
				}
			} catch (Exception e) {
				e.printStackTrace();
				feeView.setText(getResources().getString(R.string.module_wallet_get_money_poundage_default));
			}
			// The limits here come from the "50101" type, while the minimum in the hint comes from
			// the selected sub-type itself.
			tipStr = ValueUtil.getString(R.string.string_wallet_get_money_tip01)+"\""+selectedExType.getTypeTitle()+"\""
				+ValueUtil.getString(R.string.string_wallet_get_money_tip02)+ MoneyUtil.showMoneyWithPoint(findQuickWithDrawType().getWithDayLimit())
				+ValueUtil.getString(R.string.string_wallet_get_money_tip03)+MoneyUtil.showMoneyWithPoint(findQuickWithDrawType().getSurplusDayLimit())
				+ValueUtil.getString(R.string.string_wallet_get_money_tip04);
			dayLimitTipView.setText(tipStr);
			tipStr = MoneyUtil.showMoneyWithPoint(selectedExType.getMinCashMoney())+ValueUtil.getString(R.string.string_wallet_get_money_tip05);
			amountEdit.setHint(tipStr);

		}

	}

	/**
	 * Walks every child of the row: the tapped view is highlighted and becomes the selection, and
	 * every other child is greyed. A view whose text equals the fixed quick-cash label always gets
	 * the first blue background. Otherwise a type with several sub-types gets the second
	 * background. In both cases the first sub-type becomes selectedExType and the fee display is
	 * refreshed.
	 */
	public void selectTypeView(TextView v) {
		for (int i = 0; i < speedView.getChildCount(); i++) {
			if (speedView.getChildAt(i) == v) {
				selectedIndex = i;
				if("快速取现".equals(v.getText().toString())){
					speedView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
					try {
						WithDrawTypeListEntity type = (WithDrawTypeListEntity) v.getTag();
						if (type != null) {
							selectedWithDrawType = type;
							selectedExType = type.getExWithdrawTypeList().get(0);
							refreshFeeDisplay();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					try {
						WithDrawTypeListEntity type = (WithDrawTypeListEntity) v.getTag();
						if (type != null) {
							selectedWithDrawType = type;
							selectedExType = type.getExWithdrawTypeList().get(0);
							if(type.getExWithdrawTypeList() != null){
								if(type.getExWithdrawTypeList().size() == 1){
									speedView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
								}else{
									speedView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_blue_gallatix2);
								}
							}
							refreshFeeDisplay();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				speedView.getChildAt(i).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
			}
		}
	}

	/**
	 * Chooser for the "501" sub-types; it stays null when no such type exists.
	 */
	PopupWindow popupWindow;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Built once the window is attached, after installViews has filled initBody and the result
		// views.
		initPopupWindow();
	}

	private void initPopupWindow() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.module_wallet_get_money_view_popupwindow, null);
		ListView lv = (ListView) popupView.findViewById(R.id.lv_get_money_pop);
		if(getExWithdrawTypeList2() == null){
			// Without a "501" type there is no popup, and the result views get zero texts and a
			// next-working-day arrival text.
			feeProfitView.setText("0.00");
			arrivalDateView.setText("下一个工作日到账");
			actAmountView.setText("0.00");
		}else{
			// getExWithdrawTypeList2 returns the same list from initBody on both calls.
			WithdrawTypeAdapter adapter = new WithdrawTypeAdapter(mContext,getExWithdrawTypeList2());
			lv.setAdapter(adapter);
			// Allows one checked row at a time.
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv.setOnItemClickListener(new WithdrawTypeItemClickListener(this,adapter));
			Button closeDialog = (Button) popupView.findViewById(R.id.btn_wallet_togetmoney_cancel);
			closeDialog.setOnClickListener(new CloseDialogClickListener(this));
			popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			// A background drawable together with outside-touchable lets a touch outside the popup
			// dismiss it, and focusable lets the popup take key events such as back.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
		}

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Opens the card list in withdrawal mode; the picked card comes back to onActivityResult
		// under requestCode.
		case R.id.to_bank_list:
			startActivityForResult(new Intent(mContext, StoreBankCardActivity.class).putExtra(
					"show bank card type key", "get money"), requestCode);
			break;
		case R.id.bt_wallet_get_money_all:
			// Fills the amount field with the formatted full balance.
			amountEdit.setText(MoneyUtil.showMoneyWithPoint(initBody.getAcctBalance()));
			break;
		case R.id.btn_wallet_togetmoney:
			// An empty amount only shows a toast. A filled amount must pass checkAmount before the
			// password keyboard opens, and the keyboard answers through okClick.
			if (StringUtil.isEmpty(amountEdit.getEditableText().toString())) {
				showToast(getResources().getString(R.string.alert_getmoney_money_empty));
			} else {
				if (checkAmount()) {
					showPassKeyBorad(this);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The amount parameter receives the password passed in from okClick. The method checks the
	 * amount again and only then shows progress, builds the request and posts it.
	 */
	private void submitWithDraw(String amount) {
		if (checkAmount()) {
			showProgress(null);
		String moneyString = MoneyUtil.toRequest(amountEdit.getText().toString()).toString();
		// The PIN is encrypted against the login ID, the amount in MoneyUtil.toRequest form and
		// the card sequence from cardNoView's tag, joined in that order, with the password text as
		// the second argument.
		CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(
				ServiceLocator.getAccountState().getLoginUser().getLoginID() + moneyString + (String) cardNoView.getTag(),
				amount);
		OutPacketwithDrawEntity bankCardEntity = new OutPacketwithDrawEntity();
		bankCardEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
		// The request carries the raw field text, while the PIN input above uses the toRequest
		// form of the same amount.
		bankCardEntity.setWithDrawAmount(amountEdit.getText().toString());
		// Sends the sub-type's code, not the top-level type's code.
		bankCardEntity.setWithDrawType(selectedExType.getWithDrawType());
		bankCardEntity.setPayPwd(cryptoResult.getPin());
		bankCardEntity.setCardSeq((String) cardNoView.getTag());
		// Location fields are filled only when the app has a current address; coordinates are sent
		// as longitude:latitude.
		if (BankApp.getInstance().getCurrentAddress() != null) {
			bankCardEntity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":"
					+ BankApp.getInstance().getCurrentAddress().getLatitude());
			bankCardEntity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
			bankCardEntity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
			bankCardEntity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
			bankCardEntity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
			bankCardEntity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());

		}
		// The security wrapper and the encrypted PIN come from the same encryption result.
		Requestsecurity postsecurity = new Requestsecurity(cryptoResult);
		String postString = PostRequest.getPostString(bankCardEntity.getFunctionName(), postsecurity,
				bankCardEntity);
			// Request number 1 goes to the user module; WithdrawResponseListener receives the
			// entity that was sent.
			startDoHttp(1, Contant.MODULE_USER, postString, new WithdrawResponseListener(this,bankCardEntity));
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: the sub-type minimum, then the
	 * top-level type's remaining day limit, then the balance. With a minimum of 100, a remaining
	 * limit of 500 and a balance of 300, an amount of 400 fails the balance check and shows the
	 * balance tip.
	 */
	private boolean checkAmount() {
	    String tipStr;
		// The amount is compared in MoneyUtil.toRequest form against the raw strings from initBody
		// and the selected types.
		String amountStr = MoneyUtil.toRequest(amountEdit.getText().toString()).toString();
		String acctBalanceStr = initBody.getAcctBalance();
		String remainWithdrawStr = selectedWithDrawType.getSurplusDayLimit();
		String mimAmountStr = selectedExType.getMinCashMoney();
		try {
			Double amount = Double.valueOf(amountStr);
			Double acctBalance = Double.valueOf(acctBalanceStr);
			Double remainWithdraw = Double.valueOf(remainWithdrawStr);
			Double mimAmount = Double.valueOf(mimAmountStr);
			if (amount < mimAmount) {
                tipStr = ValueUtil.getString(R.string.string_wallet_get_money_tip06)+ MoneyUtil.showMoneyWithPoint(mimAmountStr)+ValueUtil.getString(R.string.string_wallet_get_money_tip07);
				showDialogTip(tipStr);
				return false;

			} else if (amount > remainWithdraw) {
                tipStr = ValueUtil.getString(R.string.string_wallet_get_money_tip08)+ MoneyUtil.showMoneyWithPoint(remainWithdrawStr)+ValueUtil.getString(R.string.string_wallet_get_money_tip09);
                showDialogTip(tipStr);
				return false;
			} else if (amount > acctBalance) {
                tipStr = ValueUtil.getString(R.string.string_wallet_get_money_tip10)+ MoneyUtil.showMoneyWithPoint(acctBalanceStr)+ValueUtil.getString(R.string.string_wallet_get_money_tip11);
				showDialogTip(tipStr);
				return false;
			}
		} catch (Exception e) {

		}
		return true;
	}

	@Override
	public void okClick(String pwd) {
		// An empty password shows a toast and submits nothing.
		if (!StringUtil.isEmpty(pwd)) {
			submitWithDraw(pwd);
		} else {
			showToast(getResources().getString(R.string.module_wallet_get_money_amount_empty));
		}
	}

}
