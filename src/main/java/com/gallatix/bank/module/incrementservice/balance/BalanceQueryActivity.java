/*
 * Screen for MPOS card balance queries. installViews asks the server for the user's bound devices
 * and sets up an empty result list, which every onResume refills from a fresh query. The query
 * button, through BalanceQueryClickListener, starts MposPayActivity once the server has reported
 * devices. Otherwise it offers a picker over MposDeviceRegistry's bluetooth and serial lists. The
 * package's listeners share the package-private fields balanceList, adapter and hasDevices.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcardqueryinit.OutPacketcardQueryInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.widget.adapter.BalanceQueryAdapter;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;
import com.gallatix.bank.widget.entity.BalanceQueryEntity;

import java.util.ArrayList;
import java.util.List;

public class BalanceQueryActivity extends AppBaseActivity {

    private ListView listView;
    /**
     * CardQueryResponseListener calls notifyDataSetChanged on this after refilling balanceList.
     */
    BalanceQueryAdapter adapter;
    /**
     * Created once in installViews and refilled in place, so the adapter keeps holding the same
     * list object.
     */
    List<BalanceQueryEntity> balanceList;

    private LinearLayout tipLayout;
    private ViewFlipper flipper;

    private Button queryButton;

    private final int requestCode = 1298;
    /**
     * Only DeviceListResponseListener sets this true, and nothing here resets it. Until that reply
     * arrives a tap leads to the device picker or tip.
     */
    boolean hasDevices;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.string_balance_query_tip01);
        mTitleBar.setViewsVisibility(0, 0, 8);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.balance_query_activity);

        flipper = (ViewFlipper) findViewById(R.id.store_add_cards_flipper);
        tipLayout = (LinearLayout) findViewById(R.id.wallet_bill_history_tip_layout);

        // The reply only sets hasDevices and touches no view, so starting the request before the
        // views below are bound does not matter.
        requestDeviceList();

        queryButton = (Button) findViewById(R.id.bt_query);
        queryButton.setOnClickListener(new BalanceQueryClickListener(this));

        listView = (ListView) findViewById(R.id.list);

        balanceList = new ArrayList<BalanceQueryEntity>();

        adapter = new BalanceQueryAdapter(balanceList, this);
        listView.setAdapter(this.adapter);

        // The list is still empty here, so the tip starts out visible.
        updateTipVisibility();

    }

    /**
     * Builds a picker whose list opens on MposDeviceRegistry.serialDevices with a matching item
     * listener; DeviceSwitchListener swaps both when the tab changes.
     */
    final void showDeviceSelectDialog(final List<MposType> devices)
    {
        AlertDialog dialog = new AlertDialog.Builder(this.mContext).create();
        // The custom layout is set on the window after show, and the views below are looked up in
        // that window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.mpos_device_select_alertview_);
        DeviceSelectAdapter bluetoothAdapter = new DeviceSelectAdapter(this.mContext, MposDeviceRegistry.bluetoothDevices);
        DeviceSelectAdapter serialAdapter = new DeviceSelectAdapter(this.mContext, MposDeviceRegistry.serialDevices);
        ListView listviews=(ListView) window.findViewById(R.id.alertview_list);
        listviews.setAdapter(serialAdapter);
        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.device_switch);
        RadioButton bluetoothSwitch = (RadioButton) window.findViewById(R.id.bluetooeth_switch);
        RadioButton voiceSwitch = (RadioButton) window.findViewById(R.id.voice_switch);

        radioGroup.setOnCheckedChangeListener(new DeviceSwitchListener(this, bluetoothSwitch, voiceSwitch, listviews, bluetoothAdapter, dialog, serialAdapter));

        // Limit the list height to three rows.
        if (listviews.getAdapter().getCount() >= 3) {
            // measure(0, 0) asks for the first row's unconstrained size. For example, a 60 px row
            // gives a 180 px list, while fewer than three rows leave the height as the layout set
            // it.
            View item = listviews.getAdapter().getView(0, null, listviews);

            item.measure(0, 0);
            int rowHeight = item.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = listviews.getLayoutParams();
            layoutParams.height = (rowHeight * 3);
            listviews.setLayoutParams(layoutParams);
        }

        // Uses the same serial list as the initial adapter, so tapped positions line up with the
        // rows shown.
        listviews.setOnItemClickListener(new DeviceTypeClickListener(this, MposDeviceRegistry.serialDevices, dialog));

        Button button = (Button) window.findViewById(R.id.alertview_btn);
        button.setOnClickListener(new DismissDialogClickListener(this, dialog));

        // Cancelling by the back key or an outside touch runs DialogCancelListener.
        dialog.setOnCancelListener(new DialogCancelListener(this));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after installViews and each return from
        // the payment screen.
        requestBalanceQuery();
    }

    private void requestBalanceQuery() {
        OutPacketcardQueryInitEntity entity = new OutPacketcardQueryInitEntity();

        // Only the session's login id is sent with the query.
        entity.setLoginID(ServiceLocator.getAccountState().getGuideState().getLoginID());

        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        // CardQueryResponseListener closes this progress dialog when the reply arrives.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, request, new CardQueryResponseListener(this, entity));
    }

    final void updateTipVisibility() {
        // The tip shows only while there are no results, and a null list counts as empty.
        if ((this.balanceList != null) && (this.balanceList.size() > 0)) {
            this.tipLayout.setVisibility(View.GONE);
        } else {
            this.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes a CodeOption with code 3 and a fixed label, keyed by MposPayActivity's simple class
     * name.
     */
    protected void startMposPay() {
        Intent intent = new Intent(this.mContext, MposPayActivity.class);
        intent.putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(3, "余额查询"));
        startActivity(intent);
    }

    private void requestDeviceList() {
        OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
        entity.setLoginId(ServiceLocator.getAccountState().getGuideState().getLoginID());

        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(entity.getFunctionName(), security, entity);

        // No progress dialog is shown for this request, and its listener dismisses none.
        startDoHttp(1, Contant.MODULE_USER, request, new DeviceListResponseListener(this, entity));
    }

}
