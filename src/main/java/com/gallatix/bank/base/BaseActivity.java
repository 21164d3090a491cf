/*
 * Abstract base for the app's screens: it builds a shared frame of title bar and content
 * container, inflates each subclass's layout into that container, and runs a fixed setup order in
 * onCreate. Lifecycle callbacks report to the BankApp singleton, to Bugtags and to the lock-screen
 * timer. Server results arrive through refreshWithException, which sorts a UiRefreshModel into
 * success, login-timeout or error cases and hands the outcome to the subclass's refresh. The class
 * also provides the progress spinners, alerts and payment dialogs. Tip, payment and shortcut-pay
 * dialogs are kept in static fields shared by every instance, so showing one from any screen
 * replaces whatever that slot held. The static flags isBackground and isNeedLock decide in
 * onResume whether the lock screen is broadcast.
 */
package com.gallatix.bank.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bugtags.library.Bugtags;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.entity.transcode.ejyhcashier.DrawCardListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayCardListBean;
import com.gallatix.bank.error.ErrorHandler;
import com.gallatix.bank.framework.exception.FrameworkException;
import com.gallatix.bank.framework.request.RequestCode;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.lock.LockScreenReceiver;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;
import com.gallatix.bank.net.timeout.TimeoutManager;
import com.gallatix.bank.refresh.UiRefreshModel;
import com.gallatix.bank.utils.common.ActivityIdHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ConfigUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.EditLabelView;
import com.gallatix.bank.view.TitleBar;
import com.gallatix.bank.view.VerificationCodeView;
import com.gallatix.bank.widget.dialog.ApkDialog;
import com.gallatix.bank.widget.dialog.BankCardDialog;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.widget.dialog.ConfirmDialog3;
import com.gallatix.bank.widget.dialog.MultiButtonDialog;
import com.gallatix.bank.widget.dialog.OnBankCardSelectListener;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends Activity {
	protected BankApp mGlobal = BankApp.getInstance();
	public Context mContext;
	protected ProgressDialog mProgressDialog;
	protected String mActivityName;
	/**
	 * Computed in the field initializer, so it already exists during construction, before onCreate
	 * runs; setmActivityId can replace it.
	 */
	protected String mActivityId = ActivityIdHelper.generateActivityId(this);
	public TitleBar mTitleBar;
	/**
	 * Static, so one tip dialog is shared across all activities; showProgress and the dialog
	 * methods of any screen dismiss and overwrite it.
	 */
	public static ConfirmDialog dialog;
	protected static ConfirmDialog3 dialogNew;
	public static  MultiButtonDialog dialogShortCutPay;
	public static  BankCardDialog dialogShortCutPayOutCard;
	protected static ApkDialog dialogApk;
	protected RequestQueue mRequestQueue;
	protected LinearLayout mBaseLayout;
	protected boolean hasLoadedFlag = false;
	private ProgressDialog mNativeProgressDialog;
	/**
	 * Set true in onResume and false in onPause and onStop; the dialog-building methods do nothing
	 * while it is false.
	 */
	protected boolean isLiving = false;
	/**
	 * When true, returning from the background in onResume broadcasts the lock screen; when false,
	 * onResume sets it back to true unless fromActivityResult is set.
	 */
	public static boolean isNeedLock = true;
	protected static boolean isBackground = false;//是否挂起
    protected ImageView dismissDialog ;

	/** 操作是否成功 */
	protected boolean isSuccess = true;

	protected AlertDialog mProgressAlert;

	private final int DEFAULT_DETA = -10000;
	protected int mPWD_KeyBoard_Position_Y = DEFAULT_DETA;

	public boolean isFirst = false;

	/**
	 * Package-private; onResume reads it and clears it once, in place of re-arming isNeedLock.
	 */
	boolean fromActivityResult=false;

	protected void setContentVisiblity(int visiblity) {
		if (visiblity != mBaseLayout.getVisibility()) {
			mBaseLayout.setVisibility(visiblity);
			if (mBaseLayout.getVisibility() == View.VISIBLE) {
			}
		}
	}

	/**
	 * 监测后台挂起重置时间
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch on any screen restarts the inactivity timer before the event is passed to
		// Bugtags and then to the normal dispatch.
		if (BankApp.lockScreenTimer != null) {
			BankApp.lockScreenTimer.reset();
		}
		Bugtags.onDispatchTouchEvent(this, ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 作用：统一进行初始化，依次调用installViews、initTitleBar、registerEvents
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity is registered with the application only when needObserver returns true;
		// onStop and onDestroy check the same method, so overriding it must keep the answer
		// constant.
		if (needObserver()) {
			BankApp.getInstance().registerActivity(this);
		}

		// Order matters: initBaseData creates the frame and mBaseLayout, so installViews can call
		// setContentView into it, and mTitleBar must be found before initTitleBar uses it.
		initBaseData();
		installViews();
		initTitleBar();
		registerEvents();
		initTabBar();
		registerBroadcast();
	}
	
	private void registerBroadcast() {
	}
	
	private void unRegisterBroadcast() {
	}
	
	public String getmActivityId() {
		return mActivityId;
	}

	public void setmActivityId(String mActivityId) {
		this.mActivityId = mActivityId;
	}

	private void initTabBar() {

	}


	protected void initTitleBar() {
		if (mTitleBar != null) {
			// Item 0 of the title bar gets the cancel listener; subclasses override this to change
			// the bar.
			mTitleBar.setItemListener(0, new CancelClickListener(this));
		}
	}

	/**
	 * 作用：初始化一些共有数据
	 */
	private void initBaseData() {
		// The frame is installed with super.setContentView because this class's own override
		// inflates into mBaseLayout, which is still null at this point.
		mContext = this;
		mActivityName = getClass().getSimpleName();
		//  基础布局，子类内容添加到content容器中
		super.setContentView(R.layout.base_activity);
		mTitleBar = (TitleBar) findViewById(R.id.titlebar);
		mBaseLayout = (LinearLayout) findViewById(R.id.content);
		// Each activity gets its own Volley queue; onDestroy stops it.
		mRequestQueue = Volley.newRequestQueue(mContext);
	}

	/**
	 * Inflating with mBaseLayout as root attaches the layout's views inside the content container,
	 * below the title bar, instead of replacing the frame.
	 */
	@Override
	public void setContentView(int layoutResID) {
		//  重载此函数，通过LayoutInflate机制添加视图
		LayoutInflater.from(this).inflate(layoutResID, mBaseLayout);
	}

	@Override
	public void setContentView(View view) {
		// Appends to whatever the container already holds; calling it twice stacks both views.
		mBaseLayout.addView(view);
	}

	/**
	 * 处理错误页面，移除所有控件，重新添加错误布局
	 *
	 * @param view
	 */
	public void addErrorView(View view) {
		// Clearing first ensures the error layout is the only child of the content container.
		mBaseLayout.removeAllViews();
		mBaseLayout.addView(view);
	}

	public void addContentViewInGroup(int resid) {

		// Inflated with the parent activity's inflater and a null root, so layout_ attributes on
		// the layout's root element are dropped and addView applies default parameters.
		View view = LayoutInflater.from(getCurrentParent()).inflate(resid,
				null);
		mBaseLayout.addView(view);
	}

	protected boolean isDebug() {
		return ConfigUtils.isDebug();
	}


	private void showExceptionDialog(boolean reloadRequired, String title,
			String message) {
		// Only the message reaches the dialog; the title and reload flag are unused, and it is
		// shown on the parent activity, which callers check for non-null first.
		DialogFactory.showNotitleAlert(getParent(), message, "", null);
	}

	public void showAlert(String title, String message) {
		// An empty message is replaced by the generic server-data error text.
		if (ValueUtil.isStrEmpty(message)) {
			message = ValueUtil.getString(R.string.string_get_data_from_server_error);
		}

		// When the message contains the configured auth-user text, the title becomes the
		// login-failure title.
		if (message
				.contains(ValueUtil.getString(R.string.string_is_mbank_sdcard_authUser))) {
			title = ValueUtil.getString(R.string.string_login_fail);
		}

		// AppBaseActivity screens show the dialog on their parent activity; other screens use
		// themselves as the dialog context.
		if(this instanceof AppBaseActivity){
			DialogFactory.showAlert(getParent(), message, title);
		}else{
			DialogFactory.showAlert(this, message, title);
		}
	}
	public void showAlertDelayFinished(String title, String message) {
		// The dialog's button gets a CleanPwdOnClickListener built for this activity.
		CleanPwdOnClickListener cleanListener = new CleanPwdOnClickListener(this);
		if(this instanceof AppBaseActivity){
			DialogFactory.showAlert(getParent(), message, title ,cleanListener);
		}else{
			DialogFactory.showAlert(this, message, title ,cleanListener);
		}
	}

	/**
	 * 点击确定进行上一层界面
	 * @param message
	 */
	public void showAlertDelayFinishSelf(String title, String message) {
		// Pressing the button runs FinishOnClickListener, which takes the user back to the
		// previous screen.
		FinishOnClickListener finishListener = new FinishOnClickListener(this);
		if(this instanceof AppBaseActivity){
			DialogFactory.showNotitleAlert(getParent(), message, title ,finishListener);
		}else{
			DialogFactory.showNotitleAlert(this, message, title ,finishListener);
		}
	}

	public void callShowErrorAlert(String title, String message,VerificationCodeView vcv,EditLabelView et) {
		// Progress dialogs are dismissed first; the title argument is ignored and the verification
		// alert title is used instead. The code view is cleared and refreshed, and the edit label
		// is emptied, so the user retypes both.
		dismissDialog();
		showAlert(getString(R.string.verify_alert_title),
				message);
		if(vcv != null){
			vcv.setEditText("");
			vcv.refreshCode();
		}
		if(et != null){
			et.setEditContent("");
		}
	}

	public void showProgress(String msg) {

		// An empty message falls back to the please-wait text.
		if (StringUtil.isEmpty(msg))
			msg = ValueUtil.getString(R.string.string_please_waiting);
			
		// Only one spinner is kept: the previous one is dismissed and dropped before a new one is
		// built.
		if (mProgressAlert!=null) {
			mProgressAlert.dismiss();
			mProgressAlert = null;
		}
		// The shared tip dialog is closed so it does not stay above the spinner.
		if (dialog != null && dialog.isShowing() ) {
			dialog.dismiss();
		}
		mProgressAlert=new AlertDialog.Builder(mContext).create();
		
		// Neither the back key nor outside touches can close it; only dismissDialog does.
		mProgressAlert.setCancelable(false);
		mProgressAlert.setCanceledOnTouchOutside(false);
		// The window feature must be requested before show.
		mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressAlert.show();
			// The custom layout is set on the window after show, replacing the layout the
			// AlertDialog installs while showing; tvTipMsg can only be found after this.
			Window window = mProgressAlert.getWindow();
			// 样式效果
			window.setContentView(R.layout.mp_progressbar);
			// 大小和位置
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			TextView tvTipMsg = (TextView) mProgressAlert
					.findViewById(R.id.tvTipMsg);
			tvTipMsg.setText(msg);
	}

	public void showProgress(String msg,boolean flag) {

		if (StringUtil.isEmpty(msg))
			msg = ValueUtil.getString(R.string.string_please_waiting);
			
		if (mProgressAlert!=null) {
			mProgressAlert.dismiss();
			mProgressAlert = null;
		}
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		mProgressAlert=new AlertDialog.Builder(mContext).create();
		
		mProgressAlert.setCancelable(false);
		mProgressAlert.setCanceledOnTouchOutside(false);
		mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressAlert.show();
		Window window = mProgressAlert.getWindow();
		// 样式效果
		window.setContentView(R.layout.mp_progressbar);
		// The close icon exists in the progress layout and gets a DismissProgressClickListener for
		// this activity.
		dismissDialog = (ImageView) mProgressAlert.findViewById(R.id.dialog_dismiss);
        dismissDialog.setOnClickListener(new DismissProgressClickListener(this));
		// 大小和位置
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView tvTipMsg = (TextView) mProgressAlert
				.findViewById(R.id.tvTipMsg);
		tvTipMsg.setText(msg);
		if (flag){
			// With flag true, ShowDismissViewRunnable runs 15000 ms (15 s) later on this thread's
			// Handler.
			new Handler().postDelayed(new ShowDismissViewRunnable(this), 15000);
		}
	}

	public boolean isProgressBarShow() {
		// False when no spinner has been built or it has been dismissed.
		return mProgressAlert != null && mProgressAlert.isShowing();
	}

	protected void showNativeProgress(String msg) {

		// Only null is replaced; an empty string is shown as-is, unlike showProgress.
		if (msg == null)
			msg = ValueUtil.getString(R.string.string_please_waiting);

		mNativeProgressDialog = DialogFactory.newProgressDialog(
				getCurrentParent(), msg);
		mNativeProgressDialog.setCanceledOnTouchOutside(false);
		mNativeProgressDialog.setCancelable(false);
		mNativeProgressDialog.show();

	}

	public void dismissDialog() {
		// Fields are not cleared, so later calls dismiss the same dialogs again; dismissing a
		// dialog that is not showing is a no-op in Android.
		if (mProgressAlert != null) {
			mProgressAlert.dismiss();
		}
		if (mNativeProgressDialog != null) {
			mNativeProgressDialog.dismiss();
		}
	}



	protected boolean needObserver() {
		return true;
	}

	public abstract void refresh(Object... params);

	/**
	 * Walks getParent up the chain, for example child to group to tab host, and returns the
	 * topmost activity, or this one when it has no parent.
	 */
	public Activity getRootParent() {
		Activity activity = this;
		while (null != activity.getParent()) {
			activity = activity.getParent();
		}

		return activity;
	}

	protected abstract void installViews();

	protected abstract void registerEvents();

	@Override
	protected void onDestroy() {
		// Unregistering matches the registration in onCreate under the same needObserver check.
		if (needObserver()) {
			BankApp.getInstance().unregisterActivity(this);
		}
		if (mRequestQueue != null) {
			// Stopping the queue halts this activity's pending Volley work before the activity is
			// torn down.
			mRequestQueue.stop();
		}
		super.onDestroy();
		unRegisterBroadcast();
	}

	/**
	 * 获取父Activity
	 * @return 有父Activity时返回父Activity，否则返回自身
	 */
	public Activity getCurrentParent() {
		// Used as the context for the native progress dialog and for inflating content, so hosted
		// screens attach UI to their host activity.
		if (getParent() != null) {
			return getParent();
		} else {
			return this;
		}
	}
    @Override
    protected void onPause() {
		// Cleared before any pause work, so the dialog methods stop showing new dialogs on a
		// paused screen.
		isLiving = false;
        super.onPause();
		// The soft keyboard is hidden only when some view holds focus.
		Bugtags.onPause(this);
		if (getCurrentFocus() != null)
			SystemInfoUtil.hideKeyBoard(this);
    }
	
	@Override
	protected void onStop() {
        super.onStop();
		if (needObserver()) {
			// Tells the application this screen stopped, for observed activities only.
			BankApp.getInstance().activityStopped(this);
		}
		isLiving = false;
    }
	

	public static boolean isBackground() {
		return isBackground;
	}

	public static void setBackground(boolean background) {
		BaseActivity.isBackground = background;
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onResume() {
		// Resuming counts as activity, so the inactivity timer restarts here as well.
		super.onResume();
		Bugtags.onResume(this);
		if (BankApp.lockScreenTimer != null)
			BankApp.lockScreenTimer.reset();

		if (needObserver()) {
			BankApp.getInstance().activityResumed(this);
		}
		isLiving = true;
		// isBackground is set from outside through setBackground and cleared once here, so only
		// the first resumed screen acts on it.
		if (isBackground) {
			isBackground = false;

			// The lock broadcast carries a fixed prompt asking the user to unlock after long
			// inactivity.
			if (isNeedLock) {
				// 如果需要锁屏

				LockScreenReceiver.broadcastLock("您长时间未操作应用，出于安全考虑，请先进行屏幕解锁");
			} else {
				// For example, with isNeedLock false and fromActivityResult true, the flag is
				// cleared and isNeedLock stays false; with fromActivityResult false, isNeedLock is
				// set back to true, so the next return from the background locks.
				if(fromActivityResult){
					fromActivityResult = false;
				}else{
					isNeedLock = true;
				}

			}
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are consumed without action while the activity is finishing.
        if (isFinishing()) {
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


	/**
	 * 程序异常判断
	 *
	 * @param params
	 */
	public void refreshWithException(Object... params) {
		try {

			// A null argument means a caught program exception: refresh receives an
			// unknown-exception FrameworkException. Any other shape than exactly one
			// UiRefreshModel is ignored.
			if (params != null) {
				if (params.length == 1
						&& params[0] instanceof UiRefreshModel) {

					UiRefreshModel refreshParams = (UiRefreshModel) params[0];

					// The model's message carries the result code and its title carries the result
					// text.
					String resCode = refreshParams.getMessage();
					String resCodeMessage = refreshParams.getTitle();
					ErrorHandler state = refreshParams.getPageState();
					boolean reloadRequired = refreshParams.isEnabled();
					boolean isCanceled = refreshParams.isCancelled();
					Object successModel = refreshParams.getPayload();

					if (!ValueUtil.isStrEmpty(resCode)) {
						// For example, a message of "000000" calls refresh(extra, payload, null),
						// and nothing else runs.
						if (isSucessedResCode(resCode)) {
							// 判断是否为成功000000
							refresh(refreshParams.getExtra(), successModel, null);
							return;
						} else {

							// This code dismisses the progress dialogs and hands the relogin
							// prompt to TimeoutManager, skipping the error branches.
							if (resCode.equals("EBMCBS99")) {
								// 登录超时，提示重新登录
								dismissDialog();
								TimeoutManager
										.notifyTimeout(ValueUtil.getString(R.string.string_please_relogin_timeout));
								return;
							}

						}

					}

					// A page state marks an error reported by the backend; its error message is
					// what the user sees.
					if (null != state) {
						// 后台返回的错误处理
						String innerMessage = state.getErrorMessage();

						// The model's enabled flag chooses between showing the error here and
						// forwarding it to the subclass.
						if (reloadRequired) {
							dismissDialog();
							if (getParent() != null) {
								showExceptionDialog(refreshParams.isRetryable(),
										getString(R.string.data_error_alert_title),
										innerMessage);
							} else {
								showErrorMessage(innerMessage);
							}
						} else {
							// The extra must be a RequestCode here; any other type throws
							// ClassCastException, which the catch below logs before dismissing the
							// dialogs.
							refresh(refreshParams.getExtra(), null,
									new FrameworkException(
											((RequestCode) refreshParams.getExtra())
													.getCode(), innerMessage));
						}
					} else {

						// 协议返回的数据错误等处理
						if (isCanceled) {
							// A cancelled result shows the code's text only when both code and
							// text are non-empty; otherwise the generic service-error text is
							// shown.
							if (!ValueUtil.isStrEmpty(resCode)
									&& !ValueUtil.isStrEmpty(resCodeMessage)) {
								dismissDialog();
								if (getParent() != null) {
									showExceptionDialog(refreshParams.isRetryable(),
											getString(R.string.data_error_alert_title),
											resCodeMessage);
								} else {
									showErrorMessage(resCodeMessage);
								}
							} else {
								showErrorMessage(SERVICE_INFO_ERROR);
							}

						} else {
							// Otherwise the subclass receives the payload together with an
							// exception carrying the code and text.
							refresh(refreshParams.getExtra(), successModel,
									new FrameworkException(resCode, resCodeMessage));
							return;
						}
					}
				}

			} else {
				// ==================程序catch住的异常====================
				refresh(null, null, new FrameworkException(
						UNKNOW_EXCEPTION_CODE, UNKNOW_EXCEPTION_MSG));
			}
		} catch (Exception e) {

			// Any exception in the branches above is logged and the spinners are closed, so a
			// failed parse never leaves a progress dialog up.
			CommonUtils.handleExcetionLog(mContext, e);
			dismissDialog();
		}

	}

	protected boolean isSucessedResCode(String resCode) {
		// Exactly "000000" counts as success; null and any other code are failures. Subclasses may
		// override.
		return resCode != null && resCode.equals("000000");
	}

	/**
	 * Instance fields initialized while the object is constructed, so the string resources are
	 * read before onCreate.
	 */
	private final String UNKNOW_EXCEPTION_CODE="froad unknow exception";
	private final String UNKNOW_EXCEPTION_MSG=ValueUtil.getString(R.string.string_please_refresh_by_unknown_error);
	private final String SERVICE_INFO_ERROR=ValueUtil.getString(R.string.string_please_refresh_by_server_error);

	public void showErrorMessage(Bundle bundle) {
		String message = doObtainErrorMessage(bundle);
		showErrorMessage(message);
	}

	/**
	 * 数据解析为消息
	 *
	 * @param bundle
	 * @return
	 */
	protected String doObtainErrorMessage(Bundle bundle) {
		// A null bundle yields null, which showErrorMessage replaces with the server-busy text.
		return bundle == null ? null : bundle
				.getString("ErrorInfoKey");
	}

	protected String doObtainErrorMessage(FrameworkException exception) {
		return exception == null ? null : exception.getDescription();
	}

	public void showErrorMessage(String message) {
		dismissDialog();
		// Both null and "" fall back to the server-busy text.
		if (message == null||message.equals("")) {
			message = ValueUtil
					.getString(R.string.string_server_busy);
		}
		if(this instanceof AppBaseActivity){
			DialogFactory.showNotitleAlert(getParent(), message, "", null);
		}else{
			DialogFactory.showNotitleAlert(this, message, "", null);
		}
	}
	public void showErrorMessageNoBack(String message) {
		String title = getString(R.string.data_error_alert_title);
		// Only null is replaced here; showAlert substitutes its own text for an empty message.
		if (message != null) {
			showAlert(title, message);
		} else {
			showAlert(title,
					ValueUtil.getString(R.string.string_getdata_from_server_error));
		}
	}

	public void showErrorMessage(Object res) {
		// Values that are not a Bundle, including null, are ignored without any message.
		if (res != null && res instanceof Bundle) {
			showErrorMessage((Bundle) res);
		}
	}

	public void setDialogAutoDismiss(DialogInterface f, boolean b) {
		try {
			// The field is looked up on the dialog's direct superclass only, so it is found only
			// when that class declares mShowing; otherwise the exception is swallowed and nothing
			// changes.
			Field field = f.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(f, b); // true使能够关闭，false使不能关闭对话框
		} catch (Exception e) {
		}

	}

	final void sendCleanPwdBroadcast() {
		Intent intent = new Intent(GlobalConstant.CLEAN_PWD_ACTION);
		// The broadcast is sent through the application's current activity rather than through
		// this one.
		BankApp.getInstance().currentActivity
				.sendBroadcast(intent);
	}

	/**
	 * 判断网络状态，是否为wap模式
	 */
	protected NetworkType checkNetState() {
		// Result mapping: no active or available network gives nonet; Wi-Fi gives wifi; mobile
		// gives wap when its extra info contains "wap" in any case, net otherwise; mobile without
		// extra info and every other type stay error.
		NetworkType result = NetworkType.error;

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				// For example, extra info "CMWAP" lowercases to "cmwap", contains "wap", and gives
				// wap.
				String mNetworkName = networkInfo.getExtraInfo();

				if (mNetworkName != null) {
					if (mNetworkName.toLowerCase().contains("wap"))
						result = NetworkType.wap;
					else
						result = NetworkType.net;
				}

			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				result = NetworkType.wifi;
			}
		} else {
			// 没有可用网络
			result = NetworkType.nonet;
		}

		return result;
	}

	private void showNetErrorAlert(String message, NetworkType netType) {
		String title = ValueUtil.getString(R.string.string_network_error);
		// On a WAP connection the alert offers APN settings and logout; any other type gets a
		// single button wired to ExitClickListener.
		if (netType != null && netType == NetworkType.wap)
			// 当前网络是wap网络
			DialogFactory.showAlertTwoBtnForWapNet(mContext,
					message, title,ValueUtil.getString(R.string.string_settings),ValueUtil.getString(R.string.string_exit),
					new ApnSettingsOnClickListener(this),new LogoutClickListener(this));
		else
			DialogFactory.showAlert(mContext, message, title,
					new ExitClickListener(this));
	}

	/**
	 * 跳转网络设置界面
	 */
	public void startAPNSettingActivity() {
		// Opens the system APN settings screen through its action string.
		Intent mIntent = new Intent("android.settings.APN_SETTINGS");
		mContext.startActivity(mIntent);
	}

	Dialog exitDialog;
	public void exitApp() {
		// The exit dialog is created once per activity and reused on later calls.
		if (exitDialog == null)
			exitDialog = DialogFactory.newExitDialog(this);

		exitDialog.show();
	}

	/**
	 * 关闭弹出对话框
	 */
	public void dismissTipDialog() {
		// Both shared dialog slots are closed if showing; the objects themselves stay in the
		// static fields.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (dialogNew != null && dialogNew.isShowing()) {
			dialogNew.dismiss();
		}
	}


	/**
	 * 延时弹出对话框
	 * 
	 */
	public void showDialogTip(final String msg) {
		// The task runs 200 ms later on the Handler of the calling thread, so this must be called
		// from a thread with a Looper.
		new Handler().postDelayed(new ShowDialogTask(this, msg),200);
	}

	/**
	 * 延时弹出带标题的对话框
	 * 
	 */
	public void showDialogTip(final String title, final String msg) {
		
		new Handler().postDelayed(new DialogMessageTask(this, title, msg),200);
	}

	final void dialog(String msg) {
		// Skipped when the screen is not resumed; otherwise the spinners and any shared tip dialog
		// are closed first.
		if (isLiving){
			dismissDialog();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				dialog = new NewFunctionDialog(this,mContext, getResources().getString(
						R.string.tip), msg, getResources().getString(
						R.string.confirm));
				// Only on ShowNewFunctionActivity does dismissing the dialog trigger
				// ExitOnDismissListener.
				if (mContext instanceof ShowNewFunctionActivity){
					dialog.setOnDismissListener(new ExitOnDismissListener(this));
				}
				dialog.show();
			} catch (Resources.NotFoundException e) {
				// A missing string resource is only printed, so no new dialog is shown.
				e.printStackTrace();
			}
		}
	}

	/**
	 *
	 * @param title
	 * @param msg
	 */
	final void dialog(String title, String msg) {
		// Unlike the single-argument form, this leaves progress dialogs showing.
		if (isLiving){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				dialog = new NoopConfirmDialog(this,mContext, title, msg,
						getResources().getString(R.string.confirm));
				dialog.show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void showPayResultDialog(String msg, View.OnClickListener l) {
		new Handler().postDelayed(new PayDialogTask(this, msg, l),200);

	}

	/**
	 * 支付结果提示
	 * @param msg
	 *            弹出消息
	 * @param l
	 *            点击回调事件
	 */
	final void payDialog(String msg, View.OnClickListener l) {
		if (isLiving){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				dialog = new ListenerConfirmDialog(this,mContext, getResources().getString(
						R.string.tip), msg, getResources().getString(
						R.string.confirm), l);
				// The payment result dialog can be closed only through its button, which runs the
				// given listener.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 加卡提示
	 * @param msg
	 *            弹出消息
	 * @param l
	 *            点击回调事件
	 */
	public void addCreditCardDialog(String msg, View.OnClickListener l){
		if (isLiving){
			// This uses the separate dialogNew slot, so it does not replace a dialog held in the
			// dialog field.
			if (dialogNew != null && dialogNew.isShowing()) {
				dialogNew.dismiss();
			}
			try {
				// The two buttons use fixed Chinese labels for cancel and go-to-verify, with the
				// listener passed in.
				dialogNew = new ListenerChoiceDialog(this,mContext, getResources().getString(
						R.string.tip), msg, "取消", "去认证", l);
				dialogNew.setCancelable(false);
				dialogNew.setCanceledOnTouchOutside(false);
				dialogNew.show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 快捷支付选择对话框
	 */
	public void showShortCutPayDialog(String creditAlert, String credituserName,String creditcardtype,String creditcardnumber, String depositAlert,String accountName, List<QuickPayCardListBean> cardList, List<DrawCardListBean> drawCardList,
									  View.OnClickListener choiceCreditCard,View.OnClickListener choiceOutCard,View.OnClickListener choiceDepositCard,
									  View.OnClickListener close,View.OnClickListener doPay){
		if (isLiving){
			if (dialogShortCutPay != null && dialogShortCutPay.isShowing()) {
				dialogShortCutPay.dismiss();
			}
			try {
				// The listeners reach the dialog's constructor in the order deposit, credit,
				// out-card, close, pay.
				dialogShortCutPay = new ShortcutPayDialog(this,mContext,creditAlert,credituserName,creditcardtype,creditcardnumber,depositAlert,accountName,cardList,
						drawCardList,choiceDepositCard,choiceCreditCard,choiceOutCard,close,doPay);
				dialogShortCutPay.setCancelable(false);
				dialogShortCutPay.setCanceledOnTouchOutside(false);
				dialogShortCutPay.show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 快捷支付提款卡选择
	 * @param title
	 *            弹出名
	 */
	public void showShortCutPaySelectOutCardDialog(String title,String confirmbtn, List<BankCardinfo> bankCardList,
												   View.OnClickListener close,OnBankCardSelectListener singleDoPay,View.OnClickListener doPay){
		if (isLiving){
			if (dialogShortCutPayOutCard != null && dialogShortCutPayOutCard.isShowing()) {
				dialogShortCutPayOutCard.dismiss();
			}
			try {
				// The new dialog replaces any instance in the static out-card slot, after closing
				// it if showing.
				dialogShortCutPayOutCard = new OutCardSelectDialog(this,mContext,title,bankCardList,close,singleDoPay,doPay);
				dialogShortCutPayOutCard.setCancelable(false);
				dialogShortCutPayOutCard.setCanceledOnTouchOutside(false);
				dialogShortCutPayOutCard.show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 余额查询结果提示
	 * @param msg
	 *            弹出消息
	 * @param l
	 *            点击回调事件
	 */
	public void showBalanceQueryResultDialog(String msg, View.OnClickListener l) {
		// Runs the flagged payDialog variant 200 ms later through PayDialogWithFlagTask.
		new Handler().postDelayed(new PayDialogWithFlagTask(this, msg, l),200);

	}
	/**
	 * 结果提示，可设置消息左对齐
	 */
	final void payDialog(String msg, View.OnClickListener l, Boolean isFlag) {
		if (isLiving){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				dialog = new ListenerLeftDialog(this,mContext, getResources().getString(
						R.string.tip), msg, getResources().getString(
						R.string.confirm), l);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				// Left alignment is applied after show; a null isFlag throws NullPointerException
				// on unboxing, which the catch below does not handle.
				if (isFlag){
					dialog.setMsgGravityLeft();
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
