/*
 * Full-screen signing screen. The HandSignView is given SignHandler as its handler. The left
 * button clears the drawing, the stored signature and the alert text. The right button returns
 * signData to the caller with RESULT_OK under the key "get pay sign intent key". encodeSign turns
 * captured points into the length-prefixed string that PayElcTicketPage.drawSignature parses back:
 * six digits of length, the SITA header, width and height padded to four digits, and then "x,y;"
 * pairs. The time tip shows the moment the screen was set up.
 */
package com.gallatix.bank.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.sign.HandSignView;
import com.gallatix.bank.view.sign.SignPixelData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：签名界面
 */

public class PaySignActivity extends Activity implements View.OnClickListener {
    /**
     * Created by the field initializer, so it already exists when setupSignView hands it to
     * signView during onCreate.
     */
    Handler handler = new SignHandler(this);

    Button btnLeft;
    Button btnRight;
    HandSignView signView;
    TextView alertText;
    TextView timeTip;
    /**
     * The current encoded signature; null means there is nothing to return, and the left button
     * resets it to null.
     */
    String signData;
    /**
     * 静态的签名轨迹坐标数据
     */
    final String signPoints = "27,44;31,48;106,50;-1,-1;162,51;164,47;210,31;-1,-1;200,22;198,23;194,25;190,27;188,30;187,31;186,32;187,36;188,45;191,62;196,86;200,110;204,127;-1,-1;185,70;179,73;166,104;-1,-1;203,65;219,81;-1,-1;236,34;245,57;-1,-1;249,26;249,25;250,24;250,22;253,21;256,19;260,17;265,15;271,14;278,12;286,11;294,10;300,11;302,14;303,19;302,24;302,29;302,32;303,34;302,37;300,40;296,42;290,46;284,48;278,50;273,50;267,50;262,48;259,47;255,45;252,43;251,41;253,39;261,36;273,33;285,31;291,31;287,34;279,41;269,47;262,52;259,54;259,55;259,55;261,56;264,56;268,56;273,56;277,56;280,55;284,54;287,53;289,52;291,50;293,49;294,48;295,46;296,43;297,38;298,35;298,36;297,41;294,51;291,63;290,77;289,96;291,121;291,142;288,153;278,149;264,135;251,117;245,105;250,98;263,93;277,90;286,88;287,86;286,86;282,87;278,88;274,90;268,94;262,98;258,102;253,107;248,114;245,120;247,124;255,124;268,123;282,122;292,121;298,120;302,120;304,120;306,121;307,121;307,122;307,122;307,123;-1,-1;95,146;14,178;0,187;-1,-1;49,173;52,183;-1,-1;77,176;79,187;-1,-1;107,176;108,176;109,178;109,179;109,182;106,184;103,187;98,190;92,194;83,197;71,202;60,206;52,209;47,209;44,208;42,207;40,210;38,218;36,230;35,241;37,248;42,245;49,238;57,230;64,224;68,221;70,220;72,219;76,219;83,218;91,218;99,217;105,218;107,218;107,219;106,221;105,223;104,225;103,227;101,230;97,234;89,240;79,247;70,253;68,259;75,261;89,263;105,263;116,264;120,265;122,266;122,267;122,269;123,270;124,271;125,273;125,276;125,279;125,283;124,287;123,291;121,295;117,299;113,303;110,307;105,310;101,313;97,316;93,319;89,320;86,321;83,321;81,321;-1,-1;81,248;79,263;54,310;-1,-1;210,175;198,186;181,202;164,218;155,229;154,231;160,229;167,226;173,224;177,224;181,223;184,224;186,227;187,233;188,242;187,251;187,259;186,264;184,269;183,274;182,277;-1,-1;249,170;238,197;211,241;-1,-1;252,184;253,183;254,182;255,181;259,180;267,178;278,176;288,176;289,181;279,192;260,209;240,227;226,240;218,248;213,252;213,255;216,258;227,260;244,261;261,262;274,263;279,264;282,265;282,266;283,268;285,269;286,270;287,272;288,274;288,276;288,279;288,282;288,286;288,289;287,293;285,298;283,303;277,310;270,319;262,327;257,334;253,337;251,340;249,341;247,342;244,343;241,344;238,345;237,344;236,342;236,339;236,335;237,333;-1,-1;260,260;266,242;181,324;-1,-1;34,336;42,339;241,340;-1,-1;";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView and throws
        // otherwise, so the window is configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.module_pay_hand_sign);
        // initViews looks up the views and then installs the handler, so bindListeners has to come
        // after it.
        initViews();
        bindListeners();
    }

    protected void initViews() {
        btnLeft = (Button) findViewById(R.id.hand_sign_left_btn);
        btnRight = (Button) findViewById(R.id.hand_sign_right_btn);
        alertText = (TextView) findViewById(R.id.hand_sign_alert_text);
        signView = (HandSignView) findViewById(R.id.hand_sign_signview);
        timeTip = (TextView) findViewById(R.id.hand_sign_time_tip);
        setupSignView();
    }


    /**
     * 描述：对签名源数据（pixelData）进行压缩编码
     *
     * @param pixelData 签名源数据
     * @return String 压缩编码后的字符串
     * @see [SignPixelData]
     */
    final String encodeSign(final SignPixelData pixelData) {
        // Stays null, and null is returned, when the x and y lists differ in length.
        String testDrawString = null;
        if (pixelData.getXs().size() == pixelData.getYs().size()) {
            testDrawString = "" + "SITA";

            // 头文件 SITA

            int width = pixelData.getWidth();
            int height = pixelData.getHeight();
            String widthStr = String.valueOf(width);
            String heightStr = String.valueOf(height);

            // Width and height are left-padded to four digits, so 480 becomes "0480". The padding
            // never truncates, so the fixed offsets drawSignature reads assume both values fit in
            // four digits.
            while (widthStr.length() < 4) {
                widthStr = "0" + widthStr;
            }

            while (heightStr.length() < 4) {
                heightStr = "0" + heightStr;
            }

            testDrawString = testDrawString + widthStr + heightStr;// 宽高各补足四位

            // 轨迹坐标
            for (int i = 0; i < pixelData.getXs().size(); i++) {
                // Each point is written as "x,y;" in list order, which drawSignature later splits
                // on ';' and ','.
                testDrawString = testDrawString + String.valueOf(pixelData.getXs().get(i)) + "," + String.valueOf(pixelData.getYs().get(i)) + ";";
            }

            // The length counts the header, size and points but not the prefix itself. Example:
            // 480x320 with points (27,44) and (31,48) gives "SITA0480032027,44;31,48;", 24
            // characters, so the result is "000024SITA0480032027,44;31,48;".
            int length = testDrawString.length();
            String h = String.valueOf(length);
            // 补位六个字节
            while (h.length() < 6) {
                h = "0" + h;
            }
            testDrawString = h + testDrawString;
            LogFactory.e("", "testDrawString=" + testDrawString);
        }
        return testDrawString;
    }


    private void setupSignView() {
        signView.setHandler(handler);
        // The time is stamped once at setup and is not updated while the screen stays open.
        timeTip.setText(getCurrentTime());
    }

    protected void bindListeners() {
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hand_sign_left_btn:
                // View, stored signature and alert text are reset together, so a later confirm
                // can't return a signature that is no longer shown.
                signView.clear();
                signData = null;
                alertText.setText("");
                break;
            // Returns only a non-null signData; otherwise a toast asks for a signature and the
            // screen stays open.
            case R.id.hand_sign_right_btn:
                //判断是否给了签名
                if (signData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("get pay sign intent key", signData);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.module_pay_sign_failed));
                }
                break;
        }
    }


    protected String getCurrentTime() {
        // Formatted with the default locale and time zone as year-month-day followed by a 24-hour
        // time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
