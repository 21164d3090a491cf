/*
 * Fills the loan product header views of an activity from one of two server response bodies. Both
 * constructors look up the same six text views and show the name, daily interest, deadline and
 * surplus date. Each shows a link to the product specification only when one exists. They differ
 * in the amount shown: the first shows a min-max range built from the product bounds, and the
 * second shows the single amount of a loan in use and also reveals the repayment row. The binder
 * keeps no state, and all of its work is done in the constructor.
 */
package com.gallatix.bank.module.loan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitBody;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.InPacketuseProductInitBody;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 贷款产品详情, 显示产品信息
 */
public class LoanProductDetailBinder {

    /**
     * Binds a product being applied for. The activity must already contain all six header views;
     * otherwise findViewById returns null and the first setText on that view fails.
     */
    public LoanProductDetailBinder(AppBaseActivity activity, InPacketproductAppInitBody productAppInitBody){

        TextView loan_prodetail_title_title_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_title_tv);
        TextView loan_prodetail_title_product_tv_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_product_tv);
        TextView loan_prodetail_title_amount_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_amount_tv);
        TextView loan_prodetail_title_rate_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_rate_tv);
        TextView loan_prodetail_title_leastday_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_leastday_tv);
        TextView loan_prodetail_title_validday_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_validay_tv);

        LoanContent applyInfo = productAppInitBody.getContent();
        applyInfo.getApplyLimit();
        loan_prodetail_title_title_tv.setText(applyInfo.getProductName());
        // The link is set INVISIBLE rather than GONE so the header keeps its layout space, and its
        // listener is cleared so a tap does nothing.
        if(StringUtil.isNotEmpty(applyInfo.getSpecification())){
            loan_prodetail_title_product_tv_tv.setVisibility(View.VISIBLE);
            loan_prodetail_title_product_tv_tv.setOnClickListener(new ProductSpecClickListener2(this, activity,applyInfo));
        } else {
            loan_prodetail_title_product_tv_tv.setVisibility(View.INVISIBLE);
            loan_prodetail_title_product_tv_tv.setOnClickListener(null);
        }
        // Each bound loses its last two characters before the two are joined with a hyphen, so
        // "123456" and "987654" show as "1234-9876". Each bound must be at least two characters
        // long.
        loan_prodetail_title_amount_tv.setText(applyInfo.getProMinAmount().substring(0, applyInfo.getProMinAmount().length()-2) + "-" + applyInfo.getProMaxAmount().subSequence(0, applyInfo.getProMaxAmount().length()-2));
        loan_prodetail_title_rate_tv.setText(applyInfo.getDayInterest());
        loan_prodetail_title_leastday_tv.setText(applyInfo.getDeadline());
        loan_prodetail_title_validday_tv.setText(applyInfo.getSurplusDate());

    }

    /**
     * Binds a product already in use; here the amount comes from the response footer rather than
     * from the product bounds.
     */
    public LoanProductDetailBinder(AppBaseActivity activity, InPacketuseProductInitBody useProductInitBody){

        TextView loan_prodetail_title_title_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_title_tv);
        TextView loan_prodetail_title_product_tv_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_product_tv);
        TextView loan_prodetail_title_amount_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_amount_tv);
        TextView loan_prodetail_title_rate_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_rate_tv);
        TextView loan_prodetail_title_leastday_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_leastday_tv);
        TextView loan_prodetail_title_validday_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_validay_tv);

        LoanContent applyInfo = useProductInitBody.getContent();
        applyInfo.getApplyLimit();
        loan_prodetail_title_title_tv.setText(applyInfo.getProductName());
        if(StringUtil.isNotEmpty(applyInfo.getSpecification())){
            loan_prodetail_title_product_tv_tv.setVisibility(View.VISIBLE);
            loan_prodetail_title_product_tv_tv.setOnClickListener(new UseProductSpecClickListener(this, activity,applyInfo));
        } else {
            loan_prodetail_title_product_tv_tv.setVisibility(View.INVISIBLE);
            loan_prodetail_title_product_tv_tv.setOnClickListener(null);
        }
        /**借款金额*/
        loan_prodetail_title_amount_tv.setText(MoneyUtil.toShow(useProductInitBody.gettFoot().getProductAmount()).toString());
        loan_prodetail_title_rate_tv.setText(applyInfo.getDayInterest());
        loan_prodetail_title_leastday_tv.setText(applyInfo.getDeadline());
        loan_prodetail_title_validday_tv.setText(applyInfo.getSurplusDate());

        LinearLayout loan_prodetail_title_repay_layout = (LinearLayout) activity.findViewById(R.id.loan_prodetail_title_repay_layout);
        TextView loan_prodetail_title_repay_leastday_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_repay_leastday_tv);
        TextView loan_prodetail_title_repay_day_tv = (TextView) activity.findViewById(R.id.loan_prodetail_title_repay_day_tv);

        // The repayment row is made visible in every case. Its two fields are overwritten only
        // when the response has a value, so an empty value leaves whatever text the layout already
        // holds.
        loan_prodetail_title_repay_layout.setVisibility(View.VISIBLE);
        if(StringUtil.isNotEmpty(applyInfo.getSurplusDay())){

            // The surplus day value is wrapped in parentheses, so 5 shows as (5).
            loan_prodetail_title_repay_leastday_tv.setText("("+applyInfo.getSurplusDay()+")");
        }
        if(StringUtil.isNotEmpty(applyInfo.getRepaymentDate())){
            loan_prodetail_title_repay_day_tv.setText(applyInfo.getRepaymentDate());
        }

    }
}
