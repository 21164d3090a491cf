/*
 * Binds a list of LimitAmountHistoryBean records to rows of the adapter_credit_apply_history_list
 * layout for a ListView. Each getView call inflates a row, finds its seven TextViews and fills
 * them from the bean at that position. A row shows a signed amount, a status label whose
 * background depends on the status code, an optional previous amount, a date whose label depends
 * on the amount type, a validity period and a remark. The list passed to the constructor is kept
 * by reference, so getCount and getItem always read its current contents.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.LimitAmountHistoryBean;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApplyHistory_newAdapter extends BaseAdapter {

	/**
	 * Rows in display order; getItemId returns the position itself, so ids are not stable across
	 * list changes.
	 */
	private List<LimitAmountHistoryBean> beans;
	/**
	 * Used only to obtain a LayoutInflater for each row.
	 */
	private Context context;

	public CreditApplyHistory_newAdapter(List<LimitAmountHistoryBean> beans, Context context) {
		super();
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_credit_apply_history_list, null);
		TextView limitType = (TextView) itemView.findViewById(R.id.limitType);
		TextView applyStatus = (TextView) itemView.findViewById(R.id.applyStatus);
		TextView amount = (TextView) itemView.findViewById(R.id.amount);
		TextView lastAmount = (TextView) itemView.findViewById(R.id.lastAmount);
		TextView applyDate = (TextView) itemView.findViewById(R.id.applyDate);
		TextView period = (TextView) itemView.findViewById(R.id.period);
		TextView remark = (TextView) itemView.findViewById(R.id.remark);
		// Operate type "1" gives a "+" prefix and any other value gives "-"; e.g. operate type "2"
		// with amount 500 shows "-" before the formatted 500.
		String prevFix;
		if(beans.get(position).getOperateType().equals("1")){
			prevFix = "+";
		}else{
			prevFix = "-";
		}
		// The title is the limit name followed by 变更 (change).
		limitType.setText(beans.get(position).getLimitName()+"变更");
		applyStatus.setText(beans.get(position).getApplyStatusDesc());
		// Status codes 10, 20 and 30 select btn_ing_bg, btn_pass_bg and btn_refuse_bg; any other
		// code leaves the layout's own background.
		if(beans.get(position).getApplyStatus().equals("10")){
			applyStatus.setBackgroundResource(R.drawable.btn_ing_bg);
		}else if(beans.get(position).getApplyStatus().equals("20")){
			applyStatus.setBackgroundResource(R.drawable.btn_pass_bg);
		}else if(beans.get(position).getApplyStatus().equals("30")){
			applyStatus.setBackgroundResource(R.drawable.btn_refuse_bg);
		}
		amount.setText(prevFix + MoneyUtil.showMoneyWithPoint(beans.get(position).getAmount()));
		String lastAmountVal = "";
		// An exception from reading the previous amount is swallowed and leaves the empty string,
		// so the cell is cleared and the row still renders.
		try {
			lastAmountVal = beans.get(position).getLastAmount();
		} catch (Exception e){}
		if (ValueUtil.isStrEmpty(lastAmountVal)){
			lastAmount.setText("");
		} else{
			lastAmount.setText(MoneyUtil.showMoneyWithPoint(lastAmountVal));
		}
		// 额度类型为 10 时显示生效日期，否则显示申请日期
		if ("10".equals(beans.get(position).getAmountType())){
			applyDate.setText("生效日期：\t"+beans.get(position).getApplyDate());
		} else {
			applyDate.setText("申请日期：\t"+beans.get(position).getApplyDate());
		}
		// An empty period still shows the 有效日期 (valid date) label and tab, with nothing after it.
		if (ValueUtil.isStrEmpty(beans.get(position).getPeriod())){
			period.setText("有效日期：\t");
		} else{
			period.setText("有效日期：\t"+beans.get(position).getPeriod());
		}
		remark.setText(beans.get(position).getRemark());
		return itemView;
	}
	

}
