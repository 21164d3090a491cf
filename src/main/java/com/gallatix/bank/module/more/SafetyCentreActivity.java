/*
 * Lists the user's security settings (bound email, gesture lock, security protection, password
 * reset) and routes each tap, mostly through VerifyLoginPassActivity. Before starting that screen,
 * the tap handler stores the next destination in the static pendingRoute. The intent may also
 * carry an action string naming the flow. The status texts are rebuilt on every onResume from the
 * login body in ServiceLocator and the cached login type. Gesture deletion is a round trip:
 * verification is started for a result, and RESULT_OK with code 1394 sends the request that
 * removes the gesture login way.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhremovespecialloginway.OutPacketremoveSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.login.PendingActivity;
import com.gallatix.bank.module.user.LockState;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.UserUpdatePasswordActivity;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-更多-安全中心
 */
public class SafetyCentreActivity extends AppBaseActivity implements View.OnClickListener {
    /** 修改手势 */
    FormLineItemView updateGestureItem;

    /** 删除手势 */
    private FormLineItemView deleteGestureItem;
    /** 绑定邮箱 */
    private FormLineItemView emailItem;
    /** 安全保障 */
    private FormLineItemView safeProItem;
    //重置密码
    private FormLineItemView resetPasswordItem;

    /**
     * Static, so it outlives this instance and is shared across the process. Each tap that opens
     * VerifyLoginPassActivity overwrites it; the password-reset tap leaves it as it was.
     */
    public static PendingActivity pendingRoute;

    /**
     * onActivityResult matches the literal 1394, not this field, so the two values must change
     * together.
     */
    private final int requestCode = 1394;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0,0,8);
        mTitleBar.setTitleText(R.string.module_safety_centre_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_safety_centre_view);
        updateGestureItem = (FormLineItemView) findViewById(R.id.module_safety_centre_updategestrue);
        emailItem = (FormLineItemView) findViewById(R.id.module_safety_centre_myemail);
        safeProItem = (FormLineItemView) findViewById(R.id.module_page_safe_pro);
        resetPasswordItem = (FormLineItemView) findViewById(R.id.module_safety_centre_reset_password);
        deleteGestureItem = (FormLineItemView) findViewById(R.id.module_safety_centre_deletegestrue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in installViews means settings changed on other screens show
        // up when the user returns.
        refreshSecurityStatus();
    }

    private void refreshSecurityStatus() {
        // The login body is read fresh on each refresh and must not be null.
        InPacketloginBody bby = ServiceLocator.getAccountState().getLoginBody();
        // 绑定邮箱,判断是否为null



        emailItem.setMessageAndRight("", bby.getEmail() != null ? bby.getEmail() : getString(R.string.comment_email_stat_false));

        String loginType = UserPreferenceCache.getInstance().getLoginType(bby.getLoginID());
        // The gesture row counts as enabled only when the cached login type for this login ID is
        // exactly "1"; null or any other value, such as "0", shows the false text.
        boolean flagLockEnable = ("1".equals(loginType));
        updateGestureItem.setMessageAndRight("", flagLockEnable ? getString(R.string.comment_email_stat_true) : getString(R.string.comment_email_stat_false));
        // The same exact "1" test applies to the login body's isSecurity flag.
        safeProItem.setMessageAndRight("", ("1".equals(bby.getIsSecurity())) ? getString(R.string.comment_email_stat_true) : getString(R.string.comment_email_stat_false));

        List<FormLineItemView> fgm = new ArrayList<FormLineItemView>();
        fgm.add(updateGestureItem);
        fgm.add(deleteGestureItem);
        // Only the two gesture rows, in this order, are passed to megerFragmentMenuLine.
        megerFragmentMenuLine(fgm);
    }

    @Override
    protected void registerEvents() {
        updateGestureItem.setOnClickListener(this);
        deleteGestureItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        safeProItem.setOnClickListener(this);
        resetPasswordItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.module_safety_centre_myemail://绑定邮箱
                // Email binding first goes through password verification with action
                // WANT_TO_EMAIL_INFO_SETTING; pendingRoute is set to UserSetLock with no extras
                // before the start.
                Intent intentValidatePwdforBand = new Intent(SafetyCentreActivity.this,VerifyLoginPassActivity.class);
                pendingRoute = new PendingActivity(UserSetLock.class, null);
                intentValidatePwdforBand.setAction("WANT_TO_EMAIL_INFO_SETTING");
                startActivity(intentValidatePwdforBand);
                break;
            case R.id.module_safety_centre_updategestrue://修改手势密码
                Intent intents = new Intent(SafetyCentreActivity.this,VerifyLoginPassActivity.class);
                Bundle bdc =new Bundle();
                // The bundle holds LockState.NOT_HAVE_PASS_FIRST under the key "state". It travels
                // with pendingRoute, not with the intent, which has no action set.
                bdc.putSerializable("state", LockState.NOT_HAVE_PASS_FIRST);
                pendingRoute = new PendingActivity(UserSetLock.class, bdc);

                startActivity(intents);
                break;
            case R.id.module_safety_centre_deletegestrue://删除手势密码
                //手势密码
                if(UserPreferenceCache.getInstance().getLockKey(ServiceLocator.getAccountState().getLoginBody().getLoginID())!=null){
                    Intent intent = new Intent(SafetyCentreActivity.this,VerifyLoginPassActivity.class);
                    intent.setAction("WANT_TO_DELETE_GESTRUE");
                    pendingRoute = new PendingActivity(SafetyCentreActivity.class, null);
                    // Started for a result with code 1394 so that onActivityResult can send the
                    // removal request; pendingRoute points back to this class.
                    startActivityForResult(intent, requestCode);

                }else{
                    showDialogTip(getString(R.string.module_safety_centre_deletegestrue_empty));
                }

                break;
            case R.id.module_page_safe_pro://安全保障
                String isSecurity = ServiceLocator.getAccountState().getLoginBody().getIsSecurity();
                // The flow opens only when isSecurity is not "1"; once it is "1", tapping the row
                // does nothing.
                if(!"1".equals(isSecurity)){
                    Intent intentValidatePwdforBand1 = new Intent(SafetyCentreActivity.this,VerifyLoginPassActivity.class);
                    pendingRoute = new PendingActivity(UserSetLock.class, null);
                    intentValidatePwdforBand1.setAction("WANT_TO_SAFE_INFO_SETTING");
                    startActivity(intentValidatePwdforBand1);
                }
                break;
            case R.id.module_safety_centre_reset_password:
                // Password reset skips verification and leaves pendingRoute unchanged.
                startActivity(new Intent(mContext, UserUpdatePasswordActivity.class));
                break;
            default:
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with code 1394 triggers removal. Any other combination only
        // reaches the base class, which is called after the check in every case.
        if (resultCode == RESULT_OK) {
            switch(requestCode){
                case 1394:
                    removeGestureLogin();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void removeGestureLogin() {
        // The request carries only the member code from the login body. It is sent as request id 1
        // under the user module, with LoginWayRemoveResponseListener given this activity and the
        // entity.
        OutPacketremoveSpecialLoginWayEntity entity = new OutPacketremoveSpecialLoginWayEntity();
        entity.setMemberCode(ServiceLocator.getAccountState().getLoginBody().getMemberCode());

        Requestsecurity userSaftyInfo = new Requestsecurity();

        String post = PostRequest.getPostString(entity.getFunctionName(), userSaftyInfo, entity);
        startDoHttp(1, Contant.MODULE_USER, post, new LoginWayRemoveResponseListener(this, entity));
    }

}
