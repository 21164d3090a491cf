/*
 * Handles a pick in the popup's sub-type list. It stores the row as pendingIndex, marks it in the
 * adapter, and selects the quick withdrawal type with the sub-type at that row. It then refreshes
 * the fee and closes the popup.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;
import com.gallatix.bank.widget.adapter.WithdrawTypeAdapter;

class WithdrawTypeItemClickListener implements AdapterView.OnItemClickListener
{
    final WalletGetMoneyActivity activity;
    final WithdrawTypeAdapter adapter;

    WithdrawTypeItemClickListener(WalletGetMoneyActivity activity, WithdrawTypeAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
    {
        // Kept so a later tap in PopupChooseClickListener can reuse the same row.
        activity.pendingIndex = position;
        adapter.setSelectedIndex(position);
        activity.selectedWithDrawType = WalletGetMoneyActivity.findQuickWithDrawType();
        // The row position indexes the quick type's sub-type list directly, so the adapter rows
        // have to follow that list's order.
        activity.selectedExType = (ExWithdrawTypeListEntity)activity.selectedWithDrawType.getExWithdrawTypeList().get(position);
        activity.refreshFeeDisplay();
        activity.popupWindow.dismiss();
    }
}
