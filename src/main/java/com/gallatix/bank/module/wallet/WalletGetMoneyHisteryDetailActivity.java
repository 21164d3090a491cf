/*
 * Shows the detail of one withdrawal record that arrives as JSON in the intent extra
 * "withDrawNoBody". installViews parses that JSON with Gson into detailBody, looks up the views
 * and calls bindViews. bindViews fills the text fields and passes the record's progress list to
 * updateSteps. updateSteps first scans the progress codes to decide between success, failure and
 * in progress, then labels, colours and positions the StepsView. On failure it reuses the
 * expected-arrival row to show the reason. registerEvents relies on callText, assigned in
 * installViews, to attach a CustomerServiceClickListener.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.ProgressBarList;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;

import java.util.List;

/**
 * 提现详情页面
 */
public class WalletGetMoneyHisteryDetailActivity extends AppBaseActivity {

    /**
     * 提现状态
     */
    private TextView statusText;
    /**
     * 提现金额
     */
    private TextView moneyText;
    /**
     * 银行图标
     */
    private ImageView bankImage;
    /**
     * 银行名称
     */
    private TextView bankNameText;
    /**
     * 提现类型
     */
    private TextView typeText;
    /**
     * 实际到账
     */
    private TextView recMoneyText;
    /**
     * 提现账户
     */
    private TextView getCardText;
    /**
     * 申请时间
     */
    private TextView createTimeText;
    /**
     * 预计到账
     */
    private TextView recTimeText;
    /**
     * 预计到账标题
     */
    private TextView recTimeTitleText;

    /**
     * 呼叫按钮
     */
    private TextView callText;
    /**
     * 创建详情的json
     */
    private String withDrawNo;
    /**
     * StepsView
     */
    private StepsView stepsView;
    /**
     * 步骤文字
     */
    private String[] stepTexts;
    /**
     * 帐单状态
     */
    private View billStatusLayout;
    /**
     * view上的线
     */
    private View lineView;
    /**
     * 结果图片
     */
    private ImageView resultImage;
    /**
     * 详情对象
     */
    private InPacketwithDrawDetailBody detailBody;
    /**
     * 进度列表
     */
    private List<ProgressBarList> progressList;
    /**
     * 进度状态,-1:失败，0:进行中 ，1:成功
     */
    private String progressState = "";


