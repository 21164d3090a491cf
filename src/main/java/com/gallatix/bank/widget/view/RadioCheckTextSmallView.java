/*
 * A compact toggle that shows one drawable, text and color when checked and another set when
 * unchecked, all read from XML attributes. The attribute constructors read the attributes, then
 * inflate the layout and draw the starting state. Each click flips the checked flag, redraws
 * through setChecked and then notifies the optional listener. The checked state is never read from
 * attributes, so every instance starts unchecked.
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
import com.gallatix.resources.Styleable;

public class RadioCheckTextSmallView extends RelativeLayout implements
		View.OnClickListener {

	private Drawable checkedDrawable;
	private Drawable uncheckedDrawable;
	private String checkedText;
	private String uncheckedText;
	private boolean checked;
	private boolean clickable;
	private int checkedColor;
	private int uncheckedColor;

	private ImageView imageView;
	private TextView textView;

	RadioCheckTextSmallListener listener = null;
	Context context;

	/**
	 * Inflates nothing, so the image and text views stay null and setChecked needs an attribute
	 * constructor.
	 */
	public RadioCheckTextSmallView(Context context) {
		super(context);
		this.context = context;
	}

	public RadioCheckTextSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	public RadioCheckTextSmallView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, Styleable.RadioCheckTextSmallView, 0, 0);

		// Indices follow Styleable.RadioCheckTextSmallView: 0 and 1 drawables, 2 and 3 texts, 4
		// clickable, 5 and 6 colors.
		checkedDrawable = typedArray.getDrawable(0);
		uncheckedDrawable = typedArray.getDrawable(1);
		checkedText = typedArray.getString(2);
		uncheckedText = typedArray.getString(3);
		// Clicks are enabled unless the attribute is set to false.
		clickable = typedArray.getBoolean(4, true);
		// The checked color defaults to the store font color resource and the unchecked color to
		// gray.
		checkedColor = typedArray
				.getColor(
						5,
						this.getResources().getColor(R.color.store_font_color));
		uncheckedColor = typedArray.getColor(6, Color.GRAY);
		typedArray.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View itemView = layoutInflater.inflate(
				R.layout.sys_radio_text_small_view, this);
		imageView = (ImageView) itemView.findViewById(R.id.sys_radio_image);
		textView = (TextView) itemView.findViewById(R.id.sys_radio_text);
		// The text is made visible only when there is checked text; otherwise the visibility from
		// the layout stays.
		if (checkedText != null && checkedText.length() > 0) {
			textView.setVisibility(View.VISIBLE);
		}
		// checked is still false here, so the unchecked drawable, color and text are shown at
		// first.
		if (checked) {
			imageView.setBackgroundDrawable(checkedDrawable);
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);
		} else {
			imageView.setBackgroundDrawable(uncheckedDrawable);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
		// Clickability is fixed here at construction time; a later call to setAbleChecked does not
		// attach or remove the click listener.
		if (clickable) {
			this.setOnClickListener(this);
		} else {
			this.setOnClickListener(null);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Only redraws the state and does not call the listener, so programmatic changes are silent.
	 */
	public void setChecked(boolean ischecked) {
		this.checked = ischecked;
		if (ischecked) {
			imageView.setBackgroundDrawable(checkedDrawable);
			textView.setTextColor(checkedColor);
			textView.setText(checkedText);
		} else {
			imageView.setBackgroundDrawable(uncheckedDrawable);
			textView.setTextColor(uncheckedColor);
			textView.setText(uncheckedText);
		}
	}

	public String getTextView() {
		return textView.getText().toString();
	}

	/**
	 * Registered on this view itself, so each click toggles the state, for example unchecked to
	 * checked, and then reports it.
	 */
	@Override
	public void onClick(View v) {
		if (checked) {
			checked = false;
		} else {
			checked = true;
		}
		setChecked(checked);
		// v is this view, because the view registers itself as its own click listener.
		if (listener != null && v instanceof RadioCheckTextSmallView) {
			listener.onChecked((RadioCheckTextSmallView) v);
		}
	}

	/**
	 * Only stores the flag; the listener attached in initView is unchanged.
	 */
	public void setAbleChecked(boolean v) {
		this.clickable = v;
	}

	public boolean getNowChecked() {
		return checked;
	}

	public void setOnchange(RadioCheckTextSmallListener listener) {
		this.listener = listener;
	}
}
