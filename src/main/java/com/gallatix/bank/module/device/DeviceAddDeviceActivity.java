/*
 * Screen for binding a card reader to the logged-in account. Tapping a reader type in the gallery
 * runs DeviceSelectListener, which sets deviceType and posReader and calls onDeviceSelected. That
 * method starts the reader and a background PsamReadTask, whose serial comes back through
 * DeviceAddDeviceHandler into tipText. The add button checks that a serial and a type are set,
 * then posts an add-device packet whose reply goes to AddDeviceResponseCallback. posReader,
 * deviceType, handler, tipText and tipView are package-visible because those helper classes read
 * and write them directly.
 */
package com.gallatix.bank.module.device;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.MposListView;
import com.gallatix.bank.view.mpos.SwiperImageController;

public class DeviceAddDeviceActivity extends AppBaseActivity implements View.OnClickListener {

    MposListView deviceGallery;
    TextView tipText;
    SwiperImageController tipView;

    MposType deviceType;

    MposCardReader posReader;

    private Button addButton;
    /**
     * Built with the activity, so it is bound to the thread that creates it. It is passed to every
     * reader DeviceFactory creates, and PsamReadTask posts to it, so reader events and the serial
     * reach the UI through DeviceAddDeviceHandler.
     */
    Handler handler = new DeviceAddDeviceHandler(this);

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_device_add_device_title);
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_add_device_view);

        deviceGallery = (MposListView) findViewById(R.id.image_switch_view);
        addButton = (Button) findViewById(R.id.add_device_btn);
        addButton.setOnClickListener(this);

        tipText = (TextView) findViewById(R.id.add_device_tip);
        tipView = new SwiperImageController(mContext);

        setupGalleryListener();
    }

    private void setupGalleryListener() {
        deviceGallery.getGalleryView().setOnItemClickListener(new DeviceSelectListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts a reader that was chosen earlier but is no longer connected, for example after
        // onStop closed it; when no reader has been chosen yet, nothing happens.
        if (posReader != null && !posReader.isConnected()) {
            dismissDialog();
            posReader.start2();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the reader on every stop pairs with the reconnect in onResume.
        if (posReader != null) {
            posReader.close();
        }
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_device_btn:
                // Nothing is sent unless a serial has been read and a type chosen.
                if (validateSelection()) {
                    submitAddDevice();
                }

                break;
            default:
                break;
        }
    }

    private void submitAddDevice() {
        OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(deviceType.getModel());
        entity.setDeviceType(deviceType.getKind());
        // The serial read from the reader is sent as the PSAM code; validateSelection has already
        // rejected an empty one.
        entity.setPsamCode(posReader.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        // This progress dialog is closed by AddDeviceResponseCallback when the reply arrives.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new AddDeviceResponseCallback(this, entity));
    }

    /**
     * Both failures show the same toast. A missing reader or an empty serial returns false at
     * once; otherwise the result is true only when deviceType is set.
     */
    private boolean validateSelection() {
        boolean flag = false;
        if (posReader == null || StringUtil.isEmpty(posReader.getSerial())) {
            CommonUtils.showToast(ValueUtil.getString(R.string.string_please_select_hardware_type));
            return false;
        }
        if (deviceType == null) {
            CommonUtils.showToast(ValueUtil.getString(R.string.string_please_select_hardware_type));
        } else {
            flag = true;
        }
        return flag;
    }

    private void readPsamInBackground() {
        // The serial is read on a new thread, not the UI thread; the result comes back as message
        // 6 on the handler.
        new Thread(new PsamReadTask(this)).start();

    }

    private void resetTipAndRead() {

        tipView.showNotPluggedImage();
        // refresh device info
        if (posReader != null && posReader.isInitialized()) {
            readPsamInBackground();
        }
    }

    /**
     * A null entity means no device: it shows a not-found toast, the alert tip and the not-plugged
     * image. A non-null entity goes on only for the Aishua_5 model, which builds a new reader,
     * starts it, opens the progress dialog and tries to read the serial. Any other model shows a
     * not-supported toast.
     */
    public void onDeviceSelected(DeviceListEntity deviceEntity) {
        if (deviceEntity != null) {
            if (deviceEntity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                posReader = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, handler);
                posReader.start2();
                showProgress(ValueUtil.getString(R.string.string_device_info_getting));
                resetTipAndRead();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_not_support_device));
            }
        } else {
            CommonUtils.showToast(ValueUtil.getString(R.string.string_not_found_device));
            tipText.setText(R.string.module_device_add_device_device_alert4);
            tipView.showNotPluggedImage();
        }
    }
}
