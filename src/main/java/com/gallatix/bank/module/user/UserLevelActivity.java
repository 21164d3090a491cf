/*
 * Shows a medal image chosen by a level string. The string is passed in the intent extras under
 * this class's simple name, "UserLevelActivity". The values "1", "2" and "3" select one of three
 * drawables, and any other value leaves the image the layout defines.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserLevelActivity extends AppBaseActivity {
    ImageView medalImage;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_user_level_title);


    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_medal_view);
        medalImage = (ImageView)findViewById(R.id.user_medal_img);
        // Runs after medalImage is found, since it sets that view's image.
        showMedalByLevel();
    }

    private void showMedalByLevel() {
        Intent intent = getIntent();
        // Both checks guard against an intent with no extras, in which case no medal is set.
        if (intent !=null && intent.getExtras()!=null){
            String levelString = intent.getExtras().getString(UserLevelActivity.class.getSimpleName());
            if (StringUtil.isNotEmpty(levelString)){
                // Matching is exact string equality, so "01" or " 1" selects no drawable.
                if (levelString.equals("1")){
                    medalImage.setImageResource(R.drawable.xunzhangxiu);
                }else if (levelString.equals("2")){
                    medalImage.setImageResource(R.drawable.level);
                }else if (levelString.equals("3")){
                    medalImage.setImageResource(R.drawable.expr);
                }
            }
        }
    }

    /**
     * No click handlers are needed because this screen only displays an image.
     */
    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
