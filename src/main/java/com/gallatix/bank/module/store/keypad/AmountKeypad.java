/*
 * Turns a set of on-screen buttons into a keypad that builds a money amount inside one TextView.
 * The constructor finds each key in the Activity's layout, tints it and registers this object as
 * its click listener. onClick then maps the clicked view's id to one of four editing steps, and
 * each step reads the current text, changes it and writes it back. The TextView text is the only
 * state, so getAmount just returns whatever those steps left there. Digits typed before the point
 * are capped at five and digits after it at two.
 */
package com.gallatix.bank.module.store.keypad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 金额输入的小键盘
 * 只包含0-9和小数点
 */
public class AmountKeypad implements View.OnClickListener {
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    //小数点
    private Button pointButton;
    //显示输入金额的
    private TextView amountText;
    //清空全部
    private ImageView clearImage;
    /**
     * Deletes the last character of the amount, whether it is a digit or the point.
     */
    private ImageButton backButton;
    private Context context;

    /**
     * 初始化键盘
     *
     * @param context
     * @param buttonColor 键盘的颜色
     */
    public AmountKeypad(Context context, int buttonColor) {
        // context must be an Activity whose content view is already set, because every lookup
        // below casts it and calls findViewById on it.
        this.context = context;

        //实例化正子控件的操作，绑定监听
        button0 = (Button) ((Activity)context).findViewById(R.id.number0);
        // Each lookup is null-checked, so a layout that omits a key leaves that key inactive; the
        // same color is set as the background of every key that is found.
        if(button0!=null){
            button0.setOnClickListener(this);
            button0.setBackgroundColor(buttonColor);
        }
        button1 = (Button) ((Activity)context).findViewById(R.id.number1);
        if(button1!=null){
            button1.setOnClickListener(this);
            button1.setBackgroundColor(buttonColor);
        }
        button2 = (Button) ((Activity)context).findViewById(R.id.number2);
        if(button2!=null){
            button2.setOnClickListener(this);
            button2.setBackgroundColor(buttonColor);
        }
        button3 = (Button) ((Activity)context).findViewById(R.id.number3);
        if(button3!=null){
            button3.setOnClickListener(this);
            button3.setBackgroundColor(buttonColor);
        }
        button4 = (Button) ((Activity)context).findViewById(R.id.number4);
        if(button4!=null){
            button4.setOnClickListener(this);
            button4.setBackgroundColor(buttonColor);
        }
        button5 = (Button) ((Activity)context).findViewById(R.id.number5);
        if(button5!=null){
            button5.setOnClickListener(this);
            button5.setBackgroundColor(buttonColor);
        }
        button6 = (Button) ((Activity)context).findViewById(R.id.number6);
        if(button6!=null){
            button6.setOnClickListener(this);
            button6.setBackgroundColor(buttonColor);
        }
        button7 = (Button) ((Activity)context).findViewById(R.id.number7);
        if(button7!=null){
            button7.setOnClickListener(this);
            button7.setBackgroundColor(buttonColor);
        }
        button8 = (Button) ((Activity)context).findViewById(R.id.number8);
        if(button8!=null){
            button8.setOnClickListener(this);
            button8.setBackgroundColor(buttonColor);
        }
        button9 = (Button) ((Activity)context).findViewById(R.id.number9);
        if(button9!=null){
            button9.setOnClickListener(this);
            button9.setBackgroundColor(buttonColor);
        }
        pointButton = (Button) ((Activity)context).findViewById(R.id.point);
        if(pointButton!=null){
            pointButton.setOnClickListener(this);
            pointButton.setBackgroundColor(buttonColor);
        }
        // The clear control is an ImageView rather than a Button, but it gets the same listener
        // and background, and it wipes the whole amount.
        clearImage = (ImageView) ((Activity)context).findViewById(R.id.clear_img);
        if(clearImage!=null){
            clearImage.setOnClickListener(this);
            clearImage.setBackgroundColor(buttonColor);
    }
        // The display gets no listener or color; if it is missing, every editing step does nothing
        // and getAmount returns null.
        amountText = (TextView) ((Activity)context).findViewById(R.id.input_amount);
        backButton = (ImageButton) ((Activity)context).findViewById(R.id.back);
        if(backButton!=null){
            backButton.setOnClickListener(this);
            backButton.setBackgroundColor(buttonColor);
        }

    }

