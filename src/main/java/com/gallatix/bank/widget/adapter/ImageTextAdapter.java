/*
 * List adapter that builds one row per title from three parallel arrays: the icon resource, title
 * and subtitle at the same index. A new row is inflated on every getView call, and convertView is
 * not reused.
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

public class ImageTextAdapter extends BaseAdapter
{
  private Context context;
  private int[] icons;
  private String[] subtitles;
  private String[] titles;

  public ImageTextAdapter(Context context, int[] icons, String[] titles, String[] subtitles)
  {
    this.context = context;
    this.icons = icons;
    this.titles = titles;
    this.subtitles = subtitles;
  }

  public int getCount()
  {
    // The row count comes from titles alone, so icons and subtitles must be at least as long, or
    // getView throws ArrayIndexOutOfBoundsException.
    return this.titles.length;
  }

  public Object getItem(int position)
  {
    return this.titles[position];
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Inflated with a null parent, so the layout params of the row's root element are not applied.
    View rowView = LayoutInflater.from(this.context).inflate(R.layout.sys_image_text_for_listview, null);
    TextView titleView = (TextView)rowView.findViewById(R.id.sys_imagetext_text1);
    TextView subtitleView = (TextView)rowView.findViewById(R.id.sys_imagetext_text2);
    ((ImageView)rowView.findViewById(R.id.sys_imagetext_image)).setBackgroundResource(this.icons[position]);
    titleView.setText(this.titles[position]);
    subtitleView.setText(this.subtitles[position]);
    return rowView;
  }
}
