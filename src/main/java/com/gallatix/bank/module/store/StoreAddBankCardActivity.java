/*
 * Runs the screen for adding a bank card. Page 0 of the flipper is a form: the card number is
 * typed in or returned from MposPayActivity, the bank is picked from a popup, and the opening
 * branch is picked in StoreChoseOpenBankActivity. Page 1 selects and starts a card-reader device.
 * When the views are installed, the screen requests the user's device list and audit result, and
 * it re-requests the bank list on every resume. Each request is posted through startDoHttp with a
 * listener object that gets this activity. The save button validates the form and posts an
 * add-bank-card request that may carry the device fields returned from the pay screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;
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
import com.gallatix.bank.global.account.AccountManager;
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
import java.util.Iterator;
import java.util.List;

public class StoreAddBankCardActivity extends AppBaseActivity implements View.OnClickListener{
    /**
     * Created in the constructor, so it exists before selectDevice passes it to DeviceFactory as
     * the device's handler.
     */
    Handler handler;
    private ViewFlipper flipper;
    TextView bankNameView, openBankView;
	EditText cardNumberInput, cardHolderInput;
	ViewGroup bankNameLayout, openBankLayout;
	ListView popListView;

	private Button saveButton;

	List<DeviceListEntity> deviceList;

	/**
	 * Request code for the device picker. onActivityResult reads the chosen device under this
	 * code.
	 */
	private final int selectDeviceRequestCode = 1298;

	/**
	 * deviceModel, deviceType and devicePsamCode stay empty until a pay-screen result fills them.
	 * submitAddBankCard attaches them only when all three are non-empty.
	 */
	String deviceModel = "";
	String deviceType = "";
	String devicePsamCode = "";

	/**
	 * Set by selectDevice and closed in onDestroy. addDevice reads its device type when it is
	 * non-null.
	 */
	MposCardReader mposDevice;
	/**
	 * Used by showBankPopup as the filter for the local bank list. While it is null, the popup
	 * shows no banks.
	 */
	InPacketgetBankListBody bankListBody;
	List<BankListEntity> bankList;

	PopupWindow bankPopup;
	View popupAnchor;

	/**
	 * Records the index last passed to showPage.
	 */
	int pageIndex = 0;
	boolean initialized = false;
	SwiperImageController mposSelectView;
	
	String cardNumberFromPay;
	/**
	 * Compared against each bound device's PSAM code in checkDeviceBound, and sent in the
	 * add-device request.
	 */
	String psamCode;
	private final int payRequestCode = 1909;// 跳到Pay页面刷卡获取信息的requestCode

	/**
	 * The handler is built here rather than in a lifecycle method, so it is available to any later
	 * device creation.
	 */
	public StoreAddBankCardActivity() {

        handler = new AddBankCardHandler(this);

	}

	/**
	 * Shows a tip, returns to the form page and puts the card number read on the pay screen into
	 * the input.
	 */
	final void fillCardNumberFromPay() {
		CommonUtils.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip03));
		showPage(0);
		cardNumberInput.setText(cardNumberFromPay);
	}

	// 设备已绑定则直接刷卡，否则先添加设备
	final void checkDeviceBound() {
		// A null or empty device list leaves bound false, so the request goes to addDevice. A
		// single PSAM match is enough to swipe.
		boolean bound = false;
		if (deviceList != null && deviceList.size() > 0) {
			Iterator<DeviceListEntity> iterator = deviceList.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getPsamCode().equals(psamCode)) {
					bound = true;
					break;
				}
			}
		}
		if (bound) {
			startSwipe();
		} else {
			addDevice();
		}
	}

	/**
	 * Sends the login ID in every case. The model, type and PSAM code are added only when a reader
	 * object exists. A progress indicator stays up while the request runs.
	 */
	private void addDevice() {
		OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
		if (mposDevice != null) {
			entity.setDeviceModel(mposDevice.getDeviceType().getModel());
			entity.setDeviceType(mposDevice.getDeviceType().getDeviceType());
			entity.setPsamCode(psamCode);
		}
		entity.setLoginId(AccountManager.getInstance().getUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, param, new AddDeviceResponseListener4(this, entity));
	}

	/**
	 * Shows the waiting image and a progress message, then runs QueryBankCardTask on a new thread
	 * so the UI thread is not blocked.
	 */
	final void startSwipe() {
		mposSelectView.showWaitingImage();
		dismissDialog();
		showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new QueryBankCardTask(this)).start();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewsVisibility(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_store_bank_add_card_title);
	    // showPage switches this right-button text between title_1 on the form page and title_2 on
	    // the device page.
	    mTitleBar.setRightBtnRes(R.string.module_store_bank_add_card_right_title_1, new BankCardClickListener(this));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_bank_add_card_view);
		flipper = (ViewFlipper) findViewById(R.id.store_add_cards_flipper);
		bankNameLayout = (ViewGroup) findViewById(R.id.iv_module_add_deposit_card_title_even);
		bankNameView = (TextView) findViewById(R.id.et_bank_name);
		saveButton = (Button) findViewById(R.id.bt_module_store_add_cards_save);

		cardNumberInput = (EditText) findViewById(R.id.bankcard_number);
		// Card numbers are capped at 19 characters and holder names at 12.
		EditTextUtil.controlEditTextInputLength(cardNumberInput, 19);
		cardHolderInput = (EditText) findViewById(R.id.bankcard_name);
		EditTextUtil.controlEditTextInputLength(cardHolderInput, 12);
		openBankLayout = (ViewGroup) findViewById(R.id.to_choose_openbank);
		openBankView = (TextView) findViewById(R.id.open_bank);

		cardNumberInput.setOnFocusChangeListener(new SoftInputFocusListener(this));

		mposSelectView = new SwiperImageController(mContext);

		// These two queries run once per view installation. The bank list, by contrast, is fetched
		// on every onResume.
		queryDeviceList();
		queryAuditResult();

	}

	@Override
	protected void registerEvents() {
		bankNameLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		openBankLayout.setOnClickListener(this);

		// The screen always opens on the form page.
		showPage(0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every window focus change, gain or loss, and puts focus back in the card number
		// field.
		cardNumberInput.requestFocus();
		cardNumberInput.performClick();
	}

	/**
	 * Index 0 shows the form and the save button. Index 1 hides the save button as INVISIBLE, so
	 * it keeps its layout space, then picks the default device and checks whether it is ready. Any
	 * other index only updates pageIndex.
	 */
	private void showPage(int index) {
		if (index == 0) {
			flipper.setDisplayedChild(0);
			saveButton.setVisibility(View.VISIBLE);
			mTitleBar.getRightBtn().setText(R.string.module_store_bank_add_card_right_title_1);
		} else if (index == 1) {
			flipper.setDisplayedChild(1);
			saveButton.setVisibility(View.INVISIBLE);
			mTitleBar.getRightBtn().setText(R.string.module_store_bank_add_card_right_title_2);
			
			selectDefaultDevice(deviceList);
			ensureDeviceReady();
		}

		pageIndex = index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_module_add_deposit_card_title_even:
			showBankPopup();
			break;
        case R.id.to_choose_openbank:
            // The branch picker needs a bank first. It receives the bank name and the bank code
            // kept in bankNameView's tag, and its result comes back under request code 2000.
            if (isBankNameFilled(bankNameView.getText().toString())) {
                startActivityForResult(new Intent(mContext,StoreChoseOpenBankActivity.class).putExtra("bankName",bankNameView.getText().toString()).putExtra("bankCode",(String)bankNameView.getTag()),2000);
            }
            break;
		case R.id.bt_module_store_add_cards_save:
			submitAddBankCard();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, but super.onActivityResult is called in every
		// case.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case selectDeviceRequestCode:
				if (data != null && data.getExtras() != null) {
					Serializable sealableDevice = data.getExtras()
							.getSerializable("other page what select device action");
					// The returned entity's device is started through selectDevice and then
					// checked by ensureDeviceReady.
					if (sealableDevice instanceof MyDeviceEntity) {
						selectDevice(((MyDeviceEntity) sealableDevice).getmDeviceList());
						ensureDeviceReady();
					}
				}
				break;
			case payRequestCode:
				if(data!=null){
					// The card number comes back under the pay activity's simple class name as
					// key. The PSAM code comes under "devicePasam".
					cardNumberFromPay = data.getStringExtra(MposPayActivity.class.getSimpleName());
					deviceModel = data.getStringExtra("deviceModel");
					deviceType = data.getStringExtra("deviceType");
					devicePsamCode = data.getStringExtra("devicePasam");
					fillCardNumberFromPay();
				}
				break;
            case 2000:
                if(data!=null){
                    // The branch name is shown and the branch ID is kept as the view's tag.
                    // submitAddBankCard later reads that tag as the open-bank number. A missing
                    // selection only shows a toast.
                    BankBrankList bankBrankList = (BankBrankList) data.getSerializableExtra("selectOpenBank");
                    if(bankBrankList!=null){
                        openBankView.setText(bankBrankList.getBankBranchName());
                        openBankView.setTag(bankBrankList.getBankBranchId());
                    }else{
                        CommonUtils.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip04));
                    }
                }
                break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    private boolean isBankNameFilled(String bankName){
        // Returns false and shows a toast when the bank name is empty. Otherwise it returns true.
        boolean flag = true;
        if(StringUtil.isEmpty(bankName)){
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip05));
            flag = false;
        }
        return flag;
    }
	/**
	 * Collects the form values into the request. The bank's org number comes from bankNameView's
	 * tag and the card type is fixed at "01".
	 */
	private void submitAddBankCard() {
		OutPacketaddBankCardEntity entity = new OutPacketaddBankCardEntity();
		entity.setLoginID(AccountManager.getInstance().getUser().getLoginID());
		entity.setCardNo(cardNumberInput.getText().toString());
		entity.setCardHolder(cardHolderInput.getText().toString());
		entity.setOpenBankName(openBankView.getText().toString());
		entity.setOpenBankNo((String) openBankView.getTag());
		entity.setOrgNo((String) bankNameView.getTag());
		entity.setCardType("01");

		// All three device fields must be present, which only happens after a pay-screen result.
		// Otherwise the request carries no device data.
		if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType)&& StringUtil.isNotEmpty(devicePsamCode)) {
			entity.setPsamCode(devicePsamCode);
			entity.setDeviceModel(deviceModel);
			entity.setDeviceType(deviceType);
		}
		// Nothing is sent unless validation passes. The progress message is shown only for a valid
		// entity.
		if(validateBankCardEntity(entity)){	
			showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip06));
    		String code = Contant.MODULE_USER ;
    		String functionId ;
    		Requestsecurity requestsecurity = new Requestsecurity();
    		functionId = entity.getFunctionName();
    		String param = PostRequest.getPostString(functionId, requestsecurity, entity);
    		LogFactory.d("test","body:"+code);
    		startDoHttp(1, code, param, new AddBankCardResponseListener(this, entity));
    	}
	}

    /**
     * Checks run in order: card number, holder, org number, then open-bank name. The first empty
     * one stops the check. A missing holder shows a dialog, while the others show toasts.
     */
    private boolean validateBankCardEntity(OutPacketaddBankCardEntity entity){
        if(StringUtil.isEmpty(entity.getCardNo())){
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip08));
            return false;
        }
        if(StringUtil.isEmpty(entity.getCardHolder())){
            showDialogTip(getResources().getString(R.string.module_store_bank_add_card_no_user));
            return false;
        }
        if(StringUtil.isEmpty(entity.getOrgNo())){
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip09));
            return false;
        }
        if(StringUtil.isEmpty(entity.getOpenBankName())){
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip10));
            return false;
        }
        return true;
    }

	final void dismissBankPopup() {
		// Safe to call when the popup was never created or is already closed.
		if (bankPopup != null && bankPopup.isShowing()) {
			bankPopup.dismiss();
		}
	}

	private void showBankPopup() {
		hideKeyBoardNew(cardNumberInput);
		// The popup and its list are rebuilt each time it is opened, so a newer bank list from
		// onResume is applied.
		if (bankPopup == null || !bankPopup.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_switch_bank_view, null);
			popListView = (ListView) contentView.findViewById(R.id.pop_list_view);
			bankList = BankListEntity.getDemoDatas();

			// 只保留服务端返回的银行
			List<BankListEntity> list = new ArrayList<BankListEntity>();
			// Keeps each local entry whose code matches a server orgNo, in local order. For
			// example, local [A, B, C] and server [C, A] give [A, C]. A code repeated on the
			// server adds the entry twice.
			if (bankListBody != null) {
				for (int i = 0; i < bankList.size(); i++) {
					for (int m = 0; m < bankListBody.getBankList().size(); m++) {
						if (bankList.get(i).getBanCode()
								.equals(((BankListBean) bankListBody.getBankList().get(m)).getOrgNo())) {
							list.add(bankList.get(i));
						}
					}
				}
			}
			// Clears bankList by removing its own contents, then refills it with the filtered
			// entries.
			bankList.removeAll(bankList);
			bankList.addAll(list);

			BankListAdapter adapter = new BankListAdapter(bankList, this);
			popListView.setAdapter(adapter);
			popListView.setOnItemClickListener(new BankNameItemClickListener(this));

			// The last argument makes the popup focusable, so it takes key and touch input while
			// it is shown.
			bankPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
			bankPopup.setBackgroundDrawable(createPopupBackground());
			bankPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           	bankPopup.setOutsideTouchable(true);
			popupAnchor = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);

			bankPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 创建一个透明的背景
	 * 
	 * @return
	 */
	private Drawable createPopupBackground() {
		// A transparent-filled oval, so the popup gets a background drawable that draws nothing
		// visible.
		ShapeDrawable bgDrawable = new ShapeDrawable(new OvalShape());
		bgDrawable.getPaint().setColor(
				getResources()
						.getColor(android.R.color.transparent));
		return bgDrawable;
	}

	public void selectDevice(DeviceListEntity device) {
		// Only the Aishua_5 model gets a reader created and started. Any other model shows a toast
		// and leaves mposDevice unchanged.
		if (device != null) {
			if (device.getDeviceModel().equals(
					MposType.Aishua_5.getModel())) {
				mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(
						MposType.Aishua_5, mContext, handler);
				mposDevice.start2();
			} else {
				CommonUtils.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip11));
			}
		} else {
			// With no device given, the first registry entry is created and started, and the
			// not-plugged image is shown.
			mposSelectView.showNotPluggedImage();
			mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(
					MposDeviceRegistry.allDevices.get(0), mContext,
					handler);
			mposDevice.start2();
		}
	}

	private void ensureDeviceReady() {
		// The not-plugged image is always shown first. The card-number task runs only when the
		// reader reports it is initialized.
		mposSelectView.showNotPluggedImage();
		if (mposDevice != null&&mposDevice.isInitialized()) {
		    runDeviceTask();
		}
	}

	private void runDeviceTask() {
		// CardNumberRunnable runs on its own thread while a progress message is shown.
		showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip12));
		new Thread(new CardNumberRunnable(this)).start();
	}

	private void queryAuditResult() {
		OutPacketgetAuditResultEntity outdata = new OutPacketgetAuditResultEntity();
		outdata.setLoginID(AccountManager.getInstance().getUser().getLoginID());
		String code = Contant.MODULE_USER;
		String functionId ;
		Requestsecurity requestsecurity = new Requestsecurity();
		functionId = outdata.getFunctionName();
		String param = PostRequest.getPostString(functionId, requestsecurity, outdata);
		startDoHttp(1, code, param, new AuditResultResponseListener2(this, outdata));
	}


	private void queryDeviceList() {
		OutPacketgetDeviceListEntity outdata = new OutPacketgetDeviceListEntity();
		outdata.setLoginId(AccountManager.getInstance().getUser().getLoginID());
		String code = Contant.MODULE_USER ;
		String functionId ;
		Requestsecurity requestsecurity = new Requestsecurity();
		functionId = outdata.getFunctionName();
		String param = PostRequest.getPostString(functionId, requestsecurity, outdata);
		startDoHttp(1, code, param, new DeviceListResponseListener2(this, outdata));
	}

    private void selectDefaultDevice( List<DeviceListEntity> list) {
        // Picks the first device whose defaultFlag is "1", otherwise the first in the list. A null
        // or empty list falls back to selectDevice(null).
        if (list != null && list.size() > 0) {
            Iterator<DeviceListEntity> it = list.iterator();
            while (it.hasNext()) {
                DeviceListEntity device = it.next();
                if ("1".equals((device.getDefaultFlag()))) {
                    selectDevice(device);
                    return;
                }
            }
            selectDevice(list.get(0));
        } else {
            selectDevice(null);
        }
    }

	void showDeviceSelectDialog(List<MposType> deviceList) {
		// The dialog is shown before its window content is set, because the layout is placed into
		// the shown dialog's window.
		AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.mpos_device_select_alertview_);
		DeviceSelectAdapter bluetoothAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.bluetoothDevices);
		DeviceSelectAdapter serialAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.serialDevices);
		ListView listView = (ListView) window.findViewById(R.id.alertview_list);
		// The list opens on the serial devices. The radio-group listener receives both adapters so
		// it can switch between them.
		listView.setAdapter(serialAdapter);
		RadioGroup rg = (RadioGroup) window
				.findViewById(R.id.device_switch);
		RadioButton bluetoothRB = (RadioButton) window
				.findViewById(R.id.bluetooeth_switch);
		RadioButton voiceRB = (RadioButton) window
				.findViewById(R.id.voice_switch);
		rg.setOnCheckedChangeListener(new BankCardTypeChangeListener(this, bluetoothRB, voiceRB,
				listView, bluetoothAdapter, alertDialog, serialAdapter));
		// 列表最多显示三项的高度
		if(listView.getAdapter().getCount()>=3){
		    View listItem = listView.getAdapter().getView(0,null,listView);
            listItem.measure(0,0);
            int listItemHeight = listItem.getMeasuredHeight();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = 3*listItemHeight;
            listView.setLayoutParams(params);
        }

		// Item clicks are resolved against the serial device list and get the dialog so they can
		// close it.
		listView.setOnItemClickListener(new DeviceTypeItemClickListener(this, MposDeviceRegistry.serialDevices,alertDialog));
		Button btn = (Button) window.findViewById(R.id.alertview_btn);
		btn.setOnClickListener(new DismissDialogClickListener(this,alertDialog));

		alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
	}

	protected void startMposPay(){
		Intent intent = new Intent(this, MposPayActivity.class);
		// The pay screen gets a CodeOption carrying 1 and the title_1 text. Its card number
		// returns under payRequestCode.
		CodeOption codeOption = new CodeOption(1 ,getString(R.string.module_store_bank_add_card_right_title_1));
		intent.putExtra(MposPayActivity.class.getSimpleName(), codeOption);
		startActivityForResult(intent, payRequestCode);// 需要返回一个银行卡号码
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from the pay screen and the branch picker, so
		// the bank list is refetched each time.
		queryBankList("2166");

	}

	private void queryBankList(String bankType){
		// Shows a progress indicator first. This is the only request here that also passes an
		// error listener.
		showProgress(getResources().getString(R.string.requesting));
		OutPacketgetBankListEntity outdata = new OutPacketgetBankListEntity();
		outdata.setLoginID(AccountManager.getInstance().getUser().getLoginID());
		outdata.setBankType(bankType);
        String code = Contant.MODULE_USER ;
        String functionId ;
        Requestsecurity requestsecurity = new Requestsecurity();
        functionId = outdata.getFunctionName();
        String param = PostRequest.getPostString(functionId, requestsecurity, outdata);
        LogFactory.d("test","body:"+code);
        startDoHttp(1, code, param, new BankListResponseListener2(this, outdata),
                new VolleyErrorListener2(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the reader only if one was ever created by selectDevice.
		if (mposDevice != null) {
			mposDevice.close();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press dismisses the bank popup and is consumed while it is showing;
        // otherwise Back goes to super. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && bankPopup != null && bankPopup.isShowing()) {
            dismissBankPopup();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
