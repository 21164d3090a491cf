/*
 * Verification code input row with a label, a code field, a get-code button and an optional
 * sequence number text. A button click goes through one of the listener classes, which disables
 * the button and calls restartCountDown. That call regenerates the sequence number and starts a
 * Timer whose CountDownTask posts a message to handler each second. reset cancels the timer and
 * returns the button and the field to their idle state.
 */
package com.gallatix.bank.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.VerificationCodeSequenceUtil;

import java.util.Timer;

public class VerificationCodeView extends LinearLayout {
    public TextView label;
    private TextView requiredLabel;

    public EditText codeEdit;
    private Button getCodeButton;
    public TextView sequenceText;

    /**
     * Controls only the visibility of sequenceText; generateSequenceNumber separately decides
     * whether a new number is made, so the text can be visible but unchanged.
     */
    private boolean showSequenceNumber;
    private boolean generateSequenceNumber;
    /**
     * When false, clicks passed through the listeners start no countdown, since those listeners
     * call restartCountDown(false).
     */
    private boolean onclickStartCountDownFlag;

    private String labelContent;
    private String btnContent1;
    private String btnContent2;
    private String sequenceNumber;
    private String sequenceFormat;

    /**
     * Static, so the setters change the range for every instance; a CountDownTask reads
     * startSeconds once when it is created and endSeconds on every run.
     */
    static int startSeconds = 60;
    static int endSeconds = 1;

    Timer countDownTimer;
    Handler handler;

    /**
     * Optional; when it is null, the click listeners skip phone validation.
     */
    private EditText phoneEditText;

    public EditText getPhoneEditText() {
        return phoneEditText;
    }

    public void setPhoneEditText(EditText phoneEditText) {
        this.phoneEditText = phoneEditText;
    }

    public void setRequiredVisibility(int visibility) {
        if (requiredLabel != null)
            requiredLabel.setVisibility(visibility);
    }

    private void startCountDown() {
        countDownTimer = new Timer();

        // The first run fires at once and then repeats every second, so the first message carries
        // startSeconds.
        countDownTimer.schedule(new CountDownTask(this), 0, 1000);
    }

    @Deprecated
    public void setBtnGetVerificationCodeOnClickListener(
            final VerificationCodeCallback callback) {
        if (callback != null) {
            getCodeButton.setOnClickListener(new GetCodeClickListener(this,
                    callback));
        }
    }

    public void setBtnOnClickListener(
            final VerificationCodeCallback callback) {
        // Both overloads ignore null and keep the existing listener; unlike the deprecated setter,
        // this one checks the phone field first.
        if (callback != null) {
            getCodeButton.setOnClickListener(new PhoneCheckClickListener(this,
                    callback));
        }
    }

    public void setBtnOnClickListener(
            final View.OnClickListener listener) {
        if (listener != null) {
            getCodeButton.setOnClickListener(new PhoneCheckWrapperClickListener(this,
                    listener));
        }
    }

    public void restartCountDown(boolean restart) {
        // The flag gates listener clicks, while passing true forces a restart; the sequence number
        // is refreshed before the countdown starts.
        if (onclickStartCountDownFlag || restart) {
            refreshSequenceView();
            startCountDown();
        }
    }

    public void setOnclickStartCountDownFlag(boolean onclickStartCountDownFlag) {
        this.onclickStartCountDownFlag = onclickStartCountDownFlag;
    }

    @Deprecated
    public void setVerificationCodeLabel(CharSequence verificationCodeLabel) {
        label.setText(verificationCodeLabel);
    }

    public void setLabelText(CharSequence str) {
        label.setText(StringUtil.convertCnColon(str));
    }

    public String getVerificationCodeContent() {
        String content = this.codeEdit.getText().toString();
        if (TextUtils.isEmpty(content))
            return "";
        return content;
    }

    @Deprecated
    public void setBtnGetVerificationCodeText(CharSequence btnGetVerificationCodeText) {
        this.getCodeButton.setText(btnGetVerificationCodeText);
    }

    public void setBtnText(CharSequence text) {
        this.getCodeButton.setText(text);
    }

    public static void setStartSeconds(int startSeconds) {
        VerificationCodeView.startSeconds = startSeconds;
    }

    public static void setEndSeconds(int endSeconds) {
        VerificationCodeView.endSeconds = endSeconds;
    }

    public void reset() {
        // The timer is absent if no countdown has ever started.
        if (countDownTimer != null)
            countDownTimer.cancel();

        setEditEnabled(false);
        setBtnEnabled(true);
        // The button label goes back to btnContent1, as given through setmBtnContent1.
        setBtnText(btnContent1);
        this.codeEdit.setText("");
    }

    public void setEditEnabled(boolean enabled) {
        this.codeEdit.setEnabled(enabled);
    }

    public void setEditHint(CharSequence hint) {
        this.codeEdit.setHint(hint);
    }

    public void setEditText(CharSequence text) {
        this.codeEdit.setText(text);
    }

    public void setBtnEnabled(boolean enabled) {
        this.getCodeButton.setEnabled(enabled);
    }

    public void setLabelWidth(int width) {
        this.label.getLayoutParams().width = width;
    }

    public String getSequenceNumber() {
        return this.sequenceNumber;
    }

    private void refreshSequenceView() {
        if (showSequenceNumber) {
            sequenceText.setVisibility(View.VISIBLE);
        } else {
            sequenceText.setVisibility(View.GONE);
        }

        generateSequenceCode();
    }

    private void generateSequenceCode() {
        // Works only when generation is enabled: the util makes a code, the code is read back and
        // then formatted with sequenceFormat, which takes the number and then labelContent as its
        // two arguments.
        if (generateSequenceNumber) {
            VerificationCodeSequenceUtil.generateCode();
            sequenceNumber = VerificationCodeSequenceUtil.getCode();

            sequenceText.setText(String.format(sequenceFormat, sequenceNumber,
                    labelContent));
        }
    }

    public void setShowSequenceNumber(boolean showSequenceNumber) {
        this.showSequenceNumber = showSequenceNumber;
    }

    public void setGenerateSequenceNumber(boolean generateSequenceNumber) {
        this.generateSequenceNumber = generateSequenceNumber;
    }

    public void setmBtnContent1(String btnContent1) {
        this.btnContent1 = btnContent1;
    }

    public void setmBtnContent2(String btnContent2) {
        this.btnContent2 = btnContent2;
    }

    public String getmLabelContent() {
        return labelContent;
    }

    public void setmLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }



    protected VerificationCodeView() {
        super(null);
    }

    /**
     * 重新生成并显示流水码（校验失败后调用）
     */
    public void refreshCode() {
        // Unlike restartCountDown, this starts no timer, and it regenerates the number only if
        // generateSequenceNumber is set.
        refreshSequenceView();
    }
}
