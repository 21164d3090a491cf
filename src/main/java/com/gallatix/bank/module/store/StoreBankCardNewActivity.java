/*
 * Shows the user's cards in two tabbed lists and lets a long-pressed card be deleted from a bottom
 * popup. Cards of type "01" become DebitCardItem rows in cards, and credit items go into newCards.
 * On each resume, loadCards either copies WalletGetMoneyActivity's card list, when the intent's
 * type extra is "get money", or requests the user's cards and leaves filling the lists to
 * UserBankCardListResponseListener. currentTab decides which list selectedIndex indexes when
 * deleting. The static sourceMode is shared by all instances and is reset in onStop.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardNewActivity extends AppBaseActivity implements
		OnClickListener,RadioCheckTextValueListener {

	private ListView cardListView;

	private ListView newCardListView;// 信用卡

	private LayoutInflater inflater;

	List<ViewCreator> cards;

	List<ViewCreator> newCards;// 信用卡

	BankCardListEntity cardEntity;

	MultiTypeAdapter cardAdapter;

	MultiTypeAdapter newCardAdapter;// 信用卡

	PopupWindow popup;

	View popupAnchor;

	static int sourceMode = 0;

	/**
	 * Public and static, so it outlives any single instance; it starts null, so readers must check
	 * it before use.
	 */
	public static InPacketuserBankCardListBody userCardListBody = null;

	// Lets the card list response listener add a debit card item.
	static void addCardItemFor(StoreBankCardNewActivity activity, BankCardListEntity entity) {
		activity.addCardItem(entity);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewsVisibility(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_store_bank_card_title);
		// The right button opens the card history screen.
		mTitleBar.setRightButton("查询", new OpenBankCardHistoryClickListener(StoreBankCardNewActivity.this));
	}

	@Override
	protected void installViews() {

		setContentView(R.layout.module_store_bank_card_view_new);
		// Kept so both adapters and the adapter rebuilt in loadCards share one inflater.
		inflater = getLayoutInflater();
		// 借记卡
		cardListView = (ListView) findViewById(R.id.lv_module_store_bank_card);
		cards = new ArrayList<ViewCreator>();
		cardAdapter = new MultiTypeAdapter(this, inflater, cards);
		cardListView.setAdapter(cardAdapter);
		// 信用卡
		newCardListView = (ListView) findViewById(R.id.lv_module_store_bank_cardNew);
		newCards = new ArrayList<ViewCreator>();
		newCardAdapter = new MultiTypeAdapter(this, inflater, newCards);
		newCardListView.setAdapter(newCardAdapter);
		// Hidden here, but selectTab(1) below makes it visible again.
		cardListView.setVisibility(View.GONE);

		noPayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
		havePayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
		List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
		list.add(noPayTab);
		list.add(havePayTab);
		noPayTab.setGroup(list);
		noPayTab.setOnchange(this);
		havePayTab.setOnchange(this);

		// selectTab(1) is called directly so the debit list is shown whether or not setChecked
		// fires valueChange.
		noPayTab.setChecked(true);
		selectTab(1);

	}

	final void loadCards() {

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String type = bundle.getString("show bank card type key");
				if (StringUtil.isNotEmpty(type)) {
					if (type.equals("get money")) {
						sourceMode = 1;
						// A fresh adapter over the same cards list is set so the list view picks
						// up the change of mode.
						cardAdapter = new MultiTypeAdapter(this, inflater,
								cards);
						cardListView.setAdapter(cardAdapter);
						List<com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity> list = WalletGetMoneyActivity
								.getBankCardList();
						if (list != null) {
							List<BankCardListEntity> lists = new ArrayList<BankCardListEntity>();
							for (com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity b : list) {
								BankCardListEntity temp = new BankCardListEntity();
								temp.setCardNo(b.getCardNo());
								temp.setCardSeq(b.getCardSeq());
								temp.setCardType(b.getCardType());
								temp.setOrgNo(b.getOrgNo());
								// A defaultFlg of "1" becomes useType "01"; other flags leave
								// useType unset.
								if (b.getDefaultFlg().equals("1")) {
									temp.setUseType("01");
								}
								lists.add(temp);
							}
							// Removing the list from itself empties it, so repeated resumes do not
							// duplicate rows.
							cards.removeAll(cards);
							// Counts type "01" entries, the only ones addCardItem keeps. For
							// example, two entries both of type "02" give a count of 0, so the
							// list ends up holding only the StoreLastItemProvider row.
							int debitsCount = 0;
							if (list != null && list.size() > 0) {
								for (BankCardListEntity c : lists) {
									addCardItem(c);
									if (c.getCardType().equals("01")) {
										debitsCount++;
									}
								}
							}
							if (debitsCount == 0)// 没有借记卡时显示最后一项
							{
								cards.add(new StoreLastItemProvider(mContext));
							}
							cardAdapter.notifyDataSetChanged();
						}
						// Returns even when the wallet list is null, so this path never sends a
						// request.
						return;
					}
				}
			}
		}
		requestUserCards();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCards();
	}

	/**
	 * Handles a one-shot result from StoreAddCreditCardActivity. Clearing sActive and
	 * sAddedCardData first keeps the dialog from showing twice. The message uses the bank name and
	 * the last four characters of sCardNo, so "1234567890" shows "7890".
	 */
	final void showCreditCardAddedDialog() {
		if (StoreAddCreditCardActivity.sActive) {
			StoreAddCreditCardActivity.sActive = false;
			StoreAddCreditCardActivity.sAddedCardData = "";
			addCreditCardDialog(
					StoreAddCreditCardActivity.sBankName
							+ "信用卡（"
							+ StoreAddCreditCardActivity.sCardNo.substring(
									StoreAddCreditCardActivity.sCardNo.length() - 4,
									StoreAddCreditCardActivity.sCardNo.length()) + "）添加成功，是否立即去认证？",
					new StoreBankCardNewAuthClickListener(
							StoreBankCardNewActivity.this));

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resets the shared mode so the next launch uses the default unless its intent asks again.
		sourceMode = 0;
	}

	private void requestUserCards() {

		showProgress(getResources().getString(R.string.requesting));

		OutPacketuserBankCardListEntity entity = new OutPacketuserBankCardListEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postData = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// The reply goes to UserBankCardListResponseListener with the sent entity, and failures go
		// to UserBankCardErrorListener.
		startDoHttp(1, Contant.MODULE_USER,
				postData, new UserBankCardListResponseListener(
						StoreBankCardNewActivity.this, entity),
				new UserBankCardErrorListener(StoreBankCardNewActivity.this));
	}

	/**
	 * Entities of any other card type are ignored here; each debit row gets a listener bound to
	 * this activity.
	 */
	void addCardItem(BankCardListEntity entity) {
		if (entity.getCardType().equals("01")) {// 借记卡
			cards.add(new DebitCardItem(mContext, entity)
					.setListener(
							new BankCardNewRefreshListener(
									StoreBankCardNewActivity.this)));
		}
	}

	/**
	 * 添加信用卡项
	 * 
	 * @param entity
	 *            entity是指定卡bean
	 * @param statues
	 *            传给信用卡项的状态
	 */
	final void addCreditCardItem(BankCardListEntity entity, String statues) {

		// Entities whose org number has no BankCodeEnum entry add nothing.
		BankCodeEnum bankcode = BankCodeEnum.getBankInfoByCode(entity
				.getOrgNo());
		if (bankcode != null) {
			boolean isDefault = false;
			boolean usable = true;
			if ("01".equals(entity.getUseType())) {
				usable = true;
				isDefault = false;
			} else if ("02".equals(entity.getUseType())) {
				usable = true;
				isDefault = true;
			} else {
				usable = true;
				isDefault = false;
			}

			BankCardinfo info = new BankCardinfo(getResources().getDrawable(
					bankcode.getImgId()), entity);
			// A credit row is added only when both cardType and type are "02"; statues is passed
			// to CreditCardItem unchanged.
			if (entity.getCardType().equals("02")
					&& entity.getType().equals("02")) {// 信用卡
				newCards.add(new CreditCardItem(mContext, entity, statues)
						.setListener(
								new BankCardNewReloadListener(
										StoreBankCardNewActivity.this)));
			}
		}
	}

	private RadioCheckTextView noPayTab;// 借记卡
	private RadioCheckTextView havePayTab;// 信用卡

	/**
	 * "10" makes requestDeleteCard read the debit list; any other value makes it read the credit
	 * list.
	 */
	String currentTab = "10";

	@Override
	protected void registerEvents() {

		cardListView.setOnItemLongClickListener(new UserBankCardLongClickListener(
				this));

		cardListView.setOnItemClickListener(new UserBankCardItemClickListener(
				this));

		// The credit list gets a long-click handler only, with no item click.
		newCardListView
				.setOnItemLongClickListener(new ShortcutBankCardLongClickListener(
						this));

	}

	private void dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	int selectedIndex;

	final void showPopup() {

		// Returns if a popup is already showing; otherwise a new layout and PopupWindow are built
		// on each call.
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
		popup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			// The popup is closed before the delete request starts.
			dismissPopup();

			deleteSelectedCard();

			break;
		default:
			break;
		}
	}

	void deleteSelectedCard() {

		requestDeleteCard();
	}

	private void requestDeleteCard() {
		showProgress(null);

		OutPacketdelBankCardEntity entity = new OutPacketdelBankCardEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		// selectedIndex must be a valid position in the list chosen by currentTab, and the item
		// there must be the matching item type, or the get or cast throws.
		if (currentTab.equals("10")) {
			entity.setCardSeq(((DebitCardItem) cards.get(selectedIndex))
					.getCardInfo().getCardSeq());
		} else {
			entity.setCardSeq(((CreditCardItem) newCards.get(selectedIndex))
					.getCardInfo().getCardSeq());
		}
		Requestsecurity security = new Requestsecurity();
		String postData = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		startDoHttp(1, Contant.MODULE_USER,
				postData, new StoreBankCardNewDeleteListener(
						StoreBankCardNewActivity.this,entity));
	}

	@Override
	public void valueChange(RadioCheckTextView view) {
		// The first tab maps to index 1 (debit list) and the second to index 2 (credit list).
		switch (view.getId()) {
		case R.id.rct_wallet_bill_no_pay:
			selectTab(1);
			break;
		case R.id.rct_wallet_bill_have_pay:
			selectTab(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts at 0, so the first selectTab(1) from installViews records 1.
	 */
	private int tabIndex = 0;

	private boolean tabChanged = true;

	private void selectTab(int index) {
		if (tabIndex != index) {
			tabChanged = false;
			tabIndex = index;
		}

		if (tabChanged) {

		}
		// Index 1 shows the debit list; any other index shows the credit list; exactly one of the
		// two stays visible.
		if (index == 1) {
			cardListView.setVisibility(View.VISIBLE);
			newCardListView.setVisibility(View.GONE);
		} else {
			cardListView.setVisibility(View.GONE);
			newCardListView.setVisibility(View.VISIBLE);
		}
	}
}
