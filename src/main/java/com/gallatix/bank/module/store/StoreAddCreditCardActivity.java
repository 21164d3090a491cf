/*
 * Binds a credit card to the logged-in user: the user types a card number and holder name, picks
 * an issuing bank and optionally a branch, and the form is posted to the user module. The bank
 * popup lists only local credit-card banks whose code also appears in the bank list the server
 * returns on each resume. A second flipper page drives an MPOS card reader: it picks the default
 * bound device, starts its driver and reads the PSAM code on a background thread. Then it either
 * swipes the card or first registers the device. The title button instead opens MposPayActivity,
 * whose returned card number is written into the form. The device list, audit result and bank list
 * all arrive through asynchronous listeners, so fields such as deviceList and bankListBody may
 * still be null when the user acts.
 */
package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddcreditcard.OutPacketaddCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.adapter.BankListAdapter;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;
import com.gallatix.bank.widget.entity.BankListEntity;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡控制器
 */
public class StoreAddCreditCardActivity extends AppBaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so these values outlive any one activity instance and can be reached from other
	 * classes; none of them is written in this class.
	 */
	public static String sCardNo = "", sCardHolder = "", sBankName = "", sBankCode = "",
			sBranchName = "", addedCardSeq = "", cardOwnerType = "", sAddedCardData = "";

	public static boolean sActive = false;

	/**
	 * Sent as the card type on submit; installViews replaces it with the "card_type" extra when
	 * one is present, and because it is static, that value stays for later launches that pass no
	 * extra.
	 */
	public static String sCardType = "02"; // 卡类型

	// 编辑框
	private EditText cardNumberEdit;
	// 选择开户行
	private ViewGroup openBankLayout;
	// 开户行
	TextView openBankText;
	// 保存
	private Button saveButton;
	// 持卡人
	EditText cardHolderEdit;
	// 切换布局
	private ViewFlipper cardsFlipper;
	// 选择银行
	private ViewGroup helpLayout;
	// POP选择银行卡
	ListView bankPopListView;
	// 银行卡名称
	TextView bankNameText;

	// 获取银行列表
	InPacketgetBankListBody bankListBody;

	// mpos 变量
	// psamcode, deviceType, deviceModel
	String psamCode, deviceModel = "", deviceType = "", devicePsam = "";
	/**
	 * Created in selectDevice and closed in onDestroy; onDeviceSelected and addDevice check it for
	 * null, because it stays null until a supported device is selected.
	 */
	MposCardReader mposDriver;
	SwiperImageController mposDeviceHelper;
	/**
	 * Request codes let onActivityResult tell the device picker, the swipe-pay screen and the
	 * branch picker (code 2000) apart.
	 */
	private final int deviceSelectRequestCode = 1298;
	boolean pendingSelect = false;

	/**
	 * Given to DeviceFactory.createDevice so the reader driver can post its events back to this
	 * activity.
	 */
	Handler deviceHandler = new CreditCardHandler(this);

	/******************* 刷卡支付 ******************/
	private final int mposPayRequestCode = 1909;
	// 刷卡支付的时候返回来的卡号
	String payResult;
	// 已绑定的设备列表
	List<DeviceListEntity> deviceList;
	// 当前步骤
	int currentStep = 0;
	// 下拉银行列表
	PopupWindow bankPopup;

	/**
	 * Rebuilt each time the bank popup opens and used as the anchor for showAtLocation.
	 */
	View popupAnchorView;

	/***********************************************/

	// 选择设备
	void showDeviceSelectDialog(List<MposType> devices) {
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// content AlertDialog installs when it is shown.
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.mpos_device_select_alertview_);
		// 设置列表
		DeviceSelectAdapter btAdapter = new DeviceSelectAdapter(mContext,
				MposDeviceRegistry.bluetoothDevices);
		final DeviceSelectAdapter serialAdapter = new DeviceSelectAdapter(mContext,
				MposDeviceRegistry.serialDevices);
		ListView listview = (ListView) window.findViewById(R.id.alertview_list);
		// The wired (serial) list is shown first; the radio-group listener receives both adapters
		// so it can switch between the two lists.
		listview.setAdapter(serialAdapter);

		RadioGroup segmentedButton = (RadioGroup) window
				.findViewById(R.id.device_switch);
		RadioButton bluetoothButton = (RadioButton) window
				.findViewById(R.id.bluetooeth_switch);
		RadioButton wiredButton = (RadioButton) window
				.findViewById(R.id.voice_switch);
		segmentedButton
				.setOnCheckedChangeListener(new CreditCardTypeChangeListener(
						this, bluetoothButton, wiredButton, listview,
						btAdapter, dialog, serialAdapter));

		// Caps the list at three visible rows by measuring the first row: a 48px row gives a 144px
		// list, and the rest scrolls.
		if (listview.getAdapter().getCount() >= 3) {
			View listItem = listview.getAdapter().getView(0, null, listview);
			listItem.measure(0, 0);
			int totalHeight = listItem.getMeasuredHeight() * 3;// 最多显示3个，多余的直接滚动
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight;
			listview.setLayoutParams(params);
		}

		// Item clicks are bound to the serial device list, which matches the adapter shown at
		// first.
		listview.setOnItemClickListener(new MposTypeItemClickListener(this,
				MposDeviceRegistry.serialDevices, dialog));

		((Button) window.findViewById(R.id.alertview_btn))
				.setOnClickListener(new CreditCardDismissDialogClickListener(
						this, dialog));

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	// 跳转到刷卡支付，取回卡号
	protected void startMposPay() {
		Intent intent = new Intent(this, MposPayActivity.class);
		// The result returns through onActivityResult under mposPayRequestCode, carrying the card
		// number plus device model, type and PSAM.
		CodeOption codeOption = new CodeOption(1,
				getString(R.string.module_store_bank_add_card_right_title_1));
		intent.putExtra(MposPayActivity.class.getSimpleName(), codeOption);
		startActivityForResult(intent, mposPayRequestCode);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.initButtons(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_store_bank_add_credit_card_title);

		// 注册右键点击
		mTitleBar.setRightBtnRes(R.string.module_store_bank_add_card_right_title_1,
				new PayButtonClickListener(this));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_bank_add_credit_card_view);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getStringExtra("card_type") != null) {
				sCardType = intent.getStringExtra("card_type");
			}
		}
		cardsFlipper = (ViewFlipper) findViewById(R.id.store_add_cards_flipper);
		helpLayout = (ViewGroup) findViewById(R.id.iv_module_add_deposit_card_title_even);
		bankNameText = (TextView) findViewById(R.id.et_bank_name);
		saveButton = (Button) findViewById(R.id.bt_module_store_add_cards_save);
		cardNumberEdit = (EditText) findViewById(R.id.bankcard_number);
		// Card numbers are limited to 19 characters and holder names to 12.
		EditTextUtil.controlEditTextInputLength(cardNumberEdit, 19);
		cardHolderEdit = (EditText) findViewById(R.id.bankcard_name);
		EditTextUtil.controlEditTextInputLength(cardHolderEdit, 12);
		openBankLayout = (ViewGroup) findViewById(R.id.to_choose_openbank);
		openBankText = (TextView) findViewById(R.id.open_bank);
		cardNumberEdit
				.setOnFocusChangeListener(new CreditCardSoftInputFocusListener(
						this));

		// Both queries start as soon as the views exist, so their answers can arrive before the
		// user reaches the swipe page.
		mposDeviceHelper = new SwiperImageController(mContext);
		// 设备信息查询
		queryDeviceList();
		// 进行刷卡绑定的权限
		queryAuditResult();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 显示键盘
		cardNumberEdit.requestFocus();
		cardNumberEdit.performClick();
	}

	@Override
	protected void registerEvents() {
		helpLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		openBankLayout.setOnClickListener(this);
		// 初始化viewflipper
		switchStep(0);
	}

	/**
	 * Step 0 is the form page with the save button; step 1 is the reader page. When step 1 opens,
	 * the default device is chosen from deviceList, which is null if the device-list reply has not
	 * arrived yet, and the first registered device is then used. Any other value leaves the page
	 * unchanged but is still stored in currentStep.
	 */
	private void switchStep(int step) {
		if (step == 0) {
			cardsFlipper.setDisplayedChild(0);
			saveButton.setVisibility(View.VISIBLE);
			mTitleBar
					.getRightBtn()
					.setText(
							R.string.module_store_bank_add_card_right_title_1);
		} else if (step == 1) {
			cardsFlipper.setDisplayedChild(1);
			saveButton.setVisibility(View.INVISIBLE);
			mTitleBar
					.getRightBtn()
					.setText(
							R.string.module_store_bank_add_card_right_title_2);
			// 这里进行初始默认设备审计
			chooseDefaultDevice(deviceList);
			onDeviceSelected();
		}
		currentStep = step;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择银行
		case R.id.iv_module_add_deposit_card_title_even:
			showBankPopup();
			break;
		// 选择开户行
		case R.id.to_choose_openbank:
			// The branch picker needs a chosen bank: it receives the bank's display name and the
			// code kept in the tag of bankNameText.
			if (checkBankSelected(bankNameText.getText().toString())) {
				startActivityForResult(new Intent(mContext,
						StoreChoseOpenBankActivity.class).putExtra("bankName",
						bankNameText.getText().toString()).putExtra(
						"bankCode", (String) bankNameText.getTag()), 2000);
			}
			break;
		// 保存
		case R.id.bt_module_store_add_cards_save:
			submitCreditCard();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; cancelled pickers leave the form untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case deviceSelectRequestCode:
				// 选择设备后回调
				if (data != null && data.getExtras() != null) {
					// The device picker returns a MyDeviceEntity under this exact key; any other
					// type is ignored.
					Serializable result = data.getExtras().getSerializable(
							"other page what select device action");
					if (result instanceof MyDeviceEntity) {
						MyDeviceEntity selects = (MyDeviceEntity) result;
						selectDevice(selects.getmDeviceList());
						onDeviceSelected();
					}
				}
				break;
			case mposPayRequestCode:
				// 刷卡支付，结果返回后回调
				if (data != null) {
					payResult = data
							.getStringExtra(MposPayActivity.class
									.getSimpleName());
					deviceModel = data.getStringExtra("deviceModel");
					deviceType = data.getStringExtra("deviceType");
					devicePsam = data.getStringExtra("devicePasam");
					fillPayCardInfo();
				}
				break;
			case 2000:
				if (data != null) {
					// A picked branch stores its name as text and its id as the tag on
					// openBankText; if the picker returns no branch, a toast is shown instead.
					BankBrankList b = (BankBrankList) data
							.getSerializableExtra("selectOpenBank");
					if (b != null) {
						openBankText.setText(b.getBankBranchName());
						openBankText.setTag(b.getBankBranchId());
					} else {
						CommonUtils
								.showToast(ValueUtil
										.getString(R.string.string_add_bank_card_tip04));
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 判断银行名称 验证开户行是否选中
	 * 
	 * @param bankName
	 */
	private boolean checkBankSelected(String bankName) {
		// An empty name means no bank was picked yet, so a toast is shown and the branch picker is
		// not opened.
		if (StringUtil.isEmpty(bankName)) {
			showToast(ValueUtil.getString(R.string.string_add_bank_card_tip05));
			return false;
		}
		return true;
	}

	/**
	 * 提交银行卡信息
	 */
	private void submitCreditCard() {
		OutPacketaddCreditCardEntity creditCard = new OutPacketaddCreditCardEntity();
		creditCard.setLoginID(AppGlobal.getInstance().getLoginUser()
				.getLoginID());
		creditCard.setCardNo(cardNumberEdit.getText().toString());
		creditCard.setCardHolder(cardHolderEdit.getText().toString());
		// The org number comes from the tag on bankNameText, so it stays empty until a bank is
		// picked from the popup.
		creditCard.setOrgNo((String) bankNameText.getTag());
		creditCard.setType(sCardType);
		// Nothing is sent and no progress is shown unless every required field passes.
		if (validateCardEntity(creditCard)) {
			showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip06));
			Requestsecurity requestSecurity = new Requestsecurity();
			String body = PostRequest.getPostString(
					creditCard.getFunctionName(), requestSecurity, creditCard);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			// The entity goes along with the listener so the response handler can see what was
			// submitted.
			startDoHttp(1, Contant.MODULE_USER, body,
					new AddCreditCardResponseListener(this, creditCard));
		}
	}

	/**
	 * 验证卡实体
	 * 
	 * @param creditCard
	 */
	private boolean validateCardEntity(
			OutPacketaddCreditCardEntity creditCard) {
		// Checks run in order and stop at the first empty field: card number, then holder (shown
		// as a dialog instead of a toast), then bank code. The branch is not checked.
		if (StringUtil.isEmpty(creditCard.getCardNo())) {
			showToast(ValueUtil.getString(R.string.string_add_bank_card_tip08));
			return false;
		} else if (StringUtil.isEmpty(creditCard.getCardHolder())) {
			showDialogTip(getResources().getString(
					R.string.module_store_bank_add_card_no_user));
			return false;
		} else if (StringUtil.isEmpty(creditCard.getOrgNo())) {
			showToast(ValueUtil.getString(R.string.string_add_bank_card_tip09));
			return false;
		}
		return true;
	}

	/**
	 * 关闭POPUP
	 */
	final void dismissBankPopup() {
		// Safe to call whether or not the popup was ever created.
		if (bankPopup != null && bankPopup.isShowing()) {
			bankPopup.dismiss();
		}
	}

	List<BankListEntity> creditCardBanks;

	/**
	 * 选择银行
	 */
	private void showBankPopup() {
		hideKeyBoardNew(cardNumberEdit);
		// A new popup is built only when none is showing, so a second tap while it is open does
		// nothing.
		if (bankPopup == null || !bankPopup.isShowing()) {
			LinearLayout viewPopupSelectView = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.pop_switch_bank_view, null);
			bankPopListView = (ListView) viewPopupSelectView
					.findViewById(R.id.pop_list_view);

			// 初始化信用卡列表
			creditCardBanks = BankListEntity.getCreditCardList();
			List<BankListEntity> b = new ArrayList<BankListEntity>();
			// Keeps only local banks whose code equals a server orgNo: local [A,B,C] with server
			// [B,C] gives [B,C]. If the server list has not arrived, the result is empty, and an
			// orgNo that repeats adds the same bank twice.
			if (bankListBody != null) {// 只保留查询到的可用银行
				for (int i = 0; i < creditCardBanks.size(); i++) {
					for (int j = 0; j < bankListBody.getBankList().size(); j++) {
						if (creditCardBanks.get(i).getBanCode()
								.equals(((BankListBean) bankListBody.getBankList().get(j)).getOrgNo())) {
							b.add(creditCardBanks.get(i));
						}
					}
				}
			}
			// Clears and refills the same list object instead of replacing it, so the adapter and
			// any other holder of creditCardBanks see the filtered banks.
			creditCardBanks.removeAll(creditCardBanks);
			creditCardBanks.addAll(b);
			BankListAdapter bankListAdpater = new BankListAdapter(
					creditCardBanks, this);
			bankPopListView.setAdapter(bankListAdpater);
			bankPopListView
					.setOnItemClickListener(new CreditCardBankNameItemClickListener(
							this));

			// The final true makes the popup focusable, so it takes key and touch input while
			// open.
			bankPopup = new PopupWindow(viewPopupSelectView, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			// 设置允许在外点击消失
			bankPopup.setBackgroundDrawable(createTransparentBackground());
			bankPopup.setWindowLayoutMode(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bankPopup.setOutsideTouchable(true);

			popupAnchorView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			// 显示popwindow
			bankPopup.showAtLocation(popupAnchorView, Gravity.BOTTOM,
					0, 0);
		}
	}

	private Drawable createTransparentBackground() {
		// The oval shape has no visible effect because it is painted fully transparent.
		ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
		bgdrawable.getPaint().setColor(
				getResources().getColor(android.R.color.transparent));
		return bgdrawable;
	}

	//***************************************** mpos设备相关 ****************************************//
	/**
	 * 选中某个设备进行绑定.
	 * 
	 * @param device
	 */
	public void selectDevice(DeviceListEntity device) {
		// Only the Aishua_5 model gets a driver; any other bound model shows a toast and leaves
		// mposDriver as it was. A null device falls back to the first entry of allDevices and also
		// resets the reader image.
		if (device != null) {
			if (device.getDeviceModel()
					.equals(MposType.Aishua_5.getModel())) {
				// 初始化设备并且传入类型
				mposDriver = (CSwiperPosDevice) DeviceFactory.createDevice(
						MposType.Aishua_5, mContext,
						deviceHandler);
				// The driver is started at once, so onDeviceSelected can check isInitialized right
				// after.
				mposDriver.start2();
			} else {
				CommonUtils
						.showToast(ValueUtil
								.getString(R.string.string_add_bank_card_tip11));
			}
		} else {
			mposDeviceHelper.showNotPluggedImage();
			mposDriver = (CSwiperPosDevice) DeviceFactory.createDevice(
					MposDeviceRegistry.allDevices.get(0), mContext,
					deviceHandler);
			mposDriver.start2();
		}
	}

	/** 当选择了某个设备后，连接并审计。 */
	private void onDeviceSelected() {
		// 切换刷卡图标到未插入状态
		mposDeviceHelper.showNotPluggedImage();
		// Without a driver that reports it is initialized, only the reader image is reset and
		// nothing else starts.
		if (mposDriver != null && mposDriver.isInitialized()) {
			startDeviceInit();
		}
	}

	/** 初始化刷卡设备 */
	private void startDeviceInit() {
		showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip12));
		// 开线程处理设备
		new Thread(new FetchCardInfoRunnable(this)).start();
	}

	/** 根据读到的psamCode判断设备是否已绑定，已绑定则刷卡，否则先添加设备 */
	final void checkDeviceBound() {
		// Compares the current psamCode with each bound device; a null or empty list counts as not
		// bound, so the device is registered first.
		boolean bound = false;
		if (deviceList != null && deviceList.size() > 0) {
			for (DeviceListEntity entity : deviceList) {
				if (entity.getPsamCode().equals(psamCode)) {
					bound = true;
					break;
				}
			}
		}
		if (bound) {
			startSwipeCard();
		} else {
			addDevice();
		}
	}

	/** 添加设备 */
	private void addDevice() {
		OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
		// Without a driver, only the login id is sent, with no model, type or PSAM code.
		if (mposDriver != null) {
			entity.setDeviceModel(mposDriver.getDeviceType().getModel());
			entity.setDeviceType(mposDriver.getDeviceType().getKind());
			entity.setPsamCode(psamCode);
		}
		entity.setLoginId(AppGlobal.getInstance().getLoginUser()
				.getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), requestsecurity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, postString,
				new AddDeviceResponseListener(this, entity));
	}

	/** 开始刷卡 */
	final void startSwipeCard() {
		// Any open dialog is dismissed before the swipe prompt, and the card read then runs on its
		// own thread.
		mposDeviceHelper.showSwipeImage();
		dismissDialog();
		showProgress(getResources().getString(
				R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new QueryCardInfoRunnable(this)).start();
	}

	/**
	 * 填充支付卡的所有信息
	 */
	final void fillPayCardInfo() {
		CommonUtils.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip03));
		// Goes back to the form page before writing the swiped number, so the filled field is the
		// one on screen.
		switchStep(0);
		cardNumberEdit.setText(payResult);
	}

	/** 审计是否有权限进行刷卡绑定 */
	private void queryAuditResult() {
		OutPacketgetAuditResultEntity auditResult = new OutPacketgetAuditResultEntity();
		auditResult.setLoginID(AppGlobal.getInstance().getLoginUser()
				.getLoginID());
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(auditResult.getFunctionName(),
				requestSecurity, auditResult);
		// The audit reply is handled by AuditResultResponseListener, which receives the request
		// entity.
		startDoHttp(1, Contant.MODULE_USER, body,
				new AuditResultResponseListener(this, auditResult));
	}

	/** 查看设备列表 */
	private void queryDeviceList() {
		OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
		entity.setLoginId(AppGlobal.getInstance().getLoginUser()
				.getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), requestsecurity, entity);
		// The reply is handed to DeviceListResponseListener; deviceList, read by switchStep and
		// checkDeviceBound, stays null until it is set.
		startDoHttp(1, Contant.MODULE_USER, postString,
				new DeviceListResponseListener(this, entity));
	}

	/** 根据设备列表选择默认设备 */
	private void chooseDefaultDevice(List<DeviceListEntity> list) {
		// Takes the first device whose default flag is "1" (flags 0,1,1 pick the second),
		// otherwise the first device, otherwise null, which makes selectDevice fall back to a
		// registered type.
		if (list != null && list.size() > 0) {
			for (DeviceListEntity entity : list) {
				if ("1".equals(entity.getDefaultFlag())) {
					selectDevice(entity);
					return;
				}
			}
			selectDevice(list.get(0));
		} else {
			selectDevice(null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the branch picker or swipe-pay screen,
		// so the bank filter is refreshed each time.
		queryBankList("3166");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the reader only if one was created.
		if (mposDriver != null) {
			mposDriver.close();
		}
	}

	/**
	 * 查询银行列表
	 */
	private void queryBankList(String mPurpose) {
		showProgress(getResources().getString(R.string.requesting));
		OutPacketgetBankListEntity entity = new OutPacketgetBankListEntity();
		entity.setLoginID(AppGlobal.getInstance().getLoginUser()
				.getLoginID());
		entity.setBankType(mPurpose);
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(),
				requestSecurity, entity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// Unlike the other queries here, this request also passes a VolleyErrorListener for failed
		// calls.
		startDoHttp(1, Contant.MODULE_USER, body,
				new BankListResponseListener(this, entity),
				new VolleyErrorListener(this));
	}

}
