/*
 * Builds a focusable popup that stacks one full-width button per entry in a vertical list and
 * reports clicks back to a DownChoceView. Both constructors end in buildContent, which inflates
 * the layout, creates the buttons and picks each background by its position. Button listeners and
 * the background touch listener keep a reference to this popup and read its choiceView and
 * contentView fields. The choice view must be set through setChoiceView before any item is
 * clicked, because the item handler reads it.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.ArrayList;
import java.util.List;

public class DropDownPopup extends PopupWindow {

	public void setChoiceView(DownChoceView choiceView) {
		this.choiceView = choiceView;
	}

	/**
	 * Package-private so the click listeners can update the selected text and last index; it stays
	 * null until setChoiceView is called.
	 */
	DownChoceView choiceView;

	

	/**
	 * Wraps each string in a PartButton tagged with its position, so three strings get tags 0, 1
	 * and 2, and a listener that copies that string into the choice view. The popup fills the
	 * width and wraps its height.
	 */
	public DropDownPopup(Context mContext, List<String> choicelist) {
		super(mContext);
		List<PartButton> list = new ArrayList<PartButton>();
		int i = 0;
		for (String title : choicelist) {
			PartButton n = new PartButton(title, new DropDownItemClickListener(this, title));
			n.setTag(i);
			list.add(n);
			i++;
		}
		buildContent(mContext, list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Takes ready-made buttons and explicit width and height; buttons with no click listener fall
	 * back to the default handler that only dismisses and records the tag.
	 */
	public DropDownPopup(Context mContext, List<PartButton> btList, int width, int height) {
		super(mContext);
		buildContent(mContext, btList, width, height);
	}

	/**
	 * Root of the inflated layout; the touch listener looks up the list container inside it to
	 * decide when to dismiss.
	 */
	View	contentView;

	private void buildContent(Context mContext, List<PartButton> btList, int width, int height) {
		int downWaySelectFontColor = mContext.getResources().getColor(R.color.pop_alert_select_font_color);

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.sys_down_spinner_view, null);

		LinearLayout line = (LinearLayout) contentView.findViewById(R.id.pop_layout);
		// A null list leaves the popup with only the inflated layout and no buttons.
		if (btList != null) {
			int count = 0;
			for (PartButton alertbutoon : btList) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

				Button button = new Button(mContext);
				button.setTextColor(downWaySelectFontColor);
				// A button without its own listener gets the default handler, which reads the
				// Integer tag set just below.
				if (alertbutoon.getClick() == null) {
					button.setOnClickListener(new DropDownButtonClickListener(this));
				} else {
					button.setOnClickListener(alertbutoon.getClick());
				}
				button.setText(alertbutoon.getBtTitle());
				// A tag from the PartButton wins; otherwise the running count is used, so untagged
				// buttons are numbered from 0 in list order.
				if (alertbutoon.getTag() != null) {
					button.setTag(alertbutoon.getTag());
				} else {
					button.setTag(count);
				}
				button.setLayoutParams(params);
				// Backgrounds depend on position: a single button gets the all-rounded drawable,
				// and otherwise the first, middle and last drawables apply. With three buttons the
				// order is first, divider, middle, divider, last; with two it is first, divider,
				// last.
				if (btList.size() == 1) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_all_gallatix));
					line.addView(button);
				} else if (count == 0) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_first_gallatix));
					line.addView(button);
					// A divider row 2 pixels high in the edit background color follows every
					// button except the last.
					TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2);
					LinearLayout row = new LinearLayout(mContext);
					row.setLayoutParams(lp);
					row.setBackgroundColor(mContext.getResources().getColor(R.color.edit_solid_bg));
					line.addView(row);
				} else if (count == btList.size() - 1) {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_last_gallatix));
					line.addView(button);
				} else {
					button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sys_pop_mid_gallatix));
					line.addView(button);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2);
					LinearLayout row = new LinearLayout(mContext);
					row.setLayoutParams(lp);
					row.setBackgroundColor(mContext.getResources().getColor(R.color.edit_solid_bg));
					line.addView(row);
				}
				count++;
			}
		}

		this.setContentView(contentView);
		this.setWidth(width);
		this.setHeight(height);
		this.setFocusable(true);
		// The background is a transparent color drawable, so only the inflated layout shows.
		this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));

		// Touches that reach the layout background rather than a button go to this listener, which
		// closes the popup on a release above the list.
		contentView.setOnTouchListener(new DropDownTouchListener(this));
	}
}
