/*
 * Runs a screen that applies for a credit card authentication medal: it gets a card number, takes
 * two photos, uploads both and then submits the application. On resume it loads the medal's tip
 * text. The card number comes either from a result returned by MposPayActivity or from a card
 * reader whose callbacks arrive on mHandler, which reads the reader serial, registers the reader
 * if needed and starts a swipe. Submitting checks the inputs, then loads and uploads the first
 * photo, then the second, then sends the medal application. Each photo is decoded on a background
 * thread into the shared bitmap field and handed to the UI thread through loadImgHandler.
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

/**
 * 功能描述：信用卡认证勋章
 */
public class CreditCardAuthenticationActivity2 extends AppBaseActivity implements View.OnClickListener{

    private static final int code = 2000;
    /**
     * Card reader created by setDeviceDate; it reports back through mHandler and is closed in
     * onDestroy. Calls that block on the reader are made on new background threads.
     */
    MposCardReader apm;
    String cardNo;
    /**
     * Readers already registered for the user, matched by PSAM code in beforeSplashCard.
     * requestAddDevice appends to it, and requestDeviceList replaces it with the server list.
     */
    List<DeviceListEntity> deviceList;
    private ViewFlipper flipper;
    SwiperImageController mMposView;
    private EditText bankNumber;

    /**
     * Reader serial read by getPsam on a worker thread and then compared against deviceList.
     */
    String psam;
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * These three are only set from the MposPayActivity result and are sent with the application
     * only when all three are non-empty.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, the UI
     * thread. It is passed to DeviceFactory so reader events come back here by msg.what.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 初始化失败
                    dismissDialog();
                    showDialogTip((String)msg.obj);
                    mMposView.showConnectImage();
                    break;

                case 7:// 开始刷卡
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;

                // The swiped card number arrives in msg.obj; it is kept in cardNo and shown on
                // page 0.
                case 4:
                    dismissDialog();
                    cardNo = (String)msg.obj;
                    getCardNoAndFlipperToPage();
                    break;

                // getPsam sends this with the serial it read. An empty serial gives only a tip;
                // otherwise registration is checked before swiping.
                case 6:
                    if(StringUtil.isEmpty((String)msg.obj)){
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    }else {
                        beforeSplashCard();
                    }
                    break;

