/*
 * Shows the outcome of a payment from a PayResult passed in the intent. Its status picks the icon
 * and the title colour. Its data, detail and reference fill the three text fields. A non-empty
 * code turns on the bottom action button, and a message equal to PayByCardActivity's simple name
 * adds an electronic-ticket button to the title bar. A signature image is loaded from the file
 * path given under KEY_SHOW_PATH. All of this is reread in every onResume, which relies on
 * installViews having found the views first.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.File;

/**
 * 操作结果显示界面
 */

public class PayResultActivity extends AppBaseActivity {

    public static String KEY_PAY_RESULT = "pay_result";
    /**
     * Intent extra holding the file path of the signature image that loadSignImage shows.
     */
    public static String KEY_SHOW_PATH = "show_path";
    public static String KEY_TITLE = "title";
    public static String KEY_MSG1 = "m1";
    public static String KEY_MSG2 = "m2";


    /**
     * Both fields are reassigned from the intent on every resume.
     */
    PayStatus resultStatus;
    PayResult resultInfo;
    /**
     * 签名图片
     */
    private ImageView signImage;
    /**
     * 支付结果图标
     */
    private ImageView iconImage;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 文字描述
     */
    private TextView msg1Text, msg2Text;
    /**
     * 底部功能按钮
     */
    private Button actionButton;

    private String titleValue;
    private String msg1Value;
    private String msg2Value;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The third title-bar button starts hidden; loadResultInfo shows it only when the result's
        // message names PayByCardActivity.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_sys_opera_result_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadResultInfo();
    }

    /***
     * 描述： 参数获取
     */
    private void loadResultInfo() {
        Intent intent = getIntent();
        // The result is read under PayResult's simple class name, not under KEY_PAY_RESULT. If it
        // is absent, the fields keep their previous values and the action button keeps its layout
        // state.
        resultInfo = (PayResult) intent.getSerializableExtra(PayResult.class.getSimpleName());
        if (resultInfo != null) {
            resultStatus = resultInfo.getStatus();
            titleValue = resultInfo.getData();
            msg1Value = resultInfo.getDetail();
            msg2Value = resultInfo.getReference();
            String abc = resultInfo.getMessage();
            if(abc != null){
                // Only results whose message equals this simple name get the title-bar ticket
                // button, which is wired to ToTicketClickListener.
                if(abc.equals(PayByCardActivity.class.getSimpleName())){
                    mTitleBar.setButtonsVisibility(0, 0, View.VISIBLE);
                    mTitleBar.setRightButton(ValueUtil.getString(R.string.string_pay_Electronic_ticket), new ToTicketClickListener(this));
                }
            }

            // The code text doubles as the button label, and an empty code hides the button.
            if (!StringUtil.isEmpty(resultInfo.getCode())) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(resultInfo.getCode());
                actionButton.setOnClickListener(new ToSuperAttClickListener(this));
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
        updateResultViews();
        loadSignImage();
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_pay_result_view);
        iconImage = (ImageView) findViewById(R.id.iv_pay_resualt_icon);
        titleText = (TextView) findViewById(R.id.tx_pay_result_title);
        msg1Text = (TextView) findViewById(R.id.msg1);
        msg2Text = (TextView) findViewById(R.id.msg2);
        actionButton = (Button) findViewById(R.id.bt_click);
    }

    private void updateResultViews() {
        // The null check is needed because a switch on a null enum throws NullPointerException;
        // with no status, the texts keep their layout defaults.
        if (resultStatus != null) {
            switch (resultStatus) {
                case SUCESS:
                    iconImage.setBackgroundResource(R.drawable.payright);
                    titleText.setTextColor(getResources().getColor(R.color.pay_sucess));
                    break;
                case FAIL:
                    iconImage.setBackgroundResource(R.drawable.paywrong);
                    titleText.setTextColor(getResources().getColor(R.color.red));
                    break;
                case HAVEPROBLEM:
                    iconImage.setBackgroundResource(R.drawable.paypro);
                    titleText.setTextColor(getResources().getColor(R.color.pay_pro));
                    break;
            }
            // The texts are set for any non-null status, even one with no case above.
            titleText.setText(titleValue);
            msg1Text.setText(msg1Value);
            msg2Text.setText(msg2Value);

        }
    }


    /**
     * 描述： 加载签名图片
     */

    private void loadSignImage() {
        signImage = (ImageView) findViewById(R.id.iv_pay_result_sign);
        String tmpFilePath = getIntent().getStringExtra(KEY_SHOW_PATH);

        // The image is set only when the path is non-empty and the file exists;
        // BitmapFactory.decodeFile returns null for a file it can't decode, which leaves the view
        // empty.
        if (!StringUtil.isEmpty(tmpFilePath)) {
            File file = new File(tmpFilePath);
            if (file.exists()) {
                Bitmap bit = BitmapFactory.decodeFile(tmpFilePath);
                signImage.setImageBitmap(bit);
            }
        }
    }

    @Override
    protected void registerEvents() {

    }
}
