/*
 * Runs the credit card medal application screen. A card number comes either from a card reader
 * event on mHandler or from the result of MposPayActivity, and the user also takes two photos with
 * the camera. On submit, a worker thread loads photo one into the shared bitmap and fileSize
 * fields, and loadImgHandler starts its upload. Success loads photo two, whose upload success
 * calls requestSubmit, so the steps run strictly in that order. The reader path goes getPsam, then
 * message 6, then beforeSplashCard, then a device registration if needed, then splashCard. Every
 * resume reloads the tip text through requestInit.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;
import lib.http.client.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreditCardAuthenticationActivity extends AppBaseActivity implements View.OnClickListener {
    private static final int code = 2000;
    /**
     * Created only in setDeviceDate and closed in onDestroy. getPsam is reached only when it is
     * non-null and initialized, so requestAddDevice and AddDeviceListener, which read its serial
     * and device type, only run after a reader exists.
     */
    MposCardReader apm;
    private EditText bankNumber;
    /**
     * Set from reader message 4 or from the REQUEST_FOR_CARDNO result. In both cases
     * getCardNoAndFlipperToPage copies it into bankNumber, and the submitted number is read from
     * that field, not from this one.
     */
    String cardNo;
    /**
     * Filled by DeviceListListener and appended by AddDeviceListener. beforeSplashCard searches it
     * for the current PSAM, and switchTopbtn passes it to refreshDevice to choose a reader.
     */
    List<DeviceListEntity> deviceList;
    private ViewFlipper flipper;
    SwiperImageController mMposView;
    ImageView mark1;
    ImageView mark2;
    /**
     * Written on the worker thread in getPsam and read on the main thread in beforeSplashCard,
     * which only runs after message 6 carries the same value back.
     */
    String psam;
    private ViewGroup showImage1;
    private ViewGroup showImage2;
    private Button submit;
    TextView tips;
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * These three stay empty unless the REQUEST_FOR_CARDNO result supplies them. requestSubmit and
     * requestSendAddCertification attach them only when all three are non-empty.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    // Receives card reader events (errors, card number, PSAM code, progress texts)
    Handler mHandler = new Handler() {
        // Runs on the thread that created the handler. Message 6 comes from getPsam; the other
        // codes come from the reader built with this handler in setDeviceDate. Codes it does not
        // list are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    // After an error message the reader image goes back to the not plugged state,
                    // so the user sees that a new read is needed.
                    mMposView.showNotPluggedImage();
                    return;
                case 4:
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    return;
                case 6:
                    // The object is the KSN read in getPsam. If it is empty, only a tip is shown
                    // and the flow stops; otherwise the device registration check begins.
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                        return;
                    } else {
                        beforeSplashCard();
                        return;
                    }
                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    return;
                case 8:
                    dismissDialog();
                    showProgress((String) msg.obj);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Holds the last page requested from switchTopbtn, 0 or 1.
     */
    int mLastClickedIndex = 0;
    private final int REQUEST_FOR_CARDNO = 1909;
    /**
     * Read from the "SceneCode" extra in installViews. It is sent as the medal number in
     * requestInit and requestSubmit.
     */
    private String medalNO = "";
    // Starts the upload once a photo is loaded: 1 = first photo, 2 = second photo
    Handler loadImgHandler = new Handler() {
        // Both upload methods post network calls and update dialogs, so worker threads hand over
        // to the main thread through this handler instead of calling them directly.
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        toUploadIDCard1();
                        return;
                    case 2:
                        toUploadIDCard2();
                        return;
                    default:
                        return;
                }
            }
        }
    };
    /**
     * Holds one decoded photo at a time, shared by the submit thread, toUploadIDCard1, its
     * follow-up thread and toUploadIDCard2. Each load recycles the previous bitmap first, and
     * fileSize is recomputed from that photo's file length.
     */
    Bitmap bitmap = null;
    float fileSize = 0.0f;

    class DeviceListListener implements Response.Listener<String> {
        private final OutPacketgetDeviceListEntity outPacket;

        DeviceListListener(OutPacketgetDeviceListEntity outPacket) {
            this.outPacket = outPacket;
        }

        /**
         * Stores the account's registered readers only when praseResult accepts the parsed packet.
         * On failure, deviceList keeps its previous value.
         */
        public void onResponse(String response) {
            dismissDialog();
            LogFactory.d("test", "response" + response);
            // getInPacketEntity picks the response type from the request's function name, which is
            // why each listener keeps its outgoing packet.
            InPacketgetDeviceListEntity entity = (InPacketgetDeviceListEntity) getInPacketEntity(outPacket.getFunctionName(), response.toString());
            if (praseResult(entity)) {
                deviceList = entity.getResponsebody().getDeviceList();
            }
        }
    }

    class AddDeviceListener implements Response.Listener<String> {
        private final OutPacketaddDevicetEntity outPacket;

        AddDeviceListener(OutPacketaddDevicetEntity outPacket) {
            this.outPacket = outPacket;
        }

        /**
         * On success it mirrors the new registration into deviceList. A later beforeSplashCard
         * with the same PSAM then finds it and skips the server call, and the card read starts at
         * once.
         */
        public void onResponse(String response) {
            dismissDialog();
            LogFactory.d("test", "response" + response);
            InPacketaddDeviceEntity entity = (InPacketaddDeviceEntity) getInPacketEntity(outPacket.getFunctionName(), response.toString());
            if (praseResult(entity)) {
                DeviceListEntity device = new DeviceListEntity();
                device.setPsamCode(apm.getSerial());
                device.setDeviceModel(apm.getDeviceType().getModel());
                device.setDeviceType(apm.getDeviceType().getKind());
                device.setDeviceName(apm.getDeviceType().getDescription());
                if (deviceList == null) {
                    deviceList = new ArrayList<>();
                }
                deviceList.add(device);
                splashCard();
            }
        }
    }

    class SuperAuthListener implements Response.Listener<String> {
        private final OutPacketsuperAuthEntity outPacket;

        SuperAuthListener(OutPacketsuperAuthEntity outPacket) {
            this.outPacket = outPacket;
        }

        /**
         * On success it shows the audit message; the activity closes only when the user taps the
         * dialog.
         */
        public void onResponse(String response) {
            dismissDialog();
            InPacketsuperAuthEntity entity = (InPacketsuperAuthEntity) getInPacketEntity(outPacket.getFunctionName(), response.toString());
            if (praseResult(entity)) {
                showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    class MedalApplyListener implements Response.Listener<String> {
        private final OutPacketmedalApplyEntity outPacket;

        MedalApplyListener(OutPacketmedalApplyEntity outPacket) {
            this.outPacket = outPacket;
        }

        /**
         * The screen closes only when the response passes praseResult and carries a non-empty
         * message. A success with an empty message leaves the user on this screen.
         */
        public void onResponse(String response) {
            dismissDialog();
            LogFactory.d("test1", "response:" + response);
            InPacketmedalApplyEntity entity = (InPacketmedalApplyEntity) getInPacketEntity(outPacket.getFunctionName(), response.toString());
            if (praseResult(entity)) {
                String respMsg = entity.getResponsehead().getRespMsg();
                if (ValueUtil.isStrNotEmpty(respMsg)) {
                    CommonUtils.showToast(respMsg);
                    finish();
                }
            }
        }
    }

    public CreditCardAuthenticationActivity() {
    }

    /**
     * Checks whether the reader's PSAM is already registered to the account by comparing it with
     * each entry's PSAM code. For example, with entries "A" and "B" and psam "B" the loop stops at
     * the second entry and splashCard runs. With no match, or a null or empty list,
     * requestAddDevice registers the reader first and calls splashCard from its listener. Both
     * routes end in a card read.
     */
    final void beforeSplashCard() {
        boolean hadRegiste = false;
        if (!(deviceList == null || deviceList.size() <= 0)) {
            for (DeviceListEntity addEntity : deviceList) {
                if (addEntity.getPsamCode().equals(psam)) {
                    hadRegiste = true;
                    break;
                }
            }
        }
        if (hadRegiste) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * Registers the connected reader under the logged-in user. The model, kind and serial come
     * from apm, so apm must be set.
     */
    private void requestAddDevice() {
        OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new AddDeviceListener(entity));
    }

    /**
     * Shared end point for both card number routes. It returns the flipper to page 0 and fills the
     * field that check and requestSubmit read.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Page 0 shows the entry form and page 1 the reader page. Only page 1 picks a reader from
     * deviceList and starts it. The 0 and 8 passed to the title bar match the values of
     * View.VISIBLE and View.GONE. Any other direction changes no page but is still recorded in
     * mLastClickedIndex.
     */
    private void switchTopbtn(int direction) {
        if (direction == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setBarButtonsVisibility(0, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (direction == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setBarButtonsVisibility(8, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(deviceList);
            startMpos();
        }
        mLastClickedIndex = direction;
    }

    /**
     * Sets the waiting image and progress text first. It then runs checkCard on a new thread so
     * the main thread is not held; the results come back as messages on mHandler.
     */
    final void splashCard() {
        mMposView.showWaitingImage();
        dismissDialog();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
        new Thread(new Runnable() {
            public void run() {
                apm.checkCard("00", "00000000", "10000");
            }
        }).start();
    }

    /**
     * The right title button opens MposPayActivity with CodeOption type 1, and its result is
     * handled under REQUEST_FOR_CARDNO.
     */
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("信用卡认证勋章");
        // The card number comes back in onActivityResult.
        mTitleBar.setRightButton("取卡号", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CreditCardAuthenticationActivity.this, MposPayActivity.class);
                intent.putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(1, getString(R.string.module_store_bank_add_card_right_title_1)));
                startActivityForResult(intent, REQUEST_FOR_CARDNO);
            }
        });
    }

    /**
     * Only RESULT_OK is handled here. Every result, including the camera's request code 4, is still
     * passed on to the base class.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        // The extra key must match the one the device selection page writes. Any
                        // other payload type is ignored and no reader is started.
                        Serializable serializable = data.getExtras().getSerializable("other page what select device action");
                        if (serializable instanceof MyDeviceEntity) {
                            // A device returned from the selection page replaces the reader, and
                            // startMpos then reads its PSAM when the reader reports that it is
                            // initialized.
                            setDeviceDate(((MyDeviceEntity) serializable).getmDeviceList());
                            startMpos();
                        }
                    }
                    break;
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The card number arrives under MposPayActivity's simple class name. The
                        // three device extras fill the fields that requestSubmit sends with the
                        // application.
                        cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePasam = data.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null entry means no device is known, so the first entry of MposDeviceRegistry.allDevices
     * is started with the not plugged image shown. A non-null entry is only started when its model
     * equals Aishua_5's model; any other model shows a tip and leaves apm as it was. Both branches
     * that create a reader call start2 on it.
     */
    public void setDeviceDate(DeviceListEntity deviceEntry) {
        if (deviceEntry != null) {
            if (deviceEntry.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                this.apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, this.mContext, this.mHandler);
                this.apm.start2();
                return;
            }
            CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
        } else {
            this.mMposView.showNotPluggedImage();
            this.apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), this.mContext, this.mHandler);
            this.apm.start2();
        }
    }

    /**
     * Reads the PSAM only when a reader exists and reports that it is initialized. Otherwise only
     * the not plugged image is shown.
     */
    private void startMpos() {
        this.mMposView.showNotPluggedImage();
        if (this.apm != null && this.apm.isInitialized()) {
            getPsam();
        }
    }

    /**
     * requestKsn runs on a worker thread. Its result is stored in psam and also sent as message 6,
     * so beforeSplashCard sees it on the main thread.
     */
    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            public void run() {
                psam = apm.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(6, psam));
            }
        }).start();
    }

    /**
     * Loads the readers registered to the logged-in account into deviceList through
     * DeviceListListener.
     */
    private void requestDeviceList() {
        OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new DeviceListListener(entity));
    }

    /**
     * Picks the reader to use. The first entry whose default flag is "1" wins, then the first
     * entry, then no entry. For example, entries A with flag "0" and B with flag "1" give B, and
     * entries with no "1" flag give A.
     */
    private void refreshDevice(List<DeviceListEntity> deviceList) {
        if (deviceList == null || deviceList.size() <= 0) {
            setDeviceDate(null);
            return;
        }
        for (DeviceListEntity deviceEntry : deviceList) {
            if ("1".equals(deviceEntry.getDefaultFlag())) {
                setDeviceDate(deviceEntry);
                return;
            }
        }
        setDeviceDate(deviceList.get(0));
    }

    protected void installViews() {
        setContentView(R.layout.module_credit_card_authentication_view);
        // The launching intent must carry extras with "SceneCode", because getExtras is
        // dereferenced here without a check.
        this.medalNO = (String) getIntent().getExtras().get("SceneCode");
        this.submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        this.mark1 = (ImageView) findViewById(R.id.mark1);
        this.mark2 = (ImageView) findViewById(R.id.mark2);
        this.bankNumber = (EditText) findViewById(R.id.bank_number);
        this.flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        this.mMposView = new SwiperImageController(this.mContext);
    }

    /**
     * Submit runs check first. Only if it passes does a worker thread decode photo one from disk,
     * which keeps the file read and decode off the main thread. The upload chain then continues
     * through loadImgHandler.
     */
    protected void registerEvents() {
        this.tips = (TextView) findViewById(R.id.tips);
        this.submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (check()) {
                    showProgress(null);
                    new Thread(new Runnable() {
                        public void run() {
                            // The file name was stored in paths by ShowPickDialog under the key
                            // index. The lookup uses mark1's id, so it only finds the photo when
                            // index held that view id while the photo was taken.
                            String filePath = CreditCardAuthenticationActivity.paths.get(mark1.getId());
                            File picFile = new File(AppStorage.getPicPath(), filePath);
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0.0f;
                            // If the file is missing, bitmap stays null and toUploadIDCard1 shows
                            // a tip instead of uploading.
                            if (picFile.exists()) {
                                bitmap = getBitmapFromPath(picFile.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(picFile.length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });
        List<View> views = new ArrayList<>();
        views.add(this.mark1);
        views.add(this.mark2);
        setImageShow1(views);
    }

    /**
     * Checks run in a fixed order: card number, then photo one, then photo two. Only the first one
     * that fails shows its tip. The photos are looked up by each image view's id, the same keys
     * that setPicToView writes.
     */
    final boolean check() {
        if (ValueUtil.isStrEmpty(this.bankNumber.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
            return false;
        } else if (photos.get(this.mark1.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip07));
            return false;
        } else if (photos.get(this.mark2.getId()) != null) {
            return true;
        } else {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip08));
            return false;
        }
    }

    /**
     * The file name is the current time in milliseconds plus ".jpg". It is recorded in paths under
     * index before the camera starts, so setPicToView and the submit thread can find the file.
     * "output" is the value of MediaStore.EXTRA_OUTPUT, which makes the camera write the full
     * image to that file. The result comes back with request code 4.
     */
    public void ShowPickDialog() {
        isNeedLock = false;
        String fileName = new Date().getTime() + ".jpg";
        paths.put(index, fileName);
        Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
        intent1.putExtra("output", Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
        startActivityForResult(intent1, 4);
    }

    /**
     * Does nothing unless images is non-empty and the file recorded for index exists. The
     * thumbnail is put in photos under index, the same map check reads, so a photo counts as taken
     * only after this runs. An ImageView gets it as its image; any other view gets it as its
     * background.
     */
    protected void setPicToView(Intent picdata) {
        if (images != null) {
            if (images.size() > 0) {
                String fileName = paths.get(index);
                if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
                    View view = findViewById(index);
                    // The sample drawable is decoded only for its width and height, which set the
                    // thumbnail size, and is recycled right after.
                    Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                    int w = bmap.getWidth();
                    int h = bmap.getHeight();
                    bmap.recycle();
                    bmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, w, h);
                    BitmapDrawable drawable = new BitmapDrawable(bmap);
                    if (view == null || !(view instanceof ImageView)) {
                        if (view != null) {
                            view.setBackgroundDrawable(drawable);
                            photos.put(index, bmap);
                            return;
                        }
                        return;
                    }
                    ((ImageView) view).setImageDrawable(drawable);
                    photos.put(index, bmap);
                }
            }
        }
    }

    /**
     * The keys here are 1 and 2, not view ids: 1 hides the first image view and 2 the second.
     */
    private void deletePhone(int index) {
        switch (index) {
            case 1:
                this.mark1.setVisibility(View.GONE);
                return;
            case 2:
                this.mark2.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Uploads the photo in bitmap as a multipart post. The post carries a name of "android" plus
     * the time in milliseconds, the type "png", a body packet with image type CreditCardSubmit1,
     * and the compressed image. If the response passes praseResult, photo two is loaded on a
     * worker thread and message 2 starts its upload. If bitmap is null, only a tip is shown.
     */
    final void toUploadIDCard1() {
        if (this.bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient httpClient = new HttpClient();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.CreditCardSubmit1.getCode());
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity));
            // If compression throws, the "file" part is left out and the post is still sent
            // without it.
            try {
                params.put("file", BitmapUtils.compressToStream(this.bitmap, this.fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final reference, so that the anonymous callback can read the function name when it
            // parses the response.
            final OutPacketuploadImageEntity outPacketuploadImageEntity = entity;
            httpClient.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                    dismissDialog();
                    String result = (String) response;
                    InPacketuploadImageEntity packet = (InPacketuploadImageEntity) getInPacketEntity(outPacketuploadImageEntity.getFunctionName(), result.toString());
                    if (praseResult(packet)) {
                        showProgress(null);
                        // First photo accepted: load the second one for upload
                        new Thread(new Runnable() {
                            public void run() {
                                String filePath = CreditCardAuthenticationActivity.paths.get(mark2.getId());
                                File picFile = new File(AppStorage.getPicPath(), filePath);
                                // The first photo is recycled here before the second is decoded
                                // into the same field.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0.0f;
                                if (picFile.exists()) {
                                    bitmap = getBitmapFromPath(picFile.getAbsolutePath());
                                    fileSize = BitmapUtils.computeScaleRatio(picFile.length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                            }
                        }).start();
                    }
                }

                // A transport failure only shows a toast. The chain stops and the user must submit
                // again, which restarts from photo one.
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
            return;
        }
        dismissDialog();
        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
    }

    /**
     * Same upload as toUploadIDCard1, but with image type CreditCardSubmit10. After any response
     * the bitmap is recycled, so no photo stays in memory. Only a response that passes praseResult
     * goes on to requestSubmit.
     */
    final void toUploadIDCard2() {
        if (this.bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient httpClient = new HttpClient();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.CreditCardSubmit10.getCode());
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity));
            try {
                params.put("file", BitmapUtils.compressToStream(this.bitmap, this.fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final OutPacketuploadImageEntity outPacketuploadImageEntity = entity;
            httpClient.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                    dismissDialog();
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String result = (String) response;
                    InPacketuploadImageEntity packet = (InPacketuploadImageEntity) getInPacketEntity(outPacketuploadImageEntity.getFunctionName(), result.toString());
                    if (praseResult(packet)) {
                        showProgress(null);
                        requestSubmit();
                    }
                }

                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
            return;
        }
        dismissDialog();
        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
    }

    /**
     * Builds a super-auth request with the raw, untrimmed card number. The device fields are added
     * only when all three are non-empty, and the location fields only when the app has a current
     * address. The answer is handled by SuperAuthListener.
     */
    private void requestSendAddCertification() {
        OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setCreditCard(this.bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(this.deviceModel) && StringUtil.isNotEmpty(this.deviceType) && StringUtil.isNotEmpty(this.devicePasam)) {
            entity.setPsamCode(this.devicePasam);
            entity.setDeviceModel(this.deviceModel);
            entity.setDeviceType(this.deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            // The coordinate is longitude then latitude joined by a colon; for example, longitude
            // 120.1 and latitude 30.2 give "120.1:30.2".
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
        startDoHttp(1, Contant.MODULE_USER, postString, new SuperAuthListener(entity));
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        // The reader is the only resource this class releases on destroy, and only if one was
        // created.
        if (this.apm != null) {
            this.apm.close();
        }
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or the card number page, so
        // the tip text is fetched again each time.
        requestInit();
    }

    /**
     * Sends the medal number and login id. If the parsed response is accepted and has a non-empty
     * tip, the tip replaces the text in the tips view; otherwise the view keeps its previous text.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(this.medalNO);
        String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity inPacketapplyMedalInitEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketapplyMedalInitEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketapplyMedalInitEntity.getResponsebody();
                    if (responsebody != null && responsebody.getTips() != null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
                        tips.setText(responsebody.getTips());
                    }
                }
            }
        });
    }

    public void onClick(View v) {
        v.getId();
    }

    /**
     * Decodes the file through its descriptor with a 307200-byte temporary buffer, which is 300
     * KiB. It returns null when the file cannot be opened or decoding gives no bitmap; callers
     * treat null as no photo.
     */
    final Bitmap getBitmapFromPath(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inTempStorage = new byte[307200];
        Bitmap photoBmp = null;
        File file = new File(filePath);
        Bitmap bmp = null;
        try {
            FileInputStream fs = new FileInputStream(file);
            if (fs != null) {
                try {
                    photoBmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    // The stream is closed in finally, so it is released even when reading the
                    // descriptor throws.
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (IOException e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (photoBmp != null) {
            bmp = photoBmp;
        }
        return bmp;
    }

    /**
     * Final step of the submit chain, reached only after both uploads succeed. The card number is
     * trimmed here, and the device fields go into ParamsBean only when all three are non-empty.
     * MedalApplyListener handles the answer.
     */
    public void requestSubmit() {
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(this.medalNO);
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setCreditCard(this.bankNumber.getText().toString().trim());
        if (ValueUtil.isStrNotEmpty(this.devicePasam) && ValueUtil.isStrNotEmpty(this.deviceType) && ValueUtil.isStrNotEmpty(this.deviceModel)) {
            paramsBean.setPsamCode(this.devicePasam);
            paramsBean.setDeviceType(this.deviceType);
            paramsBean.setDeviceModel(this.deviceModel);
        }
        entity.setParams(paramsBean);
        String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
        startDoHttp(1, Contant.MODULE_USER, postString, new MedalApplyListener(entity));
    }
}
