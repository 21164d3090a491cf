/*
 * A selector row made of a title TextView, an EditText and a left icon, inflated from a layout and
 * set up from two styled attributes. A click hides the soft keyboard. If a
 * DownChoceViewNewListener is registered, the click hands this view to it; otherwise it builds a
 * DownChoicePopupNew over the stored PartButton list and shows it at the bottom of the activity
 * window. The latest popup is kept, so dismissPopup and closeChoices can close it. Further helpers
 * change the title color and its parent's background, hide the icon, and record a chosen index,
 * which notifies the SimpleActionListener.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.resources.Styleable;

import java.util.List;

public class DownChoceViewNew extends RelativeLayout implements View.OnClickListener {

	private TextView titleView;
	private EditText editView;
	private Context context;
	private AttributeSet attrs;
	private DownChoicePopupNew popup;
	private List<PartButton> partButtons;
	/**
	 * Stays -1 until setLastIndex is called.
	 */
	private int lastIndex = -1;
	String defaultText;
	boolean editable;
	DownChoceViewNewListener downChoceListener = null;
	SimpleActionListener btListener = null;
	private ImageView leftImage;// 左侧图标

	/**
	 * This constructor skips initView, so titleView, editView and leftImage stay null; the null
	 * checks in the later helpers then make those helpers do nothing.
	 */
	public DownChoceViewNew(Context context) {
		super(context);
		this.context = context;
	}

	public DownChoceViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.attrs = attrs;
		initView();
	}

	public void setBtOnclick(SimpleActionListener btListener) {
		this.btListener = btListener;
	}

	public DownChoceViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		// Index 0 is read as the editable flag, defaulting to false, and index 1 as the starting
		// title text.
		TypedArray a = context.getTheme().obtainStyledAttributes(this.attrs, Styleable.DownChoceView, 0, 0);
		editable = a.getBoolean(0, false);
		defaultText = a.getString(1);
		View view = LayoutInflater.from(context).inflate(R.layout.sys_down_choce_edit_view_new, this);
		titleView = (TextView) view.findViewById(R.id.sys_down_choce_text);
		editView = (EditText) view.findViewById(R.id.sys_down_choce_edit);
		this.setOnClickListener(this);
		titleView.setOnClickListener(this);
		titleView.setText(defaultText);
		
		// findViewById returns null if the layout has no such id, which is why hideLeftImage
		// checks for null.
		leftImage = (ImageView) view.findViewById(R.id.leftimg);
		
	}
	@Override

	public void onClick(View v) {
		// The context is cast to Activity here and below, so the view must be created with an
		// Activity context.
		SystemInfoUtil.hideKeyBoard((Activity) context);
		if (downChoceListener == null) {
			Activity activity = (Activity) context;
			// Each click replaces the popup reference with a fresh popup built from the current
			// partButtons, so dismissPopup only reaches the most recent one.
			popup = new DownChoicePopupNew(context, partButtons, titleView, editView, editable);
			popup.setChoiceViewNew(this);
			popup.setAnimationStyle(R.anim.popup_up_in);
			popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, popup.getWidth());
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
		if (titleView != null && StringUtil.isEmpty(titleView.getText().toString())) {
			return editView.getText().toString();
		} else if (editView != null) {
			return titleView.getText().toString();
		}
		return null;
	}

	public void setDownChoceOnclick(DownChoceViewNewListener downChoceListener) {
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
	
	/**
	 * 隐藏左侧图标
	 */
	public void hideLeftImage(){
		if (leftImage != null) {
			// GONE removes the icon from layout, so the title can use the space it took.
			leftImage.setVisibility(View.GONE);
		}
	}

	public void setTextColor(int color) {
		if (titleView != null) {
			this.titleView.setTextColor(color);
		}
	}

	public void setTextBg(int bg) {
		// The background goes on the title's parent group, not the title itself. Nothing happens
		// while the title is detached.
		if (titleView != null && titleView.getParent() != null) {
			((ViewGroup)titleView.getParent()).setBackgroundResource(bg);
		}
	}
	public void dismissPopup(){
		// popup stays null until the first click made without a DownChoceViewNewListener, so an
		// earlier call does nothing.
		if (popup!=null) {
			popup.dismiss();
		}
	}

	/**
	 * 选中后关闭选项弹出框，即 dismissPopup
	 */
	public void closeChoices() {
		dismissPopup();
	}
}
