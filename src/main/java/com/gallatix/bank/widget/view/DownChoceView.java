/*
 * A selector row made of a title TextView and an EditText, inflated from a layout and set up from
 * two styled attributes. A click hides the soft keyboard. If a DownChoceViewListener is
 * registered, the click hands this view to it; otherwise it builds a DownChoicePopup over the
 * stored PartButton list and shows it at the bottom of the activity window. setLastIndex stores a
 * chosen index and notifies the ActionListener.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.resources.Styleable;

import java.util.List;

public class DownChoceView extends RelativeLayout implements View.OnClickListener {

	private TextView titleView;
	private EditText editView;
	private Context context;
	private AttributeSet attrs;
	private DownChoicePopup popup;
	private List<PartButton> partButtons;
	/**
	 * Stays -1 until setLastIndex is called.
	 */
	private int lastIndex = -1;
	String defaultText;
	boolean editable;
	DownChoceViewListener downChoceListener = null;
	ActionListener btListener = null;
	/**
	 * This constructor skips initView, so titleView and editView stay null.
	 */
	public DownChoceView(Context context) {
		super(context);
		this.context = context;
	}

	public DownChoceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.attrs = attrs;
		initView();
	}

	public void setBtOnclick(ActionListener btListener) {
		this.btListener = btListener;
	}

	public DownChoceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {

		// Index 0 is read as the editable flag, defaulting to false, and index 1 as the starting
		// title text.
		TypedArray a = context.getTheme().obtainStyledAttributes(this.attrs,
				Styleable.DownChoceView, 0, 0);
		editable = a.getBoolean(0, false);
		defaultText = a.getString(1);
		View view = LayoutInflater.from(context).inflate(
				R.layout.sys_down_choce_edit_view, this);
		titleView = (TextView) view.findViewById(R.id.sys_down_choce_text);
		editView = (EditText) view.findViewById(R.id.sys_down_choce_edit);
		this.setOnClickListener(this);
		titleView.setOnClickListener(this);
		titleView.setText(defaultText);
	}

	@Override
	public void onClick(View v) {
		// The context is cast to Activity here and below, so the view must be created with an
		// Activity context.
		SystemInfoUtil.hideKeyBoard((Activity) context);
		if (downChoceListener == null) {
			Activity activity = (Activity) context;
			// A new popup is built on every click from whatever partButtons holds at that moment,
			// so setPartBts should run before the first click.
			popup = new DownChoicePopup(context, partButtons, titleView,
					editView, editable);
			popup.setChoiceView(this);
			popup.setAnimationStyle(R.anim.popup_up_in);
			popup.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.BOTTOM | Gravity.LEFT, 0, popup.getWidth());
		} else {
			downChoceListener.onChoiceSelected(this);
		}
	}

	public void setPartBts(List<PartButton> partButtons) {
		this.partButtons = partButtons;
	}

	public void setHintLayerPaint(int gravity) {
		titleView.setGravity(gravity);
	}

	public void setTextValue(String text) {
		titleView.setText(text);
	}

	public TextView getTextView() {
		return titleView;
	}

	/**
	 * Returns the EditText content only when the title text is empty; otherwise it returns the
	 * title text.
	 */
	public String getConntent() {
		if (titleView != null
				&& StringUtil.isEmpty(titleView.getText().toString())) {

			return editView.getText().toString();
		} else if (editView != null)
			return titleView.getText().toString();
		return null;
	}

	public void setDownChoceOnclick(DownChoceViewListener downChoceListener) {
		this.downChoceListener = downChoceListener;
	}

	public int getLastIndex() {
		return lastIndex;
	}

	/**
	 * btListener is notified on every call, even when the index does not change.
	 */
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
		if (btListener != null) {
			btListener.onAction();
		}
	}

}
