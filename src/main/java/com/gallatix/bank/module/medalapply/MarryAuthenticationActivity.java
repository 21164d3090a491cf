/*
 * Runs a medal application screen where the user enters a spouse name, takes two photos and
 * submits them, with a card-reader path that connects a reader, reads its PSAM serial, registers
 * the reader if needed and swipes a card to fill in a card number. Submitting is a chain: check
 * validates input, a background thread decodes the first photo into the shared bitmap and fileSize
 * fields, loadImgHandler message 1 starts the first upload, and that upload's success decodes the
 * second photo and posts message 2. The second upload's success then calls requestSubmit. On the
 * reader path, getPsam posts message 6 to mHandler, beforeSplashCard either swipes at once or
 * calls requestAddDevice first, and message 4 carries the card number to
 * getCardNoAndFlipperToPage. Each onResume reloads the server's tips text and option list through
 * requestInit.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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

/**
 * 婚姻认证勋章申请
 */
public class MarryAuthenticationActivity extends AppBaseActivity implements
        View.OnClickListener {
    /**
     * Request codes matched in onActivityResult: REQUEST_DEVICE_TYPE expects a MyDeviceEntity
     * holding the chosen device, and REQUEST_FOR_CARDNO expects a card number plus the device
     * model, type and PSAM strings.
     */
    private final int REQUEST_DEVICE_TYPE = 0x512;
    private final int REQUEST_FOR_CARDNO = 0x775;
    private static final int code = 2000;
    private Button submit;
    /**
     * Their view ids are the keys into the inherited paths and photos maps; check treats mark1 as
     * the marriage certificate slot and mark2 as the couple photo slot.
     */
    ImageView mark1, mark2;
    /**
     * Shows the card number from either card source; requestSendAddCertification reads its text
     * back as the card to send.
     */
    private TextView bankNumber;
    /**
     * Read from the launching intent's "SceneCode" extra and sent as the medal number by both
     * requestInit and requestSubmit.
     */
    private String medalNO = "";
    /**
     * Set only from a REQUEST_FOR_CARDNO result; requestSendAddCertification attaches them only
     * when all three are non-empty.
     */
    String deviceModel = "", deviceType = "", devicePasam = "";
    String cardNo;
    /**
     * Written on getPsam's background thread, then compared against the bound devices in
     * beforeSplashCard.
     */
    String psam;
    /**
     * Null until setDeviceDate creates a reader; startMpos checks for null before using it, and
     * onDestroy closes it.
     */
    MposCardReader apm;
    /**
     * Bound devices, replaced by requestDeviceList or extended by requestAddDevice; may stay null,
     * which beforeSplashCard treats as no match.
     */
    List<DeviceListEntity> deviceList;
    private ViewFlipper flipper;
    SwiperImageController mMposView;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity. Reader
     * objects receive this handler from DeviceFactory.create, and getPsam posts to it from a
     * worker thread, so the dialog and view work in each case runs on that looper.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message object is a text to show; the view goes back to the connect image so
                // the user can retry.
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    mMposView.showConnectImage();
                    break;
                // The message object is the card number, stored before the shared display step
                // runs.
                case 4:
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    break;
                // The message object is the serial read by getPsam; an empty value stops the flow
                // with a tip instead of registering or swiping.
                case 6:
                    if (StringUtil.isEmpty((String) msg.obj)) {
                        String msgStr = ValueUtil.getString(R.string.string_store_RN_super_att_tip01);
                        showDialogTip(msgStr);
                    } else {
                        beforeSplashCard();
                    }
                    break;
                // Case 7 swaps the current dialog for a fixed progress text, while case 8 uses the
                // text carried in the message.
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
     * Holds the last index passed to switchTopbtn, including indices other than 0 and 1.
     */
    int mLastClickedIndex = 0;

    /**
     * 已绑定设备中有当前PSAM时直接刷卡，否则先添加设备
     */
    final void beforeSplashCard() {
        boolean found = false;
        // A null or empty list counts as not found, so the device gets registered first. Example:
        // psam "B" against codes ["A", "B"] matches on the second entry and swipes directly.
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity device : deviceList) {
                if (device.getPsamCode().equals(psam)) {
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * The packet takes model, kind and serial from the current reader. A reply accepted by
     * praseResult appends a locally built entry to deviceList, so a later beforeSplashCard matches
     * without refetching. A rejected reply leaves the swipe unstarted.
     */
    private void requestAddDevice() {
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        // The progress dialog opened here is closed at the start of the response callback.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketaddDeviceEntity inPacketEntity = (InPacketaddDeviceEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());
                        if (praseResult(inPacketEntity)) {
                            DeviceListEntity device = new DeviceListEntity();
                            device.setPsamCode(apm.getSerial());
                            device.setDeviceModel(apm.getDeviceType().getModel());
                            device.setDeviceType(apm.getDeviceType().getKind());
                            device.setDeviceName(apm.getDeviceType().getDescription());
                            if (deviceList == null) {
                                deviceList = new ArrayList<DeviceListEntity>();
                            }
                            deviceList.add(device);
                            splashCard();
                        }
                    }
                });
    }

    /**
     * Shared end step for both card-number sources, the reader message and the activity result. It
     * returns the flipper to page 0 and shows cardNo there.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Index 0 shows the first page with all three title buttons. Index 1 shows the second page,
     * hides the left button, picks a reader from deviceList and tries to read its PSAM. Any other
     * index is only recorded.
     */
    private void switchTopbtn(int clickedIndex) {
        if (clickedIndex == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (clickedIndex == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(deviceList);
            startMpos();
        }
        this.mLastClickedIndex = clickedIndex;
    }

    /**
     * checkCard is called on a new thread. The reader was created with mHandler, so its messages
     * are handled there rather than returned from this method.
     */
    final void splashCard() {
        mMposView.showSwipeImage();
        dismissDialog();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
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
        // The right title button starts hidden; switchTopbtn makes it visible later.
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("婚姻认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, while super runs for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        Serializable serializable = data.getExtras()
                                .getSerializable("other page what select device action");
                        if (serializable instanceof MyDeviceEntity) {
                            setDeviceDate(((MyDeviceEntity) serializable).getmDeviceList());
                            // startMpos reads the PSAM only if the new reader already reports
                            // itself connected; otherwise the connect image stays shown.
                            startMpos();
                        }
                    }
                    break;
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The card number arrives under MposPayActivity's simple class name as the
                        // extra key.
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
     * A given entity must have the Aishua_5 model; any other model shows a toast and leaves apm
     * unchanged. A null entity falls back to the first type in MposDeviceRegistry.deviceTypes. In
     * both created cases the result is cast to CSwiperPosDevice and start2 is called on it.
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
            mMposView.showConnectImage();
            apm = (CSwiperPosDevice) DeviceFactory.create(MposDeviceRegistry.deviceTypes.get(0), mContext, mHandler);
            apm.start2();
        }
    }

    /**
     * Shows the connect image first, then continues to the PSAM read only when a connected reader
     * exists.
     */
    private void startMpos() {
        mMposView.showConnectImage();
        if (apm != null && apm.isConnected()) {
            getPsam();
        }
    }

    /**
     * The serial is read off the UI thread and handed to mHandler as message 6, where the empty
     * check and the next step run.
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

    /**
     * A reply accepted by praseResult replaces deviceList with the server's list; otherwise the
     * old list is kept.
     */
    private void requestDeviceList() {
        final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketgetDeviceListEntity inPacketEntity = (InPacketgetDeviceListEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());
                        if (praseResult(inPacketEntity)) {
                            deviceList = inPacketEntity.getResponsebody().getDeviceList();
                        }
                    }
                });
    }

    /**
     * 优先使用默认设备，没有默认设备时使用第一个
     */
    private void refreshDevice(List<DeviceListEntity> list) {
        // Example: flags ["0", "1", "1"] pick the second entry, the first flagged one. No "1"
        // anywhere picks the first entry, and a null or empty list passes null so the registry's
        // first reader type is used.
        if (list != null && list.size() > 0) {
            for (DeviceListEntity device : list) {
                if ("1".equals(device.getDefaultFlag())) {
                    setDeviceDate(device);
                    return;
                }
            }
            setDeviceDate(list.get(0));
            return;
        }
        setDeviceDate(null);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_marry_authentication_view);
        // The launching intent must carry extras, or getExtras returns null and this call fails.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
        bankNumber = (TextView) findViewById(R.id.bank_number);
        flipper = (ViewFlipper) this.findViewById(R.id.super_viewflipper);
        mMposView = new SwiperImageController(mContext);
    }

    private ViewGroup showImage1;
    private ViewGroup showImage2;

    TextView tips;
    private EditText et003;

    @Override
    protected void registerEvents() {
        // These lookups need the content view that installViews sets; before that, findViewById
        // returns null.
        tips = (TextView) findViewById(R.id.tips);
        et003 = (EditText) findViewById(R.id.et003);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check has already shown its own toast, so nothing else happens here.
                if (check()) {
                    showProgress(null);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // The inherited paths map gives the file name that ShowPickDialog
                            // stored under this view id.
                            String path = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), path);
                            // Frees the previous photo before loading the next, since the two
                            // uploads share one bitmap field.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0f;
                            // A missing file leaves bitmap null; message 1 is still sent, and
                            // toUploadIDCard1 then shows a tip instead of uploading.
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(file
                                        .length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });
        List<View> list = new ArrayList<View>();
        list.add(mark1);
        list.add(mark2);
        setImageShow1(list);
    }

    /**
     * Created on the UI thread, so both uploads start there even though the photos are decoded on
     * worker threads. What 1 starts the certificate upload, what 2 the couple photo upload, and
     * other values are ignored.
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

    /**
     * Checks run in order: spouse name, certificate photo, couple photo. The first failure shows a
     * toast and returns false. Example: name filled and certificate present but no couple photo
     * gives the couple photo toast and false.
     */
    final boolean check() {
        boolean bz = false;
        if (ValueUtil.isStrEmpty(et003.getText().toString().trim())) {
            CommonUtils.showToast("请输入您的配偶姓名");
        } else {
            if (photos.get(mark1.getId()) == null) {
                showToast("请添加结婚证照片");
                return bz;
            }
            if (photos.get(mark2.getId()) == null) {
                showToast("请添加夫妻合照");
                return bz;
            }
            bz = true;
        }
        return bz;
    }

    @Override
    public void ShowPickDialog() {
        isNeedLock = false;
        // The file name is the current time in milliseconds plus ".jpg", stored under the current
        // index so setPicToView and the uploads can find the same file.
        String name = new Date().getTime() + ".jpg";
        paths.put(index, name);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the full image to this file in the app picture folder instead of
        // returning it in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppStorage.getPicPath(), name)));
        startActivityForResult(intent, 4);
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Nothing happens unless the inherited images list has entries. A missing file for the
        // current index also returns with the view unchanged.
        if (images != null && images.size() > 0) {
            String path2 = paths.get(index);
            File file = new File(AppStorage.getPicPath() + File.separator
                    + path2);
            if (!file.exists()) {
                return;
            }
            View v = this.findViewById(index);
            Bitmap example = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_card_example);
            // The thumbnail is decoded to the size of the example drawable, which is freed right
            // after.
            int width = example.getWidth();
            int height = example.getHeight();
            Bitmap bitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
                    + File.separator + path2, width, height);
            example.recycle();
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            // An ImageView gets the image as its drawable, while any other view gets it as
            // background. Both store the bitmap in photos, which check reads.
            if (v != null && v instanceof ImageView) {
                ((ImageView) v).setImageDrawable(drawable);
                photos.put(index, bitmap);
            } else if (v != null) {
                v.setBackgroundDrawable(drawable);
                photos.put(index, bitmap);
            }
        }
    }

    /**
     * Hides mark1 for 1 and mark2 for 2; other values do nothing.
     */
    private void deletePhone(int index) {
        switch (index) {
            case 1:
                mark1.setVisibility(View.GONE);
                break;
            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Hold one photo at a time across the submit thread, both upload methods and their callbacks;
     * fileSize is the ratio that compressToStream receives.
     */
    Bitmap bitmap = null;
    float fileSize = 0;

    /**
     * 结婚证上传
     */
    final void toUploadIDCard1() {
        // A null bitmap means the certificate file was missing or could not be decoded, so a tip
        // is shown instead.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient httpClient = new HttpClient();
            MultipartParams params = new MultipartParams();
            // Example: a post at millisecond t names the file "android" followed by t, and the
            // type is sent as "png" whatever the source format.
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setImageType(UploadSceneEbmenu.MARRY_01.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(
                    entity.getFunctionName(), requestsecurity, entity);
            // The signed packet goes in the "body" part and marks this image with MARRY_01.
            params.put("body", postString);
            try {
                // If compression throws, the exception is only printed and the post still goes out
                // without a file part.
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }

            httpClient.post(Contant.UPLOAD_FILE, params,
                    new ResponseCallback<Object>() {

                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            dismissDialog();
                            String response = (String) t;
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(
                                    entity.getFunctionName(), response.toString());

                            // Only an accepted reply moves on. The second photo is decoded into
                            // the same fields on a worker thread, which then posts message 2.
                            if (praseResult(inPacketEntity)) {
                                showProgress(null);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String path = paths.get(mark2.getId());
                                        File file = new File(AppStorage.getPicPath(), path);
                                        if (bitmap != null) {
                                            bitmap.recycle();
                                        }
                                        bitmap = null;
                                        fileSize = 0f;
                                        if (file.exists()) {
                                            bitmap = getBitmapFromPath(file.getAbsolutePath());
                                            fileSize = BitmapUtils.computeScaleRatio(file
                                                    .length());
                                        }
                                        loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onFailure(Throwable error, int errorCode,
                                              String strMsg) {
                            super.onFailure(error, errorCode, strMsg);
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
     * 图片上传
     */
    final void toUploadIDCard2() {
        // Mirrors toUploadIDCard1 for the couple photo, using MARRY_02 as the image type.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient httpClient = new HttpClient();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setImageType(UploadSceneEbmenu.MARRY_02.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(
                    entity.getFunctionName(), requestsecurity, entity);
            params.put("body", postString);
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }

            httpClient.post(Contant.UPLOAD_FILE, params,
                    new ResponseCallback<Object>() {

                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            dismissDialog();
                            // The bitmap is freed as soon as any reply arrives, before the reply
                            // is parsed, so a rejected upload needs a fresh decode on the next
                            // submit.
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                            String response = (String) t;


                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(
                                    entity.getFunctionName(), response.toString());

                            if (praseResult(inPacketEntity)) {
                                // The application itself is sent only after both images are
                                // accepted.
                                requestSubmit();
                            }

                        }

                        @Override
                        public void onFailure(Throwable error, int errorCode,
                                              String strMsg) {
                            super.onFailure(error, errorCode, strMsg);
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
     * 上传超级认证信息
     */
    private void requestSendAddCertification() {
        // Sends the card number shown on screen and, when known, the reader fields and the current
        // location. An accepted reply shows a result dialog whose button closes the screen.
        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }

        // Location fields are skipped when no location is available. Example: longitude 120.1 and
        // latitude 30.2 give coord "120.1:30.2".
        if (BankApp.getInstance().getLocation() != null) {
            entity.setCoord(BankApp.getInstance().getLocation().getLongitude() + ":"
                    + BankApp.getInstance().getLocation().getLatitude());
            entity.setCity(BankApp.getInstance().getLocation().getCity());
            entity.setZone(BankApp.getInstance().getLocation().getDistrict());
            entity.setProvince(BankApp.getInstance().getLocation().getProvince());
            entity.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
            entity.setAddress(BankApp.getInstance().getLocation().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                entity.getFunctionName(), requestsecurity, entity);

        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        InPacketsuperAuthEntity inPacketEntity = (InPacketsuperAuthEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());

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

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apm != null) {
            // Releases the reader created by setDeviceDate, if any.
            apm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or a device selection page.
        requestInit();
    }

    /**
     * requestInit dismisses a dialog in its callback but does not open one itself.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);
                        InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());

                        if (praseResult(inPacketEntity)) {
                            InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                            if (responsebody != null) {
                                // The tips text is replaced only by a non-empty value, so an empty
                                // reply keeps the current text.
                                if (responsebody.getTips() != null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
                                    tips.setText(responsebody.getTips());
                                }
                                List<EducationListBean> educationList = responsebody.getEducationList();
                                // removeAll with the list itself empties it in place. This only
                                // happens when the reply is accepted and has a body.
                                if (beans != null && beans.size() > 0) {
                                    beans.removeAll(beans);
                                }
                                if (educationList != null && educationList.size() > 0) {
                                    // Each server item becomes a GoodsList with its name and id
                                    // and an empty price.
                                    for (int i = 0; i < educationList.size(); i++) {
                                        GoodsList goods = new GoodsList();
                                        goods.setGoodsName(educationList.get(i).getName());
                                        goods.setPrice("");
                                        goods.setGoodsId(educationList.get(i).getId());
                                        beans.add(goods);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Never reassigned, only cleared and refilled in place, so references to it stay valid.
     */
    List<GoodsList> beans = new ArrayList<GoodsList>();

    /**
     * Replaces the list with four fixed names that have empty prices and no ids.
     */
    private void requestInitLocal() {
        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }

        GoodsList goods = new GoodsList();
        goods.setGoodsName("硕士");
        goods.setPrice("");
        beans.add(goods);

        GoodsList goods2 = new GoodsList();
        goods2.setGoodsName("博士研究生");
        goods2.setPrice("");
        beans.add(goods2);

        GoodsList goods3 = new GoodsList();
        goods3.setGoodsName("普通高校本专科生");
        goods3.setPrice("");
        beans.add(goods3);

        GoodsList goods4 = new GoodsList();
        goods4.setGoodsName("成人高校本专科生");
        goods4.setPrice("");
        beans.add(goods4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    final Bitmap getBitmapFromPath(String path) {
        Bitmap photo = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 定义300KB的临时空间
        options.inTempStorage = new byte[10 * 30 * 1024];
        File file = new File(path);
        FileInputStream fs = null;

        // A missing file returns null at once; a read failure also returns null after the stream
        // is closed.
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return photo;
        }
        try {
            if (fs != null) {
                // Decoding from the file descriptor lets the finally block close the stream on
                // every path after it opens.
                photo = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        options);
            }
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
        return photo;
    }

    private void hideBottomPop() {
        // Dismisses only a popup that exists and is showing.
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    View bottomPopRelativeView;
    PopupWindow mBottomPop;
    ListView bankList;

    /**
     * Sends the medal number and the trimmed spouse name under the login id.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean params = new ParamsBean();
        params.setMateName(et003.getText().toString().trim());
        entity.setParams(params);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);
                        InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());

                        if (praseResult(inPacketEntity)) {
                            String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                            // The screen closes only when the accepted reply carries a non-empty
                            // message. An accepted reply without one leaves the user on the screen
                            // with no toast.
                            if (ValueUtil.isStrNotEmpty(respMsg)) {
                                CommonUtils.showToast(respMsg);
                                finish();
                            }
                        }
                    }
                });
    }


}
