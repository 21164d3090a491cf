/*
 * Shows the signed-in user's medal application history as a list. The list view is bound once to
 * an adapter over the shared listBeans list. Every onResume sends a query keyed by the user's
 * login ID. A successful reply replaces the list contents in place and refreshes the adapter, and
 * a toast appears when the returned history is empty. The adapter holds the same list instance, so
 * the contents must be changed in place and the field never reassigned.
 */
package com.gallatix.bank.module.medalapply;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplyquery.InPacketapplyQueryBody;
import com.gallatix.bank.entity.transcode.ejyhapplyquery.InPacketapplyQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyquery.OutPacketapplyQueryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请勋章的历史记录
 */
public class MedalApplayHistoryActivity extends AppBaseActivity {
    private RadioCheckTextView havePayBill;
    private RadioCheckTextView noPayBill;

    private int lastClick = 0;
    private ListView list;
    private boolean isFirst = true;
    private Button submit;
    InPacketapplyQueryBody mBody;
    MedalHistoryListAdapter adapter;
    /**
     * Passed by reference to the adapter, which reads it on every redraw; assigning a new list
     * here would leave the adapter showing the old one.
     */
    List<MedalHistoryListBean> listBeans = new ArrayList<>();

    @Override
    protected void installViews() {
        setContentView(R.layout.medal_apply_history_activity);
    }

    @Override
    protected void registerEvents() {
        list = (ListView) findViewById(R.id.list);
        // onResponse calls notifyDataSetChanged on this adapter, so this setup must already have
        // run when a reply arrives.
        adapter = new MedalHistoryListAdapter(listBeans, mContext);
        list.setAdapter(adapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("勋章历史");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the history each time the screen returns to the
        // foreground, not just on first creation.
        requestInitFromServer();
    }

    private void requestInitFromServer() {
        OutPacketapplyQueryEntity entity = new OutPacketapplyQueryEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        // The entity's function name both selects the request here and the response parser in
        // getInPacketEntity below, so the two must stay the same.
        final String requestString = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, requestString, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        // The cast only holds if the parser registered for this function name
                        // builds an InPacketapplyQueryEntity.
                        InPacketapplyQueryEntity packet = (InPacketapplyQueryEntity) getInPacketEntity(entity
                                .getFunctionName(), response.toString());
                        // When praseResult rejects the packet, nothing below runs and the
                        // previously shown rows stay on screen.
                        if (praseResult(packet)) {
                            mBody = packet.getResponsebody();
                            if (mBody != null) {
                                if (listBeans != null && listBeans.size() > 0) {
                                    // removeAll on the list itself empties it while keeping the
                                    // same instance the adapter reads.
                                    listBeans.removeAll(listBeans);
                                }

                                if (listBeans != null && listBeans.size() > 0) {
                                    listBeans.removeAll(listBeans);
                                }
                                // getApplyHisList must return a non-null list here and in the size
                                // check below.
                                listBeans.addAll(mBody.getApplyHisList());
                                adapter.notifyDataSetChanged();

                                if (mBody.getApplyHisList().size() == 0) {
                                    CommonUtils.showToast("没有勋章历史记录");
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Builds three fixed rows in place of a server reply. The even test comes first: i=1 fails
     * both tests and gets status "0", i=2 is even and gets status "2" with a refusal reason, and
     * i=3 is a multiple of three and gets status "1".
     */
    private void requestInit() {
        if (listBeans != null && listBeans.size() > 0) {
            listBeans.removeAll(listBeans);
        }

        MedalHistoryListBean bean;
        for (int i = 1; i < 4; i++) {
            bean = new MedalHistoryListBean();
            bean.setApplyTime("2015-5-5");
            bean.setAuditTime("2015-5-6");
            if (i % 2 == 0) {
                bean.setStatus("2");
                bean.setStatusDesc("审核拒绝");
                bean.setMedalName("超级认证勋章");
                bean.setRefReason("超级认证的信用卡信息有误");

            } else if (i % 3 == 0) {
                bean.setStatus("1");
                bean.setMedalName("会员认证勋章");
                bean.setStatusDesc("审核成功");
            } else {
                bean.setStatus("0");
                bean.setMedalName("QQ认证勋章");
                bean.setStatusDesc("审核中");
            }
            listBeans.add(bean);
        }
        adapter.notifyDataSetChanged();

    }

}
