/*
 * Fills MyPayActivity's screen from the reply to the quick-pay init request. The reply string is
 * decoded by the activity using the outgoing entity's function name, then checked with
 * praseResult, and only a non-empty body is used. The body is stored on the activity, both sets of
 * header texts are filled, and the active flag picks which views are shown and which shortcut
 * types update limits, titles and switches. Each handled flag branch ends by clearing
 * updatingSwitches, so the switch listeners respond to user changes again.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.InPacketquickPayManInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.InPacketquickPayManInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.OutPacketquickPayManInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.ShortcutMageListBean;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.android.volley.Response;
import java.util.Iterator;

class QuickPayInitResponseListener implements Response.Listener
{
	final MyPayActivity activity;
	/**
	 * Outgoing request entity; only its function name is read, to choose how the reply string is
	 * decoded.
	 */
	final OutPacketquickPayManInitEntity entity;

	QuickPayInitResponseListener(MyPayActivity myPayActivity, OutPacketquickPayManInitEntity outPacketquickPayManInitEntity)
	{
		super();
		this.activity = myPayActivity;
		this.entity = outPacketquickPayManInitEntity;
	}

	@Override
	public void onResponse(Object object)
	{
		// Volley hands the body over as Object; this listener treats it as a String reply.
		handleResponse((String) object);
	}

	public void handleResponse(String object)
	{
		// The dialog is dismissed before any parsing, so it closes even when the reply is
		// rejected.
		activity.dismissDialog();
		LogFactory.d("test", "response" + object);
		InPacketquickPayManInitEntity inpacketquickpaymaninitentity = (InPacketquickPayManInitEntity) activity.getInPacketEntity(entity.getFunctionName(), object.toString());
		// On a false result nothing on screen changes and updatingSwitches keeps its current
		// value.
		if (activity.praseResult(inpacketquickpaymaninitentity))
		{
			InPacketquickPayManInitBody inpacketquickpaymaninitbody = inpacketquickpaymaninitentity.getResponsebody();
			if (!ValueUtil.isEmpty(inpacketquickpaymaninitbody))
			{
				// Kept on the activity so later code can read the active flag and shortcut list
				// from it.
				activity.quickPayInitBody = inpacketquickpaymaninitbody;
				// Inactive and active headers are both filled whatever the flag is: a fixed prefix
				// plus activeTitle1, with activeTitle2 below. String.valueOf turns a null
				// activeTitle2 into the text "null".
				activity.inactiveTitleText.setText((new StringBuilder("\u672A\u6FC0\u6D3B\uFF1A")).append(inpacketquickpaymaninitbody.getActiveTitle1()).toString());
				activity.inactiveSubtitleText.setText((new StringBuilder(String.valueOf(inpacketquickpaymaninitbody.getActiveTitle2()))).toString());
				activity.activeTitleText.setText((new StringBuilder("\u5DF2\u6FC0\u6D3B\uFF1A")).append(inpacketquickpaymaninitbody.getActiveTitle1()).toString());
				activity.activeSubtitleText.setText((new StringBuilder(String.valueOf(inpacketquickpaymaninitbody.getActiveTitle2()))).toString());
				// An active flag other than "2" or "1" shows neither view set and leaves
				// updatingSwitches unchanged.
				if ("2".equals(activity.quickPayInitBody.getActiveFlag()))
				{
					activity.showActiveFlag2Views();
					activity.shortcutMageList = activity.quickPayInitBody.getShortcutMageList();
					// A null or empty list skips the loop, so the limit, title and switch views
					// keep their earlier contents.
					if (activity.shortcutMageList != null && activity.shortcutMageList.size() > 0)
					{
						Iterator<ShortcutMageListBean> iterator = activity.shortcutMageList.iterator();
						// The do/while with a break on hasNext is a plain pass over every entry in
						// list order.
						do
						{
							if (!iterator.hasNext())
							{
								break;
							}
							ShortcutMageListBean shortcutMageListBean = (ShortcutMageListBean) iterator.next();
							// In this branch only type "901" entries are applied; entries of any
							// other type are ignored.
							if ("901".equals(shortcutMageListBean.getShortcutType()))
							{
								activity.restLimit901Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean.getRestLimit()));
								activity.totalLimit901Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean.getTotalLimit()));
								activity.title901Text.setText(shortcutMageListBean.getTitle());
								// A payHold of exactly "1" checks the switch; any other value,
								// including null, unchecks it.
								if ("1".equals(shortcutMageListBean.getPayHold()))
								{
									activity.switch901.setChecked(true);
								} else
								{
									activity.switch901.setChecked(false);
								}
							}
						} while (true);
					}
					// Cleared even when the list was empty, so user changes to the switches are
					// acted on again.
					activity.updatingSwitches = false;
				} else
				if ("1".equals(activity.quickPayInitBody.getActiveFlag()))
				{
					activity.showActiveFlag1Views();
					// The activation code is shown only in the flag "1" branch.
					activity.activateCodeText.setText(activity.quickPayInitBody.getActivateCode());
					activity.shortcutMageList = activity.quickPayInitBody.getShortcutMageList();
					if (activity.shortcutMageList != null && activity.shortcutMageList.size() > 0)
					{
						Iterator<ShortcutMageListBean> iterator1 = activity.shortcutMageList.iterator();
						do
						{
							if (!iterator1.hasNext())
							{
								break;
							}
							ShortcutMageListBean shortcutMageListBean1 = (ShortcutMageListBean) iterator1.next();
							if ("901".equals(shortcutMageListBean1.getShortcutType()))
							{
								activity.restLimit901Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getRestLimit()));
								activity.totalLimit901Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getTotalLimit()));
								activity.title901Text.setText(shortcutMageListBean1.getTitle());
								if ("1".equals(shortcutMageListBean1.getPayHold()))
								{
									activity.switch901.setChecked(true);
								} else
								{
									activity.switch901.setChecked(false);
								}
							}
							// The three type checks are separate ifs, so a list with two entries
							// of the same type leaves the later entry's values on screen. For
							// example, entries 901 with payHold "1" and 903 with payHold "0" check
							// switch901, uncheck switch903 and leave the 902 views as they were.
							if ("902".equals(shortcutMageListBean1.getShortcutType()))
							{
								activity.restLimit902Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getRestLimit()));
								activity.totalLimit902Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getTotalLimit()));
								activity.title902Text.setText(shortcutMageListBean1.getTitle());
								if ("1".equals(shortcutMageListBean1.getPayHold()))
								{
									activity.switch902.setChecked(true);
								} else
								{
									activity.switch902.setChecked(false);
								}
							}
							if ("903".equals(shortcutMageListBean1.getShortcutType()))
							{
								activity.restLimit903Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getRestLimit()));
								activity.totalLimit903Text.setText(MoneyUtil.showMoneyWithPoint(shortcutMageListBean1.getTotalLimit()));
								activity.title903Text.setText(shortcutMageListBean1.getTitle());
								if ("1".equals(shortcutMageListBean1.getPayHold()))
								{
									activity.switch903.setChecked(true);
								} else
								{
									activity.switch903.setChecked(false);
								}
							}
						} while (true);
					}
					// Cleared the same way as in the flag "2" branch.
					activity.updatingSwitches = false;
				}
			}
		}
	}
}
