/*
 * Builds, shows and tracks the app's alert dialogs. Every show-style method goes through show(),
 * which first closes the dialog held in the static alertDialog field, then creates, stores and
 * shows the new one, so at most one tracked alert is on screen at a time. dismissAlertDialog
 * closes that tracked dialog and forgets it. A button given no listener gets a dismiss-only
 * default. The clean-password dialog sends CLEAN_PWD_ACTION from the BankApp instance on either
 * button. newExitDialog and newProgressDialog return dialogs without showing or tracking them, so
 * the caller must show and close those itself.
 */
package com.gallatix.bank.utils.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.timeout.TimeoutListener;

/**
 * 说明：常用对话框（提示、退出、进度）。当前显示的提示框保存在 alertDialog，可由 dismissAlertDialog 关闭
 */
public class DialogFactory {

    /**
     * The one dialog tracked by show and dismissAlertDialog, or null when none is tracked. Because
     * the field is static, showing an alert from any screen first closes the alert last shown from
     * any other screen. The reference is held until dismissAlertDialog runs or the next show
     * replaces it.
     */
    private static AlertDialog alertDialog;

    /**
     * 只有确定按钮的提示框，点击关闭
     */
    public static void showAlert(Context context, String message, String title) {
        // Goes through show, so any alert already tracked is closed before this one appears.
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Closes the dialog for every button, because the which argument is never read.
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 无标题提示框（title 不显示），listener 为空时点击只关闭
     */
    public static void showNotitleAlert(Context context, String message, String title,
                                        DialogInterface.OnClickListener listener) {
        // A null listener is swapped for a dismiss-only one, so the button always has a handler.
        if (listener == null) {
            listener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // Only closes the dialog, with no callback or broadcast after it.
                    dialog.dismiss();
                }
            };
        }
        // The title argument is never passed to the builder, which is the only difference from the
        // four-argument showAlert.
        show(new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.confirm, listener));
    }

    /**
     * Same as showNotitleAlert except that the title is set on the builder.
     */
    public static void showAlert(Context context, String message, String title,
                                 DialogInterface.OnClickListener listener) {
        if (listener == null) {
            listener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // Only closes the dialog. The button index is ignored here.
                    dialog.dismiss();
                }
            };
        }
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.confirm, listener));
    }

    /**
     * 两个按钮都关闭对话框并发送清除密码广播
     */
    public static void showCleanPwdAlert(Context context, String message, String title) {
        // Both buttons broadcast, so the password is cleared whether the user confirms or cancels.
        // Closing with the back key or by touching outside is not a button click, so no broadcast
        // is sent in that case.
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The dialog is dismissed first, then the clean-password broadcast goes out.
                        dialog.dismiss();
                        DialogFactory.sendCleanPwdBroadcast();
                    }
                })
                .setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The order is dismiss, then broadcast, for every button alike.
                        dialog.dismiss();
                        DialogFactory.sendCleanPwdBroadcast();
                    }
                }));
    }

    /**
     * 标题、内容加一个按钮的提示框，点击关闭
     */
    public static void newMsgDialog(Context context, String title, String message, String buttonText) {
        // Unlike the other builders here, the button label is a caller-supplied string rather than
        // a resource id.
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        // Plain dismiss with no other side effect on click.
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * wap网络提示：左右按钮的监听为空时点击只关闭
     */
    public static void showAlertTwoBtnForWapNet(Context context, String message, String title, String leftText,
                                                String rightText, DialogInterface.OnClickListener leftListener,
                                                DialogInterface.OnClickListener rightListener) {
        // Each side is defaulted on its own, so a caller may pass a handler for only one of the
        // two buttons.
        if (leftListener == null) {
            leftListener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog,
                                    int which) {
                    // Plain dismiss; which button was pressed makes no difference.
                    dialog.dismiss();
                }
            };
        }
        if (rightListener == null) {
            rightListener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog,
                                    int which) {
                    // Closes the dialog only and triggers nothing else.
                    dialog.dismiss();
                }
            };
        }
        // leftText and leftListener go on the positive button, and rightText and rightListener on
        // the negative one.
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(leftText, leftListener).setNegativeButton(rightText, rightListener));
    }

    /**
     * 登录超时提示，点击确定回调 listener
     */
    public static void showTimeoutAlert(Context context, String message, TimeoutListener listener) {
        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // the user has to press one of the two buttons. Only confirm reaches the TimeoutListener.
        show(new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogTimeoutClickListener(listener))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog the same way for every button pressed.
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 点击时回调传入的监听器
     */
    static final class DialogTimeoutClickListener implements android.content.DialogInterface.OnClickListener {
        /**
         * Kept as passed with no null check, so a null listener is only noticed when confirm is
         * pressed.
         */
        final TimeoutListener listener;

        DialogTimeoutClickListener(TimeoutListener listener) {
            this.listener = listener;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Does not dismiss the dialog. A null listener fails only when the button is clicked.
            listener.onTimeout();
        }
    }

    /**
     * 退出确认框：确定退出应用，取消不做处理（对话框自行关闭）
     */
    public static Dialog newExitDialog(Context context) {
        // Bypasses show(): the dialog is only created, never stored in alertDialog, and the caller
        // must call show() on it.
        return new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.dialog_exit_message)
                .setPositiveButton(R.string.string_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exits the whole app, whichever button triggered this handler.
                        BankApp.getInstance().exitApp();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    /**
                     * Takes no action for any button and does not dismiss the dialog.
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
    }

    /**
     * Indeterminate mode shows a spinner with no percentage. The dialog is neither shown nor
     * tracked, so the caller shows and dismisses it.
     */
    public static ProgressDialog newProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * alertDialog is set to null even when the dialog is already hidden, for example after a
     * button closed it. With nothing tracked, the call only does that assignment.
     */
    public static void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * Sent from the BankApp instance rather than from the dialog's context. Any receiver
     * registered for CLEAN_PWD_ACTION gets it.
     */
    static void sendCleanPwdBroadcast() {
        BankApp.getInstance().sendBroadcast(new Intent(GlobalConstant.CLEAN_PWD_ACTION));
    }

    /**
     * The previous dialog is closed before the field is overwritten, so a still-visible dialog
     * never loses its only tracked reference.
     */
    private static void show(AlertDialog.Builder builder) {
        dismissAlertDialog();
        alertDialog = builder.create();
        alertDialog.show();
    }
}
