/*
 * Shows the history of one limit, named by the limitType and limitName extras of the starting
 * intent, as two radio tabs of records split by amount type. Each onResume posts the login ID and
 * that limit type. A successful reply refills the shared beans list, splits it into type "10" and
 * type "20" lists, and sets the tip layout from the current tab's list. valueChange and switchView
 * bind a CreditApplyHistory_newAdapter over the chosen list and show the tip layout when that list
 * is empty. Adapters keep these same list objects, so in-place refills followed by
 * notifyDataSetChanged update the view.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.InPacketlimitAmountHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.InPacketlimitAmountHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.LimitAmountHistoryBean;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.OutPacketlimitAmountHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 额度历史记录
 */
public class CreditApplyHistory_newActivity extends AppBaseActivity implements RadioCheckTextValueListener {


    private RadioCheckTextView noPayBill, havePayBill;
    private ListView queryListView;
    private Button submit;


    CreditApplyHistory_newAdapter queryListViweAdapter;
    /**
     * Made visible when the current tab's list is empty and hidden otherwise.
     */
    LinearLayout credit_apply_tip_layout;

    /**
     * It is 0 before registerEvents, then 1 or 2. The response callback reads it to pick which
     * list decides the tip.
     */
    private int lastClick = 0;
    private boolean isFirst = true;
    InPacketlimitAmountHistoryBody mBody;
    /**
     * Both are read from the intent in installViews and stay null when the intent lacks them.
     */
    private String limitType;
    private String limitName;

