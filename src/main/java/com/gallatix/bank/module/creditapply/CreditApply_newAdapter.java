/*
 * Binds ApplyLimitAmountInitBody entries to credit_apply_activity_new_item rows. Each row shows
 * the limit name, the limit amount with its included temporary amount, the remaining limit, the
 * application date and amount, the end date, and a status button. Every row's search button opens
 * CreditApplyHistory_newActivity with the row's limitType and limitName extras. The apply status
 * sets the left block colour and the status button background. Only status 30 makes the status
 * button start TemporaryCreditApply_newActivity, after certification checks chosen by the row's
 * isAuth value. The Context is cast to AppBaseActivity to show tip dialogs, so an activity context
 * is expected.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.ApplyLimitAmountInitBody;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApply_newAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colours and strings, start activities and, cast, to show tips.
     */
    Context context;
    private List<ApplyLimitAmountInitBody> beans;

    public CreditApply_newAdapter(Context context, List<ApplyLimitAmountInitBody> beans) {
        super();
        this.context = context;
        this.beans = beans;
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.credit_apply_activity_new_item, null);
        RelativeLayout rl_bottomBlock = (RelativeLayout) itemView.findViewById(R.id.rl_bottomblock);
        RelativeLayout rl_leftBlock = (RelativeLayout) itemView.findViewById(R.id.rl_leftblock);
        TextView title = (TextView) itemView.findViewById(R.id.tv_creditapply_title);
        TextView amount = (TextView) itemView.findViewById(R.id.tv_creditapply_amount);
        TextView tamount = (TextView) itemView.findViewById(R.id.tv_creditapply_tamount);
        Button search = (Button) itemView.findViewById(R.id.btn_creditapply_search);
        Button statue = (Button) itemView.findViewById(R.id.btn_creditapply_statue);
        TextView applydate = (TextView) itemView.findViewById(R.id.tv_creditapply_applydate);
        TextView applyamount = (TextView) itemView.findViewById(R.id.tv_creditapply_applyamount);
        TextView validdate = (TextView) itemView.findViewById(R.id.tv_creditapply_validdate);
        TextView tv_last = (TextView) itemView.findViewById(R.id.tv_creditapply_last);
        // Final, so the click listeners below capture this row's entry rather than a later
        // position.
        final ApplyLimitAmountInitBody body = beans.get(position);
        title.setText(body.getLimitName());
        // Amounts pass through MoneyUtil.showMoneyWithPoint and get the suffix 元 (yuan).
        amount.setText(MoneyUtil.showMoneyWithPoint(body.getLimitAmount()) + "元");
        // The temporary amount is shown in parentheses after 含临额 (including temporary amount).
        tamount.setText("(含临额" + MoneyUtil.showMoneyWithPoint(body.getTempAmount()) + "元)");
        tv_last.setText(MoneyUtil.showMoneyWithPoint(body.getLimitRest()) + "元");
        applydate.setText(body.getApplyDate());
        applyamount.setText(MoneyUtil.showMoneyWithPoint(body.getApplyLimitAmount()) + "元");
        validdate.setText(body.getEndDate());
        statue.setText(body.getApplyDesc());
        // 查询申请历史
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreditApplyHistory_newActivity.class);
                intent.putExtra("limitType", body.getLimitType());
                intent.putExtra("limitName", body.getLimitName());
                context.startActivity(intent);
            }
        });
        // Status 30 uses the pass colour and background and hides the bottom block, and it is the
        // only status that gives the status button a click action.
        if ("30".equals(body.getApplyStatus())) {
            rl_leftBlock.setBackgroundColor(context.getResources().getColor(R.color.pass));
            statue.setBackgroundResource(R.drawable.btn_pass_bg);
            statue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isAuth "1" opens the apply screen only when superCertStatus equals "1"; any
                    // other value shows a tip asking for super certification first.
                    if ("1".equals(body.getIsAuth())) {
                        if (!ServiceLocator.getAccountState().getAccountInfo().getSuperCertStatus().equals("1"))
                            ((AppBaseActivity) context)
                                    .showDialogTip(
                                            "提示",
                                            context.getResources().getString(
                                                    R.string.quick_start_do_super_certification_first));
                        else {
                            Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
                            intent.putExtra("limitType", body.getLimitType());
                            // 传递额度名称
                            intent.putExtra("limitName", body.getLimitName());
                            context.startActivity(intent);
                        }
                    } else if ("3".equals(body.getIsAuth())) {
                        // isAuth "3" blocks only when certStatus is exactly "0", showing a tip
                        // that real-name verification (实名认证) has not been passed; any other cert
                        // status proceeds.
                        if (ServiceLocator.getAccountState().getAccountInfo().getCertStatus().equals("0"))
                            ((AppBaseActivity) context)
                                    .showDialogTip("提示", "您尚未通过实名认证，无法使用该功能！");
                        else {
                            Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
                            intent.putExtra("limitType", body.getLimitType());
                            // 传递额度名称
                            intent.putExtra("limitName", body.getLimitName());
                            context.startActivity(intent);
                        }

                    } else {
                        // Any other isAuth value, including null, opens the apply screen with no
                        // certification check.
                        Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
                        intent.putExtra("limitType", body.getLimitType());
                        // 传递额度名称
                        intent.putExtra("limitName", body.getLimitName());
                        context.startActivity(intent);
                    }

                }
            });
            rl_bottomBlock.setVisibility(View.GONE);
        } else if ("10".equals(body.getApplyStatus())) {
            // Status 10 uses the ing colour and background and keeps the bottom block visible; the
            // status button does nothing when clicked.
            rl_leftBlock.setBackgroundColor(context.getResources().getColor(R.color.ing));
            statue.setBackgroundResource(R.drawable.btn_ing_bg);

        } else if ("20".equals(body.getApplyStatus())) {
            // Statuses 20 and 40 share the titlebar_global colour and the light-grey background,
            // but only 40 hides the bottom block. Any other status keeps the layout defaults.
            rl_leftBlock.setBackgroundColor(context.getResources().getColor(R.color.titlebar_global));
            statue.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);

        } else if ("40".equals(body.getApplyStatus())) {
            rl_leftBlock.setBackgroundColor(context.getResources().getColor(R.color.titlebar_global));
            statue.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);
            rl_bottomBlock.setVisibility(View.GONE);
        }
        return itemView;
    }
}
