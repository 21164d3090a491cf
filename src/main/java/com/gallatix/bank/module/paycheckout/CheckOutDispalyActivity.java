/*
 * Shows a checkout bill fetched from the server and lets the user pay it by wallet balance, by a
 * card-swipe (MPOS) device or by quick no-card payment. installViews reads the CheckoutItem intent
 * extra and, for a pay-type checkout, posts a cashier request whose reply goes to
 * CheckOutResponseListener, while showCashierBody and fillBillDetails render a cashier body and
 * its item rows. Static fields (currentBill, the chosen rates, card lists and card picks,
 * currentInstance) hold state shared with the listener classes and with code reached through
 * getTransRate, getCashierBody and finishCurrent. The pay button builds a choice of methods from
 * payByTypes; a rate choice then leads to device selection or to the quick-pay dialog. The typed
 * password reaches requestAccountPayment or requestQuickPayment, which encrypt it with
 * PinEncryptor and post the packet.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaccountpayment.OutPacketaccountPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.entity.transcode.ejyhcashier.DrawCardListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.PayByType;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayCardListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayRateListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.entity.transcode.ejyhquickpayment.OutPacketquickPaymentEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.wallet.WalletGatheringForPersonNewActivity;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.view.OrderLineView;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;
import com.gallatix.bank.widget.adapter.TableBillsAdapter;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.entity.TableBillsEntity;
import com.gallatix.bank.widget.view.DownChoicePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that onClick can serve both views wired in registerEvents: the
 * details toggle text and the pay-style button.
 */
public class CheckOutDispalyActivity extends AppBaseActivity implements View.OnClickListener {

	private OrderLineView timeLine;// 支付时间

	private OrderLineView validityLine;// 有效时间

	private String transType;// 业务类型

	private ImageView stateImage;// 账单状态

	private InPacketgetOwnerInfoBody ownerInfo;//商户信息

	/**
	 * Read from the intent in initTitleBar and again in initSwitchButtonText; when the extra is
	 * absent it stays null and installViews sends no cashier request.
	 */
	CheckoutItem checkoutInfo;
	/**
	 * Backing list for TableBillsAdapter; fillBillDetails empties and refills this same instance,
	 * so an adapter built over it in toggleBillDetails sees the new rows.
	 */
	List<TableBillsEntity> billTableEntities;
	TableBillsAdapter billDetailsAdapter;
	/**
	 * Payment methods offered for the bill; when null or empty, the pay-style button does nothing.
	 */
	List<PayByType> payByTypes;
	DownChoicePopup payTypePopup;
	DownChoicePopup ratePopup;

	/**
	 * Static card lists read by showShortCutPay when it picks default pay and draw cards; they
	 * must hold entries before the quick-pay dialog opens.
	 */
	public static List<QuickPayCardListBean> quickPayCards = new ArrayList<>();
	public static List<DrawCardListBean> drawCards = new ArrayList<>();

	/**
	 * Set by showShortCutPay to the default or first card from the lists above.
	 */
	public static QuickPayCardListBean selectedQuickPayCard = null;
	public static DrawCardListBean selectedDrawCard = null;

