/*
 * Lists the user's limits and reloads them each time the screen resumes. initData posts a
 * limit-amount init request carrying the login ID. On a successful response it takes the temporary
 * limit list and filters it by limit type 60. When the start_module string resource is
 * module_four, only type-60 entries are kept; otherwise type-60 entries are removed unless
 * function 1038 appears among the IconME functions. The filtered list then goes to a new
 * CreditApply_newAdapter set on lv_credit_apply, the ListView looked up in installViews.
 */
package com.gallatix.bank.module.creditapply;

import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.ApplyLimitAmountInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.InPacketapplyLimitAmountInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.InPacketapplyLimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.OutPacketapplyLimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Iterator;
import java.util.List;

public class CreditApply_newActivity extends AppBaseActivity {

    /**
     * Written only inside the response callback; beans is the list taken from the response body
     * and filtered in place.
     */
    ListView lv_credit_apply;
    List<ApplyLimitAmountInitBody> beans;
    CreditApply_newAdapter adapter;

    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_activity_new);
        lv_credit_apply = (ListView) findViewById(R.id.lv_credit_apply);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation means the list is fetched again whenever the
        // screen returns to the foreground.
        initData();
    }

    /**
     * 注册事件监听
     */
    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("额度");
    }

    private void initData() {
        // The same entity supplies the function name for building the request and for parsing the
        // response, so both refer to the same transaction.
        final OutPacketapplyLimitAmountInitEntity entity = new OutPacketapplyLimitAmountInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getAccountInfo().getLoginID());
        Requestsecurity security = new Requestsecurity();

        String jsonString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        // The progress indicator shown here is dismissed first thing in the response listener.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, jsonString, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketapplyLimitAmountInitEntity entity2 = (InPacketapplyLimitAmountInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // Nothing below runs unless praseResult accepts the parsed entity; otherwise the
                // list and adapter stay as they were.
                if (praseResult(entity2)) {
                    InPacketapplyLimitAmountInitBody body = entity2.getResponsebody();
                    beans = body.getTempLimitAmountList();
                    // Chooses the filter from the start_module string in the application's
                    // resources.
                    if (!BankApp.getInstance().getResources().getString(R.string.start_module).equals("module_four")) {
                        // 未配置 1038 功能时去掉类型 60 的额度
                        boolean isCash = true;
                        // isCash starts true and becomes false as soon as any IconME function has
                        // the fid of IconNum1038; e.g. fids 1001 and 1038 give false, so type-60
                        // entries are kept.
                        List<FunctionList> functionLists = IconList.getMap().get(IconType.IconME.getId());
                        for (FunctionList functionList : functionLists) {
                            if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
                                isCash = false;
                            }
                        }
                        if (isCash) {
                            // Removing through the Iterator lets the list change while it is
                            // walked; calling beans.remove inside a for-each loop would throw
                            // ConcurrentModificationException.
                            Iterator<ApplyLimitAmountInitBody> iterator = beans.iterator();
                            while (iterator.hasNext()) {
                                ApplyLimitAmountInitBody bean = iterator.next();
                                if ("60".equals(bean.getLimitType())) {
                                    iterator.remove();
                                }
                            }
                        }
                    } else {
                        // module_four 只保留类型 60 的额度
                        Iterator<ApplyLimitAmountInitBody> iterator = beans.iterator();
                        while (iterator.hasNext()) {
                            ApplyLimitAmountInitBody bean = iterator.next();
                            if (!"60".equals(bean.getLimitType())) {
                                iterator.remove();
                            }
                        }
                    }
                    // A new adapter is built on each successful load, so the rows always reflect
                    // the latest filtered list.
                    adapter = new CreditApply_newAdapter(mContext, beans);
                    lv_credit_apply.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
