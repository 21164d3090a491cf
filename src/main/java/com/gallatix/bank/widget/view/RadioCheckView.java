/*
 * A toggle that shows one icon, text and color when checked and another set when unchecked, all
 * read from XML attributes. The attribute constructors read the attributes, then inflate the
 * layout and draw the starting state. A click flips the state, redraws it, then calls the own
 * listener and then the group callback. setGroup gives every listed view one shared
 * RadioGroupChecker as its group callback. The checked state is never read from attributes, so
 * each instance starts unchecked.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.exception.WidgetException;
import com.gallatix.resources.Styleable;

import java.util.List;

public class RadioCheckView extends RelativeLayout implements View.OnClickListener {

	private Drawable checkedDrawable;
	private Drawable uncheckedDrawable;
	private String checkedText;
	private String uncheckedText;
	private boolean checked;
	private boolean clickable;
	private int checkedColor;
	private int uncheckedColor;

	private ImageView iconView;
	private TextView textView;

	/**
	 * Notified first after each click, followed by the group callback.
	 */
	RadioCheckListener listener = null;
	RadioCheckCallback groupListener = null;
	Context context;

	/**
	 * Inflates nothing, so the icon and text views stay null and setChecked needs an attribute
	 * constructor.
	 */
	public RadioCheckView(Context context) {
		super(context);
		this.context = context;
	}

	public RadioCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	public RadioCheckView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, Styleable.RadioCheckView, 0, 0);
		// Indices follow Styleable.RadioCheckView: 0 and 1 drawables, 2 and 3 texts, 4 clickable,
		// 5 and 6 colors.
		checkedDrawable = typedArray.getDrawable(0);
		uncheckedDrawable = typedArray.getDrawable(1);
		checkedText = typedArray.getString(2);
		uncheckedText = typedArray.getString(3);
		clickable = typedArray.getBoolean(4, true);
		// The checked color defaults to the store font color resource and the unchecked color to
		// gray.
		checkedColor = typedArray.getColor(
				5, this.getResources()
						.getColor(R.color.store_font_color));
		uncheckedColor = typedArray.getColor(6, Color.GRAY);
		typedArray.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void initView() {

		LayoutInflater layoutInflater = LayoutInflater.from(context);

		View itemView = layoutInflater
				.inflate(R.layout.sys_radio_view, this);

		iconView = (ImageView) itemView.findViewById(R.id.sys_radio_image);
		textView = (TextView) itemView.findViewById(R.id.sys_radio_text);

		// The text is made visible only when there is checked text; otherwise the visibility from
		// the layout stays.
		if (checkedText != null && checkedText.length() > 0) {
			textView.setVisibility(View.VISIBLE);
		}
		// checked is still false here, so the unchecked icon, color and text are shown at first.
		if (checked) {
			iconView.setBackgroundDrawable(checkedDrawable);
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);
		} else {
			iconView.setBackgroundDrawable(uncheckedDrawable);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
		// Clickability is fixed here at construction time; setAbleChecked later only changes the
		// stored flag.
		if (clickable) {
			this.setOnClickListener(this);
		} else {
			this.setOnClickListener(null);
		}
	}

	/**
	 * Only redraws and notifies no listener, so programmatic changes are silent.
	 */
	public void setChecked(boolean ischecked) {
		this.checked = ischecked;
		if (ischecked) {
			iconView.setBackgroundDrawable(checkedDrawable);
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);
		} else {
			iconView.setBackgroundDrawable(uncheckedDrawable);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
	}

	public String getTextView() {
		return textView.getText().toString();
	}

	/**
	 * Registered on this view itself, so each click toggles the state and then reports it.
	 */
	@Override
	public void onClick(View v) {
		if (checked) {
			checked = false;
		} else {
			checked = true;
		}
		setChecked(checked);
		// Both listeners see the state after the toggle.
		if (listener != null) {
			
			listener.onCheckChanged(this);
		}
		if (groupListener != null) {
			groupListener.onCheckChanged(this);
		}
	}

	/**
	 * Only stores the flag; the click listener attached in initView is unchanged.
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
	public void setGroup(List<RadioCheckView> viewlist) {
		if (viewlist == null || viewlist.size() == 0) {
			throw new WidgetException(ValueUtil.getString(R.string.string_RadioCheckView_tip01));
		}
		// One callback instance is created for this view and shared with every listed view, even
		// when this view is not in the list.
		groupListener = new RadioGroupChecker(this, viewlist);

		for (RadioCheckView view : viewlist) {
			// A null entry raises a WidgetException; views earlier in the list already have the
			// callback by then.
			if (view == null) {
				throw new WidgetException(ValueUtil.getString(R.string.string_RadioCheckView_tip02));
			}
			view.setOnchangeGroup(groupListener);
		}
	}

	public void setOnchange(RadioCheckListener listener) {
		this.listener = listener;
	}

	private void setOnchangeGroup(RadioCheckCallback listener) {
		this.groupListener = listener;
	}
}
