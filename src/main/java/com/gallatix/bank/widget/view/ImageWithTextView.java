/*
 * Shows an image above or beside a label, both set from XML attributes and changeable at runtime.
 * The attribute constructors read a background drawable and a text, then inflate the layout into
 * this view and apply them. The icon is drawn as the image view's background rather than as its
 * source.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.resources.Styleable;

public class ImageWithTextView extends LinearLayout {

	private Context context;
	private TextView textView;
	private ImageView iconView;
	private Drawable background;
	private String text;

	/**
	 * Inflates nothing, so the icon and text views stay null and the setters need an attribute
	 * constructor.
	 */
	public ImageWithTextView(Context context) {
		super(context);
		this.context = context;
	}

	public ImageWithTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public ImageWithTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, Styleable.ImageWithTextView, 0, 0);
		// Index 1 is the label text and index 0 is the icon drawable, following
		// Styleable.ImageWithTextView.
		text = typedArray.getString(1);
		background = typedArray.getDrawable(0);
		typedArray.recycle();
	}

	private void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View itemView = layoutInflater.inflate(
				R.layout.sys_image_text, this);
		iconView = (ImageView) itemView
				.findViewById(R.id.sys_imagetext_image);
		textView = (TextView) itemView
				.findViewById(R.id.sys_imagetext_text);
		// A null drawable from a missing attribute simply clears the image background.
		iconView.setBackgroundDrawable(background);
		textView.setText(text);
	}

	public void setmImage(Drawable drawable) {
		iconView.setBackgroundDrawable(drawable);
	}

	public String getmText() {
		return textView.getText().toString();
	}

	public void setmText(String mText) {
		textView.setText(mText);
	}

	/**
	 * Expects a color state list resource id, not a color value, so the text can change color with
	 * view state.
	 */
	public void setTextViewColor(int colorId) {
		textView.setTextColor(this.getResources().getColorStateList(colorId));
	}

}
