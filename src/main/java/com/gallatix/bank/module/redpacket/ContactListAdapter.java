/*
 * Feeds payer contacts to a list view, one row per ContactListBean with avatar, real name and
 * mobile; avatars load asynchronously through Volley's ImageLoader.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.ContactListBean;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private List<ContactListBean> contactList = null;
	private Context context;
	/**
	 * Shared by all rows, so one ImageLoader serves every avatar request.
	 */
	com.android.volley.RequestQueue requestQueue;
	com.android.volley.toolbox.ImageLoader imageLoader;

	public ContactListAdapter(List<ContactListBean> data, Context context) {
		super();
		this.contactList = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row; convertView is ignored, so each row gets its own
		// ImageView.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_sms_contacts_list, null);
		ImageView headImg = (ImageView) view.findViewById(R.id.userHeadImg);
		TextView nameTV = (TextView) view.findViewById(R.id.realName);
		TextView mobileTV = (TextView) view.findViewById(R.id.mobile);

		String url = contactList.get(position).getPayerAvatar();
		
		// With no URL the placeholder is set as the background, and no request is made.
		if(ValueUtil.isStrEmpty(url)){
			headImg.setBackgroundResource(R.drawable.head_no_url);
		}else{
			// Both fields are set once, on the first row that has a URL; the loader uses BankApp's
			// request queue and image cache.
			if (requestQueue == null) {
				requestQueue = BankApp.getInstance().getRequestQueue();
				imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
			}
			if (headImg != null && url != null) {
				// The listener shows head_no_url while loading and on error, then the loaded
				// bitmap.
				com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(headImg, R.drawable.head_no_url, R.drawable.head_no_url);
				// A URL already in BankApp's image cache is answered from memory without a
				// request.
				imageLoader.get(url, listener);
			}
		}
		
		// Name and mobile are set whether or not an avatar was found.
		nameTV.setText(contactList.get(position).getRealName());
		mobileTV.setText(contactList.get(position).getMobile());

		
		return view;
	}

}
