/*
 * Shows a fixed list of merchant shop types and sends the tapped type to the server at once.
 * setupTypeList builds the list and wires the item listener. onItemClick reads the StoreType from
 * the tapped row's tag and calls submitShopType, which posts the type code and label for the
 * logged-in user.
 */
package com.gallatix.bank.module.store;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetshoptype.OutPacketsetShopTypeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.model.StoreType;
import com.gallatix.bank.module.store.model.StoreTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户的类型选择
 *
 */
public class StoreTypeActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    private ListView typeListView;
    List<StoreType> shopTypes;
    String selectedType;
    StoreTypeAdapter typeAdapter;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_store_mystore_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_mystore_type_view);
        typeListView = (ListView) findViewById(R.id.store_change_type_list);
        setupTypeList();
    }

    /** 初始化商户的信息 */
    private void setupTypeList() {
        // List order is display order, so TYPE09SCENICSPOTS appears before TYPE08JEWELRY; the
        // adapter receives this list as built.
        shopTypes = new ArrayList<StoreType>();
        shopTypes.add(StoreType.TYPE01DINING);
        shopTypes.add(StoreType.TYPE02DEPARTMENT);
        shopTypes.add(StoreType.TYPE03PROPERTY);
        shopTypes.add(StoreType.TYPE04HOTEL);
        shopTypes.add(StoreType.TYPE05RECREATION);
        shopTypes.add(StoreType.TYPE06INTERMEDIARY);
        shopTypes.add(StoreType.TYPE07SUPERMARKET);
        shopTypes.add(StoreType.TYPE09SCENICSPOTS);
        shopTypes.add(StoreType.TYPE08JEWELRY);
        shopTypes.add(StoreType.TYPE10TRAINING);
        shopTypes.add(StoreType.TYPE11SERVICECUSTOMERS);
        shopTypes.add(StoreType.TYPE12WHOLESALE);
        shopTypes.add(StoreType.TYPE13GASSTATION);
        shopTypes.add(StoreType.TYPE14WPJA);
        shopTypes.add(StoreType.TYPE15DECORATIONMATERIALS);
        shopTypes.add(StoreType.TYPE16HEALTHCARE);
        typeAdapter = new StoreTypeAdapter(shopTypes, mContext);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(this);
        // Single-choice mode, a zero cache colour hint and an empty BitmapDrawable as selector, so
        // the selector itself draws nothing over tapped rows.
        typeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        typeListView.setCacheColorHint(0);
        typeListView.setSelector(new BitmapDrawable());
    }

    /**
     * Left empty because the only listener is attached in setupTypeList.
     */
    @Override
    protected void registerEvents() {

    }

    private void submitShopType() {
        showProgress(null);
        OutPacketsetShopTypeEntity setShopTypeEntity = new OutPacketsetShopTypeEntity();
        setShopTypeEntity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
        // selectedType holds the code from the last tap. The label is added only when findByCode
        // finds a match; otherwise the request carries the code alone.
        setShopTypeEntity.setShopType(selectedType);
        if (StoreType.findByCode(selectedType) != null) {
            setShopTypeEntity.setShopTypeName(StoreType.findByCode(selectedType).getLabel());
        }

        Requestsecurity security = new Requestsecurity();

        String body = PostRequest.getPostString(setShopTypeEntity.getFunctionName(), security, setShopTypeEntity);
        // Sends with request code 1 to the user module; StoreTypeResponseListener handles the
        // reply along with the entity that was sent.
        startDoHttp(1, Contant.MODULE_USER, body, new StoreTypeResponseListener(this, setShopTypeEntity));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows whose tag is not a StoreType are ignored. Each valid tap submits immediately, with
        // no confirmation step.
        if (view != null && view.getTag() != null && view.getTag() instanceof StoreType) {
            selectedType = ((StoreType) view.getTag()).getCode();
            submitShopType();
        }
    }
}
