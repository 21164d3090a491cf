/*
 * Drives a card-reader payment screen: it loads the pending bill from CheckOutDispalyActivity,
 * picks a card-reader device, brings it up, and sends key, balance and payment requests to the
 * server. Each device is named by an integer code from 1 to 14, and the many if-chains here map
 * that code to MposType values, handlers, dialogs and start paths, so those chains must stay in
 * step. Codes 1, 3, 6 and 11 run through mposDevice and start reading at once; the other ten
 * create a bleDevice and open a dialog where the user picks a unit. Shared state such as mposType,
 * psamCode, payXml and the static cardNo and paySign fills in as the flow advances and is read by
 * the request builders. Slow work goes to runnables, handlers and response listeners that are each
 * given this activity.
 */
package com.gallatix.bank.module.paycheckout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.cn.gallatix.jni.gallatixJni;
import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.OutPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.MposMessageBuilder;
import com.gallatix.bank.utils.mpos.aishua.AishuaPosManager;
import com.gallatix.bank.utils.mpos.anfu.AnFuBlueSwiper;
import com.gallatix.bank.utils.mpos.anfuhead.AnFuBlueHeadSwiper;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothTransaction;
import com.gallatix.bank.utils.mpos.bluetooth2.PosBluetoothAdapter;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.utils.mpos.device2.MposDevice;
import com.gallatix.bank.utils.mpos.device3.CardSwipeController;
import com.gallatix.bank.utils.mpos.emv.EmvSwipeCardReader;
import com.gallatix.bank.utils.mpos.listener.BbposBluetoothDevice;
import com.gallatix.bank.utils.mpos.p27.P27BluetoothDevice;
import com.gallatix.bank.utils.mpos.wisepad.WisePadBlue11Device;
import com.gallatix.bank.utils.mpos.wisepad.WisePadBt2Device;
import com.gallatix.bank.utils.mpos.wisepad.WisePadM361Device;
import com.gallatix.bank.utils.mpos.zftblue.ZftBlueDevice;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for Bluetooth search callbacks through DeviceSearchListener; discoverOneDevice and
 * discoverComplete feed and close the list built by showBluetoothDialog.
 */
public class MposPayActivity extends AppBaseActivity implements View.OnClickListener, DeviceSearchListener {

	TextView currentDeviceText;
	ImageView deviceImage;
	private TextView troubleLink;
	private Button changeDevicesButton;
	private Button connectDeviceButton;
	Button changeDevicesCardListButton;

	TextView billAmountText;
	TextView payerText;
	SwiperImageController mposDeviceView;
	/**
	 * Reader used for device codes 1, 3, 6 and 11; the build methods create it and closeDevices,
	 * onClick and onDestroy close it.
	 */
	MposCardReader mposDevice;
	/**
	 * Reader object used for the other ten device codes; initDevice assigns it before one of the
	 * scan dialogs opens.
	 */
	MposDevice bleDevice;

	/**
	 * PSAM code of the connected reader; selectDevice and onDeviceReady clear it, and
	 * checkDeviceConnected matches it against bound devices before any payment request carries it.
	 */
	String psamCode;
	String payXml;

	/**
	 * Static, so the card number outlives this instance and is read by queryCardBalance and
	 * submitMposPayment through the class name; selectDevice resets it to null.
	 */
	static String cardNo;

	/**
	 * Signature string returned from the signing screen; kept static so getPaySign can hand it to
	 * other classes.
	 */
	static String paySign;
	/**
	 * 交易限制规则
	 */
	 List<TransRateList> transRateList;

	 /**
	  * Device list from the server; checkDeviceConnected falls back to it only when the bill
	  * carries no device info.
	  */
	 List<DeviceListEntity> deviceList;

	 /**
	  * Built by loadBillData with at most one entry, the bill's default device, and read by
	  * getDefaultDevice.
	  */
	 List<MyDeviceEntity> myDeviceList;
	 List<BankCardListEntity> bankCardList;
	PopupWindow popupWindow;
	View contentView;

	List<BluetoothDevice> bluetoothDevices;
	List<BluetoothDevice> extraBluetoothDevices;
	List<DcBleDevice> dcBleDevices;
	List<AfBleDevice> afBleDevices = new ArrayList<AfBleDevice>();

	/**
	 * Request codes that let onActivityResult tell the device-picker result apart from the signing
	 * result.
	 */
	final private int requestSelectDevice = 1298;
	final private int requestPaySign = 1299;

	/**
	 * 设备类型
	 */
	int mposType = 1;

	List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
	/**
	 * Pay option id from the CodeOption extra; stays -1 when initPayData finds no option. Many
	 * reader constructors get 2 when this is 1 and 1 otherwise.
	 */
	int payType = -1;

	LinearLayout scanBankCardLayout;

	String signData = "";
	String keyData = "";


	/**
	 * Scene and transaction type from the launch intent; initPayData puts empty strings here if
	 * reading them throws.
	 */
	private String scene = "";

	private String transType = "";// 交易类型

	/**
	 * Fills the bill labels first, then shows the model name and icon of the bill's default
	 * device, or of the registry default when the bill names none, and finally starts that device
	 * through refreshDeviceUI.
	 */
	private void showCurrentDevice() {
		loadBillData();
		if (getDefaultDevice() != null) {
			currentDeviceText.setText(getDefaultDevice().getDeviceModel());
			deviceImage.setBackgroundResource(getDeviceIconRes(getDefaultDevice().getDeviceModel()));
		} else {
			currentDeviceText.setText(MposDeviceRegistry.deviceByCode(MposDeviceRegistry.defaultDeviceIndex).getModel());
			deviceImage.setBackgroundResource(getDeviceIconRes(
					MposDeviceRegistry.deviceByCode(MposDeviceRegistry.defaultDeviceIndex).getModel()));
		}
		refreshDeviceUI();
	}

