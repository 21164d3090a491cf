/*
 * Builds a payment popup from six optional texts, a close button, two card rows, a password
 * display and a pay button. All of these are wired in onCreate to abstract callbacks or to
 * onExtraClick. Each text goes through setText, so a null or empty value removes its row from the
 * layout instead of showing it blank. The password display and the hidden input are wrapped in
 * small holder classes exposed as public fields, which stay null until onCreate has run. Callers
 * set the dots through passwordView and reach the EditText through passwordInput.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

import java.util.List;

/**
 * 说明：快捷支付对话框：标题、付款卡行（message + “更改”inCardTitle）、收款卡行（leftText + outCardTitle）、
 * 提示（rightText）、密码显示框及支付按钮。
 * 关闭按钮 → onCloseClick；付款卡“更改” → onInCardClick；收款卡“更改” → onPayClick；
 * 点密码框 → onOutCardClick；支付按钮 → onExtraClick
 */
public abstract class MultiButtonDialog extends Dialog {

    private final String title;

    private final String message;

    private final String leftText;

    private final String rightText;

    private final String inCardTitle;

    private final String outCardTitle;

    /**
     * Raw lists kept for subclasses; the constructor does not check them, so they may be null.
     */
    protected final List inCards;

    protected final List outCards;

    /**
     * 密码显示（每位显示一个圆点）
     */
    public PasswordView passwordView;

    /**
     * 隐藏的密码输入框
     */
    public PasswordInput passwordInput;

    public MultiButtonDialog(Context context, String title, String message, String leftText, String rightText,
                             String inCardTitle, String outCardTitle, List inCards, List outCards) {
        super(context, R.style.ConfirmDialogStyle);
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.inCardTitle = inCardTitle;
        this.outCardTitle = outCardTitle;
        this.inCards = inCards;
        this.outCards = outCards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_button);
        setText(R.id.dialog_multi_title, title);
        setText(R.id.dialog_multi_message, message);
        setText(R.id.dialog_multi_left, leftText);
        setText(R.id.dialog_multi_right, rightText);
        setText(R.id.dialog_multi_in_card, inCardTitle);
        setText(R.id.dialog_multi_out_card, outCardTitle);
        // Both wrappers are created only here, so any use of them before the dialog is created
        // sees null fields.
        passwordView = new PasswordView((TextView) findViewById(R.id.dialog_multi_password));
        passwordInput = new PasswordInput((EditText) findViewById(R.id.dialog_multi_password_input));

        findViewById(R.id.dialog_multi_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        // A card row hidden by an empty title is GONE, so it never delivers this click.
        findViewById(R.id.dialog_multi_in_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInCardClick();
            }
        });
        findViewById(R.id.dialog_multi_out_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
        findViewById(R.id.dialog_multi_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOutCardClick();
            }
        });
        findViewById(R.id.dialog_multi_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExtraClick();
            }
        });
    }

    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        // TextUtils.isEmpty covers both null and the empty string, and a GONE view takes no space,
        // so absent rows collapse.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    public abstract void onPayClick();

    public abstract void onCloseClick();

    public abstract void onInCardClick();

    public abstract void onOutCardClick();

    /**
     * 支付按钮：先收起软键盘
     */
    public void onExtraClick() {
        // The null check covers a call made before onCreate has created the input wrapper.
        if (passwordInput != null) {
            passwordInput.getInputView().clearFocus();
        }
    }

    /**
     * 密码显示框：setPassword 按位数显示圆点，clear 清空
     */
    public static class PasswordView {

        private final TextView view;

        PasswordView(TextView view) {
            this.view = view;
        }

        public void setPassword(String password) {
            StringBuilder dots = new StringBuilder();
            // Adds one dot per character: "1234" shows four dots, and null or the empty string
            // leaves the display empty, the same as clear.
            for (int i = 0; password != null && i < password.length(); i++) {
                dots.append('\u25CF');
            }
            view.setText(dots);
        }

        public void clear() {
            view.setText("");
        }
    }

    /**
     * Holds the hidden EditText so callers can read it or change its focus through getInputView.
     */
    public static class PasswordInput {

        private final EditText inputView;

        PasswordInput(EditText inputView) {
            this.inputView = inputView;
        }

        public EditText getInputView() {
            return inputView;
        }
    }
}
