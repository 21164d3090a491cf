/*
 * Shows the details of one quick collection bill, passed in as JSON in the withDrawNoBody intent
 * extra. installViews parses it with Gson, then initViewSet binds every view, and initViews fills
 * them only when parsing produced a body. fillViews writes amounts, banks and times, and
 * reloadStepList turns the bill's progress entries into the step bar in a success, failure or
 * pending style. The call button opens customer service through a listener given this activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.InPacketquickTransDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.ProgressBarEntity;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;

import java.util.List;

public class QuickCollectionHisteryDetailActivity extends AppBaseActivity {
    /**
     * 账单状态
     */
    private TextView statusText;
    /**
     * 账单金额
     */
    private TextView moneyText;
    /**
     * 收款银行图标
     */
    private ImageView bankImage;
    /**
     * 收款银行名称
     */
    private TextView bankNameText;
    /**
     * 收款类型
     */
    private TextView getTypeText;
    /**
     * 预计到帐
     */
    private TextView recMoneyText;
    /**
     * 到帐银行卡
     */
    private TextView getCardText;
    /**
     * 创建时间
     */
    private TextView createTimeText;
    /**
     * 账单状态描述 （底部）
     */
    private TextView recTimeTitleText;
    /**
     * 账单状态时间 （底部）
     */
    private TextView recTimeText;
    /**
     * 打电话
     */
    private TextView callButton;
    /**
     * 流程条
     */
    private StepsView stepsView;
    /**
     * 状态描述符
     */
    private String[] statusDescs;
    /**
     * 进度状态条（底部）
     */
    private View billStatusLayout;
    /**
     * 线条（底部）
     */
    private View lineView;
    /**
     * 金额图标（底部）
     */
    private ImageView moneyImage;
    /**
     * 账单明细 JSON
     */
    private String withDrawNo;
    /**
     * 账单明细对象
     */
    private InPacketquickTransDetailBody detailBody;
    /**
     * 流程详情数组（底部）
     */
    private List<ProgressBarEntity> progressList;
    /**
     * 结果简要
     */
    private String progressResult = "";

    @Override
    protected void installViews() {
        setContentView(R.layout.adapter_quickcollection_histery_msg_item_new_detail);
        findViewById(R.id.content).setBackgroundColor(this.getResources().getColor(R.color.white));
        Intent intent = getIntent();
        if (intent != null) {
            withDrawNo = intent.getStringExtra("withDrawNoBody");
            // A missing intent leaves detailBody null, and Gson returns null for null input.
            // Either way, the launch reaches the guard in initViews with nothing to fill.
            detailBody = new Gson().fromJson(withDrawNo, InPacketquickTransDetailBody.class);
        }
        initViewSet();
    }

    @Override
    protected void registerEvents() {
        // callButton is assigned in initViewSet, which installViews calls, so this needs
        // installViews to have run first.
        callButton.setOnClickListener(new CustomerServiceClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("账单详情");
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
    }

    private void initViewSet() {
        statusText = (TextView) findViewById(R.id.tv_get_money_history_detail_status);
        moneyText = (TextView) findViewById(R.id.tv_get_money_history_detail_money);
        bankImage = (ImageView) findViewById(R.id.img_get_money_history_detail_bank);
        bankNameText = (TextView) findViewById(R.id.tv_get_money_history_detail_bankname);
        getTypeText = (TextView) findViewById(R.id.tv_get_money_history_detail_gettype);
        recMoneyText = (TextView) findViewById(R.id.tv_get_money_history_detail_recmoney);
        getCardText = (TextView) findViewById(R.id.tv_get_money_history_detail_getcard);
        createTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_cretime);
        recTimeTitleText = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime_title);
        recTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime);
        callButton = (TextView) findViewById(R.id.tv_get_money_history_detail_call);

        billStatusLayout = findViewById(R.id.rl_get_money_billstatus);
        lineView = findViewById(R.id.view_get_money_line);
        moneyImage = (ImageView) findViewById(R.id.img_get_money);

        initViews();
    }

    private void initViews() {
        /**
         * 显示进度条（底部）
         *
         * **/
        this.stepsView = (StepsView) this.findViewById(R.id.sv_stepsView0);
        // Without a parsed body the views keep their layout defaults and no step labels are set.
        if (detailBody != null) {
            fillViews();
        }

    }

    private void fillViews() {
        statusText.setText(detailBody.getStatusDesc());
        // Amounts pass through MoneyUtil.showMoneyWithPoint before the yuan suffix is appended;
        // the predicted amount below is formatted the same way.
        moneyText.setText(MoneyUtil.showMoneyWithPoint(detailBody.getTransAmount()) + "元");
        // The bank icon is picked by the payer bank org number, through the same bank code mapping
        // the card screen uses.
        bankImage.setImageDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(detailBody.getPayerBankOrgNo()).getImgId()));
        bankNameText.setText(detailBody.getPayerBankName());
        getTypeText.setText(detailBody.getBillDesc());
        recMoneyText.setText(MoneyUtil.showMoneyWithPoint(detailBody.getPredictAmount()) + "元");
        // The payee card shows as the bank name followed by the card text in parentheses.
        getCardText.setText(detailBody.getPayeeBankName() + "(" + detailBody.getPayeeBankCard() + ")");
        createTimeText.setText(DateUtil2.formatTime(detailBody.getTransTime()));
        recTimeText.setText(detailBody.getPredictTime());
        progressList = detailBody.getProgressBar();
        reloadStepList(progressList);
    }

    private void reloadStepList(List<ProgressBarEntity> progressList) {
        // index defaults to 0, which each branch keeps when no matching entry is found.
        int index = 0;
        // A null or empty list leaves the step bar and the money icon untouched.
        if (progressList == null || progressList.size() == 0) {
            return;
        } else {
            // Entries are scanned in order, and the first 03 or 04 decides: 03 gives success and
            // 04 gives failure. A list with neither ends as pending, 0. For example, 01, 04, 03 is
            // treated as failure because 04 comes first.
            for (ProgressBarEntity entity :
                    progressList) {
                if (entity.getProgress().equals("03")) {
                    progressResult = "1";
                    break;
                }
                if (entity.getProgress().equals("04")) {
                    progressResult = "-1";
                    break;
                }
                progressResult = "0";
            }
            // On success, every entry's statusDesc becomes a label, and the completed position is
            // the last entry whose progress is 03. With 01, 02, 03 that is position 2, drawn with
            // the green bar and the success icon.
            if (progressResult.equals("1")) {//成功
                statusDescs = new String[progressList.size()];
                for (int i = 0; i < progressList.size(); i++) {
                    statusDescs[i] = progressList.get(i).getStatusDesc();
                    if (progressList.get(i).getProgress().equals("03")) {
                        index = i;
                    }
                }
                moneyImage.setImageDrawable(getResources().getDrawable(R.drawable.detail_success));
                moneyImage.setVisibility(View.VISIBLE);
                stepsView.setLabels(statusDescs)
                        .setBarColor(getResources().getColor(R.color.greenstatue))
                        .setProgressColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK).setCompletedPosition(index);
            } else if (progressResult.equals("-1")) {
                // Failure mirrors success, but it marks the last 04 entry, uses a red bar and
                // shows the failed icon.
                statusDescs = new String[progressList.size()];
                for (int i = 0; i < progressList.size(); i++) {
                    statusDescs[i] = progressList.get(i).getStatusDesc();
                    if (progressList.get(i).getProgress().equals("04")) {
                        index = i;
                    }
                }
                moneyImage.setImageDrawable(getResources().getDrawable(R.drawable.detail_failed));
                moneyImage.setVisibility(View.VISIBLE);
                stepsView.setLabels(statusDescs)
                        .setBarColor(Color.RED)
                        .setProgressColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK).setCompletedPosition(index);
            } else if (progressResult.equals("0")) {
                // Pending marks only the first 02 entry, kept by the first flag. The money icon is
                // not touched here, so it keeps its layout visibility.
                statusDescs = new String[progressList.size()];
                boolean first = true;
                for (int i = 0; i < progressList.size(); i++) {
                    statusDescs[i] = progressList.get(i).getStatusDesc();
                    if (progressList.get(i).getProgress().equals("02")) {
                        if (first) {
                            index = i;
                            first = false;
                        }
                    }
                }
                if (index <= 0) {
                    index = 0;
                }
                // The completed position is one before the first 02 entry. With 01, 02, 02 the
                // index is 1, so position 0 is completed; with no 02 the index stays 0 and -1 is
                // passed.
                stepsView.setLabels(statusDescs)
                        .setBarColor(getResources().getColor(R.color.lightyellow))
                        .setProgressColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK).setCompletedPosition(index -1);
            }


        }
    }
}
