/*
 * Shows a received group red packet. installViews reads the amount, sender name, remark and avatar
 * URL from the launching intent's extras, and registerEvents binds the views and the close button.
 * onResume then fills those views and loads the avatar, so it relies on registerEvents having
 * bound the views before the first resume. The Volley image loader is built on the first resume
 * and reused on later ones.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.money.MoneyUtil;

public class GrabRedPacketActivity extends AppBaseActivity {
    com.android.volley.toolbox.ImageLoader imageLoader;
    com.android.volley.RequestQueue requestQueue;
    private String amount;
    private String realName;
    private String remark;
    private String payerAvatarUrl;
    private ImageView avatarView;
    private TextView realNameView;
    private TextView remarkView;
    private TextView amountView;
    private Button overButton;

    @Override
    protected void installViews() {
        setContentView(R.layout.grab_redpacket_activity);
        //获取上个activity携带的参数
        try {
            // If the intent carries no extras, getExtras() returns null and the exception is
            // caught, which leaves all four fields null.
            this.amount = getIntent().getExtras().getString("amount");
            this.realName = getIntent().getExtras().getString("realName");
            this.remark = getIntent().getExtras().getString("remark");
            this.payerAvatarUrl = getIntent().getExtras().getString("payerAvatar");
        } catch (Exception e) {
        }


    }

    @Override
    protected void registerEvents() {
        avatarView = (ImageView) findViewById(R.id.payerAvatar);
        realNameView = (TextView) findViewById(R.id.realName);
        remarkView = (TextView) findViewById(R.id.remark);
        amountView = (TextView) findViewById(R.id.amount);
        overButton  = (Button)findViewById(R.id.over);
        overButton.setOnClickListener(new CloseClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These texts are rebuilt on every resume from the stored fields. The amount goes through
        // MoneyUtil.showMoneyWithPoint before the yuan sign is prefixed.
        realNameView.setText(this.realName+"给您发来群红包");
        remarkView.setText(this.remark);
        amountView.setText("￥"+MoneyUtil.showMoneyWithPoint(this.amount));

        // The null check keeps one ImageLoader across resumes. It shares the base activity's
        // request queue and the app-wide image cache.
        if (requestQueue == null) {
            requestQueue = mRequestQueue;
            imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
        }
        if (avatarView != null) {

            // The avatar is made square at a quarter of the screen width. For example, a screen
            // 1080 px wide gives a 270 x 270 avatar.
            ViewGroup.LayoutParams params = avatarView.getLayoutParams();
            //设置图片的相对于屏幕的宽高比
            params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
            params.height = params.width;
            avatarView.setLayoutParams(params); //将图片按照修改的 宽/高 显示

            if (this.payerAvatarUrl != null) {
                // The same placeholder drawable is shown while the image loads and if it fails. No
                // request is made when the URL is null.
                com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(avatarView, R.drawable.maletwo, R.drawable.maletwo);
                imageLoader.get(this.payerAvatarUrl, listener);
            }
        }

    }



    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("抢红包");
    }

}
