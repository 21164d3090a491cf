/*
 * Lists ZefoFeeHistoryBody entries as rows with bank logo, formatted amount, type name, date,
 * status and card tail. Rows are recycled through a ZeroFeeHistoryViewHolder kept as the view tag.
 * Each bound row gets a HistoryItemClickListener that calls queryDetail with the entry's bill
 * number. queryDetail shows progress, posts the detail request and hands the reply to a
 * ZeroFeeDetailResponseListener. Because queryDetail casts the context, it must be an
 * AppBaseActivity.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.ZefoFeeHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.OutPacketzeroFeeGatheringDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class ZeroFeeHistoryAdapter extends BaseAdapter {

    /**
     * Package-visible so ZeroFeeDetailResponseListener can start the detail activity from it.
     */
    Context   context;

    private List<ZefoFeeHistoryBody> entries;

    public ZeroFeeHistoryAdapter(Context context, List<ZefoFeeHistoryBody> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, since size() is called without a check.
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZeroFeeHistoryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_getmoney_histery_msg_item_new, null);
            holder = new ZeroFeeHistoryViewHolder();
            holder.bankImageView = (ImageView) convertView.findViewById(R.id.iv_get_money_history_bankimage);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_get_money_history_money);
            holder.cardNumView = (TextView) convertView.findViewById(R.id.tv_get_money_history_cardnum);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_get_money_history_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_get_money_history_status);
            holder.lastCardNumView = (TextView) convertView.findViewById(R.id.tv_get_money_history_cardnum_last);
            convertView.setTag(holder);
        } else {
            holder = (ZeroFeeHistoryViewHolder) convertView.getTag();
        }
        ZefoFeeHistoryBody entry = entries.get(position);
        // The bank logo is set only for a non-empty, non-null org number; otherwise the default
        // logo is shown, so a recycled row does not keep its previous drawable.
        if (!"".equals(entry.getOrgNo()) && entry.getOrgNo() != null){
            holder.bankImageView.setImageDrawable(context.getResources().
                    getDrawable(BankCodeEnum.getBankInfoByCode(entry.getOrgNo()).getImgId()));
        } else {
            holder.bankImageView.setImageResource(R.drawable.bank_default);
        }
        holder.amountView.setText(MoneyUtil.showMoneyWithPoint(entry.getBillAmount()));
        holder.cardNumView.setText(entry.getTypeName());
        // Keeps the first ten characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.timeView.setText(entry.getCreateTime().substring(0,10));
        holder.statusView.setText(entry.getFrozenStatusDesc());
        // Shows only the last four characters of the card number, wrapped in fixed text and
        // parentheses; a number shorter than four characters throws. Example: a number ending in
        // 6789 shows 6789.
        holder.lastCardNumView.setText("(尾号" + entry.getCardNo().substring(entry.getCardNo().length()-4)+ ")");

        // A new listener is set on every bind, replacing the one a recycled row held, so a tap
        // always resolves to the entry now shown.
        convertView.setOnClickListener(new HistoryItemClickListener(this, entry));
        return convertView;
    }

    final void queryDetail(final String billNo) {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // AppBaseActivity.
        final AppBaseActivity activity = (AppBaseActivity)context;
        activity.showProgress(null);
        OutPacketzeroFeeGatheringDetailEntity requestEntity = new OutPacketzeroFeeGatheringDetailEntity();
        requestEntity.setLoginID(ServiceLocator.getAccountState().getLoginInfo().getLoginID());
        requestEntity.setBillNo(billNo);
        Requestsecurity requestsecurity = new Requestsecurity();
        // The request entity's function name picks the transaction, and the same name is used
        // again when the reply is parsed.
        String result = PostRequest.getPostString(requestEntity.getFunctionName(), requestsecurity, requestEntity);
        // The listener keeps requestEntity so the reply is parsed under the same function name.
        activity.startDoHttp(1, Contant.MODULE_USER, result, new ZeroFeeDetailResponseListener(this, activity, requestEntity));
    }
}
