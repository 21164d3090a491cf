/*
 * Handles a tap on the store bank card row. For a certified account (certStatus "1"), it opens one
 * of two store bank card screens, depending on whether the IconME function list contains fid
 * IconNum1038. Otherwise it shows the same certify-first dialog as the other locked rows.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

import java.util.List;

class StoreCardClickListener implements ViewClickListener {

        final QuickStartActivity activity;

        StoreCardClickListener(QuickStartActivity quickstartactivity) {
                activity = quickstartactivity;
        }

        @Override
        public void onItemClick(View v) {
                // Uses the status read when the activity was built, matching the lock state drawn
                // for the row.
                if (activity.certStatus.equals("1")) {
                        boolean chkIsHaveSecondOneCard=false;
                        // The list is checked again on each tap rather than cached; the map must
                        // hold an entry for the IconME key. A match here means the activity also
                        // added the quick collection row.
                        List<FunctionList> functionLists=IconList.getMap().get(IconType.IconME.getId());
                        for(FunctionList functionList:functionLists){
                                if(functionList.getFid().equals(IconNum.IconNum1038.getId())){
                                        chkIsHaveSecondOneCard=true;
                                }
                        }
                        // A match selects StoreBankCardNewActivitySecond; no match, including an
                        // empty list, falls back to StoreBankCardNewActivity.
                        if(chkIsHaveSecondOneCard){
                                activity.startActivity(new Intent(activity.mContext, StoreBankCardNewActivitySecond.class));
                        }else{
                                activity.startActivity(new Intent(activity.mContext, StoreBankCardNewActivity.class));
                        }
                } else {
                        ((AppBaseActivity) activity.mContext).showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
                }
        }
}
