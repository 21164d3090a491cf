package com.gallatix.bank.module.more;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SystemInfoUtil;

/**
 * Description: 版本信息
 */
public class VersionInformationActivity extends AppBaseActivity {

    private TextView versionText;
    private TextView copyrightText;
    private TextView companyText;
    private SimpleDraweeView logoView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_version_info_title);
        // 0 equals View.VISIBLE, so the first two title bar buttons stay visible and the third is
        // gone.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_version_info_view);
        versionText = (TextView) findViewById(R.id.tv_module_more_version_number_value);
        logoView = (SimpleDraweeView) findViewById(R.id.logo);
        loadLogo(logoView);
        // The version text is taken from SystemInfoUtil.getVersion when the view is built, not
        // later.
        versionText.setText(SystemInfoUtil.getVersion());
        copyrightText = (TextView) findViewById(R.id.module_copyright);
        copyrightText.setText(appConfig.getInstance().getCopyright());
        companyText = (TextView) findViewById(R.id.module_companyName);
        companyText.setText(appConfig.getInstance().getCompanyName());
    }

    private void loadLogo(ImageView logo) {
        Uri uri;
        // The logo URI is parsed from the preference value stored under oem_logo_url_name and then
        // set on logoView.
        String url = PreferenceManager.getValueByKey("oem_logo_url_name");
        uri = Uri.parse(url);

        logoView.setImageURI(uri);
    }

    @Override
    protected void registerEvents() {

    }


}
