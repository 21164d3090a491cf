/*
 * Runs a screen for applying for a relative-certification medal. On each resume it asks the server
 * for a tips text and an education list. The user enters three relatives' names, relations and
 * mobile numbers, and adds three photos. On submit the photos are uploaded one after another, and
 * then the application is posted. The uploads form a chain: a background runnable decodes the next
 * saved photo into the shared bitmap and fileSize fields, then posts a numbered message to
 * loadImgHandler, which starts the matching multipart upload; each upload's success callback
 * starts the next decode, and the third success calls requestSubmit. A separate card-reader path
 * picks or creates a reader, reads its PSAM serial off the main thread, registers the device with
 * the server when deviceList lacks it, and then waits for a card whose number mHandler receives
 * and shows in bankNumber.
 */
package com.gallatix.bank.module.medalapply;

import android.os.Message;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.EducationListBean;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import lib.http.client.ResponseCallback;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.KinsfolkListBean;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The static nested Handler, Runnable and callback classes below each hold an explicit reference
 * to this activity, and they read and write its fields directly, so the state here is shared
 * between the UI thread and short-lived worker threads.
 */
public class RelativeCertifyAuthenticationActivity extends AppBaseActivity implements View.OnClickListener {
    private static final int code = 2000;
    /**
     * Card reader in use, assigned only by setDeviceDate; Piece3 and Piece4 call it from worker
     * threads, so it must already be set before getPsam or splashCard run, which startMpos checks.
     */
    MposCardReader mposDevice;
    ListView bankList;
    private TextView bankNumber;
    View bottomPopRelativeView;
    /**
     * Card number, filled either from mHandler message 4 or from the result of request 1909, and
     * copied into bankNumber by getCardNoAndFlipperToPage.
     */
    String cardNo;
    /**
     * Devices the server knows for this login; stays null until a device-list response or Piece2
     * fills it, and beforeSplashCard treats null or empty as "not registered".
     */
    List<DeviceListEntity> deviceList;
    private EditText et_department01;
    private EditText et_department02;
    private EditText et_department03;
    private EditText et_name01;
    private EditText et_name02;
    private EditText et_name03;
    private EditText et_position01;
    private EditText et_position02;
    private EditText et_position03;
    private ViewFlipper flipper;
    public RadioGroup gendergroup01;
    public RadioButton gendergroup0101;
    public RadioButton gendergroup0102;
    public RadioGroup gendergroup02;
    public RadioButton gendergroup0201;
    public RadioButton gendergroup0202;
    public RadioGroup gendergroup03;
    public RadioButton gendergroup0301;
    public RadioButton gendergroup0302;
    PopupWindow mBottomPop;
    SwiperImageController mMposView;
    ImageView mark1;
    ImageView mark2;
    ImageView mark3;
    /**
     * Serial read from the reader by Piece4 through requestKsn, compared against each entry's PSAM
     * code in beforeSplashCard.
     */
    String psam;
    private ViewGroup showImage1;
    private ViewGroup showImage2;
    private Button submit;
    TextView tips;
    /**
     * Holds 1298, the same number onActivityResult matches as a literal for the device-selection
     * result.
     */
    private final int REQUEST_DEVICE_TYPE;
    /**
     * deviceModel, deviceType and devicePasam default to empty strings and are overwritten from
     * the extras of a request 1909 result.
     */
    String deviceModel;
    String deviceType;
    String devicePasam;
    /**
     * Each sexNN holds "0" for the group's first radio button and "1" for the second; the "0"
     * default matches the first button before any change.
     */
    public String sex01;
    public String sex02;
    public String sex03;
    /**
     * Receives reader events on the UI thread; the reader is created with this handler, and Piece4
     * posts the PSAM result to it as message 6.
     */
    Handler mHandler;
    /**
     * Records the last page index passed to switchTopbtn, whether or not it matched a page.
     */
    int mLastClickedIndex;
    private final int REQUEST_FOR_CARDNO;
    /**
     * Medal number taken from the launching intent's SceneCode extra and sent with both the init
     * and the apply request.
     */
    private String medalNO;
    /**
     * Message what 1, 2 or 3 tells this handler which photo upload to start once the matching
     * photo has been decoded into bitmap.
     */
    Handler loadImgHandler;
    /**
     * Photo currently being uploaded; one field shared by all three steps, so each loader recycles
     * the previous bitmap before decoding the next file.
     */
    Bitmap bitmap;
    /**
     * Ratio from BitmapUtils.computeScaleRatio of the photo file's length, handed to
     * compressToStream; reset to 0 whenever the file is missing.
     */
    float fileSize;
    /**
     * Education entries rebuilt by Piece15 from the init response, each with an empty price.
     */
    List<GoodsList> beans;

