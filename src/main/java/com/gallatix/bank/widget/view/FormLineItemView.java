/*
 * A form row inflated from a layout, holding a title, a message, left and right texts, an icon, a
 * top image and top and bottom divider lines. Seven styled attributes are read first. initView
 * then shows each text only when it is non-empty and shows the icon only when a drawable was
 * given. A right background also turns the right text white. The public setters make a hidden part
 * visible again before filling it, and several of them parse their strings as HTML.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.resources.Styleable;

/**
 * The fields filled by readAttributes are used only by initView, during construction.
 */
@SuppressLint("ResourceAsColor")
public class FormLineItemView extends RelativeLayout {

	private TextView titleText, leftTextView;
	private TextView messageText, rightTextView;
	private ImageView iconImage, topImage;
	private Context context;
	private RelativeLayout topLine, belowLine;
	private String title, leftText, rightText, message;
	private Drawable iconDrawable, rightBackground;
	private boolean showDivider = false;

	/**
	 * This constructor neither reads attributes nor inflates the layout, so every view field stays
	 * null.
	 */
	public FormLineItemView(Context context) {
		super(context);
		this.context = context;
	}

	public FormLineItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Attributes must be read before initView, because it uses the fields they fill.
		this.readAttributes(attrs);
		this.initView();
	}

	public FormLineItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void readAttributes(AttributeSet attrs) {
		// Indices 0 to 6 hold title, message, icon, divider flag, left text, right text and right
		// background, in that order.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.FormLineItemView, 0, 0);
		title = a.getString(0);
		message = a.getString(1);
		iconDrawable = a.getDrawable(2);
		showDivider = a.getBoolean(3, false);
		leftText = a.getString(4);
		rightText = a.getString(5);
		rightBackground = a.getDrawable(6);

		// The array is recycled only after all seven values have been pulled into fields.
		a.recycle();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.sys_form_line_item_view, this);
		topImage = (ImageView) view.findViewById(R.id.sys_form_line_item_image1);
		titleText = (TextView) view.findViewById(R.id.sys_form_line_item_text1);
		messageText = (TextView) view.findViewById(R.id.sys_form_line_item_text2);
		leftTextView = (TextView) view.findViewById(R.id.sys_form_line_item_left_text);
		rightTextView = (TextView) view.findViewById(R.id.sys_form_line_item_right_text);
		iconImage = (ImageView) view.findViewById(R.id.sys_form_line_item_image);
		topLine = (RelativeLayout) view.findViewById(R.id.sys_form_top_line);
		belowLine = (RelativeLayout) view.findViewById(R.id.sys_form_below_line);
		setTextOrHide(titleText, title);
		setTextOrHide(messageText, message);
		setTextOrHide(leftTextView, leftText);
		setTextOrHide(rightTextView, rightText);
		// With no icon the image is GONE rather than INVISIBLE, so it takes no space;
		// setmIconImage can show it later.
		if (iconDrawable != null)
			iconImage.setBackgroundDrawable(iconDrawable);
		else {
			iconImage.setVisibility(View.GONE);
		}

		if (rightBackground != null) {
			rightTextView.setBackgroundDrawable(rightBackground);
			// White text is forced whenever a right background is given, overriding the layout's
			// text color.
			rightTextView.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Takes View visibility constants; the top line's value is the first argument.
	 */
	public void setLineVisibility(int topPara, int bottomPara) {
		belowLine.setVisibility(bottomPara);
		topLine.setVisibility(topPara);
	}

	public void setmIconImage(Drawable bg) {
		iconImage.setVisibility(View.VISIBLE);
		iconImage.setBackgroundDrawable(bg);
	}

	public String getmTitleText() {
		return titleText.getText().toString();
	}

	/**
	 * Sets plain text, whereas setTitleText parses its argument as HTML.
	 */
	public void setmTitleText(String titleText) {
		this.titleText.setVisibility(View.VISIBLE);
		this.titleText.setText(titleText);
	}

	public String getmMessegeText() {
		return messageText.getText().toString();
	}

	/**
	 * Both strings go through Html.fromHtml, the same as in setMessageAndRightHtml.
	 */
	public void setMessageAndRight(String message, String rightTextView) {
		this.messageText.setVisibility(View.VISIBLE);
		this.messageText.setText(Html.fromHtml(message));
		this.rightTextView.setVisibility(View.VISIBLE);
		this.rightTextView.setText(Html.fromHtml(rightTextView));
	}

	/**
	 * Text that StringUtil.isEmpty rejects hides the view with GONE, and any later setter for that
	 * view shows it again.
	 */
	private void setTextOrHide(TextView tv, String text) {
		if (!StringUtil.isEmpty(text)) {
			tv.setText(text);
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public void hideTopImage() {
		// INVISIBLE keeps the image's space, so the rest of the row does not shift.
		topImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Unlike setmTitleText, this parses the string as HTML before showing it.
	 */
	public void setTitleText(String htextString) {
		this.titleText.setVisibility(View.VISIBLE);
		this.titleText.setText(Html.fromHtml(htextString));
	}

	public void setLeftText(String htextString) {
		this.leftTextView.setVisibility(View.VISIBLE);
		this.leftTextView.setText(Html.fromHtml(htextString));
	}

	public void setMessageAndRightHtml(String messageString, String rightString) {
		this.messageText.setVisibility(View.VISIBLE);
		this.messageText.setText(Html.fromHtml(messageString));
		this.rightTextView.setVisibility(View.VISIBLE);
		this.rightTextView.setText(Html.fromHtml(rightString));
	}
}
