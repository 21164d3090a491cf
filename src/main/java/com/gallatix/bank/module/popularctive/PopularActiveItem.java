/*
 * Renders one popular activity as a list row. createView receives a possibly recycled view: a
 * fresh row is inflated and its child views cached in an ActiveItemViewHolder stored as the view
 * tag, while a recycled row reuses that tag. Each bind then writes title, start date and image URI
 * from the wrapped ActiveList and attaches click handlers to the image and the detail area.
 */
package com.gallatix.bank.module.popularctive;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.module.mainpage.ActiveItemClickListener;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;

public class PopularActiveItem implements ViewCreator {

    private Context context;
    private ActiveList activeInfo;

    public PopularActiveItem(Context context, ActiveList active) {
        this.context = context;
        this.activeInfo = active;
    }

    @Override
    public int getLayoutId() {
        // Returns the enum position of POPULAR_ACTIVE, not a layout resource; the real layout is
        // inflated in createView.
        return ItemType.POPULAR_ACTIVE.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, View convertView,
                           int currentPosition) {
        ActiveItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.module_popular_active_item,
                    null);
            viewHolder = new ActiveItemViewHolder();
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.active_title_text);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.active_date_text);
            viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.active_img);
            viewHolder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.active_btn_right);

            convertView.setTag(viewHolder);
        } else {
            // The cast assumes the recycled view was inflated by this method and tagged with a
            // holder.
            viewHolder = (ActiveItemViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(activeInfo.getActiveTitle());
        // The date line shows the activity's start date as the raw string from the server.
        viewHolder.dateText.setText(activeInfo.getStartDate());

        Uri uri = Uri.parse(activeInfo.getActiveImage());
        viewHolder.imageView.setImageURI(uri);

        // Listeners are set on every bind, not only on inflation, so a recycled row opens the
        // activity it now shows rather than the one it showed before.
        viewHolder.imageView.setOnClickListener(new ActiveItemClickListener(context, null, activeInfo));
        viewHolder.detailLayout.setOnClickListener(new ActiveItemClickListener(context, null, activeInfo));

        return convertView;
    }

}
