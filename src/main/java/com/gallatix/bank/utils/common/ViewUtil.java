/*
 * Static helpers that build and show UI pieces using the application object from
 * BankApp.getInstance(). They cover alert and progress dialogs, toasts, list footers and loading
 * rows, inflated list children, dp-to-pixel conversion and WebView settings. Layout inflation goes
 * through one lazily created LayoutInflater kept in a static field, and dp values are scaled by
 * the current display density. showDatePickerDialog is the only method here that takes an
 * Activity; the others rely on the shared application instance.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

import java.sql.Timestamp;
import java.util.Calendar;

public class ViewUtil {

    /**
     * Shows a two-button dialog with a fixed tip title taken from resources. listener1 is bound to
     * the positive button and listener2 to the negative one, which is the reverse of the order of
     * the setter calls below. Because setCancelable(false) is set, the back key does not close it,
     * so one of the two buttons has to be pressed.
     */
    public static void alert2(int messageId, int positiveTextId, int negativeTextId, DialogInterface.OnClickListener listener1,
            DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BankApp.getInstance());
        builder.setTitle(ValueUtil.getString(R.string.string_ViewUtil_tip02));
        builder.setMessage(messageId);
        builder.setCancelable(false);
        builder.setNegativeButton(negativeTextId, listener2);
        builder.setPositiveButton(positiveTextId, listener1);
        builder.create().show();
    }

    /**
     * Sets a WebView up for in-app pages. It turns on JavaScript, DOM storage and file access,
     * keeps an app cache in the application's cache directory, keeps link navigation inside the
     * view and refuses pages whose SSL check fails. The default zoom is chosen from the screen
     * density.
     */
    public static void setWebViewSetting(WebView webView) {
        webView.requestFocus();
        webView.setFocusableInTouchMode(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);

        // 1024 * 1024 * 8 is 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024*1024*8); // 设置缓冲大小，8M
        String appCachePath = BankApp.getInstance().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//根据传入的参数再去加载新的网页
                return true; //表示当前WebView可以处理打开新网页的请求,不用借助系统浏览器
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书校验失败时拒绝加载
            }
        });
        // The density in dpi picks the zoom: 120 gives CLOSE, 160 and any unlisted value give
        // MEDIUM, and 213, 240 and 320 give FAR. For example, a 480 dpi screen falls through to
        // the else branch and gets MEDIUM.
        int densityDpi = BankApp.getInstance().getDisplayMetrics().densityDpi;
        if (densityDpi == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webSettings.setUseWideViewPort(true);
        // NARROW_COLUMNS makes text columns fit the screen width within the wide viewport.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }

    /**
     * Skips null views and calls setVisibility only when the state really changes, so callers can
     * call it repeatedly without checking first.
     */
    public static void setViewVisible(View view, int visibility) {
        if(view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows a single-choice list with no item checked at first (-1). The listener receives the
     * tapped index as its which argument.
     */
    public static void alertList(String title,String[] list,DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(BankApp.getInstance());
        builder.setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(
                list,
                -1, listener).create().show();

    }

    /**
     * Creates an empty cancelable dialog and swaps its window content for the given view. The
     * content is set after show() because AlertDialog installs its own layout when it is first
     * shown, which would replace anything set earlier. The dialog is returned so the caller can
     * dismiss it.
     */
    public static AlertDialog alertView(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(BankApp.getInstance());
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        return alertDialog;
    }

    public static String getStringByResID(int resId) {
        return BankApp.getInstance().getString(resId);
    }

    /**
     * Builds a full-width list footer of the given height in pixels. It holds a centered tip text
     * above a 50x50 px spinner, stacked vertically. AbsListView params let it be placed directly
     * as a list child.
     */
    public static LinearLayout initGetMoreLayout(int height) {
        LinearLayout layout = new LinearLayout(BankApp.getInstance());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                height);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(BankApp.getInstance());
        textView.setText(ValueUtil.getString(R.string.string_ViewUtil_tip01));
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);

        ProgressBar progressBar = new ProgressBar(BankApp.getInstance());
        AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(50, 50);
        progressBar.setLayoutParams(lp1);

        layout.addView(textView);
        layout.addView(progressBar);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    /**
     * Builds a horizontal row with a spinner on the left and a loading text that fills the rest.
     * The height argument applies only to the spinner; the row itself gets no layout params here.
     * The 15 px right padding separates the spinner from the text.
     */
    public static LinearLayout initLoadingLayout(int height) {
        LinearLayout layout = new LinearLayout(BankApp.getInstance());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        ProgressBar progressBar = new ProgressBar(BankApp.getInstance());
        progressBar.setPadding(0, 0, 15, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                height);
        progressBar.setLayoutParams(lp);
        layout.addView(progressBar);

        TextView textView = new TextView(BankApp.getInstance());
        textView.setText(ValueUtil.getString(R.string.string_ViewUtil_tip03));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        layout.addView(textView, lp1);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    public static void addEmailInputFilter(Editable editable) {
    }

    /**
     * Reads the default display's height in pixels from the window service.
     */
    public static int getScreenHeigh() {
        WindowManager windowManager = (WindowManager)BankApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * Does nothing if the application instance is null. The flag picks the duration: true gives
     * Toast.LENGTH_LONG and false gives LENGTH_SHORT. Both overloads below pass false.
     */
    public static void showToast(String text, boolean isShortBoolean) {
        if (null != BankApp.getInstance()) {
            int duration = isShortBoolean ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast.makeText(BankApp.getInstance(), text, duration).show();
        }
    }

    public static void showToast(int resId) {
        showToast(getStringByResID(resId), false);
    }

    public static void showToast(String text) {
        showToast(text, false);
    }

    /**
     * Shows an indeterminate progress dialog with an empty title and the given message. It is
     * returned so the caller can dismiss it when the work ends.
     */
    public static ProgressDialog showProdgressDialog(int resId) {
        return ProgressDialog.show(BankApp.getInstance(), "", BankApp.getInstance().getString(resId), true);
    }

    public static ProgressDialog showProdgressDialog(String message) {
        return ProgressDialog.show(BankApp.getInstance(), "", message, true);
    }

    /**
     * A null view counts as empty, and so does text that is empty or only whitespace; for example
     * "  " trims to "" and returns true.
     */
    public static boolean isTextViewEmpty(TextView textView) {
        if(null == textView)
            return true;
        return "".equals(textView.getText().toString().trim());
    }

    /**
     * Inflates with no parent, so the layout root's own layout params are not applied. The
     * list-child builders below set params themselves afterwards.
     */
    public static View buildView(int layoutId) {
        return getInflater().inflate(layoutId, null);
    }

    /**
     * The height is in dp and is converted with dip2px. A height of zero or less leaves the
     * inflated view's params untouched.
     */
    public static View buildListViewChild(int layoutId, int height) {
        View view = buildView(layoutId);
        if(height > 0) {
            int heightPx = dip2px(height);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, heightPx));
        }
        return view;
    }

    /**
     * Like buildListViewChild, but the height is taken as pixels and is always applied without any
     * range check.
     */
    public static View buildListViewChildByPxHeight(int layoutId, int height) {
        View view = buildView(layoutId);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
        return view;
    }

    /**
     * Inflater bound to the application context, created on first use by getInflater and reused
     * afterwards.
     */
    private static LayoutInflater inflater = null;

    private static LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(BankApp.getInstance());
        }
        return inflater;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 1.5 is 15.0 + 0.5 = 15.5, which becomes 15, and 10 dp at density 2.75 is 27.5 + 0.5 = 28.
     */
    public static int dip2px(float dpValue) {
        final float scale = BankApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The format resource needs a placeholder that accepts the argument, such as %d here or %s in
     * the String overload. A %d given a string argument makes String.format throw.
     */
    public static void setTextFormat(TextView textView, int formatRes, int intValue) {
        textView.setText(String.format(BankApp.getInstance().getString(formatRes), intValue));
    }

    public static void setTextFormat(TextView textView, int formatRes, String strValue) {
        textView.setText(String.format(BankApp.getInstance().getString(formatRes), strValue));
    }

    /**
     * Opens the system date dialog on the timestamp's day in the default time zone. Calendar.MONTH
     * is zero-based, as DatePickerDialog expects, so it is passed on unchanged.
     */
    public static void showDatePickerDialog(Activity activity, DatePickerDialog.OnDateSetListener listener, Timestamp timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());
        new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Moves the cursor to the end of the current text; a null editor is ignored.
     */
    public static void setEditTextCursorPosition(EditText editText) {
        if(null != editText)
            editText.setSelection(editText.getText().length());
    }

    /**
     * Empties each view passed in, skipping null entries.
     */
    public static void clearText(TextView... textViews) {
        for(TextView textView : textViews) {
            if(null != textView)
                textView.setText("");
        }
    }

}
