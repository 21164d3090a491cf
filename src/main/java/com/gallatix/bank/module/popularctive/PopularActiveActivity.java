/*
 * Shows popular activities for the logged-in member. installViews binds the list and empty views,
 * wraps an empty item list in a MultiTypeAdapter and then sends the history request. The reply
 * goes to ActiveHistoryListener, which fills activeItems, toggles emptyView and refreshes adapter,
 * which is why these fields are package-private.
 */
package com.gallatix.bank.module.popularctive;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.OutPacketgetActiveInfoHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopularActiveActivity extends AppBaseActivity {

    /**
     * Filled only through clear and add by ActiveHistoryListener; it is not reassigned after
     * installViews.
     */
    List<ViewCreator> activeItems;
    private LayoutInflater inflater;
    MultiTypeAdapter adapter;

    private ListView listView;
    LinearLayout emptyView;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_popular_active_view);
        listView = (ListView) findViewById(R.id.lv_module_popular_active);
        emptyView = (LinearLayout) findViewById(R.id.lv_module_popular_active_empty);

        findViewById(R.id.root);

        inflater = getLayoutInflater();
        activeItems = new ArrayList<ViewCreator>();
        adapter = new MultiTypeAdapter(this, inflater, activeItems);
        listView.setAdapter(adapter);
        // Loading starts last, so that the list, adapter and empty view the listener writes to
        // already exist.
        loadActiveHistory();
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("热门活动");
    }

    private void loadActiveHistory() {

        OutPacketgetActiveInfoHistoryEntity mEntity = new OutPacketgetActiveInfoHistoryEntity();
        // The request carries only the member code of the user currently held by the account
        // state.
        mEntity.setMemberCode(ServiceLocator.getAccountState().getUser()
                .getMemberCode());
        Requestsecurity security = new Requestsecurity();
        String map = PostRequest.getPostString(mEntity.getFunctionName(),
                security, mEntity);
        startDoHttp(1, Contant.MODULE_USER, map,
                new ActiveHistoryListener(this, mEntity));
    }

}