    /**
     * Dispatches on the clicked view's id; views with any other id fall through and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number0:
                inputDigit(0);
                break;
            case R.id.number1:
                inputDigit(1);
                break;
            case R.id.number2:
                inputDigit(2);
                break;
            case R.id.number3:
                inputDigit(3);
                break;
            case R.id.number4:
                inputDigit(4);
                break;
            case R.id.number5:
                inputDigit(5);
                break;
            case R.id.number6:
                inputDigit(6);
                break;
            case R.id.number7:
                inputDigit(7);
                break;
            case R.id.number8:
                inputDigit(8);
                break;
            case R.id.number9:
                inputDigit(9);
                break;
            case R.id.point:
                inputPoint();
                break;
            case R.id.back:
                deleteLastDigit();
                break;
            case R.id.clear_img:
                clearAmount();
                break;
        }
    }

    /**
     * 输入0-9的数字
     *
     * @param digit
     */
    private void inputDigit(int digit) {
        // Appends one digit under two caps. With a point present, the part after it may grow only
        // while it has fewer than two characters: "12.3" plus 4 gives "12.34", and a further 5 is
        // dropped because the decimals already have length two. Without a point, the text may grow
        // only while it is shorter than five, so "12345" ignores more digits. On empty text the
        // digit becomes the whole amount.
        if (amountText != null) {
            String str = amountText.getText().toString();
            if (StringUtil.isNotEmpty(str)) {
                // 未超过长度限制，可以继续输入
                if (str.contains(".")) {
                    // The text is split at the first point; inputPoint never adds a second one.
                    String intAmount = str.substring(0, str.indexOf("."));
                    String decimals = str.substring(str.indexOf(".")+ 1, str.length());
                    // 含有小数点的，小数位数限制为2位
                    if(StringUtil.isNotEmpty(decimals) && decimals.length() < 2) {
                        // 未超过小数位数限制，可以继续输入
                        amountText.setText(str + digit);
                    } else if("".equals(decimals)) {
                        amountText.setText(str + digit);
                    }
                } else {
                    // 不含小数点的，整数位数限制为5位。如果继续输入长度大于5，则忽略。
                    if (str.length() < 5) {
                        amountText.setText(str + digit);
                    }
                }
            } else {
                amountText.setText("" + digit);
            }
        }
    }

    /**
     * 输入小数点
     */
    private void inputPoint() {
        // Adds the point only once, so text that already holds one is left alone. Exactly empty
        // text becomes "0." so the amount never starts with a bare point.
        if (amountText != null) {
            String str = amountText.getText().toString();
            if (StringUtil.isNotEmpty(str)) {
                if (!str.contains(".")) {
                    amountText.setText(str + ".");
                }
            } else if ("".equals(str)) {
                amountText.setText("0.");
            }
        }
    }

    /**
     * 清空中间显示的金额
     */
    private void clearAmount() {
        if (amountText != null) {
            amountText.setText("");
        }
    }

    /**
     * 删除最后一位数字或者小数点
     */
    private void deleteLastDigit() {
        // Removes the final character, digit or point. Removing the point of "12." gives "12",
        // after which inputPoint accepts a new point and digits count against the five-digit cap
        // again. Empty text is left as it is.
        if (amountText != null) {
            String str = amountText.getText().toString();
            if (StringUtil.isNotEmpty(str)){
                amountText.setText(str.substring(0, str.length() - 1));
            }
        }
    }

    /**
     * Returns the raw displayed text without parsing, so callers may get "" or a value ending in a
     * point, such as "0." or "12."; null means the layout had no amount display.
     */
    public String getAmount() {
        if (amountText != null) {
            return amountText.getText().toString();
        }
        return null;
    }

}
