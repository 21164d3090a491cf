/*
 * Long-press handler for the bill list that, unless billStatus is 2, asks to delete the pressed
 * bill through a DeleteBillDialog carrying its bill number and the current user's login ID.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.widget.adapter.BillPullAdapter;
import com.gallatix.bank.widget.entity.BillPullEntity;

class BillLongClickListener implements AdapterView.OnItemLongClickListener {

    final WalletBillActivity activity;

    BillLongClickListener(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.billStatus != 2) {
            // The bill is read from the list view's adapter here rather than from activity.bills,
            // and the dialog reaches the activity through this listener.
            BillPullAdapter bills = (BillPullAdapter) this.activity.listView.getAdapter();
            BillPullEntity billPullEntity = (BillPullEntity) bills.getItem(position);
            String orderNo = billPullEntity.getBillNumber();
            String loginId = AppGlobal.getInstance().getCurrentUser().getLoginID();
            new DeleteBillDialog(this, this.activity, R.string.string_WalletBillActivity_tip05,
                    0, R.string.string_WalletBillActivity_tip04,
                    R.string.string_WalletBillActivity_tip03, orderNo, loginId).show();
            return true;
        }
        // Returning true marks the long press as handled in every case, including status 2 where
        // no dialog appears.
        return true;
    }

}
