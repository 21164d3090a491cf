/*
 * Shows the user's bank cards in three lists, one per tab, and lets a card be deleted from a
 * bottom popup. On every resume, loadCardsForMode does one of two things. In the "get money" flow
 * it rebuilds debitCards from WalletGetMoneyActivity.getBankCardList() with no network call.
 * Otherwise it posts a card-list request whose reply goes to StoreBankCardSecondListListener.
 * addSecondCard, addDebitCard and addNoPayCard sort cards into their lists by card type and type
 * code. The popup's delete text sends a delete request for the card at selectedPosition in the
 * list that currentTab names.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

/**
 * One instance receives both tab changes (valueChange) and the popup's clicks (onClick).
 */
public class StoreBankCardNewActivitySecond extends AppBaseActivity implements View.OnClickListener, RadioCheckTextValueListener {

    private LayoutInflater inflater;
    private ListView debitList;
    private ListView noPayList;
    private ListView secondCenterList;

    /**
     * Each list backs the adapter with the same prefix, so rows added to a list only appear after
     * that adapter is notified.
     */
    List<ViewCreator> secondCards;//信贷卡列表
    List<ViewCreator> debitCards;//借记卡列表
    List<ViewCreator> noPayCards;//借贷卡列表
    MultiTypeAdapter secondAdapter;
    MultiTypeAdapter debitAdapter;
    MultiTypeAdapter noPayAdapter;
    /**
     * Index into the list that currentTab selects. deleteSelectedCard reads it but this class
     * never assigns it, so it must be set before the popup's delete text is tapped.
     */
    int selectedPosition;
    PopupWindow popupWindow;
    View popupAnchor;
    BankCardListEntity selectedCard;

    private RadioCheckTextView noPayTab;
    private RadioCheckTextView havePayTab;
    private RadioCheckTextView secondTab;
    /**
     * When a card is deleted, "10" picks debitCards, "20" picks noPayCards and any other value
     * picks secondCards. It starts at "10" whichever tab is first shown.
     */
    String currentTab = "10";
    public static InPacketuserBankCardListBody bankCardListBody = null;
    /**
     * Static, so every instance of this screen shares it. loadCardsForMode sets it to 1 and only
     * onStop sets it back to 0.
     */
    static int getMoneyMode = 0;//判断是否为取现任务，默认为否
    /**
     * Starts at 0, which is no page id, so the first showTabPage call with id 1 to 3 records that
     * page and clears firstSwitch.
     */
    private int currentPage = 0;
    private boolean firstSwitch = true;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonImages(0, 0, 0);
        mTitleBar.setTitleText(R.string.module_store_bank_card_title);
        mTitleBar.setRightButton("查询", new StoreBankCardSecondHistoryClickListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_bank_card_view_new_second);

        // The start_page extra picks the first tab. It falls back to 1 when the extra is missing
        // or there is no intent.
        int startId;
        Intent startIntent = this.getIntent();
        if (startIntent != null) {
            startId = startIntent.getIntExtra("start_page", 1);
        } else {
            startId = 1;
        }

        inflater = getLayoutInflater();
        secondCenterList = (ListView) findViewById(R.id.lv_module_store_second_card);
        secondCards = new ArrayList<>();
        secondAdapter = new MultiTypeAdapter(this, inflater, secondCards);
        secondCenterList.setAdapter(secondAdapter);

        debitList = (ListView) findViewById(R.id.lv_module_store_bank_card);
        debitCards = new ArrayList<>();
        debitAdapter = new MultiTypeAdapter(this, inflater, debitCards);
        debitList.setAdapter(debitAdapter);
        noPayList = (ListView) findViewById(R.id.lv_module_store_bank_cardNew);
        noPayCards = new ArrayList<>();
        noPayAdapter = new MultiTypeAdapter(this, inflater, noPayCards);
        noPayList.setAdapter(noPayAdapter);

