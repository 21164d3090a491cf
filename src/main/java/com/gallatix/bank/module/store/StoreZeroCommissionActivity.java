/*
 * Zero-fee collection screen: on setup it shows the shop icon and tips, builds an amount keypad
 * and sends the collection-init request. Each request method serializes a packet with PostRequest
 * and sends it through startDoHttp, handing the packet to a listener that handles the reply. No
 * method here assigns shopInfo, goods, transType, minAmount or maxAmount, but submitOrder needs
 * them set, and validateAmount stops while shopInfo or goods is null. The confirm button's
 * listener and the title bar's query text are wired in registerEvents and initTitleBar.
 */
package com.gallatix.bank.module.store;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit.OutPacketzeroFeeGatheringInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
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

/**
 * 零手续费收款页面
 */
public class StoreZeroCommissionActivity extends AppBaseActivity {
	/**
	 * 金额输入框
	 */
	AmountKeypad amountKeyboard;
	/**
	 * 收款按钮
	 */
	Button confirmButton;
	/**
	 * 费率显示
	 */
	TextView procedureFeeView;
	/**
	 * 商户信息
	 */
	InPacketgetOwnerInfoBody shopInfo;
	/**
	 * 交易类型
	 */
	String transType;
	/**
	 * 产品列表
	 */
	List<Good> goods;
	String transCode;
	/**
	 * 单笔最低限额
	 */
	String minAmount;
	/**
	 * 单笔最高限额
	 */
	String maxAmount;
	String extraInfo;
	/**
	 * 我的银铺图标和提示布局
	 */
	private LinearLayout shopIconLayout;
	private LinearLayout shopTipsLayout;

	@Override
	protected void installViews() {
		// 初始化组件
		setContentView(R.layout.store_zero_commission);
		findViewById(R.id.content).setBackgroundColor(Color.WHITE);
		procedureFeeView = (TextView) findViewById(R.id.procedure_fee);
		shopIconLayout = (LinearLayout) findViewById(R.id.ll_user_shop_icon);
		shopIconLayout.setVisibility(View.VISIBLE);
		shopTipsLayout = (LinearLayout) findViewById(R.id.ll_user_shop_tips);
		shopTipsLayout.setVisibility(View.VISIBLE);
		initPayViews();
		// 请求零手续费收款初始化信息
		requestGatheringInit();
	}

	// 支付相关
	private void initPayViews() {
		// 加载支付组件
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		// The keypad is built in code with a background colour resource rather than found in the
		// layout; its getAmount text feeds both validation and the order.
		amountKeyboard = new AmountKeypad(mContext,
				getResources().getColor(R.color.store_zero_commission_key_bg));
	}

	@Override
	protected void registerEvents() {
		confirmButton.setOnClickListener(new StoreZeroCommissionPayClickListener(
				this));
	}

	/**
	 * 验证支付金额输入合法性
	 * 
	 * @return 金额是否合法
	 */
	final boolean validateAmount() {
		// Without shopInfo there is no merchant number and without goods there is no product for
		// submitOrder, so this check comes first.
		if (shopInfo == null || goods == null) {
			CommonUtils.showToast("未成功获取您的银铺信息，请退出后重新操作");
			return false;
		}
		String str_money = amountKeyboard.getAmount();
		if (StringUtil.isEmpty(str_money)) {
			CommonUtils.showToast("金额不能为空");
			return false;
		}
		BigDecimal input = new BigDecimal(amountKeyboard.getAmount());
		BigDecimal min = new BigDecimal(minAmount);
		BigDecimal max = new BigDecimal(maxAmount);
		// compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected as zero.
		if (input.compareTo(new BigDecimal(0)) == 0) {
			CommonUtils.showToast("金额不能为0");
			return false;
		}
		// minAmount and maxAmount are in hundredths of the typed unit, so both are divided by 100;
		// e.g. "100" and "500000" allow 1 to 5000 inclusive, rejecting an input of 0.50 or
		// 5000.01.
		if (input.compareTo(min.divide(new BigDecimal("100"))) < 0
				|| input.compareTo(max.divide(new BigDecimal("100"))) > 0) {
			showDialogTip("单笔交易金额不能低于" + min.divide(new BigDecimal("100"))
					+ "元,不能高于" + max.divide(new BigDecimal("100")) + "元");
			return false;
		}
		return true;
	}

