/*
 * Runs a card-reader payment for the bill prepared at checkout. It fills the bill number, amount,
 * fee and device rows from CheckOutDispalyActivity's cashier body, then creates and starts a
 * reader through DeviceFactory, with deviceHandler receiving the reader's events. Key reset, card
 * reading and PIN work each run on a new thread. checkPsamDevice either reads the card, when the
 * reader's PSAM code is listed on the bill, or registers the reader first. When the signature
 * screen returns, requestPosPayment posts the order xml, signature, device and location data.
 * skipNextResume and returningFromSign keep onResume from restarting the reader right after
 * creation or after signing.
 */
package com.gallatix.bank.module.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.MposMessageBuilder;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.OrderLineView;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *支付（刷卡）
 */
public class PayByCardActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * 帐单数据
     */
    static InPacketmposPaymentBody mposPaymentBody = null;

    /**
     *支付签名
     */
    static String paySign;
    /**
     * Static like the two fields above it, so the value is shared by every instance of this
     * activity rather than held per screen.
     */
    static String payDataCache;
    /**
     * Request codes that onActivityResult uses to tell the device-list result apart from the
     * signature result.
     */
    private final int selectDeviceRequestCode = 1298;
    private final int signRequestCode = 1299;
    int state = 1;
    /**
     * Set to true whenever an error dialog is shown for a missing or uninitialized reader;
     * checkPsamDevice resets it at the start of each check.
     */
    boolean errorShown = false;
    /**
     *帐单编号
     */
    OrderLineView billNoView;
    OrderLineView billAmountView;
    OrderLineView deviceView;
    OrderLineView feeView;
    OrderLineView feeTypeView;
    /**
     *POS设备的显示控件图片
     */
    SwiperImageController mposView;

    MposCardReader mposDevice;
    String psamCode;
    List<MyDeviceEntity> deviceList;
    /**
     *交易费率 类型
     */
    List<TransRateList> transRateList;
    /**
     *订单xml字符串
     */
    String payXml;
    List<DeviceInfo> deviceInfoList;
    /**
     * Passed to DeviceFactory.createDevice in connectDevice, so events from every reader created
     * here come back to this activity through one handler.
     */
    Handler deviceHandler = new PayByCardHandler(this);
    /**
     * Set in installViews because initBillView has already started the reader; without it, the
     * first onResume after creation could call start2 again on a reader that has not connected
     * yet.
     */
    boolean skipNextResume = false;

    /**
     * Compares the PSAM code read from the reader with each device listed on the bill. A match
     * goes straight to reading the card. An unmatched but non-empty code is registered with
     * addDevice. An empty code means no reader was found, so an error dialog is shown.
     */
    final void checkPsamDevice() {
        errorShown = false;
        boolean hasDevice = false;
        //判断此帐单设备号是否能匹配，能则是已注册则直接初始化，否则就是从新注册
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (DeviceInfo d : deviceInfoList) {
                if (d.getPsamCode().equals(this.psamCode)) {
                    hasDevice = true;
                    break;
                }
            }
        }
        if (hasDevice) {
            startDeviceRead();
        } else {
            //未注册
            if (StringUtil.isNotEmpty(psamCode)) {
                addDevice();
            } else {
                showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
                errorShown = true;
            }
        }
    }

    /**
     * Registers the current reader under the logged-in user, sending its model and kind from the
     * factory type plus the PSAM code. AddDeviceCallback gets the request so it can handle the
     * server reply.
     */
    private void addDevice() {
        OutPacketaddDevicetEntity req = new OutPacketaddDevicetEntity();
        req.setDeviceModel(mposDevice.getDeviceType().getModel());
        req.setDeviceType(mposDevice.getDeviceType().getKind());
        req.setPsamCode(psamCode);
        req.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(req.getFunctionName(), security, req);

        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new AddDeviceCallback(PayByCardActivity.this, req));
    }

    /**
     * Switches the image to the waiting state and shows progress before the card-number task
     * starts, so the user sees feedback while the reader works off the UI thread.
     */
    final void startDeviceRead() {
        mposView.showWaitingImage();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
        new Thread(new CardNumberPaddingTask(this)).start();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setVisibilities(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_store_realnamme_pay_by_card_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_pay_by_card_view);
        billNoView = (OrderLineView) findViewById(R.id.paybycard_billno);
        billAmountView = (OrderLineView) findViewById(R.id.paybycard_billamount);
        deviceView = (OrderLineView) findViewById(R.id.paybycard_device);
        deviceView.setOnClickListener(new OpenDeviceListListener(this));
        feeView = (OrderLineView) findViewById(R.id.paybycard_fee);
        feeTypeView = (OrderLineView) findViewById(R.id.paybycard_fee_type);
        mposView = new SwiperImageController(mContext);
        //初始化Mpos设备
        skipNextResume = true;
        initBillView();
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is consumed by exactly one resume. Only a resume with neither flag set
        // restarts a reader that exists but is not connected.
        if(returningFromSign){
            returningFromSign = false;
        }
        else if(skipNextResume){
            skipNextResume = false;
        } else {
            if (null != mposDevice && !mposDevice.isConnected()) {
                dismissDialog();
                mposDevice.start2();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化信息
     */
    private void initBillView() {
        // The order matters: fillBillInfo builds deviceList, and selectDefaultDevice then picks
        // from it.
        fillBillInfo();
        selectDefaultDevice();
    }

    /**
     * 填充订单信息
     */
    private void fillBillInfo() {
        // A null body means there is no bill to pay, so the screen shows a toast and closes
        // itself.
        InPacketcashierBody body = CheckOutDispalyActivity.getCashierBody();
        if (body != null) {
            billNoView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_att_number_title), body.getBillNo());
            billAmountView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_att_money_title), body.getPayAmount());
            deviceView.showArrow();
            deviceInfoList = body.getDeviceInfo();
            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                // Only the first device on the bill is turned into a list entry, marked as default
                // with flag "1". Its icon is the Aishua_5 image when the model matches, and the
                // BlueTooth_1 image otherwise.
                MyDeviceEntity d = new MyDeviceEntity();
                deviceList = new ArrayList<MyDeviceEntity>();
                if (deviceInfoList.get(0).getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                    d.setIcon(MposType.Aishua_5.getImageRes());
                } else {
                    d.setIcon(MposType.BlueTooth_1.getImageRes());
                }
                DeviceListEntity mDevice = new DeviceListEntity();
                mDevice.setDefaultFlag("1");
                mDevice.setDeviceModel(deviceInfoList.get(0).getDeviceType());
                mDevice.setPsamCode(deviceInfoList.get(0).getPsamCode());
                // This second setDeviceModel call replaces the type set just above, so the entry
                // ends up holding the model, which connectDevice compares with Aishua_5.
                mDevice.setDeviceModel(deviceInfoList.get(0).getDeviceModel());
                d.setmDeviceList(mDevice);
                deviceList.add(d);
                deviceView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_switch_device_title), deviceInfoList.get(0).getPsamCode());
            } else {
                deviceView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_switch_device_title), getResources().getString(R.string.module_store_realnamme_pay_by_card_nohave_device_title));
            }
            transRateList = body.getTransRateList();
            // The fee and the fee-type tag are set only when the bill's rate list contains the
            // value from CheckOutDispalyActivity.getTransRate(); otherwise the fee shows "0.00" and the tag
            // stays unset, so requestPosPayment sends a null fee type.
            if (transRateList != null && transRateList.size() > 0 && transRateList.contains(CheckOutDispalyActivity.getTransRate())) {
                feeTypeView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_pay_fee_type), CheckOutDispalyActivity.getTransRate().getFeeDesc());
                feeView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_pay_fee), MoneyUtil.showMoneyWithPoint(CheckOutDispalyActivity.getTransRate().getCalculateAmount()));
                //费率类型
                feeTypeView.setTag(CheckOutDispalyActivity.getTransRate().getFeeType());
            } else {
                feeTypeView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_pay_fee_type), getResources().getString(R.string.module_store_realnamme_pay_by_card_no_fee_type));
                feeView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_pay_fee), "0.00");
            }
        } else {
            CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_err_billdata), 1);
            finish();
        }

    }


    /**
     * 获取默认设备
     */
    private DeviceListEntity getDefaultDevice() {
        // Returns the first entry flagged "1", or the first entry if none is flagged. deviceList
        // must be non-null and non-empty, which selectDefaultDevice checks before calling.
        for (MyDeviceEntity myDevice : deviceList) {
            if ("1".equals(myDevice.getmDeviceList().getDefaultFlag())) {
                return myDevice
                        .getmDeviceList();
            }
        }
        return deviceList.get(0).getmDeviceList();
    }

    /**
     * 选择默认设备
     */
    @SuppressLint("ResourceAsColor")
    private void selectDefaultDevice() {
        // With no device on the bill, connectDevice(null) falls back to the first type in
        // MposDeviceRegistry.allDevices.
        if (deviceList != null && deviceList.size() > 0) {
            connectDevice(getDefaultDevice());
        }
        else {
            connectDevice(null);
        }
    }

    public void connectDevice(DeviceListEntity myDevice) {
        // Only Aishua_5 entries create a reader. Any other model only shows a toast, and whatever
        // reader was already open stays in use.
        if (null != myDevice) {
            //查看选择的刷卡器
            deviceView.setTexts(getResources().getString(R.string.module_store_realnamme_pay_by_card_switch_device_title), myDevice.getPsamCode());
            if (myDevice.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                // The old reader is closed before the new one replaces it, so two readers never
                // post to deviceHandler at the same time.
                if (mposDevice != null) {
                    mposDevice.close();
                }
                mposDevice = (CSwiperPosDevice) DeviceFactory
                        .createDevice(MposType.Aishua_5, mContext,
                                deviceHandler);
                mposDevice.start2();
                onDeviceConnected();
            } else {
                CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver));
            }
        }
        else {
            if (mposDevice != null) {
                mposDevice.close();
            }
            mposDevice = (CSwiperPosDevice) DeviceFactory
                    .createDevice(MposDeviceRegistry.allDevices
                                    .get(0), mContext,
                            deviceHandler);
            mposDevice.start2();
            onDeviceConnected();
        }
    }

    private boolean returningFromSign=false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Set before the result code is checked, so a cancelled signature also keeps the next
        // onResume from restarting the reader.
        if(requestCode == signRequestCode) returningFromSign = true;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case selectDeviceRequestCode:
                    //设备列表选择返回结果
                    if (null != i && null != i.getExtras()) {
                        Bundle b = i.getExtras();
                        Serializable obj = b.getSerializable("other page what select device action");
                        if (obj instanceof MyDeviceEntity) {
                            connectDevice(((MyDeviceEntity) obj).getmDeviceList());
                        }
                    }
                    break;
                case signRequestCode:
                    //手写笔签名
                    if (null != i && null != i.getExtras()) {
                        Bundle b = i.getExtras();
                        // Kept in the static paySign, then sent together with payXml. payXml must
                        // already have been filled before the signature screen was opened.
                        paySign = b.getString("get pay sign intent key");
                        showProgress(getString(R.string.module_store_realnamme_pay_by_card_submit_loading));
                        requestPosPayment(payXml, paySign);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, i);
    }

    final void onDeviceConnected() {
        dismissTipDialog();
        mposView.showNotPluggedImage();
        // Clearing the code forces checkPsamDevice to work with a code read from the newly
        // connected reader, not one left from an earlier reader.
        psamCode = null;
        // An initialized reader moves on to the key-reset prompt. Otherwise the user is told how
        // to connect the device and the error flag is set.
        if (null != mposDevice && mposDevice.isInitialized()) {
            promptDeviceInsert();
        } else {
            dismissDialog();
            showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_operation_prompt));
            mposView.showNotPluggedImage();
            errorShown = true;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * 请求刷卡支付
     */
    final void requestPosPayment(String xml, String sign) {
        OutPacketmposPaymentEntity body = new OutPacketmposPaymentEntity();
        body.setPayXml(xml);
        // Builds the payment from screen state. The bill number and amount come back from the
        // right-hand texts set in fillBillInfo. The fee type is the feeTypeView tag, which stays
        // null when no rate matched. Fee and promotion are sent empty.
        body.setLoginID(LoginSessionManager.getInstance().getLoginInfo().getLoginID());
        body.setPsamCode(psamCode);
        // Device model and kind are sent only when a reader exists; without one those fields stay
        // unset on the request.
        if (mposDevice != null) {
            body.setDeviceModel(mposDevice.getDeviceType().getModel());
            body.setDeviceType(mposDevice.getDeviceType().getKind());
        }

        body.setBillNo(billNoView.getRightText());
        body.setFeeType((String) feeTypeView.getTag());
        body.setFee("");//费率
        body.setPromotion("");//优惠
        body.setPayAmount(billAmountView.getRightText());
        body.setSignatureStr(sign);

        // Location fields are filled only when a current address exists. The coordinate is joined
        // as "longitude:latitude", so 120.15 and 30.28 become "120.15:30.28".
        if (BankApp.getInstance().getCurrentAddress() != null) {
            body.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            body.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            body.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            body.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            body.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            body.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        LogFactory.e("requestPosPayment", "psam=" + psamCode);
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(body.getFunctionName(), security, body);
        startDoHttp(1, Contant.MODULE_USER, postString, new MposPaymentCallback(PayByCardActivity.this, body));
    }

    /**
     * Runs PIN checking on a new thread with the PIN and encoded card number.
     */
    final void startPayThread(String pin, String encodeCardNumber) {
        new Thread(new PinVerifyTask(this, pin, encodeCardNumber)).start();
    }

    /**
     * Finds the tags case-insensitively but cuts the original string, so the content keeps its
     * case. For "x<F062>ABC</F062>", the start is 1 + 6 = 7 and the end is 10, giving "ABC". It
     * returns null when the track is null or has no opening tag. The closing tag must follow the
     * opening one, or substring throws.
     */
    final String extractF062(String track) {
        String f062 = null;
        if (null != track && track.toLowerCase().contains("<f062>")) {
            int f62DataIndex =
                    track.toLowerCase().indexOf("<f062>");
            int f62DataEnd =
                    track.toLowerCase().indexOf("</f062>");
            f062 =
                    track.substring(f62DataIndex
                            + "<f062>".length(), f62DataEnd);
        }
        return f062;
    }

    /**
     * The progress prompt asks the user to confirm the reader is plugged in while ResetKeyTask
     * runs on a new thread.
     */
    private void promptDeviceInsert() {
        showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
        new Thread(new ResetKeyTask(this)).start();
    }

    /**
     * Shows a message dialog with title, text and confirm strings that tell the user the swipe may
     * have failed.
     */
    final void showSwipeError() {
        DialogFactory.newMsgDialog(mContext, ValueUtil.getString(R.string.string_maybe_swing_card_error), ValueUtil.getString(R.string.string_maybe_swing_card_error_tip),
                ValueUtil.getString(R.string.string_maybe_swing_card_error_confirm));
    }

    /**
     * The key request carries a message built from the reader's serial in Aishua_5 format, so
     * mposDevice must be non-null when this is called.
     */
    final void requestMposKey() {
        showProgress(null);
        OutPacketgetMposKeyEntity body = new OutPacketgetMposKeyEntity();
        body.setLoginId(LoginSessionManager.getInstance().getLoginInfo().getLoginID());
        body.setInKeyXml(new MposMessageBuilder(MposType.Aishua_5).buildPrivateMessage(mposDevice.getSerial()));
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(body.getFunctionName(), security, body);
        startDoHttp(1, Contant.MODULE_USER, postString, new MposKeyCallback(PayByCardActivity.this, body));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is closed when the activity is destroyed, so it does not keep posting to
        // deviceHandler after the screen is gone.
        if (mposDevice != null) mposDevice.close();
    }
}
