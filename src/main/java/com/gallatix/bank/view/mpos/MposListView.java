/*
 * Layout that inflates a gallery and fills it with the supported device types from DeviceFactory
 * through a MposDeviceAdapter. The adapter is given the same list that getDeviceList returns, so a
 * gallery position indexes that list directly.
 */
package com.gallatix.bank.view.mpos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.view.base.BaseLayout;

import java.util.List;

public class MposListView extends BaseLayout{

    private Gallery galleryView;
    private MposDeviceAdapter adapter;
    private List<MposType> deviceList;

    public MposListView(Context context) {
        super(context);
    }
    public MposListView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * getGalleryView and getDeviceList return null until this has run.
     */
    @Override
    protected void initViews() {
	setContentView(R.layout.mpos_listview);
	galleryView = (Gallery) findViewById(R.id.mpos_gallery);
	deviceList = DeviceFactory.getSupportedTypes();
        adapter = new MposDeviceAdapter(context, deviceList);
        galleryView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    public Gallery getGalleryView() {
        return galleryView;
    }

    public List<MposType> getDeviceList() {
        return deviceList;
    }

}
