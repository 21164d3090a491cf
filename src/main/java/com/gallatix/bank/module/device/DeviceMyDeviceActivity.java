/*
 * Lists the devices bound to the logged-in account. Each onResume posts a device-list request;
 * MyDeviceResponseCallback passes the reply to showDeviceList, which sorts the entries by show
 * index, picks an icon per model and appends an add-device row. MyDeviceItemClickListener reads
 * devices, adapter and selectMode: the add row opens DeviceAddDeviceActivity, and in select mode
 * any other row is returned to the caller. Select mode is on when the starting intent carries a
 * string under the same key the listener uses for its result.
 */
package com.gallatix.bank.module.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.widget.adapter.MyDeviceAdapter;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceMyDeviceActivity extends AppBaseActivity {

    private ListView listView;

    MyDeviceAdapter adapter;

    ViewGroup emptyView;

    /**
     * Rows currently shown. showDeviceList replaces this list and always ends it with the
     * add-device row.
     */
    List<MyDeviceEntity> devices;
    /**
     * When true, tapping a device row returns it to the calling screen instead of doing nothing.
     */
    boolean selectMode = false;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_device_my_device_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_device_my_device_view);

        listView = (ListView) findViewById(R.id.lv_module_my_device_show);

        devices = new ArrayList<MyDeviceEntity>();
        // The adapter starts with this empty list; showDeviceList later gives it each new list
        // through setDevices.
        adapter = new MyDeviceAdapter((AppBaseActivity) mContext, devices);
        listView.setAdapter(adapter);

        emptyView = (ViewGroup) findViewById(R.id.my_device_list_empty);

        readSelectMode();
    }

    private void readSelectMode() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Only the presence of a string under this key matters, not its value.
                if (bundle.getString("other page what select device action") != null) {
                    selectMode = true;
                }
            }
        }
    }

    @Override
    protected void registerEvents() {
        listView.setOnItemClickListener(new MyDeviceItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from
        // DeviceAddDeviceActivity.
        loadDeviceList();
    }

    private void loadDeviceList() {
        OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);

        // MyDeviceResponseCallback closes this progress dialog when the reply arrives.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new MyDeviceResponseCallback(this, entity));
    }

    /**
     * A null or empty list shows the empty view. Otherwise the list is sorted in place, which
     * reorders the caller's list, and then turned into rows. Either way a last row adds a device.
     */
    final void showDeviceList(List<DeviceListEntity> listDevices) {
        if (listDevices != null && listDevices.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // Entries whose show index is not an integer compare as equal to every other entry
            // (see DeviceShowIndexComparator), so their order is not defined by index.
            Collections.sort(listDevices, new DeviceShowIndexComparator(this));

            devices = new ArrayList<MyDeviceEntity>();
            for (DeviceListEntity entity : listDevices) {
                MyDeviceEntity myDevice;
                // -1 means no icon. A model that matches none of the branches below keeps it, so
                // an unknown model still gets a row, with icon -1.
                int deviceIcon = -1;
                if (entity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
                    deviceIcon = MposType.Aishua_5.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BlueTooth_1.getModel())) {
                    deviceIcon = MposType.BlueTooth_1.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BBpos.getModel())) {
                    deviceIcon = MposType.BBpos.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BBposBlue.getModel())) {
                    deviceIcon = MposType.BBposBlue.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.ZFTBlue.getModel())) {
                    deviceIcon = MposType.ZFTBlue.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.XDL.getModel())) {
                    deviceIcon = MposType.XDL.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BBposBlueHead.getModel())) {
                    deviceIcon = MposType.BBposBlueHead.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BBposBlue11.getModel())) {
                    deviceIcon = MposType.BBposBlue11.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.P27.getModel())) {
                    deviceIcon = MposType.P27.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.BBposM361.getModel())) {
                    deviceIcon = MposType.BBposM361.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.Aishua_i21v.getModel())) {
                    deviceIcon = MposType.Aishua_i21v.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.Aishua_i21bv.getModel())) {
                    deviceIcon = MposType.Aishua_i21bv.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.AnFuBlueHead.getModel())) {
                    deviceIcon = MposType.AnFuBlueHead.getImageRes();
                } else if (entity.getDeviceModel().equals(MposType.AnFuBlue.getModel())) {
                    deviceIcon = MposType.AnFuBlue.getImageRes();
                }
                myDevice = new MyDeviceEntity(deviceIcon, entity);
                devices.add(myDevice);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            devices = new ArrayList<MyDeviceEntity>();
        }
        // the last row adds a device (MyDeviceItemClickListener opens DeviceAddDeviceActivity from it)
        DeviceListEntity add = new DeviceListEntity();
        // MyDeviceItemClickListener recognises this row only when it is both last and carries this
        // default name.
        add.setDeviceName(getString(R.string.string_device_default));
        devices.add(new MyDeviceEntity(-1, add));
        // setDevices swaps in the new list, and notifyDataSetChanged redraws the rows from it.
        adapter.setDevices(devices);
        adapter.notifyDataSetChanged();
    }

}
