/*
 * Shows a small bubble with fixed text beside an anchor view. show displays it only while both the
 * anchor view and this object are enabled, and it builds the PopupWindow once and reuses it.
 * setEnabled and dismiss both hide it, but only dismiss drops the window, so the next show
 * rebuilds it from the anchor's current size.
 */
package com.gallatix.bank.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

/**
 * 小气泡窗口
 *
 */
public class TipPopup {
	private String text;
	private Context context;
	private boolean enabled;
	private View anchorView;
	private TextView titleView;
	PopupWindow popupWindow;

	/**
	 * Leaves context and anchorView null, so show throws NullPointerException; only the
	 * three-argument constructor prepares a usable popup.
	 */
	public TipPopup() {
	}

	public TipPopup(String text, Context context, View anchorView) {
		super();
		this.text = text;
		this.context = context;
		this.anchorView = anchorView;
		enabled = true;

	}

	public void show() {
		if (anchorView.isEnabled() && enabled) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.sys_point_title, null);
			this.titleView = (TextView) contentView.findViewById(R.id.log_title);
			titleView.setText(text);
			if (popupWindow == null) {
				// Size is fixed at creation: a 300 by 90 anchor gives a 150 by 90 bubble.
				popupWindow = new PopupWindow(contentView, anchorView.getWidth() / 2, anchorView.getHeight());
				popupWindow.setFocusable(false);
			}
			// The negative y offset lifts the bubble from below the anchor to the anchor's top
			// edge, and x shifts it right by two thirds of the width, 200 for that 300-wide
			// anchor.
			popupWindow.showAsDropDown(anchorView, anchorView.getWidth() * 2 / 3, -anchorView.getHeight());
		}
	}
	

	/**
	 * Dismisses any showing bubble whether enabling or disabling, but keeps the window for reuse.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public void dismiss(){
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = null;
	}

}
