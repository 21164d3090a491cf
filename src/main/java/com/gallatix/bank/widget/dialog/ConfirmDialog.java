/*
 * Base for a dialog with an optional title, an optional message and one or two buttons, laid out
 * in onCreate from text held since construction. All constructors lead into the string form, and
 * the resource-id form maps id 0 to null. An empty title or message hides its view, and an empty
 * right text hides the right button. The left button always shows, falling back to a default
 * label. A single onClick handles both buttons, and subclasses supply the two actions.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

/**
 * 说明：标题、内容加一个或两个按钮的确认框。点按钮先关闭对话框，再调用 leftBtDo / rightBtDo；
 * 只有一个按钮时它调用 leftBtDo。
 */
public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {

    protected String title;

    protected String message;

    protected String leftText;

    protected String rightText;

    protected TextView titleView;

    protected TextView messageView;

    protected Button leftButton;

    protected Button rightButton;

    private boolean msgGravityLeft = false;

    public ConfirmDialog(Context context, String title, String message, String leftText, String rightText) {
        super(context, R.style.ConfirmDialogStyle);
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * 单按钮
     */
    public ConfirmDialog(Context context, String title, String message, String buttonText) {
        // Passing null as the right text is what makes onCreate hide the right button.
        this(context, title, message, buttonText, null);
    }

    /**
     * 资源id，0 表示没有
     */
    public ConfirmDialog(Context context, int titleId, int messageId, int leftTextId, int rightTextId) {
        this(context, text(context, titleId), text(context, messageId), text(context, leftTextId),
                text(context, rightTextId));
    }

    private static String text(Context context, int resId) {
        // Turns 0 into null, which onCreate treats as empty; any other id must resolve, or
        // getString throws.
        return resId == 0 ? null : context.getString(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.dialog_confirm_title);
        messageView = (TextView) findViewById(R.id.dialog_confirm_message);
        leftButton = (Button) findViewById(R.id.dialog_confirm_left);
        rightButton = (Button) findViewById(R.id.dialog_confirm_right);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            // The flag carries setMsgGravityLeft calls made before the views existed.
            if (msgGravityLeft) {
                messageView.setGravity(Gravity.LEFT);
            }
        }
        // The left button is never hidden; with no left text it shows the default OK string.
        leftButton.setText(TextUtils.isEmpty(leftText) ? getContext().getString(R.string.confirm_dialog_ok) : leftText);
        leftButton.setOnClickListener(this);
        if (TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
            // The right button gets the listener only when it is visible, so a hidden right button
            // never reaches rightBtDo.
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any dispatch, and clicks from any view other than the two
        // buttons only dismiss it.
        dismiss();
        if (v == leftButton) {
            leftBtDo();
        } else if (v == rightButton) {
            rightBtDo();
        }
    }

    /**
     * 内容左对齐（默认居中），在 show 之前调用
     */
    public void setMsgGravityLeft() {
        msgGravityLeft = true;
        // Before onCreate the view is null and only the flag is set; after onCreate the gravity is
        // also applied directly.
        if (messageView != null) {
            messageView.setGravity(Gravity.LEFT);
        }
    }

    public abstract void leftBtDo();

    public abstract void rightBtDo();
}
