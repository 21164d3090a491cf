/*
 * Collects a work-certificate medal application (company, position, department, plus one camera
 * photo) and sends it to the server in two steps. Each time the screen resumes, requestInit
 * fetches server tips and a list that fills beans. On submit, check validates the form, and a
 * worker thread decodes the saved photo into the shared bitmap and fileSize fields. loadImgHandler
 * then starts the multipart upload on its own thread. A successful upload calls requestSubmit with
 * the form text, and the activity finishes once the server returns a message.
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
import android.view.View.OnClickListener;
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
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.SwiperImageController;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;
import lib.http.client.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工作证明认证勋章
 */
public class WorkCertifyAuthenticationActivity extends AppBaseActivity implements OnClickListener {
    private static final int code = 0x7d0;
    private final int REQUEST_DEVICE_TYPE = 0x512;
    /**
     * Device model, type and PSAM value are sent by requestSendAddCertification only when all
     * three are non-empty; otherwise none of them are set.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    private String degreeID = "";
    private Button submit;
    private TextView bankNumber;
    private EditText et002, et003, et004;
    ImageView mark1;
    private ImageView mark2;
    private ViewFlipper flipper;
    TextView tips;
    /**
     * Filled from the "SceneCode" intent extra in installViews and sent as the medal number by
     * both requestInit and requestSubmit.
     */
    private String medalNO = "";

