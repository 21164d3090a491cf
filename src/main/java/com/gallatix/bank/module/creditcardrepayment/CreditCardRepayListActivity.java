/*
 * Lists the user's credit cards for repayment. On every resume it posts a card-list request
 * carrying the logged-in user's login ID. BankCardListListener and BankCardListErrorListener
 * handle the reply and refill adapterCards, the list that BankCardAdapter3 displays. Tapping a row
 * opens CreditCardRepayActivity, and the title button opens the history screen. A click on the
 * left_text view closes the popup and sends a delete request, whose result DeleteBankCardListener
 * applies.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.BankCardAdapter3;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;

public class CreditCardRepayListActivity extends AppBaseActivity implements
		View.OnClickListener {

	private ListView cardListView;
	/**
	 * Static, so the last accepted card-list body outlives this screen; BankCardListListener
	 * assigns it.
	 */
	public static InPacketuserBankCardListBody cachedCardListBody = null;
	BankCardAdapter3 cardAdapter;
	/**
	 * Style handed to the adapter in installViews; onStop resets it to 0, so the next instance
	 * starts with style 0.
	 */
	private static int adapterStyle = 0;
	/**
	 * Rows shown by cardAdapter; listeners change this same list in place and then call
	 * notifyDataSetChanged.
	 */
	ArrayList<BankCardinfo> adapterCards = new ArrayList<BankCardinfo>();
	ArrayList<BankCardinfo> bankCards;
	PopupWindow popupWindow;
	private ViewGroup addCardContainer;
	/**
	 * Index into bankCards of the card that a delete request acts on, and that
	 * DeleteBankCardListener removes on success.
	 */
	int selectedIndex;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setImages(0, 0, 0);
		mTitleBar.setTitleText("信用卡还款");
		mTitleBar.setTextButton("记录", new OpenHistoryClickListener(this));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_credit_card_repay_listacitvity);
		cardListView = (ListView) findViewById(R.id.lv_module_store_bank_card);
		cardAdapter = new BankCardAdapter3(CreditCardRepayListActivity.this,
				adapterCards, adapterStyle);
		cardListView.setAdapter(cardAdapter);
		addCardContainer = (ViewGroup) findViewById(R.id.rl_module_add_bank_card_toadd);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the list whenever the screen comes back to the
		// foreground.
		loadBankCardList();
	}

	@Override
	protected void onStop() {
		super.onStop();
		adapterStyle = 0;
	}

	@Override
	protected void registerEvents() {
		// 点击跳转页面
		cardListView.setEnabled(true);
		cardListView.setClickable(true);
		cardListView.setFocusable(true);
		cardListView.setOnItemClickListener(new RepayCardItemClickListener(this));
	}

	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			dismissPopup();
			confirmDelete();
			break;
		default:
			break;
		}

	}

	private void confirmDelete() {
		deleteSelectedCard();
	}

	private void deleteSelectedCard() {
		showProgress(null);
		OutPacketdelBankCardEntity reqEntity = new OutPacketdelBankCardEntity();
		reqEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		// The card sequence number, not the card number, identifies the card to delete.
		reqEntity.setCardSeq(bankCards.get(selectedIndex).getCardSeq());

		Requestsecurity requestsecurity = new Requestsecurity();
		String reqString = PostRequest.getPostString(
				reqEntity.getFunctionName(), requestsecurity, reqEntity);

		// DeleteBankCardListener gets the request entity so it can decode the reply under the same
		// function name.
		startDoHttp(1, Contant.MODULE_USER, reqString,
				new DeleteBankCardListener(this, reqEntity));
	}

    private void loadBankCardList() {
        showProgress(this.getResources().getString(R.string.requesting));
        OutPacketuserBankCardListEntity reqEntity = new OutPacketuserBankCardListEntity();
        reqEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        reqEntity.setScene("10");
        Requestsecurity requestsecurity = new Requestsecurity();
        String reqString = PostRequest.getPostString(reqEntity.getFunctionName(), requestsecurity, reqEntity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, reqString, new BankCardListListener(this, reqEntity), new BankCardListErrorListener(this));
    }

	// Only cards of type "02" are added to the list shown
	final void addCardFromEntity(BankCardListEntity card) {
		// A card whose org number maps to no BankCodeEnum entry is dropped first, because the icon
		// and bank name come from that entry.
		BankCodeEnum be = BankCodeEnum.getBankInfoByCode(card.getOrgNo());
		if (be == null)
			return;
		boolean isMultiActive = false;
		boolean isActive = false;

		// Use type "01" marks the card active, "02" marks it multi-active, and any other value
		// leaves both flags false.
		if ("01".equals(card.getUseType())) {
			isMultiActive = false;
			isActive = true;
		} else if ("02".equals(card.getUseType())) {
			isMultiActive = true;
			isActive = false;
		}

		// The type label is the savings-card string only when the card type is "01"; every other
		// type gets the credit-card string.
		BankCardinfo temp = new BankCardinfo(getResources().getDrawable(
				be.getImgId()), be.getBankName(), "01".equals(card.getCardType()) ? ValueUtil
				.getString(R.string.string_add_bank_card_tip13_savings_deposit_card)
				: ValueUtil
						.getString(R.string.string_add_bank_card_tip14_credit_card),
				card.getCardNo(), isMultiActive, isActive, card.getCardSeq(),
				card.getIsShortcut(), card.getOrgNo(), card.getCardHolder(),
				card.getUseType(), card.getIsSelfCard());
		// The entity is built for every card with a known bank, but only type "02" joins the list;
		// for example, a "01" card is built and then discarded.
		if (card.getCardType().equals("02")) {
			adapterCards.add(temp);
		}
	}

}
