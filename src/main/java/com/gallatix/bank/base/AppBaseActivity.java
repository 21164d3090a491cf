/*
 * Base activity for the app's screens, layered on BaseHttpActivity, that adds shared UI,
 * navigation and input helpers. The title bar gets default back and home listeners, and the back
 * key is routed through the password keyboard dialog and the finishActivity hook. Help info is set
 * up from a message posted on resume. Picked or captured photos move through request codes 3 and
 * 4, optionally through a crop at code 5, and land in photo or photos. The single keybraodDialog,
 * created in onCreate, is reused by every password keyboard method, and server requests go through
 * startDoHttp with listener objects that handle the responses.
 */
package com.gallatix.bank.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.OutPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.module.login.NextActivityHolder;
import com.gallatix.bank.module.user.UserRegisterActivity;
import com.gallatix.bank.net.timeout.TimeoutManager;
import com.gallatix.bank.utils.bitmap.BitmapLoader;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.file.AppStorage;
import com.gallatix.bank.view.keyboard.ListenerKeyboardView;
import com.gallatix.bank.view.keyboard.OnKeyListener;
import com.gallatix.bank.view.keyboard.SimpleKeyboardView;
import com.gallatix.bank.widget.view.CircleImageView;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.io.DataOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppBaseActivity extends BaseHttpActivity {
    /**
     * Keyboard view used by the shortcut-pay flow; replaced on each showPassKeyBoradInShortCutPay
     * call and read by checkPasswordForShortCut.
     */
    public ListenerKeyboardView mPDViewForShortCut;
    /**
     * Keyboard view for the plain password dialog; a fresh instance is made by each
     * showPassKeyBorad call, and checkPassword reads its text.
     */
    public SimpleKeyboardView pdView = null;
    /**
     * Static, so it is shared by every instance. setImageShow1 replaces it with an empty map, and
     * onActivityResult code 4 looks up the camera file name here by index.
     */
    public static Map<Integer, String> paths;
    /**
     * Camera file name inside AppStorage.getPicPath(), used by request code 4 when no multi-image
     * list is set.
     */
    protected static String path = "";
    public String TAG = getClass().getSimpleName();
    AlertDialog mHelpAlert;
    protected AlertDialog mUpdateAlert;
    private final long mDelayMillis = 700;
    /**
     * Created on the thread that builds the activity (the main thread), so posted runnables run on
     * the UI thread.
     */
    Handler mHandler = new Handler();
    /**
     * A customer account is masked only when its length is exactly this value.
     */
    private final int CUSTOMER_ACCOUNT_LENTH = 10;
    /**
     * User accounts must be longer than this before any character is starred.
     */
    private final int USER_ACCOUNT_LEAST_LENTH = 4;
    /**
     * Nicknames must be longer than this before any character is starred.
     */
    private final int NICK_ACCOUNT_LEAST_LENTH = 5;
    /**
     * Key into photos and paths, and also passed to findViewById in setPicToView, so it must hold
     * the id of the view being filled.
     */
    protected int index = -1;
    protected String pathUri = "";
    /**
     * Single-image result set by setPicToView and returned by getPhoto; it holds the bitmap before
     * any circle crop.
     */
    protected Bitmap photo;
    protected CircleImageView headImage;
    protected Map<Integer, Bitmap> photos;
    /**
     * When non-null and non-empty, setPicToView and onActivityResult switch to multi-image mode
     * keyed by index.
     */
    protected ArrayList<View> images;
    public ImageView image;
    /**
     * viewWidth and viewHeight set the crop size; if either is zero the crop falls back to
     * 200x200.
     */
    int viewWidth;
    int viewHeight;
    /**
     * When true, setPicToView shows a circle-cropped copy; ShowPickDialog resets it to false.
     */
    protected boolean ifC = false;
    /**
     * 0 sends gallery and camera results straight to setPicToView; any other value routes them
     * through the crop activity first.
     */
    protected int mPhotoType = 0;
    /**
     * Shared by all password keyboard methods and checked by onKeyDown; each show call replaces
     * its content view and listeners.
     */
    public AlertDialog keybraodDialog = null;


    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        // Listeners are attached only after super builds mTitleBar, and only if it exists. The
        // visibility call shows the left and home buttons and hides the right one.
        super.initTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setLeftButtonListener(0, new BackClickListener(this));//设置默认返回操作
            mTitleBar.setHomeButtonListener(0, new GoHomeClickListener(this));//设置默认直接回首页的操作
            mTitleBar.setButtonVisibility(View.VISIBLE, View.VISIBLE, View.GONE);//隐藏右键
        }
    }

    /**
     * 转到首页
     *
     * @param context
     */
    public void turnToHome(Context context) {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing main page instead of
        // stacking a new copy on top of them.
        Intent intent = new Intent(context, Contant.getMainPageActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Back with the keyboard dialog showing only dismisses the dialog and returns false without
     * calling super. Otherwise, if finishActivity() is false, the activity finishes. If it is
     * true, the event falls through to super. Menu opens the options menu and also passes the
     * event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keybraodDialog != null && keybraodDialog.isShowing()) {
                keybraodDialog.dismiss();
                return flag;
            } else {
                if (!finishActivity()) {
                    this.finish();
                    return flag;
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
        }
        flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    /**
     * Hook for subclasses; returning true makes the back key skip the direct finish() and go to
     * super.onKeyDown.
     */
    public boolean finishActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it is never null for the rest of the lifecycle; the
        // show methods call getWindow() on it without a null check.
        keybraodDialog = new AlertDialog.Builder(this).create();
        super.onCreate(savedInstanceState);
    }

    public void finishNoAnim() {
    }

    public void turnToLogin() {
        // Goes to the main page first, then reports the session timeout with the localized
        // message.
        turnToHome(mContext);
        TimeoutManager.notifyTimeout(ValueUtil.getString(R.string.string_session_timeout));
    }

    /**
     * 跳转activity，针对allactivity合一模块
     */
    @Deprecated
    public void startActivityInActivityGroup(Context packageContext,
                                             Class<?> cls) {
        // If the holder marks cls as pending, the target is handed to it with no extras instead of
        // being started here.
        if (NextActivityHolder.getInstance().isPending(cls)) {
            NextActivityHolder.getInstance().setPendingActivity(packageContext,
                    cls, null);
        } else {
            Intent intent = new Intent(packageContext, cls);
            startActivity(intent);
        }
    }

    /**
     * 跳转activity，针对allactivity合一模块
     */
    @Deprecated
    public void startActivityInActivityGroup(Context packageContext,
                                             Class<?> cls, Bundle extras) {
        // Same pending check as the two-argument overload, but the extras are passed on; a null
        // extras starts the intent bare.
        if (NextActivityHolder.getInstance().isPending(cls)) {
            NextActivityHolder.getInstance().setPendingActivity(packageContext,
                    cls, extras);
        } else {
            Intent intent = new Intent(packageContext, cls);
            if (extras == null) {

            } else {
                intent.putExtras(extras);

            }
            startActivity(intent);
        }
    }

    /**
     * 跳转activity
     */
    protected void startActivityWithAnim(Context packageContext, Class<?> cls,
                                         Bundle extras) {
        // Starts cls with the optional extras; no transition animation is set in this method.
        Intent intent = new Intent(packageContext, cls);
        if (extras == null) {

        } else {
            intent.putExtras(extras);

        }
        startActivity(intent);
    }

    private void delayRequestOnResume() {
        // Posts only while hasLoadedFlag is false. A zero delay still queues the runnable, so it
        // runs after onResume returns.
        if (!hasLoadedFlag) {
            mHandler.postDelayed(new DelayedResumeRunnable(this), 0);
        }
    }

    /**
     * 延迟的OnResume
     */
    protected void delayOnResume() {
        initHelpInfo();
    }

    /**
     * 初始化帮助信息<br/>
     * 只要在自定义标题栏中设置了 OnHelpInfoClickListener即为有帮助信息
     */
    private void initHelpInfo() {
        // The lookup uses the runtime subclass, so each screen gets its own entry; null means the
        // screen has no help.
        final HelpInfoEntity helpInfoEntity = BusinessHelpInfoManager.getHelpInfo(getClass());
        if (helpInfoEntity != null) {
            showHelpView(getResources().getString(R.string.app_help), helpInfoEntity.getInfo());
        }
    }

    private void showHelpView(String title, String info) {
        // Both strings must be non-empty, otherwise no help listener is set; mTitleBar is used
        // without a null check here.
        if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(info)) {
            mTitleBar.setHelpInfoListener(new HelpInfoClickListener(this, title, info));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //帮助信息延迟显示
        delayRequestOnResume();
    }

    /**
     * 获取是否已通过登录验证
     */
    protected boolean checkHasPassedLogin() {
        return mGlobal.accountManager.isLogin() ? true : false;
    }

    /**
     * 显示标准的Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onMenuItemSelected maps to exitApp().
        menu.add(0, 0, 0, ValueUtil.getString(R.string.string_app_exit)); //退出选项
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * menu操作
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Id 0 exits the app; every other id, and id 0 as well, still reaches super.
        switch (item.getItemId()) {
            case 0: //退出APP
                exitApp();
                break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    /** 隐藏键盘 */
    protected void hideKeyBoard(EditText accEditText) {
        // Works only while the input method manager reports active; any exception is printed and
        // swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromInputMethod(accEditText.getWindowToken(),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 隐藏键盘 */
    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // toggleSoftInput is called with HIDE_NOT_ALWAYS only while the manager is active.
            imm.toggleSoftInput(
                    InputMethodManager.RESULT_UNCHANGED_SHOWN,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoardNew(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 缓存信息脱敏显示
     */
    protected String initCacheInfo(int type, String value, boolean isCustomer) {
        // Masks only when account protection is on and isCustomer is true; otherwise value comes
        // back unchanged, including null.
        String result = value;
        if (AppSettings.getInstance().isAccountProtectEnabled() && isCustomer) {
            int length;
            int subTmp;
            String starStrTmp;
            if (null == value) {
                return result;
            }
            // Type 0 keeps 3 leading and 2 trailing characters, e.g. "1234567890" -> "123*****90",
            // and only at exactly length 10. Type 1 stars length-4 characters between 2 and 2,
            // e.g. "abcdef" -> "ab**ef". Type 2 stars length-5 characters between 3 and 2, e.g.
            // "abcdefg" -> "abc**fg". Values too short stay unchanged. Any other type returns
            // null.
            switch (type) {
                case 0:// 客户账号类型
                    // 前3后2
                    if (value.length() != CUSTOMER_ACCOUNT_LENTH) {
                        break;
                    }
                    result = value.substring(0, 3) + "*****"
                            + value.substring(8, 10);

                    break;

                case 1:// 用户账号类型
                    // 前2后2
                    length = value.length();
                    if (length > USER_ACCOUNT_LEAST_LENTH) {
                        subTmp = length - USER_ACCOUNT_LEAST_LENTH;
                        starStrTmp = "";
                        for (int i = 0; i < subTmp; i++) {
                            starStrTmp = starStrTmp + "*";
                        }
                        result = value.substring(0, 2) + starStrTmp
                                + value.substring(length - 2, length);
                    }
                    break;
                case 2: // 昵称
                    // 前3后2
                    length = value.length();
                    if (length > NICK_ACCOUNT_LEAST_LENTH) {
                        subTmp = length - NICK_ACCOUNT_LEAST_LENTH;
                        starStrTmp = "";
                        for (int i = 0; i < subTmp; i++) {
                            starStrTmp = starStrTmp + "*";
                        }
                        result = value.substring(0, 3) + starStrTmp
                                + value.substring(length - 2, length);
                    }
                    break;
                default:
                    result = null;
                    break;
            }
        }
        return result;
    }

    /** 吐司 */
    public void showToast(int msg) {
        // Shows the text through showDialogTip, not through a system Toast.
        showDialogTip(getString(msg));
    }

    /** 吐司 */
    public void showToast(String info) {
        showDialogTip(info);
    }

    /**
     * 设置头像选择
     */

    protected void setImageShow1(List<View> imageList) {
        // photos, images and the static paths map are replaced with empty ones, discarding earlier
        // picks. Each view in the list gets the pick listener and joins images, which turns on
        // multi-image mode.
        photos = new HashMap<Integer, Bitmap>();
        images = new ArrayList<View>();
        paths = new HashMap<Integer, String>();
        for (View view : imageList) {

            {

                view.setOnClickListener(new PickImageClickListener(this));
                images.add(view);
            }
        }
    }

    protected void setImageShow(Object v) {
        // A CircleImageView goes into headImage and any other ImageView into image; other objects
        // are ignored. setPicToView writes only to image.
        if (v instanceof CircleImageView) {
            headImage = (CircleImageView) v;
            headImage.setOnClickListener(new ShowPickDialogListener(this));
        } else if (v instanceof ImageView) {
            image = (ImageView) v;
            image.setOnClickListener(new ShowPickDialogClickListener(this));
        }
    }

    public void ShowPickDialog() {
        // Clears the circle-crop flag before showing the source chooser, so callers wanting a
        // circle must set ifC afterwards.
        ifC = false;
        new PickImageDialog(AppBaseActivity.this, AppBaseActivity.this, ValueUtil.getString(R.string.string_select_photo_src), "", ValueUtil.getString(R.string.string_select_photo_album),
                ValueUtil.getString(R.string.string_select_photo_photograph)).show();
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a bitmap in the "data" extra (return-data true) and delivers it
        // as request code 5. A 300x150 view gives aspect 2:1 and output 300x150.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (viewWidth != 0 && viewHeight != 0) {
            intent.putExtra("aspectX", viewWidth);
            intent.putExtra("aspectY", viewHeight);
            intent.putExtra("outputX", viewWidth);
            intent.putExtra("outputY", viewHeight);
        } else {
            intent.putExtra("aspectX", 200);
            intent.putExtra("aspectY", 200);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
        }
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 设置是否返回数据
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", BitmapUtils.compressFormat.toString());
        startActivityForResult(intent, 5);
    }

    /**
     * 裁剪图片，不返回bitmap数据。
     *
     * @param uri 需要截图的图片地址
     */
    public void startPhotoZoomBig(Uri uri) {
        // Same as startPhotoZoom but with return-data false, so the code 5 result carries no
        // "data" bitmap for setPicToView to read.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (viewWidth != 0 && viewHeight != 0) {
            intent.putExtra("aspectX", viewWidth);
            intent.putExtra("aspectY", viewHeight);
            intent.putExtra("outputX", viewWidth);
            intent.putExtra("outputY", viewHeight);
        } else {
            intent.putExtra("aspectX", 200);
            intent.putExtra("aspectY", 200);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
        }
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 设置是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", BitmapUtils.compressFormat.toString());
        startActivityForResult(intent, 5);
    }

    /**
     * 获取裁剪完的bitmap
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        // Only requestCode picks the branch. Cases 3 and 5 act only on non-null data, and case 3
        // with type 0 relies on setPicToView's own null check. super is called last for every
        // code.
        switch (requestCode) {
            // 相册返回
            case 3:
                fromActivityResult = true;
                if (mPhotoType == 0) {
                    setPicToView(data);
                } else {
                    if (data != null) {
                        isNeedLock = false;
                        startPhotoZoom(data.getData());
                    }
                }
                break;
            // 相机返回，读取保存的图片文件
            case 4:
                fromActivityResult = true;
                if (mPhotoType == 0) {
                    setPicToView(data);
                } else {
                    // In multi-image mode the file name comes from paths at index, otherwise from
                    // the static path; the camera must have written the image there.
                    File file = null;
                    if (null != images && images.size() > 0) {
                        file = new File(AppStorage.getPicPath() + "/"
                                + paths.get(index));
                    } else {
                        file = new File(AppStorage.getPicPath() + "/" + path);
                    }
                    // isNeedLock is cleared right before launching the crop activity, as it is in
                    // case 3.
                    isNeedLock = false;
                    Uri imgUri = Uri.fromFile(file);
                    startPhotoZoom(imgUri);
                }
                break;
            // 裁剪返回数据
            case 5:
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置图片
     *
     * @param picdata
     */
    protected void setPicToView(Intent picdata) {
        // Reads the bitmap from the "data" extra; with no extras or no bitmap, nothing changes.
        if (picdata == null) {
            return;
        }
        Bundle extras = picdata.getExtras();
        picdata.getData();

        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                @SuppressWarnings("deprecation")
                Drawable drawable = new BitmapDrawable(photo);
                if (null != images && images.size() > 0) {
                    // Multi-image mode: the view with id index gets the bitmap as its background,
                    // and the same bitmap is stored in photos under index.
                    findViewById(index).setBackgroundDrawable(drawable);
                    photos.put(index, photo);

                } else {
                    // The uncropped bitmap is kept in this.photo, so getPhoto returns it even when
                    // ifC shows a circle crop, cut with radius width/2.
                    this.photo = photo;
                    if (image != null) {
                        if (ifC) {
                            // 如果使用圆形裁剪
                            photo = BitmapLoader.cropCircle(photo,
                                    photo.getWidth() / 2);
                        }
                        image.setImageBitmap(photo);
                    }
                }
            }
        }
    }

    /**
     * 获取处理后的图片
     *
     * @return
     */
    protected Bitmap getPhoto() {
        return photo;
    }

    /**
     * 获取处理后的图片
     *
     * @return
     */
    protected Map<Integer, Bitmap> getPhotos() {
        return photos;
    }

    /** 显示软键盘 */
    protected void setPassKeyBoard(EditText pwdEditText) {
        // Uses the null-callback overload of setPassKeyBoard.
        setPassKeyBoard(pwdEditText, null);
    }

    /**
     * 密码输入框
     */
    public void showPassKeyBorad(final PasswordCallback callback) {
        // Each call builds a new keyboard view and replaces pdView.
        pdView = new SimpleKeyboardView(this);

        // Pins the dialog to the bottom edge and stretches it to the full width.
        keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        keybraodDialog.setCancelable(true);
        keybraodDialog.setCanceledOnTouchOutside(true);
        keybraodDialog.setOnCancelListener(new KeyboardDismissOnCancelListener(this));
        // show() must come before setContentView: AlertDialog installs its own layout when it is
        // created on show, which would replace content set earlier.
        keybraodDialog.show();
        keybraodDialog.setContentView(pdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pdView.setGoCancelListener(new KeyboardCancelClickListener(this));
        pdView.setOnCancelListener(new PasswordConfirmListener(this, callback));

    }

    protected void showPassKeyBoradInShortCutPay(final PasswordCallback callback, OnKeyListener onKeyListener, final View.OnClickListener clickListener) {
        // Shortcut-pay variant: the dialog cancel listener and the go-cancel listener both receive
        // clickListener, and key presses are forwarded through onKeyListener.
        mPDViewForShortCut = new ListenerKeyboardView(this);
        keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        keybraodDialog.setCancelable(true);
        keybraodDialog.setCanceledOnTouchOutside(true);
        keybraodDialog.setOnCancelListener(new KeyboardCancelCallback(this, clickListener));
        keybraodDialog.show();
        keybraodDialog.setContentView(mPDViewForShortCut, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPDViewForShortCut.setOnCancelListener(new ShortCutPasswordListener(this, callback));
        mPDViewForShortCut.setmOnKeyListener(new ShortCutPasswordForwarder(this, onKeyListener));
        mPDViewForShortCut.setGoCancelListener(new KeyboardForgetListener(this, clickListener));
    }

    /**
     * 密码输入框
     *
     * @param callback
     * @param tip      提示
     */
    public void showPassKeyBorad(final PasswordCallback callback, String tip) {
        // Same dialog setup as the one-argument overload, but with dismiss/confirm listeners and a
        // tip line set after the content view.
        pdView = new SimpleKeyboardView(this);

        keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        keybraodDialog.setCancelable(true);
        keybraodDialog.setCanceledOnTouchOutside(true);
        keybraodDialog.setOnCancelListener(new KeyboardDismissOnCancelListener(this));
        keybraodDialog.show();
        keybraodDialog.setContentView(pdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pdView.setGoCancelListener(new KeyboardDismissListener(this));
        pdView.setOnCancelListener(new KeyboardConfirmListener(this, callback));
        pdView.setTipText(tip);

    }

    /**
     * 密码输入框 <br/>
     * 点击时显示自定义密码键盘
     */
    protected void setPassKeyBoard(final EditText pwdEditText,
                                   final PasswordCallback callback) {
        // Password input type masks the text. Making the field non-focusable keeps the system
        // keyboard from opening on tap, so the click reaches the listener that opens the custom
        // keyboard.
        pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 不弹出软键盘
        pwdEditText.setFocusable(false);
        // 注册item的点击事件
        pwdEditText.setOnClickListener(new ShowPasswordKeyboardListener(this, pwdEditText, callback));

    }

    /**
     * @return 键盘是否合法
     */
    final boolean checkPassword() {
        boolean result = false;
        // Passes only at exactly 6 characters; 5 or 7, or a null pdView, shows the length-error
        // toast and returns false.
        if (pdView != null && pdView.getEditText().getText().toString().length() == 6) {
            result = true;
        } else {
            CommonUtils.showToast(getString(R.string.pass_lenth_error));
        }

        return result;
    }

    /**
     * @return 第三方键盘是否合法
     */
    final boolean checkPasswordForShortCut() {
        boolean result = false;
        // Same 6-character rule, applied to the shortcut keyboard view.
        if (mPDViewForShortCut != null && mPDViewForShortCut.getEditText().getText().toString().length() == 6) {
            result = true;
        } else {
            CommonUtils.showToast(getString(R.string.pass_lenth_error));
        }

        return result;
    }

    /**
     * 初始化密钥
     */
    protected void initKeys(String sessionKey, String pinKey) {
        // The array is ordered pinKey first, then sessionKey, the reverse of the parameter order.
        PinEncryptor.getInstance().setSessionKeys(new String[]{pinKey, sessionKey});
    }

    /**
     * 获取安全密钥
     */
    protected void requestGetSecurity(Handler handler, View button) {
        // The static pending flag is set before the request goes out, and the progress indicator
        // is shown until the listener handles the reply.
        UserRegisterActivity.isRegisterPending = true;
        showProgress(null);
        OutPacketgetSecurityEntity packetEntity = new OutPacketgetSecurityEntity();
        packetEntity.setCreateChannel("APP");
        Requestsecurity requestEntity = new Requestsecurity();
        // The post string is built from the packet's function name, an empty Requestsecurity and
        // the packet with channel "APP". It is sent as request 1 to the user module, and the reply
        // goes to a listener that also receives handler.
        String signString = PostRequest.getPostString(
                packetEntity.getFunctionName(), requestEntity, packetEntity);
        startDoHttp(1, Contant.MODULE_USER, signString,
                new SecurityKeyResponseListener(this, packetEntity, handler));
    }

    /**
     * 获取标准格式的时间 yyyy-MM-dd HH:mm:ss
     */
    protected String getTime() {
        Date date = new Date();
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return s.format(date);
    }

    /**
     * 合并分割线
     */
    public void megerFragmentMenuLine(List<FormLineItemView> nowMenu) {
        // Lists with fewer than two items are left unchanged. For three items: the first gets
        // (VISIBLE, GONE), the middle (GONE, GONE) and the last (GONE, VISIBLE).
        if (null != nowMenu && nowMenu.size() > 1) {
            for (int i = 0; i < nowMenu.size(); i++) {
                if (i == 0) {
                    nowMenu.get(i).setLineVisibility(View.VISIBLE, View.GONE);
                } else if (i == (nowMenu.size() - 1)) {
                    nowMenu.get(i).setLineVisibility(View.GONE, View.VISIBLE);
                } else {
                    nowMenu.get(i).setLineVisibility(View.GONE, View.GONE);
                }
            }
        }
    }

    /**
     * 获取注册协议
     *
     * @param mProtocolConfig
     */
    public void requestGetProtocol(final ProtocolConfig mProtocolConfig) {
        showProgress(null);
        OutPacketgetProtocolEntity packetEntity = new OutPacketgetProtocolEntity();
        // Sends the stored value read for this config along with the protocol id. The listener
        // gets the config, so the reply can be matched to it.
        packetEntity.setMd5(AppStorage.readProtocolConfig(mProtocolConfig));
        packetEntity.setProtocolId(mProtocolConfig.getId());
        Requestsecurity requestEntity = new Requestsecurity();
        String signString = PostRequest.getPostString(
                packetEntity.getFunctionName(), requestEntity, packetEntity);
        startDoHttp(1, Contant.MODULE_USER, signString,
                new ProtocolResponseListener(this, packetEntity, mProtocolConfig));
    }

    /**
     * 用浏览器打开链接
     */
    public void showExplore(String url) {
        Uri uri = Uri.parse(url);
        Intent ie = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the URL through a chooser with a localized title rather than a default browser.
        startActivity(Intent.createChooser(ie,
                getString(R.string.module_apkupdate_show_ie_title)));
    }

    /**
     * 显示标准的升级对话框
     */
    public void showUpdateDialog(String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Does nothing once isLiving is false. It dismisses any dialog already showing, then shows
        // a non-cancellable OptionDialog with cancel and confirm labels.
        if (isLiving == false) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new OptionDialog(this, mContext, getString(R.string.module_apkupdate_dialog_title), message,
                getString(R.string.cancel),
                getString(R.string.confirm),
                confirmListener, cancelListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showUpdateDialogAPK(String msg, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Same pattern as showUpdateDialog, but it uses the separate dialogApk field, so it does
        // not dismiss dialog.
        if (isLiving == false) {
            return;
        }
        if (dialogApk != null && dialogApk.isShowing()) {
            dialogApk.dismiss();
        }
        dialogApk = new ChoiceDialogListener(this, mContext, getString(R.string.module_apkupdate_dialog_title),
                msg,
                getString(R.string.cancel), getString(R.string.confirm),
                confirmListener, cancelListener);
        dialogApk.setCancelable(false);
        dialogApk.setCanceledOnTouchOutside(false);
        dialogApk.show();
    }

    /**
     * 显示标准的升级对话框
     *
     * @param title
     * @param msg
     * @param confirmListener
     * @param cancelListener
     */
    public void showUpdateDialog(String title, String msg, DialogInterface.OnClickListener confirmListener,
                                 DialogInterface.OnClickListener cancelListener) {
        // Any previous mUpdateAlert is dismissed first. The body is a scroll view with the title,
        // a button and the message. The message starts GONE, and the button's listener is given
        // that view to toggle.
        if (mUpdateAlert != null && mUpdateAlert.isShowing()) {
            mUpdateAlert.dismiss();
        }
        ScrollView sv = new ScrollView(mContext);
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Margin and padding values are raw pixels, while setTextSize uses sp.
        layoutParams.setMargins(20, 5, 20, 5);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 20, 20, 20);
        TextView textView1 = new TextView(mContext);
        textView1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        textView1.setText(title);
        textView1.setTextSize(18);
        textView1.setTextColor(getResources().getColor(R.color.deepgray));
        final TextView textView2 = new TextView(mContext);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView2.setTextColor(getResources().getColor(R.color.deepgray));
        textView2.setVisibility(View.GONE);
        textView2.setTextSize(16);
        textView2.setText(msg);
        Button button = new Button(mContext);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setText(getString(R.string.module_apkupdate_dialog_updateinfo_btn));
        button.setOnClickListener(new ToggleVisibilityListener(this, textView2));
        linearLayout.addView(textView1);
        linearLayout.addView(button);
        linearLayout.addView(textView2);
        sv.addView(linearLayout);
        mUpdateAlert = new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.module_apkupdate_dialog_title))
                .setIcon(R.drawable.icon)
                .setView(sv)
                .setPositiveButton(getString(R.string.confirm), confirmListener)
                .setNegativeButton(getString(R.string.cancel), cancelListener)
                .create();
        // The dialog cannot be closed by a tap outside or by back, so only the two buttons close
        // it.
        mUpdateAlert.setCanceledOnTouchOutside(false);
        mUpdateAlert.setCancelable(false);
        mUpdateAlert.show();
    }

    /**
     * 回收ImageView中Drawable的资源
     *
     * @param view
     */
    @SuppressWarnings("deprecation")
    protected void releaseImageViewResouce(ImageView view) {
        // Recycles the bitmaps behind both the image and the background when they are
        // BitmapDrawables and not already recycled. It then sets empty drawables so the view never
        // draws a recycled bitmap. Callers must not still use these bitmaps, e.g. those held in
        // photos or photo.
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
                Bitmap bmp = bmpDraw.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            drawable = view.getBackground();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
                Bitmap bmp = bmpDraw.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            view.setImageDrawable(new BitmapDrawable());
            view.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 监测root命令
     */
    public synchronized boolean getRootAhth() {
        // Runs "su", writes "exit", and blocks the calling thread until the process ends. Exit
        // status 0 returns true. A non-zero status, or any exception such as a missing su binary,
        // returns false. The stream is closed and the process destroyed in finally.
        Process process = null;
        DataOutputStream os = null;
        try {
            // 尝试获取root权限
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int i = process.waitFor();
            if (i != 0) {
                // 失败
                return false;
            }
        } catch (Exception e) {
            LogFactory.d("*** DEBUG ***", "Unexpected error - Here is what I know: "
                    + e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
