package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.store.RecentRecordStore;
import com.gallatix.bank.widget.view.RadioCheckView;

/**
 * Handles the owner-info reply for the newer gathering screen. On a passing result it stores the
 * body as the activity's ownerInfo and records a recent gain entry. It then clicks the add-check
 * view in the goods list's first row.
 */
class WalletGatheringNewOwnerInfoResponseListener implements Response.Listener {
    final WalletGatheringForPersonNewActivity activity;
    final OutPacketgetOwnerInfoEntity ownerInfoRequest;

    WalletGatheringNewOwnerInfoResponseListener(final WalletGatheringForPersonNewActivity owner, final OutPacketgetOwnerInfoEntity request) {
        this.activity = owner;
        this.ownerInfoRequest = request;
    }

    @Override
    public void onResponse(Object response) {
        handleOwnerInfoNew((String) response);
    }

    public void handleOwnerInfoNew(final String response) {
        // Closed before parsing, so it is dismissed even when the check fails.
        activity.dismissDialog();
        InPacketgetOwnerInfoEntity ownerInfoEntity = (InPacketgetOwnerInfoEntity) activity.getInPacketEntity(
                ownerInfoRequest.getFunctionName(), response.toString());
        if (activity.praseResult(ownerInfoEntity)) {
            activity.ownerInfo = ownerInfoEntity.getResponsebody();
            // The login ID is passed as both arguments, so the recent entry pairs the current user
            // with themself.
            RecentRecordStore.getInstance().addGainRecord(ServiceLocator
                    .getAccountState().getUser().getLoginID(), ServiceLocator
                    .getAccountState().getUser().getLoginID());
            // getChildAt(0) is the first laid-out row, so at least one row must be showing when
            // this reply arrives.
            RadioCheckView check = (RadioCheckView) activity
                    .goodsListView.getChildAt(0).findViewById(R.id.sys_if_can_add);
            // performClick runs that row's click handling as if the user had tapped it.
            check.performClick();
        }
    }
}
