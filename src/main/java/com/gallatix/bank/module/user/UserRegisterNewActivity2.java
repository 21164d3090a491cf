/*
 * Collects a user's real name, ID card number and three camera photos, checks them, then uploads
 * the photos and submits a certification request. When the layout is installed, a non-empty
 * real-name status sends the user straight to a result screen and closes this one. Each photo is
 * taken with the system camera into a timestamped file in the app picture folder. It is shrunk to
 * a thumbnail, shown in its slot and kept in photos under that slot's view id, which is how
 * validateInput later confirms that all three exist. Pressing upload validates, locks the button
 * and starts a background loader thread. Each of the three upload methods posts selectedBitmap,
 * compressed with compressRatio, as a multipart request, and submitCertification posts the text
 * fields plus any known location.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.OutPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.pay.PayResultActivity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserRegisterNewActivity2 extends AppBaseActivity implements View.OnClickListener {
    private EditText realNameEdit;
    private EditText idCardEdit;
    private ImageView image1Picture;
    private ImageView image2Picture;
    private ImageView image3Picture;
    private ImageView image1Thumbnail;
    private ImageView image2Thumbnail;
    private ImageView image3Thumbnail;
    /**
     * These resolve to the same ids as image1Picture to image3Picture, so they are the same views.
     * Their ids are the keys that photos is checked under.
     */
    View image1View;
    View image2View;
    View image3View;
    Button uploadButton;
    /**
     * The three upload methods share these two fields. Each sends whatever bitmap selectedBitmap
     * holds at call time, so it must hold the matching photo before each call; when it is null,
     * the method takes its error branch instead.
     */
    Bitmap selectedBitmap = null;
    float compressRatio = 0;
    /**
     * Each handler is created together with the activity and bound to this instance.
     */
    Handler submitHandler = new UserRegisterNewActivity2Handler(this);
    Handler uploadHandler = new UserRegisterNewActivity2StepHandler(this);
    Handler uiHandler = new RegisterNew2Handler(this);
    AddressDetile addressDetail;
    private RelativeLayout backgroundLayout;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
        // The right-hand "跳过" button gets a click listener bound to this activity.
        mTitleBar.setRightButton("跳过", getResources().getColor(R.color.titlebar_global), new RegisterNew2LockClickListener(this));
        mTitleBar.setTitleText(R.string.module_store_realnamme_attestation_title, getResources().getColor(R.color.titlebar_global));
        mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.getLeftBtn().setTextColor(getResources().getColor(R.color.titlebar_global));
    }

    @Override
    protected void installViews() {
        // This runs before setContentView. When it calls finish(), the rest of installViews still
        // runs, because finish() only schedules the close, so the views below are still looked up.
        checkRealNameStatus();
        setContentView(R.layout.module_user_register_new_quick2);
        findViewById(R.id.content).setBackgroundColor(getResources().getColor(R.color.login_register_background_grey));
        uploadButton = (Button)findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
        image1View = findViewById(R.id.image1);
        image2View = findViewById(R.id.image2);
        image3View = findViewById(R.id.image3);
        realNameEdit = (EditText)findViewById(R.id.realName);
        // The name input is capped at 20 characters. The ID input is limited to ID-number
        // characters and 18 characters, which matches the 18-digit check in validateInput.
        EditTextUtil.controlEditTextInputLength(realNameEdit, 20);
        idCardEdit = (EditText)findViewById(R.id.idcard);
        EditTextUtil.controlIdentifyInputNum(idCardEdit);
        EditTextUtil.controlEditTextInputLength(idCardEdit, 18);
        image1Picture = (ImageView)findViewById(R.id.image1);
        image2Picture = (ImageView)findViewById(R.id.image2);
        image3Picture = (ImageView)findViewById(R.id.image3);
        // The ids with a trailing underscore are separate thumbnail views, distinct from the photo
        // slots above.
        image1Thumbnail = (ImageView)findViewById(R.id.image1_);
        image2Thumbnail = (ImageView)findViewById(R.id.image2_);
        image3Thumbnail = (ImageView)findViewById(R.id.image3_);
        backgroundLayout = (RelativeLayout)findViewById(R.id.ll_background_quick_register);
    }

    PopupWindow popupWindow;
    private View popupContentView;
    /**
     * Stays true until the guide popup has been shown once, so it appears a single time per
     * activity instance even though focus changes many times.
     */
    private boolean popupPending = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is opened from the focus callback because showAtLocation needs image1View
        // attached to a window. Clearing the flag afterwards stops it from reopening on each later
        // focus change.
        if (popupPending) {
            showPopupWindow();
            popupPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void showPopupWindow() {
        popupWindow = new PopupWindow();
        //绑定popupWindow显示的布局文件
        popupContentView = LayoutInflater.from(this).inflate(R.layout.register_popupwindow_item, null);
        // App module 4 uses its own background image for the guide; every other module value uses
        // center_icon.
        if (Contant.getAppModule() == 4) {
            popupContentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.center_icon_four));

        } else {
            popupContentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.center_icon));
        }

        popupContentView.setOnClickListener(new UserRegisterNewActivity2DismissClick(this));
        popupWindow.setContentView(popupContentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the whole screen. image1View serves only as the anchor that gives access
        // to the activity's window.
        popupWindow.showAtLocation(image1View, Gravity.CENTER, 0, 0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //活动shade颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 20 percent opacity while the popup is up. The dismiss
        // listener receives this activity.
        lp.alpha = 0.2f;
        getWindow().setAttributes(lp);
        //关闭事件
        popupWindow.setOnDismissListener(new UserRegisterNewActivity2PopupDismiss(this));
        popupWindow.setTouchable(true);
        //添加触摸外侧事件
        popupWindow.setTouchInterceptor(new UserRegisterNewActivity2PopupTouch(this));
    }

    /**
     * Status "3", "1" and "2" open the result screen as a problem, a success or a failure. Any
     * non-empty status closes this screen, including values with no result screen: for example,
     * "7" just finishes. An empty status leaves the form open.
     */
    private void checkRealNameStatus() {
        String status = ServiceLocator.getAccountState().getRealNameStatus();
        if(!StringUtil.isEmpty(status)){
            if(status.equals("3")){
                startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
                        PayResult.problem(ValueUtil.getString(R.string.string_store_real_name_tip02),"","")));
            }else if(status.equals("1")){
                startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
                        PayResult.success(ValueUtil.getString(R.string.string_store_real_name_tip03),"","")));
            }else if(status.equals("2")){
                startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
                        PayResult.fail(ValueUtil.getString(R.string.string_store_real_name_tip04),"","")));
            }
            finish();
        }
    }

    @Override
    protected void registerEvents() {
        uploadButton.setOnClickListener(this);
        List<View> list = new ArrayList<View>();
        list.add(image1View);
        list.add(image2View);
        list.add(image3View);
        setImageShow1(list);
    }

    @Override
    public void ShowPickDialog() {
        // isNeedLock is cleared before handing off to the camera app.
        isNeedLock = false;//调用系统相机
        // The file name is the current time in milliseconds, so a time of 1234567 gives
        // 1234567.jpg. It is stored in paths under the current index so that setPicToView can find
        // the same file. Request code 4 marks this capture.
        String name = new Date().getTime() + ".jpg";
        paths.put(index, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), name)));
        startActivityForResult(intent, 4);
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Acts only when images is non-empty and the file the camera was told to write exists. If
        // the file is absent, nothing goes into photos, and validateInput will then block the
        // upload.
        if (images != null && images.size() > 0) {
            String fileName = paths.get(index);
            Bitmap photo = null;
            if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
                View view = findViewById(index);
                // The example_front placeholder is decoded only to read its pixel size, which
                // becomes the thumbnail's target size. It is recycled once that size has been
                // read.
                Bitmap photo1 = BitmapFactory.decodeResource(getResources(),
                        R.drawable.example_front);
                int width = photo1.getWidth();
                int height = photo1.getHeight();
                photo = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
                        + File.separator + fileName, width, height);
                photo1.recycle();
                Drawable drawable = new BitmapDrawable(photo);
                // An ImageView slot gets the drawable as its content; any other view gets it as
                // its background. Either way the bitmap is stored in photos under index, the
                // slot's view id. A null view stores nothing.
                if (view != null && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable);
                    photos.put(index, photo);
                } else if (view != null) {
                    view.setBackgroundDrawable(drawable);
                    photos.put(index, photo);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_store_realnamme_attestation_save_upload:
                if (validateInput()) {
                    // The button is made unclickable and greyed before the loader thread starts,
                    // so a second tap cannot start another run. The upload methods restore it to
                    // blue and clickable when selectedBitmap is null.
                    uploadButton.setClickable(false);
                    uploadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gry_gallatix));
                    showProgress(null);
                    // Photo preparation runs off the main thread; the loader receives this
                    // activity.
                    new Thread(new UserRegisterNewActivity2PhotoLoader(this)).start();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void submitCertification() {
        // Validates again before building the request, so an incomplete form produces the same
        // toasts here and sends nothing.
        if (validateInput()) {
            showProgress(null);
            OutPacketaddCertificationEntity entityRealNameCertity = new OutPacketaddCertificationEntity();
            entityRealNameCertity.setLoginID(
                    ServiceLocator.getAccountState().getUser().getLoginID());
            entityRealNameCertity.setRealName(realNameEdit.getText().toString());
            entityRealNameCertity.setIdentyCode(idCardEdit.getText().toString());
            entityRealNameCertity.setIdentyExpire("20250808");

            // The location fields are filled only when a current address is known; otherwise they
            // stay unset. Coord is longitude, a colon, then latitude, so 120.1 and 30.2 give
            // "120.1:30.2".
            if (BankApp.getInstance().getCurrentAddress() != null) {
                entityRealNameCertity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" +
                        BankApp.getInstance().getCurrentAddress().getLatitude());
                entityRealNameCertity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
                entityRealNameCertity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
                entityRealNameCertity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
                entityRealNameCertity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
                entityRealNameCertity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
            }
            Requestsecurity rs = new Requestsecurity();
            // The body is packed from the function name, a fresh Requestsecurity and the entity.
            // It is sent to MODULE_USER with request code 1, and the response handler receives the
            // same entity.
            String bodyStr = PostRequest.getPostString(entityRealNameCertity.getFunctionName(),
                    rs, entityRealNameCertity);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            startDoHttp(1, Contant.MODULE_USER, bodyStr,
                    new UserRegisterNewActivity2AddCertResponse(this, entityRealNameCertity));
        }
    }

    /**
     * Runs the checks in a fixed order and reports only the first failure: name empty, name
     * pattern, ID empty, ID pattern, 18-digit check, front, back and body photo, then login ID. It
     * returns true only when every check passes. For example, a valid name and ID with no back
     * photo shows tip06 and returns false.
     */
    private boolean validateInput() {
        boolean result = false;
        if (StringUtil.isEmpty(realNameEdit.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_comple_information_realname_empty));
        } else if (!RegexUtil.isChineseName(realNameEdit.getText().toString())) {
            CommonUtils.showToast(getString(R.string.alert_comple_information_realname_no_check));
        } else if (StringUtil.isEmpty(idCardEdit.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_idcard_notnull));
        } else if (!RegexUtil.isIdCard(idCardEdit.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_idcard_not_check));
        } else if (!StringUtil.validatecard18(idCardEdit.getText().toString().trim())){
            CommonUtils.showToast("身份证号错误");
        }else if (photos.get(image1View.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_real_name_tip05));
        } else if (photos.get(image2View.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_real_name_tip06));
        } else if (photos.get(image3View.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_store_real_name_tip07));
        } else if (ValueUtil.isStrEmpty(ServiceLocator.getAccountState().getUser().getLoginID())) {
            showPayResultDialog("检测到数据丢失，此情况一般是由于手机内存不足导致，请重启手机，如果还不能解决，您可以致电我们的客服", null);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Uploads the ID card front. The file name is "android" followed by the current milliseconds,
     * for example android1234567, with type png. The packed request goes in "body" and the
     * compressed bitmap in "file". If compression throws, the trace is printed and the post is
     * still sent without a file part.
     */
    final void uploadFrontImage() {
        if (selectedBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            lib.http.client.HttpClient fh = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            String fileName = "android" + new Date().getTime();
            String fileType = "png";
            params.put("fileName", fileName);
            params.put("fileType", fileType);
            OutPacketuploadImageEntity entityUpload = new OutPacketuploadImageEntity();
            entityUpload.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entityUpload.setImageType(UploadSceneEbmenu.IdCardFront.getCode());
            Requestsecurity rs = new Requestsecurity();
            String bodyStr = PostRequest.getPostString(entityUpload.getFunctionName(),
                    rs, entityUpload);
            params.put("body", bodyStr);
            try {
                params.put("file", BitmapUtils.compressToStream(selectedBitmap, compressRatio));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fh.post(Contant.UPLOAD_FILE, params, new PhotoUploadFirstCallback(this, entityUpload));
        } else {
            // With no bitmap, this closes the progress display, shows tip09 and restores the
            // button so the user can try again.
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            uploadButton.setClickable(true);
            uploadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    /**
     * Same steps as uploadFrontImage, except for the IdCardBack image type, the img2 progress text
     * and the second callback.
     */
    final void uploadBackImage() {
        if (selectedBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            lib.http.client.HttpClient fh = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            String fileName = "android" + new Date().getTime();
            String fileType = "png";
            params.put("fileName", fileName);
            params.put("fileType", fileType);
            OutPacketuploadImageEntity entityUpload = new OutPacketuploadImageEntity();
            entityUpload.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entityUpload.setImageType(UploadSceneEbmenu.IdCardBack.getCode());
            Requestsecurity rs = new Requestsecurity();
            String bodyStr = PostRequest.getPostString(entityUpload.getFunctionName(),
                    rs, entityUpload);
            params.put("body", bodyStr);
            try {
                params.put("file", BitmapUtils.compressToStream(selectedBitmap, compressRatio));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fh.post(Contant.UPLOAD_FILE, params, new PhotoUploadSecondCallback(this, entityUpload));
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            uploadButton.setClickable(true);
            uploadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    /**
     * Same steps as uploadFrontImage, except for the IdCardBody image type, the img3 progress text
     * and the final callback.
     */
    final void uploadBodyImage() {
        if (selectedBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img3));
            lib.http.client.HttpClient fh = new lib.http.client.HttpClient();
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            String fileName = "android" + new Date().getTime();
            String fileType = "png";
            params.put("fileName", fileName);
            params.put("fileType", fileType);
            OutPacketuploadImageEntity entityUpload = new OutPacketuploadImageEntity();
            entityUpload.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            entityUpload.setImageType(UploadSceneEbmenu.IdCardBody.getCode());
            Requestsecurity rs = new Requestsecurity();
            String bodyStr = PostRequest.getPostString(entityUpload.getFunctionName(),
                    rs, entityUpload);
            params.put("body", bodyStr);
            try {
                params.put("file", BitmapUtils.compressToStream(selectedBitmap, compressRatio));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fh.post(Contant.UPLOAD_FILE, params, new PhotoUploadFinalCallback(this, entityUpload));
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            uploadButton.setClickable(true);
            uploadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    // 加载大图片（细节）（防止 OOM）
    final Bitmap loadBitmap(String pathName) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true; // 允许可清除
        opts.inInputShareable = true; // 以上options的两个属性必须联合使用才会有效果
        // Gives the decoder a scratch buffer of 1024 * 300 = 307200 bytes.
        opts.inTempStorage = new byte[1024 * 300];
        FileInputStream fs = null;
        File file = new File(pathName);
        try {
            // A missing file only prints a trace and leaves fs null, so the method returns null.
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fs != null) {
            try {
                // Decodes through the file descriptor. An IOException or a failed decode leaves
                // bitmap null. The finally block closes the stream whether or not decoding
                // succeeds.
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        opts);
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
        }

        return bitmap;

    }
}
