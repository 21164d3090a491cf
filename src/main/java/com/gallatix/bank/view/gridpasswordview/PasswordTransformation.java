/*
 * Password transformation method that wraps the displayed text in a MaskedCharSequence. Each input
 * character is then shown as the first character of the string given here.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordTransformation extends PasswordTransformationMethod {

	String password;

	public PasswordTransformation(String password) {
		this.password = password;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new MaskedCharSequence(this, source);
	}
}
