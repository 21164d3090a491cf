/*
 * Shows the user detail page. onCreateView inflates the layout, looks up the mobile text, the pass
 * icon and the medal, level and experience rows, and gives each row its own click listener built
 * with this fragment. On every resume, initViews runs and builds a fresh MeHeaderView from the
 * context.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;

/**
 * 用户详情界面
 */
public class MainpageActivity_Four_Personal extends EnestBaseFragment {


    /**
     * 根布局
     */
    View rootView;

    TextView titleText;

    private TextView mobileText;
    private ImageView passIcon;

    private LinearLayout medalLayout;


    private LinearLayout levelLayout;
    private LinearLayout expLayout;

    /**
     * Initialised from the base class's context when the fragment object is constructed, not when
     * it is attached.
     */
    final AppBaseActivity activity = (AppBaseActivity)context;

    /**
     * The handler is built with a reference to this fragment when the fragment is created.
     */
    Handler handler = new PersonalAddressHandler(this);

    @Override
    public void initViews() {

        final MeHeaderView headerView = new MeHeaderView((AppBaseActivity)context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.sliding_menu_four, container, false);

        mobileText = (TextView) rootView.findViewById(R.id.page_grade_user_mobile_value_four);

        passIcon = (ImageView) rootView.findViewById(R.id.img_pass_icon_four);

        //勋章
        medalLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_xunzhang_four);
        //等级
        levelLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_level_four);
        expLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_exp_four);


        // Each row has a separate listener class that holds this fragment.
        medalLayout.setOnClickListener(new MedalApplyClickListener(this));
        levelLayout.setOnClickListener(new QueryLevelClickListener(this));
        expLayout.setOnClickListener(new QueryExpClickListener(this));

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }
}
