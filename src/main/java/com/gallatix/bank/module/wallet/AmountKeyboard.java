/*
 * Shows a popup numeric keypad at the bottom of a parent view. The keypad's field is pre-filled
 * with the prefix "确认金额￥" plus the amount passed in. Each key button gets its own listener object
 * built with this keyboard, so those listeners can reach its package-visible fields. Only the
 * confirm listener also receives the caller's ResultCallback. show must run before anything reads
 * the fields, because it assigns them all. isValidAmount, handleKeyInput and isValidPhone are text
 * checks that do not depend on the popup being open.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gallatix.app.oem0123.R;

public class AmountKeyboard {

	/**
	 * Replaced with a new window on every show call, so one keyboard instance holds only its
	 * latest popup.
	 */
	PopupWindow popupWindow;
	Button digit1Button, digit2Button, digit3Button, digit4Button, digit5Button,
			digit6Button, digit7Button, digit8Button, digit9Button, digit0Button, deleteButton,
			pointButton;
	/**
	 * The field's live Editable, captured after the initial text is set.
	 */
	private Editable amountEditable;
	EditText amountEdit;

	private Button confirmButton;

	/**
	 * Starts true, is overwritten by show's amountOK argument, and is cleared by handleKeyInput.
	 */
	Boolean enabled = true;

	@SuppressWarnings("deprecation")
	public void show(Context mContext, View parentView,String betNum,final ResultCallback callback,Boolean amountOK) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.test_keybord, null);
		enabled = amountOK;
		amountEdit = (EditText) view.findViewById(R.id.m_money);
		// "0.00" shows the prefix alone; any other betNum is appended unchanged, e.g. "12.50"
		// gives "确认金额￥12.50".
		if("0.00".equals(betNum)){
			amountEdit.setText("确认金额￥");
		}else{
			amountEdit.setText("确认金额￥"+betNum);
		}
		// Read after setText so it wraps the text that was just set.
		amountEditable = amountEdit.getEditableText();
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The popup is the full display width and five times this dimension tall, e.g. a 48px
		// dimension gives a 240px popup.
		int height = (int) mContext.getResources().getDimension(R.dimen.height);
		popupWindow = new PopupWindow(view, display.getWidth(), height * 5, false);
		// A focusable, outside-touchable popup needs a background drawable for taps outside it to
		// dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		digit0Button = (Button) view.findViewById(R.id.keyboard_btn0);
		digit1Button = (Button) view.findViewById(R.id.keyboard_btn1);
		digit2Button = (Button) view.findViewById(R.id.keyboard_btn2);
		digit3Button = (Button) view.findViewById(R.id.keyboard_btn3);
		digit4Button = (Button) view.findViewById(R.id.keyboard_btn4);
		digit5Button = (Button) view.findViewById(R.id.keyboard_btn5);
		digit6Button = (Button) view.findViewById(R.id.keyboard_btn6);
		digit7Button = (Button) view.findViewById(R.id.keyboard_btn7);
		digit8Button = (Button) view.findViewById(R.id.keyboard_btn8);
		digit9Button = (Button) view.findViewById(R.id.keyboard_btn9);
		pointButton = (Button) view.findViewById(R.id.keyboard_point);
		deleteButton = (Button) view.findViewById(R.id.keyboard_btn_del);
		confirmButton = (Button) view.findViewById(R.id.keyboard_btn_conf);

		// Every key has its own listener class, and each is built with this keyboard so it can
		// read and change the shared fields.
		digit0Button.setOnClickListener(new KeypadInputClickListener(this));

		digit1Button.setOnClickListener(new DigitKey1Listener(this));
		digit2Button.setOnClickListener(new DigitKey2Listener(this));
		digit3Button.setOnClickListener(new DigitKey3Listener(this));
		digit4Button.setOnClickListener(new DigitKey4Listener(this));
		digit5Button.setOnClickListener(new DigitKey5Listener(this));
		digit6Button.setOnClickListener(new DigitKey6Listener(this));
		digit7Button.setOnClickListener(new DigitKey7Listener(this));
		digit8Button.setOnClickListener(new DigitKey8Listener(this));
		digit9Button.setOnClickListener(new KeypadDigitListener(this));

		deleteButton.setOnClickListener(new KeypadBackspaceListener(this));

		// Only the confirm key is given the callback, so the amount reaches the caller only from
		// that listener.
		confirmButton.setOnClickListener(new AmountConfirmListener(this,callback));

		pointButton.setOnClickListener(new AmountKeyListener(this));
		initKeys();
		// Anchored to the bottom centre of parentView's window with no offset; update applies the
		// settings made above.
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.update();
	}

	private void initKeys() {

	}

	// 验证金额是否有效
	public Boolean isValidAmount(String prenumber) {
		// Returns true for any text of 14 or more characters, or for exactly the prefix followed
		// by "0". Otherwise it needs exactly one '.' with at least two characters after it:
		// "确认金额￥5.10" splits into two parts with a two-character fraction and gives true.
		// "确认金额￥5.1" and "确认金额￥5" both give false.
		Boolean Ok = true;

		// 最大长度验证
		if (prenumber.length() >= 14) {
			Ok = true;
		}
		// 最小长度验证
		else if (prenumber.equals("确认金额￥0")) {
			Ok = true;
		}else {

			// 验证金额，内容不符合不能输入
			String[] ArryItem = prenumber.split("\\.");
			if (prenumber.indexOf(".") == -1) {
				Ok = false;
			} else if (ArryItem.length == 2) {
				if (ArryItem[1].length() >= 2) {
					Ok = true;
				} else {
					Ok = false;
				}
			} else {
				Ok = false;
			}

		}

		return Ok;

	}

	/**
	 * The amountEdit parameter shadows the field of the same name, so the text is written to
	 * whichever view the caller passes in.
	 */
	public Boolean handleKeyInput(Boolean amountOK, EditText amountEdit, String temp) {
		Boolean Ok = true;
		// When amounts are not allowed, enabled is cleared and false is returned without touching
		// the text.
		if(!amountOK) {
			Ok = enabled = false;
		}
		else{
		
			Ok = enabled = false;

			// A digit from 1 to 9 replaces the whole text with the prefix plus that digit. "0",
			// "." and "退格" reset it to the prefix alone, and any other key leaves it unchanged;
			// the method returns true in all three cases.
			if (("1").equals(temp) || ("2").equals(temp) || ("3").equals(temp)
					|| ("4").equals(temp) || ("5").equals(temp) || ("6").equals(temp)
					|| ("7").equals(temp) || ("8").equals(temp) || ("9").equals(temp)
					|| ("0").equals(temp) || (".").equals(temp) || ("退格").equals(temp)) {
				if (("1").equals(temp) || ("2").equals(temp) || ("3").equals(temp)
						|| ("4").equals(temp) || ("5").equals(temp) || ("6").equals(temp)
						|| ("7").equals(temp) || ("8").equals(temp) || ("9").equals(temp))
					amountEdit.setText("确认金额￥" + temp);
				else
					amountEdit.setText("确认金额￥");
			}

			Ok = true;
		}
		return Ok;
	

	}
	
	//号码
	// 验证电话是否有效
	public Boolean isValidPhone(EditText betPhone) {
		// True only when the text is exactly 11 characters with no '.', e.g. "12345678901" passes
		// and "1234567890." fails.
		Boolean Ok = true;

		String phone = betPhone.getText().toString();
		if (phone.length() != 11 || phone.contains("."))

		{
			Ok = false;
		} else {
			Ok = true;
		}

		return Ok;
	}

}
