/*
 * Lets a signed-in user photograph three pages of a property certificate, upload them one after
 * another, and then send a medal application. A separate card-reader path reads a bank card and
 * can send it with device and location details. Photos are saved to files named in the inherited
 * paths store, and their thumbnails are kept in photos; both are keyed by the view id of the image
 * slot, and check() needs all three before submit. Upload runs as a chain: a worker thread decodes
 * one file into the shared bitmap and fileSize fields and posts a step number to loadImgHandler,
 * and each accepted upload loads the next file, the third calling requestSubmit. On the reader
 * side, getPsam's code goes through mHandler to beforeSplashCard, which binds an unknown device on
 * the server before splashCard waits for a card.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener, but its onClick handles no ids; the submit button gets its own
 * anonymous listener in registerEvents instead.
 */
public class HousePropertyAuthenticationActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Starts the three-image upload chain when tapped, but only after check() finds all three
     * photos.
     */
    private Button submit;

    /**
     * Filled from the init response in requestInit, and only when that response carries non-empty
     * tips text.
     */
    TextView tips;
    /**
     * Image slots for the certificate front and the two inner pages. Their view ids are the keys
     * into photos and paths, and the same ids arrive as index in ShowPickDialog and setPicToView.
     */
    ImageView mark1, mark2, mark3;
    /**
     * Reader devices bound for this user. requestDeviceList replaces it, requestAddDevice appends
     * after a successful bind, and beforeSplashCard searches it for the current PSAM code. It may
     * be null until one of those writes it.
     */
    List<DeviceListEntity> deviceList;

    /**
     * Request code for a result that carries a chosen device as a Serializable extra;
     * onActivityResult builds and starts that device.
     */
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * Shows the card number from either card-number source; requestSendAddCertification sends its
     * text as the card field.
     */
    private TextView bankNumber;
    /**
     * Two-page flipper switched by switchTopbtn; showing child 1 is also what selects and starts a
     * card reader.
     */
    private ViewFlipper flipper;
    /**
     * Swipe view controller created in code; it is reset on reader errors and at each startMpos,
     * and put into its swiping state by splashCard.
     */
    SwiperImageController mMposView;

    /**
     * Bottom popup; hideBottomPop dismisses it only when it exists and is showing.
     */
    PopupWindow mBottomPop;
    View bottomPopRelativeView;
    ListView bankList;
    /**
     * Card number, written either by reader message 4 or by the REQUEST_FOR_CARDNO result, then
     * copied into bankNumber.
     */
    String cardNo;
    /**
     * PSAM code read by getPsam on a worker thread and compared with each deviceList entry in
     * beforeSplashCard.
     */
    String psam;
    /**
     * Device details returned with the REQUEST_FOR_CARDNO result. requestSendAddCertification
     * sends them only when all three are non-empty, so these empty defaults keep them out of the
     * request.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    /**
     * Active card reader, built in setDeviceDate with mHandler as its handler and closed in
     * onDestroy. It is null until a device is set up, and requestAddDevice and splashCard both
     * dereference it.
     */
    CSwiperPosDevice apm;
    // message codes sent by the card reader
    Handler mHandler = new Handler() {

        // A Handler made with no Looper argument in a field initializer runs its messages on the
        // thread that built the activity. So the dialog and view calls below happen there even
        // when a worker thread, such as getPsam's, sent the message.
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                // Error case: msg.obj carries the text to show, and the swipe view is reset so a
                // new attempt starts from a clean state.
                case 1:
                    dismissDialog();
                    showDialogTip((String) msg.obj);
                    mMposView.reset();
                    break;
                // Card read: msg.obj carries the card number, which goes through the same landing
                // step as a number returned by another screen.
                case 4:
                    dismissDialog();
                    cardNo = (String) msg.obj;
                    getCardNoAndFlipperToPage();
                    break;
                // Sent by getPsam with the code it read. An empty or null code stops here with a
                // tip; any other code moves on to the device check and the wait for a card.
                case 6:
                    String psamKey = (String) msg.obj;
                    if (StringUtil.isEmpty(psamKey)) {
                        showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                    } else {
                        beforeSplashCard();
                    }
                    break;
                // Shows progress with a fixed tip string instead of text from the message.
                case 7:
                    dismissDialog();
                    showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                    break;
                // Shows progress with the text carried in msg.obj.
                case 8:
                    dismissDialog();
                    showProgress((String) msg.obj);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last tag passed to switchTopbtn, stored whatever its value.
     */
    int mLastClickedIndex = 0;

    /**
     * Request code for a result that carries a card number plus the model, type and PSAM extras
     * used later by requestSendAddCertification.
     */
    private final int REQUEST_FOR_CARDNO = 1909;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setBarVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("房产认证勋章");
    }

    /**
     * Looks for a bound device whose PSAM code equals psam. A match goes straight to splashCard.
     * No match, a null list or an empty list goes to requestAddDevice, which calls splashCard
     * itself once the bind succeeds. Every entry's getPsamCode must be non-null, or the equals
     * call throws.
     */
    final void beforeSplashCard() {
        boolean befaultFlag = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity it : deviceList) {
                if (it.getPsamCode().equals(psam)) {
                    befaultFlag = true;
                    break;
                }
            }
        }
        if (befaultFlag) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    //绑定新设备。
    private void requestAddDevice() {
        // The bind request is built from the live reader's model, kind and serial, so apm must
        // already exist when this runs.
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(apm.getDeviceType().getModel());
        entity.setDeviceType(apm.getDeviceType().getKind());
        entity.setPsamCode(apm.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();

        // Serialises the entity under its function name with a new Requestsecurity; each request
        // in this class is built this way.
        String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        showProgress(null);
        // The listener runs when the response arrives, and its first step dismisses the progress
        // shown just above.
        startDoHttp(1, Contant.MODULE_USER, mapStr, new Response.Listener<String>() {

            @Override
            public void onResponse(String strPacket) {
                dismissDialog();
                LogFactory.d("test", "response" + strPacket);
                InPacketaddDeviceEntity inpacket = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                Gson gson = new Gson();
                // Only an accepted bind records the device locally and starts the card wait; on a
                // rejected response nothing further happens here.
                if (praseResult(inpacket)) {
                    DeviceListEntity bean = new DeviceListEntity();
                    bean.setPsamCode(apm.getSerial());
                    bean.setDeviceModel(apm.getDeviceType().getModel());
                    bean.setDeviceType(apm.getDeviceType().getKind());
                    bean.setDeviceName(apm.getDeviceType().getDescription());
                    // Creates the list when requestDeviceList never filled it, so a later
                    // beforeSplashCard finds this serial and skips binding.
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
     * Shared landing step for both card-number sources: it dismisses progress, shows a toast,
     * returns the flipper to page 0 and displays cardNo.
     */
    final void getCardNoAndFlipperToPage() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);
    }

    /**
     * Shows flipper page 0 or 1; page 1 also starts the card reader.
     *
     * @param tag
     */
    private void switchTopbtn(int tag) {
        if (tag == 0) {
            flipper.setDisplayedChild(0);
            mTitleBar.setBarVisibility(0, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);

        } else if (tag == 1) {
            flipper.setDisplayedChild(1);
            mTitleBar.setBarVisibility(View.GONE, 0, 0);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            // Selects and starts a reader from deviceList before startMpos checks whether that
            // reader reports itself initialised.
            refreshDevice(deviceList);
            startMpos();
        }
        mLastClickedIndex = tag;
    }

    //插卡
    final void splashCard() {
        // Puts the swipe view into its swiping state and shows progress, then runs checkCard on a
        // new worker thread so the UI thread is not held while the reader waits.
        mMposView.showSwiping();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; cancelled or failed results go straight to the
        // superclass call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_TYPE: {

                    if (data != null && data.getExtras() != null) {
                        // The chosen device must arrive under this exact extra key; a missing
                        // extra or any object other than a MyDeviceEntity is ignored.
                        Serializable serializable = data.getExtras().getSerializable("other page what select device action");
                        if (serializable instanceof MyDeviceEntity) {
                            setDeviceDate(((MyDeviceEntity) serializable).getmDeviceList());
                            startMpos();
                        }
                    }
                    break;
                }
                // The card number is read from an extra keyed by MposPayActivity's simple class
                // name, alongside the three device fields.
                case REQUEST_FOR_CARDNO: {
                    if (data != null) {
                        cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePasam = data.getStringExtra("devicePasam");
                        getCardNoAndFlipperToPage();
                    }
                }
            }
        }
        // The superclass sees every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A non-null entry is accepted only when its model equals Aishua_5's; any other model shows a
     * toast and leaves apm unchanged. A null entry resets the view and falls back to the first
     * registered device type. Both accepted paths build a new reader bound to mHandler and call
     * start2. The entry's model must be non-null.
     */
    public void setDeviceDate(DeviceListEntity bean) {
        if (bean != null) {
            if (bean.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, mHandler);
                apm.start2();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            mMposView.reset();
            apm = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext, mHandler);
            apm.start2();
        }
    }

    /**
     * Asks for the PSAM code only when a reader exists and reports itself initialised; otherwise
     * it only resets the swipe view.
     */
    private void startMpos() {
        mMposView.reset();
        if (apm != null && apm.isInitialized()) {
            getPsam();
        }
    }

    private void getPsam() {
        // reads the PSAM code off the UI thread
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // psam is stored before message 6 is posted, so beforeSplashCard on the UI thread
                // compares against the value just read.
                psam = apm.requestKsn();
                mHandler.sendMessage(mHandler.obtainMessage(6, psam));
            }
        }).start();
    }


    /**
     * On an accepted response, deviceList is replaced with the server's list; on a rejected one
     * the previous list stays.
     */
    private void requestDeviceList() {
        final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();

        String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, mapStr, new Response.Listener<String>() {

            @Override
            public void onResponse(String strPacket) {
                dismissDialog();
                LogFactory.d("test", "response" + strPacket);
                InPacketgetDeviceListEntity inpacket = (InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                Gson gson = new Gson();
                if (praseResult(inpacket)) {
                    deviceList = inpacket.getResponsebody().getDeviceList();
                }
            }
        });

    }

    /**
     * Prefers the first entry whose default flag is "1", then falls back to the first entry. For
     * example, flags 0, 1, 1 pick the second entry. A null or empty list passes null, and
     * setDeviceDate then uses the first registered device type.
     */
    private void refreshDevice(List<DeviceListEntity> list) {
        if (list != null && list.size() > 0) {
            for (DeviceListEntity it : list) {
                if ("1".equals(it.getDefaultFlag())) {
                    setDeviceDate(it);
                    return;
                }
            }
            setDeviceDate(list.get(0));
        } else {
            setDeviceDate(null);
        }
    }

    /**
     * 图片
     */
    private ViewGroup showImage1, showImage2;
    /**
     * Receives step numbers 1 to 3 from the upload chain's worker threads and starts the matching
     * upload on the UI thread; a null message or any other number does nothing.
     */
    Handler loadImgHandler = new Handler() {//在Handler中接收通知并处理;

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
                    case 3:
                        toUploadIDCard3();
                        break;
                }
            }
        }

        ;
    };

    /**
     * Decoded image for the upload step in progress, shared between the loader threads and the
     * upload methods. Each loader recycles the previous bitmap before decoding the next file. It
     * stays null when the file is missing, and the upload step then shows a dialog instead of
     * posting.
     */
    Bitmap bitmap = null;
    /**
     * Result of computeScaleRatio for the current file's length, passed with bitmap to
     * compressToStream; reset to 0 before each load.
     */
    float fileSize = 0;


    @Override
    protected void installViews() {
        setContentView(R.layout.module_house_authentication_view);
        // The screen must be started with a SceneCode extra: with no extras bundle this line
        // throws. The value becomes medalNO for both the init request and the apply request.
        medalNO = (String) getIntent().getExtras().get("SceneCode");

        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);

        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
        mark3 = (ImageView) findViewById(R.id.mark3);

        bankNumber = (TextView) findViewById(R.id.bank_number);
        flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        // The swipe controller is created from the context rather than found in the layout.
        mMposView = new SwiperImageController(mContext);

    }

    @Override
    protected void registerEvents() {
        // tips is looked up here, and requestInit writes to it from onResume, which runs after
        // this setup.
        tips = (TextView) findViewById(R.id.tips);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // check() shows a toast for the first missing photo and returns false, which keeps
                // the upload from starting.
                if (check()) {
                    showProgress(null);

                    // Decoding runs on a worker thread; its result is handed back through
                    // loadImgHandler as step 1.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the file name that ShowPickDialog recorded for mark1's id.
                            String fileName = paths.get(mark1.getId());
                            File f = new File(AppStorage.getPicPath(), fileName);
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            if (f.exists()) {
                                bitmap = getBitmapFromPath(f.getAbsolutePath());
                                fileSize = BitmapUtils.computeScaleRatio(f.length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                        }
                    }).start();

                }
            }
        });
        // Passes the slots in front, page one, page two order, the same order check() and the
        // upload chain use.
        List<View> list = new ArrayList<>();
        list.add(mark1);
        list.add(mark2);
        list.add(mark3);

        setImageShow1(list);
    }

    /**
     * Returns true only when photos holds an entry for all three slot ids. Otherwise it shows a
     * toast for the first missing one, checking front, then page one, then page two, and returns
     * false.
     */
    final boolean check() {
        if (photos.get(mark1.getId()) == null) {
            showToast("请添加房产证正面照");
        } else if (photos.get(mark2.getId()) == null) {
            showToast("请添加房产证内页一");
        } else if (photos.get(mark3.getId()) == null) {
            showToast("请添加房产证内页二");
        } else {
            return true;
        }
        return false;

    }


    @Override
    public void onClick(View v) {

        // No view id is matched, so every click ends in default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Names the capture file with the current time in milliseconds plus ".jpg" and records it
     * under index before the camera opens. setPicToView and the upload loaders then find the same
     * file through that name, and the camera writes the full image to that path. The request code
     * is 4.
     */
    @Override
    public void ShowPickDialog() {

        isNeedLock = false;

        String fileName = (new Date().getTime()) + ".jpg";
        paths.put(index, fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
        startActivityForResult(intent, 4);
    }

    /**
     * Acts only when images is non-empty and the file recorded for index exists. It shows a
     * thumbnail on the view whose id is index, as image content for an ImageView or as background
     * for any other view. It then stores the thumbnail in photos, which check() reads.
     */
    @Override
    protected void setPicToView(Intent data) {
        if (images != null && images.size() > 0) {
            String fileName = paths.get(index);
            File f = new File(AppStorage.getPicPath() + File.separator + fileName);
            if (f.exists()) {
                final View itemView = findViewById(index);
                // The example drawable is decoded only to read its size, which becomes the target
                // size of the photo thumbnail.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                int sWidth = bm.getWidth();
                int sHeight = bm.getHeight();

                Bitmap originalBm = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, sWidth, sHeight);
                // Recycled right after its width and height are read, since only the thumbnail is
                // kept.
                bm.recycle();
                BitmapDrawable bd = null;

                bd = new BitmapDrawable(originalBm);
                if (itemView != null && itemView instanceof ImageView) {
                    ((ImageView) itemView).setImageDrawable(bd);
                    photos.put(index, originalBm);

                } else if (itemView != null) {
                    itemView.setBackgroundDrawable(bd);
                    photos.put(index, originalBm);

                }
            }
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reader, if one was built, when the screen is destroyed.
        if (apm != null) {
            apm.close();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Re-sends the init request each time the screen resumes, so tips and beans refresh after
        // the user returns from the camera or another screen.
        requestInit();
    }

    private String medalNO = "";
    List<GoodsList> beans = new ArrayList<GoodsList>();

    /**
     * Fills beans with four fixed entries, each with an empty price, after clearing any earlier
     * entries.
     */
    private void requestInitLocal() {

        if (beans != null && beans.size() > 0) {
            // removeAll called with the list itself empties it.
            beans.removeAll(beans);
        }

        GoodsList serviceListBean = new GoodsList();
        serviceListBean.setGoodsName("硕士");
        serviceListBean.setPrice("");
        beans.add(serviceListBean);

        GoodsList serviceListBean11 = new GoodsList();
        serviceListBean11.setGoodsName("博士研究生");
        serviceListBean11.setPrice("");
        beans.add(serviceListBean11);

        GoodsList serviceListBean12 = new GoodsList();
        serviceListBean12.setGoodsName("普通高校本专科生");
        serviceListBean12.setPrice("");
        beans.add(serviceListBean12);

        GoodsList serviceListBean13 = new GoodsList();
        serviceListBean13.setGoodsName("成人高校本专科生");
        serviceListBean13.setPrice("");
        beans.add(serviceListBean13);

    }

    private static final int code = 2000;

    public void requestInit() {

        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity security = new Requestsecurity();
        String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        // Logs the serialised request under the tag test1.
        LogFactory.d("test1", "map:" + mapStr);
        startDoHttp(1, Contant.MODULE_USER, mapStr, new Response.Listener<String>() {

            @Override
            public void onResponse(String strPacket) {
                dismissDialog();

                LogFactory.d("test1", "response:" + strPacket);
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                if (praseResult(inPacketEntity)) {

                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();

                    // The tips text replaces the layout text only when the response has a body
                    // with non-empty tips.
                    if (responsebody != null && responsebody.getTips() != null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
                        tips.setText(responsebody.getTips());
                    }


                    List<EducationListBean> educationList = responsebody != null ? responsebody.getEducationList() : null;


                    // beans is cleared on every accepted response, so a missing or empty education
                    // list leaves it empty.
                    if (beans != null && beans.size() > 0)
                        beans.removeAll(beans);


                    // Each education entry becomes a GoodsList with the entry's name and id and an
                    // empty price, in the server's order.
                    if (educationList != null && educationList.size() > 0) {
                        for (int i = 0; i < educationList.size(); i++) {
                            GoodsList serviceListBean = new GoodsList();
                            serviceListBean.setGoodsName(educationList.get(i).getName());
                            serviceListBean.setPrice("");
                            serviceListBean.setGoodsId(educationList.get(i).getId());
                            beans.add(serviceListBean);
                        }
                    }

                }
            }
        });
    }

    /**
     * Decodes the file at path through its file descriptor. It returns null when the file cannot
     * be opened or decoding throws, and the stream it opened is closed in the finally block on
     * both paths.
     */
    final Bitmap getBitmapFromPath(String path) {

        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inDither = false;
        // inPurgeable and inInputShareable are deprecated decode flags that newer Android versions
        // ignore.
        mOptions.inPurgeable = true;
        mOptions.inInputShareable = true;
        // 300 KB scratch buffer for the decoder.
        mOptions.inTempStorage = new byte[300 * 1024];
        File sourceFile = new File(path);
        FileInputStream mFileStream = null;
        Bitmap mCurrentBitmap = null;
        try {
            mFileStream = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return mCurrentBitmap;
        }

        try {
            if (mFileStream != null) {
                mCurrentBitmap = BitmapFactory.decodeFileDescriptor(mFileStream.getFD(), null, mOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mFileStream != null) {
                try {
                    mFileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mFileStream = null;
        }
        return mCurrentBitmap;
    }

    /**
     * Dismisses only when the popup exists and is showing, so calling it twice does nothing the
     * second time.
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    private void showBottomPop() {
    }

    /**
     * Final step of the chain, reached only after all three uploads are accepted. It sends the
     * medal number with an empty ParamsBean. The screen closes only when the response is accepted
     * and carries a non-empty message, which is shown as a toast first.
     */
    public void requestSubmit() {

        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        entity.setParams(new ParamsBean());
        Requestsecurity security = new Requestsecurity();
        String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        LogFactory.d("test1", "map:" + mapStr);
        startDoHttp(1, Contant.MODULE_USER, mapStr, new Response.Listener<String>() {

            @Override
            public void onResponse(String strPacket) {
                dismissDialog();
                LogFactory.d("test1", "response:" + strPacket);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                if (praseResult(inPacketEntity)) {
                    String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast( respMsg);
                        finish();
                    }
                }
            }
        });

    }


    /**
     * Step 1: uploads bitmap as the HOUSE_01 image in a multipart post. The post carries a
     * time-based file name, type png, and the serialised request as body. An accepted response
     * loads mark2's file on a worker thread and posts step 2. A transport failure shows a toast,
     * and a null bitmap shows a dialog without posting.
     */
    final void toUploadIDCard1() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            lib.http.client.HttpClient request = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            params.put("fileName", "android"
                    + (new Date().getTime()));
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.HOUSE_01.getCode());

            Requestsecurity security = new Requestsecurity();

            String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);

            params.put("body", mapStr);

            try {
                // If compression throws, the error is only printed and the post still goes out
                // without a file part.
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            request.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);

                    dismissDialog();
                    String strPacket = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                    if (praseResult(inPacketEntity)) {
                        // Progress is shown again before the next decode, so it stays up between
                        // steps.
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileName = paths.get(mark2.getId());
                                File f = new File(AppStorage.getPicPath(), fileName);
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0;
                                if (f.exists()) {
                                    bitmap = getBitmapFromPath(f.getAbsolutePath());
                                    fileSize = BitmapUtils.computeScaleRatio(f.length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String result) {
                    super.onFailure(error, statusCode, result);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }

            });
        } else {//bitmap 不存在或者被回收了
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));

        }

    }

    /**
     * Step 3: uploads HOUSE_03 the same way as step 1. bitmap is recycled as soon as any response
     * arrives, and an accepted response ends the chain by calling requestSubmit.
     */
    protected void toUploadIDCard3() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img3));
            lib.http.client.HttpClient request = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();

            params.put("fileName", "android"

                    + (new Date().getTime()));
            params.put("fileType", "png");

            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.HOUSE_03.getCode());

            Requestsecurity security = new Requestsecurity();

            String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);

            params.put("body", mapStr);
            // 原始数据的流。
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // On a failure callback, bitmap is not recycled here; only the success path frees it.
            request.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();

                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String strPacket = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                    if (praseResult(inPacketEntity)) {
                        requestSubmit();
                    }

                }

                @Override
                public void onFailure(Throwable error, int statusCode, String result) {
                    super.onFailure(error, statusCode, result);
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
     * Step 2: uploads HOUSE_02. It recycles bitmap on any response, and on an accepted one it
     * loads mark3's file on a worker thread and posts step 3.
     */
    final void toUploadIDCard2() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            lib.http.client.HttpClient request = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();

            params.put("fileName", "android"
                    + (new Date().getTime()));
            params.put("fileType", "png");

            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.HOUSE_02.getCode());

            Requestsecurity security = new Requestsecurity();

            String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);

            params.put("body", mapStr);
            // 原始数据的流。
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            request.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);

                    dismissDialog();
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }

                    String strPacket = (String) t;
                    InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
                    if (praseResult(inPacketEntity)) {
                        showProgress(null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the file name recorded for mark3's id; the loader runs the
                                // same way as steps 1 and 2 but posts step 3.
                                String fileName = paths.get(mark3.getId());
                                File f = new File(AppStorage.getPicPath(), fileName);
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0;
                                if (f.exists()) {
                                    bitmap = getBitmapFromPath(f.getAbsolutePath());
                                    fileSize = BitmapUtils.computeScaleRatio(f.length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(3, null));
                            }
                        }).start();
                    }

                }

                @Override
                public void onFailure(Throwable error, int statusCode, String result) {
                    super.onFailure(error, statusCode, result);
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
     * Hides the front slot for type 1 or the first inner-page slot for type 2; any other type does
     * nothing.
     */
    private void deletePhone(int type) {
        switch (type) {
            case 1:
                mark1.setVisibility(View.GONE);
                break;
            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the card number shown in bankNumber, the reader details when all three are set, and
     * the current location when the app has one. An accepted response shows a result dialog whose
     * button closes the screen.
     */
    private void requestSendAddCertification() {

        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        // The three reader fields are sent together or not at all; one empty field drops all
        // three.
        if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            // Coordinates are sent as longitude, a colon, then latitude, for example 120.1:30.2.
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }

        Requestsecurity security = new Requestsecurity();
        String mapStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        startDoHttp(1, Contant.MODULE_USER, mapStr, new Response.Listener<String>() {

            @Override
            public void onResponse(String strPacket) {
                dismissDialog();
                InPacketsuperAuthEntity inPacketEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), strPacket.toString());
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


}
