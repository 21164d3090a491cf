/*
 * A titled form row that inflates a layout holding a title label and an edit field, set up from
 * XML attributes. The attribute constructors read the attributes into fields and then build the
 * views from them, so readAttributes must run before initView. Attribute codes are mapped to
 * Android input-type and visibility constants before use. The accessors below read or change the
 * two child views directly.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.resources.Styleable;

public class FormLineView extends LinearLayout {

	private String hint;
	private String title;
	private int titleVisibility;
	private int editType;
	private Drawable iconDrawable;
	private boolean clearBackground;
	private TextView titleView;
	private EditText editText;
	private Context context;

	/**
	 * Reads no attributes and inflates nothing, so titleView and editText stay null; the accessors
	 * need one of the attribute constructors.
	 */
	public FormLineView(Context context) {
		super(context);
		this.context = context;
	}

	public FormLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FormLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
		initView();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, Styleable.FormLineView, 0, 0);
		// Indices follow Styleable.FormLineView: 0 hint, 1 edit type, 2 title, 3 title visibility,
		// 4 icon and 5 clear background. A missing edit type reads as 0, and 0 leaves the layout's
		// input type untouched.
		editType = typedArray.getInt(1, 0);
		titleVisibility = typedArray.getInt(3, 0);
		hint = typedArray.getString(0);
		title = typedArray.getString(2);
		iconDrawable = typedArray.getDrawable(4);
		clearBackground = typedArray.getBoolean(5, false);
		typedArray.recycle();
		// map the attribute value to an input type: 1 = text password, 2 = plain text
		if (editType > 0) {
			// Codes other than 1 and 2 pass through unchanged and are used as a raw input type.
			// Code 1 becomes TYPE_CLASS_TEXT 1 plus TYPE_TEXT_VARIATION_PASSWORD 0x80, which is
			// 129.
			switch (editType) {
			case 1:
				editType = InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT;
				break;
			case 2:
				editType = InputType.TYPE_CLASS_TEXT;
				break;
			default:
				break;
			}
		}

		// Visibility codes 0, 1 and 2 become VISIBLE, INVISIBLE and GONE; any other value is
		// passed as is to setVisibility.
		switch (titleVisibility) {
		case 0:
			titleVisibility = View.VISIBLE;
			break;
		case 1:
			titleVisibility = View.INVISIBLE;
			break;
		case 2:
			titleVisibility = View.GONE;
			break;
		default:
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// The layout is inflated into this view itself, so the title and edit views become its
		// children.
		View itemView = layoutInflater.inflate(
				R.layout.sys_form_line_view, this);
		titleView = (TextView) itemView
				.findViewById(R.id.sys_form_line_text);
		editText = (EditText) itemView
				.findViewById(R.id.sys_form_line_edit);

		// The hint setter is used rather than setHint directly because it also applies the edit
		// field's side padding.
		if (!StringUtil.isEmpty(hint))
			setmEditTextHind(hint);

		titleView.setText(title);
		// An edit type of 0 keeps whatever input type the layout declares.
		if (editType != 0)
			editText.setInputType(editType);
		titleView.setVisibility(titleVisibility);
		if (clearBackground) {
			// A null background drops the edit field's default frame.
			editText.setBackgroundDrawable(null);
		}

		if (iconDrawable != null) {
			// The icon is drawn to the left of the text with a 20-pixel gap.
			editText.setCompoundDrawablePadding(20);
			editText.setCompoundDrawablesWithIntrinsicBounds(iconDrawable,
					null, null, null);
		}
	}

	/**
	 * Returns the title label's current text, not the stored title field.
	 */
	public String getmText() {
		return titleView.getText().toString();
	}

	public void setmText(String mText) {
		this.title = mText;
		titleView.setText(mText);
	}

	/**
	 * Returns the mapped input-type constant, for example 129 for attribute code 1, or the last
	 * value passed to the setter.
	 */
	public int getmEditTextType() {
		return editType;
	}
	
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
		editText.setOnEditorActionListener(listener);
	}

	public void setmEditTextType(int mEditTextType) {
		this.editType = mEditTextType;
		editText.setInputType(mEditTextType);
	}

	public String getmEditText() {
		return editText.getText().toString();
	}

	/**
	 * Stores the hint as well and sets 20 pixels of left and right padding with zero top and
	 * bottom, replacing any padding the field had.
	 */
	public void setmEditTextHind(String mEditTextHind) {
		this.hint = mEditTextHind;
		editText.setHint(mEditTextHind);
		int padding = 20;
		editText.setPadding(padding, 0, padding, 0);
	}

	public EditText getEditTextView() {
		return this.editText;
	}

	/**
	 * Replaces every input filter on the field with a single length limit.
	 */
	public void setMaxLength(int max) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				max) });
	}

}
