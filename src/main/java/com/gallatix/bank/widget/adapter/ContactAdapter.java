/*
 * Shows contacts in a list grouped by the first character of each contact's label, with a header
 * above the first row of each group. Sections are plain character codes: getSectionForPosition
 * returns the first label character of a row. getPositionForSection scans from the start for the
 * first row whose upper-cased first character equals that code. getView compares the two to decide
 * whether a row starts a group, so rows sharing a first character must be adjacent for their group
 * to get a single header.
 */
package com.gallatix.bank.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.contact.ContactInfo;

import java.util.List;

@SuppressLint("DefaultLocale")
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	
	/**
	 * Static, so every instance shares one list and each new adapter replaces the list used by all
	 * earlier ones.
	 */
	public static List<ContactInfo> contacts=null;
	private Context context;
	
	public ContactAdapter(Context context, List<ContactInfo> contacts) {
		super();
		this.context = context;
		ContactAdapter.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactInfo mContent = contacts.get(position);
		ContactViewHolder cvh=null;
		cvh=new ContactViewHolder();
		LayoutInflater mInflater = LayoutInflater.from(context);
		// A fresh row is inflated on each call; neither convertView nor the holder is reused.
		View ctv=mInflater.inflate(R.layout.sys_list_item_contactation, null);
		cvh.catalog = (TextView) ctv.findViewById(R.id.catalog);
		cvh.title = (TextView) ctv.findViewById(R.id.title);
		TextView name = (TextView) ctv.findViewById(R.id.sys_imagetext_text1);
		TextView phone = (TextView) ctv.findViewById(R.id.sys_imagetext_text2);
		ImageView photo = (ImageView) ctv.findViewById(R.id.sys_imagetext_image);
		
		// show the catalog header only on the first item of each section
		int section = getSectionForPosition(position);
		// Example: for labels A, B, B, the row at 2 has section 66, whose first row is 1, so row 2
		// hides its header.
		if(position == getPositionForSection(section)){
			cvh.catalog.setVisibility(View.VISIBLE);
			cvh.catalog.setText(mContent.getLabel());
		}else{
			cvh.catalog.setVisibility(View.GONE);
		}
		name.setText(contacts.get(position).getName());
		phone.setText(contacts.get(position).getPhone());
		
		// Rows without a photo keep the layout's default image.
		if(contacts.get(position).getPhoto()!=null){
			photo.setBackgroundDrawable(new BitmapDrawable(contacts.get(position).getPhoto()));
		}
		
		return ctv;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < this.getCount(); i++) {
			if (contacts.get(i).getLabel().toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		// Returned when no row starts with that code.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return contacts.get(position).getLabel().charAt(0);
	}
}