    /**
     * Both handlers are built with Handler's no-argument constructor, which binds them to the
     * looper of the constructing thread; the framework builds an activity on the main thread, so
     * their handleMessage runs on the UI thread, which is why worker runnables post back through
     * them.
     */
    public RelativeCertifyAuthenticationActivity() {
        this.REQUEST_DEVICE_TYPE = 1298;
        this.deviceModel = "";
        this.deviceType = "";
        this.devicePasam = "";
        this.sex01 = "0";
        this.sex02 = "0";
        this.sex03 = "0";
        this.mHandler = new Piece1(this);
        this.mLastClickedIndex = 0;
        this.REQUEST_FOR_CARDNO = 1909;
        this.medalNO = "";
        this.loadImgHandler = new Piece10(this);
        this.bitmap = null;
        this.fileSize = 0.0f;
        this.beans = new ArrayList();
    }

    /**
     * Decides whether the reader with serial psam must be registered first. Example: deviceList
     * holds entries with PSAM codes A and B and psam is B, so the loop stops at B and the card
     * read starts; if psam were C, or the list null, requestAddDevice runs and its callback starts
     * the card read after success.
     */
    final void beforeSplashCard() {
        boolean find = false;
        if (this.deviceList != null && this.deviceList.size() > 0) {
            for (DeviceListEntity ent : this.deviceList) {
                // psam may be null when requestKsn returned nothing; equals(null) is false, so
                // such a serial never counts as found.
                if (ent.getPsamCode().equals(this.psam)) {
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * Registers the connected reader, using the model, kind and serial it reports itself, under
     * the current login; Piece2 dismisses the progress and continues to splashCard on success.
     */
    private void requestAddDevice() {
        OutPacketaddDevicetEntity outPacket = new OutPacketaddDevicetEntity();
        outPacket.setDeviceModel(this.mposDevice.getDeviceType().getModel());
        outPacket.setDeviceType(this.mposDevice.getDeviceType().getKind());
        outPacket.setPsamCode(this.mposDevice.getSerial());
        outPacket.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String url = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, url, new Piece2(this, outPacket));
    }

    /**
     * Shared end point of both card paths (reader message 4 and request 1909): it clears the
     * progress, returns to page 0 and shows the number.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        this.bankNumber.setText(this.cardNo);
    }

    /**
     * Page 0 is the form, with the right button set for getting a card. Page 1 selects a reader
     * through refreshDevice and then starts it. Any other value changes nothing but
     * mLastClickedIndex.
     */
    private void switchTopbtn(int which) {
        if (which == 0) {
            this.flipper.setDisplayedChild(0);
            // The visibility arguments use the View constant values, 0 for VISIBLE and 8 for GONE.
            this.mTitleBar.setButtonVisibility(0, 0, 0);
            this.mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (which == 1) {
            this.flipper.setDisplayedChild(1);
            this.mTitleBar.setButtonVisibility(8, 0, 0);
            this.mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(this.deviceList);
            startMpos();
        }
        this.mLastClickedIndex = which;
    }

    /**
     * checkCard runs on a new thread so the UI thread stays free for the handler messages that
     * report progress and the card number; the waiting image and progress text remain until those
     * messages arrive.
     */
    final void splashCard() {
        this.mMposView.showWaitingImage();
        dismissDialog();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
        new Thread(new Piece3(this)).start();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Here the third visibility argument is 8 (GONE), while switchTopbtn later sets all three
        // to 0.
        this.mTitleBar.setButtonVisibility(0, 0, 8);
        this.mTitleBar.setTitleText("亲属认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are not handled here.
        if (resultCode == RESULT_OK) {
            // Request 1298 returns a chosen device and request 1909 returns a card number; camera
            // results (request 4) and any other codes fall through to the superclass.
            switch (requestCode) {
                case 1298:
                    if (data != null && data.getExtras() != null) {
                        // The chosen device arrives as a MyDeviceEntity serialized under this
                        // exact extra key; any other type in that slot is ignored and no reader is
                        // started.
                        Serializable serializable = data.getExtras().getSerializable("other page what select device action");
                        if (serializable instanceof MyDeviceEntity) {
                            setDeviceDate(((MyDeviceEntity) serializable).getmDeviceList());
                            startMpos();
                        }
                    }
                    break;
                case 1909:
                    if (data != null) {
                        // The card number is keyed by MposPayActivity's simple class name; the
                        // three device extras may be null, and requestSendAddCertification checks
                        // them with isNotEmpty before use.
                        this.cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        this.deviceModel = data.getStringExtra("deviceModel");
                        this.deviceType = data.getStringExtra("deviceType");
                        this.devicePasam = data.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();
                    }
                    break;
                default:
                    break;
            }
        }
        // super runs for every result, whether or not this method handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds and starts a reader from a device entry. A non-null entry whose model equals
     * Aishua_5's model gets that reader type; any other model only shows a toast and keeps the
     * previous mposDevice. A null entry builds the first type in MposDeviceRegistry.allDevices.
     * The factory result is cast to CSwiperPosDevice, so every type it returns here must be one.
     */
    public void setDeviceDate(DeviceListEntity deviceEntity) {
        if (deviceEntity != null) {
            if (deviceEntity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                this.mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, this.mContext, this.mHandler);
                this.mposDevice.start2();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            this.mMposView.showNotPluggedImage();
            this.mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), this.mContext, this.mHandler);
            this.mposDevice.start2();
        }
    }

    /**
     * Shows the not-plugged image first, so that image stays up when the reader is missing or not
     * yet initialized and the method returns without reading the serial.
     */
    private void startMpos() {
        this.mMposView.showNotPluggedImage();
        if (this.mposDevice == null || !this.mposDevice.isInitialized()) {
            return;
        }
        getPsam();
    }

    /**
     * requestKsn may block, so it runs on a worker thread, and its result comes back as mHandler
     * message 6.
     */
    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Piece4(this)).start();
    }

    private void requestDeviceList() {
        OutPacketgetDeviceListEntity outPacket = new OutPacketgetDeviceListEntity();
        outPacket.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String url = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, url, new Piece5(this, outPacket));
    }

    /**
     * Chooses the reader to start. Example: entries with default flags "0", "1", "0" start the
     * second; all "0" starts the first; null or empty falls back to setDeviceDate(null) and the
     * registry's first device type.
     */
    private void refreshDevice(List<DeviceListEntity> deviceList) {
        if (deviceList == null || deviceList.size() <= 0) {
            setDeviceDate(null);
            return;
        }
        for (DeviceListEntity dle : deviceList) {
            if ("1".equals(dle.getDefaultFlag())) {
                setDeviceDate(dle);
                return;
            }
        }
        setDeviceDate(deviceList.get(0));
    }

    /**
     * The launching intent must carry extras, because getExtras() is dereferenced without a check
     * before the SceneCode value is read.
     */
    @Override
    protected void installViews() {
        setContentView(R.layout.module_relative_authentication_view);
        this.medalNO = (String) getIntent().getExtras().get("SceneCode");
        this.submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        this.mark1 = (ImageView) findViewById(R.id.mark1);
        this.mark2 = (ImageView) findViewById(R.id.mark2);
        this.mark3 = (ImageView) findViewById(R.id.mark3);
        this.bankNumber = (TextView) findViewById(R.id.bank_number);
        this.flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        this.mMposView = new SwiperImageController(this.mContext);
    }

    /**
     * Binds the form rows: the department fields hold each relative's relation and the position
     * fields hold the mobile number, as requestSubmit maps them. The three mark image views are
     * then handed to setImageShow1 as the photo slots.
     */
    @Override
    protected void registerEvents() {
        this.tips = (TextView) findViewById(R.id.tips);
        this.et_name01 = (EditText) findViewById(R.id.et_name01);
        this.et_name02 = (EditText) findViewById(R.id.et_name02);
        this.et_name03 = (EditText) findViewById(R.id.et_name03);
        this.et_department01 = (EditText) findViewById(R.id.et_department01);
        this.et_department02 = (EditText) findViewById(R.id.et_department02);
        this.et_department03 = (EditText) findViewById(R.id.et_department03);
        this.et_position01 = (EditText) findViewById(R.id.et_position01);
        this.et_position02 = (EditText) findViewById(R.id.et_position02);
        this.et_position03 = (EditText) findViewById(R.id.et_position03);
        this.gendergroup01 = (RadioGroup) findViewById(R.id.gendergroup01);
        this.gendergroup02 = (RadioGroup) findViewById(R.id.gendergroup02);
        this.gendergroup03 = (RadioGroup) findViewById(R.id.gendergroup03);
        this.gendergroup0101 = (RadioButton) findViewById(R.id.gendergroup0101);
        this.gendergroup0102 = (RadioButton) findViewById(R.id.gendergroup0102);
        this.gendergroup0201 = (RadioButton) findViewById(R.id.gendergroup0201);
        this.gendergroup0202 = (RadioButton) findViewById(R.id.gendergroup0202);
        this.gendergroup0301 = (RadioButton) findViewById(R.id.gendergroup0301);
        this.gendergroup0302 = (RadioButton) findViewById(R.id.gendergroup0302);
        this.gendergroup01.setOnCheckedChangeListener(new Piece6(this));
        this.gendergroup02.setOnCheckedChangeListener(new Piece7(this));
        this.gendergroup03.setOnCheckedChangeListener(new Piece8(this));
        this.submit.setOnClickListener(new Piece9(this));
        List<View> list = new ArrayList();
        list.add(this.mark1);
        list.add(this.mark2);
        list.add(this.mark3);
        setImageShow1(list);
    }

    /**
     * Checks all names first, then all relations, then all mobiles, then each mobile's format in
     * row order, then the photos of mark1 to mark3, and stops at the first failure with one toast.
     * Example: row 2's name is blank, so the name toast shows and false is returned without
     * checking anything else; true only when every check passes.
     */
    final boolean check() {
        if (ValueUtil.isStrEmpty(this.et_name01.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_name02.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_name03.getText().toString().trim())) {
            CommonUtils.showToast("请输入亲属姓名");
        } else if (ValueUtil.isStrEmpty(this.et_department01.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_department02.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_department03.getText().toString().trim())) {
            CommonUtils.showToast("请输入亲属称谓");
        } else if (ValueUtil.isStrEmpty(this.et_position01.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_position02.getText().toString().trim()) || ValueUtil.isStrEmpty(this.et_position03.getText().toString().trim())) {
            CommonUtils.showToast("请输入亲属手机号");
        } else if (!EditTextUtil.validateMobile(this.et_position01.getText().toString().trim())) {
            CommonUtils.showToast("请输入正确的充值手机号");
        } else if (!EditTextUtil.validateMobile(this.et_position02.getText().toString().trim())) {
            CommonUtils.showToast("请输入正确的充值手机号");
        } else if (!EditTextUtil.validateMobile(this.et_position03.getText().toString().trim())) {
            CommonUtils.showToast("请输入正确的充值手机号");
        } else if (this.photos.get(this.mark1.getId()) == null) {
            showToast("请添加亲属合照");
        } else if (this.photos.get(this.mark2.getId()) == null) {
            showToast("请添加亲属合照");
        } else if (this.photos.get(this.mark3.getId()) == null) {
            showToast("请添加亲属合照");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void ShowPickDialog() {
        this.isNeedLock = false;
        String fileName = new Date().getTime() + ".jpg";
        paths.put(this.index, fileName);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
        startActivityForResult(intent, 4);
    }

    /**
     * Runs after a capture: it reads the slot's file name from paths and, if that file exists,
     * decodes a thumbnail bounded by the width and height of the ic_card_example drawable. The
     * sample bitmap is recycled right after its size is read. The thumbnail is set as the image of
     * an ImageView slot, or as the background of any other view, and stored in photos under the
     * same index.
     */
    @Override
    protected void setPicToView(Intent picdata) {
        if (this.images != null && this.images.size() > 0) {
            String fileName = paths.get(this.index);
            if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
                View imageView = findViewById(this.index);
                Bitmap double_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                Bitmap mBitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, double_bitmap.getWidth(), double_bitmap.getHeight());
                double_bitmap.recycle();
                BitmapDrawable bd = new BitmapDrawable(mBitmap);
                // A view id that matches no view, or a file that is missing, leaves photos
                // unchanged, so check() still reports that slot as empty.
                if (imageView == null || !(imageView instanceof ImageView)) {
                    if (imageView != null) {
                        imageView.setBackgroundDrawable(bd);
                        this.photos.put(this.index, mBitmap);
                    }
                } else {
                    ((ImageView) imageView).setImageDrawable(bd);
                    this.photos.put(this.index, mBitmap);
                }
            }
        }
    }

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
     * Uploads the first photo as a multipart form: a fileName of "android" plus the current
     * milliseconds, fileType png, a body that is the posted JSON for an upload packet tagged
     * REALTIVE_01, and the compressed bitmap. Piece11 continues the chain; when bitmap is null the
     * chain stops with a tip dialog instead.
     */
    final void toUploadIDCard1() {
        if (this.bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient httpClient = new HttpClient();
            MultipartParams param = new MultipartParams();
            param.put("fileName", "android" + new Date().getTime());
            param.put("fileType", "png");
            OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.REALTIVE_01.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            param.put("body", PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket));
            try {
                param.put("file", BitmapUtils.compressToStream(this.bitmap, this.fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, param, new Piece11(this, outPacket));
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * Last upload of the chain, tagged REALTIVE_03 and fed with the mark3 photo loaded by
     * Piece13_1; its callback Piece12 posts the application on success.
     */
    protected void toUploadIDCard3() {
        if (this.bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img3));
            HttpClient httpClient = new HttpClient();
            MultipartParams param = new MultipartParams();
            param.put("fileName", "android" + new Date().getTime());
            param.put("fileType", "png");
            OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.REALTIVE_03.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            param.put("body", PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket));
            try {
                param.put("file", BitmapUtils.compressToStream(this.bitmap, this.fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, param, new Piece12(this, outPacket));
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * Second upload, tagged REALTIVE_02, fed with the mark2 photo loaded by Piece11_1; its
     * callback Piece13 loads the third photo on success.
     */
    final void toUploadIDCard2() {
        if (this.bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient httpClient = new HttpClient();
            MultipartParams param = new MultipartParams();
            param.put("fileName", "android" + new Date().getTime());
            param.put("fileType", "png");
            OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.REALTIVE_02.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            param.put("body", PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket));
            try {
                param.put("file", BitmapUtils.compressToStream(this.bitmap, this.fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, param, new Piece13(this, outPacket));
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    private void requestSendAddCertification() {
        OutPacketsuperAuthEntity outPacket = new OutPacketsuperAuthEntity();
        outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        outPacket.setCreditCard(this.bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(this.deviceModel) && StringUtil.isNotEmpty(this.deviceType) && StringUtil.isNotEmpty(this.devicePasam)) {
            outPacket.setPsamCode(this.devicePasam);
            outPacket.setDeviceModel(this.deviceModel);
            outPacket.setDeviceType(this.deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            outPacket.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            outPacket.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            outPacket.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String postJson = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(1, Contant.MODULE_USER, postJson, new Piece14(this, outPacket));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Closes the reader, if one was ever built, when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mposDevice != null) {
            this.mposDevice.close();
        }
    }

    @Override
    protected void onResume() {
        // requestInit runs on every resume, including the return from the camera, so the tips text
        // and education list are fetched again each time.
        super.onResume();
        requestInit();
    }

    /**
     * Asks the server for the medal's initial data for this login and medal number; Piece15
     * applies the response.
     */
    public void requestInit() {
        OutPacketapplyMedalInitEntity outPacket = new OutPacketapplyMedalInitEntity();
        outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        outPacket.setMedalNo(this.medalNO);
        Requestsecurity security = new Requestsecurity();
        String url = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
        LogFactory.d("test1", "map:" + url);
        startDoHttp(1, Contant.MODULE_USER, url, new Piece15(this, outPacket));
    }

    private void requestInitLocal() {
        if (this.beans != null && this.beans.size() > 0) {
            this.beans.removeAll(this.beans);
        }
        GoodsList goodsList1 = new GoodsList();
        goodsList1.setGoodsName("硕士");
        goodsList1.setPrice("");
        this.beans.add(goodsList1);
        GoodsList goodsList2 = new GoodsList();
        goodsList2.setGoodsName("博士研究生");
        goodsList2.setPrice("");
        this.beans.add(goodsList2);
        GoodsList goodsList3 = new GoodsList();
        goodsList3.setGoodsName("普通高校本专科生");
        goodsList3.setPrice("");
        this.beans.add(goodsList3);
        GoodsList goodsList4 = new GoodsList();
        goodsList4.setGoodsName("成人高校本专科生");
        goodsList4.setPrice("");
        this.beans.add(goodsList4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Decodes a file through its descriptor with dithering off, purgeable and input-shareable
     * options, and a 307200-byte (300 × 1024) temporary decode buffer. A missing file returns
     * null. A read error is printed and leaves image null. The stream is closed in finally on both
     * paths, so callers must handle a null result.
     */
    final Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[307200];
        File file = new File(path);
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
        Bitmap image = null;
        try {
            image = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return image;
    }

    private void hideBottomPop() {
        if (this.mBottomPop != null && this.mBottomPop.isShowing()) {
            this.mBottomPop.dismiss();
        }
    }

    private void showBottomPop() {
    }

    /**
     * Posts the application with the three relatives in row order 1, 2, 3. Each entry gets the
     * trimmed name, the relation from the department field as nickName, and the mobile from the
     * position field. Piece16 handles the reply.
     */
    public void requestSubmit() {
        OutPacketmedalApplyEntity outPacket = new OutPacketmedalApplyEntity();
        outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        outPacket.setMedalNo(this.medalNO);
        ParamsBean params = new ParamsBean();
        List<KinsfolkListBean> kinsfolkList = new ArrayList();
        KinsfolkListBean k1 = new KinsfolkListBean();
        k1.setName(this.et_name01.getText().toString().trim());
        k1.setNickName(this.et_department01.getText().toString().trim());
        k1.setMoblie(this.et_position01.getText().toString().trim());
        KinsfolkListBean k2 = new KinsfolkListBean();
        k2.setName(this.et_name02.getText().toString().trim());
        k2.setNickName(this.et_department02.getText().toString().trim());
        k2.setMoblie(this.et_position02.getText().toString().trim());
        KinsfolkListBean k3 = new KinsfolkListBean();
        k3.setName(this.et_name03.getText().toString().trim());
        k3.setNickName(this.et_department03.getText().toString().trim());
        k3.setMoblie(this.et_position03.getText().toString().trim());
        kinsfolkList.add(k1);
        kinsfolkList.add(k2);
        kinsfolkList.add(k3);
        params.setKinsfolkList(kinsfolkList);
        outPacket.setParams(params);
        Requestsecurity security = new Requestsecurity();
        String url = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
        LogFactory.d("test1", "map:" + url);
        startDoHttp(1, Contant.MODULE_USER, url, new Piece16(this, outPacket));
    }

    /**
     * UI-thread handler for reader events and the PSAM result; each case below first clears the
     * current dialog, except case 6.
     */
    static class Piece1 extends Handler {
        final RelativeCertifyAuthenticationActivity activity;

        Piece1(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries an error text; after showing it, the view goes back to the
                // not-plugged image.
                case 1:
                    this.activity.dismissDialog();
                    this.activity.showDialogTip((String) msg.obj);
                    this.activity.mMposView.showNotPluggedImage();
                    return;
                // Message 4 carries the card number read from the card.
                case 4:
                    this.activity.dismissDialog();
                    this.activity.cardNo = (String) msg.obj;
                    this.activity.getCardNoAndFlipperToPage();
                    return;
                // Message 6 carries the serial from Piece4: an empty or null serial shows a tip
                // and stops, while any other value goes on to the registration check in
                // beforeSplashCard.
                case 6:
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        this.activity.showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                        return;
                    } else {
                        this.activity.beforeSplashCard();
                        return;
                    }
                // Messages 7 and 8 only replace the progress text, with a fixed string or with the
                // text carried in msg.obj.
                case 7:
                    this.activity.dismissDialog();
                    this.activity.showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    return;
                case 8:
                    this.activity.dismissDialog();
                    this.activity.showProgress((String) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Starts upload 1, 2 or 3 on the UI thread after the matching photo has been decoded by a
     * worker thread; any other what is ignored.
     */
    static class Piece10 extends Handler {
        final RelativeCertifyAuthenticationActivity activity;

        Piece10(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        this.activity.toUploadIDCard1();
                        return;
                    case 2:
                        this.activity.toUploadIDCard2();
                        return;
                    case 3:
                        this.activity.toUploadIDCard3();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Worker step between upload 1 and upload 2: it decodes the mark2 photo into the shared
     * bitmap.
     */
    static class Piece11_1 implements Runnable {
        final Piece11 callback;

        Piece11_1(Piece11 callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            String fileName = RelativeCertifyAuthenticationActivity.paths.get(this.callback.activity.mark2.getId());
            File f = new File(AppStorage.getPicPath(), fileName);
            // The previous bitmap is recycled and both fields reset before decoding, so a missing
            // file leaves bitmap null and toUploadIDCard2 then stops the chain with a tip.
            if (this.callback.activity.bitmap != null) {
                this.callback.activity.bitmap.recycle();
            }
            this.callback.activity.bitmap = null;
            this.callback.activity.fileSize = 0.0f;
            if (f.exists()) {
                this.callback.activity.bitmap = this.callback.activity.getBitmapFromPath(f.getAbsolutePath());
                this.callback.activity.fileSize = BitmapUtils.computeScaleRatio(f.length());
            }
            // The message is posted even when the file is missing, so the chain always reaches the
            // handler, which decides whether to continue.
            this.callback.activity.loadImgHandler.sendMessage(this.callback.activity.loadImgHandler.obtainMessage(2, null));
        }
    }

    /**
     * Callback of upload 1: on a result that praseResult accepts, it shows progress and starts
     * decoding the second photo; a network failure clears the dialog and shows a toast, and the
     * chain ends there.
     */
    static class Piece11 extends ResponseCallback<Object> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketuploadImageEntity request;

        Piece11(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketuploadImageEntity outPacketuploadImageEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketuploadImageEntity;
        }

        @Override
        public void onSuccess(Object arg0) {
            super.onSuccess(arg0);
            this.activity.dismissDialog();
            String response = (String) arg0;
            // The raw response string is parsed into the upload reply type, keyed by the request's
            // function name.
            InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                this.activity.showProgress(null);
                new Thread(new Piece11_1(this)).start();
            }
        }

        @Override
        public void onFailure(Throwable arg0, int arg1, String arg2) {
            super.onFailure(arg0, arg1, arg2);
            this.activity.dismissDialog();
            this.activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        }
    }

    /**
     * Callback of upload 3, the last; success frees the shared bitmap and, if the reply is
     * accepted, posts the application.
     */
    static class Piece12 extends ResponseCallback<Object> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketuploadImageEntity request;

        Piece12(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketuploadImageEntity outPacketuploadImageEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketuploadImageEntity;
        }

        @Override
        public void onSuccess(Object arg0) {
            super.onSuccess(arg0);
            this.activity.dismissDialog();
            // The bitmap is no longer needed once the last photo is sent, so it is released before
            // the reply is even checked.
            if (this.activity.bitmap != null) {
                this.activity.bitmap.recycle();
                this.activity.bitmap = null;
            }
            String response = (String) arg0;
            InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                this.activity.requestSubmit();
            }
        }

        @Override
        public void onFailure(Throwable arg0, int arg1, String arg2) {
            super.onFailure(arg0, arg1, arg2);
            this.activity.dismissDialog();
            this.activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        }
    }

    /**
     * Worker step between upload 2 and upload 3: it decodes the mark3 photo and then posts message
     * 3 to loadImgHandler.
     */
    static class Piece13_1 implements Runnable {
        final Piece13 callback;

        Piece13_1(Piece13 callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            String fileName = RelativeCertifyAuthenticationActivity.paths.get(this.callback.activity.mark3.getId());
            File f = new File(AppStorage.getPicPath(), fileName);
            if (this.callback.activity.bitmap != null) {
                this.callback.activity.bitmap.recycle();
            }
            this.callback.activity.bitmap = null;
            this.callback.activity.fileSize = 0.0f;
            if (f.exists()) {
                this.callback.activity.bitmap = this.callback.activity.getBitmapFromPath(f.getAbsolutePath());
                this.callback.activity.fileSize = BitmapUtils.computeScaleRatio(f.length());
            }
            // Posted whether or not the file existed; a null bitmap makes toUploadIDCard3 show a
            // tip and end the chain.
            this.callback.activity.loadImgHandler.sendMessage(this.callback.activity.loadImgHandler.obtainMessage(3, null));
        }
    }

    /**
     * Callback of upload 2: it frees the sent bitmap, then on an accepted reply shows progress and
     * starts decoding the third photo on a worker thread.
     */
    static class Piece13 extends ResponseCallback<Object> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketuploadImageEntity request;

        Piece13(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketuploadImageEntity outPacketuploadImageEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketuploadImageEntity;
        }

        @Override
        public void onSuccess(Object arg0) {
            super.onSuccess(arg0);
            this.activity.dismissDialog();
            // The field is nulled here as well, so Piece13_1's own recycle check finds nothing to
            // release twice.
            if (this.activity.bitmap != null) {
                this.activity.bitmap.recycle();
                this.activity.bitmap = null;
            }
            String response = (String) arg0;
            InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                this.activity.showProgress(null);
                new Thread(new Piece13_1(this)).start();
            }
        }

        @Override
        public void onFailure(Throwable arg0, int arg1, String arg2) {
            super.onFailure(arg0, arg1, arg2);
            this.activity.dismissDialog();
            this.activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        }
    }

    /**
     * Dialog button action that closes the activity.
     */
    static class Piece14_1 implements View.OnClickListener {
        final Piece14 listener;

        Piece14_1(Piece14 listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            this.listener.activity.finish();
        }
    }

    /**
     * Handles the certification reply: it clears the progress and, when praseResult accepts the
     * reply, shows the audit-info result dialog whose button closes the activity.
     */
    static class Piece14 implements Response.Listener<String> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketsuperAuthEntity request;

        Piece14(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketsuperAuthEntity outPacketsuperAuthEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketsuperAuthEntity;
        }

        @Override
        public void onResponse(String response) {
            this.activity.dismissDialog();
            InPacketsuperAuthEntity inPacket = (InPacketsuperAuthEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                this.activity.showPayResultDialog(this.activity.getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new Piece14_1(this));
            }
        }
    }

    /**
     * Applies the init reply: it shows the server's tips when they are non-empty and rebuilds
     * beans from the education list.
     */
    static class Piece15 implements Response.Listener<String> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketapplyMedalInitEntity request;

        Piece15(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketapplyMedalInitEntity outPacketapplyMedalInitEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketapplyMedalInitEntity;
        }

        @Override
        public void onResponse(String response) {
            this.activity.dismissDialog();
            LogFactory.d("test1", "response:" + response);
            InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                InPacketapplyMedalInitBody responsebody = inPacket.getResponsebody();
                // A null body, null tips or empty tips leaves the current tips text on screen.
                if (!(responsebody == null || responsebody.getTips() == null || ValueUtil.isStrEmpty(responsebody.getTips()))) {
                    this.activity.tips.setText(responsebody.getTips());
                }
                List<EducationListBean> list1 = responsebody == null ? null : responsebody.getEducationList();
                // beans is emptied before the rebuild, so repeated resumes never append duplicate
                // entries; a missing or empty education list leaves it empty.
                if (this.activity.beans != null && this.activity.beans.size() > 0) {
                    this.activity.beans.removeAll(this.activity.beans);
                }
                // Each entry copies the server item's name and id, and gets an empty price.
                if (list1 != null && list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        GoodsList goodsList = new GoodsList();
                        goodsList.setGoodsName(list1.get(i).getName());
                        goodsList.setPrice("");
                        goodsList.setGoodsId(list1.get(i).getId());
                        this.activity.beans.add(goodsList);
                    }
                }
            }
        }
    }

    /**
     * Handles the apply reply: when it is accepted and its head carries a non-empty message, that
     * message is shown as a toast and the activity closes; an accepted reply with an empty message
     * keeps the screen open.
     */
    static class Piece16 implements Response.Listener<String> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketmedalApplyEntity request;

        Piece16(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketmedalApplyEntity outPacketmedalApplyEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketmedalApplyEntity;
        }

        @Override
        public void onResponse(String response) {
            this.activity.dismissDialog();
            LogFactory.d("test1", "response:" + response);
            InPacketmedalApplyEntity inPacket = (InPacketmedalApplyEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                String respMsg = inPacket.getResponsehead().getRespMsg();
                if (ValueUtil.isStrNotEmpty(respMsg)) {
                    CommonUtils.showToast(respMsg);
                    this.activity.finish();
                }
            }
        }
    }

    /**
     * Handles the device registration reply; only an accepted reply adds the device and goes on to
     * read the card.
     */
    static class Piece2 implements Response.Listener<String> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketaddDevicetEntity request;

        Piece2(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketaddDevicetEntity outPacketaddDevicetEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketaddDevicetEntity;
        }

        @Override
        public void onResponse(String response) {
            this.activity.dismissDialog();
            LogFactory.d("test", "response" + response);
            InPacketaddDeviceEntity inPacket = (InPacketaddDeviceEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                // The new entry is built from the reader itself, with the same serial, model and
                // kind that requestAddDevice sent.
                DeviceListEntity entity = new DeviceListEntity();
                entity.setPsamCode(this.activity.mposDevice.getSerial());
                entity.setDeviceModel(this.activity.mposDevice.getDeviceType().getModel());
                entity.setDeviceType(this.activity.mposDevice.getDeviceType().getKind());
                entity.setDeviceName(this.activity.mposDevice.getDeviceType().getDescription());
                // the device list may not have been loaded yet
                if (this.activity.deviceList == null) {
                    this.activity.deviceList = new ArrayList<>();
                }
                // Adding the entry means a later beforeSplashCard for this serial finds it and
                // skips registration.
                this.activity.deviceList.add(entity);
                this.activity.splashCard();
            }
        }
    }

    /**
     * Card-read task started by splashCard on its own thread; outcomes come back through mHandler.
     */
    static class Piece3 implements Runnable {
        final RelativeCertifyAuthenticationActivity activity;

        Piece3(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity) {
            this.activity = relativeCertifyAuthenticationActivity;
        }

        @Override
        public void run() {
            // These three arguments are passed to the reader's checkCard exactly as written here.
            this.activity.mposDevice.checkCard("00", "00000000", "10000");
        }
    }

    /**
     * Reads the reader's serial off the UI thread and hands it to mHandler as message 6.
     */
    static class Piece4 implements Runnable {
        final RelativeCertifyAuthenticationActivity activity;

        Piece4(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity) {
            this.activity = relativeCertifyAuthenticationActivity;
        }

        @Override
        public void run() {
            // psam is written on the worker thread and then sent inside the message, so the
            // handler reads the value that was posted.
            this.activity.psam = this.activity.mposDevice.requestKsn();
            this.activity.mHandler.sendMessage(this.activity.mHandler.obtainMessage(6, this.activity.psam));
        }
    }

    /**
     * Device-list reply handler: an accepted reply replaces deviceList with the server's list from
     * the response body.
     */
    static class Piece5 implements Response.Listener<String> {
        final RelativeCertifyAuthenticationActivity activity;
        final OutPacketgetDeviceListEntity request;

        Piece5(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketgetDeviceListEntity outPacketgetDeviceListEntity) {
            this.activity = relativeCertifyAuthenticationActivity;
            this.request = outPacketgetDeviceListEntity;
        }

        @Override
        public void onResponse(String response) {
            this.activity.dismissDialog();
            LogFactory.d("test", "response" + response);
            InPacketgetDeviceListEntity inPacket = (InPacketgetDeviceListEntity) this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
            if (this.activity.praseResult(inPacket)) {
                this.activity.deviceList = inPacket.getResponsebody().getDeviceList();
            }
        }
    }

    /**
     * Tracks gender choice for relative 1; Piece7 and Piece8 do the same for relatives 2 and 3
     * with their own buttons.
     */
    static class Piece6 implements RadioGroup.OnCheckedChangeListener {
        final RelativeCertifyAuthenticationActivity activity;

        Piece6(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Changes that match neither button's id leave sex01 unchanged.
            if (checkedId == this.activity.gendergroup0101.getId()) {
                this.activity.sex01 = "0";
            } else if (checkedId == this.activity.gendergroup0102.getId()) {
                this.activity.sex01 = "1";
            }
        }
    }

    static class Piece7 implements RadioGroup.OnCheckedChangeListener {
        final RelativeCertifyAuthenticationActivity activity;

        Piece7(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == this.activity.gendergroup0201.getId()) {
                this.activity.sex02 = "0";
            } else if (checkedId == this.activity.gendergroup0202.getId()) {
                this.activity.sex02 = "1";
            }
        }
    }

    static class Piece8 implements RadioGroup.OnCheckedChangeListener {
        final RelativeCertifyAuthenticationActivity activity;

        Piece8(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == this.activity.gendergroup0301.getId()) {
                this.activity.sex03 = "0";
            } else if (checkedId == this.activity.gendergroup0302.getId()) {
                this.activity.sex03 = "1";
            }
        }
    }

    /**
     * First worker step of the upload chain: it decodes the mark1 photo into the shared bitmap and
     * size ratio, then posts message 1 so toUploadIDCard1 runs on the UI thread.
     */
    static class Piece9_1 implements Runnable {
        final Piece9 listener;

        Piece9_1(Piece9 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            String fileName = RelativeCertifyAuthenticationActivity.paths.get(this.listener.activity.mark1.getId());
            File f = new File(AppStorage.getPicPath(), fileName);
            if (this.listener.activity.bitmap != null) {
                this.listener.activity.bitmap.recycle();
            }
            this.listener.activity.bitmap = null;
            this.listener.activity.fileSize = 0.0f;
            if (f.exists()) {
                this.listener.activity.bitmap = this.listener.activity.getBitmapFromPath(f.getAbsolutePath());
                this.listener.activity.fileSize = BitmapUtils.computeScaleRatio(f.length());
            }
            // Posted even when the file is missing; toUploadIDCard1 then sees a null bitmap and
            // shows a tip.
            this.listener.activity.loadImgHandler.sendMessage(this.listener.activity.loadImgHandler.obtainMessage(1, null));
        }
    }

    /**
     * Submit button handler: nothing starts unless check() passes, and then the file decode runs
     * off the UI thread behind a progress dialog.
     */
    static class Piece9 implements View.OnClickListener {
        final RelativeCertifyAuthenticationActivity activity;

        Piece9(RelativeCertifyAuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (this.activity.check()) {
                this.activity.showProgress(null);
                new Thread(new Piece9_1(this)).start();
            }
        }
    }
}
