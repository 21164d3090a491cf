/*
 * Builds the rows of the loan application history list from a history response body. Each call to
 * getView inflates a new row and fills it from the entry at that position: product name, status,
 * amount, daily interest, application and repayment dates, and remark.
 */
package com.gallatix.bank.module.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.ApplyHisList;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.InPacketloainHistoryBody;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 贷款申请历史数据列表填充适配器
 */
public class LoanHistoryAdapter extends BaseAdapter {

	private Context context;
	
	InPacketloainHistoryBody body;
	
	/**
	 * A null body is swapped for an empty one, so getCount reports 0 instead of failing.
	 */
	public LoanHistoryAdapter(Context context,InPacketloainHistoryBody body) {
		super();
		this.context = context;
		if(body != null)
			this.body = body;
		else
			this.body = new InPacketloainHistoryBody();
	}

	@Override
	public int getCount() {
		return body.getApplyHisList() == null ? 0 : body.getApplyHisList().size() ;
	}

	@Override
	public Object getItem(int position) {
		// When a list is present, an out-of-range position throws from List.get rather than
		// returning null.
		return body.getApplyHisList() == null ? null : (ApplyHisList) body.getApplyHisList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = null;
		// 如果没有内容或则超出数据长度, 不显示内容
		if(body.getApplyHisList() == null || (!(body.getApplyHisList().size()>position)))
			return contentView;
		// The row is inflated without a parent, so the inflater does not apply the layout params
		// of the item layout's root.
		contentView = LayoutInflater.from(context).inflate(R.layout.loan_history_list_item, null);
		// 填充数据
		((TextView)contentView.findViewById(R.id.loan_hisitem_title_text)).setText(body.getApplyHisList().get(position).getProductName());
		TextView state_tv = (TextView)contentView.findViewById(R.id.loan_hisitem_title_state);
		state_tv.setText(body.getApplyHisList().get(position).getStatusDesc());
        // Status 01 gets the green background and 02 the red one; any other code, null included,
        // gets btn_ing_bg.
        if("01".equals(body.getApplyHisList().get(position).getStatus())){
        	state_tv.setBackgroundResource(R.drawable.btn_green_gallatix);
		} else if("02".equals(body.getApplyHisList().get(position).getStatus())){
			state_tv.setBackgroundResource(R.drawable.btn_red_gallatix);
		} else {
			state_tv.setBackgroundResource(R.drawable.btn_ing_bg);
		}
		((TextView)contentView.findViewById(R.id.loan_hisitem_amount)).setText(MoneyUtil.toShow(body.getApplyHisList().get(position).getProductAmount()).toString());
		TextView loan_hisitem_rate_tv = (TextView)contentView.findViewById(R.id.loan_hisitem_rate);
		// The rate line is the loan_prolist_dayInterest string, then two spaces, then the value.
		loan_hisitem_rate_tv.setText(context.getString(R.string.loan_prolist_dayInterest) + "  " + body.getApplyHisList().get(position).getDayInterest());
		((TextView)contentView.findViewById(R.id.loan_hisitem_applydate)).setText("申请日：" + body.getApplyHisList().get(position).getApplyTime());
		((TextView)contentView.findViewById(R.id.loan_hisitem_repaydate)).setText("还款日："+body.getApplyHisList().get(position).getRepaymentDate());
		((TextView)contentView.findViewById(R.id.loan_hisitem_note_date)).setText(body.getApplyHisList().get(position).getRemark());

		return contentView;
	}

}
