package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

class ActivityLaunchClickListener implements View.OnClickListener {
    final MainPageActivity_Three_Me meActivity;

    ActivityLaunchClickListener(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    /**
     * After the login check, this hands off to access$5600 with the activity returned by
     * getActivity().
     */
    @Override
    public void onClick(View v) {
        if (meActivity.checkLogin()) {
            MainPageActivity_Three_Me.access$5600(meActivity, meActivity.getActivity());
        }
    }
}
