/*
 * Lists the given MposType devices for selection, one row per device showing its image and a label
 * built from its kind and model. A null list becomes an empty one, so getCount returns 0 for it.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends BaseAdapter {

    Context context;
    List<MposType> devices;

    public DeviceSelectAdapter(Context context, List<MposType> devices) {
        super();
        this.context = context;
        if (devices != null) {
            this.devices = devices;

        } else {
            this.devices = new ArrayList<>();


        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused.
        View alertView = LayoutInflater.from(context).inflate(R.layout.mpos_device_select_adapterview, null);
        ImageView imageView = (ImageView) alertView.findViewById(R.id.alertview_adapter_img);
        TextView textView = (TextView) alertView.findViewById(R.id.alertview_adapter_text);
        MposType mposType = devices.get(position);
        imageView.setImageResource(mposType.getImageRes());
        String showText = "";
        // Kind "10" prefixes "音频设备：" (audio device), "20" prefixes "蓝牙设备：" (Bluetooth device), and
        // any other kind gets "未知设备：" (unknown device). The model follows, so kind 20 with model X
        // shows "蓝牙设备：X".
        if (mposType.getKind().equals("10")) {
            showText += "音频设备：";
        } else if (mposType.getKind().equals("20")) {
            showText += "蓝牙设备：";
        } else {
            showText += "未知设备：";
        }
        showText += mposType.getModel();
        textView.setText(showText);
        return alertView;
    }
}
