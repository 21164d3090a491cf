/*
 * Shows the user's bank cards in two tab-switched lists and lets a card be deleted from a bottom
 * popup. On each resume, loadCardsForMode either fills debitCards from
 * WalletGetMoneyActivity.getBankCardList() in the "get money" flow, with no network call, or posts
 * a card-list request handled by StoreBankCardNoWuKaListListener. addSecondCard and addDebitCard
 * sort incoming cards into secondCards and debitCards by type codes. The popup's delete text sends
 * a delete request for the card at selectedPosition in the list that currentTab selects. The
 * static getMoneyMode flag is set in the withdrawal flow and cleared in onStop.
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
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles both tab changes (valueChange) and popup clicks (onClick).
 */
public class StoreBankCardNoWuKaActivity extends AppBaseActivity implements View.OnClickListener, RadioCheckTextValueListener {

    private LayoutInflater inflater;
    /**
     * Bound to lv_module_store_bank_card and fed by secondCards; it is the list shown on page 1.
     */
    private ListView secondCenterList;

    List<ViewCreator> debitCards;//借记卡列表
    List<ViewCreator> secondCards;//信贷卡列表
    MultiTypeAdapter secondAdapter;
    MultiTypeAdapter debitAdapter;
    /**
     * deleteSelectedCard reads this index but this class never assigns it, so it must be set
     * before the delete text is tapped.
     */
    int selectedPosition;
    PopupWindow popupWindow;
    View popupAnchor;

    private RadioCheckTextView noPayTab;
    private RadioCheckTextView havePayTab;
    /**
     * Bound to lv_module_store_bank_cardNew and fed by debitCards; it is the list shown on page 2.
     */
    private ListView debitList;
    /**
     * "10" makes a delete use debitCards; any other value uses secondCards.
     */
    String currentTab = "10";

    public static InPacketuserBankCardListBody bankCardListBody = null;
    /**
     * Static and shared by every instance. Only onStop resets it to 0.
     */
    static int getMoneyMode = 0;//判断是否为取现任务，默认为否

    /**
     * Starts at 0, which is no page id, so the first showTabPage(1) records page 1 and clears
     * firstSwitch.
     */
    private int currentPage = 0;
    private boolean firstSwitch = true;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonImages(0, 0, 0);
        mTitleBar.setTitleText(R.string.module_store_bank_card_title);
        mTitleBar.setRightButton("查询", new StoreBankCardNoWuKaHistoryClickListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_bank_card_view_no_wu_ka);

        inflater = getLayoutInflater();
        secondCenterList = (ListView) findViewById(R.id.lv_module_store_bank_card);
        secondCards = new ArrayList<>();
        secondAdapter = new MultiTypeAdapter(this, inflater, secondCards);
        secondCenterList.setAdapter(secondAdapter);

        debitList = (ListView) findViewById(R.id.lv_module_store_bank_cardNew);
        debitCards = new ArrayList<>();
        debitAdapter = new MultiTypeAdapter(this, inflater, debitCards);
        debitList.setAdapter(debitAdapter);

        // Hidden only until showTabPage(1) below makes it visible and hides debitList.
        secondCenterList.setVisibility(View.GONE);

        noPayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        // Only noPayTab is given the two-tab group, while both tabs report changes to valueChange.
        List<RadioCheckTextView> list = new ArrayList<>();
        list.add(noPayTab);
        list.add(havePayTab);
        noPayTab.setGroup(list);
        noPayTab.setOnchange(this);
        havePayTab.setOnchange(this);
        // There is no start-page extra, so the screen always opens on tab 1.
        noPayTab.setChecked(true);
        showTabPage(1);
    }

    /**
     * Runs from every onResume. In the "get money" flow it rebuilds debitCards and returns without
     * a network call, even when the withdrawal list is null, which leaves the old rows in place.
     * Any other intent, or none, leads to requestBankCardList.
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
                    // A fresh adapter over the same debitCards list is installed on each resume in
                    // this flow.
                    debitAdapter = new MultiTypeAdapter(this, inflater, this.debitCards);
                    debitList.setAdapter(debitAdapter);

                    List<com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity> entities = WalletGetMoneyActivity.getBankCardList();
                    if (entities != null) {
                        List<BankCardListEntity> bankCardListEntities = new ArrayList<>();
                        // Only card number, sequence, card type and org number are carried over. A
                        // default flag of "1" sets use type "01".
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
                        // Removing the list from itself empties it, so repeated resumes don't pile
                        // up rows.
                        debitCards.removeAll(debitCards);
                        int count = 0;
                        if (entities!= null && entities.size() > 0) {
                            // The count uses the same "01" test as addDebitCard. For example,
                            // cards typed "01" and "02" give count 1 and one row.
                            for (BankCardListEntity card:bankCardListEntities) {
                                addDebitCard(card);
                                if (card.getCardType().equals("01")) {
                                    // 借记卡
                                    count++;
                                }
                            }
                        }
                        // For example, with only "02" cards, the list holds just the
                        // StoreLastItemProvider row.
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

    @Override
    protected void onStop() {
        super.onStop();
        // The only reset of the shared flag, so leaving this screen ends withdrawal mode for all
        // instances.
        getMoneyMode = 0;
    }

    private void requestBankCardList() {

        // Posts the user card-list request with the current login ID to Contant.MODULE_USER.
        // Replies go to StoreBankCardNoWuKaListListener and failures to
        // StoreBankCardNoWuKaErrorListener.
        showProgress(getResources().getString(R.string.requesting));
        OutPacketuserBankCardListEntity outPacketuserBankCardListEntity = new OutPacketuserBankCardListEntity();
        outPacketuserBankCardListEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacketuserBankCardListEntity.getFunctionName(), requestsecurity, outPacketuserBankCardListEntity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardNoWuKaListListener(this, outPacketuserBankCardListEntity), new StoreBankCardNoWuKaErrorListener(this));
    }

    /**
     * Keeps only card type "02" with type "05"; secondAdapter is not notified here.
     */
    final void addSecondCard(BankCardListEntity bankCardListEntity, String result) {
        if (bankCardListEntity.getCardType().equals("02") && bankCardListEntity.getType().equals("05")) {
            secondCards.add(new CreditCardItem(mContext, bankCardListEntity, result).setListener(new StoreBankCardNoWuKaFirstRefreshCallback(this)));
        }
    }

    /**
     * Keeps only card type "01", with StoreBankCardNoWuKaReloadCallback on each row.
     */
    void addDebitCard(BankCardListEntity bankCardListEntity) {
        if (bankCardListEntity.getCardType().equals("01")) {
            debitCards.add(new DebitCardItem(mContext, bankCardListEntity).setListener(new StoreBankCardNoWuKaReloadCallback(this)));
        }
    }

    @Override
    protected void registerEvents() {
        secondCenterList.setOnItemLongClickListener(new StoreBankCardNoWuKaLongClickThirty(this));
        debitList.setOnItemLongClickListener(new StoreBankCardNoWuKaLongClickTen(this));
        debitList.setOnItemClickListener(new StoreBankCardNoWuKaItemClickListener(this));
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns early while a popup is showing, so only one is up at a time. Otherwise it builds a
     * new one and shows it at the bottom.
     */
    final void showPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout viewPopWindow = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_wallet_bancard_bottompop, null);
        TextView left = (TextView) viewPopWindow.findViewById(R.id.left_text);
        left.setOnClickListener(this);
        popupWindow = new PopupWindow(viewPopWindow, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, false);
        // Full width, with height wrapping the content, which replaces the constructor's
        // full-height setting.
        popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside-touchable and focusable, lets an outside
        // touch or the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupAnchor = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the delete request starts its progress display.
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
     * For example, with currentTab "10" and selectedPosition 0, it sends the sequence of
     * debitCards.get(0), which must be a DebitCardItem. Any other tab value reads secondCards and
     * expects a CreditCardItem.
     */
    private void deleteSelectedCard() {
        showProgress(null);

        OutPacketdelBankCardEntity outPacketdelBankCardEntity = new OutPacketdelBankCardEntity();
        outPacketdelBankCardEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        if (currentTab.equals("10")) {
            DebitCardItem selectedItem = (DebitCardItem) debitCards.get(selectedPosition);
            BankCardListEntity selected = selectedItem.getCardInfo();
            outPacketdelBankCardEntity.setCardSeq(selected.getCardSeq());
        } else {
            CreditCardItem selectedItem = (CreditCardItem) secondCards.get(selectedPosition);
            BankCardListEntity selected = selectedItem.getCardInfo();
            outPacketdelBankCardEntity.setCardSeq(selected.getCardSeq());
        }

        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacketdelBankCardEntity.getFunctionName(), requestsecurity, outPacketdelBankCardEntity);
        // The reply, together with the request entity, goes to StoreBankCardNoWuKaDeleteListener.
        startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardNoWuKaDeleteListener(this, outPacketdelBankCardEntity));
    }

    @Override
    public void valueChange(RadioCheckTextView origin) {
        int id = origin.getId();

        // noPayTab shows page 1 (secondCenterList) and havePayTab page 2 (debitList).
        switch (id) {
            case R.id.rct_wallet_bill_no_pay:
                showTabPage(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                showTabPage(2);
                break;
        }
    }

    /**
     * Page 1 shows secondCenterList and any other id shows debitList, so exactly one is visible.
     * currentPage changes only when a different id arrives.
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
        } else {
            secondCenterList.setVisibility(View.GONE);
            debitList.setVisibility(View.VISIBLE);
        }
    }
}