    /*** 绑定银行卡返回 */
    private final int REQUEST_FOR_CARDNO = 0x775;
    /**
     * Closed in onDestroy when non-null.
     */
    MposCardReader apm;
    String cardNo, psam;
    List<DeviceListEntity> deviceList;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("工作证明认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch has no cases, so every result, including the camera result of request 4 from
        // ShowPickDialog, passes unchanged to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_work_authentication_view);
        // Requires the launching intent to carry an extras bundle; getExtras returns null when
        // none was put, and the get call would then throw.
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
        // submit is bound in installViews, so this method relies on installViews having run first;
        // otherwise setOnClickListener would be called on null.
        tips = (TextView) findViewById(R.id.tips);
        et002 = (EditText) findViewById(R.id.et002);
        et003 = (EditText) findViewById(R.id.et003);
        et004 = (EditText) findViewById(R.id.et004);
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    showProgress(null);
                    // Decoding a full-size photo is done on a worker thread, and the result goes
                    // back through loadImgHandler message 1 so the upload and its dialogs start on
                    // the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The photo name was stored in paths under the index that was current
                            // when ShowPickDialog ran, so this lookup finds it only if that index
                            // equals mark1's id.
                            String picName = paths.get(mark1.getId());
                            File picFile = new File(AppStorage.getPicPath(), picName);
                            // The previous bitmap is recycled before being replaced, so repeated
                            // submits do not hold several full-size decodes at once.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            // If the file is gone, bitmap stays null and toUploadIDCard1 shows the
                            // tip10 dialog instead of uploading.
                            if (picFile.exists()) {
                                bitmap = getBitmapFromPath(picFile.getAbsolutePath());
                                // The scale ratio comes from the file's byte length and is later
                                // passed to compressToStream as the compression setting for the
                                // upload.
                                fileSize = BitmapUtils.computeScaleRatio(picFile.length());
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
     * Checks run in a fixed order, and only the first failure is reported. For example, an empty
     * company shows "请输入公司名称" and returns false, whatever the other fields hold. The photo check
     * reads photos, which only setPicToView fills.
     */
    final boolean check() {
        boolean rst = false;
        String company = et002.getText().toString().trim();
        String position = et003.getText().toString().trim();
        String department = et004.getText().toString().trim();
        if (ValueUtil.isStrEmpty(company)) {
            CommonUtils.showToast("请输入公司名称");
        } else if (ValueUtil.isStrEmpty(position)) {
            CommonUtils.showToast("请输入职位信息");
        } else if (ValueUtil.isStrEmpty(department)) {
            CommonUtils.showToast("请输入部门信息");
        } else if (photos.get(mark1.getId()) == null) {
            this.showToast("请添加工作证明");
        } else {
            rst = true;
        }
        return rst;
    }

    @Override
    public void ShowPickDialog() {
        // The picture is named by the current time in milliseconds, so a time of 1234 gives
        // "1234.jpg".
        isNeedLock = false;
        //用当前时间给取得的图片命名
        String picName = new Date().getTime() + ".jpg";
        // The name is recorded under the current index before the camera starts, because
        // setPicToView and the submit thread find the file only through this entry.
        paths.put(this.index, picName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), picName)));
        startActivityForResult(intent, 4);
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Runs only when images is non-empty and the camera actually wrote the file. The bundled
        // ic_card_example drawable is decoded just to read its width and height as the thumbnail
        // size, then recycled.
        if (images != null && images.size() > 0) {
            String fileName = paths.get(index);
            if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
                View imgView = findViewById(index);
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                int width = bm.getWidth();
                int height = bm.getHeight();
                Bitmap thumbnail = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, width, height);
                bm.recycle();
                BitmapDrawable drawable = new BitmapDrawable(thumbnail);
                // An ImageView shows the thumbnail as its image, and any other view gets it as
                // background. Either way the thumbnail is stored in photos under index, which
                // check() needs. If no view has that id, photos is not updated and check() keeps
                // failing.
                if (imgView != null && imgView instanceof ImageView) {
                    ((ImageView) imgView).setImageDrawable(drawable);
                    photos.put(index, thumbnail);
                } else if (imgView != null) {
                    imgView.setBackgroundDrawable(drawable);
                    photos.put(index, thumbnail);
                }
            }
        }
    }

    /**
     * 删除
     *
     * @param i 图片number
     */
    private void deletePhone(int i) {
        // 1 hides mark1 and 2 hides mark2; any other number changes nothing.
        switch (i) {
            case 1:
                mark1.setVisibility(View.GONE);
                break;
            case 2:
                mark2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the looper of the thread that constructed the activity. Message 1 starts the
     * first upload, 2 starts the second, and other codes are ignored.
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
                }
            }
        }
    };

    /**
     * 上传第一张图片
     */
    final void toUploadIDCard1() {
        // Uploads the photo as multipart fields: a "fileName" of "android" plus the millisecond
        // time, a "fileType" of "png", a signed "body" naming the WORK_01 image type, and the
        // compressed "file".
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            HttpClient client = new HttpClient();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.WORK_01.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            // If compression throws, the exception is only printed, and the request is still
            // posted without a "file" field.
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    dismissDialog();
                    String resultstr = (String) result;
                    // The response string is parsed by the upload function name; the application
                    // form is submitted only when praseResult accepts it.
                    InPacketuploadImageEntity resultEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), resultstr.toString());
                    if (praseResult(resultEntity)) {
                        requestSubmit();
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String strMsg) {
                    super.onFailure(error, statusCode, strMsg);
                    dismissDialog();
                    // On transport failure the progress dialog is closed and the tip09 toast is
                    // shown. Nothing is retried, and the form stays open.
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第二张图片
     */
    final void toUploadIDCard2() {
        // Same upload as toUploadIDCard1 but tagged with the DegreeSubmit2 image type.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            HttpClient client = new HttpClient();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entity.setImageType(UploadSceneEbmenu.DegreeSubmit2.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            params.put("body", PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity));
            try {
                params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.post(Contant.UPLOAD_FILE, params, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    dismissDialog();
                    // This path releases the shared bitmap as soon as the server answers, before
                    // the result is parsed.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    String resultstr = (String) result;
                    InPacketuploadImageEntity resultEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), resultstr.toString());
                    if (praseResult(resultEntity)) {
                        requestSubmit();
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String strMsg) {
                    super.onFailure(error, statusCode, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /***
     * 提交认证申请
     */
    private void requestSendAddCertification() {
        // Builds a certification request from the login ID, the card number text and, when
        // present, the device trio and current location.
        final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setCreditCard(bankNumber.getText().toString());
        if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
            entity.setPsamCode(devicePasam);
            entity.setDeviceModel(deviceModel);
            entity.setDeviceType(deviceType);
        }
        if (BankApp.getInstance().getCurrentAddress() != null) {
            // Coordinates are sent as longitude then latitude joined by a colon, e.g. 120.1 and
            // 30.2 give "120.1:30.2"; all location fields are skipped when no current address is
            // known.
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String alist = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, alist, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketsuperAuthEntity resultEntity = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(resultEntity)) {
                    // On success a result dialog with the audit message is shown, and tapping it
                    // closes the activity.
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

    ListView bankList;
    SwiperImageController mMposView;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apm != null) {
            apm.close();
        }
    }

    View bottomPopRelativeView;
    PopupWindow mBottomPop;

    @Override
    protected void onResume() {
        super.onResume();
        // requestInit runs on every resume, including the return from the camera, so tips and
        // beans are fetched again each time.
        requestInit();
    }

    /**
     * Sends the login ID and medal number; the progress dialog is closed when the response
     * arrives.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String alist = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + alist);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, alist, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity resultEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(resultEntity)) {
                    InPacketapplyMedalInitBody responseBody = resultEntity.getResponsebody();
                    // Tips are replaced only when the server sends non-empty text; otherwise the
                    // layout's current text stays.
                    if (responseBody != null && responseBody.getTips() != null && !ValueUtil.isStrEmpty(responseBody.getTips())) {
                        tips.setText(responseBody.getTips());
                    }
                    List<EducationListBean> list = responseBody != null ? responseBody.getEducationList() : null;
                    // Once the response is accepted, beans is cleared even if the body is null.
                    // For example, a response with two education entries leaves exactly two
                    // GoodsList items, each with the entry's name and id and an empty price.
                    if (beans != null && beans.size() > 0) {
                        beans.removeAll(beans);
                    }
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            GoodsList goodsList = new GoodsList();
                            goodsList.setGoodsName(list.get(i).getName());
                            goodsList.setPrice("");
                            goodsList.setGoodsId(list.get(i).getId());
                            beans.add(goodsList);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared with the worker thread in registerEvents. Both are written there before message 1 is
     * sent, and the upload methods read them afterwards.
     */
    float fileSize;
    Bitmap bitmap;
    private ViewGroup showImage1, showImage2;

    /**
     * 从路径读取照片
     *
     * @param path
     *            照片路径
     */
    final Bitmap getBitmapFromPath(String path) {
        // Returns null if the file cannot be opened or decoded.
        Bitmap rst = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Purgeable and input-shareable options let the decoder drop and recreate pixel memory; a
        // 300K temp buffer is reused while decoding.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[300 * 1024]; // 300K
        File file = new File(path);
        FileInputStream sourceStream = null;
        try {
            sourceStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            if (sourceStream != null) {
                // Decoding from the file descriptor reads the file in place, and the finally block
                // closes the stream on every path after it was opened.
                rst = BitmapFactory.decodeFileDescriptor(sourceStream.getFD(), null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (sourceStream != null) {
                try {
                    sourceStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rst;
    }

    @Override
    public void onClick(View v) {
        // The id is read but nothing branches on it, so clicks routed here have no effect.
        v.getId();
    }

    /**
     * Options list of GoodsList items, rebuilt by requestInit from the server or by
     * requestInitLocal from fixed names.
     */
    List<GoodsList> beans = new ArrayList<>();

    /**
     * Replaces beans with four fixed degree names with empty prices; unlike the server path, no
     * goods ids are set.
     */
    private void requestInitLocal() {
        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }
        GoodsList goodsList = new GoodsList();
        goodsList.setGoodsName("硕士");
        goodsList.setPrice("");
        beans.add(goodsList);
        GoodsList goodsList2 = new GoodsList();
        goodsList2.setGoodsName("博士研究生");
        goodsList2.setPrice("");
        beans.add(goodsList2);
        GoodsList goodsList3 = new GoodsList();
        goodsList3.setGoodsName("普通高校本专科生");
        goodsList3.setPrice("");
        beans.add(goodsList3);
        GoodsList goodsList4 = new GoodsList();
        goodsList4.setGoodsName("成人高校本专科生");
        goodsList4.setPrice("");
        beans.add(goodsList4);

    }

    /**
     * 隐藏弹出
     */
    private void hideBottomPop() {
        // Dismisses only a popup that exists and is showing, so it can be called at any time.
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    private void showBottomPop() {
    }

    /**
     * Reads the three fields again at send time, so edits made during the photo upload are
     * included in the application.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setCompany(et002.getText().toString().trim());
        paramsBean.setPosition(et003.getText().toString().trim());
        paramsBean.setDepartment(et004.getText().toString().trim());
        entity.setParams(paramsBean);
        Requestsecurity requestsecurity = new Requestsecurity();
        String alist = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + alist);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, alist, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity resultEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // The activity finishes only when the accepted response also carries a non-empty
                // message; with an empty message the screen stays open with nothing shown.
                if (praseResult(resultEntity)) {
                    String respMsg = resultEntity.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
}
