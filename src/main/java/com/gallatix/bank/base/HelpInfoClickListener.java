/*
 * Shows a help popup on click. It inflates the help_info layout, fills its title and text from the
 * constructor values, and hosts it in a new AlertDialog stored in the activity's mHelpAlert.
 * Tapping the inflated view dismisses that dialog through HelpInfoDismissListener, which reads
 * mHelpAlert back.
 */
package com.gallatix.bank.base;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

class HelpInfoClickListener implements OnClickListener {
    final AppBaseActivity activity;
    final String title;
    final String info;

    HelpInfoClickListener(AppBaseActivity activity, String title, String info) {
        this.activity = activity;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        activity.getLayoutInflater();
        View view = LayoutInflater.from(activity.mContext).inflate(
                R.layout.help_info, null);
        TextView titleTv = (TextView) view.findViewById(R.id.help_info_title);
        TextView infoTV = (TextView) view.findViewById(R.id.help_info_info);
        titleTv.setText(title);
        infoTV.setText(info);
        view.setOnClickListener(new HelpInfoDismissListener(this));
        AlertDialog.Builder alert = new AlertDialog.Builder(activity.mContext);
        activity.mHelpAlert = alert.create();
        Window dialogWindow = activity.mHelpAlert.getWindow();
        // Sizes the dialog window to fill the screen and pins it to the top before show().
        dialogWindow.setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        dialogWindow.setGravity(Gravity.TOP);
        activity.mHelpAlert.show();
        // The content view is set after show(), so the inflated help view replaces the dialog's
        // default layout.
        activity.mHelpAlert.setContentView(view);
        // Grows the content from zero to full size over 500 ms, with pivot x taken from the
        // display's xdpi value and pivot y at 0.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, BankApp
                .getInstance().getDisplayMetrics().xdpi, 0);
        animation.setDuration(500);
        view.setAnimation(animation);
        animation.start();
    }
}