    @Override
    protected void installViews() {
        setContentView(R.layout.adapter_getmoney_histery_msg_item_new_detail);
        View contentView = findViewById(R.id.content);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        Gson gson = new Gson();
        Intent intent = getIntent();
        // With no extra, Gson returns null for a null string, so detailBody stays null and
        // bindViews skips filling the views.
        if (intent != null) {
            withDrawNo = intent.getStringExtra("withDrawNoBody");
            detailBody = gson.fromJson(withDrawNo, InPacketwithDrawDetailBody.class);
        }

        statusText = (TextView) findViewById(R.id.tv_get_money_history_detail_status);
        moneyText = (TextView) findViewById(R.id.tv_get_money_history_detail_money);
        bankImage = (ImageView) findViewById(R.id.img_get_money_history_detail_bank);
        bankNameText = (TextView) findViewById(R.id.tv_get_money_history_detail_bankname);
        typeText = (TextView) findViewById(R.id.tv_get_money_history_detail_gettype);
        recMoneyText = (TextView) findViewById(R.id.tv_get_money_history_detail_recmoney);
        getCardText = (TextView) findViewById(R.id.tv_get_money_history_detail_getcard);
        createTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_cretime);
        recTimeTitleText = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime_title);
        recTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime);
        callText = (TextView) findViewById(R.id.tv_get_money_history_detail_call);
        billStatusLayout = findViewById(R.id.rl_get_money_billstatus);
        lineView = findViewById(R.id.view_get_money_line);
        resultImage = (ImageView) findViewById(R.id.img_get_money);
        bindViews();
    }

    @Override
    protected void registerEvents() {
        callText.setOnClickListener(new CustomerServiceClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("账单详情");
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }


    private void bindViews() {
        stepsView = (StepsView) findViewById(R.id.sv_stepsView0);
        // Without a parsed record the views keep their layout contents and no steps are drawn.
        if (detailBody != null) fillDetail();
    }

    /**
     * 绑定数据
     */
    private void fillDetail() {
        statusText.setText(detailBody.getStatusDesc());
        moneyText.setText(MoneyUtil.showMoneyWithPoint(detailBody.getWithDrawAmount()));

        // The icon comes from passing the record's organisation number to BankCodeEnum and loading
        // the drawable id it returns.
        bankImage.setImageDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(detailBody.getOrgNo()).getImgId()));
        bankNameText.setText(detailBody.getBankName());
        typeText.setText(detailBody.getTypeTitle());
        recMoneyText.setText(MoneyUtil.showMoneyWithPoint(detailBody.getRealAmount()));
        getCardText.setText(detailBody.getWithDrawAccount());
        // The apply time is formatted through DateUtil2, while the predicted time is shown exactly
        // as received.
        createTimeText.setText(DateUtil2.formatDateTime(detailBody.getApplyTime()));
        recTimeText.setText(detailBody.getPredictTime());

        //钱包-历史记录-每条记录子项的详情，进度条使用到
        progressList = detailBody.getProgressBar();

        // updateSteps returns early on a null or empty list, leaving the result image and the step
        // bar untouched.
        updateSteps(progressList);
    }

    /**
     * 设置步骤
     *
     * @param progressList
     */
    private void updateSteps(List<ProgressBarList> progressList) {
        if (progressList == null || progressList.size() == 0) return;

        // The scan stops at the first "03" (state "1") or "04" (state "-1"); if neither appears,
        // state ends as "0". For example, codes 01, 02, 04 give "-1" and codes 01, 02, 02 give
        // "0". Every entry's progress must be non-null because equals is called on it.
        for (int i = 0; i < progressList.size(); i++) {
            ProgressBarList pbl = progressList.get(i);
            /**
             * Progress进度 03:成功 04:失败
             * 取到 03 代表最后一步成功
             * 取到 04 代表最后一步失败
             * 两个都取不到 代表最后一步进行中
             */
            String pblProgress = pbl.getProgress();
            if (pblProgress.equals("03")) {
                progressState = "1";
                break;
            } else {
                if (pblProgress.equals("04")) {
                    progressState = "-1";
                    break;
                } else {
                    progressState = "0";
                }
            }
        }

        if (progressState.equals("1")) {//成功
            // Each step is labelled with its own status description, and the completed position is
            // the index of the last "03" entry; for codes 01, 02, 03 that is 2.
            stepTexts = new String[progressList.size()];
            int progress = 0;
            for (int i = 0; i < progressList.size(); i++) {
                stepTexts[i] = progressList.get(i).getStatusDesc();
                if (progressList.get(i).getProgress().equals("03")) {
                    progress = i;
                }
            }
            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.detail_success));
            resultImage.setVisibility(View.VISIBLE);

            stepsView.setLabels(stepTexts).setProgressColor(getResources().getColor(R.color.greenstatue)).setBarColor(
                    getResources().getColor(R.color.login_register_background_grey))
                    .setLabelColor(Color.BLACK).setCompletedPosition(progress);
        } else {
            if (progressState.equals("-1")) {//失败
                stepTexts = new String[progressList.size()];
                int progress = 0;
                // The completed position is the index of the last "04" entry, e.g. 1 for codes 01,
                // 04, 02; the bar is red and the failure image is shown.
                for (int i = 0; i < progressList.size(); i++) {
                    stepTexts[i] = progressList.get(i).getStatusDesc();
                    if (progressList.get(i).getProgress().equals("04")) {
                        progress = i;
                    }
                }
                //此时作为失败原因使用
                recTimeTitleText.setText("失败原因");
                // The reason replaces the predicted time only when it is non-null and non-empty;
                // otherwise the row keeps the predicted time under the new failure title.
                if (detailBody.getReason() != null && !detailBody.getReason().equals("")) {
                    recTimeText.setText(detailBody.getReason());
                }
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.detail_failed));
                resultImage.setVisibility(View.VISIBLE);

                stepsView.setLabels(stepTexts).setProgressColor(Color.RED).setBarColor(
                        getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK).setCompletedPosition(progress);
            } else {
                // Reached only when no step is "03" or "04"; the result image keeps its layout
                // visibility here.
                if (progressState.equals("0")) {//进行中
                    stepTexts = new String[progressList.size()];
                    int progress = 0;
                    boolean hasFinished = true;
                    // Only the first "02" entry is recorded, and one less than its index is passed
                    // as the completed position. For codes 01, 01, 02, 02 the first "02" is at
                    // index 2, so 1 is passed; with no "02" at all, progress stays 0 and -1 is
                    // passed.
                    for (int i = 0; i < progressList.size(); i++) {
                        stepTexts[i] = progressList.get(i).getStatusDesc();
                        if (progressList.get(i).getProgress().equals("02")) {
                            if (hasFinished) {
                                hasFinished = false;
                                progress = i;
                            }
                        }
                    }
                    stepsView.setLabels(stepTexts).setProgressColor(getResources().getColor(R.color.lightyellow)).setBarColor(
                            getResources().getColor(R.color.login_register_background_grey))
                            .setLabelColor(Color.BLACK).setCompletedPosition(progress - 1);
                }
            }
        }
    }
}