	/**
	 * 查询商户信息
	 */
	final void queryOwnerInfo() {
		// Loads the owner record for the logged-in user; the login ID fills both the login and
		// user ID fields, with type "1".
		OutPacketgetOwnerInfoEntity packet = new OutPacketgetOwnerInfoEntity();
		packet.setLoginID(AppGlobal.getAccountState().getUser()
				.getLoginID());
		packet.setUserId(AppGlobal.getAccountState().getUser()
				.getLoginID());
		packet.setType("1");
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				packet.getFunctionName(), requestsecurity, packet);

		startDoHttp(1, Contant.MODULE_USER,
				postString, new StoreZeroCommissionOwnerInfoListener(this,
						packet));
	}

	private void requestGatheringInit() {
		showProgress(null);
		OutPacketzeroFeeGatheringInitEntity packet = new OutPacketzeroFeeGatheringInitEntity();
		packet.setLoginID(AppGlobal.getAccountState().getUser()
				.getLoginID());
		// Requests setup for the zero-commission pay type, identified by its PayType code.
		packet.setTransType(PayType.PayZeroCommission.getTypeCode());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				packet.getFunctionName(), requestsecurity, packet);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new StoreZeroCommissionInitListener(this, packet));
	}

	/**
	 * 交易下单请求
	 */
	final void submitOrder() {
		// Validation runs before the progress indicator, so a rejected amount only shows a message
		// and sends nothing.
		if (!validateAmount())
			return;
		showProgress(null);
		// Only the first product in goods is used; its price and ID fill the bill.
		Good item = goods.get(0);
		OutPacketorderEntity packet = new OutPacketorderEntity();
		// The encrypted payload is the request-formatted amount followed by the login ID twice,
		// using the default MAC; its data and random values go into the request security block
		// below.
		CryptoResult crypto = PinEncryptor.getInstance().noCardEncrypt(
				MoneyUtil.toRequest(amountKeyboard.getAmount().toString())
						.toString()
						+ AppGlobal.getAccountState().getUser()
								.getLoginID()
						+ AppGlobal.getAccountState().getUser()
								.getLoginID(),
				PinEncryptor.getDefaultMac());

		// 下单
		packet.setTransType(transType);// 交易类型
		// Total amount and the bill line carry the product price, while payAmount carries the
		// amount typed on the keypad.
		packet.setTotalAmount(item.getPrice());// 交易金额
		packet.setPayAmount(amountKeyboard.getAmount());
		packet.setBillCurrency(PayType.MoneyRMB.getTypeCode());// 账单币种
		// Payer and payee are both the logged-in user.
		packet.setPayer(AppGlobal.getAccountState().getUser()
				.getLoginID()); // 付款人标识
		packet.setPayee(AppGlobal.getAccountState().getUser()
				.getLoginID());
		// 账单详细信息
		List<BillDetails> billDetails = new ArrayList<BillDetails>();
		BillDetails billItem = new BillDetails();
		billItem.setProductId(item.getGoodId());// 商品ID
		billItem.setPrice(item.getPrice());// 单价
		// A single line with count 1, so the line amount equals the unit price.
		billItem.setCount("1");// 数量
		billItem.setProductAmount(item.getPrice());// 商品总金额
		billDetails.add(billItem);
		packet.setBillDetails(billDetails);
		// The merchant number is the shop ID from shopInfo, which validateAmount already checked
		// for null.
		packet.setMchtNo(shopInfo.getShopId());// 商户号
		Requestsecurity requestsecurity = new Requestsecurity();
		requestsecurity.setData(crypto.getData());
		requestsecurity.setRandom(crypto.getRandom());
		String postString = PostRequest.getPostString(
				packet.getFunctionName(), requestsecurity, packet);

		startDoHttp(1, Contant.MODULE_USER,
				postString, new StoreZeroCommissionOrderListener(this, packet));
	}

	/**
	 * 加载商铺产品信息
	 */
	final void loadShopGoods(InPacketgetOwnerInfoBody body) {
		// Requests the product details of the shop whose login ID is in body; the reply goes to
		// StoreShopGoodsListener along with this packet.
		OutPacketgetShopGoodsDetailsEntity packet = new OutPacketgetShopGoodsDetailsEntity();
		packet.setLoginId(body.getLoginId());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				packet.getFunctionName(), requestsecurity, packet);

		startDoHttp(1, Contant.MODULE_USER,
				postString, new StoreShopGoodsListener(this, packet));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("零手续费");
		mTitleBar.setRightText("查询", new StoreZeroCommissionHistoryClickListener(this));
	}
}
