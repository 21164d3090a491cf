/*
 * Shows a collection screen where the logged-in user types an amount on a keypad and submits an
 * order in which they are both payer and payee. On setup it requests the user's shop info, and on
 * every resume it requests the bank-card list, each reply going to its own listener. Submitting
 * needs ownerInfo and goods, which this class reads but never assigns. It then builds an order
 * from the first good, encrypts the amount with the user IDs through PinEncryptor, and posts it
 * with CheckoutOrderResponseListener.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.store.keypad.AmountKeypad;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreGetMoneyActivity extends AppBaseActivity {

    /**
     * Read by validateAmount and submitOrder; only the first element is used, and it becomes the
     * single bill line of the order.
     */
    List<Good> goods;

    /**
     * Supplies the merchant number for the order; while it is null, validateAmount refuses every
     * submission with a toast.
     */
    InPacketgetOwnerInfoBody ownerInfo;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("银铺收款");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.store_zero_commission);
        findViewById(R.id.content).setBackgroundColor(Color.WHITE);

        shopIconLayout = (LinearLayout) findViewById(R.id.ll_user_shop_icon);
        shopIconLayout.setVisibility(View.VISIBLE);
        initViews();
        // Owner info is requested once per setup, unlike the card list, which is requested again
        // on each resume.
        loadOwnerInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from any other screen, so the card list
        // is re-requested every time the activity comes back to the front.
        loadBankCardList();
    }

    /**
     * 初始化界面比较多的控件
     */
    private void initViews() {
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        amountKeypad = new AmountKeypad(mContext, getResources().getColor(
                R.color.store_get_money_key_bg));
    }

    Button confirmButton;
    AmountKeypad amountKeypad;
    private LinearLayout shopIconLayout;

    @Override
    protected void registerEvents() {
        confirmButton.setOnClickListener(new GetMoneyClickListener(this));
    }

    /**
     * 检查各项金额是否合法
     */
    private boolean validateAmount() {
        // Both must be set before any amount check; otherwise the user is told to leave the screen
        // and try again.
        if (null != ownerInfo && null != goods) {
            if (StringUtil.isEmpty(amountKeypad.getAmount())) {
                CommonUtils.showToast("金额不能为空");
            } else {
                BigDecimal inputAmount = new BigDecimal(amountKeypad.getAmount());
                // 不允许0元
                if (inputAmount.compareTo(new BigDecimal(0)) == 0) {
                    CommonUtils.showToast("金额不能为0");
                } else {
                    return true;
                }

            }

        } else {

            CommonUtils.showToast("未成功获取您的银铺信息，请退出后重新操作");

        }

        return false;
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankCardList() {
        OutPacketuserBankCardListEntity entity = new OutPacketuserBankCardListEntity();

        entity.setLoginID(ServiceLocator.getAccountState().getGuideState().getLoginID());

        Requestsecurity security = new Requestsecurity();
        // The security block is left empty for this lookup; only submitOrder fills one with
        // encrypted data.
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new GetMoneyBankCardCallback(this, entity));
    }

    /**
     * 获取银铺基本信息
     */
    private void loadOwnerInfo() {
        OutPacketgetOwnerInfoEntity entity = new OutPacketgetOwnerInfoEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getGuideState().getLoginID());
        entity.setUserId(ServiceLocator.getAccountState().getGuideState().getLoginID());
        entity.setType("1");
        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new OwnerInfoResponseListener(this, entity));
    }

    /**
     * 发起交易提交请求
     */
    final void submitOrder() {
        // Validation runs before showProgress, so a rejected amount only shows a toast and never
        // leaves a progress indicator up.
        if (validateAmount() == false) {
            return;
        }

        showProgress(null);
        Good good = goods.get(0);

        OutPacketorderEntity entity = new OutPacketorderEntity();

        // The converted amount is what gets encrypted, while setPayAmount below sends the raw
        // keypad text.
        BigDecimal befbig = MoneyUtil.toRequest(amountKeypad.getAmount());
        // The plaintext is the converted amount followed by the login ID twice, the same IDs set
        // as payer and payee below; the result's data and random parts go into the request's
        // security block.
        CryptoResult encryptResult = PinEncryptor.getInstance().noCardEncrypt(
                befbig + ServiceLocator.getAccountState().getGuideState().getLoginID()
                        + ServiceLocator.getAccountState().getGuideState().getLoginID(),
                PinEncryptor.getDefaultMac());

        entity.setTransType(PayType.PayNew.getTypeCode());
        // The total comes from the good's price while the pay amount is what was typed, so the two
        // need not match.
        entity.setTotalAmount(good.getPrice());
        entity.setPayAmount(amountKeypad.getAmount());
        entity.setBillCurrency(PayType.MoneyRMB.getTypeCode());
        entity.setPayer(ServiceLocator.getAccountState().getGuideState().getLoginID());
        entity.setPayee(ServiceLocator.getAccountState().getGuideState().getLoginID());

        // bill details
        List<BillDetails> details = new ArrayList<BillDetails>();
        // One bill line with count "1", so its product amount is simply the unit price.
        BillDetails item = new BillDetails();
        item.setProductId(good.getGoodId());
        item.setPrice(good.getPrice());
        item.setCount("1");
        item.setProductAmount(good.getPrice());
        details.add(item);
        entity.setBillDetails(details);

        entity.setMchtNo(ownerInfo.getShopId());

        Requestsecurity security = new Requestsecurity();
        security.setData(encryptResult.getData());
        security.setRandom(encryptResult.getRandom());

        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new CheckoutOrderResponseListener(this, entity));
    }

    /**
     * Posts a goods-details request keyed by the given owner's login ID, with the reply handled by
     * ShopGoodsResponseListener. Nothing in this class calls it; it is package-visible, like
     * submitOrder.
     */
    final void loadShopGoods(InPacketgetOwnerInfoBody ownerInfo) {
        OutPacketgetShopGoodsDetailsEntity entity = new OutPacketgetShopGoodsDetailsEntity();

        entity.setLoginId(ownerInfo.getLoginId());
        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new ShopGoodsResponseListener(this, entity));

    }

}
