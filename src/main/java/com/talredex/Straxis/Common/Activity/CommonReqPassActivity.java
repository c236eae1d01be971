/*
 * Password-request screen: the user types an email, and the submit button posts a form to an
 * endpoint described by a Security parcelable from the "Security" extra. onCreate binds the views,
 * takes the message text from security.getKeyStore(), rescales images on high-density devices and
 * keeps the soft keyboard hidden. requestPassword swaps the button for a spinner and sends the
 * allowed fields through HttpRequestTask to the URL from getChecksum(). The task reports back
 * through onResponse or onError, which restore the button and show a toast.
 */
package com.talredex.Straxis.Common.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Security;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CommonReqPassActivity extends BaseFrameActivity implements
        ResponseCallback {

    protected EditText emailInput = null;
    private HttpRequestTask requestTask;
    private View.OnClickListener requestPassEmailClickListener;
    /**
     * Null when the intent carries no extras; onCreate then fails at getKeyStore(), and
     * requestPassword and onResponse also dereference it.
     */
    protected Security security;

    protected TextView titleView;
    protected ImageView logoView;
    protected ImageView submitButton;
    protected ProgressBar sendProgress;

    public CommonReqPassActivity() {
        requestPassEmailClickListener = new RequestPassEmailClickListener(this);
    }

    @Override
    public final void onResponse(int code, String s) {
        sendProgress.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        // Only status 200 counts as success, and the success toast shows whatever
        // security.getCipher() returns; every other code gets the fixed failure text.
        if (code == 200) {
            Toast.makeText(frameActivity, security.getCipher(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(frameActivity,
                    "Unable to RequestPassword, Please try again!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    final void requestPassword(String emailString) {
        sendProgress.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // A field is sent only if its name appears in getPinnedKeys(); if neither "email" nor "i"
        // is listed, the encoded list is empty.
        if (security.getPinnedKeys().contains("email")) {
            params.add(new BasicNameValuePair("email", emailString));
        }
        if (security.getPinnedKeys().contains("i")) {
            // "i" carries the institution_id string resource, not user input.
            params.add(new BasicNameValuePair("i", getResources().getString(
                    StringIds.institution_id)));
        }
        // String.getBytes() with no charset uses the platform default, which is UTF-8 on Android.
        byte body[] = AppUtils.encodeParams(params).getBytes();
        String url = security.getChecksum();
        // The activity is handed to the task as its ResponseCallback, so the result arrives in
        // onResponse or onError.
        requestTask = new HttpRequestTask(this, 200, url, body, this);
        requestTask.start();
    }

    @Override
    public final void onError() {
        // Mirrors the non-200 branch of onResponse, so the button is usable again after an error.
        sendProgress.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        Toast.makeText(frameActivity,
                "Unable to RequestPassword, Please try again!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(LayoutIds.common_request_password);
        setTitleText("Request Password");
        if (getIntent().getExtras() != null) {
            security = (Security) getIntent().getExtras().getParcelable(
                    "Security");
        }
        submitButton = (ImageView) findViewById(ViewIds.request_password_submit);
        // On high-density devices the submit background is looked up by name from the button's
        // tag, so the layout must set that tag or toString() throws.
        if (ApplicationController.isHighDensityDevice) {
            Drawable drawable = AppUtils.loadDrawableResource(frameActivity,
                    getResources().getIdentifier(
                            submitButton.getTag().toString(), "drawable",
                            getApplicationContext().getPackageName()));
            submitButton.setBackgroundDrawable(AppUtils.scaleDrawable(
                    frameActivity, drawable));
        }
        submitButton.setFocusableInTouchMode(false);
        sendProgress = (ProgressBar) findViewById(ViewIds.request_password_progress);
        emailInput = (EditText) findViewById(ViewIds.request_password_email);
        titleView = (TextView) findViewById(ViewIds.request_password_message);
        titleView.setText(security.getKeyStore());
        logoView = (ImageView) findViewById(ViewIds.request_password_logo);
        logoView.setImageDrawable(AppUtils.loadDrawableResource(frameActivity,
                DrawableIds.request_password_logo));
        // The logo is first set at normal size and then replaced by a scaled copy of the same
        // drawable.
        if (ApplicationController.isHighDensityDevice) {
            logoView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,
                    logoView.getDrawable()));
        }
        submitButton.setOnClickListener(requestPassEmailClickListener);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


}
