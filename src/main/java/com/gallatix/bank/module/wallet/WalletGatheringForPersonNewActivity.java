/*
 * Billing screen opened by WalletGatheringActivity after a successful lookup. initData posts two
 * requests. Goods details for the logged-in user fill goodsList, selectedGoods and the count and
 * total views; getOwnerInfo, sent with the logged-in ID as both loginID and userId, sets ownerInfo
 * and prefills the amount. pay then posts a PayNew order from selectedGoods, moneyView, ownerInfo
 * and the static merchant number kept by WalletGatheringActivity, and the confirm button is
 * handled by WalletGatheringForPersonNewClickListener. Every request callback closes the progress
 * dialog; results appear as toasts or the bill-sent dialog.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.IHttpResult;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsBody;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsBodyGoodsData;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderBody;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.entity.transcode.response.MessageBodyEntity;
import com.gallatix.bank.entity.transcode.response.MessageEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.even.StoreInfoHelper;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.PayForStoreAdapter;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 付款页面
 */
public class WalletGatheringForPersonNewActivity extends AppBaseActivity{

    /**
     * The adapter is built over this list; the goods callback appends to it and calls
     * notifyDataSetChanged.
     */
    List<PayForStoreEntity> goodsList;
    /**
     * Prefilled with the owner's max string when getOwnerInfo succeeds.
     */
    EditText moneyInput;
    ListView goodsListView;
    /**
     * Gets every loaded item, so pay bills all listed goods. It is null until the goods request
     * succeeds, and until then pay sends no bill details.
     */
    List<PayForStoreEntity> selectedGoods;
    TextView storeNumberView;
    /**
     * Shows the computed goods total that pay sends as totalAmount.
     */
    TextView moneyView;
    PayForStoreAdapter goodsAdapter;
    RelativeLayout rootLayout;
    private TextView sureButton;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_wallet_gathering_title);
        mTitleBar.setRightButton(
                0,
                0,
                View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_pay_for_store_view_new);
        goodsListView = (ListView) findViewById(R.id.lv_module_pay_for_store_show_detail);
        goodsList = new ArrayList<>();
        goodsAdapter = new PayForStoreAdapter(WalletGatheringForPersonNewActivity.this, goodsList);
        goodsListView.setAdapter(goodsAdapter);

        storeNumberView = (TextView) findViewById(R.id.tv_module_pay_for_store_number_value);
        moneyView = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value);
        moneyInput = (EditText) findViewById(R.id.really_money);
        // Requests start here, before rootLayout is looked up; rootLayout is used only by the mark
        // click.
        initData();
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        sureButton=(TextView) findViewById(R.id.tv_module_pay_for_store_sure);
    }

    @Override
    protected void onResume() {
        super.onResume();

        new StoreInfoHelper(WalletGatheringForPersonNewActivity.this, ServiceLocator.getAccountState().getUserInfo().getStoreType());
    }
    private void initData() {
        loadGoodsDetails();
        // Both requests show the progress dialog and each callback dismisses it; only the owner
        // request sets ownerInfo, which pay needs.
        loadOwnerInfo();
    }

    /**
     * Null until the response in loadOwnerInfo succeeds. pay() dereferences it; the mark click
     * does nothing until it is set.
     */
    InPacketgetOwnerInfoBody ownerInfo;

    @Override
    protected void registerEvents() {
        findViewById(R.id.tv_module_pay_for_store_sure).setOnClickListener(new WalletGatheringForPersonNewClickListener(this));

        findViewById(R.id.rl_module_pay_for_store_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerInfo == null) {
                    return;
                }
                StoreGoods.showMarks(WalletGatheringForPersonNewActivity.this, rootLayout,ownerInfo.getMark());
            }
        });
    }

    /**
     * Posts getShopGoodsDetails for the logged-in ID. On outer return code 0 it lists every item
     * and writes the count and total; otherwise it toasts the server message.
     */
    private void loadGoodsDetails() {
        showProgress(null);
        OutPacketgetShopGoodsDetailsEntity entity = new OutPacketgetShopGoodsDetailsEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        startDoHttp(1, Contant.MODULE_USER, postString, new IHttpResult() {
            @Override
            public void success(String message, String data) {
                dismissDialog();

                MessageEntity messageEntity = new Gson().fromJson(data, MessageEntity.class);
                ArrayList<MessageBodyEntity> bodys = messageEntity.getBodys();
                // Only the first body is read; an empty body list leaves the list and totals
                // unchanged.
                if (bodys.size() > 0) {
                    final MessageBodyEntity bodyEntity = bodys.get(0);
                    if (0 == ValueUtil.getInt(bodyEntity.getReturnCode())) {
                        selectedGoods = new ArrayList<>();
                        InPacketgetShopGoodsDetailsBody defaultGoods = new Gson().fromJson(bodyEntity.getT(), InPacketgetShopGoodsDetailsBody.class);
                        int goodsNumber = 0;
                        // Starts at scale 0, so the total reads 0 with no goods; the sum keeps the
                        // largest scale of its parts.
                        BigDecimal goodsTotalPrice = new BigDecimal(0.0);
                        PayForStoreEntity payForStoreEntity;
                        // The top-level item counts only with a loginId. Its number joins the
                        // count even without a goodsId, but it is listed and priced only with one.
                        if (defaultGoods != null && defaultGoods.getLoginId() != null) {
                            int numberValue = ValueUtil.getInt(defaultGoods.getNumber());
                            if (defaultGoods.getGoodsId() != null) {
                                StoreGoods defaultGoodsCode = StoreGoods.getStoreByKey(defaultGoods.getGoodsId());
                                payForStoreEntity = new PayForStoreEntity(defaultGoodsCode.getIconId(), defaultGoodsCode.getMainBody(), defaultGoods.getPrice(), ValueUtil.getInt(defaultGoods.getNumber()));
                                goodsList.add(payForStoreEntity);
                                selectedGoods.add(payForStoreEntity);
                                // Example: price "1.20" and number "5" add 1.20 × 5 = 6.00 to the
                                // total and 5 to the count.
                                goodsTotalPrice = goodsTotalPrice.add(new BigDecimal(defaultGoods.getPrice()).multiply(new BigDecimal(String.valueOf(numberValue))));
                            }

                            goodsNumber += numberValue;
                        }
                        List<InPacketgetShopGoodsDetailsBodyGoodsData> goodsDataList = defaultGoods != null ? defaultGoods.getGoodsData() : null;
                        if (goodsDataList != null && goodsDataList.size() > 0) {
                            StoreGoods storeGoods;
                            // Every goodsData entry follows the top-level item in the list and
                            // adds price × number and number in the same way.
                            for (InPacketgetShopGoodsDetailsBodyGoodsData goods : goodsDataList) {
                                storeGoods = StoreGoods.getStoreByKey(goods.getGoodsId());
                                payForStoreEntity = new PayForStoreEntity(storeGoods.getIconId(), storeGoods.getMainBody(), goods.getPrice(), ValueUtil.getInt(goods.getNumber()));
                                goodsList.add(payForStoreEntity);
                                selectedGoods.add(payForStoreEntity);
                                goodsTotalPrice = goodsTotalPrice.add(new BigDecimal(goods.getPrice()).multiply(new BigDecimal(String.valueOf(goods.getNumber()))));
                                goodsNumber += ValueUtil.getInt(goods.getNumber());
                            }
                        }

                        // The count shows as a plain integer and the total as BigDecimal text,
                        // e.g. 6.00.
                        storeNumberView.setText(goodsNumber + "");
                        moneyView.setText(goodsTotalPrice.toString());
                        // The adapter is notified once, after all items are added.
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        showToast(bodyEntity.getReturnMsg());
                    }
                }
            }

            @Override
            public void fail(String message, String data) {
                dismissDialog();
            }
        });
    }
    /**
     * Posts a PayNew order: payAmount is inputValue, totalAmount is moneyView's text, the payer is
     * ownerInfo's login ID and the payee is the logged-in user. It reads ownerInfo without a null
     * check, so the owner request must have succeeded first.
     */
    final void pay(final String inputValue) {
        if (isInputValid()) {
            showProgress(null);
            OutPacketorderEntity entity = new OutPacketorderEntity();
            // ownerInfo comes from the getOwnerInfo reply requested for the logged-in ID. The MAC
            // input joins the converted amount, that login ID and the payee's login ID, in this
            // order.
            CryptoResult pinResult = PinEncryptor.getInstance().encrypt(MoneyUtil.toRequest(inputValue).toString() + ownerInfo.getLoginId() + ServiceLocator.getAccountState().getUserInfo().getLoginID(), PinEncryptor.getDefaultKey());
            // Transaction type PayNew, where WalletGatheringForPersonActivity.pay sends Pay.
            entity.setTransType(PayType.PayNew.getCode());
            entity.setTotalAmount(moneyView.getText().toString());
            entity.setPayAmount(inputValue);
            entity.setBillCurrency(PayType.MoneyRMB.getCode());
            entity.setPayer(ownerInfo.getLoginId());
            entity.setPayee(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            if (selectedGoods != null) {
                List<BillDetails> goodsList = new ArrayList<>();
                BillDetails billDetails;
                for (PayForStoreEntity payForStoreEntity : selectedGoods) {
                    billDetails = new BillDetails();
                    // Goods codes are recovered from icon ids; productAmount is unit price ×
                    // count, e.g. 1.20 × 5 = 6.00.
                    billDetails.setProductId(StoreGoods.getStoreByIconId(payForStoreEntity.getIconId()).getGoodCode());
                    billDetails.setPrice(payForStoreEntity.getUnitPrice());
                    billDetails.setCount(payForStoreEntity.getNumber() + "");
                    billDetails.setProductAmount(new BigDecimal(payForStoreEntity.getUnitPrice()).multiply(new BigDecimal(payForStoreEntity.getNumber())).toString());

                    goodsList.add(billDetails);
                }
                entity.setBillDetails(goodsList);
            }
            // mchtNo is the tag of the last history row selected on WalletGatheringActivity; with
            // none, the field stays unset.
            if(WalletGatheringActivity.getMchtNo()!=null){
            	entity.setMchtNo(WalletGatheringActivity.getMchtNo());
            }
            Requestsecurity security = new Requestsecurity();
            security.setData(pinResult.getMac());
            security.setRandom(pinResult.getRandom());
            String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            startDoHttp(1, Contant.MODULE_USER, postString, new IHttpResult() {
                @Override
                public void success(String message, String data) {
                    dismissDialog();
                    MessageEntity messageEntity = new Gson().fromJson(data, MessageEntity.class);
                    List<MessageBodyEntity> bodyEntities = messageEntity.getBodys();
                    // Only the first body is read; an empty list closes the progress dialog
                    // silently.
                    if (bodyEntities.size() > 0) {
                        // The sound plays for any returned body, before either return code is
                        // checked.
                        StoreInfoHelper.playMusic(WalletGatheringForPersonNewActivity.this, R.raw.play);
                        MessageBodyEntity bodyEntity = bodyEntities.get(0);
                        if (0 == ValueUtil.getInt(bodyEntity.getReturnCode())) {
                            InPacketorderBody body = new Gson().fromJson(bodyEntity.getT(), InPacketorderBody.class);
                            PayType payType=null;
                            if (null != body) {
                                // Success needs outer code 0 and the exact inner strings "000000"
                                // and "Y". Other inner values toast the outer message, and a null
                                // inner body shows nothing.
                                if (("000000".equals(body.getReturnCode()) && "Y".equals(body.getResult()))) {
                                    payType=PayType.Pay;
                                    showTransferSuccessDialog(inputValue, body.getOrderFlowId(), body.getOrderTime(), body.getRouteId(), body,payType);
                                }else{
                                    showToast(bodyEntity.getReturnMsg());
                                }
                            }
                        } else {
                            showToast(bodyEntity.getReturnMsg());
                        }
                    }
                }

                @Override
                public void fail(String message, String data) {
                    // A failed request only closes the progress dialog.
                    dismissDialog();
                }
            });
        }
    }

    private boolean isInputValid() {
        return true;
    }

   /**
    * Posts getOwnerInfo with the logged-in ID as both loginID and userId and type "2", the same
    * type WalletGatheringActivity's lookup uses. On return code 0 it stores ownerInfo and writes
    * its max string into the amount field; otherwise it toasts the message.
    */
   private void loadOwnerInfo() {
        if (isInputValid()) {
            showProgress(null);
            OutPacketgetOwnerInfoEntity entity = new OutPacketgetOwnerInfoEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setUserId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setType("2");
            Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            startDoHttp(1, Contant.MODULE_USER, postString, new IHttpResult() {
                @Override
                public void success(String message, String data) {
                    dismissDialog();
                    MessageEntity messageEntity = new Gson().fromJson(data, MessageEntity.class);
                    ArrayList<MessageBodyEntity> bodys = messageEntity.getBodys();
                    if (bodys.size() > 0) {
                        MessageBodyEntity bodyEntity = bodys.get(0);
                        if (0 == ValueUtil.getInt(bodyEntity.getReturnCode())) {
                            ownerInfo = new Gson().fromJson(bodyEntity.getT(), InPacketgetOwnerInfoBody.class);
                            // Replaces whatever the amount field holds each time this reply
                            // succeeds.
                            moneyInput.setText(ownerInfo.getMaxStr());
                        } else {
                            showToast(bodyEntity.getReturnMsg());
                        }
                    }
                }

                @Override
                public void fail(String message, String data) {
                    dismissDialog();
                }
            });
        }
    }


    /**
     * Tells the user that the bill was sent: its amount, order flow number and time; the
     * dialog's button returns to the home page.
     */
    final void showTransferSuccessDialog(String amount, String orderFlowId, String orderTime,
            String routeId, InPacketorderBody body, PayType payType) {
        showPayResultDialog("账单已发送，金额" + amount + "元\n订单号：" + orderFlowId + "\n时间：" + orderTime,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button leads to the home page rather than back to the lookup screen.
                        turnToHome(mContext);
                    }
                });
    }
}
