/*
 * Collects three colleagues' names, departments, positions and genders plus three group photos for
 * a medal application, uploads the photos one at a time, then submits the application. Pressing
 * submit runs check(), and each photo is then decoded on a worker thread into the shared bitmap
 * and fileSize fields and handed to loadImgHandler, whose steps 1, 2 and 3 upload in strict order;
 * each success loads the next photo, and the third success calls requestSubmit. A second flow
 * drives a card reader: switchTopbtn(1) picks a device, getPsam reads its serial, and
 * beforeSplashCard registers the device if needed before swiping. The swiped card number comes
 * back through mHandler and fills bankNumber. requestInit runs on every onResume to refresh the
 * tips text and the beans list for the medal number read in installViews.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.google.gson.Gson;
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
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ColleagueListBean;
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
import java.util.Iterator;
import java.util.List;

/**
 * 同事认证勋章申请
 */
public class ColleagueCertifyAuthenticationActivity extends AppBaseActivity implements View.OnClickListener {




    /**
     * Child 1 is shown while the reader is active; child 0 is shown again once a card number has
     * been read.
     */
    private ViewFlipper flipper;
    private static final int code=2000;

    /**
     * Request code matched in onActivityResult for a device-selection result; 1200 + 98 evaluates
     * to 1298.
     */
    private final int REQUEST_DEVICE_TYPE = 1200 + 98;

    /**
     * Request code for a swipe result that carries the card number and device details; 1200 + 709
     * evaluates to 1909.
     */
    private final int REQUEST_FOR_CARDNO = 1200 + 709;

    /**
     * 银行卡号
     */
    private TextView bankNumber;
    private Button submit;
    /**
     * Card number from the last swipe, set either by mHandler case 4 or by a REQUEST_FOR_CARDNO
     * result, and then copied into bankNumber.
     */
    String cardNo;
    /**
     * 设备型号、类型和PASM序列号
     */
    String deviceModel = "", deviceType = "", devicePasam = "";

    /**
     * 刷卡设备
     */
    MposCardReader mposDevice;
    /**
     * Swipe animation state: showIdle before reading, showSwiping while checkCard runs.
     */
    SwiperImageController mMposView;

    /**
     * Devices already registered for this user. beforeSplashCard searches it by PSAM code, and
     * requestAddDevice appends to it, creating the list when it is null.
     */
    List<DeviceListEntity> deviceList;

    /**
     * Serial read from the reader by getPsam on a worker thread; beforeSplashCard compares
     * registered devices against it.
     */
    String psam;