	/**
	 * Cards the user picked by hand; selectQuickPayRate resets both to null, so each new rate
	 * choice starts from the default cards again.
	 */
	static BankCardinfo selectedPayBankCard = null;
	static BankCardinfo selectedDrawBankCard = null;
	static String shortCutHint = "";
	/** The pay password typed in the quick-pay dialog, kept for its confirm button. */
	static String payPassword = "";
	/**
	 * Returns the rate stored by selectTransRate; it is static so it can be read without a
	 * reference to the activity, and it is null until a card-swipe rate has been chosen.
	 */
	public static TransRateList getTransRate() {
		return currentTransRate;
	};
	static TransRateList currentTransRate;
	/**
	 * Quick-pay rate stored by selectQuickPayRate; showShortCutPay reads its payee flag when no
	 * card was picked by hand.
	 */
	static QuickPayRateListBean currentQuickPayRate;
	/**
	 * Returns currentBill, which is null until a cashier body has been assigned.
	 */
	public static InPacketcashierBody getCashierBody() {
		return currentBill;
	};
	private ViewStub billDetailsStub;
	private TextView checkTextView;
	private ListView billDetailsList;
	private Button switchPayStyleButton;
	private TextView billAmountText;
	private OrderLineView billNoLine;
	private OrderLineView billTypeLine;
	private OrderLineView payerLine;
	private OrderLineView payeeLine;
	static InPacketcashierBody currentBill;
	private String callerName = "";
	/**
	 * Reads the intent extras before the title is set, because the title text and the right-hand
	 * button both depend on them.
	 */
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		checkoutInfo = (CheckoutItem) getIntent().getSerializableExtra(CheckoutItem.class.getSimpleName());
		// getExtras() can return null; the exception is caught and callerName falls back to "",
		// and ownerInfo then stays unset.
		try {
			callerName = (String) getIntent().getExtras().getString(WalletGatheringForPersonNewActivity.class.getSimpleName());
			ownerInfo = (InPacketgetOwnerInfoBody) getIntent().getSerializableExtra(InPacketgetOwnerInfoBody.class.getSimpleName());
		} catch (Exception e) {
			callerName = "";
		}
		Boolean isPayTitle = true;
		// A null checkoutInfo throws here, so a missing extra falls back to the pay title.
		try {
			isPayTitle = checkoutInfo.isEnabled();
		} catch (Exception e) {
			isPayTitle = true;
		}
		if (isPayTitle){
			mTitleBar.setTitleText(R.string.module_wallet_pay_checkout_display_title);
		} else{
			mTitleBar.setTitleText(R.string.module_wallet_pay_checkout_bills_detail);
		}
		// The back button is added only when the caller extra equals the simple name of
		// WalletGatheringForPersonNewActivity.
		if (!ValueUtil.isStrEmpty(callerName)&&callerName.equals(WalletGatheringForPersonNewActivity.class.getSimpleName())) {
			mTitleBar.setRightButton(R.string.title_bar_right_btn_back, new CheckOutGatheringListener(this));
		}
	}
	@Override
	protected void installViews() {
		setContentView(R.layout.module_pay_checkout_display_view);

		// Resets the quick-pay hint and records this instance so that finishCurrent can close it
		// from elsewhere.
		shortCutHint = "";
		currentInstance = this;
		billAmountText = (TextView) findViewById(R.id.checkout_billAmount);
		billNoLine = (OrderLineView) findViewById(R.id.checkout_billno);
		billTypeLine = (OrderLineView) findViewById(R.id.checkout_billtype);
		payerLine = (OrderLineView) findViewById(R.id.checkout_payer);
		payeeLine = (OrderLineView) findViewById(R.id.checkout_payee);
		timeLine = (OrderLineView) findViewById(R.id.checkout_billtime);
		validityLine = (OrderLineView) findViewById(R.id.checkout_billvaildity);
		stateImage = (ImageView) findViewById(R.id.img_bill_state);
		billDetailsStub = (ViewStub) findViewById(R.id.vs_module_bills_details);
		// The tag records whether the details are open; toggleBillDetails casts it to Boolean, so
		// it must be set before the first toggle. Starting at false makes the call in the next
		// block open the details.
		billDetailsStub.setTag(false);
		checkTextView = (TextView) findViewById(R.id.checkout_checktext);
		switchPayStyleButton = (Button) findViewById(R.id.bt_module_switch_pay_style);

		billTableEntities = new ArrayList<TableBillsEntity>();
		initSwitchButtonText();
		toggleBillDetails();
		if (checkoutInfo != null) {
			if (!checkoutInfo.isEnabled()) {
				switchPayStyleButton.setVisibility(View.GONE);
			} else {
				switchPayStyleButton.setVisibility(View.VISIBLE);
			}
			// Only pay-type checkouts fetch the cashier body; other types show the layout without
			// bill data.
			if (PayType.CheckoutTypePay.equals(checkoutInfo.getPayType())) {
				requestCashier();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each call flips the open state, so every resume also flips the bill-details panel.
		toggleBillDetails();
	}

	/**
	 * Re-reads the CheckoutItem extra; a pay type other than pay or get leaves the button text
	 * from the layout.
	 */
	private void initSwitchButtonText() {
		checkoutInfo = (CheckoutItem) getIntent().getSerializableExtra(CheckoutItem.class.getSimpleName());
		if (checkoutInfo != null) {
			if (PayType.CheckoutTypePay.equals(checkoutInfo.getPayType())) {
				switchPayStyleButton.setText(R.string.module_wallet_pay_for_person_to_pay);
			} else if (PayType.CheckoutTypeGet.equals(checkoutInfo.getPayType())) {
				switchPayStyleButton.setText(R.string.module_wallet_gathering_togathering);
			}
		}
	}

	@Override
	protected void registerEvents() {
		switchPayStyleButton.setOnClickListener(this);
		checkTextView.setOnClickListener(this);
	}

	/**
	 * Opens or closes the details panel by the stub's Boolean tag. The first VISIBLE call on a
	 * ViewStub inflates its layout, and later calls set the inflated view's visibility. On each
	 * open, a new adapter is built over billTableEntities and the list height is set to two more
	 * rows than there are entities. For example, 3 entities and a dimension of 48 px give (2 + 3)
	 * × 48 = 240 px.
	 */
	private void toggleBillDetails() {
		if (billDetailsStub != null && !(Boolean) billDetailsStub.getTag()) {
			checkTextView.setText(R.string.module_wallet_pay_checkout_bill_details_close);
			billDetailsStub.setVisibility(View.VISIBLE);
			billDetailsStub.setTag(true);
			billDetailsList = (ListView) findViewById(R.id.lv_module_bills_details);
			billDetailsAdapter = new TableBillsAdapter(mContext, billTableEntities);
			billDetailsList.setAdapter(billDetailsAdapter);
			ViewGroup.LayoutParams lp = billDetailsList.getLayoutParams();
			lp.height = (2 + billTableEntities.size()) * getResources().getDimensionPixelSize(R.dimen.home_page_icon_size);
			billDetailsList.setLayoutParams(lp);
		} else {
			checkTextView.setText(R.string.module_wallet_pay_checkout_bill_details_open);
			if (billDetailsStub != null) {
				billDetailsStub.setVisibility(View.GONE);
				billDetailsStub.setTag(false);
			}
		}
	}

	/**
	 * PinConfirmCallback receives the result of the password keyboard for the balance payment.
	 */
	final void showAccountPayKeyboard() {
		showPassKeyBorad(new PinConfirmCallback(this));
	}

	/**
	 * Needs currentBill set. The string fed to PinEncryptor is the bill number followed by the
	 * login ID. A null crypto result closes the progress dialog, shows a toast and sends nothing.
	 * Otherwise the packet carries the encrypted pin, and the MAC and random go into
	 * Requestsecurity.
	 */
	final void requestAccountPayment(String passwordKey) {
		showProgress(ValueUtil.getString(R.string.string_account_pay_requesting));
		String string = currentBill.getBillNo() + ServiceLocator.getAccountState().getUserInfo().getLoginID();
		CryptoResult tempCryptoResult = PinEncryptor.getInstance().noCardEncrypt(string, passwordKey);
		if (tempCryptoResult == null) {
			dismissDialog();
			CommonUtils.showToast(ValueUtil.getString(R.string.string_account_pay_data_error));
		} else {
			OutPacketaccountPaymentEntity outPacketEntity = new OutPacketaccountPaymentEntity();
			outPacketEntity.setBillNo(currentBill.getBillNo());
			outPacketEntity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
			outPacketEntity.setPayPwd(tempCryptoResult.getPin());
			// Location fields are filled only when BankApp has location info; the coordinate is
			// written as "longitude:latitude".
			if (BankApp.getInstance().getLocationInfo()!=null) {
				outPacketEntity.setCoord(BankApp.getInstance().getLocationInfo().getLongitude()+":"+BankApp.getInstance().getLocationInfo().getLatitude());
				outPacketEntity.setCity(BankApp.getInstance().getLocationInfo().getCity());
				outPacketEntity.setZone(BankApp.getInstance().getLocationInfo().getDistrict());
				outPacketEntity.setProvince(BankApp.getInstance().getLocationInfo().getProvince());
				outPacketEntity.setLocateSource(BankApp.getInstance().getLocationInfo().getSDKName());
				outPacketEntity.setAddress(BankApp.getInstance().getLocationInfo().getAddress());
			}
			Requestsecurity security = new Requestsecurity();
			security.setData(tempCryptoResult.getMac());
			security.setRandom(tempCryptoResult.getRandom());
			String jsonString = PostRequest.getPostString(outPacketEntity.getFunctionName(), security, outPacketEntity);
			startDoHttp(1, Contant.MODULE_USER, jsonString, new AccountPaymentResponseListener(this, outPacketEntity));
		}
	}

	/**
	 * Same flow as requestAccountPayment, but the string fed to PinEncryptor is, in this order,
	 * login ID, bill number, pay card number and payee flag. The packet also carries the pay card,
	 * the payee flag and the fee type.
	 */
	final void requestQuickPayment(String passwordKey,String payCardNo,String payeeFlag,String feeType) {
		showProgress("正在请求无卡支付…");
		String string = ServiceLocator.getAccountState().getUserInfo().getLoginID() +currentBill.getBillNo()+payCardNo+payeeFlag;
		CryptoResult tempCryptoResult = PinEncryptor.getInstance().noCardEncrypt(string, passwordKey);
		if (tempCryptoResult == null) {
			dismissDialog();
			CommonUtils.showToast(ValueUtil.getString(R.string.string_account_pay_data_error));
		} else {
			OutPacketquickPaymentEntity outPacketEntity = new OutPacketquickPaymentEntity();
			outPacketEntity.setBillNo(currentBill.getBillNo());
			outPacketEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
			outPacketEntity.setPayCardSeq(payCardNo);
			outPacketEntity.setPayee(payeeFlag);
			outPacketEntity.setQuickPayType(feeType);
			outPacketEntity.setPayPwd(tempCryptoResult.getPin());
			if (BankApp.getInstance().getLocationInfo()!=null) {
				outPacketEntity.setCoord(BankApp.getInstance().getLocationInfo().getLongitude()+":"+BankApp.getInstance().getLocationInfo().getLatitude());
				outPacketEntity.setCity(BankApp.getInstance().getLocationInfo().getCity());
				outPacketEntity.setZone(BankApp.getInstance().getLocationInfo().getDistrict());
				outPacketEntity.setProvince(BankApp.getInstance().getLocationInfo().getProvince());
				outPacketEntity.setLocateSource(BankApp.getInstance().getLocationInfo().getSDKName());
				outPacketEntity.setAddress(BankApp.getInstance().getLocationInfo().getAddress());
			}
			Requestsecurity security = new Requestsecurity();
			security.setData(tempCryptoResult.getMac());
			security.setRandom(tempCryptoResult.getRandom());
			String jsonString = PostRequest.getPostString(outPacketEntity.getFunctionName(), security, outPacketEntity);
			startDoHttp(1, Contant.MODULE_USER, jsonString, new QuickPaymentResponseListener(this,outPacketEntity));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkout_checktext:
			toggleBillDetails();
			break;
		case R.id.bt_module_switch_pay_style:
			// Maps each known pay-type code to a button and listener; entries whose code matches
			// none of the four types add no button.
			if (payByTypes != null && payByTypes.size() > 0) {
				List<PartButton> partButtons = new ArrayList<PartButton>();
				for (PayByType tempPayByName : payByTypes) {
					if (PayType.PayBalance.getTypeCode().equals(tempPayByName.getPayType())) {
						partButtons.add(new PartButton(tempPayByName.getPayName(), new PopupFirstActionListener(this)));
					}
					if (PayType.payPOS.getTypeCode().equals(tempPayByName.getPayType())) {
						partButtons.add(new PartButton(tempPayByName.getPayName(), new PopupSecondActionListener(this)));
					}
					if (PayType.payShortcut.getTypeCode().equals(tempPayByName.getPayType())) {
						// 快捷支付支付
						partButtons.add(new PartButton(tempPayByName.getPayName(), new PopupThirdActionListener(this)));
					}
					if (PayType.payEBank.getTypeCode().equals(tempPayByName.getPayType())) {
						// 网银支付
						partButtons.add(new PartButton(tempPayByName.getPayName(), new NoFunctionClickListener(mContext)));
					}

				}

				// With exactly one method, its listener runs at once with a null view, skipping
				// the popup. For example, payByTypes holding only the balance type goes straight
				// to PopupFirstActionListener.
				if (partButtons.size() == 1) {
					partButtons.get(0).getClick().onClick(null);
				} else {
					payTypePopup = new DownChoicePopup(this, partButtons, null, null, false);
					payTypePopup.setAnimationStyle(R.anim.popup_up_in);
					payTypePopup.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, payTypePopup.getWidth());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 刷卡支付
	 */
	final void payByPos() {
		if (currentBill!=null&&currentBill.getTransRateList()!=null&&currentBill.getTransRateList().size() > 0) {
			List<PartButton> partButtons = new ArrayList<PartButton>();
			if (currentBill.getTransRateList().size()==1) {
				selectTransRate(currentBill.getTransRateList().get(0));
			}else{
				for (TransRateList tempTransRateList : currentBill.getTransRateList()) {
					partButtons.add(new PartButton(tempTransRateList.getFeeDesc(), new RateItemClickListener(this,tempTransRateList)));
				}
				ratePopup = new DownChoicePopup(this, partButtons, null, null, false);
				ratePopup.setAnimationStyle(R.anim.popup_up_in);
				ratePopup.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, ratePopup.getWidth());
			}
		}
	}
	/**
	 * 快捷支付
	 */
	final void payByQuickPay() {
		if (currentBill!=null&&currentBill.getQuickPayRateList()!=null&&currentBill.getQuickPayRateList().size() > 0) {
			List<PartButton> partButtons = new ArrayList<PartButton>();
			if (currentBill.getQuickPayRateList().size()==1) {
				QuickPayRateListBean temp = currentBill.getQuickPayRateList().get(0);
				if (temp.getPayeeFlag().equals("1")) {
					// 收款到钱包余额时只需要付款卡
					if (currentBill.getQuickPayCardList()!=null&&currentBill.getQuickPayCardList().size()>0) {
						selectQuickPayRate(temp);
					}else{
						CommonUtils.showToast(getString(R.string.string_CheckOutDispalyActivity_tip01));
					}
				}else{
					if (currentBill.getQuickPayCardList()!=null&&currentBill.getQuickPayCardList().size()>0) {
						if (currentBill.getDrawCardList()!=null&&currentBill.getDrawCardList().size()>0) {
							selectQuickPayRate(temp);
						}else{
							CommonUtils.showToast("您还未绑定取现卡，请去钱包-银行卡中绑定");
						}
					}else{
						CommonUtils.showToast(getString(R.string.string_CheckOutDispalyActivity_tip01));
					}
				}

			}else{
				for (QuickPayRateListBean tempTransRateList : currentBill.getQuickPayRateList()) {
					partButtons.add(new PartButton(tempTransRateList.getFeeDesc(), new RateCardCheckListener(this,tempTransRateList)));
				}
				ratePopup = new DownChoicePopup(this, partButtons, null, null, false);
				ratePopup.setAnimationStyle(R.anim.popup_up_in);
				ratePopup.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, ratePopup.getWidth());
			}
		}
	}

	/**
	 * Stores the rate and clears hand-picked cards before the dialog reads them. The quick-pay
	 * dialog opens only when the user's super-cert status is "1"; otherwise a toast explains the
	 * required certification.
	 */
	final void selectQuickPayRate(QuickPayRateListBean temp) {
		currentQuickPayRate = temp;
		selectedPayBankCard = null;
		selectedDrawBankCard = null;
		if (ratePopup!=null) {
			ratePopup.dismiss();
		}
		if (ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")) {
			showShortCutPay(temp.getPayeeFlag(), temp.getFeeType());
		}else{
			CommonUtils.showToast("无卡支付必须通过实名认证和超级认证");
		}
	}

	/**
	 * Stores the rate for getTransRate, then starts card-swipe payment directly when the bill
	 * lists devices. Otherwise it shows the registry's devices for selection, or a tip when the
	 * registry has none.
	 */
	final void selectTransRate(TransRateList tempTransRateList) {
		currentTransRate = tempTransRateList;
		if (ratePopup!=null) {
			ratePopup.dismiss();
		}
		// 账单带有设备信息时直接进入刷卡支付，否则先选择设备
		if (hasBillDevices()) {
			startMposPay();
		}else{
			if (MposDeviceRegistry.allDevices.size()<=0) {
				showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
			}else{
				showDeviceSelectDialog(MposDeviceRegistry.allDevices);
			}
		}
	}

	/**
	 * True only when currentBill exists and carries a non-empty device list.
	 */
	private boolean hasBillDevices() {
		if (currentBill!=null) {
			List<DeviceInfo> tempDevices = currentBill.getDeviceInfo();
			if (tempDevices!=null&&tempDevices.size()>0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs currentBill set. Both branches open MposPayActivity with the same CodeOption and trans
	 * type; only the pay-scene extra differs, "8001" for the bill type shown in the condition and
	 * "" otherwise.
	 */
	final void startMposPay() {
		if (currentBill.getBillType().equals("终端收款")) {
			startActivity(new Intent(mContext, MposPayActivity.class).putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
					.putExtra(Contant.PAY_SCENE, "8001").putExtra("trans_type", currentBill.getTransType()));
		}else{
			startActivity(new Intent(mContext, MposPayActivity.class).putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
					.putExtra(Contant.PAY_SCENE, "").putExtra("trans_type", currentBill.getTransType()));
		}
	}

	/**
	 * The dialog is shown first so that its window exists; setContentView then replaces the
	 * default alert layout with the device list and the switch.
	 */
	private void showDeviceSelectDialog(final List<MposType> devices) {
		final AlertDialog alGoosListBuilder = new AlertDialog.Builder(mContext).create();
		alGoosListBuilder.show();
		Window window = alGoosListBuilder.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.mpos_device_select_alertview_);
		DeviceSelectAdapter serialAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.bluetoothDevices);
		DeviceSelectAdapter bluetoothAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.serialDevices);

		final ListView deviceslist = (ListView) window.findViewById(R.id.alertview_list);
		deviceslist.setAdapter(bluetoothAdapter);
		RadioGroup deviceswtich = (RadioGroup) window.findViewById(R.id.device_switch);
		RadioButton bluetooeth = (RadioButton) window.findViewById(R.id.bluetooeth_switch);
		RadioButton usb = (RadioButton) window.findViewById(R.id.voice_switch);
		deviceswtich.setOnCheckedChangeListener(new PaymentTypeCheckListener(this,bluetooeth,usb,deviceslist,serialAdapter,alGoosListBuilder,bluetoothAdapter));

		// 列表最多显示三项的高度
		if (deviceslist.getAdapter().getCount() >= 3) {
			View listViewItem = deviceslist.getAdapter().getView(0, null, deviceslist);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 计算ListView的总高度
			int totalHeight = listViewItem.getMeasuredHeight() * 3; // 三个子项的高度
			ViewGroup.LayoutParams params = deviceslist.getLayoutParams();
			params.height = totalHeight;
			deviceslist.setLayoutParams(params);
		}
		deviceslist.setOnItemClickListener(new DeviceSelectListener(this,MposDeviceRegistry.serialDevices,alGoosListBuilder));

		final Button qr_btn = (Button) window.findViewById(R.id.alertview_btn);
		qr_btn.setOnClickListener(new CheckOutDialogClickListener(this,alGoosListBuilder));

		// The dialog can be dismissed by back or by an outside touch without choosing a device.
		alGoosListBuilder.setCancelable(true);
		alGoosListBuilder.setCanceledOnTouchOutside(true);
	}

	/**
	 * Needs checkoutInfo set, which installViews checks before calling. The request carries an
	 * empty Requestsecurity and the order number, and the reply is handled by
	 * CheckOutResponseListener.
	 */
	private void requestCashier() {
		showProgress(null);
		OutPacketcashierEntity outPacketcashierEntity = new OutPacketcashierEntity();
		outPacketcashierEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		outPacketcashierEntity.setOrderNo(checkoutInfo.getOrderNo());
		Requestsecurity requestsecurity = new Requestsecurity();
		String jsonString = PostRequest.getPostString(outPacketcashierEntity.getFunctionName(), requestsecurity, outPacketcashierEntity);
		startDoHttp(1, Contant.MODULE_USER, jsonString, new CheckOutResponseListener(this,outPacketcashierEntity));

	}

	/**
	 * Fills the header lines from a cashier body; it also stores the trans type and may change the
	 * pay button's text, background and visibility.
	 */
	final void showCashierBody(InPacketcashierBody aCheckout) {
		billAmountText.setText("RMB  " + aCheckout.getPayAmount());
		billNoLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_number_title), aCheckout.getBillNo());
		billTypeLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_type_title), aCheckout.getBillType());
		payerLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_payer), aCheckout.getPayerMarker());
		payeeLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_payee), aCheckout.getPayeeMarker());
		validityLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_vaildity),  DateUtil2.formatDate(aCheckout.getVaildity()));
		transType = aCheckout.getTransType();

		// When payee and payer differ, a payee longer than 8 characters selects the platform text.
		// A shorter one, for example 6 characters, selects the "other" text with the red
		// background.
		if (!aCheckout.getPayee().equals(aCheckout.getPayer())) {
			if (aCheckout.getPayee().length() >8) {
				switchPayStyleButton.setText(getString(R.string.module_wallet_pay_for_person_to_pay_platform));
			}else{
				switchPayStyleButton.setText(getString(R.string.module_wallet_pay_for_person_to_pay_other));
				switchPayStyleButton.setBackgroundResource(R.drawable.btn_red_gallatix);
			}
		}
		String createTime = DateUtil2.formatDate(aCheckout.getCreateTime());
		timeLine.setLineText(getResources().getString(R.string.module_wallet_pay_checkout_bill_pay_time_title), createTime);
		((TextView) findViewById(R.id.tv_module_bills_should_pay_value)).setText(aCheckout.getTotalAmount());
		((TextView) findViewById(R.id.tv_module_bills_really_pay_value)).setText(aCheckout.getPayAmount());
		// Per the comments below, "40" is closed and "30" is paid, and both hide the pay button.
		// "10" and "20" hide the state image and show the button, and any other status hides both.
		if ("40".equals(aCheckout.getBillStatus())) {
			// 关闭
			stateImage.setImageResource(R.drawable.checkout_closed);
			switchPayStyleButton.setVisibility(View.GONE);
		} else if ("30".equals(aCheckout.getBillStatus())) {
			// 已支付
			stateImage.setImageResource(R.drawable.checkout_payed);
			switchPayStyleButton.setVisibility(View.GONE);
		} else if ("10".equals(aCheckout.getBillStatus())) {
			stateImage.setVisibility(View.GONE);
			switchPayStyleButton.setVisibility(View.VISIBLE);
		} else if ("20".equals(aCheckout.getBillStatus())) {
			stateImage.setVisibility(View.GONE);
			switchPayStyleButton.setVisibility(View.VISIBLE);
		} else {
			stateImage.setVisibility(View.GONE);
			switchPayStyleButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Empties billTableEntities (removeAll with itself) and rebuilds it; it only changes the list
	 * and leaves the display to the adapter built in toggleBillDetails. Null entries are skipped.
	 * Count and amount are parsed with Integer.parseInt and new BigDecimal, which throw
	 * NumberFormatException on non-numeric text.
	 */
	final void fillBillDetails(List<BillDetails> billDetails) {
		// 清除账单详情，重新填充
		billTableEntities.removeAll(billTableEntities);
		if (billDetails != null && billDetails.size() > 0) {
			for (BillDetails tempBillDetails : billDetails) {
				if (tempBillDetails != null) {
					StoreGoods tempGoodsEnum = StoreGoods.getStore(tempBillDetails.getProductId());
					TableBillsEntity tempBillsEntity;
					if (tempGoodsEnum != null) {
						String type = "";
						// The category comes from the first character of the goods code; for
						// example, code "2…" selects the finance label. Other leading characters
						// leave the type empty.
						if ("1".equals(tempGoodsEnum.getGoodCode().substring(0, 1))) {
							type = ValueUtil.getString(R.string.string_goods_type_basic);
						} else if ("2".equals(tempGoodsEnum.getGoodCode().substring(0, 1))) {
							type = ValueUtil.getString(R.string.string_goods_type_finance);
						} else if ("3".equals(tempGoodsEnum.getGoodCode().substring(0, 1))) {
							type = ValueUtil.getString(R.string.string_goods_type_custom);
						}
						tempBillsEntity = new TableBillsEntity(type, tempGoodsEnum.getText(), tempBillDetails.getPrice(), Integer.parseInt(tempBillDetails.getCount()), new BigDecimal(tempBillDetails.getProductAmount()));
					} else {
						tempBillsEntity = new TableBillsEntity(ValueUtil.getString(R.string.string_goods_type_other), tempBillDetails.getProductName(), tempBillDetails.getPrice(), Integer.parseInt(tempBillDetails.getCount()), new BigDecimal(tempBillDetails.getProductAmount()));
					}
					billTableEntities.add(tempBillsEntity);
				}
			}
		}
	}

	@Override
	public void finish() {
		turnToHome(mContext);
	}

	/**
	 * Builds the pay and collect lines for the quick-pay dialog. A card label is the bank name
	 * plus the last four digits; for example, "6222000012345678" gives "5678".
	 */
	final void showShortCutPay(String payeeFlag,String feeType) {
		shortCutHint = "";
		String hintOne = "";
		String hintTwo = "";
		String hintThree = "更改";

		// With no card picked by hand, the last card whose default flag is "10" wins, since the
		// loops do not break. If none matches, the first card is used, so get(0) needs a non-empty
		// list here.
		if (selectedPayBankCard == null && selectedDrawBankCard == null) {
			for (QuickPayCardListBean temp : quickPayCards) {
				if ("10".equals(temp.getDefFlag())) {
					selectedQuickPayCard = temp;
					String payCardNo = temp.getPayCardNo();
					hintOne = "付款：" + temp.getPayBankName() + "（" + payCardNo.substring(payCardNo.length() - 4, payCardNo.length()) + "）";
					
				}
			}
			if (ValueUtil.isStrEmpty(hintOne)) {
				selectedQuickPayCard = quickPayCards.get(0);
				String payCardNo = quickPayCards.get(0).getPayCardNo();
				hintOne = "付款：" + quickPayCards.get(0).getPayBankName() + "（" + payCardNo.substring(payCardNo.length() - 4, payCardNo.length()) + "）";
			}
			// This branch reads the payee flag from currentQuickPayRate; the else branch further
			// down uses the payeeFlag argument. For wallet-balance collection the draw card is
			// skipped and the third label is cleared.
			if (currentQuickPayRate.getPayeeFlag().equals("1")) {
				hintTwo = "收款： " + "钱包余额";
				hintThree = "";
			}else{
				for (DrawCardListBean temp : drawCards) {
					if ("10".equals(temp.getDefFlag())) {
						selectedDrawCard = temp;
						String bankCardNo = temp.getDrawCardNo();
						hintTwo = "收款：" + temp.getDrawBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）";
						
					}
				}
				if (ValueUtil.isStrEmpty(hintTwo)) {
					selectedDrawCard = drawCards.get(0);
					String bankCardNo = drawCards.get(0).getDrawCardNo();
					hintTwo = "收款：" + drawCards.get(0).getDrawBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）";
				}
			}
		}else{
			// A hand-picked card is shown as picked; otherwise the same default-then-first rule
			// applies as above.
			if (selectedPayBankCard!=null) {
				String payCardNo = selectedPayBankCard.getBankNumber();
				selectedPayBankCard.getBankCardType();
				hintOne = "付款：" + selectedPayBankCard.getBankName() + "（" + payCardNo.substring(payCardNo.length() - 4, payCardNo.length()) + "）";
			} else {
				for (QuickPayCardListBean temp : quickPayCards) {
					if ("10".equals(temp.getDefFlag())) {
						selectedQuickPayCard = temp;
						String payCardNo = temp.getPayCardNo();
						hintOne = "付款：" + temp.getPayBankName() + "（" + payCardNo.substring(payCardNo.length() - 4, payCardNo.length()) + "）";
						
					}
				}
				if (ValueUtil.isStrEmpty(hintOne)) {
					selectedQuickPayCard = quickPayCards.get(0);
					String payCardNo = quickPayCards.get(0).getPayCardNo();
					hintOne = "付款：" + quickPayCards.get(0).getPayBankName() + "（" + payCardNo.substring(payCardNo.length() - 4, payCardNo.length()) + "）";
				}
			}
			if (selectedDrawBankCard != null) {
				String bankCardNo = selectedDrawBankCard.getBankNumber();
				selectedDrawBankCard.getBankCardType();
				hintTwo = "收款：" + selectedDrawBankCard.getBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）";
			} else {
				// Unlike the first branch, the draw-card fallback here is guarded against an empty
				// list, which leaves hintTwo empty.
				if (drawCards != null && drawCards.size() > 0) {
					for (DrawCardListBean temp : drawCards) {
						if ("10".equals(temp.getDefFlag())) {
							selectedDrawCard = temp;
							String bankCardNo = temp.getDrawCardNo();
							hintTwo = "收款：" + temp.getDrawBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）";
							
						}
					}
					if (ValueUtil.isStrEmpty(hintTwo)) {
						selectedDrawCard = drawCards.get(0);
						String bankCardNo = drawCards.get(0).getDrawCardNo();
						hintTwo = "收款：" + drawCards.get(0).getDrawBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）";
					}
				}
			}
			// Wallet-balance collection overrides any draw card label chosen above.
			if ("1".equals(payeeFlag)) {
				hintTwo = "收款： " + "钱包余额";
				hintThree = "";
			}
		}
		// The dialog's listeners cover dismissal, changing the pay card, changing the draw card,
		// cancel, and confirm. The confirm listener receives payeeFlag and feeType for the later
		// requestQuickPayment call.
		showShortCutPayDialog("请输入账户密码", hintOne, hintTwo, "", "更改", hintThree, null, null,new DismissDialogsClickListener(this),new QuickPayCardClickListener(this),new DrawCardClickListener(this),new ShortCutPayCancelClickListener(this),new ShortCutPayConfirmListener(this,payeeFlag,feeType));
	}

	
	
	/**
	 * Reads dialogShortCutPay, so it must run while the quick-pay dialog is up. It hides the
	 * system keyboard for the dialog's password field before showing the custom keypad with its
	 * input, keyboard and close listeners.
	 */
	final void showShortCutPayKeyboard() {
		hideKeyBoardNew(dialogShortCutPay.passwordInput.getInputView());
		showPassKeyBoradInShortCutPay(new PayPasswordInputListener(this),
				new PayPasswordKeyboardListener(this),new ShortCutPayCloseClickListener(this));
	}





	/**
	 * Does nothing until installViews has recorded an instance; otherwise it calls the overridden
	 * finish, which turns to home.
	 */
	public static void finishCurrent() {
		if (currentInstance!=null) {
			currentInstance.finish();
		}
	}
	
	/**
	 * Set in installViews; read only by finishCurrent.
	 */
	static CheckOutDispalyActivity currentInstance;
}
