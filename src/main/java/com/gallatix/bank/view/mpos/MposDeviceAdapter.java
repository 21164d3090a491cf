/*
 * Supplies device types to an adapter view: each entry is a vertical layout of the type's image
 * above its centred model name, and the entry at the selected position gets a highlighted
 * background. Selection is only an index set from outside; setSelectedPosition does not notify the
 * view, so callers refresh it to see the change.
 */
package com.gallatix.bank.view.mpos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.ArrayList;
import java.util.List;

public class MposDeviceAdapter extends BaseAdapter {

    private List<MposType> devices;
    /**
     * -1 highlights nothing, since no position matches it.
     */
    private int selectedPosition = -1;
    private Context context;

    public MposDeviceAdapter(Context context, List<MposType> devices) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (devices != null) {
            this.devices = devices;
        } else {
            this.devices = new ArrayList<MposType>();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an id follows its position, not the device, if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored; a new layout and child views are built on every call.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(devices.get(position).getImageRes());

        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(devices.get(position).getModel());
        textView.setTextColor(context.getResources().getColor(R.color.black));
        
        // Only the selected entry sets a background; the others keep the layout's default.
        if (position == selectedPosition) {
            layout.setBackgroundResource(R.drawable.bg_coner_login);
        }
        layout.addView(imageView);
        layout.addView(textView);

        return layout;
    }
}
