/*
 * Screen for sending user feedback. installViews binds the views, passes a 200 limit for the
 * content field to EditTextUtil, shows the service hotline and builds one popup entry per
 * suggestion type. The type area opens those entries as a popup, and the send button validates the
 * input before submitting. Submission posts the text, the chosen type and the session login ID,
 * and FeedbackResponseListener handles the reply.
 */
package com.gallatix.bank.module.more;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhfeedback.OutPacketfeedBackEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoicePopup;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends AppBaseActivity implements View.OnClickListener {
    
    private Button sendButton;
    private EditText contentEdit;
    private TextView serviceTelText;
    FrameLayout typeLayout;
    /**
     * Package-visible so SuggestionItemClickListener can write the picked label here.
     */
    TextView typeText;
    /**
     * Rebuilt on each tap of the type area. SuggestionItemClickListener dismisses it after a pick
     * and checks it for null first.
     */
    DownChoicePopup typePopup;
    /**
     * One entry per Contant.SUGGESTION_LIST item, in the same order, built once in installViews.
     */
    List<PartButton> typeButtons;
    
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_suggestion_title);
        // 0 equals View.VISIBLE, so the first two title bar buttons stay visible and the third is
        // gone.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }
    
    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_suggestion_view);
        
        sendButton = (Button) findViewById(R.id.send_suggestion);
        contentEdit = (EditText) findViewById(R.id.edt_suggert_context);
        EditTextUtil.controlEditTextInputLength(contentEdit, 200);
        serviceTelText = (TextView) findViewById(R.id.suggest_service_tel);
        String serviceNum = appConfig.getInstance().getCustomerServiceHotline();
        serviceTelText.setText(serviceNum);
        
        typeLayout = (FrameLayout) findViewById(R.id.fl_more_suggestion);
        typeLayout.setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.tv_more_suggestion);
        
        initTypeButtons();
        
    }
    
    private void initTypeButtons() {
        typeButtons = new ArrayList<PartButton>();
        // Each entry's listener keeps its index i and later uses it to read the same label from
        // SUGGESTION_LIST.
        for (int i = 0; i < Contant.SUGGESTION_LIST.length; i++) {
            typeButtons.add(new PartButton(Contant.SUGGESTION_LIST[i], new SuggestionItemClickListener(this, i)));
        }
    }
    
    @Override
    protected void registerEvents() {
        sendButton.setOnClickListener(this);
    }
    
    private void submitSuggestion() {
        showProgress(null);
        
        OutPacketfeedBackEntity outEntity = new OutPacketfeedBackEntity();
        outEntity.setContent(contentEdit.getText().toString());
        // The chosen type is sent as its display label, not an index, and the same label fills
        // both ideaType and ideaDesc.
        outEntity.setIdeaType(typeText.getText().toString());
        outEntity.setIdeaDesc(typeText.getText().toString());
        
        outEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        // A fresh Requestsecurity with nothing set is sent. Unlike the password check, this
        // request carries no MAC or random value.
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(outEntity.getFunctionName(), security, outEntity);
        // The reply goes to FeedbackResponseListener, which dismisses the progress dialog shown
        // above.
        startDoHttp(1, Contant.MODULE_USER, postString, new FeedbackResponseListener(this, outEntity));
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_more_suggestion:
                // A new popup is built each time, so typePopup always refers to the one most
                // recently shown.
                typePopup = new DownChoicePopup(this, typeButtons, null, null, false);
                typePopup.setAnimationStyle(R.anim.popup_up_in);
                // The popup is anchored to the decor view at the bottom-left, and the y offset
                // passed is the popup's width.
                typePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, typePopup.getWidth());
                break;
            case R.id.send_suggestion:
                // Nothing is sent unless validateInput passes, and validateInput shows its own tip
                // when it fails.
                if (validateInput()) {
                    submitSuggestion();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns true only when the content is non-empty and a type has been picked. The checks run
     * in that order, so empty content is reported before a missing type.
     */
    private boolean validateInput() {
        boolean result = false;
        if (StringUtil.isEmpty(contentEdit.getText().toString())) {
            showDialogTip(getString(R.string.module_more_suggestion_err_null));
        } else if (typeText.getText().toString()
                .equals(getResources().getString(R.string.module_more_suggestion_type))) {
            showDialogTip(getString(R.string.module_more_suggestion_err_null_type));
        } else {
            result = true;
        }
        return result;
    }
}
