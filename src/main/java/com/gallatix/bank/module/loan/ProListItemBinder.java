/*
 * Binds loan product data to the product item view ids in two ways. The static factory inflates a
 * fresh row for a list position from a product-list body. The constructor fills the same ids
 * already present in a page from a LoanContent and wires the specification link. Range bounds are
 * shown with their last two characters cut off, and a single productAmount is scaled by 0.01.
 */
package com.gallatix.bank.module.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.BorrowProList;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.InPacketgetProductListBody;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;
import com.gallatix.bank.utils.common.StringUtil;

import java.text.DecimalFormat;

/**
 * 贷款产品列表项绑定类
 */
public class ProListItemBinder {
    /**
     * 创建item view
     */
    public static View createItemView(Context context, InPacketgetProductListBody body, int position) {
        // The view is inflated without a parent, so the root's layout_ attributes from XML are
        // dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.loan_prolist_item, null);
        TextView tv_title = view.findViewById(R.id.loan_prolist_item_title_tv);
        TextView tv_amount = view.findViewById(R.id.loan_prolist_item_amount_tv);
        TextView tv_rate = view.findViewById(R.id.loan_prolist_item_rate);
        TextView tv_day = view.findViewById(R.id.loan_prolist_item_day);
        TextView tv_lastday = view.findViewById(R.id.loan_prolist_item_leastday);

        BorrowProList borrowProList = (BorrowProList) body.getBorrowProList().get(position);

        tv_title.setText(borrowProList.getProductName());
        // The last two characters of each bound are dropped, so min "50000" and max "500000" show
        // "500-5000". A bound shorter than two characters throws.
        tv_amount.setText(borrowProList.getProMinAmount().substring(0, borrowProList.getProMinAmount().length() - 2) + "-"
                + borrowProList.getProMaxAmount().subSequence(0, borrowProList.getProMaxAmount().length() - 2));
        tv_rate.setText(borrowProList.getDayInterest());
        tv_day.setText(borrowProList.getRepaymentDay());
        tv_lastday.setText(borrowProList.getSurplusDate());

        return view;
    }


    public ProListItemBinder(final AppBaseActivity page, final LoanContent loanContent){
        //产品名称
        TextView tv_title = page.findViewById(R.id.loan_prolist_item_title_tv);
        //查看产品说明
        TextView tv_title_pro =  page.findViewById(R.id.loan_prolist_item_title_pro_tv);
        TextView tv_amount = page.findViewById(R.id.loan_prolist_item_amount_tv);
        TextView tv_rate = page.findViewById(R.id.loan_prolist_item_rate);
        TextView tv_day = page.findViewById(R.id.loan_prolist_item_day);
        TextView tv_lastday = page.findViewById(R.id.loan_prolist_item_leastday);

        tv_title.setText(loanContent.getProductName());
        
        //是否有查看产品说明
        if(StringUtil.isNotEmpty(loanContent.getSpecification())){
            tv_title_pro.setVisibility(View.VISIBLE);
            tv_title_pro.setOnClickListener(new ProductSpecClickListener(this, page, loanContent));
        }else {
            // INVISIBLE keeps the link's space in the layout. Clearing the listener stops an
            // earlier binding on the same page from still opening its specification.
            tv_title_pro.setVisibility(View.INVISIBLE);
            tv_title_pro.setOnClickListener(null);
        }

        //是否存在参数productAmount
        if (loanContent.getProductAmount() != null) {
        	// productAmount takes priority over the min/max range when present. It must parse as a
        	// float, or NumberFormatException is thrown.
        	float productAmount = Float.parseFloat(loanContent.getProductAmount());
        	DecimalFormat df = new DecimalFormat(".00");
        	// The amount is scaled by 0.01 and formatted with ".00", so "123456" shows "1234.56".
        	// Amounts under 1 lose the leading zero: "50" shows ".50".
        	tv_amount.setText(""+df.format(productAmount * 0.01));
        } else {
        	tv_amount.setText(loanContent.getProMinAmount().substring(0, loanContent.getProMinAmount().length() - 2) + "-"
                    + loanContent.getProMaxAmount().subSequence(0, loanContent.getProMaxAmount().length() - 2));
		}
        
        
        tv_rate.setText(loanContent.getDayInterest());
        // Unlike the list row, this fills the day field with the deadline rather than the
        // repayment day.
        tv_day.setText(loanContent.getDeadline());
        tv_lastday.setText(loanContent.getSurplusDate());
    }
}
