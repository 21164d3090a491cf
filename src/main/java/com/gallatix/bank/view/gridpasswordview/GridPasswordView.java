/*
 * Holds one entry of passwordArr per box, in order. The helper listeners are built with this view,
 * so they can reach its package-visible fields. The keyboard dialog is created on the first
 * onInputClick and then reused. setPasswordListener rewires an existing keyboard, so the listener
 * may be set before or after the keyboard opens.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.view.gridpasswordview.imebugfixer.DelKeyEventListener;
import com.gallatix.bank.view.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;
import com.gallatix.bank.view.keyboard.SimpleKeyboardView;

/**
 * 密码格: a row of password boxes, one character each, shown masked. The first box is the hidden
 * input field itself; each further keystroke fills the next empty box. Tapping the row opens the
 * app's keyboard in a dialog, whose confirm key hands the password to the PasswordListener.
 */
public class GridPasswordView extends LinearLayout {

	private static final int DEFAULT_LENGTH = 6;
	private static final String MASK = "●";

	/**
	 * A null entry is an empty box. isPasswordComplete needs all six entries set, and getPassWord
	 * joins only the set ones.
	 */
	String[] passwordArr;
	/**
	 * Index 0 holds the hidden input field, so the first box is the field itself.
	 */
	TextView[] viewArr;
	ImeDelBugFixedEditText inputView;
	DelKeyEventListener delKeyEventListener;
	Dialog keyboardDialog;
	SimpleKeyboardView keyboardView;
	private PasswordListener passwordListener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		passwordArr = new String[DEFAULT_LENGTH];
		viewArr = new TextView[DEFAULT_LENGTH];
		// A default listener means passwordListener is never null before setPasswordListener is
		// called.
		passwordListener = new EmptyPasswordListener(this);
		delKeyEventListener = new DeleteKeyListener(this);

		inputView = new ImeDelBugFixedEditText(context);
		inputView.setTransformationMethod(new PasswordTransformation(MASK));
		inputView.setGravity(Gravity.CENTER);
		inputView.setCursorVisible(false);
		inputView.setDelKeyEventListener(delKeyEventListener);
		inputView.setOnKeyListener(new PasswordKeyListener(this));
		inputView.addTextChangedListener(new PasswordTextWatcher(this));
		inputView.setOnClickListener(new PasswordClickListener(this));
		// Zero width with weight 1 makes all six boxes share the row width equally.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		viewArr[0] = inputView;
		for (int i = 1; i < DEFAULT_LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTransformationMethod(new PasswordTransformation(MASK));
			addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			viewArr[i] = box;
		}
		// A tap anywhere on the row does the same as a tap on the input field.
		setOnClickListener(new PasswordClickListener(this));
	}

	boolean isPasswordComplete() {
		for (String s : passwordArr) {
			if (s == null) {
				return false;
			}
		}
		return true;
	}

	public String getPassWord() {
		StringBuilder sb = new StringBuilder();
		// Gaps are skipped, not padded: {"1", null, "3", ...} gives "13".
		for (String s : passwordArr) {
			if (s != null) {
				sb.append(s);
			}
		}
		return sb.toString();
	}

	public void setPasswordListener(PasswordListener listener) {
		passwordListener = listener;
		// When the keyboard does not exist yet, onInputClick later builds it with the current
		// passwordListener.
		if (keyboardView != null) {
			keyboardView.setOnCancelListener(new ConfirmClickListener(this, passwordListener));
		}
	}

	/**
	 * Called by the watcher after each keystroke; no screen listens to the typing.
	 */
	void notifyTextChanged() {
	}

	/**
	 * Opens the keyboard dialog for the password.
	 */
	void onInputClick() {
		// Built once, so later listener changes must go through setPasswordListener to reach the
		// keyboard.
		if (keyboardDialog == null) {
			keyboardView = new SimpleKeyboardView(getContext());
			keyboardView.setOnCancelListener(new ConfirmClickListener(this, passwordListener));
			keyboardView.setGoCancelListener(new DismissClickListener(this));
			keyboardDialog = new Dialog(getContext());
			keyboardDialog.setContentView(keyboardView);
			// Closing the dialog with back or an outside touch is handled by
			// CancelDismissListener, which is separate from the keyboard's own keys.
			keyboardDialog.setOnCancelListener(new CancelDismissListener(this));
		}
		keyboardDialog.show();
	}
}
