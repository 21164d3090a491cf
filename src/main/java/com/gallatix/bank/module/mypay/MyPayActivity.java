/*
 * Shows the user's quick-pay state and three shortcut switches, and sends each switch change to
 * the server. installViews binds the views and starts the init query at once. Separate listener
 * classes, each given this activity, handle the replies and the switches, which is why the views,
 * updatingSwitches and setQuickPay are package-visible. Every request runs behind a progress
 * dialog.
 */
package com.gallatix.bank.module.mypay;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.InPacketquickPayManInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.OutPacketquickPayManInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.ShortcutMageListBean;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.OutPacketsetQuickPayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.List;

/**
 * My quick pay ("我的快捷支付"): loads the quick-pay state (quickPayManInit) and lets the user switch
 * the shortcuts 901, 902 and 903 on or off, each change confirmed with the pay password
 * (setQuickPay).
 */
public class MyPayActivity extends AppBaseActivity {

	InPacketquickPayManInitBody quickPayInitBody;
	List<ShortcutMageListBean> shortcutMageList;
	/** true while the screen sets the switches itself, so the switch listeners ignore it */
	boolean updatingSwitches = true;

	/**
	 * row902 and row903 are hidden in the not-activated state and shown once activated.
	 */
	View inactiveLayout, activeLayout, row902, row903;
	TextView inactiveTitleText, inactiveSubtitleText, activeTitleText, activeSubtitleText, activateCodeText;
	TextView restLimit901Text, totalLimit901Text, title901Text;
	TextView restLimit902Text, totalLimit902Text, title902Text;
	TextView restLimit903Text, totalLimit903Text, title903Text;
	CompoundButton switch901, switch902, switch903;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setVisibilities(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.string_bussnessId_tip01);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_mypay_view);
		inactiveLayout = findViewById(R.id.mypay_inactive_layout);
		activeLayout = findViewById(R.id.mypay_active_layout);
		row902 = findViewById(R.id.mypay_row_902);
		row903 = findViewById(R.id.mypay_row_903);
		inactiveTitleText = (TextView) findViewById(R.id.mypay_inactive_title);
		inactiveSubtitleText = (TextView) findViewById(R.id.mypay_inactive_subtitle);
		activeTitleText = (TextView) findViewById(R.id.mypay_active_title);
		activeSubtitleText = (TextView) findViewById(R.id.mypay_active_subtitle);
		activateCodeText = (TextView) findViewById(R.id.mypay_activate_code);
		restLimit901Text = (TextView) findViewById(R.id.mypay_rest_limit_901);
		totalLimit901Text = (TextView) findViewById(R.id.mypay_total_limit_901);
		title901Text = (TextView) findViewById(R.id.mypay_title_901);
		restLimit902Text = (TextView) findViewById(R.id.mypay_rest_limit_902);
		totalLimit902Text = (TextView) findViewById(R.id.mypay_total_limit_902);
		title902Text = (TextView) findViewById(R.id.mypay_title_902);
		restLimit903Text = (TextView) findViewById(R.id.mypay_rest_limit_903);
		totalLimit903Text = (TextView) findViewById(R.id.mypay_total_limit_903);
		title903Text = (TextView) findViewById(R.id.mypay_title_903);
		switch901 = (CompoundButton) findViewById(R.id.mypay_switch_901);
		switch902 = (CompoundButton) findViewById(R.id.mypay_switch_902);
		switch903 = (CompoundButton) findViewById(R.id.mypay_switch_903);
		// The init query starts as soon as the views are bound, so they already exist when its
		// reply arrives.
		queryQuickPay();
	}

	@Override
	protected void registerEvents() {
		// Each switch has its own listener class holding this activity.
		switch901.setOnCheckedChangeListener(new ShortcutSwitch901Listener(this));
		switch902.setOnCheckedChangeListener(new Shortcut902SwitchListener(this));
		switch903.setOnCheckedChangeListener(new Shortcut903SwitchListener(this));
	}

	private String loginId() {
		// Read from the session on every call, so each request uses the current login.
		return ServiceLocator.getAccountState().getLoginBody().getLoginID();
	}

	private void queryQuickPay() {
		OutPacketquickPayManInitEntity entity = new OutPacketquickPayManInitEntity();
		entity.setLoginID(loginId());
		// A plain Requestsecurity, because this query carries no password and no MAC.
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		showProgress(null);
		// Success and error each get their own listener, and the success listener also receives
		// the request entity.
		startDoHttp(1, Contant.MODULE_USER, body, new QuickPayInitResponseListener(this, entity),
				new QuickPayInitErrorListener(this));
	}

	/** Flag "2": quick pay not activated yet; only shortcut 901 is offered. */
	void showActiveFlag2Views() {
		inactiveLayout.setVisibility(View.VISIBLE);
		activeLayout.setVisibility(View.GONE);
		row902.setVisibility(View.GONE);
		row903.setVisibility(View.GONE);
	}

	/** Flag "1": activated; the activation code and all three shortcuts show. */
	void showActiveFlag1Views() {
		inactiveLayout.setVisibility(View.GONE);
		activeLayout.setVisibility(View.VISIBLE);
		row902.setVisibility(View.VISIBLE);
		row903.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends the switch change of one shortcut ("1" on, "0" off) with the pay password, encrypted
	 * and MACed over the login ID.
	 */
	void setQuickPay(String shortcutType, String flag, String password) {
		// Only the encrypted PIN is sent as the pay password. The encryptor works over the login
		// ID and also returns the MAC and random value set below.
		CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(loginId(), password);
		OutPacketsetQuickPayEntity entity = new OutPacketsetQuickPayEntity();
		entity.setLoginID(loginId());
		entity.setShortcutType(shortcutType);
		entity.setPayHold(flag);
		entity.setPayPwd(result.getPin());
		Requestsecurity security = new Requestsecurity();
		// The MAC and random value go in the security part of the request, not in the entity.
		security.setData(result.getMac());
		security.setRandom(result.getRandom());
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		// shortcutType and flag are passed to the reply listener so it knows which switch the
		// answer is for.
		startDoHttp(1, Contant.MODULE_USER, body, new SetQuickPayResponseListener(this, entity, shortcutType, flag),
				new SetQuickPayErrorListener(this));
	}

	@Override
	public void refresh(Object... params) {
	}
}
