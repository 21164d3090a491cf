/*
 * Lets the current user pay a shop owner whose info arrives in the launching intent, showing the
 * owner's avatar, shop name and mobile above an amount keypad. Setup fills that header from the
 * intent data and immediately requests the owner's shop goods behind a progress indicator. The
 * confirm button goes through OtherActivityClickListener to submitOrder. submitOrder validates
 * owner, goods and amount, then posts an order from the current user to the owner. It builds the
 * order from the first good and encrypts the amount, payer ID and payee ID together for the
 * security block.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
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

public class StoreGetMoneyOtherActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Only the first entry is used by submitOrder; validateAmount blocks submission while this is
     * null or empty.
     */
    List<Good> goods;
    /**
     * Taken from the intent extra in installViews and used right away, so the launching intent
     * must carry it.
     */
    InPacketgetOwnerInfoBody ownerInfo;

    TextView shopMobileText;
    TextView shopNameText;
    TextView procedureFeeText;
    LinearLayout headLayout;
    LinearLayout tipsLayout;
    /** 头像 */
    ImageView headPortrait;

    /** 请求队列 */
    RequestQueue requestQueue;

    /** 加载并缓存网络图片 */
    ImageLoader imageLoader;

    @Override
    protected void installViews() {
        this.setContentView(R.layout.store_zero_commission);
        findViewById(R.id.content).setBackgroundColor(Color.WHITE);

        headLayout = (LinearLayout) findViewById(R.id.ll_user_shop_head);
        headLayout.setVisibility(View.VISIBLE);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_user_shop_tips);
        tipsLayout.setVisibility(View.VISIBLE);
        procedureFeeText = (TextView) findViewById(R.id.procedure_fee);

        procedureFeeText.setText("注意：此次交易收款方为该银铺所有者");

        // A missing extra leaves ownerInfo null, and the calls on it just below would then throw.
        ownerInfo = (InPacketgetOwnerInfoBody) getIntent()
                .getSerializableExtra("InPacketgetOwnerInfoBody");

        headPortrait = (ImageView) this.findViewById(R.id.image_head_portrait_other);
        // Reuses the base activity's queue rather than creating one, and the loader is backed by
        // the app-wide image cache.
        requestQueue = mRequestQueue;
        imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
        String imageUrl = ownerInfo.getUserHeadUrl();
        // With no URL no image request is made; when one is made, maletwo serves as both the
        // placeholder and the error image.
        if (null != imageUrl) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(headPortrait,
                    R.drawable.maletwo, R.drawable.maletwo);
            imageLoader.get(imageUrl, listener);
        }
        shopNameText = (TextView) findViewById(R.id.new_store_head_name_text);
        shopNameText.setText(ownerInfo.getShopName());
        shopMobileText = (TextView) findViewById(R.id.new_store_head_mobile_text);
        shopMobileText.setText(ownerInfo.getMobile());

        initViews();
        // Goods can be requested at once because the owner's login ID is already known from the
        // intent.
        loadShopGoods(ownerInfo);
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

    /**
     * 检查各项金额是否合法
     */
    private boolean validateAmount() {
        // Goods is checked here as well, so submitOrder can rely on goods holding at least one
        // entry.
        if (null == ownerInfo || null == goods || goods.isEmpty()) {
            CommonUtils.showToast("未成功获取您的银铺信息，请退出后重新操作");
        } else {
            // Checked before parsing, since new BigDecimal throws NumberFormatException on an
            // empty string.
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
        }

        return false;
    }

    @Override
    protected void registerEvents() {
        confirmButton.setOnClickListener(new OtherActivityClickListener(this));
    }

    /**
     * 发起交易提交请求
     */
    final void submitOrder() {
        if (validateAmount() == false) {
            return;
        }

        showProgress(null);
        Good good = goods.get(0);
        OutPacketorderEntity entity = new OutPacketorderEntity();

        BigDecimal befbig = MoneyUtil.toRequest(amountKeypad.getAmount());
        // The plaintext is the converted amount, then the payer's login ID, then the owner's login
        // ID, the same IDs set as payer and payee below.
        CryptoResult encryptResult = PinEncryptor.getInstance().noCardEncrypt(
                befbig + ServiceLocator.getAccountState().getGuideState().getLoginID()
                        + ownerInfo.getLoginId(),
                PinEncryptor.getDefaultMac());

        entity.setTransType(PayType.PayNew.getTypeCode());
        // The total is the good's price while the pay amount is the typed text, so the two need
        // not match.
        entity.setTotalAmount(good.getPrice());
        entity.setPayAmount(amountKeypad.getAmount());
        entity.setBillCurrency(PayType.MoneyRMB.getTypeCode());
        entity.setPayer(ServiceLocator.getAccountState().getGuideState().getLoginID());
        // The payee is the shop owner from the intent, so the money moves from the current user to
        // that owner.
        entity.setPayee(ownerInfo.getLoginId());

        // bill details
        List<BillDetails> details = new ArrayList<BillDetails>();
        BillDetails item = new BillDetails();
        item.setProductId(good.getGoodId());
        item.setPrice(good.getPrice());
        // Count "1" means the line's product amount equals its unit price.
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
                new OtherCheckoutOrderResponseListener(this, entity));
    }

    @Override
    public void onClick(View view) {

    }

    private void loadShopGoods(InPacketgetOwnerInfoBody ownerInfo) {
        showProgress(null);
        OutPacketgetShopGoodsDetailsEntity entity = new OutPacketgetShopGoodsDetailsEntity();

        entity.setLoginId(ownerInfo.getLoginId());
        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new OtherShopGoodsResponseListener(this, entity));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("扫码支付");
    }

}