	/**
	 * Maps a model string to its icon drawable by comparing against each MposType model; an
	 * unknown model gives 0. Aishua_i21v shares the Aishua_5 icon, so both show icon_aishua_5.
	 */
	final int getDeviceIconRes(String deviceModel) {
		// The starting value is always replaced by one of the branches below, so it only matters
		// to readers of the code.
		int result = R.drawable.icon_aishua_5;
		if (deviceModel.equals(MposType.Aishua_5.getModel())) {
			result = R.drawable.icon_aishua_5;
		} else if (deviceModel.equals(MposType.BlueTooth_1.getModel())) {
			result = R.drawable.icon_bluetooth_1;
		} else if (deviceModel.equals(MposType.BBpos.getModel())) {
			result = R.drawable.icon_bbpos;
		} else if (deviceModel.equals(MposType.BBposBlue.getModel())) {
			result = R.drawable.icon_bbposblue;
		} else if (deviceModel.equals(MposType.ZFTBlue.getModel())) {
			result = R.drawable.icon_zftblue;
		} else if (deviceModel.equals(MposType.XDL.getModel())) {
			result = R.drawable.icon_xdl;
		} else if (deviceModel.equals(MposType.BBposBlueHead.getModel())) {
			result = R.drawable.icon_bbposbluehead;
		} else if (deviceModel.equals(MposType.BBposBlue11.getModel())) {
			result = R.drawable.icon_bbposblue11;
		} else if (deviceModel.equals(MposType.P27.getModel())) {
			result = R.drawable.icon_p27blue;
		} else if (deviceModel.equals(MposType.BBposM361.getModel())) {
			result = R.drawable.icon_m361blue;
		} else if (deviceModel.equals(MposType.Aishua_i21v.getModel())) {
			result = R.drawable.icon_aishua_5;
		} else if (deviceModel.equals(MposType.Aishua_i21bv.getModel())) {
			result = R.drawable.icon_aishua_5_blue;
		} else if (deviceModel.equals(MposType.AnFuBlueHead.getModel())) {
			result = R.drawable.icon_anfu_head;
		} else if (deviceModel.equals(MposType.AnFuBlue.getModel())) {
			result = R.drawable.icon_anfu_blue;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Asks the server for the user's bound devices; DeviceListResponseListener gets this activity
	 * and the packet to handle the reply.
	 */
	private void requestDeviceList() {
		OutPacketgetDeviceListEntity outPacket = new OutPacketgetDeviceListEntity();
		outPacket.setLoginId(ServiceLocator.getAccountState().getLoginUser().getLoginID());
		Requestsecurity outSecurity = new Requestsecurity();
		// Every request here is serialized the same way: the packet's function name, a fresh
		// Requestsecurity and the packet go to PostRequest.getPostString, and the JSON goes to
		// startDoHttp with a listener.
		String sendJson = PostRequest.getPostString(outPacket.getFunctionName(), outSecurity, outPacket);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, sendJson,
				new DeviceListResponseListener(this, outPacket));
	}

	/**
	 * 显示账单数据
	 */
	private void loadBillData() {
		// The bill is read from a static getter on CheckOutDispalyActivity; when it is null a
		// toast is shown and the activity finishes.
		InPacketcashierBody body = CheckOutDispalyActivity.getCashierBody();
		if (body != null) {
			// The label shows the amount with a currency suffix; submitMposPayment takes the raw
			// amount from the bill again, not from this label.
			billAmountText.setText(body.getPayAmount() + "元");//收款金额
			payerText.setTextColor(getResources().getColor(R.color.bt_blue_nopress));
			// Payer text turns red only when payee and payer differ and the payee is at most 8
			// characters; for payee "abcdefghi" (9 characters) it stays blue even if the payer
			// differs.
			if (!body.getPayee().equals(body.getPayer()) && body.getPayee().length() <= 8) {
				// 收款方与付款方不一致 -- 标红
				payerText.setTextColor(getResources().getColor(R.color.bt_red_nopress_new));
			}
			payerText.setText(body.getPayeeMarker());
			deviceInfos = body.getDeviceInfo();
			// When the bill lists devices, myDeviceList is rebuilt holding a single entry for the
			// default one.
			if (deviceInfos != null && deviceInfos.size() > 0) {

				MyDeviceEntity mEntity = new MyDeviceEntity();

				DeviceInfo master = null;
				myDeviceList = new ArrayList<MyDeviceEntity>();
				/**
				 * 从设备列表中取出默认刷卡设备
				 */
				for (DeviceInfo info : deviceInfos) {
					// A default flag of "1" marks the default device; the first match wins.
					if ("1".equals(info.getDefaultFlag())) {
						master = info;
						break;
					}
				}
				// No flagged device: the first entry of the bill's list is used instead.
				if (master == null) {
					master = deviceInfos.get(0);
				}
				// Sets the entry icon from the matching MposType for part of the models; an entry
				// whose model matches none of these keeps whatever icon MyDeviceEntity starts
				// with.
				if (master.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
					mEntity.setIcon(MposType.Aishua_5.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BlueTooth_1.getModel())) {
					mEntity.setIcon(MposType.BlueTooth_1.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BBpos.getModel())) {
					mEntity.setIcon(MposType.BBpos.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BBposBlue.getModel())) {
					mEntity.setIcon(MposType.BBposBlue.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.ZFTBlue.getModel())) {
					mEntity.setIcon(MposType.ZFTBlue.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.XDL.getModel())) {
					mEntity.setIcon(MposType.XDL.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BBposBlueHead.getModel())) {
					mEntity.setIcon(MposType.BBposBlueHead.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BBposBlue11.getModel())) {
					MposType type = MposType.BBposBlue11;
				} else if (master.getDeviceModel().equals(MposType.P27.getModel())) {
					mEntity.setIcon(MposType.P27.getImageRes());
				} else if (master.getDeviceModel().equals(MposType.BBposM361.getModel())) {
					MposType type = MposType.BBposM361;
				} else if (master.getDeviceModel().equals(MposType.Aishua_i21v.getModel())) {
					MposType type = MposType.Aishua_i21v;
				}else if (master.getDeviceModel().equals(MposType.Aishua_i21bv.getModel())) {
					MposType type = MposType.Aishua_i21bv;
				} else if (master.getDeviceModel().equals(MposType.AnFuBlueHead.getModel())) {
					MposType type = MposType.AnFuBlueHead;
				} else if (master.getDeviceModel().equals(MposType.AnFuBlue.getModel())) {
					MposType type = MposType.AnFuBlue;
				}

				// The entry is marked default so getDefaultDevice picks it, and carries the
				// master's PSAM code and, after the second setter call, its device model.
				DeviceListEntity mDeviceList = new DeviceListEntity();
				mDeviceList.setDefaultFlag("1");
				mDeviceList.setDeviceModel(master.getDeviceType());
				mDeviceList.setPsamCode(master.getPsamCode());
				mDeviceList.setDeviceModel(master.getDeviceModel());
				mEntity.setmDeviceList(mDeviceList);
				myDeviceList.add(mEntity);
				
			}
			transRateList = body.getTransRateList();
			if (transRateList != null && transRateList.size() > 0) {
				if (transRateList.contains(CheckOutDispalyActivity.getTransRate())) {
				}
			}
		} else {
			CommonUtils.showToast(
					getString(R.string.module_store_realnamme_pay_by_card_err_billdata), 1);
			finish();
		}
	}

	/**
	 * Returns the first entry flagged "1" in myDeviceList, else the first entry, else null when
	 * the list is null or empty.
	 */
	private DeviceListEntity getDefaultDevice() {
		if (myDeviceList != null && myDeviceList.size() > 0) {
			DeviceListEntity master = null;
			/**
			 * 从手机绑定设备列表中取出默认设备
			 */
			for (MyDeviceEntity entity : myDeviceList) {
				if ("1".equals(entity.getmDeviceList().getDefaultFlag())) {
					master = entity.getmDeviceList();
					break;
				}
			}
			if (master == null) {
				master = myDeviceList.get(0).getmDeviceList();
			}
			return master;
		} else {
			return null;

		}
	}

	@SuppressLint("ResourceAsColor")
	private void refreshDeviceUI() {
		if (myDeviceList != null && myDeviceList.size() > 0) {
			onDeviceSelected(getDefaultDevice());
		} else {
			onDeviceSelected(null);
		}
	}

	/**
	 * Turns a device entity into a code 1 to 14 by model string, then starts it through
	 * selectDevice. An unknown model shows a toast and leaves the code at -1; when the registry
	 * has no device for the code or allDevices lacks it, the registry default is started instead.
	 * A null entity goes straight to the default.
	 */
	public void onDeviceSelected(DeviceListEntity entity) {
		if (entity != null) {
			int deviceType = -1;
			if (entity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
				deviceType = 1;
			} else if (entity.getDeviceModel().equals(MposType.BlueTooth_1.getModel())) {
				deviceType = 2;
			} else if (entity.getDeviceModel().equals(MposType.BBpos.getModel())) {
				deviceType = 3;
			} else if (entity.getDeviceModel().equals(MposType.BBposBlue.getModel())) {
				deviceType = 4;
			} else if (entity.getDeviceModel().equals(MposType.ZFTBlue.getModel())) {
				deviceType = 5;
			} else if (entity.getDeviceModel().equals(MposType.XDL.getModel())) {
				deviceType = 6;
			} else if (entity.getDeviceModel().equals(MposType.BBposBlueHead.getModel())) {
				deviceType = 7;
			} else if (entity.getDeviceModel().equals(MposType.BBposBlue11.getModel())) {
				deviceType = 8;
			} else if (entity.getDeviceModel().equals(MposType.P27.getModel())) {
				deviceType = 9;
			} else if (entity.getDeviceModel().equals(MposType.BBposM361.getModel())) {
				deviceType = 10;
			} else if (entity.getDeviceModel().equals(MposType.Aishua_i21v.getModel())) {
				deviceType = 11;
			} else if (entity.getDeviceModel().equals(MposType.Aishua_i21bv.getModel())) {
				deviceType = 12;
			} else if (entity.getDeviceModel().equals(MposType.AnFuBlueHead.getModel())) {
				deviceType = 13;
			} else if (entity.getDeviceModel().equals(MposType.AnFuBlue.getModel())) {
				deviceType = 14;
			} else {
				CommonUtils.showToast(
						getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver));
			}
			if ((MposDeviceRegistry.deviceByCode(deviceType) != null) && MposDeviceRegistry.allDevices.contains(MposDeviceRegistry.deviceByCode(deviceType))) {
				selectDevice(deviceType);
			} else {
				selectDeviceDefault();
			}
		} else {
			selectDeviceDefault();
		}
	}

