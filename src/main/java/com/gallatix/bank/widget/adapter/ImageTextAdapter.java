package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

/**
 * Rows come from three parallel arrays indexed by position. The titles array sets the count, so
 * icons and subtitles must be at least as long.
 */
public class ImageTextAdapter extends BaseAdapter
{
  private Context context;
  private int[] icons;
  private String[] subtitles;
  private String[] titles;

  public ImageTextAdapter(Context paramContext, int[] paramArrayOfInt, String[] paramArrayOfString1, String[] paramArrayOfString2)
  {
    this.context = paramContext;
    this.icons = paramArrayOfInt;
    this.titles = paramArrayOfString1;
    this.subtitles = paramArrayOfString2;
  }

  public int getCount()
  {
    return this.titles.length;
  }

  public Object getItem(int paramInt)
  {
    return this.titles[paramInt];
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Inflates a new row on every call; convertView isn't reused.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.sys_image_text_for_listview, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.sys_imagetext_text1);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.sys_imagetext_text2);
    ((ImageView)localView.findViewById(R.id.sys_imagetext_image)).setBackgroundResource(this.icons[paramInt]);
    localTextView1.setText(this.titles[paramInt]);
    localTextView2.setText(this.subtitles[paramInt]);
    return localView;
  }
}
