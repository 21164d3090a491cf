/*
 * Shows the logged-in user's credit card repayment history in a list. registerEvents attaches a
 * CreditRepayHistoryAdapter over repayList to the list view. Every resume posts a
 * repayment-history query for the login ID with an empty security block. The response goes to
 * CreditRepayHistoryListener, which receives this activity and the request entity. repayList,
 * adapter and queryBody are package-private, so code in this package can reach them.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.CreditRepayListBean;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.InPacketqueryCreditRepayBody;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.OutPacketqueryCreditRepayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CreditCardRepayHistoryActivity extends AppBaseActivity {

    private ListView listView;
    /**
     * Created once with the activity and passed to the adapter in registerEvents.
     */
    List<CreditRepayListBean> repayList = new ArrayList<CreditRepayListBean>();
    CreditRepayHistoryAdapter adapter;
    InPacketqueryCreditRepayBody queryBody;

    @Override
    protected void installViews() {

        setContentView(R.layout.creditcard_history_activity);
    }

    @Override
    protected void registerEvents() {
        // Looking up the list here needs the layout already set by installViews.
        listView = (ListView) this.findViewById(R.id.list);
        adapter = new CreditRepayHistoryAdapter(repayList, mContext);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("信用卡还款历史");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on each resume reloads the history whenever the screen comes back to the
        // foreground.
        loadRepayHistory();
    }

    private void loadRepayHistory() {

        OutPacketqueryCreditRepayEntity oSubEntity = new OutPacketqueryCreditRepayEntity();
        oSubEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                .getLoginID());
        Requestsecurity sec = new Requestsecurity();
        String post = PostRequest.getPostString(oSubEntity.getFunctionName(),
                sec, oSubEntity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, post,
                new CreditRepayHistoryListener(this, oSubEntity));
    }

}