	/**
	 * Releases the current readers before another is set up: mposDevice is closed, and bleDevice
	 * gets a getSerial call as in onClick and onDestroy.
	 */
	private void closeDevices() {
		if (bleDevice != null) {
			bleDevice.getSerial();
		}
		if (null != mposDevice) {
			mposDevice.close();
		}
	}

	/**
	 * Maps the device code to its MposType and returns false, after showing a confirm dialog that
	 * says the reader may not work with this phone, when that model appears in the blacklist from
	 * ServiceLocator. A code outside 1 to 14, an empty list or no match returns true.
	 */
	final boolean checkBlacklist(int type) {
		MposType m;
		if (type == 1) {
			m = MposType.Aishua_5;
		} else if (type == 2) {
			m = MposType.BlueTooth_1;
		} else if (type == 3) {
			m = MposType.BBpos;
		} else if (type == 4) {
			m = MposType.BBposBlue;
		} else if (type == 5) {
			m = MposType.ZFTBlue;
		} else if (type == 6) {
			m = MposType.XDL;
		} else if (type == 7) {
			m = MposType.BBposBlueHead;
		} else if (type == 8) {
			m = MposType.BBposBlue11;
		} else if (type == 9) {
			m = MposType.P27;
		} else if (type == 10) {
			m = MposType.BBposM361;
		} else if (type == 11) {
			m = MposType.Aishua_i21v;
		} else if (type == 12) {
			m = MposType.Aishua_i21bv;
		} else if (type == 13) {
			m = MposType.AnFuBlueHead;
		} else if (type == 14) {
			m = MposType.AnFuBlue;
		} else {
			// An unknown code is not treated as blocked, so the caller goes on to initDevice,
			// which then shows its own unknown-device toast.
			return true;
		}
		List<blackList> blacklist = ServiceLocator.getBlackListHolder().getBlackLists();
		if (blacklist != null && blacklist.size() > 0) {
			for (blackList blist : blacklist) {
				if (m.getModel().equals(blist.getDiviceModel())) {
					InitDeviceConfirmDialog dialog = new InitDeviceConfirmDialog(MposPayActivity.this, mContext,
							getString(R.string.tip), "选择的刷卡设备暂时不能兼容您的手机",
					                getString(R.string.cancel_splash), getString(R.string.continue_splash));
					dialog.show();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Switch order matters: store the code, clear the previous card number and PSAM code, update
	 * the picture, close the old readers, and only then build the new one, and only when the
	 * blacklist check passes.
	 */
	final void selectDevice(int type) {
		mposType = type;

		cardNo = null;
		psamCode = null;

		showDeviceTypeView(type);

		this.closeDevices();

		if (true == this.checkBlacklist(type)) {
			initDevice();
		}

	}

	/**
	 * 初始化mpos SDK
	 */
	final void initDevice() {
		if (mposType == 1) {
			mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, aishuaHandler);
			mposDevice.start2();
			this.onDeviceReady();
		} else if (mposType == 2) {
			bleDevice = new BluetoothTransaction(mContext, bluetoothHandler);
			bleDevice.close();
			this.showBluetoothDialog();
		} else if (mposType == 3) {
			// The last argument is 2 when payType is 1 and 1 for any other payType, including the
			// unset -1.
			mposDevice = new EmvSwipeCardReader(mContext, bbposHandler, payType != 1 ? 1 : 2);
			mposDevice.start2();
			this.onDeviceReady();
		} else if (mposType == 4) {
			bleDevice = new WisePadBt2Device(mContext, bbposBlueHandler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showBleDialog();
		} else if (mposType == 5) {
			bleDevice = new ZftBlueDevice(mContext, zftBlueHandler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showZftDialog();
		} else if (mposType == 6) {
			mposDevice = new CardSwipeController(mContext, zftHandler, payType != 1 ? 1 : 2);
			mposDevice.start2();
			this.onDeviceReady();
		} else if (mposType == 7) {
			bleDevice = new BbposBluetoothDevice(mContext, bbposBlueHandler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showBleDialog();
		} else if (mposType == 8) {
			bleDevice = new WisePadBlue11Device(mContext, bbpos11Handler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showBleDialog();
		} else if (mposType == 9) {
			bleDevice = new P27BluetoothDevice(mContext, p27Handler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showDcDialog();
		} else if (mposType == 10) {
			bleDevice = new WisePadM361Device(mContext, m361Handler, payType != 1 ? 1 : 2);
			bleDevice.close();
			this.showBleDialog();
		} else if (mposType == 11) {
			mposDevice = (AishuaPosManager) DeviceFactory.createDevice(MposType.Aishua_i21v, mContext, aishuaI21vHandler);
			mposDevice.start2();
			this.onDeviceReady();
		} else if (mposType == 12) {
			bleDevice = new PosBluetoothAdapter(mContext, i21bvHandler);
			bleDevice.close();
			this.showBluetoothDialog();
		} else if (mposType == 13) {
			bleDevice = new AnFuBlueHeadSwiper(mContext, anfuHeadHandler);
			bleDevice.close();
			this.showAfDialog();
		} else if (mposType == 14) {
			bleDevice = new AnFuBlueSwiper(mContext, anfuBlueHandler);
			bleDevice.close();
			this.showAfDialog();
		} else {
			CommonUtils.showToast(
					getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver));
		}
	}

	/**
	 * Starts the device whose code equals MposDeviceRegistry.defaultDeviceIndex; for an index
	 * outside 1 to 14 nothing is started and no message is shown.
	 */
	private void selectDeviceDefault() {
		if (1 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(1);
		} else if (2 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(2);
		} else if (3 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(3);
		} else if (4 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(4);
		} else if (5 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(5);
		} else if (6 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(6);
		} else if (7 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(7);
		} else if (8 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(8);
		} else if (9 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(9);
		} else if (10 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(10);
		} else if (11 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(11);
		} else if (12 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(12);
		} else if (13 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(13);
		} else if (14 == MposDeviceRegistry.defaultDeviceIndex) {
			this.selectDevice(14);
		}
	}

	/**
	 * Static accessor for the signature stored by onActivityResult, so other classes can read it
	 * without this instance.
	 */
	public static String getPaySign() {
		return paySign;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set before the result code is checked, so even a cancelled signing makes the next
		// onResume skip restarting the reader.
		if (requestCode == requestPaySign) {
			// 签名完成回来
			returnedFromSign = true;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case requestSelectDevice:
				if (data != null && data.getExtras() != null) {
					// The picked device comes back as a MyDeviceEntity under this extra key; any
					// other type is ignored.
					Serializable serial = data.getExtras().getSerializable("other page what select device action");
					if (serial instanceof MyDeviceEntity) {
						onDeviceSelected(((MyDeviceEntity) serial).getmDeviceList());
					}
				}
				break;
			case requestPaySign:
				if (data != null && data.getExtras() != null) {
					// The signature is stored first and then sent together with payXml, which must
					// already hold the swipe data.
					paySign = data.getExtras().getString("get pay sign intent key");
					showProgress(getString(R.string.module_store_realnamme_pay_by_card_submit_loading));
					this.submitMposPayment(payXml, paySign);
				}
				break;
			default:
				break;
			}
		}
		// Passed on to the base class for every request code, including the two handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷卡设备初始化基础方法
	 */
	private void onDeviceReady() {
		this.dismissTipDialog();
		mposDeviceView.showNotPluggedImage();
		this.psamCode = null;
		LogFactory.e("startMpos", "apm=" + mposDevice);
		if (mposDevice != null && mposDevice.isConnected()) {
			if (mposType == 1) {
				this.startCardReadThread();
			} else if (mposType == 3) {
				this.startSwipeCard();
			} else if (mposType == 6) {
				this.startCardReadThread();
			} else if (mposType == 11) {
				this.startCardReadThread();
			}
		} else {
			this.dismissDialog();
			CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_operation_prompt));
			mposDeviceView.showNotPluggedImage();
			this.operationFailed = true;
		}
	}

	/**
	 * Builds and sends the payment packet. Model and kind come from mposDevice.getDeviceType for
	 * codes 1, 3, 6 and 11, and from the object bleDevice.cancelCheckCard returns for the others;
	 * when the matching reader is null both stay unset.
	 */
	private void submitMposPayment(String payXml, String paySign) {
		OutPacketmposPaymentEntity outPacket = new OutPacketmposPaymentEntity();
		outPacket.setPayXml(payXml);
		outPacket.setLoginID(LoginSessionManager.getInstance().getLoginUser().getLoginID());
		outPacket.setPsamCode(psamCode);

		if ((mposType == 1) && mposDevice != null) {
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
		} else if ((mposType == 2) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 3) && mposDevice != null) {
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
		} else if ((mposType == 4) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 5) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 6) && mposDevice != null) {
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
		} else if ((mposType == 7) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 8) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 9) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 10) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 11) && mposDevice != null) {
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
		} else if ((mposType == 12) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 13) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		} else if ((mposType == 14) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		}

		// Bill number, fee type and amount come from CheckOutDispalyActivity's static bill and
		// rate, so they must still be set when this runs.
		outPacket.setBillNo(CheckOutDispalyActivity.getCashierBody().getBillNo());
		outPacket.setFeeType(CheckOutDispalyActivity.getTransRate().getFeeType());
		// Fee and promotion go out as empty strings.
		outPacket.setFee("");
		outPacket.setPromotion("");
		// The amount is taken from the bill itself, not from the label, which carries the "元"
		// suffix added in loadBillData.
		outPacket.setPayAmount(CheckOutDispalyActivity.getCashierBody().getPayAmount());

		outPacket.setSignatureStr(paySign);
		outPacket.setCardNo(MposPayActivity.cardNo);
		//1=磁条，2=IC
		outPacket.setCardMedia(this.getCardMedia(payXml));

		// Location fields are only added when the app has a location; the coordinate is longitude
		// then latitude with a colon, such as "121.5:31.2".
		if (BankApp.getInstance().getLocationInfo() != null) {
			outPacket.setCoord(BankApp.getInstance().getLocationInfo().getLongitude() + ":"
					+ BankApp.getInstance().getLocationInfo().getLatitude());
			outPacket.setCity(BankApp.getInstance().getLocationInfo().getCity());
			outPacket.setZone(BankApp.getInstance().getLocationInfo().getDistrict());
			outPacket.setProvince(BankApp.getInstance().getLocationInfo().getProvince());
			outPacket.setLocateSource(BankApp.getInstance().getLocationInfo().getSDKName());
			outPacket.setAddress(BankApp.getInstance().getLocationInfo().getAddress());
		}

		LogFactory.e("requestPosPayment", "psam=" + psamCode);
		Requestsecurity outSecurity = new Requestsecurity();
		String sendJson = PostRequest.getPostString(outPacket.getFunctionName(), outSecurity, outPacket);
		startDoHttp(1, Contant.MODULE_USER, sendJson,
				new MposPaymentResponseListener(this, outPacket));
	}

	/**
	 * Sends a balance query built from the same swipe data as a payment: payXml, card number, PSAM
	 * code, reader model and kind, and card medium. CardBalanceResponseListener handles the reply.
	 */
	final void queryCardBalance(String payXml) {
		this.showProgress(null);
		OutPacketcardBalanceEntity outPacket = new OutPacketcardBalanceEntity();
		outPacket.setLoginID(LoginSessionManager.getInstance().getLoginUser().getLoginID());
		outPacket.setPayXml(payXml);
		outPacket.setCardNo(MposPayActivity.cardNo);
		outPacket.setPsamCode(psamCode);

		// Codes 1, 3, 6 and 11 read from mposDevice and the other ten from bleDevice; either
		// branch is skipped when its reader is null.
		if ((mposType == 1 || mposType == 3 || mposType == 6 || mposType == 11 ) && mposDevice != null) {
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
		} else if ((mposType == 2 || mposType == 4 || mposType == 5 || mposType == 7 || mposType == 8 || mposType == 9 || mposType == 10 || mposType == 12 || mposType == 13 || mposType == 14) && bleDevice != null) {
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
		}

		outPacket.setCardMedia(this.getCardMedia(payXml));

		Requestsecurity outSecurity = new Requestsecurity();
		String sendJson = PostRequest.getPostString(outPacket.getFunctionName(), outSecurity, outPacket);
		startDoHttp(1, Contant.MODULE_USER, sendJson,
				new CardBalanceResponseListener(this, outPacket));

	}

	/**
	 * Runs DeviceTransactionRunnable on a new thread with the swipe data and the given imei.
	 */
	final void startPaySignThread(String payXml, String imei) {
		new Thread(new DeviceTransactionRunnable(this, payXml, imei)).start();
	}

    /////////////////下面为mpos刷卡相关

	private boolean returnedFromSign = false;

	/**
	 * One handler per device family, each given this activity; initDevice passes the one matching
	 * the code to the reader constructor, and setPosKeyAndSend posts to several of them.
	 */
	Handler aishuaHandler = new MposMessageHandler(this);
	Handler aishuaI21vHandler = new MposResultHandler(this);
	Handler bbposHandler = new BbposMessageHandler(this);
	Handler zftHandler = new XdlMessageHandler(this);
	private Handler bluetoothHandler = new MposPayHandler(this);
	private Handler anfuBlueHandler = new MposAfBleHandler(this);
	private Handler anfuHeadHandler = new MposBleDeviceHandler(this);
	private Handler i21bvHandler = new MposPayBasicHandler(this);
	private Handler m361Handler = new MposBluetoothHandler(this);
	private Handler bbpos11Handler = new ClassicBluetoothHandler(this);
	private Handler bbposBlueHandler = new SecondaryBluetoothHandler(this);
	private Handler p27Handler = new BleHandler(this);
	private Handler zftBlueHandler = new MposHandler(this);

	/**
	 * 是否已经显示了错误对话框
	 */
	boolean operationFailed = false;

	/**
	 * 是否跳过onResume
	 */
	boolean skipResume = false;

	/**
	 * Starting point for the ten bleDevice codes once the reader is bound: waiting picture,
	 * progress dialog, then PayStartRunnable on its own thread.
	 */
	private void startPaySession() {
		mposDeviceView.showWaitingImage();
		this.showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new PayStartRunnable(this)).start();
	}

	/**
	 * Registers the connected reader with the server under its PSAM code, model, kind and the
	 * intent's scene; AddDeviceResponseListener handles the reply.
	 */
	private void requestAddDevice() {
		OutPacketaddDevicetEntity outPacket = new OutPacketaddDevicetEntity();
		if (((mposType == 1) || (mposType == 3) || (mposType == 6) || (mposType == 11)) && mposDevice != null) {
			outPacket.setDeviceModel(mposDevice.getDeviceType().getModel());
			outPacket.setDeviceType(mposDevice.getDeviceType().getKind());
		} else if (((mposType == 2) || (mposType == 4) || (mposType == 5) || (mposType == 7) || (mposType == 8) || (mposType == 9) || (mposType == 10) || (mposType == 12) || (mposType == 13) || (mposType == 14)) && bleDevice != null) {
			outPacket.setDeviceModel(bleDevice.cancelCheckCard().getModel());
			outPacket.setDeviceType(bleDevice.cancelCheckCard().getKind());
		}

		outPacket.setScene(this.scene);
		outPacket.setPsamCode(psamCode);
		outPacket.setLoginId(ServiceLocator.getAccountState().getLoginUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String sendjson = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
		this.showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, sendjson,
		        new AddDeviceResponseListener(this, outPacket));
	}

	/**
	 * Decides what follows once a PSAM code is known. A match in the bill's device info, or in
	 * deviceList when the bill has none, starts the payment flow. An unmatched but non-empty PSAM
	 * code registers the reader first. An empty one shows an error and sets operationFailed.
	 */
	final void checkDeviceConnected() {
		this.operationFailed = false;
		boolean isBound = false;
		if ((null != this.deviceInfos) && this.deviceInfos.size() > 0) {
			for (DeviceInfo info : this.deviceInfos) {
				// Null checks here skip entries with no PSAM code; a null psamCode never matches
				// because equals is called on the entry's code.
				if ((null != info) && (null != info.getPsamCode()) && (info.getPsamCode().equals(psamCode))) {
					isBound = true;
					break;
				}
			}
		} else if ((null != this.deviceList) && this.deviceList.size() > 0) {
			for (DeviceListEntity entity : this.deviceList) {
				if (entity.getPsamCode().equals(psamCode)) {
					isBound = true;
					break;
				}
			}
		}
		if (isBound) {
			this.startDeviceFlow(mposType);
		} else if (StringUtil.isNotEmpty(this.psamCode)) {
			this.requestAddDevice();
		} else {
			this.showDialogTip(
					getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
			this.operationFailed = true;
		}
	}

	/**
	 * Codes 1, 3, 6 and 11 go to startDeviceThread and the other ten to startPaySession; any other
	 * code does nothing.
	 */
	final void startDeviceFlow(int type) {
		if (type == 1) {
			startDeviceThread();
		} else if (type == 2) {
			startPaySession();
		} else if (type == 3) {
			startDeviceThread();
		} else if (type == 4) {
			startPaySession();
		} else if (type == 5) {
			startPaySession();
		} else if (type == 6) {
			startDeviceThread();
		} else if (type == 7) {
			startPaySession();
		} else if (type == 8) {
			startPaySession();
		} else if (type == 9) {
			startPaySession();
		} else if (type == 10) {
			startPaySession();
		} else if (type == 11) {
			startDeviceThread();
		} else if (type == 12) {
			startPaySession();
		} else if (type == 13) {
			startPaySession();
		} else if (type == 14) {
			startPaySession();
		}
	}

	/**
	 * Starting point for the four mposDevice codes: waiting picture, progress dialog, then
	 * PayRequestRunnable on its own thread.
	 */
	private void startDeviceThread() {
		mposDeviceView.showWaitingImage();
		showProgress(null);
		new Thread(new PayRequestRunnable(this)).start();
	}

	/**
	 * 取出xml中&lt;f062&gt;节点的内容，没有则返回null
	 */
	final String extractF062(String enXml) {
		// Tags are found without regard to case but the content is cut from the original string,
		// so "<F062>AB12</F062>" gives "AB12". The closing tag must follow the opening one; when
		// it is missing, indexOf returns -1 and substring throws.
		String f062 = null;
		if ((null != enXml) && enXml.toLowerCase().contains("<f062>")) {
			int start = enXml.toLowerCase().indexOf("<f062>");
			int end = enXml.toLowerCase().indexOf("</f062>");
			f062 = enXml.substring(start + "<f062>".length(), end);
		}
		return f062;
	}

	/**
	 * Uses the same tag search on f055: "<f055>9F26</f055>" gives "2", while no tag or an empty
	 * "<f055></f055>" gives "1".
	 */
	private String getCardMedia(String xml) {
		String icInfo = null;
		if ((null != xml) && xml.toLowerCase().contains("<f055>")) {
			int start = xml.toLowerCase().indexOf("<f055>");
			int end = xml.toLowerCase().indexOf("</f055>");
			icInfo = xml.substring(start + "<f055>".length(), end);
		}
		return (StringUtil.isEmpty(icInfo)) ? "1" : "2";
	}

	/**
	 * Used for codes 1, 6 and 11: shows the insert-device prompt and runs ResetPayRunnable on a
	 * new thread.
	 */
	private void startCardReadThread() {
		this.showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		new Thread(new ResetPayRunnable(this)).start();
	}

	/**
	 * Used for code 3: shows the same prompt, clears operationFailed and asks the reader for its
	 * KSN; the reply comes back through that reader's handler.
	 */
	private void startSwipeCard() {
		this.showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		this.operationFailed = false;
		mposDevice.requestKsn();
	}

	final void showSwipeErrorDialog() {
		DialogFactory.newMsgDialog(mContext,
				ValueUtil.getString(R.string.string_maybe_swing_card_error),
				ValueUtil.getString(R.string.string_maybe_swing_card_error_tip),
				ValueUtil.getString(R.string.string_maybe_swing_card_error_confirm));
	}

	/**
	 * 获取mpos秘钥
	 */
	final void requestMposKey() {
		showProgress(null);
		OutPacketgetMposKeyEntity outPacket = new OutPacketgetMposKeyEntity();
		outPacket.setLoginId(LoginSessionManager.getInstance().getLoginUser().getLoginID());
		if (mposType == 1) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.Aishua_5);
			outPacket.setInKeyXml(builder.buildPrivateMessage(mposDevice.getSerial()));
		} else if (mposType == 2) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BlueTooth_1);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 3) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BBpos);
			outPacket.setInKeyXml(builder.buildPrivateMessage(mposDevice.getSerial()));
		} else if (mposType == 4) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BBposBlue);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 5) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.ZFTBlue);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 6) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.XDL);
			outPacket.setInKeyXml(builder.buildPrivateMessage(mposDevice.getSerial()));
		} else if (mposType == 7) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BBposBlueHead);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 8) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BBposBlue11);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 9) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.P27);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 10) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.BBposM361);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 11) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.Aishua_i21v);
			outPacket.setInKeyXml(builder.buildPrivateMessage(mposDevice.getSerial()));
		} else if (mposType ==12) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.Aishua_i21bv);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 13) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.AnFuBlueHead);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		} else if (mposType == 14) {
			MposMessageBuilder builder = new MposMessageBuilder(MposType.AnFuBlue);
			outPacket.setInKeyXml(builder.buildPrivateMessage(bleDevice.getDeviceType()));
		}
		Requestsecurity outSecurity = new Requestsecurity();
		String sendJson = PostRequest.getPostString(outPacket.getFunctionName(), outSecurity, outPacket);
		startDoHttp(1, Contant.MODULE_USER, sendJson,
				new MposKeyResponseListener(this, outPacket));
	}

	/**
	 * 载入秘钥，并把设备的启动数据发给对应的Handler
	 */
	final void setPosKeyAndSend(String key) {
		// The key must be loaded through the JNI call before start2 runs, since the start data is
		// produced afterward.
		gallatixJni.SetPosKey(key);
		String senddata = bleDevice.start2();
		// Only codes 2, 4, 5, 8, 10 and 14 get the start data, as message 6 on their handler; for
		// codes 7, 9, 12 and 13 it is not forwarded here.
		if (mposType == 2) {
			bluetoothHandler.sendMessage(bluetoothHandler.obtainMessage(6, senddata));
		} else if (mposType == 4) {
			bbposBlueHandler.sendMessage(bbposBlueHandler.obtainMessage(6, senddata));
		} else if (mposType == 5) {
			zftBlueHandler.sendMessage(zftBlueHandler.obtainMessage(6, senddata));
		} else if (mposType == 8) {
			bbpos11Handler.sendMessage(bbpos11Handler.obtainMessage(6, senddata));
		} else if (mposType == 10) {
			m361Handler.sendMessage(m361Handler.obtainMessage(6, senddata));
		} else if (mposType == 14) {
			anfuBlueHandler.sendMessage(anfuBlueHandler.obtainMessage(6, senddata));
		}
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// 0 and 8 are the values of View.VISIBLE and View.GONE, so the first two title-bar views
		// show and the third is removed.
		mTitleBar.setViewsVisibility(0, 0, 8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_pay_by_card_view_new);
		changeDevicesButton = (Button) findViewById(R.id.change_devices);//更换刷卡设备
		connectDeviceButton = (Button) findViewById(R.id.connect_device);//连接刷卡设备
		changeDevicesCardListButton = (Button) findViewById(R.id.change_devices_cardlist);
		currentDeviceText = (TextView) findViewById(R.id.current_device);//当前设备显示
		deviceImage = (ImageView) findViewById(R.id.paybycard_device);
		// The label is wrapped in a URLSpan across its whole length so it looks like a link; the
		// tap itself goes through onClick.
		SpannableString spString = new SpannableString("刷卡设备常见问题");
		spString.setSpan(new URLSpan("https://www.baidu.com/"), 0, spString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		troubleLink = (TextView) findViewById(R.id.trouble_link);
		troubleLink.setText(spString);

		troubleLink.setOnClickListener(this);
		changeDevicesButton.setOnClickListener(this);
		connectDeviceButton.setOnClickListener(this);
		changeDevicesCardListButton.setOnClickListener(this);

		// Bill and device setup runs only after every view above is found, since initPayData and
		// what it calls use them.
		initPayData();
	}

	@Override
	protected void registerEvents() {
		// do nothing
	}

	private void findScanLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.scan_bank_card);

	}

	/**
	 * Removes the title row; initPayData does this for pay options 0, 1 and 3.
	 */
	private void hideShuakaTitle(){
		LinearLayout shuaka_title_layout = (LinearLayout)findViewById(R.id.shuaka_title);
		shuaka_title_layout.setVisibility(View.GONE);
	}

	/**
	 * For codes 1 to 14 this sets the same number on the swiper picture and shows the not-plugged
	 * image; any other code leaves the picture unchanged.
	 */
	private void showDeviceTypeView(int deviceType) {
		if (deviceType == 1) {
			mposDeviceView.setDeviceType(1);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 2) {
			mposDeviceView.setDeviceType(2);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 3) {
			mposDeviceView.setDeviceType(3);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 4) {
			mposDeviceView.setDeviceType(4);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 5) {
			mposDeviceView.setDeviceType(5);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 6) {
			mposDeviceView.setDeviceType(6);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 7) {
			mposDeviceView.setDeviceType(7);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 8) {
			mposDeviceView.setDeviceType(8);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 9) {
			mposDeviceView.setDeviceType(9);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 10) {
			mposDeviceView.setDeviceType(10);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 11) {
			mposDeviceView.setDeviceType(11);
			mposDeviceView.showNotPluggedImage();
		}else if (deviceType == 12) {
			mposDeviceView.setDeviceType(12);
			mposDeviceView.showNotPluggedImage();
		}else if (deviceType == 13) {
			mposDeviceView.setDeviceType(13);
			mposDeviceView.showNotPluggedImage();
		} else if (deviceType == 14) {
			mposDeviceView.setDeviceType(14);
			mposDeviceView.showNotPluggedImage();
		}
	}

	/**
	 * Reads the pay option, scene and transaction type from the launch intent. Pay options 0, 1
	 * and 3 hide the title and fetch the device list from the server; option 2 goes straight to
	 * the bill's own default device. Without a CodeOption extra none of this runs, and the bill
	 * labels and swiper picture are never looked up.
	 */
	private void initPayData() {
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {

			Serializable serial = this.getIntent().getExtras().getSerializable(
					MposPayActivity.class.getSimpleName());
			try {
				this.scene = this.getIntent().getExtras().getString(Contant.PAY_SCENE);
				this.transType = this.getIntent().getExtras().getString("trans_type");
			} catch (Exception e) {
				this.scene = "";
				this.transType = "";
			}
			if (serial != null && serial instanceof CodeOption) {
				CodeOption mPlug = (CodeOption) serial;
				mTitleBar.setTitleText(mPlug.getName());
				this.payType = mPlug.getId();
				// These views and the swiper controller are only created inside this branch, so
				// later bill and device code depends on the CodeOption extra being present.
				billAmountText = (TextView) findViewById(R.id.paybycard_billamount);
				payerText = (TextView) findViewById(R.id.paybycard_payer);
				mposDeviceView = new SwiperImageController(mContext);
				this.showDeviceTypeView(1);
				switch (payType) {
					case 0:
						this.hideShuakaTitle();
						this.requestDeviceList();
						break;
					case 1:
						this.hideShuakaTitle();
						this.requestDeviceList();
						break;
					case 2:
						if ("10302".equals(transType)) {
							this.findScanLayout();
						}
						this.showCurrentDevice();
						break;
					case 3:
						this.hideShuakaTitle();
						this.requestDeviceList();
						break;
					default:
						break;
				}
			}
		}
		// Set on every path, so the next onResume only clears it.
		this.skipResume = true;
	}

	/**
	 * Opens the device picker; the payType argument is only passed along into the dialog builder.
	 */
	private void switchDevice(int payType) {
		showDeviceDialog(payType, MposDeviceRegistry.serialDevices);
	}

	private void showDeviceDialog(int payType, List<MposType> deviceList) {
		buildDeviceDialog(payType, deviceList);

	}

	private void buildDeviceDialog(int payType, List<MposType> deviceList) {
		// The dialog is shown before its window gets the custom layout, the usual order for an
		// AlertDialog whose window content is replaced.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.mpos_device_select_alertview_);

		//显示列表
		final DeviceSelectAdapter bluetoothAdapter = new DeviceSelectAdapter(mContext,
				MposDeviceRegistry.bluetoothDevices);
		final DeviceSelectAdapter serialAdapter = new DeviceSelectAdapter(mContext,
				MposDeviceRegistry.serialDevices);

		ListView mListView = (ListView) window.findViewById(R.id.alertview_list);
		// Starts with the serial-device list; PayTypeCheckedListener gets both adapters and swaps
		// between them when the radio choice changes.
		mListView.setAdapter(serialAdapter);

		//蓝牙插件与有线选择列表
		RadioGroup typeRadioGroup = (RadioGroup) window.findViewById(R.id.device_switch);
		final RadioButton bluetoothDeviceButton = (RadioButton) window
				.findViewById(R.id.bluetooeth_switch);
		final RadioButton voiceDeviceButton = (RadioButton) window.findViewById(R.id.voice_switch);
		typeRadioGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this, bluetoothDeviceButton, voiceDeviceButton, mListView, bluetoothAdapter, dialog, serialAdapter));

		ListAdapter adapter = mListView.getAdapter();
		int listViewHeight = 0;
		//压缩显示
		if (adapter.getCount() >= 3) {
			View listItem = adapter.getView(0, null, mListView);
			listItem.measure(0, 0);
			listViewHeight = listItem.getMeasuredHeight(); //单行的高度
			ViewGroup.LayoutParams params1 = mListView.getLayoutParams();
			int height = listViewHeight * 3;
			params1.height = height;//重新设置ListView的高度
			mListView.setLayoutParams(params1);
		}

		// The click listener is given the serial list as built here, whichever adapter the radio
		// buttons show later.
		mListView.setOnItemClickListener(new DeviceItemClickListener(this, MposDeviceRegistry.serialDevices, dialog));

		Button mButton = (Button) window.findViewById(R.id.alertview_btn);
		mButton.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.returnedFromSign) {
			this.returnedFromSign = false;
		} else if (this.skipResume) {
			this.skipResume = false;
		} else {
			if (mposDevice != null && !mposDevice.isInitialized()) {
				this.dismissDialog();
				mposDevice.start2();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mposDevice != null) {
			mposDevice.close();
		}
		if (bleDevice != null) {
			bleDevice.getSerial();
		}
	}

	//-----------------------------------------------------------------------------------------------------
	//下面为蓝牙刷卡相关
	//-----------------------------------------------------------------------------------------------------

	/**
	 * 蓝牙列表框
	 */
	private ListView deviceListView;

	/**
	 * 蓝牙列表适配器
	 */
	DeviceListAdapter deviceAdapter;

	/**
	 * 适配器
	 */
	DeviceListAdapter afAdapter;
	/**
	 * Each of the other dialog kinds keeps its own adapter field, which its show method recreates
	 * every time.
	 */
	DeviceListAdapter dcAdapter;
	DeviceListAdapter bluetoothAdapter;

	/**
	 * 蓝牙连接通用dialog
	 */
	private Dialog deviceDialog;

	/**
	 * Dialog for codes 2 and 12. Any dialog still showing is dismissed first; a new list is built,
	 * and this activity is set as the search listener, so found devices arrive through
	 * discoverOneDevice.
	 */
	private void showBluetoothDialog() {
		LinearLayout deviceListLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.bluetooth_device_list_pop_view, null);
		deviceListView = (ListView) deviceListLayout.findViewById(R.id.bluetooth_list);
		deviceAdapter = new DeviceListAdapter(this, mContext, null);
		deviceListView.setSelector(new BitmapDrawable());
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(defaultItemListener);
		if (deviceDialog != null && deviceDialog.isShowing()) {
			deviceDialog.dismiss();
			this.dismissDialog();
		}
		deviceDialog = new Dialog(mContext);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.setContentView(deviceListLayout);
		deviceDialog.setOnDismissListener(new MposPayDismissListener(this));
		deviceDialog.setCancelable(true);
		deviceDialog.show();
		bleDevice.setSearchListener(this);

	}

	/**
	 * 展示BBpos蓝牙设备列表框
	 */
	private void showBleDialog() {
		LinearLayout deviceListLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.bluetooth_device_list_pop_view, null);
		deviceListView = (ListView) deviceListLayout.findViewById(R.id.bluetooth_list);
		deviceAdapter = new DeviceListAdapter(this, mContext, null);
		deviceListView.setSelector(new BitmapDrawable());
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(bluetoothItemListener);
		if (deviceDialog != null && deviceDialog.isShowing()) {
			deviceDialog.dismiss();
			this.dismissDialog();
		}
		deviceDialog = new Dialog(mContext);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.setContentView(deviceListLayout);
		deviceDialog.setOnDismissListener(new MposPayDismissListenerSecond(this));
		deviceDialog.setCancelable(true);
		deviceDialog.show();
		bleDevice.scanDevices();

	}

	@Override
	public void discoverComplete() {
		this.dismissDialog();
		//扫描结束时列表为空--告知
		if (this.deviceAdapter != null && this.deviceAdapter.getCount() < 1) {
			CommonUtils.showToast("搜索不到有效蓝牙设备，请确认设备已开启。");
		}
	}

	/**
	 * 当前连接的设备名称
	 */
	String connectedDeviceName = null;

	/**
	 * Item listeners, one per dialog kind; each is given this activity and calls back into one of
	 * the connect methods.
	 */
	private AdapterView.OnItemClickListener afItemListener = new AfDeviceItemClickListener(this);

	private AdapterView.OnItemClickListener dcItemListener = new DcDeviceItemClickListener(this);

	private AdapterView.OnItemClickListener bluetoothItemListener = new BluetoothDeviceItemClickListener(this);

	private AdapterView.OnItemClickListener defaultItemListener = new PayItemClickListener(this);

	private AdapterView.OnItemClickListener zftItemListener = new BluetoothDeviceSelectListener(this);

	/**
	 * Each connect method follows the same order: close the picker, remember the name, show
	 * progress, then connect on a background thread so the main thread is not blocked.
	 */
	final void connectAfDevice(AfBleDevice device) {
		if (deviceDialog != null) {
			deviceDialog.dismiss();
		}
		connectedDeviceName = device.getDeviceName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new AfDeviceConnectTask(this, device)).start();
	}

	final void connectDcDevice(DcBleDevice device) {
		if (deviceDialog != null) {
			deviceDialog.dismiss();
		}
		connectedDeviceName = device.getDeviceName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new DcDeviceConnectTask(this, device)).start();
	}

	final void connectBluetoothDevice(BluetoothDevice device) {
		if (deviceDialog != null) {
			deviceDialog.dismiss();
		}
		connectedDeviceName = device.getName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new BluetoothDeviceConnectTask(this, device)).start();
	}

	final void connectBluetoothDeviceAlt(BluetoothDevice device) {
		if (deviceDialog != null) {
			deviceDialog.dismiss();
		}
		connectedDeviceName = device.getName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new BluetoothDeviceAddressTask(this, device)).start();
	}

	/**
	 * 连接某个设备
	 * 
	 * @param address
	 *            设备地址
	 * @param name
	 *            设备名称
	 */
	final void connectWithAddress(String address, String name) {
		if (this.deviceDialog != null) {
			this.deviceDialog.dismiss();
		}
		this.connectedDeviceName = name;
		showProgress("正在连接蓝牙设备...");
		new Thread(new DeviceRestartTask(this, address)).start();
	}

	// 搜索到一个蓝牙设备
	@Override
	public void discoverOneDevice(com.itron.android.bluetooth.DeviceInfo deviceinfo) {
		if ((deviceinfo != null) && (null != this.deviceAdapter)) {
			String deviceName = deviceinfo.name;
			String deviceAddress = deviceinfo.identifier;
			deviceAdapter.addItem(deviceName + "\n" + deviceAddress);

			// 如果是上次连接的设备，则自动连接之
			if (BluePosLastDevice.getLastDeviceName().equals(deviceName)) {
				connectWithAddress(deviceAddress, deviceName);
			}
		}

	}

	@Override
	public void disConnected() {
	}

	/**
	 * Dialog for codes 13 and 14, with its own adapter and item listener; it dismisses any dialog
	 * still showing and starts a scan.
	 */
	private void showAfDialog() {
		LinearLayout deviceListLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.bluetooth_device_list_pop_view, null);
		deviceListView = (ListView) deviceListLayout.findViewById(R.id.bluetooth_list);
		afAdapter = new DeviceListAdapter(this, mContext, null);
		deviceListView.setSelector(new BitmapDrawable());
		deviceListView.setAdapter(afAdapter);
		deviceListView.setOnItemClickListener(afItemListener);
		if (deviceDialog != null && deviceDialog.isShowing()) {
			deviceDialog.dismiss();
			this.dismissDialog();
		}
		deviceDialog = new Dialog(mContext);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.setContentView(deviceListLayout);
		deviceDialog.setOnDismissListener(new MposPayDismissListenerAlt(this));
		deviceDialog.setCancelable(true);
		deviceDialog.show();
		bleDevice.scanDevices();

	}

	/**
	 * Dialog for code 9, built the same way with its own adapter, item listener and dismiss
	 * listener.
	 */
	private void showDcDialog() {
		LinearLayout deviceListLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.bluetooth_device_list_pop_view, null);
		deviceListView = (ListView) deviceListLayout.findViewById(R.id.bluetooth_list);
		dcAdapter = new DeviceListAdapter(this, mContext, null);
		deviceListView.setSelector(new BitmapDrawable());
		deviceListView.setAdapter(dcAdapter);
		deviceListView.setOnItemClickListener(dcItemListener);
		if (deviceDialog != null && deviceDialog.isShowing()) {
			deviceDialog.dismiss();
			this.dismissDialog();
		}
		deviceDialog = new Dialog(mContext);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.setContentView(deviceListLayout);
		deviceDialog.setOnDismissListener(new MposPayDismissListenerThird(this));
		deviceDialog.setCancelable(true);
		deviceDialog.show();
		bleDevice.scanDevices();
	}

	/**
	 * Dialog for code 5, built the same way with its own adapter, item listener and dismiss
	 * listener.
	 */
	private void showZftDialog() {
		LinearLayout deviceListLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.bluetooth_device_list_pop_view, null);
		deviceListView = (ListView) deviceListLayout.findViewById(R.id.bluetooth_list);
		bluetoothAdapter = new DeviceListAdapter(this, mContext, null);
		deviceListView.setSelector(new BitmapDrawable());
		deviceListView.setAdapter(bluetoothAdapter);
		deviceListView.setOnItemClickListener(zftItemListener);
		if (deviceDialog != null && deviceDialog.isShowing()) {
			deviceDialog.dismiss();
			this.dismissDialog();
		}
		deviceDialog = new Dialog(mContext);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.setContentView(deviceListLayout);
		deviceDialog.setOnDismissListener(new MposPayDismissListenerFourth(this));
		deviceDialog.setCancelable(true);
		deviceDialog.show();
		bleDevice.scanDevices();
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.change_devices_cardlist:
			// The button is made unclickable before the request goes out; nothing in this class
			// makes it clickable again.
			this.changeDevicesCardListButton.setClickable(false);
			this.requestBankCardList();
			break;
		case R.id.change_devices:
			// Before the picker opens, both readers are released the same way closeDevices does
			// it.
			if (this.mposDevice != null) {
				this.mposDevice.close();
			}
			if (this.bleDevice != null) {
				this.bleDevice.getSerial();
			}
			this.switchDevice(2);
			break;
		case R.id.connect_device:
			// Retries the current device from scratch, which clears the card number and PSAM code
			// and runs the blacklist check again.
			selectDevice(mposType);
			break;
		case R.id.trouble_link:
			this.mContext.startActivity(new Intent(this.mContext, CommonWebViewActivity.class)
			                                    .putExtra("url", "https://www.baidu.com/").putExtra("title", "常见问题"));
			break;
		default:
			break;
		}
	}

	/**
	 * 请求银行卡列表
	 */
	private void requestBankCardList() {
		OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
		outPacket.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
		Requestsecurity postSecurity = new Requestsecurity();
		String sendJson = PostRequest.getPostString(outPacket.getFunctionName(), postSecurity, outPacket);
		startDoHttp(1, Contant.MODULE_USER, sendJson,
				new BankCardListResponseListener(this, outPacket));
	}

}
