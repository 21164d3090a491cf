/*
 * Runs a pay-at-store screen titled with a fixed literal. It reads the store owner from the
 * launching intent, queries that store's goods, and on confirmation posts an order for the typed
 * amount. installViews binds the views, then loadOwnerInfo starts the goods query. submitPayment
 * validates through checkInput, derives a MAC from amount, payer and payee, and adds one bill
 * detail per item in goodsItems. It sends the order with the PayType.PayNoCard transaction code.
 */
package com.gallatix.bank.module.wallet;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.even.StoreInfoHelper;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.PayForStoreAdapter;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletPayForStoreActivityOEM002502 extends AppBaseActivity {

    ListView detailListView;

    TextView storeNumberText;
    /**
     * Displays the order total. submitPayment sends its text as the total amount, and checkInput
     * refuses it when empty or "0.00".
     */
    TextView personMoneyText;

    PayForStoreAdapter detailAdapter;

    List<PayForStoreEntity> payForStoreItems;
    /**
     * Nothing in this class assigns it. submitPayment uses whatever it holds when called, and
     * sends no bill details while it is null.
     */
    List<PayForStoreEntity> goodsItems;
    /**
     * Read from the intent. Its login id keys the goods query and becomes the order's payee. It is
     * null when the extra is missing.
     */
    InPacketgetOwnerInfoBody ownerInfo;
    RelativeLayout rootLayout;

    EditText moneyEdit;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("订单支付");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_pay_for_store_view);
        detailListView = (ListView) findViewById(R.id.lv_module_pay_for_store_show_detail);
        storeNumberText = (TextView) findViewById(R.id.tv_module_pay_for_store_number_value);
        personMoneyText = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        moneyEdit = (EditText) findViewById(R.id.really_money);

        EditTextUtil.setMoneyWidget(moneyEdit, null, 8);

        // Called last, once the layout is set and every field is bound.
        loadOwnerInfo();
    }

    @Override
    protected void registerEvents() {
        // The listener is handed this activity. submitPayment and checkInput are package-private,
        // so code in this package can reach them.
        findViewById(R.id.tv_module_pay_for_store_sure).setOnClickListener(new PayForStoreConfirmListener502(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     *  加载 获取门店主信息
     */
    private void loadOwnerInfo(){
        // The extra is keyed by the simple class name of InPacketgetOwnerInfoBody. The launching
        // code must use that key, or ownerInfo stays null.
        ownerInfo = (InPacketgetOwnerInfoBody) getIntent().getSerializableExtra(InPacketgetOwnerInfoBody.class.getSimpleName());

        // The store header and its goods are loaded only when owner data arrived.
        if(ownerInfo != null){
            new StoreInfoHelper(this, ownerInfo);
            //获取门店商品数据
            queryShopGoods(ownerInfo);
        }
    }

    private void queryShopGoods(InPacketgetOwnerInfoBody ownerBody){

        showProgress(null);

        OutPacketgetShopGoodsDetailsEntity out = new OutPacketgetShopGoodsDetailsEntity();
        out.setLoginId(ownerBody.getLoginId());
        Requestsecurity requestsecurity = new Requestsecurity();
        // The goods query carries an empty Requestsecurity, with no MAC or random set.
        String param = PostRequest.getPostString(out.getFunctionName(),requestsecurity,out);
        startDoHttp(1, Contant.MODULE_USER,param, new PayForStoreGoodsListener502(this, out));
    }

    /**
     *  调用支付接口
     */
    void submitPayment(String moneyStr){
        if (checkInput()) {
            showProgress(null);

            OutPacketorderEntity out = new OutPacketorderEntity();

            // The MAC input is the amount as converted by MoneyUtil.toRequest, then the payer's
            // login id, then the payee's, joined without separators. Payer and payee below come
            // from the same sources, so changing either changes what the MAC covers.
            CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(MoneyUtil.toRequest(moneyStr).toString() + ServiceLocator.getAccountState().getUserInfo().getLoginID() + ownerInfo.getLoginId(), PinEncryptor.getDefaultMac());

            out.setTransType(PayType.PayNoCard.getTypeCode());
            // The total comes from the displayed text, while the pay amount is the moneyStr
            // argument. Both are sent as given.
            out.setTotalAmount(personMoneyText.getText().toString());
            out.setPayAmount(moneyStr);
            out.setBillCurrency(PayType.MoneyRMB.getTypeCode());
            out.setPayer(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            out.setPayee(ownerInfo.getLoginId());
            if (goodsItems != null) {
                List<BillDetails> list = new ArrayList<BillDetails>();
                for (PayForStoreEntity entity : goodsItems) {
                    BillDetails billDetail = new BillDetails();
                    StoreGoods storeGoods = StoreGoods.getStoreByIconId(entity.getIconId());
                    billDetail.setProductId(storeGoods.getGoodCode());
                    billDetail.setPrice(entity.getUnitPrice());
                    billDetail.setCount(""+entity.getNumber());
                    // The line amount is unit price times count in BigDecimal, without binary
                    // rounding. For example, a unit price of 12.5 and a count of 3 give 37.5.
                    BigDecimal amount = new BigDecimal(entity.getUnitPrice());
                    BigDecimal bg = amount.multiply(new BigDecimal(entity.getNumber()));
                    billDetail.setProductAmount(bg.toString());
                    list.add(billDetail);
                }
                out.setBillDetails(list);
            }
            // The merchant number is static state on WalletPaymentActivity, so it reflects
            // whatever was last stored there. When it is null, the field is left unset.
            if (WalletPaymentActivity.getSelectedTag() != null) {
                out.setMchtNo(WalletPaymentActivity.getSelectedTag());
            }
            Requestsecurity requestsecurity = new Requestsecurity();
            requestsecurity.setData(cryptoResult.getMac());
            requestsecurity.setRandom(cryptoResult.getRandom());
            String param = PostRequest.getPostString(out.getFunctionName(), requestsecurity, out);
            startDoHttp(1, Contant.MODULE_USER, param, new PayForStoreOrderListener502(this, out));
        }
    }

    /**
     * Shows the tip and returns false when the entered amount is empty, the displayed total is
     * empty, or the total is exactly the text "0.00". Other text, such as "0", passes.
     */
    final boolean checkInput() {
        if (StringUtil.isEmpty(moneyEdit.getText().toString()) || StringUtil.isEmpty(personMoneyText.getText().toString()) ||  "0.00".equals(personMoneyText.getText().toString())) {
            showDialogTip(getString(R.string.module_wallet_pay_for_store_aleat));
            return false;
        }
        return true;
    }
}
