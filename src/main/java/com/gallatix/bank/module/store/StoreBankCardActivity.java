/*
 * Shows the logged-in user's bank cards in a list and lets a long-pressed card be deleted from a
 * bottom popup. On each resume, loadCards fills the list in one of two ways. When the launching
 * intent's type extra is "get money", it copies the card list already held by
 * WalletGetMoneyActivity. Otherwise it sends a card-list request to the user module. Rows are
 * built by addCardItem into cardInfos, the same list the adapter wraps. The static sourceMode
 * becomes 1 on the get-money path, is passed into each new adapter, and is reset to 0 in onStop.
 * Deleting uses selectedIndex to pick which cardInfos row's card sequence to send.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.OutPacketgetBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.BankCardAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardActivity extends AppBaseActivity implements
		OnClickListener {

	private ListView cardListView;

	/**
	 * Rows are appended here by addCardItem, and the adapter holds this same list, so a change
	 * shows on screen only after notifyDataSetChanged.
	 */
	ArrayList<BankCardinfo> cardInfos;

	BankCardAdapter cardAdapter;

	private ViewGroup addCardContainer;

	PopupWindow popup;

	View popupAnchor;

	/**
	 * Static, so every instance of this activity sees the same value: 0 by default, 1 while the
	 * get-money path is in use, reset in onStop.
	 */
	static int sourceMode = 0;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// 0 is View.VISIBLE, so all three title-bar views are shown.
		mTitleBar.setViewsVisibility(0, 0,  0);
		mTitleBar
				.setTitleText(R.string.module_store_bank_card_title);
	}

	@Override
	protected void installViews() {

		setContentView(R.layout.module_store_bank_card_view);
		cardListView = (ListView) findViewById(R.id.lv_module_store_bank_card);
		cardInfos = new ArrayList<BankCardinfo>();
		// Built with whatever sourceMode holds now; loadCards replaces this adapter when the
		// get-money path sets the mode to 1.
		cardAdapter = new BankCardAdapter(this, cardInfos, sourceMode);
		cardListView.setAdapter(cardAdapter);

		addCardContainer = (ViewGroup) findViewById(R.id.rl_module_add_bank_card_toadd);

	}

	/**
	 * Either rebuilds the rows from the wallet's in-memory card list or falls through to a network
	 * request; the early return keeps the two paths from both running.
	 */
	private void loadCards() {

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String type = bundle.getString("show bank card type key");
				if (StringUtil.isNotEmpty(type)) {
					if (type.equals("get money")) {
						sourceMode = 1;
						// The adapter is recreated because the mode is given to its constructor,
						// so the new value takes effect only on a fresh adapter over the same
						// cardInfos.
						cardAdapter = new BankCardAdapter(StoreBankCardActivity.this, cardInfos,
								sourceMode);
						cardListView.setAdapter(cardAdapter);
						List<BankCardListEntity> list = WalletGetMoneyActivity
								.getBankCardList();
						if (list != null) {
							List<com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity> lists = new ArrayList<com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity>();
							// Each withdraw-init entity is copied field by field into a card-list
							// entity so that addCardItem can take it. A defaultFlg of "1" becomes
							// useType "01", which addCardItem shows as the default card.
							for (BankCardListEntity b : list) {
								com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity temp = new com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity();
								temp.setCardNo(b.getCardNo());
								temp.setCardSeq(b.getCardSeq());
								temp.setCardType(b.getCardType());
								temp.setOrgNo(b.getOrgNo());
								if (b.getDefaultFlg().equals("1")) {
									temp.setUseType("01");
								}
								lists.add(temp);
							}
							// Removing the list from itself empties it, so repeated resumes do not
							// stack duplicate rows.
							cardInfos.removeAll(cardInfos);
							if (list != null && list.size() > 0) {
								for (com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity c : lists) {
									addCardItem(c);
								}
							}
							cardAdapter.notifyDataSetChanged();
						}
						// Returns even when the wallet list is null; in that case no request is
						// sent and the rows stay as they were.
						return;
					}
				}
			}
		}
		// Reached when there is no intent, no extras, or a type other than "get money".
		requestBankCardList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadCards();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resets the shared mode so the next launch starts from the default unless its intent asks
		// again.
		sourceMode = 0;
	}

	private void requestBankCardList() {
		showProgress(getResources().getString(R.string.requesting));

		OutPacketgetBankCardListEntity entity = new OutPacketgetBankCardListEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postData = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// The reply goes to BankCardListResponseListener with the sent entity, and failures go to
		// BankCardErrorListener, both bound to this activity.
		startDoHttp(1, Contant.MODULE_USER,
				postData, new BankCardListResponseListener(
						StoreBankCardActivity.this, entity),
				new BankCardErrorListener(StoreBankCardActivity.this));
	}

	/**
	 * Cards whose org number has no BankCodeEnum entry are dropped silently. useType "01" gives
	 * usable false and default true; "02" gives usable true and default false; anything else,
	 * including null, gives both false. For example, a known bank with useType "01" and cardType
	 * "01" becomes a savings-card row that is marked default and not usable.
	 */
	final void addCardItem(com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity entity) {

		BankCodeEnum bankcode = BankCodeEnum.getBankInfoByCode(entity.getOrgNo());
		if(bankcode!=null){
			boolean isDefault = false;
			boolean usable = true;
			if ("01".equals(entity.getUseType())) {
				usable = false;
				isDefault = true;
			}
			else if ("02".equals(entity.getUseType())) {
				usable = true;
				isDefault = false;
			}
			else{
				usable = false;
				isDefault = false;
			}
			
			// The card type text is the savings-deposit string for type "01" and the credit-card
			// string for every other value.
			BankCardinfo info = new BankCardinfo(getResources().getDrawable(
					bankcode.getImgId()), 
					bankcode.getBankName(),
					"01".equals(entity.getCardType())?ValueUtil.getString(R.string.string_add_bank_card_tip13_savings_deposit_card):ValueUtil.getString(R.string.string_add_bank_card_tip14_credit_card),
							entity.getCardNo() , usable, isDefault, entity.getCardSeq());
			cardInfos.add(info);
		}
	}

	@Override
	protected void registerEvents() {

		cardListView.setOnItemLongClickListener(new BankCardLongClickListener(
				this));

		cardListView.setOnItemClickListener(new BankCardItemClickListener(this));

	}

	private void dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	int selectedIndex;

	/**
	 * Returns at once if a popup is already showing; otherwise it inflates a fresh layout and
	 * PopupWindow on each call. Its delete text calls back into onClick here.
	 */
	final void showPopup() {

		if (popup == null) {
		} else if (popup.isShowing()) {
			return;
		}

		LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.module_wallet_bancard_bottompop, null);
		TextView viewS = (TextView) layout.findViewById(R.id.left_text);
		viewS.setOnClickListener(this);
		popup = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		popup.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// With a background drawable set, an outside-touchable popup can be dismissed by tapping
		// outside it.
		popup.setOutsideTouchable(true);
		popupAnchor = LayoutInflater.from(mContext).inflate(
				R.layout.base_activity, null);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Placed at the bottom of the screen with zero offsets.
		popup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			// The popup is closed before the delete request starts, so the progress indicator is
			// not covered by it.
			dismissPopup();
			
			deleteSelectedCard();
			
			break;
		default:
			break;
		}
	}

	private void deleteSelectedCard() {
		
		requestDeleteCard();
	}
	
	/**
	 * selectedIndex must be a valid position in cardInfos when this runs, or get throws. The reply
	 * is handled by DeleteBankCardResponseListener together with the sent entity.
	 */
	private void requestDeleteCard(){
		showProgress(null);

		OutPacketdelBankCardEntity entity = new OutPacketdelBankCardEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		entity.setCardSeq(cardInfos.get(selectedIndex).getCardSeq());
		Requestsecurity security = new Requestsecurity();
		String postData = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		startDoHttp(1, Contant.MODULE_USER,
				postData, new DeleteBankCardResponseListener(
						StoreBankCardActivity.this, entity));
	}

}
