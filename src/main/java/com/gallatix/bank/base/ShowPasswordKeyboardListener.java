/*
 * Opens the app's own password keyboard for an EditText. On click it hides the system soft
 * keyboard, clears the field, builds a new SimpleKeyboardView as the activity's pdView and shows
 * it in the shared keybraodDialog. Cancel, go and confirm are wired to three helper listeners that
 * read this object's activity, input and callback.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gallatix.bank.view.keyboard.SimpleKeyboardView;

class ShowPasswordKeyboardListener implements OnClickListener {
    final AppBaseActivity activity;
    final EditText input;
    final PasswordCallback callback;

    ShowPasswordKeyboardListener(AppBaseActivity activity, EditText input, PasswordCallback callback) {
        this.activity = activity;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        input.setText("");
        // A fresh view on each click means the confirm handlers read only text typed since this
        // keyboard opened.
        activity.pdView = new SimpleKeyboardView(activity);
        activity.keybraodDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        activity.keybraodDialog.setCancelable(true);
        activity.keybraodDialog.setCanceledOnTouchOutside(true);
        activity.keybraodDialog.setOnCancelListener(new PasswordKeyboardCancelListener(this));
        activity.keybraodDialog.show();
        // Content is set after show(), at full width and wrapped height, at the bottom of the
        // screen.
        activity.keybraodDialog.setContentView(activity.pdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.pdView.setGoCancelListener(new PasswordKeyboardDismissListener(this));
        activity.pdView.setOnCancelListener(new PasswordKeyboardConfirmListener(this));
    }
}
