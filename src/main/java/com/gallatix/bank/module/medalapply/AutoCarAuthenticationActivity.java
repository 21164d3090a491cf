/*
 * Runs a car medal application screen. The user enters a plate number and an engine number and
 * takes two photos with the camera. Submitting checks the inputs, then uploads the photos one
 * after the other and finally sends the medal application with the SceneCode from the launching
 * intent. Each step hands off to the next: a worker thread decodes a photo into the shared bitmap
 * field, a message to loadImgHandler starts that photo's upload, and the upload's success starts
 * the next step. A second flow lets a card reader find or bind a device, read a card, and write
 * the card number into bankNumber. It is driven by mHandler messages and activity results. Each
 * onResume refetches the medal init data into tips and beans.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener, but its own onClick has no cases. The submit button gets a separate
 * anonymous listener in registerEvents.
 */
public class AutoCarAuthenticationActivity extends AppBaseActivity implements OnClickListener  {

    
    /**
     * Tapping this button starts the photo upload chain, but only after check() passes.
     */
    private Button submit;
    /**
     * et002 holds the plate number and et003 the engine number. Both are trimmed in check() and
     * again in requestSubmit(), so both steps see the same text.
     */
    private EditText et002,et003;
    
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 0 equals View.VISIBLE, so only the third argument differs from switchTopbtn(0). That
        // call sets it to VISIBLE and gives the right button a label.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("汽车认证勋章");
            
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_autocar_authentication_view);
        // The scene code becomes medalNO, which requestInit and requestSubmit both send as the
        // medal number.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
        submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        mark1 = (ImageView) findViewById(R.id.mark1);
        mark2 = (ImageView) findViewById(R.id.mark2);
    
        bankNumber = (TextView) findViewById(R.id.bank_number);
        flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
        // This view controller shows the reader's idle and swiping states for the card-reading
        // flow.
        mMposView = new SwiperImageController(mContext);

    }

    @Override
    protected void registerEvents() {
        tips = (TextView) findViewById(R.id.tips);
        et002 = (EditText)findViewById(R.id.et002);
        et003 = (EditText)findViewById(R.id.et003);
        
        submit.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // When check() fails it has already shown a toast, so nothing else happens.
                if(check()){
                    showProgress(null);
                    // Decoding runs off the UI thread. The result comes back through
                    // loadImgHandler, which was created with the activity, so the upload itself
                    // starts on that handler's thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // paths maps a view id to the photo file name that ShowPickDialog
                            // stored when it launched the camera for that view.
                            String filename = paths.get(mark1.getId());
                            File file = new File(AppStorage.getPicPath(), filename);
                            // Recycles a bitmap left over from an earlier attempt before replacing
                            // it, which frees its pixel memory.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            // Resets both values first. If the file is missing, bitmap stays null
                            // and toUploadIDCard1 shows a tip dialog instead of uploading.
                            fileSize = 0;
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                // The ratio comes from the file's byte length and is later passed
                                // to compressToStream together with the bitmap.
                                fileSize = BitmapUtils.computeScaleRatio(file.length());
                            }
                            // Message what 1 is routed by loadImgHandler to toUploadIDCard1.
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
     * Validates the inputs in a fixed order and stops at the first failure, so only one toast
     * appears. For example, an empty plate number with no photos reports only the plate. Because
     * of trim(), whitespace-only input counts as empty. photos gets its entries in setPicToView,
     * keyed by view id, once a thumbnail has been decoded.
     */
    final boolean check(){
        String et002Value = et002.getText().toString().trim();
        String et003Value = et003.getText().toString().trim();
        
        if(ValueUtil.isStrEmpty(et002Value)){
            CommonUtils.showToast("请输入您车牌号");
            return false;
        }
        if(ValueUtil.isStrEmpty(et003Value)){
            CommonUtils.showToast("请输入您的发动机号");
            return false;
        }
        if (photos.get(mark1.getId()) == null) {
            showToast("请添加购车发票");  
            return false;
        } 
        if (photos.get(mark2.getId()) == null) {
            showToast("请添加机动车行驶证");  
            return false;
        } 
        return true;
    }
    
    /**
     * This request code is matched in onActivityResult, where the result must carry a
     * MyDeviceEntity extra.
     */
    private final int REQUEST_DEVICE_TYPE = 1298;
    
    @Override
    public void onClick(View v) {
        // No ids are listed, so every click falls through to default and does nothing.
        switch (v.getId()) {
        default:
            break;
        }
    }

    private static final int code = 2000;

    /**
     * Set either by mHandler message 4 or by a REQUEST_FOR_CARDNO result.
     * getCardNoAndFlipperToPage then shows it in bankNumber.
     */
    String cardNo;
    /**
     * Holds the bound devices that beforeSplashCard searches by PSAM code. requestAddDevice
     * appends to it after a successful bind, so the next lookup for the same serial skips binding.
     */
    List<DeviceListEntity> deviceList; // 设备列表
    ListView bankList;
    PopupWindow mBottomPop;
    View bottomPopRelativeView;

    /**
     * These are filled only from a REQUEST_FOR_CARDNO result and stay empty strings otherwise.
     */
    String deviceModel = "",
            deviceType = "",
            devicePasam = "";

    /**
     * This handler is passed to the device built in setDeviceDate, and getPsam posts to it.
     * Message codes: 1 is an error whose text is in obj, 4 is a card number, 6 is the serial
     * lookup result, and 7 and 8 show progress.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                // 出错提示
                dismissDialog();
                showDialogTip((String) msg.obj);
                // Puts the reader view back to idle so the next attempt starts from a clean state.
                mMposView.showIdle();
                break;
            case 4:
                // 刷卡成功，返回卡号
                dismissDialog();
                cardNo = (String) msg.obj;

                getCardNoAndFlipperToPage();

                break;
            case 6:

                // 点击刷卡时，查找设备series
                if (StringUtil.isEmpty((String) msg.obj)) {
                    showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                } else {
                    beforeSplashCard();
                }
                break;
            case 7:
                dismissDialog();
                // Code 7 shows a fixed progress text, while code 8 shows the text carried in obj.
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
     * 刷卡之前判断当前的设备SN号是否存在服务器已绑定设备列表中,存在直接调用刷卡,否则添加设备
     */
    final void beforeSplashCard() {
        // Scans deviceList linearly for the current psam. For example, with bound codes A and B
        // and psam B, it reads the card right away. With psam C, it first binds the device and
        // reads only after the bind succeeds. A null or empty list always leads to binding.
        boolean beFind = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity bean : deviceList) {
                if (bean.getPsamCode().equals(psam)) {
                    beFind = true;
                    break;
                }
            }
        }
        if (beFind) {
            splashCard();
        } else {
            // 绑定当前设备
            requestAddDevice();
        }

    }

    /**
     * Sends an add-device request built from the reader's model, kind and serial, plus the current
     * login id. No card read happens unless the server accepts the bind.
     */
    private void requestAddDevice() {
        final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
        entity.setDeviceModel(mposReader.getDeviceType().getModel());
        entity.setDeviceType(mposReader.getDeviceType().getKind());
        entity.setPsamCode(mposReader.getSerial());
        entity.setLoginId(ServiceLocator.getAccountState().getCurrentUser().getLoginID());

        final Requestsecurity reqsecurity = new Requestsecurity();
        String result = PostRequest.getPostString(entity.getFunctionName(),
                reqsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, result,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketaddDeviceEntity inpacket = (InPacketaddDeviceEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());
                        // If the result does not parse as a success, the flow stops here: nothing
                        // is added and no card is read.
                        if (praseResult(inpacket)) {
                            // Records the new device locally with the same fields that were sent,
                            // so beforeSplashCard finds it next time without another request.
                            DeviceListEntity bean = new DeviceListEntity();
                            bean.setPsamCode(mposReader.getSerial());
                            bean.setDeviceModel(mposReader.getDeviceType().getModel());
                            bean.setDeviceType(mposReader.getDeviceType()
                                    .getKind());
                            bean.setDeviceName(mposReader.getDeviceType()
                                    .getDescription());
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
     * 刷卡成功后调用的方法，显示提示并填入卡号
     */
    final void getCardNoAndFlipperToPage() {
        // Runs after a card number arrives. It shows a toast, switches the flipper to page 0 with
        // its title button, and writes cardNo into bankNumber.
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchTopbtn(0);
        bankNumber.setText(cardNo);

    }


    //flipper所在的 index
    int mLastClickedIndex = 0;

    private ViewFlipper flipper;

    private final int REQUEST_FOR_CARDNO = 1909; // 请求cardNo 的 Index

    SwiperImageController mMposView;
    CSwiperPosDevice mposReader;
    private TextView bankNumber;

    /**
     * Index 0 shows flipper page 0. Index 1 shows page 1, picks a device through refreshDevice and
     * starts the reader. Any other value only records the index. The right title button text
     * changes with the page.
     */
    private void switchTopbtn(int index) {
        if (index == 0) {// 手动填写银行卡
            flipper.setDisplayedChild(0);
            mTitleBar.setButtonsVisibility(0, 0, View.VISIBLE);
            mTitleBar.getRightBtn()
                    .setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (index == 1) { //自助刷卡
            flipper.setDisplayedChild(1);
            mTitleBar.setButtonsVisibility(View.GONE, 0, View.VISIBLE);
            mTitleBar.getRightBtn()
                    .setText(
                            R.string.module_store_realnamme_attestation_getbank_card_2);

            // 刷卡之前,加载设备列表,暂无使用,目前选默认设备进行刷卡
            refreshDevice(deviceList);
            //开启mpos进行刷卡
            startMpos();
        }
        // Recorded for every index, including values that match neither branch.
        mLastClickedIndex = index;
    }

    /**
     * splashCard 方法必须在beforeSplashCard 判断后进行调用
     */
    final void splashCard() {
        mMposView.showSwiping();
        dismissDialog();
        showProgress(getResources().getString(
                R.string.module_store_realnamme_pay_by_card_alert2));
        new Thread(new Runnable() {

            @Override
            public void run() {
                //去请求刷卡接口
                mposReader.checkCard("00", "00000000", "10000");
            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Cancelled results go straight to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            //MPOS
            case REQUEST_DEVICE_TYPE:
                if (data != null && data.getExtras() != null) {
                    Serializable serializable = data.getExtras()
                            .getSerializable(
                                    "other page what select device action");
                    // instanceof also rejects a missing extra, so a null value is ignored.
                    if (serializable instanceof MyDeviceEntity) {
                        DeviceListEntity entity = ((MyDeviceEntity) serializable)
                                .getmDeviceList();
                        // 单纯进行设备初始化
                        setDeviceDate(entity);
                        // 点击刷卡,开启mpos进行刷卡
                        startMpos();
                    }
                }
                break;
            case REQUEST_FOR_CARDNO:
                if (data != null) {
                    // The extra key is the simple class name, that is "MposPayActivity".
                    cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
                    deviceModel = data.getStringExtra("deviceModel");
                    deviceType = data.getStringExtra("deviceType");
                    devicePasam = data.getStringExtra("devicePasam");
                    getCardNoAndFlipperToPage();
                }
                break;

            }
        }
        // super is called for every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * MPOS
     */
    public void setDeviceDate(DeviceListEntity entity) {
        if (entity != null) {
            if (entity.getDeviceModel().equals(
                    MposType.Aishua_5.getModel())) {
                mposReader = (CSwiperPosDevice) DeviceFactory.createDevice(
                        MposType.Aishua_5, mContext, mHandler);
                mposReader.start2();

            } 
            else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            mMposView.showIdle();
            mposReader = (CSwiperPosDevice) DeviceFactory.createDevice(
                    MposDeviceRegistry.allDevices.get(0), mContext, mHandler);
            mposReader.start2();
        }
    }

    /**
     * Moves on to the serial lookup only when a reader exists and is connected. Otherwise it just
     * shows the idle view and posts no message.
     */
    private void startMpos() {
        mMposView.showIdle();
        if (mposReader != null && mposReader.isConnected()) {
            getPsam();
        }
    }

    /**
     * 默认当前设备，请求设备SN号
     */
    private void getPsam() {
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));

        new Thread(new Runnable() {

            @Override
            public void run() {
                // The serial is read on a worker thread and posted as message 6, where mHandler
                // decides between binding and reading.
                psam = mposReader.getSerial();
                mHandler.sendMessage(mHandler.obtainMessage(
                        6, psam));

            }
        }).start();

    }
    /**
     * 获取当前设备的列表
     */
    private void requestDeviceList() {
        final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getCurrentUser().getLoginID());

        final Requestsecurity reqsecurity = new Requestsecurity();
        String result = PostRequest.getPostString(entity.getFunctionName(),
                reqsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, result,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketgetDeviceListEntity inpacket = (InPacketgetDeviceListEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());
                        if (praseResult(inpacket)) {
                            deviceList = inpacket.getResponsebody()
                                    .getDeviceList();
                        }
                    }
                });
    }

    /**
     * Compared against each bound device's PSAM code in beforeSplashCard.
     */
    String psam; // 当前设备的 psamCode

    /** * Mpos **/
    private void refreshDevice(List<DeviceListEntity> deviceList) {
        // 加载设备列表后,区分是否存在默认设备
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity bean : deviceList) {
                if ("1".equals(bean.getDefaultFlag())) {
                    setDeviceDate(bean);
                    return;
                }
            }
            setDeviceDate(deviceList.get(0));
        } else {
            // 无设置默认设备
            setDeviceDate(null);
        }
    }

    
    /**
     * Starts empty and is replaced in installViews by the SceneCode extra.
     */
    private String medalNO = "";

    
    @Override
    protected void onStop() {
        super.onStop();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reader only if one was ever created.
        if (mposReader != null) {
            mposReader.close();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the camera, so tips and beans are
        // refetched each time.
        requestInit();
    }

    List<GoodsList> beans = new ArrayList<GoodsList>();
    TextView tips;
    
    
    /**
     * Sends the medal init request with the login id and medalNO. A successful response replaces
     * beans with the returned education list and sets tips when the text is non-empty.
     */
    public void requestInit() {
        // 封装通讯对象
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        // 获取登录ID
        entity.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
        entity.setMedalNo(medalNO);

        // 发送数据
        final Requestsecurity reqsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                entity.getFunctionName(), reqsecurity, entity);
        LogFactory.d("test1", "map:" + entity.getFunctionName());
        // 请求中
        startDoHttp(1, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);
                        // 解析不加密的外包
                        InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(
                                entity.getFunctionName(),
                                response.toString());
                        if (praseResult(inPacketEntity)) {
                            InPacketapplyMedalInitBody body = inPacketEntity.getResponsebody();
                            if(body != null){
                                // An empty or missing tip keeps the text the view already shows.
                                if(body.getTips() != null && !ValueUtil.isStrEmpty(body.getTips())){
                                    tips.setText(body.getTips());
                                }
                                List<EducationListBean> list = body.getEducationList();
                                // Clears beans before refilling so repeated resumes do not pile up
                                // entries. A list of three items stays at three after any number
                                // of resumes.
                                if (beans != null && beans.size() > 0) {
                                    beans.removeAll(beans);
                                }
                                if(list!=null && list.size()>0){
                                    for(int i = 0;i<list.size();i++){
                                        // Each education entry becomes a GoodsList item with its
                                        // name and id and an empty price.
                                        GoodsList list2 = new GoodsList();
                                        list2.setGoodsName(list.get(i).getName());
                                        list2.setPrice("");
                                        list2.setGoodsId(list.get(i).getId());
                                        beans.add(list2);
                                    }
                                }
                            }
                        }
                    }
                });

    }
    
    
    /**
     * 本地填充数据
     */
    private void requestInitLocal() {
        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }
        
        GoodsList list = new GoodsList();
        list.setGoodsName("硕士");
        list.setPrice("");
        beans.add(list);
        
        GoodsList list1 = new GoodsList();
        list1.setGoodsName("博士研究生");
        list1.setPrice("");
        beans.add(list1);
        
        GoodsList list2 = new GoodsList();
        list2.setGoodsName("普通高校本专科生");
        list2.setPrice("");
        beans.add(list2);
        
        GoodsList list3 = new GoodsList();
        list3.setGoodsName("成人高校本专科生");
        list3.setPrice("");
        beans.add(list3);
    }
    
    
    @Override
    public void ShowPickDialog() {
        isNeedLock = false;
        // 用于保存调用相机拍照后所生成的文件
        String filename = new Date().getTime() + ".jpg";
        paths.put(index, filename);
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), filename)));
        // Request code 4 starts the camera. The photo is written to the file named above in
        // AppStorage's picture folder.
        startActivityForResult(intent1, 4);
    }
    
    
    
    /**
     * 将进行压缩后的图片显示到相应位置
     * 
     * @param picdata
     */
    @Override
    protected void setPicToView(Intent picdata) {
        // Returns early when images is empty or when the photo file does not exist, for example
        // after the camera was closed without a shot. In both cases photos gets no entry and
        // check() keeps asking for that picture.
        if (images == null || images.size() <= 0)
            return;
        String filename = paths.get(index);
        if (!(new File(AppStorage.getPicPath() + File.separator + filename).exists())) {
            return;
        }
        View view = findViewById(index);
        // The sample card drawable is decoded only to get its size. The thumbnail is scaled to
        // that size, and the sample is recycled right after.
        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
        // 获取该位图的宽跟高
        final int width = bmp2.getWidth();
        final int height = bmp2.getHeight();
        Bitmap photo1 = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + filename, width, height);
        bmp2.recycle();
        Drawable drawable = new BitmapDrawable(photo1);
        // An ImageView gets the thumbnail as its image, and any other view gets it as its
        // background. Both store it in photos, which is what check() tests.
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
            photos.put(index, photo1);
        } else if (view != null) {
            view.setBackgroundDrawable(drawable);
            photos.put(index, photo1);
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
    
    
    private ViewGroup showImage1,showImage2;
    
    /**
     * 显示所选照片的控件
     */
    ImageView mark1, mark2;
    
    /**
     * 图片加载完成后依次上传
     */
    Handler loadImgHandler = new Handler() {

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
     * 上传第一张照片，成功后加载第二张照片
     */
    final void toUploadIDCard1() {
        // Uploads the decoded first photo as a multipart post. The parts are a timestamped
        // fileName, fileType png, the serialized packet with image type AUTOCAR_01 under "body",
        // and the compressed bitmap under "file". On success it decodes the second photo and posts
        // message 2. A failure shows a toast and stops the chain, so a new tap on submit starts
        // again from the first photo.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();// 创建请求对象
            final lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();// 封装参数对象
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");// 图片格式

            // 封装请求对象
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            // 获取登录信息
            entity.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
            // 上传类型
            entity.setImageType(UploadSceneEbmenu.AUTOCAR_01.getCode());
            
            Requestsecurity reqsecurity = new Requestsecurity();
            String result = PostRequest.getPostString(
                    entity.getFunctionName(), reqsecurity, entity);
            params.put("body", result);
            try {
                // Compresses using the fileSize ratio worked out when this bitmap was decoded.
                InputStream inputStream = BitmapUtils.compressToStream(bitmap, fileSize);// 将bitmap转为流
                params.put("file", inputStream);// 参数以file方式进行上传
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 进行网络请求
            httpClient.post(Contant.UPLOAD_FILE, params,
                    new lib.http.client.ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object content) {
                            super.onSuccess(content);
                            dismissDialog();
                            // 解析结果包
                            String result = (String) content;
                            // 解析返回明文的报文
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(
                                    entity.getFunctionName(),
                                    result.toString());
                            if (praseResult(inPacketEntity)) { // 解析成功
                                showProgress(null);
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Repeats the load pattern of the submit handler, this
                                        // time for mark2's file, and reuses the shared bitmap
                                        // field.
                                        String filename = paths.get(mark2.getId());
                                        File file = new File(AppStorage.getPicPath(), filename);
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
                        public void onFailure(Throwable error,
                                int errorCode, String msg) {
                            super.onFailure(error, errorCode, msg);
                            dismissDialog();
                            AutoCarAuthenticationActivity.this.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                        }
                    });
        } else {
            // Reached when the photo file was missing or could not be decoded.
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }
    
    /**
     * Shared between the worker threads that decode and the uploads that read. Each decode step
     * reassigns both values before posting the message that leads to the next upload.
     */
    Bitmap bitmap = null;
    float fileSize = 0;

    /**
     * 上传第二张照片，成功后提交勋章申请
     */
    final void toUploadIDCard2() {
        // Uploads the second photo the same way, with image type AUTOCAR_02. On success it
        // recycles the bitmap and calls requestSubmit. A failure shows the same toast as the first
        // upload.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();// 创建请求对象
            final lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();// 封装参数对象
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");// 图片格式

            // 封装请求对象
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            // 获取登录信息
            entity.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
            // 上传类型
            entity.setImageType(UploadSceneEbmenu.AUTOCAR_02.getCode());

            Requestsecurity reqsecurity = new Requestsecurity();
            String result = PostRequest.getPostString(
                    entity.getFunctionName(), reqsecurity, entity);
            params.put("body", result);
            try {
                InputStream inputStream = BitmapUtils.compressToStream(bitmap, fileSize);// 将bitmap转为流
                params.put("file", inputStream);// 参数以file方式进行上传
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 进行网络请求
            httpClient.post(Contant.UPLOAD_FILE, params,
                    new lib.http.client.ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object content) {
                            super.onSuccess(content);
                            dismissDialog();
                            // 解析结果包
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                            String result = (String) content;
                            // 解析返回明文的报文
                            InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) getInPacketEntity(
                                    entity.getFunctionName(),
                                    result.toString());
                            if (praseResult(inPacketEntity)) { // 解析成功, 请求添加 勋章认证
                                requestSubmit();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error,
                                int errorCode, String msg) {
                            super.onFailure(error, errorCode, msg);
                            dismissDialog();
                            AutoCarAuthenticationActivity.this.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                        }
                    });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }
    
    
    /**
     * 发送 添加 勋章认证
     */
    private void requestSendAddCertification() {
        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());

        if(StringUtil.isNotEmpty(deviceModel) 
                && StringUtil.isNotEmpty(deviceType) 
                && StringUtil.isNotEmpty(devicePasam)){
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }

        if (BankApp.getInstance().getCurrentAddress() != null) {
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }

        final Requestsecurity reqsecurity = new Requestsecurity();
        String result = PostRequest.getPostString(entity.getFunctionName(),
                reqsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, result,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        InPacketsuperAuthEntity inpacket = (InPacketsuperAuthEntity) getInPacketEntity(
                                entity.getFunctionName(), response.toString());
                        if (praseResult(inpacket)) {
                                showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
                                        new OnClickListener(){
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
     * 获取图片
     * 
     * @param picPath
     * @return
     */
    final Bitmap getBitmapFromPath(String picPath) {
        // Decodes the whole file through its descriptor using a 300 KB temporary decode buffer. It
        // returns null when the file cannot be opened or decoding fails. The stream is closed in
        // finally on every path after it opens.
        Bitmap bm = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false; // 非抖动
        opts.inPurgeable = true; // 允许系统分配存储空间
        opts.inInputShareable = true; // 资源是否共享
        byte[] temp = new byte[300 * 1024];
        opts.inTempStorage = temp; // 图像解码辅助存储
        FileInputStream fs = null;
        File file = new File(picPath);
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return bm;
        }
        try {
            if (fs != null) {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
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
        return bm;
    }
    
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }
    
    
    
    
    /**
     * Sends the medal application with medalNO and the trimmed plate and engine numbers that
     * check() validated. This is the final step after both uploads succeed. A successful response
     * closes the screen only when its head carries a non-empty message, which is shown as a toast
     * first.
     */
    public void requestSubmit() {
        // 封装通讯对象
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        // 获取登录ID
        entity.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean bean = new ParamsBean();
        bean.setCarNum(et002.getText().toString().trim());
        bean.setEngineNum(et003.getText().toString().trim());
        entity.setParams(bean);
        
        
        
        // 发送数据
        final Requestsecurity reqsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                entity.getFunctionName(), reqsecurity, entity);
        LogFactory.d("test1", "map:" + entity.getFunctionName());
        // 请求中
        startDoHttp(1, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);
                        // 解析不加密的外包
                        InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(
                                entity.getFunctionName(),
                                response.toString());
                        if (praseResult(inPacketEntity)) {
                            String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                            // An empty response message leaves the screen open with no feedback
                            // beyond the dismissed dialog.
                            if(ValueUtil.isStrNotEmpty(respMsg)){
                                CommonUtils.showToast(respMsg);
                                finish();
                            }
                            
                        }
                    }
                });
    }
    
}