        // Only secondCenterList is left visible here; showTabPage below sets the final visibility
        // for the chosen page.
        debitList.setVisibility(View.GONE);
        noPayList.setVisibility(View.GONE);

        noPayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        secondTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_second);
        // Only secondTab is given the group of all three tabs, while all three report changes to
        // valueChange.
        List<RadioCheckTextView> list = new ArrayList<>();
        list.add(secondTab);
        list.add(noPayTab);
        list.add(havePayTab);
        secondTab.setGroup(list);
        secondTab.setOnchange(this);
        noPayTab.setOnchange(this);
        havePayTab.setOnchange(this);
        // Values 1, 2 and 3 check the matching tab. Any other value, for example start_page 5,
        // leaves all three unchecked, yet showTabPage still shows noPayList through its else
        // branch.
        switch (startId) {
            case 1:
                secondTab.setChecked(true);
                noPayTab.setChecked(false);
                havePayTab.setChecked(false);
                break;
            case 2:
                secondTab.setChecked(false);
                noPayTab.setChecked(true);
                havePayTab.setChecked(false);
                break;
            case 3:
                secondTab.setChecked(false);
                noPayTab.setChecked(false);
                havePayTab.setChecked(true);
                break;
        }
        showTabPage(startId);
    }

    /**
     * Runs from onResume, so cards are reloaded each time the screen comes back to the front. In
     * the "get money" flow it returns without calling requestBankCardList, even when the
     * withdrawal list is null; in that case debitCards keeps its old rows.
     */
    final void loadCardsForMode() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String showCardType;
                showCardType = bundle.getString("show bank card type key");
                if (StringUtil.isNotEmpty(showCardType) && showCardType.equals("get money")) {
                    // 取现流程，使用另一套接口
                    getMoneyMode = 1;
                    // Each resume in this flow installs a fresh adapter over the same debitCards
                    // list.
                    debitAdapter = new MultiTypeAdapter(this, inflater, debitCards);
                    debitList.setAdapter(debitAdapter);

                    List<com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity> entities = WalletGetMoneyActivity.getBankCardList();
                    if (entities != null) {
                        List<BankCardListEntity> bankCardListEntities = new ArrayList<>();
                        // Copies only card number, sequence, card type and org number. A default
                        // flag of "1" becomes use type "01"; any other flag leaves use type unset.
                        for (com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity entity:entities) {
                            BankCardListEntity cardListEntity = new BankCardListEntity();
                            cardListEntity.setCardNo(entity.getCardNo());
                            cardListEntity.setCardSeq(entity.getCardSeq());
                            cardListEntity.setCardType(entity.getCardType());
                            cardListEntity.setOrgNo(entity.getOrgNo());
                            if (entity.getDefaultFlg().equals("1")) {
                                cardListEntity.setUseType("01");
                            }
                            bankCardListEntities.add(cardListEntity);
                        }
                        // Empties the list before refilling, so repeated resumes don't duplicate
                        // rows.
                        debitCards.removeAll(debitCards);
                        int count = 0;
                        if (entities!= null && entities.size() > 0) {
                            // The count uses the same "01" test as addDebitCard, so it equals the
                            // rows added. For example, entities typed "01", "02", "01" give count
                            // 2 and two DebitCardItem rows, and the "02" card is dropped.
                            for (BankCardListEntity card:bankCardListEntities) {
                                addDebitCard(card);
                                if (card.getCardType().equals("01")) {
                                    // 借记卡
                                    count++;
                                }
                            }
                        }
                        // For example, if every entity is type "02", the list ends up holding only
                        // the StoreLastItemProvider row.
                        if (count == 0) {
                            // 没有用户可选卡的情况，加一个添加按钮
                            this.debitCards.add(new StoreLastItemProvider(mContext));
                        }
                        debitAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }

        requestBankCardList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCardsForMode();
    }

    /**
     * Acts only while StoreAddCreditCardActivity.sActive is true and clears that flag at once, so
     * a second call does nothing until the flag is set again. The message uses the last four
     * characters of sCardNo ("12345678" gives "5678"), so sCardNo needs at least four characters.
     * lastNo and orgNo are handed to the authentication click listener.
     */
    void showAddCardSuccessDialog(final String lastNo, final String orgNo) {
        if (StoreAddCreditCardActivity.sActive) {
            StoreAddCreditCardActivity.sActive = false;
            StoreAddCreditCardActivity.sAddedCardData = "";//清空数据
            String message = StoreAddCreditCardActivity.sBankName + "信用卡（"
                    + StoreAddCreditCardActivity.sCardNo.substring(StoreAddCreditCardActivity.sCardNo.length() - 4, StoreAddCreditCardActivity.sCardNo.length()) + "）添加成功，是否立即去认证？";
            addCreditCardDialog(message, new StoreCreditCardAuthClickListener(this, lastNo, orgNo));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The only place the shared flag returns to 0, so leaving the screen ends withdrawal mode
        // for all instances.
        getMoneyMode = 0;
    }

    /**
     * Shows progress, then posts the user card-list request with the current login ID to
     * Contant.MODULE_USER. Replies go to StoreBankCardSecondListListener and failures to
     * StoreBankCardSecondErrorListener.
     */
    private void requestBankCardList() {
        showProgress(getResources().getString(R.string.requesting));
        OutPacketuserBankCardListEntity outPacketuserBankCardListEntity = new OutPacketuserBankCardListEntity();
        outPacketuserBankCardListEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacketuserBankCardListEntity.getFunctionName(), requestsecurity, outPacketuserBankCardListEntity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardSecondListListener(this, outPacketuserBankCardListEntity), new StoreBankCardSecondErrorListener(this));
    }

    /**
     * Keeps only card type "02" with type "05" and drops anything else. secondAdapter is not
     * notified here, so it has to be refreshed after rows are added.
     */
    void addSecondCard(BankCardListEntity bankCardListEntity, String result) {
        if (bankCardListEntity.getCardType().equals("02") && bankCardListEntity.getType().equals("05")) {
            secondCards.add(new CreditCardItem(mContext, bankCardListEntity, result).setListener(new StoreBankCardSecondFirstRefreshCallback(this)));
        }
    }

    /**
     * Keeps only card type "01". Each row gets a StoreBankCardSecondReloadCallback.
     */
    void addDebitCard(BankCardListEntity bankCardListEntity) {
        if (bankCardListEntity.getCardType().equals("01")) {
            debitCards.add(new DebitCardItem(mContext, bankCardListEntity).setListener(new StoreBankCardSecondReloadCallback(this)));
        }
    }

    /**
     * Keeps only card type "02" with type "02", so a "02" card goes to noPayCards or secondCards
     * by its type code, never both. The bank lookup runs for every card, before the filter.
     */
    final void addNoPayCard(BankCardListEntity bankCardListEntity, String result) {
        BankCodeEnum bankCodeEnum = BankCodeEnum.getBankInfoByCode(bankCardListEntity.getOrgNo());
        BankCardinfo bankCardinfo = new BankCardinfo(this.getResources().getDrawable(bankCodeEnum.getImgId()), bankCardListEntity);
        if (bankCardListEntity.getCardType().equals("02") && bankCardListEntity.getType().equals("02")) {
            noPayCards.add(new CreditCardItem(mContext, bankCardListEntity, result).setListener(new StoreBankCardSecondSecondRefreshCallback(this)));
        }
    }

    @Override
    protected void registerEvents() {
        // Each list has its own long-click handler; only debitList also handles plain item taps.
        debitList.setOnItemLongClickListener(new StoreBankCardSecondLongClickTen(this));
        debitList.setOnItemClickListener(new StoreBankCardSecondItemClickListener(this));
        noPayList.setOnItemLongClickListener(new StoreBankCardSecondLongClickTwenty(this));
        secondCenterList.setOnItemLongClickListener(new StoreBankCardSecondLongClickThirty(this));
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns early while a popup is already showing, so repeated calls don't stack popups.
     * Otherwise it builds a new one and shows it at the bottom of the screen.
     */
    final void showPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout viewPopWindow = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_wallet_bancard_bottompop, null);
        // Only left_text gets a click handler, and it routes to onClick.
        TextView left = (TextView) viewPopWindow.findViewById(R.id.left_text);
        left.setOnClickListener(this);
        popupWindow = new PopupWindow(viewPopWindow, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, false);
        // Overrides the constructor's height, so the popup spans the full width and wraps its
        // content vertically.
        popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupAnchor = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismisses the popup first so it is gone before the delete request shows progress.
        switch (v.getId()) {
            case R.id.left_text:
                dismissPopup();
                confirmDelete();
                break;
        }
    }

    private void confirmDelete() {
        deleteSelectedCard();
    }

    /**
     * The list comes from currentTab and the row from selectedPosition. For example, with
     * currentTab "20" and selectedPosition 1, it takes noPayCards.get(1) and sends that card's
     * sequence.
     */
    private void deleteSelectedCard() {
        showProgress(null);
        OutPacketdelBankCardEntity outPacketdelBankCardEntity = new OutPacketdelBankCardEntity();
        outPacketdelBankCardEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        if (currentTab.equals("10")) {
            // Requires the item at selectedPosition to be a DebitCardItem, and the index to lie
            // inside debitCards.
            DebitCardItem selectedItem = (DebitCardItem) debitCards.get(selectedPosition);
            BankCardListEntity selected = selectedItem.getCardInfo();
            outPacketdelBankCardEntity.setCardSeq(selected.getCardSeq());
        } else if(currentTab.equals("20")) {
            CreditCardItem selectedItem = (CreditCardItem) noPayCards.get(selectedPosition);
            BankCardListEntity selected = selectedItem.getCardInfo();
            outPacketdelBankCardEntity.setCardSeq(selected.getCardSeq());
        } else {
            CreditCardItem selectedItem = (CreditCardItem) secondCards.get(selectedPosition);
            BankCardListEntity selected = selectedItem.getCardInfo();
            outPacketdelBankCardEntity.setCardSeq(selected.getCardSeq());
        }

        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacketdelBankCardEntity.getFunctionName(), requestsecurity, outPacketdelBankCardEntity);
        // The reply, together with the request entity, goes to StoreBankCardSecondDeleteListener.
        startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardSecondDeleteListener(this, outPacketdelBankCardEntity));
    }

    @Override
    public void valueChange(RadioCheckTextView origin) {
        int id = origin.getId();

        // noPayTab shows page 2 and havePayTab page 3, the same numbering start_page uses in
        // installViews.
        switch (id) {
            case R.id.rct_wallet_bill_no_pay:
                showTabPage(2);
                break;
            case R.id.rct_wallet_bill_have_pay:
                showTabPage(3);
                break;
            case R.id.rct_wallet_bill_second:
                showTabPage(1);
                break;
        }
    }

    /**
     * Page 1 shows secondCenterList, page 2 debitList and any other id noPayList, so exactly one
     * list stays visible. currentPage changes only when a different id arrives.
     */
    private void showTabPage(int id) {
        if (this.currentPage != id) {
            firstSwitch = false;
            this.currentPage = id;
        }
        if (firstSwitch) {
        }
        if (id == 1) {
            secondCenterList.setVisibility(View.VISIBLE);
            debitList.setVisibility(View.GONE);
            noPayList.setVisibility(View.GONE);
        } else if (id == 2) {
            secondCenterList.setVisibility(View.GONE);
            debitList.setVisibility(View.VISIBLE);
            noPayList.setVisibility(View.GONE);
        } else {
            secondCenterList.setVisibility(View.GONE);
            debitList.setVisibility(View.GONE);
            noPayList.setVisibility(View.VISIBLE);
        }
    }
}
