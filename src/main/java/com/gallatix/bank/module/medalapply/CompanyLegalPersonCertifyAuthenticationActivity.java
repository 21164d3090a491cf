/*
 * Runs an activity that gathers a company name and two photos from the camera, uploads the photos
 * one after another, and then sends a medal application for the medal code passed in the intent.
 * Submitting validates the form, decodes the first photo on a worker thread, and hands off through
 * loadImgHandler to the first upload. Its success decodes the second photo, whose upload success
 * calls requestSubmit. The bitmap and fileSize fields are shared by both stages. Card-reader code
 * (mHandler, device list, PSAM check, card read) and a certification request keep their own state
 * in apm, psam, deviceList and cardNo. Every resume reloads tips and list data from the server.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;
import lib.http.client.ResponseCallback;

import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.EducationListBean;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 企业认证
 */
public class CompanyLegalPersonCertifyAuthenticationActivity extends AppBaseActivity implements View.OnClickListener {
    private static final int code = 2000;
    //认证
    private ViewFlipper flipper;
    private TextView bankNumber;
    private Button submit;
    /**
     * Request code that onActivityResult matches to read back a device chosen on another page.
     */
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * Current reader. It is created in setDeviceDate with mHandler, reused by the PSAM and
     * card-read threads, and closed in onDestroy.
     */
    MposCardReader apm;
    ListView bankList;
    SwiperImageController mMposView;
    /**
     * These three stay empty until a card-number result fills them. requestSendAddCertification
     * only sends device fields when all three are non-empty.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    /**
     * Bound to the main thread because it is created with the activity. Reader callbacks and
     * worker threads post here so that dialogs and views are touched on the UI thread; msg.what
     * picks the step.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 设备出错
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    mMposView.showNotPluggedImage();
                    break;
                // 读到卡号
                case 4:
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    break;
                // 读到PSAM号
                case 6:
                    // Message 6 carries the serial read in getPsam. An empty value stops the flow
                    // with a tip; otherwise the device-binding check in beforeSplashCard runs
                    // next.
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    } else {
                        beforeSplashCard();
                    }
                    break;
                // Messages 7 and 8 swap the current dialog for a progress one: 7 uses a fixed
                // string, 8 uses the text in msg.obj.
                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;
                case 8:
                    dismissDialog();
                    showProgress((String) msg.obj);
                    break;
            }
        }
    };
    /**
     * 标记当前已选中的功能
     */
    int mLastClickedIndex = 0;

    /**
     * Request code whose result carries the card number plus the device model, type and serial.
     */
    private final int REQUEST_FOR_CARDNO = 1909;
    String cardNo;
    /**
     * Devices bound to the account. It is filled by requestDeviceList and appended to by
     * requestAddDevice, so a serial added once is matched directly the next time.
     */
    List<DeviceListEntity> deviceList;
    String psam;
    private String medalNO = "";
    private EditText et002;
    private EditText et003;
    private ViewGroup showImage1;
    private ViewGroup showImage2;
    ImageView mark1;
    ImageView mark2;
    TextView tips;