    /**
     * Decides whether the reader must be registered first by scanning for an entry whose PSAM code
     * equals psam. A match swipes at once. A null or empty deviceList, or no match, goes through
     * requestAddDevice, which calls splashCard itself on success.
     */
    final void beforeSplashCard() {

        boolean isHaveSPsam = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity entity : deviceList) {
                if (entity.getPsamCode().equals(psam)) {
                    isHaveSPsam = true;
                    break;
                }
            }
        }

        if (isHaveSPsam) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * 登记当前刷卡设备，成功后开始刷卡
     */
    private void requestAddDevice() {
        // The registration body describes the connected reader by its type's model and kind and by
        // its serial, plus the logged-in user's login ID.
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();

        entity.setDeviceModel(mposDevice.getDeviceType().getModel());
        entity.setDeviceType(mposDevice.getDeviceType().getKind());
        entity.setPsamCode(mposDevice.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);

                InPacketaddDeviceEntity inPacketEntity = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(),
                        response.toString());
                Gson gson = new Gson();
                // The device is mirrored into deviceList only on a successful result, so a later
                // beforeSplashCard with the same serial finds it and skips registering again. On
                // failure the dialog is already dismissed and no swipe starts.
                if (praseResult(inPacketEntity)) {
                    DeviceListEntity newEntity = new DeviceListEntity();
                    newEntity.setPsamCode(mposDevice.getSerial());
                    newEntity.setDeviceModel(mposDevice.getDeviceType().getModel());
                    newEntity.setDeviceType(mposDevice.getDeviceType().getKind());
                    newEntity.setDeviceName(mposDevice.getDeviceType().getDescription());
                    if (deviceList == null) {
                        deviceList = new ArrayList<DeviceListEntity>();
                    }
                    deviceList.add(newEntity);
                    splashCard();
                }
            }
        });

    }

    /**
     * 开始刷卡
     */
    final void splashCard() {
        // Switches the view to the swiping state and replaces any open progress dialog with the
        // swipe prompt. checkCard runs on a new thread, keeping the reader call off the UI thread;
        // the reader was created with mHandler, whose case 4 receives the card number.
        mMposView.showSwiping();
        dismissDialog();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
        new Thread(new Runnable() {
            public void run() {
                String random = "00";
                String pin = "00000000";
                String mainAccount = "10000";
                mposDevice.checkCard(random, pin, mainAccount);
            }
        }).start();

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The first two arguments are 0, which is View.VISIBLE; the third is GONE until
        // switchTopbtn changes the buttons.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("同事认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored here, but super.onActivityResult is still
        // called for every result.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_DEVICE_TYPE:
                    if (intent != null && intent.getExtras() != null) {
                        // The extra key is a literal string and must match the key the selecting
                        // screen writes; a value of any other type is ignored.
                        Serializable seri = intent.getExtras().getSerializable("other page what select device action");
                        if (seri instanceof MyDeviceEntity) {
                            // Creates a reader for the chosen device and then tries to read its
                            // serial; startMpos goes no further if the new reader is not
                            // initialized.
                            setDeviceDate(((MyDeviceEntity) seri).getmDeviceList());
                            startMpos();
                        }
                    }
                    break;

                case REQUEST_FOR_CARDNO:// 刷卡返回
                    if (intent != null) {
                        // The card number is stored under the simple name of MposPayActivity as
                        // its key; the three device fields use their own keys and come back null
                        // when absent.
                        cardNo = intent.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = intent.getStringExtra("deviceModel");
                        deviceType = intent.getStringExtra("deviceType");
                        devicePasam = intent.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 为刷卡设置pasm信息
     */
    public void setDeviceDate(DeviceListEntity data) {
        // Only the Aishua_5 model is supported: its reader is created bound to mHandler and
        // started. Any other model only shows a toast and leaves mposDevice unchanged. A null
        // entry falls back to the first device in MposDeviceRegistry.allDevices.
        if (data != null) {
            if (data.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, mHandler);
                mposDevice.start2();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            // 无设备信息 默认盒子
            mMposView.showIdle();
            mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext,
                    mHandler);
            mposDevice.start2();
        }
    }

    /**
     * 启动mpos读取
     */
    private void startMpos() {

        // The idle view is shown even when the reader is not ready; the serial is requested only
        // once mposDevice exists and reports itself initialized.
        mMposView.showIdle();
        if (mposDevice != null && mposDevice.isInitialized()) {
            getPsam();
        }

    }

    /**
     * 获取刷卡序列号
     */
    private void getPsam() {
        // requestKsn runs on a worker thread, and the psam field is written there before message 6
        // is posted, so mHandler case 6 and beforeSplashCard see the same value.
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            public void run() {
                psam = mposDevice.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(6, psam));
            }
        }).start();
    }

    /**
     * 刷卡结束之后 跳转信息界面
     */
    final void getCardNoAndFlipperToPage() {
        // Reached from mHandler case 4 and from a REQUEST_FOR_CARDNO result. It closes the
        // progress dialog, returns the flipper to page 0 and shows cardNo in bankNumber.
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Built without a Looper, so it handles messages on the thread that creates the activity;
     * worker threads and the reader post events here to reach the views. Only codes 1, 4, 6, 7 and
     * 8 are acted on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Shows the text carried in msg.obj in a dialog and resets the swipe view to idle.
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    mMposView.showIdle();
                    break;
                // Replaces the current progress dialog with the text carried in msg.obj.
                case 8:// 其他提示
                    dismissDialog();
                    showProgress((String) msg.obj);
                    break;

                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;

                // msg.obj carries the card number as a String.
                case 4: // 刷卡完毕
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    break;

                // An empty serial stops the flow with a tip dialog. A non-empty one leads to the
                // registration check and the swipe. The local psam shadows the field but holds the
                // same value posted by getPsam.
                case 6: // 收到PSAN码

                    String psam = (String) msg.obj;
                    if (StringUtil.isEmpty(psam)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    } else {
                        beforeSplashCard();
                    }
                    break;
            }
        }
    };
    int mLastClickedIndex = 0;

    /**
     * 顶部按钮切换界面
     */

    private void switchTopbtn(int index) {
        // Index 0 shows the first page and all three title buttons. Index 1 shows the reader page,
        // hides the first title button, picks a device from deviceList and starts reading. Any
        // other index only updates mLastClickedIndex.
        if (index == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonsVisibility(0, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (index == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            refreshDevice(deviceList);
            startMpos();
        }
        mLastClickedIndex = index;
    }

    private void refreshDevice(List<DeviceListEntity> data) {

        // The first entry flagged "1" is used; without one, the first entry is used. A null or
        // empty list falls back to setDeviceDate(null) and the default reader. For example, flags
        // "0", "1", "1" select the second entry.
        if (data != null && data.size() > 0) {
            for (DeviceListEntity entity : data) {
                if ("1".equals(entity.getDefaultFlag())) { // 1 表示默认设备

                    setDeviceDate(entity);
                    return;
                }
            }
            setDeviceDate(data.get(0));
        } else {
            setDeviceDate(null);
        }

    }

    private ViewGroup showImage1, showImage2;
    private EditText et_name01, et_name02, et_name03;
    private EditText et_department01, et_department02, et_department03;
    private EditText et_position01, et_position02, et_position03;
    public RadioGroup gendergroup01, gendergroup02, gendergroup03;
    public RadioButton gendergroup0101, gendergroup0102, gendergroup0201,gendergroup0202,gendergroup0301,gendergroup0302;
    /**
     * Gender codes sent with each colleague: "0" for the first radio button and "1" for the second
     * in each group, starting at "0" before any change.
     */
    public String sex01="0",sex02="0",sex03="0";

    /**
     * Medal number from the launching intent's SceneCode extra; both requestInit and requestSubmit
     * send it.
     */
    private String medalNO = "";

    @Override
    protected void installViews() {
        setContentView(R.layout.module_colleague_authentication_view);
        medalNO=(String) getIntent().getExtras().get("SceneCode");


        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
        mark3 = (ImageView) findViewById(R.id.mark3);


        bankNumber = (TextView) findViewById(R.id.bank_number);



        flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        mMposView = new SwiperImageController(mContext);



    }


    @Override
    protected void registerEvents() {

        // Needs installViews to have assigned submit and mark1 to mark3, which are used below; the
        // remaining form views are looked up here.
        tips = (TextView) findViewById(R.id.tips);
        et_name01 = (EditText) findViewById(R.id.et_name01);
        et_name02 = (EditText) findViewById(R.id.et_name02);
        et_name03 = (EditText) findViewById(R.id.et_name03);
        et_department01 = (EditText) findViewById(R.id.et_department01);
        et_department02 = (EditText) findViewById(R.id.et_department02);
        et_department03 = (EditText) findViewById(R.id.et_department03);
        et_position01= (EditText) findViewById(R.id.et_position01);
        et_position02= (EditText) findViewById(R.id.et_position02);
        et_position03= (EditText) findViewById(R.id.et_position03);
        gendergroup01 = (RadioGroup) findViewById(R.id.gendergroup01);
        gendergroup02 = (RadioGroup) findViewById(R.id.gendergroup02);
        gendergroup03 = (RadioGroup) findViewById(R.id.gendergroup03);
        gendergroup0101 = (RadioButton) findViewById(R.id.gendergroup0101);
        gendergroup0102 = (RadioButton) findViewById(R.id.gendergroup0102);
        gendergroup0201 = (RadioButton) findViewById(R.id.gendergroup0201);
        gendergroup0202 = (RadioButton) findViewById(R.id.gendergroup0202);
        gendergroup0301 = (RadioButton) findViewById(R.id.gendergroup0301);
        gendergroup0302 = (RadioButton) findViewById(R.id.gendergroup0302);



        // Each group listener keeps its sex field in step with the checked button; a checked id
        // matching neither button leaves the field unchanged.
        gendergroup01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == gendergroup0101.getId()) {
                    sex01="0";
                } else if (checkedId == gendergroup0102.getId()) {
                    sex01="1";
                }
            }
        });
        gendergroup02.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == gendergroup0201.getId()) {
                    sex02="0";
                } else if (checkedId == gendergroup0202.getId()) {
                    sex02="1";
                }
            }
        });
        gendergroup03.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == gendergroup0301.getId()) {
                    sex03="0";
                } else if (checkedId == gendergroup0302.getId()) {
                    sex03="1";
                }
            }
        });

        // Validation comes first. Photo 1 is then decoded off the UI thread, and loadImgHandler
        // message 1 starts the three-step upload chain. Pressing submit again after a failed
        // upload restarts the chain from photo 1.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    showProgress(null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // paths maps a photo view's id to the file name chosen in
                            // ShowPickDialog.
                            String fileName = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), fileName);
                            // The same field holds each photo in turn, so the previous bitmap is
                            // recycled before it is replaced.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            // A missing file leaves bitmap null, so toUploadIDCard1 shows the tip
                            // dialog instead of uploading. fileSize is derived from the file's
                            // length and later passed to compression.
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(file.length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(
                                    1, null));
                        }
                    }).start();

                }
            }
        });


        List<View> views = new ArrayList<>();
        views.add(mark1);
        views.add(mark2);
        views.add(mark3);

        setImageShow1(views);

    }








    /**
     * The three photo slots; their view ids are the keys of both paths and photos.
     */
    ImageView mark1, mark2, mark3;




    /**
     * Checks names, then departments, then positions of all three colleagues, then the three
     * photos; the first failure shows its toast and returns false. Text is trimmed, so a field of
     * only spaces counts as empty.
     */
    final boolean check() {
        if ( ValueUtil.isStrEmpty(et_name01.getText().toString().trim())||ValueUtil.isStrEmpty(et_name02.getText().toString().trim())||ValueUtil.isStrEmpty(et_name03.getText().toString().trim())){
            CommonUtils.showToast("请输入同事姓名");
            return false;
        }
        if ( ValueUtil.isStrEmpty(et_department01.getText().toString().trim())||ValueUtil.isStrEmpty(et_department02.getText().toString().trim())||ValueUtil.isStrEmpty(et_department03.getText().toString().trim())){
            CommonUtils.showToast("请输入同事部门");
            return false;
        }
        if ( ValueUtil.isStrEmpty(et_position01.getText().toString().trim())||ValueUtil.isStrEmpty(et_position02.getText().toString().trim())||ValueUtil.isStrEmpty(et_position03.getText().toString().trim())){
            CommonUtils.showToast("请输入同事职位");
            return false;
        }
        // photos gets an entry for a slot only after setPicToView has shown a picture there.
        if (photos.get(mark1.getId()) == null) {
            showToast("请添加同事合照");
            return false;
        }
        if (photos.get(mark2.getId()) == null) {
            showToast("请添加同事合照");
            return false;
        }
        if (photos.get(mark3.getId()) == null) {
            showToast("请添加同事合照");
            return false;
        }
        return true;
    }


    @Override
    public void ShowPickDialog() {// 拍照
        isNeedLock = false;
        // 创建即将存储的Bitmap文件
        String fileName = new Date().getTime() + ".jpg";
        // The file name is the current time in milliseconds plus .jpg; a time of 123456 gives
        // 123456.jpg. It is stored under index, the id of the slot being filled, before the camera
        // starts, so setPicToView can find the file afterwards.
        paths.put(index, fileName);

        // The capture intent writes the full picture to the given file; 0x04 is the request code
        // for this capture.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
        startActivityForResult(intent, 0x04);
    }

    /**
     * 展示拍摄的照片
     */
    @Override
    protected void setPicToView(Intent intent) {
        // Acts only when images is non-empty and the file saved for the current index exists. The
        // sample drawable is decoded only to borrow its width and height as the thumbnail size,
        // and it is recycled straight after.
        if (images != null && images.size() > 0) {
            String fileName = paths.get(index);
            if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
                // 判断当前要设置图片的view是否为空
                View imageView = findViewById(index);

                // 获取需要展示的图片的宽度和高度
                int width = 0, height = 0;
                Bitmap defaBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_card_example);
                width = defaBitmap.getWidth();
                height = defaBitmap.getHeight();
                // 设置Bitmap展示大小
                Bitmap mPhoto = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
                        + File.separator + fileName, width, height);

                defaBitmap.recycle();
                defaBitmap = null;

                // An ImageView gets the thumbnail as its image, and any other view gets it as a
                // background; in both cases photos records it under index, which check() later
                // requires. If no view has that id, nothing is recorded.
                BitmapDrawable drawable = new BitmapDrawable(mPhoto);

                // ImageView设置图片，其他View设置背景
                if (imageView != null && imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageDrawable(drawable);
                    photos.put(index, mPhoto);
                } else if (imageView != null) {
                    imageView.setBackgroundDrawable(drawable);
                    photos.put(index, mPhoto);
                }
            }
        }
    }


    private void deletePhone(int id) {

        switch (id) {
            case 1:
                mark1.setVisibility(View.GONE);
                break;

            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 上传第一张同事合照
     */

    final void toUploadIDCard1() {

        // Uploads photo 1 as a multipart post: a time-based fileName, fileType png, the packed
        // request body carrying the GROUP_PHOTO_01 scene code, and the bitmap compressed according
        // to fileSize. A null bitmap ends the chain with a tip dialog.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            // 用于请求的客户端
            final lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            // 参数列表
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            // A getTime() of 123456 names the upload android123456.
            params.put("fileName", "android" + new Date().getTime());// 文件名称
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.GROUP_PHOTO_01.getCode());
            final Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
            params.put("body", postString);

            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 执行请求
            client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    String response = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(),
                            response.toString());
                    // Only a successful result moves on: photo 2 is decoded on a worker thread,
                    // and message 2 triggers toUploadIDCard2. A failure callback shows a toast and
                    // the chain stops.
                    if (praseResult(inPacketEntity)) {
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileName = paths.get(mark2.getId());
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
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(
                                        2, null));
                            }
                        }).start();

                    }
                }

                @Override
                public void onFailure(Throwable error, int errorNo, String strMsg) {
                    super.onFailure(error, errorNo, strMsg);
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
     * 上传第三张同事合照，成功后提交申请
     */

    protected void toUploadIDCard3() {

        // Last step of the chain. It uploads photo 3 with the GROUP_PHOTO_03 scene code, frees the
        // bitmap once a response arrives, and on a successful result submits the application
        // through requestSubmit.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img3));
            // 用于请求的客户端
            final lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            // 参数列表
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            params.put("fileName", "android" + new Date().getTime());// 文件名称
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.GROUP_PHOTO_03.getCode());
            final Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
            params.put("body", postString);

            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 执行请求
            client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    // Recycled before parsing, since no further upload needs it.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }

                    String response = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(),
                            response.toString());
                    if (praseResult(inPacketEntity)) {
                        requestSubmit();
                    }
                }

                @Override
                public void onFailure(Throwable error, int errorNo, String strMsg) {
                    super.onFailure(error, errorNo, strMsg);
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
     * 上传第二张同事合照
     */

    final void toUploadIDCard2() {


        // Second step, with the same request shape as toUploadIDCard1 but the GROUP_PHOTO_02 scene
        // code; a successful result decodes photo 3 and posts message 3.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            // 用于请求的客户端
            final lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            // 参数列表
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            params.put("fileName", "android" + new Date().getTime());// 文件名称
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.GROUP_PHOTO_02.getCode());
            final Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
            params.put("body", postString);

            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 执行请求
            client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    // The bitmap is freed on any response; on success, the worker below decodes
                    // the next photo into the same field.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String response = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(),
                            response.toString());
                    if (praseResult(inPacketEntity)) {
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileName = paths.get(mark3.getId());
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
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(
                                        3, null));
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Throwable error, int errorNo, String strMsg) {
                    super.onFailure(error, errorNo, strMsg);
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
     * Brings each decoded photo back to the thread that created the activity before its upload
     * starts. Codes 1, 2 and 3 map to the three upload steps, and other codes are ignored.
     */
    Handler loadImgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1: // 第一张合照已读取
                        toUploadIDCard1();
                        break;

                    case 2: // 第二张合照已读取
                        toUploadIDCard2();
                        break;

                    case 3: // 第三张合照已读取
                        toUploadIDCard3();
                        break;




                }
            }
        }

    };

    /**
     * Shows the server's tips text, set by requestInit when one is present.
     */
    TextView tips;

    /**
     * Builds an authentication request from the shown card number, from the swiped device fields
     * when all three are set, and from the current location when BankApp has one. A successful
     * result shows a dialog whose button closes the activity.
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
            // Coordinates are joined as longitude:latitude, so 121.5 and 31.2 give "121.5:31.2".
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":"
                    + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketsuperAuthEntity inPacketEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(),
                        response.toString());
                if (praseResult(inPacketEntity)) {
                    showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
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
        // Releases the reader if one was created while this screen was open.
        super.onDestroy();
        if(mposDevice!=null) {
            mposDevice.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The init request runs on every resume, including returns from the camera, so tips and
        // beans are refreshed each time.
        requestInit();

    }

    /**
     * Fetches the medal's setup data. A non-empty tips string replaces the tips text, and beans is
     * cleared and rebuilt from the education list. Nothing changes unless praseResult accepts the
     * response.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();

        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(),
                        response.toString());
                if (praseResult(inPacketEntity)) {

                    InPacketapplyMedalInitBody body=inPacketEntity.getResponsebody();
                    if (body!=null&&body.getTips()!=null&&!ValueUtil.isStrEmpty(body.getTips())){
                        tips.setText(body.getTips());
                    }




                    // A null body or an empty education list leaves beans empty after the clear
                    // below.
                    List<EducationListBean> educationList=body!=null?body.getEducationList():null;

                    if (beans != null && beans.size() > 0) {
                        // Passing the list itself to removeAll empties it.
                        beans.removeAll(beans);
                    }


                    if (educationList!=null&&educationList.size()>0){
                        for (int i = 0; i < educationList.size(); i++) {

                            GoodsList bean = new GoodsList();
                            // Each education entry becomes a GoodsList with its name and id and an
                            // empty price.
                            bean.setGoodsName(educationList.get(i).getName());
                            bean.setPrice("");
                            bean.setGoodsId(educationList.get(i).getId());
                            beans.add(bean);

                        }
                    }


                }

            }
        });
    }

    /**
     * Scale ratio computed from the current photo file's length and passed to compressToStream; it
     * is reset to 0 before each photo is loaded.
     */
    float fileSize = 0;


    /**
     * The one photo being uploaded, shared by the submit worker, the upload callbacks and the
     * decode threads; each step recycles the old bitmap before loading the next.
     */
    Bitmap bitmap = null;

    private void requestInitLocal() {

        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }

        GoodsList bean = new GoodsList();
        bean.setGoodsName("硕士");
        bean.setPrice("");
        beans.add(bean);

        GoodsList bean1 = new GoodsList();
        bean1.setGoodsName("博士研究生");
        bean1.setPrice("");
        beans.add(bean1);

        GoodsList bean2 = new GoodsList();
        bean2.setGoodsName("普通高校本专科生");
        bean2.setPrice("");
        beans.add(bean2);

        GoodsList bean3 = new GoodsList();
        bean3.setGoodsName("成人高校本专科生");
        bean3.setPrice("");
        beans.add(bean3);

    }


    /**
     * Sends the application with the medal number and the three colleague rows in form order 01,
     * 02, 03, each with trimmed text and its sex code. The activity closes only when the accepted
     * response carries a non-empty message, which is also shown as a toast.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();

        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);

        ParamsBean params=new ParamsBean();

        List<ColleagueListBean> colleagueList=new ArrayList<>();

        ColleagueListBean bean1=new ColleagueListBean();
        bean1.setName(et_name01.getText().toString().trim());
        bean1.setDepartment(et_department01.getText().toString().trim());
        bean1.setPosition(et_position01.getText().toString().trim());
        bean1.setSex(sex01);


        ColleagueListBean bean2=new ColleagueListBean();
        bean2.setName(et_name02.getText().toString().trim());
        bean2.setDepartment(et_department02.getText().toString().trim());
        bean2.setPosition(et_position02.getText().toString().trim());
        bean2.setSex(sex02);

        ColleagueListBean bean3=new ColleagueListBean();
        bean3.setName(et_name03.getText().toString().trim());
        bean3.setDepartment(et_department03.getText().toString().trim());
        bean3.setPosition(et_position03.getText().toString().trim());
        bean3.setSex(sex03);

        colleagueList.add(bean1);
        colleagueList.add(bean2);
        colleagueList.add(bean3);


        params.setColleagueList(colleagueList);

        entity.setParams(params);




        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(),
                        response.toString());
                if (praseResult(inPacketEntity)) {

                    String responseMsg=inPacketEntity.getResponsehead().getRespMsg();

                    if (ValueUtil.isStrNotEmpty(responseMsg)){
                        CommonUtils.showToast(responseMsg);
                        finish();
                    }



                }

            }
        });

    }


    @Override
    public void onClick(View v) {

        int i=v.getId();

    }


    /**
     * 由文件路径获取Bitmap
     *
     * @param filePath
     * @return
     */
    final Bitmap getBitmapFromPath(String filePath) {
        // Decodes the full image through the file's descriptor, with purgeable and input-shareable
        // options and a temporary buffer of 300 * 1024 = 307200 bytes. Returns null when the file
        // cannot be opened or decoding fails; the stream is closed in finally either way.
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inTempStorage = new byte[300 * 1024];
        File file = new File(filePath);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return bitmap;
        }
        try {
            if (fs != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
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
        return bitmap;
    }


    /**
     * Dismisses the bottom popup only when it exists and is showing.
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    View bottomPopRelativeView;
    PopupWindow mBottomPop;
    ListView bankList;

    private void showBottomPop() {

    }


    /**
     * Education choices held as GoodsList entries and rebuilt by requestInit.
     */
    List<GoodsList> beans = new ArrayList<GoodsList>();


}
