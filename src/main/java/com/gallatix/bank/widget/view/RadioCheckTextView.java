/*
 * A toggle showing a title inside a drawable badge plus a text line, each with separate checked
 * and unchecked versions read from XML attributes. The attribute constructors read the attributes,
 * then inflate one of two layouts and draw the starting state. A click flips the state, redraws
 * it, and then notifies first the value listener and then the group listener. setGroup links a
 * list of views to one shared handler so only one of them stays checked.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.exception.WidgetException;
import com.gallatix.resources.Styleable;

import java.util.List;

public class RadioCheckTextView extends RelativeLayout implements
		View.OnClickListener {

	/**
	 * Changing a title here only takes effect at the next redraw through setChecked or a click.
	 */
	public String getCheckedTitle() {
		return checkedTitle;
	}

	public void setCheckedTitle(String checkedTitle) {
		this.checkedTitle = checkedTitle;
	}

	public String getNoCheckedTitle() {
		return noCheckedTitle;
	}

	public void setNoCheckedTitle(String noCheckedTitle) {
		this.noCheckedTitle = noCheckedTitle;
	}

	private Drawable checkedDrawable;
	private Drawable uncheckedDrawable;
	private String checkedText;
	private String uncheckedText;
	private String checkedTitle;
	private String noCheckedTitle;
	private boolean checked;
	private boolean clickable;
	private int checkedColor;
	private int uncheckedColor;

	/**
	 * Set to true for each view linked by setGroup.
	 */
	private boolean inGroup = false;

	/**
	 * Chooses the alternate layout that shows all parts when true; it defaults to false.
	 */
	private boolean showAll;

	private TextView iconView;
	private TextView textView;

	RadioCheckTextValueListener listener = null;
	RadioCheckTextListener groupListener = null;
	Context context;

	/**
	 * Inflates nothing, so the icon and text views stay null and setChecked needs an attribute
	 * constructor.
	 */
	public RadioCheckTextView(Context context) {
		super(context);
		this.context = context;
	}

	public RadioCheckTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	public RadioCheckTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, Styleable.RadioCheckTextView, 0, 0);
		// Indices follow Styleable.RadioCheckTextView: 0 and 1 drawables, 2 and 3 texts, 4 and 5
		// titles, 6 clickable, 7 and 8 colors, 9 showAll.
		checkedDrawable = typedArray.getDrawable(0);
		uncheckedDrawable = typedArray.getDrawable(1);
		// Missing drawables fall back to the pressed and normal top-button backgrounds, so the
		// badge always has a background.
		if (checkedDrawable == null) {
			checkedDrawable = context.getResources().getDrawable(
					R.drawable.bg_store_addgoods_topbtn5_pressed);
		}
		if (uncheckedDrawable == null) {
			uncheckedDrawable = context.getResources().getDrawable(
					R.drawable.bg_store_addgoods_topbtn5_normal);
		}
		checkedText = typedArray.getString(2);
		uncheckedText = typedArray.getString(3);
		checkedTitle = typedArray.getString(4);
		noCheckedTitle = typedArray.getString(5);
		clickable = typedArray.getBoolean(6, true);

		// The checked color defaults to the store font color resource and the unchecked color to
		// gray.
		checkedColor = typedArray.getColor(
				7, this
						.getResources().getColor(R.color.store_font_color));
		uncheckedColor = typedArray.getColor(8, Color.GRAY);
		showAll = typedArray.getBoolean(9, false);
		typedArray.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View itemView = null;
		// Both layouts must provide views with ids sys_radio_image and sys_radio_text, and both
		// are cast to TextView.
		if (!showAll) {
			itemView = layoutInflater.inflate(R.layout.sys_radio_text_view,
					this);
		} else {
			itemView = layoutInflater.inflate(R.layout.sys_radio_text_all_view,
					this);
			
		}
		iconView = (TextView) itemView.findViewById(R.id.sys_radio_image);
		textView = (TextView) itemView.findViewById(R.id.sys_radio_text);

		// The text is made visible only when there is checked text; otherwise the visibility from
		// the layout stays.
		if (checkedText != null && checkedText.length() > 0) {
			textView.setVisibility(View.VISIBLE);
		}
		// checked is still false here, so the unchecked state is drawn first.
		if (checked) {
			iconView.setBackgroundDrawable(checkedDrawable);
			iconView.setText(checkedTitle);
			// A checked title is always white on the checked drawable; an unchecked title uses the
			// unchecked color.
			iconView.setTextColor(context.getResources()
							.getColor(R.color.white));
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);

		} else {
			iconView.setBackgroundDrawable(uncheckedDrawable);
			iconView.setText(noCheckedTitle);
			iconView.setTextColor(uncheckedColor);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
		if (clickable) {
			this.setOnClickListener(this);
		} else {
			this.setOnClickListener(null);
		}
	}

	/**
	 * Redraws badge and text without notifying either listener, so the group handler can call it
	 * without recursion.
	 */
	public void setChecked(boolean ischecked) {
		this.checked = ischecked;
		if (ischecked) {
			iconView.setBackgroundDrawable(checkedDrawable);
			iconView.setText(checkedTitle);
			iconView.setTextColor(context.getResources().getColor(R.color.white));
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);

		} else {
			iconView.setBackgroundDrawable(uncheckedDrawable);
			iconView.setText(noCheckedTitle);
			iconView.setTextColor(uncheckedColor);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
	}

	public String getTextView() {
		return textView.getText().toString();
	}
	
	/**
	 * Overwrites the text until the next redraw, which restores the checked or unchecked text.
	 */
	public void setTextView(String string){
		textView.setText(string);
	}

	/**
	 * Registered on this view itself when clickable, so each click toggles the state and then
	 * reports it.
	 */
	@Override
	public void onClick(View v) {
		if (checked) {
			checked = false;
			setChecked(checked);
		} else {
			checked = true;
			setChecked(checked);
		}
		// The value listener runs first and sees the toggled state, which may be unchecked for a
		// moment before the group handler checks it again.
		if (listener != null) {
			listener.valueChange(this);
		}
		// The group handler runs last and unchecks the other views, or re-checks this one.
		if (groupListener != null) {
			groupListener.onCheckTextChanged(this);
		}
	}

	/**
	 * Only stores the flag; the click listener was attached or skipped in initView.
	 */
	public void setAbleChecked(boolean v) {
		this.clickable = v;
	}

	public boolean getNowChecked() {
		return checked;
	}

	/**
	 * An empty or null list raises a WidgetException with a localized message.
	 */
	public void setGroup(List<RadioCheckTextView> viewlist) {
		if (viewlist == null || viewlist.size() == 0) {
			throw new WidgetException(ValueUtil.getString(R.string.string_RadioCheckTextView_tip01));
		}
		// A single handler instance is shared by this view and every listed view, even when this
		// view is not in the list.
		groupListener = new RadioCheckTextGroupHandler(this, viewlist);
		for (RadioCheckTextView view : viewlist) {
			// A null entry raises a WidgetException; views earlier in the list are already linked
			// by then.
			if (view == null) {
				throw new WidgetException(ValueUtil.getString(R.string.string_RadioCheckTextView_tip02));
			}
			view.inGroup = true;
			view.setOnchangeGroup(groupListener);

		}
	}

	public void setOnchange(RadioCheckTextValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Private so only setGroup can attach a group handler to other instances.
	 */
	private void setOnchangeGroup(RadioCheckTextListener listener) {
		this.groupListener = listener;
	}

	/**
	 * 与 setGroup 相同：列表中的控件互斥选中
	 */
	public void setLinkedGroup(List<RadioCheckTextView> viewlist) {
		// Same checks and exceptions as setGroup.
		setGroup(viewlist);
	}
}
