/*
 * Lets the user pick a province and city and then asks the server for the branches of the bank
 * whose code came in the launching intent. installViews finds the views, parses the province list
 * from a bundled JSON asset with Gson, and reads the bank name and code from the intent extras.
 * registerEvents then wires the two drop-down views and the search button, so it depends on the
 * views that installViews has already found. The search button hides the keyboard and sends a
 * branch-list request built from the selected province and city indices plus the bank code. The
 * reply goes to BankBranchListResponseListener, and list taps go to
 * StoreChoseOpenBankItemClickListener.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.openbank.City;
import com.gallatix.bank.entity.openbank.Province;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.OutPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.List;

public class StoreChoseOpenBankActivity extends AppBaseActivity implements View.OnClickListener {

    private Button selectButton;
    DownChoceView provinceView;
    DownChoceView cityView;
    ListView bankListView;
    EditText searchEdit;
    /**
     * The four lists are package-private, so the listener classes in this package that receive
     * this activity can reach them. None of cities, bankBranches or filteredBranches is assigned
     * in this class body.
     */
    List<Province> provinces;
    List<City> cities;
    List<BankBrankList> bankBranches;
    List<BankBrankList> filteredBranches;
    private String bankName;
    private String bankCode;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_store_bank_choose_openbank_title);
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_chooseopenbank_view);
        provinceView = (DownChoceView) this.findViewById(R.id.province);
        cityView = (DownChoceView) this.findViewById(R.id.city);
        selectButton = (Button) this.findViewById(R.id.bt_toselect);
        bankListView = (ListView) this.findViewById(R.id.list);
        searchEdit = (EditText) this.findViewById(R.id.et_search_key);
        // The data loads before the list's item listener is attached, so provinces and the bank
        // code are already set when the listeners hold this activity.
        loadOpenBankData();
        bankListView.setOnItemClickListener(new StoreChoseOpenBankItemClickListener(this));

    }

    @Override
    protected void registerEvents() {
        provinceView.setDownChoceOnclick(new StoreChoseOpenBankDownChoiceCallback(this));
        provinceView.setBtOnclick(new ProvinceSelectListener(this));
        cityView.setDownChoceOnclick(new BankDropDownClickListener(this));
        cityView.setBtOnclick(new EmptyCallback(this));
        selectButton.setOnClickListener(this); 
    }

    private void loadOpenBankData() {
        String cityArrayStr = AppStorage.readAsset(this, "openBank/json.txt");
        Gson gson = new Gson();
        // The element type comes from ProvinceListTypeToken, so Gson builds typed Province objects
        // rather than generic maps. Whatever the asset lists becomes provinces.
        provinces = gson.fromJson(cityArrayStr, new ProvinceListTypeToken(this).getType());
        bankName =getIntent().getStringExtra("bankName");
        // bankCode is later sent as the bank id of the branch query. bankName is only read here.
        bankCode =getIntent().getStringExtra("bankCode");
    }

    /**
     * Names are added in list order, so position i of the result names provinces.get(i).
     * queryBankBranches relies on the same positions when it indexes provinces by the province
     * view's last index.
     */
    final List<String> getProvinceNames(List<Province> provinces) {
        List<String> provinceNames = new ArrayList<String>();
        for (Province province : provinces) {
            provinceNames.add(province.getPROVINCENAME());
        }
        return provinceNames;
    }

    /**
     * Returns an empty list, never null, when cities is null or empty, so callers can use the
     * result directly.
     */
    final List<String> getCityNames() {
        List<String> cityNames = new ArrayList<String>();
        if (cities != null && cities.size() > 0) {
            for (City city : cities) {
                cityNames.add(city.getCITYNAME());
            }
        }
        return cityNames;
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.bt_toselect:
                hideKeyBoardNew(searchEdit);
                queryBankBranches();
                break;

            default:
                break;
        }
    }

    final boolean hasProvinceSelected() {
        // A last index of -1 counts as nothing chosen. An error dialog is shown and false stops
        // the query.
        if (-1 == provinceView.getLastIndex()) {
            showDialogTip(getString(R.string.module_store_bank_choose_openbank_error));
            return false;
        }
        return true;
    }

    private void queryBankBranches() {
        if (hasProvinceSelected()) {
            showProgress(null);
            // The province and city ids are looked up by the indices the drop-downs last reported,
            // for example index 2 sends provinces.get(2).getPROVINCEID().
            OutPacketgetBankBranchListEntity out = new OutPacketgetBankBranchListEntity();
            out.setProvinceId(provinces.get(provinceView.getLastIndex()).getPROVINCEID());
            out.setCityId(cities.get(cityView.getLastIndex()).getCITYID());
            out.setBankId(bankCode);
            Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(out.getFunctionName(), security, out);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            // Request id 1 is sent to the user module. The listener gets the outgoing packet along
            // with this activity.
            startDoHttp(1, Contant.MODULE_USER, postString, new BankBranchListResponseListener(this, out));
        }
    }
}
