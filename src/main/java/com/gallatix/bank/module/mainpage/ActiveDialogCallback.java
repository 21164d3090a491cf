/*
 * Handles the reply to the active-info request. It closes the progress dialog and parses the reply
 * with the activity's helpers. When the first listed item has an image, it builds a non-cancelable
 * dialog that shows that image. The dialog is kept in the activity's shared dialog field, which
 * ActiveDialogDismissListener and MainPageHandler also use, so each new response replaces the
 * dialog held there.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.utils.common.StringUtil;

class ActiveDialogCallback implements Response.Listener {
    final MainPageActivity activity;
    final OutPacketgetActiveInfoEntity entity;

    ActiveDialogCallback(MainPageActivity activity2, OutPacketgetActiveInfoEntity entity2) {
        this.activity = activity2;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object response) {
        handleActiveResponse((String) response);
    }

    public void handleActiveResponse(String response) {
        this.activity.dismissDialog();
        InPacketgetActiveInfoEntity inPacketEntity = (InPacketgetActiveInfoEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            InPacketgetActiveInfoBody body = inPacketEntity.getResponsebody();
            // Only the first list entry is looked at; an empty list or a blank image value builds
            // no dialog at all.
            if (body.getActivityList().size() > 0 && !StringUtil.isEmpty(((ActiveList) body.getActivityList().get(0)).getActiveImage())) {
                ActiveList activeList = (ActiveList) body.getActivityList().get(0);
                this.activity.dialog = new Dialog(this.activity, R.style.AdverDialog);
                this.activity.dialog.setContentView(R.layout.adver_dialog);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.activity.dialog.findViewById(R.id.active_img);
                // Tapping the image hands the context, this dialog and the chosen entry to
                // ActiveItemClickListener.
                simpleDraweeView.setOnClickListener(new ActiveItemClickListener(this.activity.mContext, this.activity.dialog, activeList));
                ((ImageView) this.activity.dialog.findViewById(R.id.dismiss_active)).setOnClickListener(new ActiveDialogDismissListener(this));
                // With cancelable turned off the back key does not close the dialog, so the
                // dismiss button is the way to close it.
                this.activity.dialog.setCancelable(false);
                String url = activeList.getActiveImage();
                // Fresco loads the image from the parsed URL asynchronously, so the dialog is
                // shown before loading ends and the controller listener is told of the outcome.
                simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setControllerListener(this.activity.controllerListener).build());
                this.activity.dialog.show();
            }
        }
    }
}
