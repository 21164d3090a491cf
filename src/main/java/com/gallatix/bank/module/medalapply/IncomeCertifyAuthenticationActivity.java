/*
 * Runs the income certificate medal screen, where the user photographs two documents and submits
 * them. The upload chain starts when the submit button passes check(). A worker thread loads the
 * first photo into the shared bitmap field, and loadImgHandler then calls toUploadIDCard1. Its
 * success loads the second photo and, through the same handler, calls toUploadIDCard2, whose
 * success calls requestSubmit. A separate card reader path runs switchTopbtn(1), refreshDevice,
 * setDeviceDate, startMpos and getPsam. mHandler then gets the reader serial, registers the reader
 * if needed and starts a card read. The card number it returns is shown on the first page of the
 * flipper.
 */
package com.gallatix.bank.module.medalapply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gallatix.bank.utils.common.CommonUtils;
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
 * Activity for the income certificate medal. Photo bookkeeping comes from AppBaseActivity: photos
 * and paths are keyed by the id of the image view being filled, and index holds that id.
 */
public class IncomeCertifyAuthenticationActivity extends AppBaseActivity implements
        View.OnClickListener {

    private static final int code = 2000;
    private Button submit;
    ImageView mark1;
    ImageView mark2;
    EditText et001;


    PopupWindow mBottomPop;

    ListView bankList;


    View bottomPopRelativeView;

    private EditText et002;
    private EditText et003;


    String cardNo;

    String psam;

    MposCardReader apm;

    SwiperImageController mMposView;

    List<DeviceListEntity> deviceList = new ArrayList<DeviceListEntity>();

    private TextView bankNumber;
    private LinearLayout showSelectDialog;
    private ViewFlipper flipper;
    private final int REQUEST_DEVICE_TYPE = 1298;
    private ViewGroup showImage1;
    private ViewGroup showImage2;

    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    String degreeID = "";
    /**
     * Receives card reader events on the main thread, keyed by msg.what: 1 is an error tip, 4 a
     * card number, 8 a progress text, 6 the reader serial from getPsam and 7 a fixed progress
     * text. Objects in msg.obj are cast to String, so senders must put a String or null there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    // The error text arrives in msg.obj; the reader image goes back to the not
                    // plugged state so the user can try again.
                    showDialogTip((String) msg.obj);
                    mMposView.showNotPluggedImage();
                    break;
                case 4:
                    dismissDialog();

                    // Store the number before getCardNoAndFlipperToPage, which reads the cardNo
                    // field and does not take an argument.
                    cardNo = (String) msg.obj;

                    getCardNoAndFlipperToPage();
                    break;
                case 8:
                    dismissDialog();
                    showProgress((String) msg.obj);
                    break;
                case 6:
                    // 读到psam后判断是否需要添加设备
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    } else {
                        beforeSplashCard();
                    }
                    break;

                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Starts the card read only once the reader is known: if any entry in deviceList has the
     * serial held in psam, splashCard runs at once; otherwise requestAddDevice registers it first.
     * An empty list always takes the register path. psam must be set before this runs, which
     * getPsam ensures by storing it before posting message 6.
     */
    final void beforeSplashCard() {
        boolean isAdded = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity device : deviceList) {
                if (device.getPsamCode().equals(psam)) {
                    isAdded = true;
                    break;
                }
            }
        }
        if (isAdded) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * 添加新设备
     */
    private void requestAddDevice() {
        // Sends the reader's model, kind, serial and login id to the user module. A successful
        // reply adds a matching entry to deviceList, so a later read from the same reader skips
        // this request, and then starts the card read. A rejected reply stops the flow after
        // praseResult.
        OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();

        entity.setDeviceModel(apm.getDeviceType()
                .getModel());
        entity.setDeviceType(apm.getDeviceType()
                .getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState()
                .getLoginUser()
                .getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(),
                requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketaddDeviceEntity inPacketEntity = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                        if (praseResult(inPacketEntity)) {
                            DeviceListEntity d = new DeviceListEntity();
                            d.setPsamCode(apm.getSerial());
                            d.setDeviceModel(apm.getDeviceType()
                                    .getModel());
                            d.setDeviceType(apm.getDeviceType()
                                    .getKind());
                            d.setDeviceName(apm.getDeviceType()
                                    .getDescription());
                            deviceList.add(d);

                            splashCard();
                        }
                    }
                });
    }

    /**
     * 获取卡号并跳转
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil
                .getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * 上面顶部这个按钮
     */
    private void switchTopbtn(int i) { // 0输入卡号界面 1开始刷卡界面
        // Page 0 of the flipper shows the card number with the top right button visible. Page 1
        // shows the swipe image, hides that button and immediately picks and starts a reader from
        // deviceList. Any other value changes no page but is still stored in mLastClickedIndex.
        if (i == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonsVisibility(0, 0, 0);
            mTitleBar.getRightBtn().setText(
                    R.string.module_store_realnamme_attestation_getbank_card);
        } else if (i == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
            mTitleBar.getRightBtn().setText(
                    R.string.module_store_realnamme_attestation_getbank_card_2);

            refreshDevice(deviceList);
            startMpos();
        }

        mLastClickedIndex = i;

    }

    /**
     * 开始去刷卡：显示刷卡图片并发送刷卡指令
     */
    final void splashCard() {
        // The progress dialog is swapped for the swipe prompt before the command goes out, so the
        // user sees the wait message while the reader blocks.
        mMposView.showWaitingImage();
        dismissDialog();
        showProgress(getResources().getString(
                R.string.module_store_realnamme_pay_by_card_alert2));

        // checkCard runs off the main thread because the reader call can block; its outcome comes
        // back through mHandler, where message 4 carries the card number.
        new Thread(new Runnable() {

            @Override
            public void run() {
                apm.checkCard("00", "00000000", "10000");
            }
        }).start();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("收入证明认证勋章");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; cancelled results fall through to the base class
        // untouched, which also always sees every result after this switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The selected device comes back as a MyDeviceEntity under a fixed extra key. The
                // instanceof test also rejects a missing extra, so a null result never reaches
                // setDeviceDate from here.
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        Serializable serializableExtra = data.getExtras()
                                .getSerializable("other page what select device action");
                        if (serializableExtra instanceof MyDeviceEntity) {
                            MyDeviceEntity result = (MyDeviceEntity) serializableExtra;
                            DeviceListEntity mDeviceList = result.getmDeviceList();
                            setDeviceDate(mDeviceList);
                            startMpos();
                        }
                    }
                    break;
                // REQUEST_FOR_CARDNO is a final field with a constant value, which is what lets it
                // serve as a case label. The card number is keyed by MposPayActivity's simple
                // class name, and the three device fields are kept for later requests.
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        cardNo = data
                                .getStringExtra(MposPayActivity.class.getSimpleName());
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
     * 根据选择的设备创建刷卡器，未选择设备时使用默认设备
     *
     * @param entity 选择的设备，可为空
     */
    public void setDeviceDate(DeviceListEntity entity) {
        // An entity whose model matches Aishua_5 gets a new reader bound to mHandler and started.
        // Any other model only shows a toast and leaves apm as it was, so startMpos may then reuse
        // the previous reader or do nothing. getDeviceModel must not be null here.
        if (entity != null) {
            if (entity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                apm = (CSwiperPosDevice) DeviceFactory.createDevice(
                        MposType.Aishua_5, mContext, mHandler);
                apm.start2();
            } else {
                CommonUtils.showToast(ValueUtil
                        .getString(R.string.string_store_RN_super_att_tip04));
            }

        } else {
            // With no device chosen, the first entry of MposDeviceRegistry.allDevices is used, so
            // that registry must hold at least one type.
            mMposView.showNotPluggedImage();
            apm = (CSwiperPosDevice) DeviceFactory
                    .createDevice(
                            MposDeviceRegistry.allDevices.get(0),
                            mContext, mHandler);
            apm.start2();
        }
    }

    /**
     * 启动外置设备
     */
    private void startMpos() {
        mMposView.showNotPluggedImage();
        // The serial is only requested from a reader that reports itself initialized. Otherwise
        // only the not plugged image is shown and the flow waits for another trigger.
        if (apm != null && apm.isInitialized()) {
            getPsam();
        }
    }

    /***
     * 获取pasm
     */
    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // psam is written on this worker thread before the message is posted, so
                // beforeSplashCard sees the value when it handles message 6 on the main thread.
                psam = apm.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(
                        6, psam));
            }
        }).start();
    }

    /**
     * 选择默认设备，没有默认设备时取第一个
     */
    private void refreshDevice(List<DeviceListEntity> list) {
        if (list != null && list.size() > 0) {
            for (DeviceListEntity deviceListEntity : list) {
                // The first entry flagged "1" wins and the method returns. Without such a flag the
                // first list entry is used, and an empty or null list falls back to the registry
                // default in setDeviceDate.
                if ("1".equals(deviceListEntity.getDefaultFlag())) {
                    setDeviceDate(deviceListEntity);
                    return;
                }
            }
            setDeviceDate(list.get(0));
        } else {
            setDeviceDate(null);
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_income_authentication_view);
        // The launching intent must carry extras with a "SceneCode" value; it becomes medalNO,
        // which requestInit and requestSubmit both send as the medal number.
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

        // tips is bound here rather than in installViews; requestInit writes into it when its
        // response comes back, so the view has to exist by then.
        tips = (TextView) findViewById(R.id.tips);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // check() shows its own toast on failure, so nothing else happens here when a
                // photo is missing.
                if (check()) {
                    showProgress(null);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            String IMG_NAME0 = paths.get(mark1.getId());
                            File f0 = new File(AppStorage.getPicPath(),
                                    IMG_NAME0);

                            // The previous bitmap is recycled before loading the first photo, so
                            // only one decoded full size image is held at a time across the upload
                            // chain.
                            if (bitmap != null)
                                bitmap.recycle();
                            bitmap = null;
                            fileSize = 0;
                            // A missing file leaves bitmap null, and toUploadIDCard1 then shows a
                            // tip instead of uploading. fileSize is derived from the file length
                            // and passed to the compressor.
                            if (f0.exists()) {
                                bitmap = getBitmapFromPath(f0.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(f0
                                        .length());
                            }
                            // The upload has to start on the main thread because it touches
                            // dialogs and views, so the worker only posts message 1 to
                            // loadImgHandler.
                            loadImgHandler.sendMessage(loadImgHandler
                                    .obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });
        // Registers both image views as photo targets; their ids are the keys check(),
        // setPicToView and the upload threads use in photos and paths.
        List<View> mImgs = new ArrayList<View>();
        mImgs.add(mark1);
        mImgs.add(mark2);
        setImageShow1(mImgs);
    }

    /**
     * 保存前提交检查
     */
    final boolean check() {
        boolean check = false;
        // The income certificate photo is checked before the salary statement, so with both
        // missing only the first toast appears.
        if (photos.get(mark1.getId()) == null) {
            showToast("请添加收入证明照片");
            return check;
        }
        if (photos.get(mark2.getId()) == null) {
            showToast("请添加工资流水照片");
            return check;
        }

        return true;
    }


    /**
     * 拍照获取图片
     */
    @Override
    public void ShowPickDialog() {
        isNeedLock = false;

        // The current time in milliseconds makes the file name, for example 1700000000000.jpg. It
        // is stored in paths under index, so the camera result, the preview and the upload all
        // find the same file.
        String IMG_NAME = new Date().getTime() + ".jpg";
        paths.put(index, IMG_NAME);
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 隐式启动摄像头拍照
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppStorage.getPicPath(),
                        IMG_NAME)));
        // The camera writes the full image to the EXTRA_OUTPUT file instead of returning it, which
        // is why setPicToView reads the file from disk.
        startActivityForResult(intentFromCapture, 4);
    }

    @Override
    protected void setPicToView(Intent picture) {
        // The picture intent is not read; the image is found through paths and index, so index
        // must still point at the view that started the capture.
        if (images != null && images.size() > 0) {
            String name = paths.get(index);
            File div = new File(AppStorage.getPicPath() + File.separator
                    + name);
            if (div.exists()) {
                View image = findViewById(index);
                int width = 0, height = 0;
                // The example card drawable is decoded only to borrow its pixel size; the photo is
                // then decoded as a thumbnail of that size, and the sample bitmap is recycled.
                Bitmap curBitmap = BitmapFactory.decodeResource(
                        this.getResources(), R.drawable.ic_card_example);
                width = curBitmap.getWidth();
                height = curBitmap.getHeight();
                curBitmap.recycle();
                curBitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + name, width, height);
                BitmapDrawable bd = new BitmapDrawable(curBitmap);
                // An ImageView gets the thumbnail as its image and any other view gets it as
                // background; in both cases it is stored in photos. If no view has the index id,
                // nothing is stored and check() keeps failing for that slot.
                if (image != null && image instanceof ImageView) {
                    ((ImageView) image).setImageDrawable(bd);
                    photos.put(index, curBitmap);
                } else if (image != null) {
                    image.setBackgroundDrawable(bd);
                    photos.put(index, curBitmap);
                }

            }
        }
    }

    /**
     * 删除图片
     */
    private void deletePhone(int position) {
        switch (position) {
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

    /**
     * Request code for the card number screen, checked in onActivityResult.
     */
    private final int REQUEST_FOR_CARDNO = 1909;
    int mLastClickedIndex = 0;

    /**
     * Shared between the worker threads that decode a photo and the upload methods running on the
     * main thread; it holds at most one decoded photo at a time. fileSize goes with it as the
     * compression argument.
     */
    Bitmap bitmap = null;
    float fileSize = 0;

    /**
     * Uploads the first photo as a multipart post. The body part is the signed post string for an
     * upload entity tagged INCOME_01, and the file part is the compressed bitmap. Success moves
     * the chain to the second photo.
     */
    final void toUploadIDCard1() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            // The file name is "android" plus the current milliseconds, for example
            // android1700000000000.
            params.put("fileName",
                    "android" + (new java.util.Date().getTime()));
            params.put("fileType", "png");
            OutPacketuploadImageEntity entity1 = new OutPacketuploadImageEntity();

            entity1.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                    .getLoginID());

            entity1.setImageType(UploadSceneEbmenu.INCOME_01.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            params.put("body", PostRequest.getPostString(entity1.getFunctionName(),
                    requestsecurity, entity1));
            // A compression error is only printed; the post is still sent after that.
            try {
                params.put("file",
                        BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.post(Contant.UPLOAD_FILE, params,
                    new lib.http.client.ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            dismissDialog();
                            String response = (String) data;
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity1.getFunctionName(), response.toString());
                            // Only an accepted reply continues: the second photo is decoded on a
                            // new worker thread, replacing and recycling the first bitmap, and
                            // message 2 then starts the second upload.
                            if (praseResult(inPacketEntity)) {
                                showProgress(null);
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        String IMG_NAME1 = paths.get(mark2.getId());
                                        File f1 = new File(
                                                AppStorage.getPicPath(), IMG_NAME1);

                                        if (bitmap != null)
                                            bitmap.recycle();
                                        bitmap = null;
                                        fileSize = 0;
                                        if (f1.exists()) {
                                            bitmap = getBitmapFromPath(f1.getAbsolutePath());
                                            fileSize = BitmapUtils.computeScaleRatio(f1.length());
                                        }

                                        loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                                    }
                                }).start();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, int errorNo, String strMsg) {
                            super.onFailure(error, errorNo, strMsg);
                            dismissDialog();
                            showToast(ValueUtil
                                    .getString(R.string.string_store_RN_super_att_tip09));
                        }
                    });
        } else {
            // With no decoded photo the chain stops here with a tip and nothing is sent.
            dismissDialog();
            showDialogTip(ValueUtil
                    .getString(R.string.string_store_RN_super_att_tip10));
        }
    }


    /**
     * Medal number taken from the launch intent in installViews.
     */
    private String medalNO = "";

    /**
     * Same multipart upload as the first photo, tagged INCOME_02. It is the last step before the
     * medal application request.
     */
    final void toUploadIDCard2() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            params.put("fileName",
                    "android" + (new java.util.Date().getTime()));
            params.put("fileType", "png");
            OutPacketuploadImageEntity entity2 = new OutPacketuploadImageEntity();
            entity2.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                    .getLoginID());
            entity2.setImageType(UploadSceneEbmenu.INCOME_02.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            params.put("body", PostRequest.getPostString(entity2.getFunctionName(),
                    requestsecurity, entity2));
            try {
                params.put("file",
                        BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.post(Contant.UPLOAD_FILE, params,
                    new lib.http.client.ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            dismissDialog();
                            // The second photo is no longer needed once the server has answered,
                            // so it is recycled before the reply is parsed, whatever the result.
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                            String response = (String) data;
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity2.getFunctionName(), response.toString());
                            // Only an accepted second upload sends the medal application; a
                            // rejected one ends the chain after praseResult.
                            if (praseResult(inPacketEntity)) {
                                requestSubmit();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error,
                                              int errorNo, String strMsg) {
                            super.onFailure(error, errorNo, strMsg);
                            dismissDialog();
                            showToast(ValueUtil
                                    .getString(R.string.string_store_RN_super_att_tip09));
                        }
                    });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil
                    .getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    private void requestSendAddCertification() {
        OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                .getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(deviceModel)
                && StringUtil.isNotEmpty(deviceType)
                && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            entity.setCoord(BankApp.getInstance().getCurrentAddress()
                    .getLongitude()
                    + ":"
                    + BankApp.getInstance().getCurrentAddress()
                    .getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress()
                    .getCity());

            entity.setZone(BankApp.getInstance().getCurrentAddress()
                    .getDistrict());

            entity.setProvince(BankApp.getInstance().getCurrentAddress()
                    .getProvince());

            entity.setLocateSource(BankApp.getInstance().getCurrentAddress()
                    .getSDKName());

            entity.setAddress(BankApp.getInstance().getCurrentAddress()
                    .getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(),
                requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        InPacketsuperAuthEntity inPacketEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                        if (praseResult(inPacketEntity)) {
                            showPayResultDialog(
                                    getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Steps the upload chain on the main thread: message 1 starts the first photo upload and
     * message 2 the second; other codes are ignored.
     */
    Handler loadImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the card reader if one was created, so the device connection does not outlive the
        // screen.
        if (apm != null)
            apm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera, so the tips text and the
        // list of degrees are loaded again each time.
        requestInit();
    }


    List<GoodsList> beans = new ArrayList<GoodsList>();
    TextView tips;
    /**
     * Asks the user module for the medal's setup data. The tips text is shown when it is not
     * empty, and beans is rebuilt from the education list, one GoodsList per entry with its name,
     * its id and an empty price.
     */
    public void requestInit(){
        OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();

        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());

        entity.setMedalNo(medalNO);

        Requestsecurity requestsecurity = new Requestsecurity();

        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:"+map);
        startDoHttp(1, Contant.MODULE_USER,
                map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:"+response);

                        InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName() , response.toString());
                        if (praseResult(inPacketEntity)) {

                            InPacketapplyMedalInitBody body = inPacketEntity.getResponsebody();

                            // Empty tips leave the text already in the view.
                            if(body != null && body.getTips() != null && !ValueUtil.isStrEmpty(body.getTips())){
                                tips.setText(body.getTips());
                            }

                            List<EducationListBean> list = body != null ? body.getEducationList() : null;


                            // The list is emptied before refilling, so repeated resumes do not
                            // duplicate entries; a null body or list leaves beans empty.
                            if(beans!= null&&beans.size()>0){
                                beans.removeAll(beans);
                            }

                            if(list!= null&&list.size()>0){
                                for(int i = 0 ;i<list.size();i++){
                                    GoodsList bean = new GoodsList();

                                    bean.setGoodsName(list.get(i).getName());
                                    bean.setPrice("");
                                    bean.setGoodsId(list.get(i).getId());
                                    beans.add(bean);
                                }
                            }
                        }
                    }
                });
    }


    private void requestInitLocal(){

        if(beans!= null&&beans.size()>0){
            beans.removeAll(beans);
        }

        GoodsList bean1 = new GoodsList();
        bean1.setGoodsName("硕士");
        bean1.setPrice("");
        beans.add(bean1);
        GoodsList bean2 = new GoodsList();
        bean2.setGoodsName("博士研究生");
        bean2.setPrice("");
        beans.add(bean2);
        GoodsList bean3 = new GoodsList();
        bean3.setGoodsName("普通高校本专科生");
        bean3.setPrice("");
        beans.add(bean3);
        GoodsList bean4 = new GoodsList();
        bean4.setGoodsName("成人高校本专科生");
        bean4.setPrice("");
        beans.add(bean4);

    }


    /**
     * Sends the medal application with the medal number and an empty ParamsBean, after both photos
     * have been accepted.
     */
    public void requestSubmit() {
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();

        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());

        entity.setMedalNo(medalNO);
        ParamsBean bean = new ParamsBean();
        entity.setParams(bean);

        Requestsecurity requestsecurity = new Requestsecurity();

        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER,
                map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);

                        InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                        if (praseResult(inPacketEntity)) {

                            String msg  = inPacketEntity.getResponsehead().getRespMsg();

                            // The screen closes only when the accepted reply carries a message,
                            // which is shown as a toast; an empty message leaves the user on this
                            // screen.
                            if(ValueUtil.isStrNotEmpty(msg)){
                                CommonUtils.showToast(msg);
                                finish();
                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * 从文件路径获取一定像素的位图
     */
    final Bitmap getBitmapFromPath(String bmpPath) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the whole file without dithering. Returns null when the file cannot be opened or
        // decoding fails.
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 300 KB scratch buffer (1024 * 300 bytes) is handed to the decoder for this call.
        options.inTempStorage = new byte[1024 * 300];
        File file = new File(bmpPath);

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file returns null at once, which the callers treat as "no photo" and turn
            // into a tip.
            return bitmap;
        }

        try {
            if (fis != null)
                bitmap = BitmapFactory
                        .decodeFileDescriptor(fis.getFD(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path after it opened, whether decoding worked or
            // threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    final void hideBottomPop() {
        // Dismisses only a popup that exists and is showing, so it can be called at any time.
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * 底部上弹层弹出
     */
    private void showBottomPop() {

        hideKeyBoardNew(et001);
        if (mBottomPop == null || !mBottomPop.isShowing()) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.degree_pop, null);
            bankList = (ListView) view.findViewById(R.id.pop_list_view);
            DegreeAdapter adapter = new DegreeAdapter(beans, this);
            bankList.setAdapter(adapter);
            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    et001.setText(beans.get(i).getGoodsName());
                    degreeID = beans.get(i).getGoodsId();
                    hideBottomPop();
                }
            });
            mBottomPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomPop.setOutsideTouchable(true);
            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
                    R.layout.base_activity, null);

            mBottomPop.setFocusable(true);
            // 设置点击popupWindow外屏幕其它地方消失
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0,
                    0);
        }

    }
}