    /**
     * Every record of the latest reply. The two lists below hold its type "10" and type "20"
     * records and are the very objects the adapters read.
     */
    List<LimitAmountHistoryBean> beans = new ArrayList<LimitAmountHistoryBean>();
    List<LimitAmountHistoryBean> amountType10Beans = new ArrayList<LimitAmountHistoryBean>();
    List<LimitAmountHistoryBean> amountType20Beans = new ArrayList<LimitAmountHistoryBean>();

    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_history_activity);
        credit_apply_tip_layout = (LinearLayout) findViewById(R.id.credit_apply_tip_layout);

        Intent intent = getIntent();
        if(intent != null){
            // limitType is the filter sent with every request, and limitName feeds the title.
            limitType = intent.getStringExtra("limitType");
            limitName = intent.getStringExtra("limitName");
        }
    }


    @Override
    protected void registerEvents() {
        noPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        queryListView = (ListView) findViewById(R.id.list);

        List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
        list.add(noPayBill);
        list.add(havePayBill);
        noPayBill.setGroup(list);
        noPayBill.setOnchange(this);
        havePayBill.setOnchange(this);
        // The first adapter binds the type "10" list, which is empty until a reply fills it.
        queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType10Beans, mContext);
        queryListView.setAdapter(queryListViweAdapter);
        noPayBill.setChecked(true);
        // Opening on the first tab goes straight to switchView, which does not touch the tip for
        // type 1. The tip keeps its layout state until a reply or a tab change sets it.
        switchView(1);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        // The title is the limit name from the intent followed by a fixed suffix.
        mTitleBar.setTitleText(limitName+"历史");
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        switch (view.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                // The first tab sets the tip here, before switchView, because switchView sets it
                // only for the second tab.
                if(amountType10Beans == null || amountType10Beans.size() == 0){
                    credit_apply_tip_layout.setVisibility(View.VISIBLE);
                } else {
                    credit_apply_tip_layout.setVisibility(View.GONE);
                }
                switchView(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;
        }

    }


    /**
     * Type 1 binds the type "10" list; any other value binds the type "20" list and also sets the
     * tip from that list's size. lastClick keeps the type for the response callback.
     */
    private void switchView(int type) {
        if (lastClick != type) {
            isFirst = false;
            lastClick = type;
        }
        if (isFirst) {

        }
        if (type == 1) {
            queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType10Beans, mContext);
            queryListView.setAdapter(queryListViweAdapter);
            queryListViweAdapter.notifyDataSetChanged();
        } else {
            queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType20Beans, mContext);
            // Example: a reply holding only type "10" records leaves this list empty, so the
            // second tab shows the tip over an empty list.
            if(amountType20Beans == null || amountType20Beans.size() == 0){
                credit_apply_tip_layout.setVisibility(View.VISIBLE);
            } else {
                credit_apply_tip_layout.setVisibility(View.GONE);
            }
            queryListView.setAdapter(queryListViweAdapter);
            queryListViweAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning to the screen fetches the history for the same
        // limit type again.
        requestInitFromServer();
    }

    private void requestInitFromServer() {
        final OutPacketlimitAmountHistoryEntity entity = new OutPacketlimitAmountHistoryEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        // The limit type from the intent narrows the request, but the reply can still hold both
        // amount types, which are split below.
        entity.setLimitType(limitType);
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        // The progress dialog is dismissed first thing in the response callback.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketlimitAmountHistoryEntity entity1 = (InPacketlimitAmountHistoryEntity) getInPacketEntity(entity.getFunctionName(), response.toString());

                        // A rejected reply or one without a body changes nothing, leaving the
                        // previous lists and tip as they were.
                        if (praseResult(entity1)) {
                            mBody = entity1.getResponsebody();

                            if (mBody != null) {
                                // Removing each list from itself empties it, so a repeated resume
                                // does not add the same records twice.
                                if (beans != null && beans.size() > 0) beans.removeAll(beans);
                                if (amountType10Beans != null && amountType10Beans.size() > 0)
                                    amountType10Beans.removeAll(amountType10Beans);
                                if (amountType20Beans != null && amountType20Beans.size() > 0)
                                    amountType20Beans.removeAll(amountType20Beans);

                                beans.addAll(mBody.getLimitApplyHistoryList());
                                // Records with any amount type other than "10" or "20" stay only
                                // in beans and appear on neither tab.
                                for (LimitAmountHistoryBean bean : beans) {
                                    if (bean.getAmountType().equals("10")) {
                                        amountType10Beans.add(bean);
                                    } else if (bean.getAmountType().equals("20")) {
                                        amountType20Beans.add(bean);
                                    }
                                }
                                // After a response, the tip follows the list of the tab that is
                                // showing.
                                List<LimitAmountHistoryBean> shown = lastClick == 2 ? amountType20Beans : amountType10Beans;
                                if(shown == null || shown.size() == 0){
                                    credit_apply_tip_layout.setVisibility(View.VISIBLE);
                                } else {
                                    credit_apply_tip_layout.setVisibility(View.GONE);
                                }
                                // Only the adapter bound last is notified. The other tab's list is
                                // already current when switchView binds it again.
                                queryListViweAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void requestInit() {
        if (beans != null && beans.size() > 0) beans.removeAll(beans);
        if (amountType10Beans != null && amountType10Beans.size() > 0)
            amountType10Beans.removeAll(amountType10Beans);
        if (amountType20Beans != null && amountType20Beans.size() > 0)
            amountType20Beans.removeAll(amountType20Beans);
        for (int i = 1; i < 4; i++) {
            LimitAmountHistoryBean h = new LimitAmountHistoryBean();
            h.setAmount(i + "000");
            h.setLastAmount(i * 3 + "000");
            h.setPeriod("2015-5-6 至 2015-6-6");
            h.setApplyDate("2015-6-6");
            h.setRemark("我操你大爷的");
            if (i % 2 == 0) {
                h.setApplyStatus("20");
                h.setOperateType("2");
                h.setAmountType("20");
                h.setLimitType("20");
            } else if (i % 3 == 0) {
                h.setApplyStatus("30");
                h.setOperateType("2");
                h.setAmountType("10");
                h.setLimitType("10");
            } else {
                h.setApplyStatus("10");
                h.setOperateType("1");
                h.setAmountType("10");
                h.setLimitType("10");
            }
            beans.add(h);
        }
        for (LimitAmountHistoryBean bean : beans) {
            if (bean.getAmountType().equals("10")) {
                amountType10Beans.add(bean);
            } else if (bean.getAmountType().equals("20")) {
                amountType20Beans.add(bean);
            }
        }

        queryListViweAdapter.notifyDataSetChanged();
    }


}
