/*
 * Asks the server to recover a password by email. installViews loads the layout and a logo whose
 * address comes from a stored preference. registerEvents depends on installViews having already
 * assigned getPassButton. A button click wraps the typed email in a request entity and turns it
 * into a post body through PostRequest with an empty Requestsecurity. It then shows a progress
 * dialog and sends the body to Contant.MODULE_USER, and FindPwdByEmailResponseListener handles the
 * reply.
 */
package com.gallatix.bank.module.user;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

public class UserGetPassWordByEmail extends AppBaseActivity implements View.OnClickListener {
    private EditText emailInput;
    private Button getPassButton;

    private SimpleDraweeView logoView;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_email);
        mTitleBar.setButtonVisibility(0, 0, View.GONE);

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_getpass_by_email);
        emailInput = (EditText) findViewById(R.id.et_module_user_getpass_by_email);
        getPassButton = (Button) findViewById(R.id.bt_module_user_get_pass);

        logoView = (SimpleDraweeView) findViewById(R.id.logo);
        loadLogo(logoView);
    }

    private void loadLogo(ImageView view) {
        // The logo address is read from the preference key "oem_logo_url_name", so the image
        // follows whatever URL was saved there.
        Uri uri  = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
        logoView.setImageURI(uri);
    }

    @Override
    protected void registerEvents() {
        getPassButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_user_get_pass:
                // The progress dialog opens before the request is built, and nothing in this class
                // closes it, so dismissing it is left to the response path.
                showProgress(ValueUtil.getString(R.string.string_user_get_password_tip01));
                OutPacketfindPwdByEmailEntity entity = new OutPacketfindPwdByEmailEntity();
                // The email is sent exactly as typed: nothing here trims or validates it, so an
                // empty field still produces a request.
                entity.setEmail(emailInput.getText().toString());
                Requestsecurity security = new Requestsecurity();
                // The entity's function name selects the server operation. The Requestsecurity is
                // left empty here, unlike login, which fills in a MAC and a random value.
                String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
                LogFactory.d("test", "body:" + Contant.MODULE_USER);
                // The listener receives the sent entity, so the reply can be matched with what was
                // asked.
                startDoHttp(1, Contant.MODULE_USER, body, new FindPwdByEmailResponseListener(this, entity));
                break;
        }
    }
}
