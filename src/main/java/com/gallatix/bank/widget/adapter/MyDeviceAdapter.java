/*
 * Lists the user's payment devices and lets the user make one of them the default. Each row shows
 * the device name and PSAM code. A row that is not the default gets a click handler, and its tag
 * holds its position. A tap sets selectedPosition and calls requestSetDefault, which sends the
 * request; on an accepted reply SetDefaultResponseListener calls refreshDefaultFlags, which marks
 * only the selected row as default and redraws the list.
 */
package com.gallatix.bank.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice.OutPacketsetDefaultDeviceEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceAdapter extends BaseAdapter  {
    private List<MyDeviceEntity> devices ;
    /**
     * Package-visible so the response listener can dismiss the progress dialog and parse replies
     * through it.
     */
    AppBaseActivity activity;
    /**
     * Set by SetDefaultClickListener to the row whose "设为默认" was tapped. requestSetDefault and
     * refreshDefaultFlags act on that row.
     */
    int selectedPosition ;
    /**
     * One listener is shared by all rows; it finds the row from the view tag set in getView.
     */
    private View.OnClickListener defaultClickListener = new SetDefaultClickListener(this);
    public MyDeviceAdapter(AppBaseActivity context,List<MyDeviceEntity> devices){
	this.activity =context;
	setDevices(devices);
    }
    
    public List<MyDeviceEntity> getDevices() {
        return devices;
    }

    /**
     * Builds the packet from the logged-in user's id and the selected device's PSAM code, shows
     * progress, and sends it to the user module. The reply goes to SetDefaultResponseListener,
     * which keeps the packet to parse the answer.
     */
    final void requestSetDefault()
    {
      OutPacketsetDefaultDeviceEntity outPacket = new OutPacketsetDefaultDeviceEntity();
      outPacket.setLoginId(AppGlobal.getAccountState().getLoginUser().getLoginID());
      outPacket.setPsamCode(this.devices.get(this.selectedPosition).getmDeviceList().getPsamCode());
      Requestsecurity rs = new Requestsecurity();
      String value = PostRequest.getPostString(outPacket.getFunctionName(), rs, outPacket);
      this.activity.showProgress(null);
      this.activity.startDoHttp(1, Contant.MODULE_USER, value, new SetDefaultResponseListener(this,  outPacket));
    }

    final void refreshDefaultFlags()
    {
      // Exactly one flag ends up as "1", on the selected row, e.g. selecting row 2 of 4 gives
      // 0,0,1,0.
      for (int i=0;i<this.devices.size();i++)
      {
        if (this.selectedPosition == i)
          this.devices.get(i).getmDeviceList().setDefaultFlag("1");
        else {
          this.devices.get(i).getmDeviceList().setDefaultFlag("0");
        }
      }
      notifyDataSetChanged();
    }
    
    public void setDevices(List<MyDeviceEntity> devices) {
    	// A null list becomes an empty one, so getCount and getItem never see null; no redraw is
    	// triggered here.
    	if(devices==null){
    		this.devices=new ArrayList<MyDeviceEntity>();
    	} else {
    		this.devices = devices;
    	}
    }

    @Override
    public int getCount() {
	return devices.size() ;
    }

    @Override
    public Object getItem(int position) {
	return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	// A new row is inflated on every call and convertView is ignored, so no state carries over
	// from an earlier row.
	View deviceView = LayoutInflater.from(activity).inflate(R.layout.my_device_adaper_item, null) ;
	ImageView deviceIconView = (ImageView) deviceView.findViewById(R.id.iv_pay_device_mydevice_icon) ;
	TextView deviceNumberView = (TextView) deviceView.findViewById(R.id.tv_my_device_device_number) ;
	TextView deviceTypeView = (TextView) deviceView.findViewById(R.id.tv_my_device_device_type) ;
	TextView deviceSqueueNumberView = (TextView) deviceView.findViewById(R.id.tv_my_device_device_squeue_number) ;
	TextView setDefaultView = (TextView) deviceView.findViewById(R.id.tv_my_device_set_default) ;
	// An icon of 0 or less counts as unset, and the layout's own background stays.
	if(devices.get(position).getIcon()>0)
		deviceIconView.setBackgroundResource(devices.get(position).getIcon());
	deviceNumberView.setText(String.format(activity.getResources().getString(R.string.module_device_my_device_have_binding_number_title), 1)) ;
	deviceTypeView.setText(devices.get(position).getmDeviceList().getDeviceName()) ;
	deviceSqueueNumberView.setText(devices.get(position).getmDeviceList().getPsamCode());
	// The name is checked before the flag, so this row is hidden even if it is flagged "1".
	if(ValueUtil.getString(R.string.string_device_default).equals(devices.get(position).getmDeviceList().getDeviceName())){
	    // the row that adds a device has nothing to make default
	    setDefaultView.setVisibility(View.GONE);
	}else if("1".equals(devices.get(position).getmDeviceList().getDefaultFlag())){
	    // Already the default: the row is greyed and relabelled, and no click listener is
	    // attached.
	    setDefaultView.setBackgroundResource(R.drawable.text_gry_gallatix);
	    setDefaultView.setText(R.string.module_device_my_device_have_default_title);
	}else{
	    setDefaultView.setTag(position);
	    setDefaultView.setOnClickListener(defaultClickListener);
	}
	return deviceView ;
    }

}
