/*
 * Bill detail screen for a zero-fee collection: the JSON string extra "withDrawNoBody" is parsed
 * with Gson into the detail body, whose fields fill the status, amount, bank, card and time views.
 * The body's progress list then drives a StepsView. The first entry in list order with progress
 * "03" marks success and "04" marks failure; if neither occurs, the bill counts as in progress.
 * Each outcome picks the bar colour and the completed step, and failure also shows the reason in
 * place of the expected arrival time.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.InPacketzeroFeeGatheringDetailBody;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.ZeroFeeGatheringDetailBody;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;

import java.util.List;

public class StoreZeroCommissionHistoryDetailActivity extends AppBaseActivity
		implements View.OnClickListener {
	private String withDrawNo;
	private InPacketzeroFeeGatheringDetailBody detailBody;
	private ImageView stateIcon;
	private TextView statusText;
	private TextView amountText;
	private ImageView bankIcon;
	private TextView bankNameText;
	private TextView getTypeText;
	private TextView cardNoText;
	private TextView createTimeText;
	private TextView receiveTimeTitle;
	private TextView receiveTimeText;
	private TextView callButton;
	private View moneyGetLayout;
	private View lineView;
	private StepsView stepsView;
	/**
	 * One label per progress entry, rebuilt for whichever outcome showSteps picks.
	 */
	private String[] stepTexts;
	/**
	 * 支付银行卡标题
	 */
	private TextView titleText;
	private List<ZeroFeeGatheringDetailBody> progressList;
	/**
	 * Set by showSteps to "1" for success, "-1" for failure or "0" for in progress; stays empty
	 * when the progress list is null or empty.
	 */
	private String progressState = "";// 流程状态，为空则为无状态

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("账单详情");
		mTitleBar.setRightIcon(0, 0, View.GONE);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.adapter_getmoney_histery_msg_item_new_detail);
		findViewById(R.id.content).setBackgroundColor(
				getResources().getColor(R.color.white));
		// 上页面传数据
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra makes Gson return null, so detailBody stays null and bindDetail
			// fills nothing.
			withDrawNo = intent.getStringExtra("withDrawNoBody");
			Gson gson = new Gson();
			detailBody = gson.fromJson(withDrawNo,
					InPacketzeroFeeGatheringDetailBody.class);
		}
		statusText = (TextView) findViewById(R.id.tv_get_money_history_detail_status);
		amountText = (TextView) findViewById(R.id.tv_get_money_history_detail_money);
		bankIcon = (ImageView) findViewById(R.id.img_get_money_history_detail_bank);
		bankNameText = (TextView) findViewById(R.id.tv_get_money_history_detail_bankname);
		getTypeText = (TextView) findViewById(R.id.tv_get_money_history_detail_gettype);
		cardNoText = (TextView) findViewById(R.id.tv_get_money_history_detail_getcard);
		createTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_cretime);
		receiveTimeTitle = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime_title);
		receiveTimeText = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime);
		callButton = (TextView) findViewById(R.id.tv_get_money_history_detail_call);
		moneyGetLayout = findViewById(R.id.rl_money_get);
		// The money-received row and its divider stay hidden on this screen.
		moneyGetLayout.setVisibility(View.GONE);
		lineView = findViewById(R.id.view_line);
		lineView.setVisibility(View.GONE);
		stateIcon = (ImageView) findViewById(R.id.img_get_money);
		titleText = (TextView) findViewById(R.id.tv_getmonet_title);
		titleText.setText("支付银行卡");
		bindDetail();
	}

	@Override
	protected void registerEvents() {
		callButton.setOnClickListener(new StoreZeroCommissionHistoryDetailClickListener(
				this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 绑定详细信息
	 */
	private void bindDetail() {
		// 流程图
		stepsView = (StepsView) findViewById(R.id.sv_stepsView0);

		// When no detail arrived, only the steps view is bound and every other view keeps its
		// layout defaults.
		if (detailBody != null)
			fillDetail();
	}

	/**
	 * 填充详细数据
	 */
	private void fillDetail() {
		statusText.setText(detailBody.getFrozenStatusDesc());
		amountText.setText(MoneyUtil.showMoneyWithPoint(detailBody
				.getBillAmount()));
		// The bank icon is set only for a non-empty org code; otherwise the layout's image stays.
		if (detailBody.getOrgNo() != null
				&& !detailBody.getOrgNo().equals("")) {
			bankIcon.setImageDrawable(getResources().getDrawable(
					BankCodeEnum
							.getBankInfoByCode(detailBody.getOrgNo())
							.getImgId()));
		}
		bankNameText.setText(detailBody.getBankName());
		getTypeText.setText(detailBody.getTypeName());
		cardNoText.setText(detailBody.getCardNo());
		// Creation time is formatted with DateUtil2, while the predicted time is shown as
		// received.
		createTimeText
				.setText(DateUtil2.formatTime(detailBody.getCreateTime()));
		receiveTimeText.setText(detailBody
				.getPredictTime());
		// 流程
		progressList = detailBody.getProgressBar();
		showSteps(progressList);
	}

	/**
	 * 流程标识显示
	 */
	private void showSteps(List<ZeroFeeGatheringDetailBody> progressList) {
		// An empty or missing list leaves the steps view and the state icon untouched.
		if (progressList == null || progressList.size() == 0) {
			return;
		}
		// The first "03" or "04" in list order decides and stops the scan; e.g. ["01","04","03"]
		// gives failure.
		for (ZeroFeeGatheringDetailBody item : progressList) {
			if (item.getProgress().equals("03")) {
				// 流程为成功标示
				progressState = "1";
				break;
			} else if (item.getProgress().equals("04")) {
				// 流程为失败标示
				progressState = "-1";
				break;
			} else {
				progressState = "0";
			}
		}
		if (progressState.equals("1")) {
			// 处理成功
			stepTexts = new String[progressList.size()];
			int index = 0;
			// Labels follow list order; the completed position is the last index whose progress is
			// "03", since later matches overwrite index.
			for (int i = 0; i < progressList.size(); i++) {
				stepTexts[i] = progressList.get(i).getStatusDesc();
				if (progressList.get(i).getProgress().equals("03")) {
					index = i;
				}
			}
			stateIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.detail_success));
			stateIcon.setVisibility(View.VISIBLE);
			stepsView
					.setLabels(stepTexts)
					.setBarColor(this.getResources().getColor(R.color.greenstatue))
					.setProgressColor(this.getResources().getColor(
							R.color.login_register_background_grey))
					.setLabelColor(Color.BLACK).setCompletedPosition(index);
		} else if (progressState.equals("-1")) {
			// 处理失败
			stepTexts = new String[progressList.size()];
			int index = 0;
			// Same as success, but using the last "04" index.
			for (int i = 0; i < progressList.size(); i++) {
				stepTexts[i] = progressList.get(i).getStatusDesc();
				if (progressList.get(i).getProgress().equals("04")) {
					index = i;
				}
			}
			
			// On failure the time row is relabelled to show the reason text instead of the
			// expected time.
			receiveTimeTitle.setText("失败原因");
			receiveTimeText.setText(detailBody
					.getReason());
			stateIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.detail_failed));
			stateIcon.setVisibility(View.VISIBLE);
			stepsView
					.setLabels(stepTexts)
					.setBarColor(Color.RED)
					.setProgressColor(this.getResources().getColor(
							R.color.login_register_background_grey))
					.setLabelColor(Color.BLACK).setCompletedPosition(index);
		} else if (progressState.equals("0")) {
			// 处理中
			stepTexts = new String[progressList.size()];
			int index = 0;
			// 只取第一条状态为"02"的位置
			boolean isFirst = true;
			for (int i = 0; i < progressList.size(); i++) {
				stepTexts[i] = progressList.get(i).getStatusDesc();
				if (progressList.get(i).getProgress().equals("02")
						&& isFirst) {
					isFirst = false;
					index = i;
				}
			}
			index = index > 0 ? index : 0;
			// The completed position is one before the first "02"; e.g. ["01","02","02"] gives 0,
			// while a list with no "02", or with "02" first, gives -1. The state icon is not shown
			// in this case.
			stepsView
					.setLabels(stepTexts)
					.setBarColor(getResources().getColor(R.color.lightyellow))
					.setProgressColor(getResources().getColor(
							R.color.login_register_background_grey))
					.setLabelColor(Color.BLACK).setCompletedPosition(index - 1);
		}
	}

	@Override
	public void onClick(View v) {

	}
}
