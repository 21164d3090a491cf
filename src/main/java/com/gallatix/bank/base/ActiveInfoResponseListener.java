/*
 * Handles the reply to the active-info request. The raw body is parsed into its response entity,
 * and the activity checks the result. If the first listed activity has an image address, a dialog
 * is built that shows that image. The image loads through Fresco with the activity's shared
 * controller listener, which reveals the view when loading finishes. Tapping the image goes to
 * ActiveItemClickListener, which receives the dialog and the entry, and the close button dismisses
 * the dialog through DismissActiveDialogListener.
 */
package com.gallatix.bank.base;

import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.Response;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.module.mainpage.ActiveItemClickListener;
import com.gallatix.bank.utils.common.StringUtil;

class ActiveInfoResponseListener implements Response.Listener {
    final BaseHttpActivity activity;
    final OutPacketgetActiveInfoEntity request;

    ActiveInfoResponseListener(BaseHttpActivity activity, OutPacketgetActiveInfoEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request delivering its body as a String, which matches the
        // Response.Listener<String> taken by startDoHttp.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        // The request's function name picks the entity class, so this cast holds only when
        // getInPacketEntity resolves to InPacketgetActiveInfoEntity. A null from a failed parse
        // still goes to praseResult, which shows the generic bad-reply tip and returns false.
        InPacketgetActiveInfoEntity inPacketgetActiveInfoEntity = (InPacketgetActiveInfoEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        if (activity.praseResult(inPacketgetActiveInfoEntity)) {
            InPacketgetActiveInfoBody body = (InPacketgetActiveInfoBody) inPacketgetActiveInfoEntity.getResponsebody();
            // Only the first entry is used. Nothing is shown when the list is empty or that
            // entry's image address is empty.
            if (body.getActivityList().size() > 0 && !StringUtil.isEmpty(((ActiveList) body.getActivityList().get(0)).getActiveImage())) {
                ActiveList list = (ActiveList) body.getActivityList().get(0);
                // The new dialog replaces the activity's dialogActive field, which the image
                // listener and the close handler read later.
                activity.dialogActive = new Dialog(activity.mContext, R.style.AdverDialog);
                activity.dialogActive.setContentView(R.layout.adver_dialog);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) activity.dialogActive.findViewById(R.id.active_img);
                simpleDraweeView.setOnClickListener(new ActiveItemClickListener(activity.mContext, activity.dialogActive, list));
                ((ImageView) activity.dialogActive.findViewById(R.id.dismiss_active)).setOnClickListener(new DismissActiveDialogListener(this));
                // The back key cannot close the dialog, so the close button is the way out that
                // this code provides.
                activity.dialogActive.setCancelable(false);
                Uri uri = Uri.parse(list.getActiveImage());
                // The controller listener is attached before build(), so it receives the
                // final-image event of this load and can make the view visible.
                simpleDraweeView.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(uri)
                        .setControllerListener(activity.controllerListener)).build());
                activity.dialogActive.show();
            }
        }
    }
}
