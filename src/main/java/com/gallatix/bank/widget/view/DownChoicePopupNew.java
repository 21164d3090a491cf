/*
 * Builds the same stacked choice popup as DownChoicePopup, but its default buttons report to
 * choiceViewNew through the *New listener classes. There is one button per PartButton, shaped by
 * its position and separated by 2-pixel dividers. Below them comes a clear and a close button, or
 * a single close button when showClose is false. A release above the button panel also closes it.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.List;

public class DownChoicePopupNew extends PopupWindow {
	View contentView;
	/**
	 * DownChoiceNewButtonListener reads this on each default click, so call setChoiceViewNew
	 * before the popup can be clicked.
	 */
	DownChoceViewNew choiceViewNew;
	
	
	
	public void setChoiceViewNew(DownChoceViewNew choiceViewNew) {
		this.choiceViewNew = choiceViewNew;
	}

	public DownChoicePopupNew(Context mContext, List<PartButton> listBtn, TextView resultView, EditText editText, boolean showClose) {
		super(mContext);
		
		int textColor = mContext.getResources().getColor(R.color.pop_alert_select_font_color);
		contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.sys_down_choce_view, null);
		LinearLayout parent = (LinearLayout)contentView.findViewById(R.id.pop_layout);
		// With a null list only the clear and close buttons appear.
		if (null != listBtn) {
			LayoutParams layoutParams;
			int index = 0;
			for (PartButton pb : listBtn) {
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				Button button = new Button(mContext);
				button.setTextColor(textColor);
				button.setTextSize(20f);
				// A PartButton's own handler replaces the default one, so no title is written and
				// no index is recorded.
				if (null == pb.getClick()) {
					button.setOnClickListener(new DownChoiceNewButtonListener(this,resultView,pb));
				} else {
					button.setOnClickListener(pb.getClick());
				}
				button.setText(pb.getBtTitle());
				// A positive tag stays; zero or less becomes the list position, so the first
				// button with tag 0 gets 0 and the fourth gets 3. A missing tag leaves the button
				// untagged.
				if (null != pb.getTag()) {
					if ((Integer)pb.getTag()>0) {
						button.setTag(pb.getTag());
					} else {
						button.setTag(Integer.valueOf(index));
					}
				}
				
				button.setLayoutParams(layoutParams);
				
				// Backgrounds follow position: one entry is all-round; otherwise first, then mid
				// entries, then last, with a divider after every entry but the last.
				if (listBtn.size() == 1) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_all_gallatix));
					parent.addView(button);
				} else if (0 == index) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_first_gallatix));
					parent.addView(button);
					layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 2);
					LinearLayout line = new LinearLayout(mContext);
					line.setLayoutParams(layoutParams);
					line.setBackgroundColor(mContext.getResources().getColor(R.color.edit_solid_bg));
					parent.addView(line);
				} else if (index == listBtn.size() - 1) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_last_gallatix));
					parent.addView(button);
				} else {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_mid_gallatix));
					parent.addView(button);
					layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 2);
					LinearLayout line = new LinearLayout(mContext);
					line.setLayoutParams(layoutParams);
					line.setBackgroundColor(mContext.getResources().getColor(R.color.edit_solid_bg));
					parent.addView(line);
				}
				
				index += 1;
			}
		}
		
		// showClose adds a clear button, a divider and a close button; without it there is a
		// single all-round close button.
		if (showClose) {
			
			LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The 20-pixel top margin separates the clear or close group from the choices above.
			layoutParams.setMargins(0, 20, 0, 0);
			Button button = new Button(mContext);
			button.setTextColor(textColor);
			button.setTextSize(20f);
			button.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip01));
			button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_first_gallatix));
			button.setLayoutParams(layoutParams);
			button.setOnClickListener(new DownChoiceNewClearListener(this,resultView,editText));
			parent.addView(button);
			
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 2);
			LinearLayout line = new LinearLayout(mContext);
			line.setLayoutParams(layoutParams);
			line.setBackgroundColor(mContext.getResources().getColor(R.color.edit_solid_bg));
			parent.addView(line);
			
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			Button button2 = new Button(mContext);
			button2.setTextColor(textColor);
			button2.setTextSize(20f);
			button2.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip02));
			button2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_last_gallatix));
			button2.setLayoutParams(layoutParams);
			button2.setOnClickListener(new DownChoiceNewCloseListener(this));
			parent.addView(button2);
			
		} else {
			LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 20, 0, 0);
			Button button = new Button(mContext);
			button.setTextColor(textColor);
			button.setTextSize(20f);
			button.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip02));
			button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_all_gallatix));
			button.setLayoutParams(layoutParams);
			button.setOnClickListener(new DownChoiceNewSingleCloseListener(this));
			parent.addView(button);
		}

		this.setContentView(contentView);
		// TableRow.LayoutParams inherits FILL_PARENT and WRAP_CONTENT from ViewGroup.LayoutParams,
		// so the window is sized as usual.
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		// A release above pop_layout dismisses, see DownChoiceNewTouchListener.
		this.contentView.setOnTouchListener(new DownChoiceNewTouchListener(this));
	
	}
}
