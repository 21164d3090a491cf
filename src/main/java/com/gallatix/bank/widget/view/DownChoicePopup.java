/*
 * Builds a bottom popup with one button per PartButton, followed either by a clear button and a
 * close button or by a close button alone. Buttons without their own handler get
 * DownChoiceButtonListener, which writes the title to the result view and reports the button's tag
 * to the choice view. The clear and close buttons use the matching listener classes. Each button's
 * background and the 2-pixel divider rows depend on its position in the stack, and a release above
 * the button panel also dismisses.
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

public class DownChoicePopup extends PopupWindow {
	View contentView;
	/**
	 * Read by DownChoiceButtonListener on every default click, so set it with setChoiceView before
	 * the popup can be clicked.
	 */
	DownChoceView choiceView;

	public void setChoiceView(DownChoceView choiceView) {
		this.choiceView = choiceView;
	}

	public DownChoicePopup(Context mContext, List<PartButton> listBtn, TextView resultView, EditText editText,
			boolean showClose) {
		super(mContext);

		int textColor = mContext.getResources().getColor(R.color.pop_alert_select_font_color);
		contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.sys_down_choce_view, null);
		LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.pop_layout);
		// A null list still yields the clear and close buttons.
		if (null != listBtn) {
			LayoutParams layoutParams;
			int index = 0;
			for (PartButton pb : listBtn) {
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				Button button = new Button(mContext);
				button.setTextColor(textColor);
				button.setTextSize(20f);
				// A button with its own handler skips the result text and the index recording.
				if (null == pb.getClick()) {
					button.setOnClickListener(new DownChoiceButtonListener(this,resultView,pb));
				} else {
					button.setOnClickListener(pb.getClick());
				}
				button.setText(pb.getBtTitle());
				// A positive tag is kept; zero or less is replaced by the list position, so a tag
				// of 0 on the third button becomes 2. With no tag, the button gets none.
				if (null != pb.getTag()) {
					if ((Integer) pb.getTag() > 0) {
						button.setTag(pb.getTag());
					} else {
						button.setTag(Integer.valueOf(index));
					}
				}

				button.setLayoutParams(layoutParams);

				// Position picks the shape: three entries give first, divider, mid, divider, last,
				// and a lone entry uses the all-round background.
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

		// With showClose, a clear button, a divider and a close button are added; otherwise one
		// close button with the all-round background.
		if (showClose) {

			LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 20, 0, 0);
			Button button = new Button(mContext);
			button.setTextColor(textColor);
			button.setTextSize(20f);
			button.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip01));
			button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_first_gallatix));
			button.setLayoutParams(layoutParams);
			
			button.setOnClickListener(new DownChoiceClearListener(this,resultView,editText));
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
			
			button2.setOnClickListener(new DownChoiceCloseListener(this));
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
			
			button.setOnClickListener(new DownChoiceSingleCloseListener(this));
			parent.addView(button);
		}

		this.setContentView(contentView);
		// TableRow.LayoutParams inherits these constants from ViewGroup.LayoutParams, so they size
		// the window as usual.
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input such as back.
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		// A release above pop_layout closes the popup, see DownChoiceTouchListener.
		this.contentView.setOnTouchListener(new DownChoiceTouchListener(this));

	}
}
