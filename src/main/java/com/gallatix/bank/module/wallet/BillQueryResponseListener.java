/*
 * Turns a Volley bill-query reply into BillPullEntity rows on WalletBillActivity. It parses the
 * reply, stores the page count in the static totalPages, optionally empties bills, converts each
 * Order, sorts the list with DateListSort and refreshes the adapter. The clearExisting flag
 * separates a reload that replaces the list from a load-more page that appends and must end the
 * pull layout's loading state with loadMoreFinish(0).
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo.InPacketgetBillQueryInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo.InPacketgetBillQueryInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo.Order;
import com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo.OutPacketgetBillQueryInfoEntity;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BillPullEntity;
import com.gallatix.bank.widget.entity.DateListSort;

import java.util.Collections;
import java.util.List;

class BillQueryResponseListener implements com.android.volley.Response.Listener {

    final WalletBillActivity activity;
    final OutPacketgetBillQueryInfoEntity entity;
    final boolean clearExisting;

    BillQueryResponseListener(WalletBillActivity activity, OutPacketgetBillQueryInfoEntity entity,
                              boolean clearExisting) {
        this.activity = activity;
        this.entity = entity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        InPacketgetBillQueryInfoEntity inPacketEntity;
        activity.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        inPacketEntity = (InPacketgetBillQueryInfoEntity) activity.getInPacketEntity(entity.getFunctionName(),
                response.toString());

        if (activity.praseResult(inPacketEntity)) {
            InPacketgetBillQueryInfoBody responsebody = inPacketEntity.getResponsebody();
            // getTotalPage is parsed as a decimal integer, so a non-numeric value throws
            // NumberFormatException before the list is touched.
            WalletBillActivity.totalPages = Integer.parseInt(responsebody.getTotalPage());
            List<Order> orders = responsebody.getOrderDetails();
            if (clearExisting) {

                // Removing every element of the list from itself leaves bills empty while keeping
                // the same list object.
                activity.bills.removeAll(activity.bills);
            }
            if (orders != null && orders.size() > 0) {
                activity.showBillList(true);
                for (Order order : orders) {
                    BillPullEntity billPullEntity = new BillPullEntity();
                    billPullEntity.setBillMoney(order.getOrderAmount());
                    billPullEntity.setState(order.getBillStatusDesc());
                    billPullEntity.setTitle(order.getOrderDesc());
                    // createTime must match yyyyMMddHHmmss; the null check below treats a failed
                    // parse as fatal for the whole reply.
                    billPullEntity.setDate(DateUtil.parseDate(order.getCreateTime(),
                            "yyyyMMddHHmmss"));
                    if (billPullEntity.getDate() == null) {
                        // On the first unparsable date a toast is shown, the hosting activity is
                        // finished and the method returns, so orders converted before it stay in
                        // bills unsorted and the adapter is not notified.
                        activity.showToast(ValueUtil.getString(R.string.string_wallet_bill_tip02));
                        ((AppBaseActivity) activity.mContext).finish();
                        return;
                    }
                    billPullEntity.setPay(true);
                    billPullEntity.setBillNumber(order.getBillNo());
                    activity.bills.add(billPullEntity);
                }
                if (activity.bills != null) {
                    // Sorting the whole list after appending keeps earlier and new pages in one
                    // DateListSort order rather than page by page.
                    Collections.sort(activity.bills, new DateListSort());
                    activity.billAdapter.notifyDataSetChanged();
                    // 刷新事件要执行
                    if (!clearExisting) {
                        activity.refreshLayout.loadMoreFinish(0);
                    }
                } else {
                    return;
                }
            } else {
                // With no orders in this reply the list stays visible only if earlier pages left
                // bills; after a clearing reload it is empty and hidden.
                activity.showBillList(!activity.bills.isEmpty());
                if (!clearExisting) {
                    activity.refreshLayout.loadMoreFinish(0);
                }
            }
        } else if (!clearExisting) {
            // When praseResult rejects the reply, a load-more request still ends its loading state
            // so the pull layout does not keep waiting.
            activity.refreshLayout.loadMoreFinish(0);
        }
    }

}
