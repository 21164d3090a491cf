/*
 * Shows the user's limit-application history as a list split by amount type across two radio tabs.
 * Each onResume calls requestInitFromServer, which posts the login ID with an empty amount type. A
 * successful reply refills the shared beans list and splits it into a type "10" list and a type
 * "20" list. valueChange sends the first tab to switchView(1) and the second to switchView(2), and
 * switchView binds a CreditApplyHistoryAdapter over the matching list. The adapters hold these
 * same list objects, so refilling them in place and calling notifyDataSetChanged is how new data
 * reaches the screen.
 */
package com.gallatix.bank.module.creditapply;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.OutPacketlimitApplyHistoryEntity;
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
public class CreditApplyHistoryActivity extends AppBaseActivity implements RadioCheckTextValueListener {


    private RadioCheckTextView noPayBill, havePayBill;
    private ListView queryListView;
    private Button submit;


    CreditApplyHistoryAdapter queryListViweAdapter;

    /**
     * Last type passed to switchView; it is 0 until registerEvents selects type 1.
     */
    private int lastClick = 0;
    private boolean isFirst = true;
    InPacketlimitApplyHistoryBody mBody;

    /**
     * Every record from the latest reply. The two lists below are filled from it by amount type,
     * and records of any other type stay only here.
     */
    List<LimitApplyListBean> beans = new ArrayList<LimitApplyListBean>();
    /**
     * Records with amount type "10", shown on the first tab. It must stay the same object because
     * adapters keep a reference to it.
     */
    List<LimitApplyListBean> amountType10Beans = new ArrayList<LimitApplyListBean>();
    List<LimitApplyListBean> amountType20Beans = new ArrayList<LimitApplyListBean>();

    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_history_activity);
    }


    @Override
    protected void registerEvents() {
        noPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        queryListView = (ListView) findViewById(R.id.list);

        // Both tab views go into the group handed to setGroup, and both report changes to
        // valueChange on this activity.
        List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
        list.add(noPayBill);
        list.add(havePayBill);
        noPayBill.setGroup(list);
        noPayBill.setOnchange(this);
        havePayBill.setOnchange(this);
        // The first adapter binds the type "10" list, which is empty until a reply fills it.
        queryListViweAdapter = new CreditApplyHistoryAdapter(amountType10Beans, mContext);
        queryListView.setAdapter(queryListViweAdapter);
        // The screen opens on the first tab, showing type "10" records.
        noPayBill.setChecked(true);
        switchView(1);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("额度历史");
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        // Only the two tab ids are handled; any other view id leaves the bound list as it is.
        switch (view.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                switchView(1);

                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;
        }

    }


    /**
     * Binds a new adapter over the type "10" list when type is 1 and over the type "20" list for
     * any other value. The lists are passed by reference, so later in-place refills still show
     * through it.
     */
    private void switchView(int type) {
        if (lastClick != type) {
            isFirst = false;
            lastClick = type;
        }
        if (isFirst) {

        }
        if (type == 1) {
            queryListViweAdapter = new CreditApplyHistoryAdapter(amountType10Beans, mContext);
            queryListView.setAdapter(queryListViweAdapter);
            queryListViweAdapter.notifyDataSetChanged();
        } else {
            queryListViweAdapter = new CreditApplyHistoryAdapter(amountType20Beans, mContext);
            queryListView.setAdapter(queryListViweAdapter);
            queryListViweAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history each time the activity returns to the foreground, not only when it
        // is first created.
        requestInitFromServer();
    }

    private void requestInitFromServer() {
        final OutPacketlimitApplyHistoryEntity entity = new OutPacketlimitApplyHistoryEntity();
        // The request carries the logged-in user's ID and an empty amount type. One reply holds
        // records of both types, which are split below.
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        entity.setAmountType("");
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        // The progress dialog is dismissed at the start of the response callback.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketlimitApplyHistoryEntity entity1 = (InPacketlimitApplyHistoryEntity) getInPacketEntity(entity.getFunctionName(), response.toString());

                        // Nothing changes unless praseResult accepts the reply and it carries a
                        // body, so a rejected reply leaves the previous lists on screen.
                        if (praseResult(entity1)) {
                            mBody = entity1.getResponsebody();

                            if (mBody != null) {
                                // Removing each list from itself empties it, so repeated resumes
                                // do not stack duplicate records.
                                if (beans != null && beans.size() > 0) beans.removeAll(beans);
                                if (amountType10Beans != null && amountType10Beans.size() > 0)
                                    amountType10Beans.removeAll(amountType10Beans);
                                if (amountType20Beans != null && amountType20Beans.size() > 0)
                                    amountType20Beans.removeAll(amountType20Beans);

                                beans.addAll(mBody.getLimitApplyList());
                                // Example: records typed "10", "20", "10" give two rows on the
                                // first tab and one on the second. Records of other types appear
                                // on neither tab.
                                for (LimitApplyListBean bean : beans) {
                                    if (bean.getAmountType().equals("10")) {
                                        amountType10Beans.add(bean);
                                    } else if (bean.getAmountType().equals("20")) {
                                        amountType20Beans.add(bean);
                                    }
                                }
                                // queryListViweAdapter is whichever adapter switchView bound last,
                                // so the visible tab redraws. The other tab gets a fresh adapter
                                // over its already-filled list when it is selected.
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
            LimitApplyListBean h = new LimitApplyListBean();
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
        for (LimitApplyListBean bean : beans) {
            if (bean.getAmountType().equals("10")) {
                amountType10Beans.add(bean);
            } else if (bean.getAmountType().equals("20")) {
                amountType20Beans.add(bean);
            }
        }

        queryListViweAdapter.notifyDataSetChanged();
    }


}