                // A progress text sent in msg.obj replaces the current dialog.
                case 8:
                    dismissDialog();
                    showProgress((String)msg.obj);
                    break;
            }
        }
    };

    /**
     * 刷卡前的操作
     * 判断设备是否注册，没注册注册设备，注册成功刷卡
     */
    final void beforeSplashCard(){
        // A linear scan of deviceList for the reader's serial; a null or empty list counts as not
        // registered. Calling equals on the entry rather than on psam means a null psam just fails
        // to match.
        boolean isContains =false;
        if(deviceList!=null&&deviceList.size()>0){
            for(DeviceListEntity entity:deviceList){
                if(entity.getPsamCode().equals(psam)){
                    isContains = true;
                    break;
                }
            }
        }
        if (isContains){
            splashCard();
        }else{
            requestAddDevice();
        }
    }

    /**
     * 注册设备
     * （注册成功 刷卡）
     */
    private void requestAddDevice(){
        // The registration request is built from the live reader's model, kind and serial together
        // with the logged-in user's login ID.
        OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","response"+response);
                InPacketaddDeviceEntity inPacket = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(inPacket)){
                    // After the server accepts the reader, it is added to the local list as well,
                    // so a later swipe in this session finds it in beforeSplashCard without
                    // fetching the list again.
                    DeviceListEntity entity1  = new DeviceListEntity();
                    entity1.setPsamCode(apm.getSerial());
                    entity1.setDeviceModel(apm.getDeviceType().getModel());
                    entity1.setDeviceType(apm.getDeviceType().getKind());
                    entity1.setDeviceName(apm.getDeviceType().getDescription());
                    if (deviceList == null) {
                        deviceList = new ArrayList<>();
                    }
                    deviceList.add(entity1);
                    // A swipe starts only when registration succeeds; if praseResult rejects the
                    // response, no swipe happens.
                    splashCard();
                }

            }
        });

    }

    /**
     * 刷卡之后获取卡号
     */
    final void getCardNoAndFlipperToPage(){
        // Runs on both card paths (reader message 4 and the MposPayActivity result), so both end
        // on page 0 with the number filled in.
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * 切换topbtn
     *
     * @param tabIndex
     */
    private void switchTopbtn(int tabIndex) {
        // Index 0 shows the input page with the right title button visible. Index 1 shows the
        // reader page, hides that button, picks a reader from deviceList and starts it.
        if (tabIndex == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setRightBtnVisibility(View.VISIBLE, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (tabIndex == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setRightBtnVisibility(View.GONE, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            // refreshDevice runs before startMpos so that apm holds the chosen reader when
            // startMpos checks it.
            refreshDevice(deviceList);
            startMpos();
        }
        // The last index passed in, whichever branch was taken; any other value only updates this
        // field.
        mLastClickedIndex = tabIndex;
    }

    /**
     * 开始刷卡
     */
    final void splashCard(){
        // The swipe image and progress text are shown first, then the read runs off the UI thread
        // because checkCard may block until a card is read or times out.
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
        mTitleBar.setTitleText("信用卡认证勋章");
        // The right title button opens MposPayActivity to read a card; its result is handled under
        // REQUEST_FOR_CARDNO in onActivityResult.
        mTitleBar.setRightBtn("取卡号", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreditCardAuthenticationActivity2.this, MposPayActivity.class);
                // The CodeOption extra is keyed by MposPayActivity's simple class name; the same
                // key is used to read the card number back.
                intent.putExtra(MposPayActivity.class.getSimpleName(),new CodeOption(1,getString(R.string.module_store_bank_add_card_right_title_1)));
                startActivityForResult(intent,REQUEST_FOR_CARDNO);
            }
        });
    }

    /**
     * Set by switchTopbtn to the last page index shown.
     */
    int mLastClickedIndex = 0;
    private final int REQUEST_FOR_CARDNO = 1909;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, but super.onActivityResult always runs
        // afterwards so the base class can handle its own request codes, such as the camera's 4.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE:
                    if (data != null && data.getExtras() != null) {
                        // The selected reader comes back as a MyDeviceEntity under this literal
                        // key. Any other type, or a missing extra, is skipped.
                        Serializable ser = data.getExtras().getSerializable("other page what select device action");
                        if (ser instanceof MyDeviceEntity) {
                            MyDeviceEntity de = (MyDeviceEntity) ser;
                            DeviceListEntity entity =  de.getmDeviceList();
                            setDeviceDate(entity);
                            startMpos();
                        }
                    }
                    break;
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The card number and the three reader fields come from the returned
                        // Intent. A missing extra becomes null, and requestSubmit's non-empty
                        // check then leaves the reader fields out.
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

    public void setDeviceDate(DeviceListEntity devicelist){
        if(null!=devicelist){
            // Only a reader whose model equals Aishua_5's model is created and started; any other
            // model only shows a toast and leaves apm as it was.
            if(devicelist.getDeviceModel().equals(MposType.Aishua_5.getModel())){
                apm = (CSwiperPosDevice) DeviceFactory.createDevice(
                        MposType.Aishua_5, mContext, mHandler);
                apm.start2();
            }else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }

        }else{
            // With no chosen entry, the first type in MposDeviceRegistry.allDevices is created.
            mMposView.showConnectImage();
            apm = (CSwiperPosDevice) DeviceFactory.createDevice(
                    MposDeviceRegistry.allDevices.get(0), mContext, mHandler);
            apm.start2();
        }
    }

    private void startMpos(){
        // The serial is read only if a reader already exists and reports itself initialized;
        // otherwise only the connect image is shown.
        mMposView.showConnectImage();
        if (apm != null && apm.isInitialized()) {
            getPsam();
        }
    }

    private void getPsam(){
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        // requestKsn runs on a worker thread. Its result goes back through mHandler as message 6
        // so UI work stays on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                psam = apm.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(
                        6, psam));
            }
        }).start();
    }

    /**
     * 获取注册列表
     */
    private void requestDeviceList(){
        // Asks the server for the readers registered to the current login ID.
        OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","response"+response);
                InPacketgetDeviceListEntity inPacket = (InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(inPacket)){
                    // The server list replaces the local one only when praseResult accepts the
                    // response.
                    deviceList = inPacket.getResponsebody().getDeviceList();

                }
            }
        });
    }

    private void refreshDevice(List<DeviceListEntity> deviceList) {
        // Picks the entry whose defaultFlag is the string "1", otherwise the first entry,
        // otherwise null. For example, flags ["0","1"] pick the second entry, and ["0","0"] pick
        // the first.
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity entity : deviceList) {
                if ("1".equals(entity.getDefaultFlag())) {
                    setDeviceDate(entity);
                    return ;
                }
            }
            // No entry is marked as default, so the first one is used.
            setDeviceDate(deviceList.get(0));
        } else {
            // A null or empty list passes null, which makes setDeviceDate use the registry's first
            // reader type.
            setDeviceDate(null);
        }
    }

    private Button submit;
    private ViewGroup showImage1;
    private ViewGroup showImage2;
    @Override
    protected void installViews() {
        // The extras must hold "SceneCode", the medal number sent by requestInit and
        // requestSubmit. With no extras bundle, the next line would throw.
        setContentView(R.layout.module_credit_card_authentication_view);
        Bundle bundle = getIntent().getExtras();
        medalNO = (String) bundle.get("SceneCode");
        submit = (Button) this.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
        bankNumber = (EditText) this.findViewById(R.id.bank_number);
        flipper = (ViewFlipper) this.findViewById(R.id.super_viewflipper);
        // Built from the context only; it drives the connect and swipe images used by the reader
        // flow.
        mMposView = new SwiperImageController(mContext);
    }

    TextView tips;
    @Override
    protected void registerEvents() {
        tips = (TextView) this.findViewById(R.id.tips);
        // After check() passes, the first photo is decoded from its file off the UI thread, and
        // the upload chain continues in loadImgHandler.
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check()){
                    showProgress(null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // paths maps a view id to the photo file name chosen in
                            // ShowPickDialog; mark1's id gives the first photo.
                            String path = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), path);
                            if (bitmap != null) {
                                // The shared bitmap is released and cleared first, so a missing
                                // file leaves it null and toUploadIDCard1 shows the tip instead of
                                // uploading an old image.
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                // The scale value comes from the file's byte length and is later
                                // passed to compressToStream.
                                fileSize = BitmapUtils.computeScaleRatio(file.length());
                            }
                            // Message 1 starts the first upload on the UI thread.
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();
                }
            }
        });
        // Both photo views are passed to the base class setImageShow1.
        List<View> list1 = new ArrayList<>();
        list1.add(mark1);
        list1.add(mark2);
        setImageShow1(list1);
    }

    final boolean check(){
        // Checks in order: card number, then the first photo, then the second. Only the first
        // failure is shown, and only when all three pass does it return true.
        if (ValueUtil.isStrEmpty(bankNumber.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
        } else if (photos.get(mark1.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip07));
        } else if (photos.get(mark2.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip08));
        } else {
            // photos holds a thumbnail for a view id only after setPicToView has stored one, so
            // both marks must have been photographed.
            return  true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    ImageView mark1,mark2;

    @Override
    public void ShowPickDialog() {
        // isNeedLock is cleared before the camera is launched.
        isNeedLock = false;
        // The file name is the current time in milliseconds plus ".jpg", stored under index so
        // setPicToView and the upload step find the same file.
        String imgName = new Date().getTime() + ".jpg";
        paths.put(index, imgName);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppStorage.getPicPath(),
                        imgName)));
        // The camera writes the full image straight into the pictures directory; request code 4 is
        // what the base class receives in onActivityResult.
        startActivityForResult(intent, 4);
    }

    /**
     * 在回调中设置图片，如果需要重写，请扩展次方法
     *
     * @param data
     */
    @Override
    protected void setPicToView(Intent data) {
        // Works only when the base class list images is non-empty and the captured file exists;
        // otherwise nothing is shown or stored.
        if (images != null && images.size() > 0) {
            String iP = paths.get(index);
            if (new File(AppStorage.getPicPath()
                    + File.separator + iP).exists()) {
                View imageView = findViewById(index);
                // The example drawable is decoded only to use its width and height as the
                // thumbnail size, then recycled.
                Bitmap btp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                int width = btp.getWidth();
                int height = btp.getHeight();
                Bitmap photo = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
                        + File.separator + iP, width, height);
                btp.recycle();
                BitmapDrawable bd = new BitmapDrawable(photo);

                // An ImageView gets the thumbnail as its drawable; any other view gets it as
                // background. Either way photos[index] is set, which check() then counts as taken.
                if (imageView != null && imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageDrawable(bd);
                    photos.put(index, photo);
                } else if (imageView != null) {
                    imageView.setBackgroundDrawable(bd);
                    photos.put(index, photo);
                }
            }
        }
    }

    private void deletePhone(int i){
        // Hides mark1 for 1 and mark2 for 2; any other value does nothing.
        switch (i){
            case 1:
                mark1.setVisibility(View.GONE);
                break;
            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs each upload step on the UI thread after a worker has loaded the bitmap. Message 1
     * uploads the first photo and message 2 the second.
     */
    Handler loadImgHandler = new Handler(){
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
                }
            }
        }
    };

    /**
     * 上传第一张照片，成功后加载第二张
     */
    final void toUploadIDCard1() {
        // A null bitmap means the photo file was missing or could not be decoded, so a tip is
        // shown instead of uploading.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient httpClient = new HttpClient();
            MultipartParams www = new MultipartParams();
            // Multipart form fields: a file name of "android" plus the current milliseconds, a
            // fixed file type, the signed request body and the compressed image stream.
            www.put("fileName", "android" + new Date().getTime());
            www.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            // The image type code tells the two uploads apart: CreditCardSubmit2 here and
            // CreditCardSubmit20 for the second photo.
            entity.setImageType(UploadSceneEbmenu.CreditCardSubmit2.getCode());
            Requestsecurity security = new Requestsecurity();
            String urlParams = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            www.put("body", urlParams);
            try {
                // Compression uses the scale value computed when the bitmap was loaded. An
                // exception here is only printed.
                www.putStream("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted to Contant.UPLOAD_FILE. The callback parses the response string with the same
            // function name as the request.
            httpClient.post(Contant.UPLOAD_FILE, www,
                    new ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object responseTips) {
                            super.onSuccess(responseTips);
                            dismissDialog();
                            String jsonString = (String) responseTips;
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), jsonString.toString());
                            // Only an accepted response goes on to load mark2's photo, the same
                            // way the first was loaded, and then to send message 2. On a rejected
                            // response the chain stops here.
                            if(praseResult(inPacketEntity)){
                                showProgress(null);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The shared bitmap now switches from the first photo to
                                        // the second, so the first is recycled before the second
                                        // is decoded.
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
                                        // Message 2 continues with toUploadIDCard2 on the UI
                                        // thread.
                                        loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                                    }
                                }).start();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, int errorNo, String errorMsg) {
                            super.onFailure(error, errorNo, errorMsg);
                            dismissDialog();
                            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                        }

                    });
        } else {
            // A null bitmap ends the chain with a tip and no request.
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第二张照片，成功后提交申请
     */
    final void toUploadIDCard2() {
        // Same steps as the first upload, but with the second image type, and on success it moves
        // on to the medal application.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient httpClient = new HttpClient();
            MultipartParams www = new MultipartParams();
            www.put("fileName", "android" + new Date().getTime());
            www.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setImageType(UploadSceneEbmenu.CreditCardSubmit20.getCode());
            Requestsecurity security = new Requestsecurity();
            String urlParams = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            www.put("body", urlParams);
            try {
                www.putStream("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.post(Contant.UPLOAD_FILE, www,
                    new ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object responseTips) {
                            super.onSuccess(responseTips);
                            dismissDialog();
                            // The second photo is the last bitmap used, so it is released as soon
                            // as the upload returns, before the response is parsed.
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                            String jsonString = (String) responseTips;
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), jsonString.toString());
                            if(praseResult(inPacketEntity)){
                                showProgress(null);
                                // The progress dialog is shown again while requestSubmit's request
                                // runs.
                                requestSubmit();
                            }
                        }
                        @Override
                        public void onFailure(Throwable error, int errorNo, String errorMsg) {
                            super.onFailure(error, errorNo, errorMsg);
                            dismissDialog();
                            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                        }

                    });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    private void requestSendAddCertification(){
        OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        // The reader fields are sent only when all three returned values are non-empty.
        if(StringUtil.isNotEmpty(deviceModel)&&StringUtil.isNotEmpty(deviceType)&&StringUtil.isNotEmpty(devicePasam)){
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }

        if (BankApp.getInstance().getCurrentAddress() != null) {
            // Coordinates are sent as longitude and latitude joined by a colon, e.g. 116.4 and
            // 39.9 give "116.4:39.9". All location fields are skipped when there is no current
            // address.
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketsuperAuthEntity inPacket = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // On success a result dialog is shown, and its button closes the screen.
                if (praseResult(inPacket)) {
                    showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
        // Releases the reader if one was created.
        if(apm!=null){
            apm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The init request runs on every resume, including after returning from the camera or card
        // screens, so the tip text is refreshed each time.
        requestInit();
    }

    /**
     * Medal number taken from the "SceneCode" extra in installViews.
     */
    private String medalNO = "";

    public void requestInit(){
        // Sends the login ID and medal number; only the tip text of the response is used.
        OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1","map:"+param);
        startDoHttp(1, Contant.MODULE_USER, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(inPacket)){
                    InPacketapplyMedalInitBody body = inPacket.getResponsebody();
                    if(body!=null){
                        // The tips view keeps its current text unless the response has a non-empty
                        // tip.
                        if(body.getTips()!=null&&!ValueUtil.isStrEmpty(body.getTips())){
                            tips.setText(body.getTips());
                        }
                    }
                }
            }
        });
    }

    /**
     * Scale value for compressToStream, reset to 0 before each load and set only when the photo
     * file exists.
     */
    float fileSize = 0;
    /**
     * One bitmap shared by the worker threads and the upload steps; it holds the first photo, then
     * the second. Each step recycles the previous one before loading.
     */
    Bitmap bitmap = null;
    final Bitmap getBitmapFromPath(String srcPath) {
        // Decodes the full image with purgeable, shareable pixels and a 300 KB temp buffer (300 *
        // 1024 = 307200 bytes).
        BitmapFactory.Options op = new BitmapFactory.Options();
        // inJustDecodeBounds如果设置为true,仅仅decode出width,height
        // 如果设置为false,则decode出raw bitmap data
        op.inDither = false;
        op.inPurgeable = true;
        op.inInputShareable = true;
        // I/dalvikvm(15823): To use in decodeFile, decode buffer must be at
        // least 16384
        op.inTempStorage = new byte[300 * 1024];

        // Returns null if the file cannot be opened or decoding fails. The errors are printed, not
        // thrown.
        File picture = new File(srcPath);
        // 初始Bitmap为null
        Bitmap mBitmap = null;

        // Decoding goes through the stream's file descriptor; the finally block closes the stream
        // whether or not decoding succeeded.
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(picture);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            if (stream != null) {
                mBitmap = BitmapFactory.decodeFileDescriptor(
                        stream.getFD(), null, op);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file was missing or decoding failed; callers treat a null bitmap as no
        // photo.
        return mBitmap;
    }

    public void requestSubmit(){
        // Final step of the submit chain, reached only after both uploads succeed.
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean bean = new ParamsBean();
        // The card number is trimmed here.
        bean.setCreditCard(bankNumber.getText().toString().trim());
        // Reader fields are attached only when all three values from MposPayActivity are
        // non-empty, so a number typed by hand or read by the reader is sent alone.
        if(ValueUtil.isStrNotEmpty(devicePasam)&&ValueUtil.isStrNotEmpty(deviceType)&&ValueUtil.isStrNotEmpty(deviceModel)){
            bean.setPsamCode(devicePasam);
            bean.setDeviceType(deviceType);
            bean.setDeviceModel(deviceModel);
        }
        entity.setParams(bean);
        Requestsecurity requestsecurity = new Requestsecurity();
        String param = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketmedalApplyEntity inPacket = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(inPacket)){
                    // The screen closes only when the accepted response also has a non-empty
                    // message, which is shown as a toast first.
                    String back = inPacket.getResponsehead().getRespMsg();
                    if(ValueUtil.isStrNotEmpty(back)){
                        CommonUtils.showToast(back);
                        finish();
                    }
                }

            }
        });

    }

}
