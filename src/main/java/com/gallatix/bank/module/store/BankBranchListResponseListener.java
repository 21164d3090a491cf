/*
 * Handles the reply to the bank-branch list request and fills the activity's branch list view. On
 * an accepted, non-empty reply it stores the full list in the activity. Then, if a province is
 * selected, it shows either all branches or only those whose name contains the search text. A
 * toast then tells the user either to pick a branch or that nothing matched. An accepted reply
 * with a missing or empty list shows a dialog tip instead.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.InPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.OutPacketgetBankBranchListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.BankBranchAdapter;

import java.util.ArrayList;
import java.util.Iterator;

class BankBranchListResponseListener implements Response.Listener {
    final StoreChoseOpenBankActivity activity;
    final OutPacketgetBankBranchListEntity entity;

    BankBranchListResponseListener(StoreChoseOpenBankActivity activity1, OutPacketgetBankBranchListEntity outpacketgetbankbranchlistentity) {
        super();
        activity = activity1;
        entity = outpacketgetbankbranchlistentity;
    }

    @Override
    public void onResponse(Object obj) {
        loadBankBranches((String) obj);
    }

    public void loadBankBranches(String s) {
        String s1;
        activity.dismissDialog();
        InPacketgetBankBranchListEntity inpacketgetbankbranchlistentity = (InPacketgetBankBranchListEntity) activity.getInPacketEntity(entity.getFunctionName(), s.toString());
        // The result check and the list check are nested without braces, so the else below belongs
        // to the list check; a rejected reply does nothing beyond closing the dialog.
        if (activity.praseResult(inpacketgetbankbranchlistentity))
            if (inpacketgetbankbranchlistentity.getResponsebody().getBankBranchList() != null && inpacketgetbankbranchlistentity.getResponsebody().getBankBranchList().size() > 0) {
                activity.bankBranches = inpacketgetbankbranchlistentity.getResponsebody().getBankBranchList();
                // Without a selected province the list is stored but the view is not updated.
                if (activity.hasProvinceSelected()) {
                    s1 = activity.searchEdit.getText().toString().trim();
                    // Search text that is blank after trimming shows the whole list.
                    if (ValueUtil.isStrEmpty(s1)) {
                        activity.bankListView.setAdapter(new BankBranchAdapter(activity.mContext, activity.bankBranches));
                        // The list was checked as non-empty above, so this branch shows the pick
                        // prompt.
                        if (activity.bankBranches.size() > 0)
                            CommonUtils.showToast("请点击选择开户行");
                        else
                            CommonUtils.showToast("无查询结果");
                    } else {
                        Iterator iterator;
                        // The previous filtered list is cleared and then replaced by a new list,
                        // so filtering always starts from empty.
                        if (activity.filteredBranches != null && activity.filteredBranches.size() > 0)
                            activity.filteredBranches.clear();
                        activity.filteredBranches = new ArrayList();
                        iterator = activity.bankBranches.iterator();
                        while (iterator.hasNext()) {
                            BankBrankList bankbranklist = (BankBrankList) iterator.next();
                            // Matching is a plain substring test on the branch name: a search for
                            // "West" keeps "West Road Branch" and drops "East Branch".
                            if (bankbranklist.getBankBranchName().contains(s1))
                                activity.filteredBranches.add(bankbranklist);
                        }
                        activity.bankListView.setAdapter(new BankBranchAdapter(activity.mContext, activity.filteredBranches));
                        // An empty filtered list means no branch name contained the search text.
                        if (activity.filteredBranches.size() > 0)
                            CommonUtils.showToast("请点击选择开户行");
                        else
                            CommonUtils.showToast("无查询结果");
                    }
                }
            } else {
                activity.showDialogTip(activity.getString(R.string.alert_bank_list_search_null));
            }

    }
}
