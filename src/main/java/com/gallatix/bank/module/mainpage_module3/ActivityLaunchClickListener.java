package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

class ActivityLaunchClickListener implements View.OnClickListener {
    final MainPageActivity_Three_Me meActivity;

    ActivityLaunchClickListener(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    /**
     * After the login check, this requests the withdraw init with the activity returned by
     * getActivity().
     */
    @Override
    public void onClick(View v) {
        if (meActivity.checkLogin()) {
            meActivity.requestWithdrawInit(meActivity.getActivity());
        }
    }
}
