/*
 * Renders each CreditRepayListBean in the repayment history as one row. It reads straight from the
 * list it was given, so the owner changes that list and calls notifyDataSetChanged to refresh.
 * Each row shows the amount, a status label with a coloured background, the bank icon, the last
 * four card digits, the holder, the pay time and a remark.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.CreditRepayListBean;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditRepayHistoryAdapter extends BaseAdapter {
	private List<CreditRepayListBean> creditRepayList;
	private Context context;

	public CreditRepayHistoryAdapter(List<CreditRepayListBean> creditRepayList,
			Context context) {
		this.creditRepayList = creditRepayList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return creditRepayList.size();
	}

	@Override
	public Object getItem(int position) {
		return creditRepayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row ID, so IDs shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_credit_card_history_list, null);
		TextView amount = (TextView) view.findViewById(R.id.amount);
		TextView statusDesc = (TextView) view.findViewById(R.id.statusDesc);
		ImageView bankId = (ImageView) view.findViewById(R.id.bankId);
		TextView cardNo = (TextView) view.findViewById(R.id.cardNo);
		TextView cardHolder = (TextView) view.findViewById(R.id.cardHolder);
		TextView payTime = (TextView) view.findViewById(R.id.payTime);
		TextView remark = (TextView) view.findViewById(R.id.remark);

		String rawMoney = creditRepayList.get(position).getAmount();
		String money = "0.00";
		// If formatting throws, the amount stays "0.00" and the row still renders.
		try {
			money = MoneyUtil.showMoneyWithPoint(rawMoney);
		} catch (Exception e) {

		}
		amount.setText("还款金额：" + money + "元");
		statusDesc.setText(creditRepayList.get(position).getStatusDesc());
		String status = creditRepayList.get(position).getStatus();
		// Statuses "0" and "9" share one background, "3" and "1" each get their own, and any other
		// status keeps the layout's default.
		if ("0".equals(status) || "9".equals(status)) {
			statusDesc.setBackgroundResource(R.drawable.btn_ing_bg);
		} else if ("3".equals(status)) {
			statusDesc.setBackgroundResource(R.drawable.btn_pass_bg);
		} else if ("1".equals(status)) {
			statusDesc.setBackgroundResource(R.drawable.btn_refuse_bg);
		}
		bankId.setBackgroundDrawable(context.getResources().getDrawable(
				BankCodeEnum.getBankInfoByCode(
						creditRepayList.get(position).getBankId()).getImgId()));
		String cardNoStr = creditRepayList.get(position).getCardNo();
		// Keeps only the last four characters, so "123456789" shows as the prefix followed by
		// "6789".
		cardNo.setText("尾号"
				+ cardNoStr.substring(cardNoStr.length() - 4, cardNoStr.length()));
		cardHolder.setText(creditRepayList.get(position).getCardHolder());
		payTime.setText(creditRepayList.get(position).getPayTime());
		String remarkStr = "";
		try {
			remarkStr = creditRepayList.get(position).getRemark();
			// An empty remark becomes "", and an exception while reading it also leaves "", so the
			// label still shows.
			if (ValueUtil.isStrEmpty(remarkStr)) {
				remarkStr = "";
			}
		} catch (Exception e) {

		}
		remark.setText("备注：" + remarkStr);

		return view;
	}

}
