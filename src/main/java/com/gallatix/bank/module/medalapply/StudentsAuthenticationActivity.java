/*
 * Runs the education-certification medal application: the user enters school, college and student
 * number and takes two photos, then the photos are uploaded one after the other and the form is
 * submitted with the medal number passed in the "SceneCode" extra. Submitting is a strict chain:
 * the click handler decodes the first photo on a worker thread and posts to loadImgHandler, the
 * first upload's success decodes the second photo the same way, and the second upload's success
 * calls requestSubmit. The shared fields bitmap and fileSize carry each decoded photo from the
 * worker thread to the upload method. Each onResume re-fetches the init data, which supplies the
 * tip text and the education list. A card-reader path is also wired in: a reader is built for a
 * chosen device, its serial is read and matched against deviceList (registering the device when no
 * entry matches), and the card read reports back through mHandler, which ends by showing the card
 * number.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.EducationListBean;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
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
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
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
 * 学历认证勋章申请
 */
public class StudentsAuthenticationActivity extends AppBaseActivity implements OnClickListener {

    private static final int code = 2000;

    /**
     * Request code matched in onActivityResult; its result must carry a MyDeviceEntity under the
     * extra key read there.
     */
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * Card reader built by setDeviceDate with mHandler as its callback target; null until a device
     * is chosen, and closed in onDestroy.
     */
    MposCardReader apm;
    /**
     * Reader serial read on a worker thread by getPsam, then compared in beforeSplashCard with
     * each known device's PSAM code.
     */
    String psam;


    private EditText et002;
    ImageView mark1;
    ImageView mark2;
    PopupWindow mBottomPop;
    View bottomPopRelativeView;
    SwiperImageController mMposView;
    List<DeviceListEntity> deviceList;
    /**
     * These three device fields stay empty until a REQUEST_FOR_CARDNO result fills them.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    /**
     * Card number from either handler message 4 or the REQUEST_FOR_CARDNO result;
     * getCardNoAndFlipperToPage shows it in bankNumber.
     */
    String cardNo;

    /**
     * Receives reader events by msg.what: 1 shows the error text in msg.obj and the not-plugged
     * image, 8 shows progress with the text in msg.obj, 7 shows a fixed progress text, 4 takes
     * msg.obj as the card number, and 6 takes msg.obj as the serial posted by getPsam. Any other
     * code is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    mMposView.showNotPluggedImage();
                    break;
                case 8:
                    dismissDialog();
                    showProgress((String) msg.obj);
                    break;
                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;
                case 4:
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    break;
                case 6:
                    // An empty serial stops the flow with a tip; a non-empty one moves on to the
                    // device-ownership check.
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                        return;
                    } else {
                        beforeSplashCard();
                        break;
                    }
            }
        }
    };
    ListView bankList;
    private ViewFlipper flipper;
    int mLastClickedIndex = 0;
    /**
     * Request code for a card-read result that carries the card number and the device model, type
     * and PSAM code.
     */
    private final int REQUEST_FOR_CARDNO = 1909;
    private Button submit;
    TextView tips;
    private EditText et003;
    private EditText et004;
    /**
     * Filled from the "SceneCode" extra in installViews and sent as the medal number by
     * requestInit and requestSubmit.
     */
    private String medalNO = "";

