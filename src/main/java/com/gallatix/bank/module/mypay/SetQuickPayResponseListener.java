/*
 * Handles the reply to a request that turns one quick-pay shortcut on or off. The shortcut type
 * and requested flag given at construction are kept so that, once the decoded reply passes
 * praseResult, has a body and reports result "0000", the matching switch can be set to the
 * requested state. updatingSwitches is raised around that change so the switch listeners ignore
 * it, then cleared again.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.entity.transcode.ejyhsetquickpay.InPacketsetQuickPayBody;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.InPacketsetQuickPayEntity;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.OutPacketsetQuickPayEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class SetQuickPayResponseListener implements Response.Listener
{
	final MyPayActivity activity;
	final OutPacketsetQuickPayEntity entity;
	/**
	 * Shortcut type this reply belongs to; a value other than "901", "902" or "903" leaves every
	 * switch unchanged.
	 */
	final String shortcutType;
	/**
	 * Requested state: "1" checks the switch and any other value unchecks it.
	 */
	final String flag;

	SetQuickPayResponseListener(MyPayActivity myPayActivity, OutPacketsetQuickPayEntity outPacketsetQuickPayEntity, String string, String string1)
	{
		super();
		this.activity = myPayActivity;
		this.entity = outPacketsetQuickPayEntity;
		this.shortcutType = string;
		this.flag = string1;
	}

	@Override
	public void onResponse(Object object)
	{
		handleResponse((String) object);
	}

	public void handleResponse(String object)
	{
		activity.dismissDialog();
		LogFactory.d("test", "response" + object);
		InPacketsetQuickPayEntity inpacketsetquickpayentity = (InPacketsetQuickPayEntity) activity.getInPacketEntity(entity.getFunctionName(), object.toString());
		if (activity.praseResult(inpacketsetquickpayentity))
		{
			InPacketsetQuickPayBody inpacketsetquickpaybody = inpacketsetquickpayentity.getResponsebody();
			if (!ValueUtil.isEmpty(inpacketsetquickpaybody))
			{
				String s = inpacketsetquickpaybody.getResult();
				// An empty result or any value other than "0000" leaves the switch as it is.
				if (!ValueUtil.isStrEmpty(s) && "0000".equals(s))
				{
					// keeps the switch listeners from reacting to these programmatic changes
					activity.updatingSwitches = true;
					if ("901".equals(shortcutType))
					{
						if ("1".equals(flag))
						{
							activity.switch901.setChecked(true);
						} else
						{
							activity.switch901.setChecked(false);
						}
					} else
					if ("902".equals(shortcutType))
					{
						if ("1".equals(flag))
						{
							activity.switch902.setChecked(true);
						} else
						{
							activity.switch902.setChecked(false);
						}
					} else
					if ("903".equals(shortcutType))
					{
						if ("1".equals(flag))
						{
							activity.switch903.setChecked(true);
						} else
						{
							activity.switch903.setChecked(false);
						}
					}
					// Cleared after the change, so later user taps reach the switch listeners
					// again.
					activity.updatingSwitches = false;
				}
			}
		}
	}
}