    /**
     * Reads the card at once when the serial from the reader is already in deviceList; otherwise
     * it binds the device first, and a successful bind goes on to read the card. A null or empty
     * list always leads to binding.
     */
    final void beforeSplashCard() {
        // 判断设备是否已有绑定
        boolean isExist = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity device : deviceList) {
                if (device.getPsamCode().equals(psam)) {
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    private void requestAddDevice() {
        // The request is built from the live reader (model, kind, serial) and the logged-in user's
        // id.
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketaddDeviceEntity responseEntity = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(responseEntity)) {
                    // A local entry for the device just bound is added so that later calls to
                    // beforeSplashCard find it without reloading the list; the list is created if
                    // it is still null.
                    DeviceListEntity bean = new DeviceListEntity();
                    bean.setPsamCode(apm.getSerial());
                    bean.setDeviceModel(apm.getDeviceType().getModel());
                    bean.setDeviceType(apm.getDeviceType().getKind());
                    bean.setDeviceName(apm.getDeviceType().getDescription());
                    if (deviceList == null) {
                        deviceList = new ArrayList<DeviceListEntity>();
                    }
                    deviceList.add(bean);
                    splashCard();
                }
            }
        });
    }


    /**
     * Puts the card number read from the reader or from another page into bankNumber and switches
     * back to the first flipper page.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Index 0 shows the form page with all three title buttons. Index 1 shows the reader page,
     * hides the left button, picks a device from deviceList and tries to start it.
     * mLastClickedIndex records the last page chosen.
     */
    private void switchTopbtn(int index) {
        if (index == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (index == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(deviceList);
            startMpos();
        }
        mLastClickedIndex = index;
    }

    /**
     * The card check runs on a new thread so the main thread stays free; results come back through
     * mHandler, which was given to the device when it was created.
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

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("企业认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, but the superclass is still called
        // afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        // The device picked on the other page arrives as a MyDeviceEntity under
                        // this exact extra key. A new reader is then built from it and started.
                        Serializable object = data.getExtras().getSerializable("other page what select device action");
                        if (object instanceof MyDeviceEntity) {
                            MyDeviceEntity mDeviceEntity = (MyDeviceEntity) object;
                            setDeviceDate(mDeviceEntity.getmDeviceList());
                            startMpos();
                        }
                    }
                    break;
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The card number's extra key is the simple class name of MposPayActivity;
                        // the device fields stored here are later read by
                        // requestSendAddCertification.
                        cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePasam = data.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null entry falls back to the first device in MposDeviceRegistry. A non-null entry is only
     * accepted when its model equals the Aishua_5 model; any other model only shows a toast and
     * leaves apm unchanged.
     */
    public void setDeviceDate(DeviceListEntity data) {
        if (data != null) {
            if (data.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, mHandler);
                apm.start2();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            mMposView.showNotPluggedImage();
            apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext, mHandler);
            apm.start2();
        }
    }

    /**
     * Reads the PSAM only when a reader exists and reports it is initialized; otherwise only the
     * not-plugged image is shown.
     */
    private void startMpos() {
        mMposView.showNotPluggedImage();
        if (null != apm && apm.isInitialized()) {
            getPsam();
        }
    }

    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The serial is read on a worker thread and sent to mHandler as message 6, even
                // when it is null or empty, so the handler decides what happens next.
                psam = apm.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(6, psam));
            }
        }).start();
    }

    /**
     * Replaces deviceList with the server's list, but only when the response passes praseResult;
     * on failure the old list stays.
     */
    private void requestDeviceList() {

        final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetDeviceListEntity responseEntity = (InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(responseEntity)) {
                    deviceList = responseEntity.getResponsebody().getDeviceList();
                }
            }
        });
    }

    /**
     * Picks the first entry whose defaultFlag is "1", otherwise the first entry. For [flag "0",
     * flag "1"] the second is used; for [flag "0", flag "0"] the first. A null or empty list
     * passes null, which selects the registry default.
     */
    private void refreshDevice(List<DeviceListEntity> mDeviceList) {
        if (mDeviceList != null && mDeviceList.size() > 0) {
            for (DeviceListEntity deviceListEntity : mDeviceList) {
                if ("1".equals(deviceListEntity.getDefaultFlag())) {
                    setDeviceDate(deviceListEntity);
                    return;
                }
            }
            setDeviceDate(mDeviceList.get(0));
        } else {
            setDeviceDate(null);
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_company_legal_authentication_view);
        // Needs the starting intent to carry extras with "SceneCode", because getExtras() is
        // dereferenced directly; this value becomes the medal number sent by requestInit and
        // requestSubmit.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
        bankNumber = (TextView) findViewById(R.id.bank_number);
        flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        mMposView = new SwiperImageController(mContext);
    }

    @Override
    protected void registerEvents() {
        tips = (TextView) findViewById(R.id.tips);
        et002 = (EditText) findViewById(R.id.et002);
        et003 = (EditText) findViewById(R.id.et003);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a valid form the first photo is decoded from disk on a worker thread.
                // Decoding a full-size file can take time, and the upload itself is started back
                // on the main thread through loadImgHandler message 1.
                if(check())
                {
                    showProgress(null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        /*准备图片*/
                            String path = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), path);
                            // The bitmap left over from an earlier attempt is recycled before
                            // being replaced. If the file is missing, bitmap stays null and the
                            // upload step shows a tip instead of sending.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(file.length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });

        // mark1 and mark2 are handed to the base class's image setup as the two photo slots.
        List<View> imgList=new ArrayList<>();
        imgList.add(mark1);
        imgList.add(mark2);
        setImageShow1(imgList);
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty company name, then
     * a missing first photo, then a missing second photo. The result is true only when all three
     * are present.
     */
    final boolean check() {
        boolean yes = false;
        if (ValueUtil.isStrEmpty(et002.getText().toString().trim())) {
            CommonUtils.showToast("请输入公司名称");
        } else if (photos.get(mark1.getId()) == null) {
            showToast("请添加营业执照");
        }  else if (photos.get(mark2.getId()) == null) {
            showToast("请添加组织机构代码证");
        }else {
            yes = true;
        }
        return yes;
    }
    /**
     * 调用相机拍照
     */
    @Override
    public void ShowPickDialog() {
        // Each shot gets a new file name from the current time in milliseconds. It is stored under
        // the current index before the camera opens so that setPicToView can find the file
        // afterwards.
        isNeedLock = false;
        String filename = new Date().getTime() + ".jpg";
        paths.put(index, filename);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppStorage.getPicPath(), filename)));
        // The camera writes to the given file, and request code 4 brings the result back through
        // the base class.
        startActivityForResult(intent, 4);


    }
    @Override
    protected void setPicToView(Intent picdata) {
        // Does nothing unless the base class's images collection is non-empty and the file for the
        // current index exists on disk.
        if (images != null && images.size() > 0)
        {
            String fileName = paths.get(index);
            File file = new File(AppStorage.getPicPath() + File.separator + fileName);
            if (file.exists()) {
                View iv = findViewById(index);
                // The example card drawable only supplies the size; the thumbnail is decoded to
                // fit its width and height, and the drawable is then recycled.
                Bitmap cardi = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                int width = cardi.getWidth();
                int height = cardi.getHeight();
                Bitmap cardp = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
                        + File.separator + fileName, width, height);
                cardi.recycle();
                BitmapDrawable bit = new BitmapDrawable(cardp);
                // An ImageView gets the thumbnail as its image and any other view gets it as its
                // background. In both cases the thumbnail is stored in photos under the same
                // index, which is what check tests.
                if (iv != null && iv instanceof ImageView) {
                    ((ImageView) iv).setImageDrawable(bit);
                    photos.put(index, cardp);

                } else if (iv != null) {
                    iv.setBackgroundDrawable(bit);
                    photos.put(index, cardp);

                }
            }
        }
    }

    /**
     * Index 1 hides mark1 and index 2 hides mark2; any other index changes nothing.
     */
    private void deletePhone(int index){
        switch (index){
            case 1:
                mark1.setVisibility(View.GONE);
                break;
            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the photo currently being uploaded. It is written by worker threads and read on the
     * main thread, first for the licence photo and then for the second photo. fileSize is the
     * matching compression ratio.
     */
    Bitmap bitmap = null;
    float fileSize = 0;
    /**
     * First upload step. It needs the bitmap decoded for mark1, and when that is null only a tip
     * is shown and nothing is sent.
     */
    final void toUploadIDCard1() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient httpClient = new HttpClient();
            final MultipartParams params = new MultipartParams();
            // The file name is "android" followed by the current time in milliseconds, for example
            // "android1700000000000".
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.COMPANY_01.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            // The multipart "body" part carries the same encoded request string used for JSON
            // calls; the image type code marks this as the first company image.
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            try {
                // If compressing throws, the stack trace is printed and the request is still
                // posted without a "file" part.
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch(Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    dismissDialog();
                    String response = (String) object;
                    InPacketuploadImageEntity responseEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                    // Only a successful result moves on: the second photo is decoded on a worker
                    // thread, reusing and recycling the shared bitmap, and then message 2 starts
                    // the second upload.
                    if (praseResult(responseEntity)) {
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            /*准备图片*/
                                String path = paths.get(mark2.getId());
                                File file = new File(AppStorage.getPicPath(), path);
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
                public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                    super.onFailure(throwable, errorNo, strMsg);
                    dismissDialog();
                    // A transport failure ends the chain here with a toast; the progress dialog is
                    // dismissed and nothing further is sent.
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }


    /**
     * Second upload step. It is the same as the first apart from the image type code and what
     * follows success.
     */
    final void toUploadIDCard2() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient httpClient = new HttpClient();
            final MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.COMPANY_02.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch(Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    dismissDialog();
                    // The bitmap is recycled as soon as any response arrives, before the result is
                    // checked, so a retry starts again from the submit button.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String response = (String) object;
                    InPacketuploadImageEntity responseEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                    if (praseResult(responseEntity)) {
                        // The application is only sent after both images have been accepted.
                        requestSubmit();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                    super.onFailure(throwable, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * Sends the card number shown on screen as the credit card. The device fields are added only
     * when all three came from a card-number result.
     */
    private void requestSendAddCertification() {
        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            // The coordinate is longitude and latitude joined by a colon; for example longitude
            // 121.47 and latitude 31.23 give "121.47:31.23". Location fields are skipped when the
            // app has no current address.
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String obj) {
                dismissDialog();
                InPacketsuperAuthEntity responseEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), obj.toString());
                if (praseResult(responseEntity)) {
                    // On success a result dialog is shown whose button closes the activity.
                    showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new View.OnClickListener() {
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reader when one was created; apm stays null when no device flow ran.
        if (apm != null) {
            apm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera, so tips and list entries are
        // reloaded each time the page comes back.
        requestInit();
    }

    /**
     * List entries built from the server's education list, or from fixed values in
     * requestInitLocal; each rebuild clears the list first.
     */
    List<GoodsList> beans = new ArrayList<>();
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1","map:"+postString);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketapplyMedalInitEntity responseEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(responseEntity)) {
                    InPacketapplyMedalInitBody body=responseEntity.getResponsebody();
                    if(body!=null){
                        // Tips are only replaced when the server sends non-empty text, so earlier
                        // text stays otherwise.
                        if(body.getTips()!=null&&!ValueUtil.isStrEmpty(body.getTips())){
                            tips.setText(body.getTips());
                        }
                    }
                    List<EducationListBean> enduList=body!=null?body.getEducationList():null;
                    // removeAll with the list itself empties it. Each education entry then becomes
                    // a GoodsList with its name and id and an empty price.
                    if (beans != null && beans.size() > 0) {beans.removeAll(beans);}
                    if(enduList!=null&&enduList.size()>0){
                        for(int i=0;i<enduList.size();i++){
                            GoodsList bean=new GoodsList();
                            bean.setGoodsName(enduList.get(i).getName());
                            bean.setPrice("");
                            bean.setGoodsId(enduList.get(i).getId());
                            beans.add(bean);
                        }
                    }

                }
            }
        });
    }
    /**
     * Fills the list with four fixed entries that have names and empty prices but no ids.
     */
    private void requestInitLocal() {
        if (beans != null && beans.size() > 0) {beans.removeAll(beans);}
        GoodsList bean=new GoodsList();
        bean.setGoodsName("硕士");
        bean.setPrice("");
        beans.add(bean);
        GoodsList bean1=new GoodsList();
        bean1.setGoodsName("博士研究生");
        bean1.setPrice("");
        beans.add(bean1);
        GoodsList bean2=new GoodsList();
        bean2.setGoodsName("普通高校本专科生");
        bean2.setPrice("");
        beans.add(bean2);
        GoodsList bean3=new GoodsList();
        bean3.setGoodsName("成人高校本专科生");
        bean3.setPrice("");
        beans.add(bean3);
    }

    // uploadImageHandler
    Handler loadImgHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mark1:
                break;
            case R.id.mark2:
                break;
        }
    }

    /**
     * Decodes the file through its file descriptor with a 300 KB (307200-byte) temporary buffer.
     * It returns null when the file cannot be opened or decoding fails, and the stream is closed
     * in every case after it opens.
     */
    final Bitmap getBitmapFromPath(String urlpath) {
        Bitmap map = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inTempStorage = new byte[300 * 1024];
        File file = new File(urlpath);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            if (fs != null)
                map = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
    /**
     * PopupWindow底部弹起框
     */
    PopupWindow mBottomPop;
    View bottomPopRelativeView;
    /**
     * Dismisses the bottom popup only when it exists and is showing, so calling it again is
     * harmless.
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }
    private void showBottomPop() {


    }
    /**
     * Final step after both uploads: sends the medal number and the trimmed company name.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean bean =new ParamsBean();
        bean.setCompany(et002.getText().toString().trim());
        entity.setParams(bean);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1","map:"+postString);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketmedalApplyEntity responseEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // The activity only closes when the response passes praseResult and carries a
                // non-empty message, which is shown as a toast first; otherwise the page stays
                // open.
                if (praseResult(responseEntity)) {
                    String mag=responseEntity.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(mag)) {
                        CommonUtils.showToast(mag);
                        finish();
                    }
                }
            }
        });
    }





}