    //图片加载完成后依次上传
    Handler loadImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Worker threads post here once bitmap and fileSize hold a decoded photo, so the
            // uploads start on this handler's thread. Code 1 starts the first upload and code 2
            // the second; other codes and a null message do nothing.
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        toUploadIDCard1();
                        break;
                    case 2:
                        toUploadIDCard2();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * The photo currently being uploaded, shared between a worker thread and the upload methods.
     * Each load recycles the previous bitmap before replacing it. fileSize is the ratio passed to
     * compressToStream with it.
     */
    Bitmap bitmap = null;
    float fileSize = 0.0F;
    /**
     * Education options rebuilt from the server list on every successful requestInit.
     */
    List<GoodsList> beans = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so here the first two title-bar
        // buttons show and the third is hidden.
        mTitleBar.setButtonsVisibility(0, 0, 8);
        mTitleBar.setTitleText("学历认证勋章");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results are acted on; super still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        // This key string must match the one the sending screen uses, or obj is
                        // null and nothing happens.
                        Serializable obj = data.getExtras().getSerializable("other page what select device action");
                        if (obj instanceof MyDeviceEntity) {
                            setDeviceDate(((MyDeviceEntity) obj).getmDeviceList());
                            // startMpos reads the serial only if the new reader is already
                            // connected.
                            startMpos();
                        }
                    }
                    break;
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The card number arrives under the simple class name of MposPayActivity.
                        // The device fields are kept together with it.
                        cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePasam = data.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();//刷卡完成
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷卡前认证设备信息
     */
    final void beforeSplashCard() {
        // Linear search of deviceList for an entry whose PSAM code equals psam. A match reads the
        // card at once. A null or empty list, or no match, registers the device first;
        // requestAddDevice then reads the card on success.
        boolean isMyDevice = false;//是否我的设备
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity entity : deviceList) {
                if (entity.getPsamCode().equals(psam)) {
                    isMyDevice = true;
                    break;
                }
            }
        }
        if (isMyDevice) {
            splashCard();
        } else {//添加设备
            requestAddDevice();
        }
    }

    private void requestAddDevice() {
        // Registers the connected reader under the logged-in user, using its model, kind and
        // serial. On success it appends a matching local entry so a later beforeSplashCard finds
        // this reader without another registration, and then starts the card read. When
        // praseResult rejects the response, the flow stops there.
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();

        String postValues = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postValues, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketaddDeviceEntity inacketEntity = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inacketEntity)) {
                    DeviceListEntity tempDevice = new DeviceListEntity();

                    tempDevice.setPsamCode(apm.getSerial());
                    tempDevice.setDeviceModel(apm.getDeviceType().getModel());
                    tempDevice.setDeviceType(apm.getDeviceType().getKind());
                    tempDevice.setDeviceName(apm.getDeviceType().getDescription());
                    if (deviceList == null) {
                        deviceList = new ArrayList<>();
                    }
                    deviceList.add(tempDevice);
                    splashCard();
                }
            }
        });
    }

    /**
     * Ends a card read: shows a toast, returns to page 0 and shows cardNo in bankNumber.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Page 0 is the form with the right title button labelled for getting a card. Page 1 hides the
     * first button, picks a reader through refreshDevice and starts it. Any other position changes
     * nothing but mLastClickedIndex.
     */
    private void switchTopbtn(int position) {
        if (position == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonsVisibility(0, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (position == 1) {
            flipper.setDisplayedChild(1);

            mTitleBar.setButtonsVisibility(8, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(deviceList);
            startMpos();
        }
        mLastClickedIndex = position;
    }

    /**
     * 刷卡流程
     */
    final void splashCard() {
        // checkCard is called on a new thread, and its outcome comes back as mHandler messages
        // such as 4 with the card number or 1 with an error.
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
     * A device whose model equals the Aishua_5 model gets a new CSwiperPosDevice that reports to
     * mHandler and is started. Any other model only shows a tip and leaves apm as it was. A null
     * entity builds a reader for the first registry-supported type, which gives page 1 a reader
     * even when the user has no devices.
     */
    public void setDeviceDate(DeviceListEntity entity) {
        if (entity != null) {
            if (entity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                apm = (CSwiperPosDevice) DeviceFactory.create(MposType.Aishua_5, mContext, mHandler);
                apm.start2();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            mMposView.showNotPluggedImage();
            apm = (CSwiperPosDevice) DeviceFactory.create(MposDeviceRegistry.supportedTypes.get(0), mContext, mHandler);
            apm.start2();
        }
    }

    /**
     * Reading the serial waits until a reader exists and is connected; otherwise only the
     * not-plugged image is shown.
     */
    private void startMpos() {
        mMposView.showNotPluggedImage();
        if (apm != null && apm.isConnected()) {
            getPsam();
        }
    }

    /**
     * The serial is read off the UI thread and posted as message 6 with the serial as obj, where
     * the handler checks it and continues to beforeSplashCard.
     */
    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            @Override
            public void run() {
                psam = apm.getSerial();
                mHandler.sendMessage(mHandler.obtainMessage(6, psam));
            }
        }).start();
    }

    private void requestDeviceList() {
        final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();

        String postValues = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postValues, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetDeviceListEntity inacketEntity = (InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inacketEntity)) {
                    deviceList = inacketEntity.getResponsebody().getDeviceList();
                }
            }
        });
    }

    //优先使用默认设备，否则使用第一个设备
    private void refreshDevice(List<DeviceListEntity> list) {
        // For example, with devices A (flag "0") and B (flag "1"), B is chosen; with both "0", A
        // is chosen. A null or empty list falls through to setDeviceDate(null), the default reader
        // type.
        if (list != null && list.size() > 0) {
            for (DeviceListEntity entity : list) {
                if ("1".equals(entity.getDefaultFlag())) {
                    setDeviceDate(entity);
                    return;
                }
            }
            setDeviceDate(list.get(0));
            return;
        }
        setDeviceDate(null);
    }

    private TextView bankNumber;

    private ViewGroup showImage1;
    private ViewGroup showImage2;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_students_authentication_view);
        Bundle bundle = getIntent().getExtras();
        // The medal number comes from the "SceneCode" extra of the launching intent.
        medalNO = (String) bundle.get("SceneCode");

        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);

        bankNumber = (TextView) findViewById(R.id.bank_number);
        flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        // mMposView is created here, and the handler and reader methods depend on it already
        // existing.
        mMposView = new SwiperImageController(mContext);
    }

    @Override
    protected void registerEvents() {
        // Uses submit, mark1 and mark2, which installViews assigns, so installViews has to run
        // first.
        tips = (TextView) findViewById(R.id.tips);
        et002 = (EditText) findViewById(R.id.et002);
        et003 = (EditText) findViewById(R.id.et003);
        et004 = (EditText) findViewById(R.id.et004);

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast unless check passes. Otherwise the first photo is decoded off
                // the UI thread to start the upload chain.
                if (check()) {
                    /**
                     * 上传第一张照片
                     */
                    showProgress(null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName;
                            // paths maps a view id to the photo file name that ShowPickDialog
                            // recorded for that view.
                            fileName = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), fileName);
                            // The previous photo's bitmap is recycled before the field is
                            // replaced, so only one decoded photo is held at a time.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                // The scale ratio is worked out from the file's byte length and
                                // later tells compressToStream how much to shrink.
                                fileSize = BitmapUtils.computeScaleRatio(file.length());
                            }
                            // Posted even when the file is missing; bitmap is then null and
                            // toUploadIDCard1 shows a tip instead of uploading.
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });

        List<View> views = new ArrayList<>();
        views.add(mark1);
        views.add(mark2);
        setImageShow1(views);
    }

    //上传学历认证的第一张图片
    final void toUploadIDCard1() {
        // Posts a multipart upload with a file name of "android" plus the current milliseconds,
        // type png, a body packet tagged with the STUDENT_01 image type, and the compressed photo.
        // Once the server accepts it, the second photo is decoded on a worker thread and code 2 is
        // posted. A transport failure shows a toast, and a null bitmap shows a tip without
        // sending.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            lib.http.client.HttpClient hc = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams mp = new lib.http.client.MultipartParams();
            mp.put("fileName", "android" + (new Date()).getTime());
            mp.put("fileType", "png");

            OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.STUDENT_01.getCode());

            Requestsecurity requestsecurity = new Requestsecurity();

            mp.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            // A compression failure is only logged; the request is still sent without a file part.
            try {
                mp.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            hc.post(Contant.UPLOAD_FILE, mp, new lib.http.client.ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    dismissDialog();
                    String response = (String) object;
                    InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                    // Only an accepted first upload moves on, so the second photo is never sent
                    // alone.
                    if (praseResult(inPacketuploadImageEntity)) {
                        /**
                         *上传第二张图片
                         */
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileName;
                                fileName = paths.get(mark2.getId());
                                File file = new File(AppStorage.getPicPath(), fileName);
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0;
                                if (file.exists()) {
                                    bitmap = getBitmapFromPath(file.getAbsolutePath());
                                    fileSize = BitmapUtils.computeScaleRatio(file.length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String msg) {
                    super.onFailure(error, statusCode, msg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    //上传学历认证的第二张图片
    final void toUploadIDCard2() {
        // Same upload as the first photo but tagged with the STUDENT_02 image type. Once the
        // server accepts it, requestSubmit sends the form fields, so the application goes out only
        // after both photos are stored.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            lib.http.client.HttpClient hc = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams mp = new lib.http.client.MultipartParams();
            mp.put("fileName", "android" + (new Date()).getTime());
            mp.put("fileType", "png");

            OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.STUDENT_02.getCode());

            Requestsecurity requestsecurity = new Requestsecurity();
            mp.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            try {
                mp.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            hc.post(Contant.UPLOAD_FILE, mp, new lib.http.client.ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    dismissDialog();
                    // Frees the last decoded photo once it has been sent; the next submit reloads
                    // from disk.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String response = (String) object;
                    InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                    if (praseResult(inPacketuploadImageEntity)) {
                        requestSubmit();
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String msg) {
                    super.onFailure(error, statusCode, msg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    private void requestSendAddCertification() {
        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }
        if (BankApp.getInstance().getLocation() != null) {
            entity.setCoord(BankApp.getInstance().getLocation().getLongitude() + ":" + BankApp.getInstance().getLocation().getLatitude());
            entity.setCity(BankApp.getInstance().getLocation().getCity());
            entity.setZone(BankApp.getInstance().getLocation().getDistrict());
            entity.setProvince(BankApp.getInstance().getLocation().getProvince());
            entity.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
            entity.setAddress(BankApp.getInstance().getLocation().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();

        String postValues = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, postValues, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketsuperAuthEntity inPacketsuperAuthEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), response.toString());

                if (praseResult(inPacketsuperAuthEntity)) {
                    showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

            }
        });

    }

    @Override
    public void ShowPickDialog() {
        isNeedLock = false;
        String fileName = (new Date()).getTime() + ".jpg";
        paths.put(index, fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
        startActivityForResult(intent, 4);
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Returns without change when the camera wrote no file. Otherwise a thumbnail sized to the
        // example card drawable is shown on the view, either as image or background. It is also
        // stored in photos under index, and check requires an entry there for both mark1 and
        // mark2.
        if (images != null && images.size() > 0) {
            String fileName;
            fileName = paths.get(index);
            File file = new File(AppStorage.getPicPath() + File.separator + fileName);
            if (!file.exists()) {
                return;
            }
            View view = findViewById(index);
            // This bitmap is decoded only for its width and height and is recycled right after the
            // thumbnail is made.
            Bitmap temrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
            int width = temrBitmap.getWidth();
            int height = temrBitmap.getHeight();
            Bitmap bitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, width, height);
            temrBitmap.recycle();
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
                photos.put(index, bitmap);
            } else if (view != null) {
                view.setBackgroundDrawable(drawable);
                photos.put(index, bitmap);
            }
        }
    }

    private void deletePhone(int index) {
        switch (index) {
            case 1:
                mark1.setVisibility(View.GONE);
                break;

            case 2:
                mark2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reader, if one was created, when the screen is destroyed.
        if (apm != null) {
            apm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so the tips and education list refresh after the
        // camera or another screen returns.
        requestInit();
    }

    /**
     * Sends the login ID and medal number. When the server accepts them, the tip text is set if
     * non-empty, and beans is cleared and refilled with one entry per education item, copying its
     * name and id with an empty price. For example, two items give beans of size 2.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postValues = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postValues);
        startDoHttp(1, Contant.MODULE_USER, postValues, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity inacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inacketEntity)) {
                    InPacketapplyMedalInitBody body = inacketEntity.getResponsebody();
                    if (body != null && body.getTips() != null && !ValueUtil.isStrEmpty(body.getTips())) {
                        tips.setText(body.getTips());
                    }
                    // A null body leaves educationList null, so beans ends up empty after the
                    // clear below.
                    List<EducationListBean> educationList = body != null ? body.getEducationList() : null;

                    if (beans != null && beans.size() > 0) {
                        // Removing the list from itself empties it.
                        beans.removeAll(beans);
                    }
                    if (educationList != null && educationList.size() > 0) {
                        for (int i = 0; i < educationList.size(); i++) {
                            GoodsList productEntity = new GoodsList();
                            productEntity.setGoodsName(educationList.get(i).getName());
                            productEntity.setPrice("");
                            productEntity.setGoodsId(educationList.get(i).getId());
                            beans.add(productEntity);
                        }
                    }

                }
            }
        });
    }


    private void requestInitLocal() {
        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }
        GoodsList productEntity = new GoodsList();
        productEntity.setGoodsName("硕士");
        productEntity.setPrice("");
        beans.add(productEntity);

        productEntity = new GoodsList();
        productEntity.setGoodsName("博士研究生");
        productEntity.setPrice("");
        beans.add(productEntity);

        productEntity = new GoodsList();
        productEntity.setGoodsName("普通高校本专科生");
        productEntity.setPrice("");
        beans.add(productEntity);

        productEntity = new GoodsList();
        productEntity.setGoodsName("成人高校本专科生");
        productEntity.setPrice("");
        beans.add(productEntity);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        }
    }

    /**
     * 将硬盘中Path路径下的文件转化为Bitmap对象
     *
     * @param path Bitmap的文件硬盘路径
     * @return Bitmap对象
     */
    final Bitmap getBitmapFromPath(String path) {
        FileInputStream is = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap = null;
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        // A 300 * 1024 = 307200-byte scratch buffer for the decoder.
        opts.inTempStorage = new byte[300 * 1024];
        File file = new File(path);
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            if (is != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opts);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * Checks in order: the et002, et003 and et004 fields (school, college and student number, as
     * requestSubmit sends them), then a photo for mark1 and one for mark2. The first failure shows
     * its toast and returns false, so only one message shows at a time.
     */
    final boolean check() {
        String userName = et002.getText().toString().trim();
        String userPhoneNo = et003.getText().toString().trim();
        String servePeopleNo = et004.getText().toString().trim();
        boolean result = false;
        if (ValueUtil.isStrEmpty(userName)) {
            CommonUtils.showToast("请输入您的学校");
        } else if (ValueUtil.isStrEmpty(userPhoneNo)) {
            CommonUtils.showToast("请输入您的学院");
        } else if (ValueUtil.isStrEmpty(servePeopleNo)) {
            CommonUtils.showToast("请输入您的学号");
        } else if (photos.get(mark1.getId()) == null) {
            showToast("请添加录取通知照片");
        } else if (photos.get(mark2.getId()) == null) {
            showToast("请添加学生证照片");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Runs only after the second photo upload is accepted. It sends the medal number and the
     * trimmed school, college and student number. On success the screen closes only when the
     * response head has a non-empty message, which is shown as a toast first.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);

        ParamsBean body = new ParamsBean();
        body.setSchool(et002.getText().toString().trim());
        body.setCollege(et003.getText().toString().trim());
        body.setStuNum(et004.getText().toString().trim());

        entity.setParams(body);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postValues = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postValues);
        startDoHttp(1, Contant.MODULE_USER, postValues, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity inacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inacketEntity)) {
                    String respMsg = inacketEntity.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
}
