/*
 * Runs an access-request form that collects a first name, last name and email and posts them to
 * the access-request feed URL. The post also carries the instance id, a device id and an optional
 * module id. submitForm checks the fields and performs the HTTP post synchronously on its calling
 * thread. It reports each outcome by sending a numeric code from 1 to 6 to the handler, and
 * onCreateDialog builds an alert for those same numbers. The handler is created at the end of
 * onCreate, so submitForm must not run before onCreate.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.InstallationId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CommonAccessPageActivity extends BaseFrameActivity
{

    protected EditText firstNameField = null;
    protected EditText lastNameField  = null;
    protected EditText emailField     = null;
    protected String   firstName      = null;
    protected String   lastName       = null;
    protected String   email          = null;
    protected String   comment        = null;
    protected ImageView backgroundView;
    String moduleId;
    private ImageView logoImage;
    Handler handler;

    // Falls back to the installation id when the phone gives no device id
    final String getDeviceId2()
    {
        TelephonyManager phoneManager = null;
        String deviceId = null;
        try
        {
            // Exceptions from the telephony lookup are printed and swallowed, which leaves
            // deviceId null and leads to the installation-id fallback.
            try
            {
                phoneManager = (TelephonyManager) this
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = phoneManager.getDeviceId();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Throwable t)
        {
            new InstallationId(this);
            InstallationId.getInstallationId();
            throw t;
        }
        if (deviceId != null)
        {
            // Asks the phone for its device id a second time instead of returning the value
            // already held.
            return phoneManager.getDeviceId();
        }
        new InstallationId(this);
        return InstallationId.getInstallationId();
    }

    // Validates the form, posts it and reports the outcome to the handler
    static void submitForm(CommonAccessPageActivity activity)
    {
        try
        {
            Message message = Message.obtain();
            activity.firstName = activity.firstNameField.getText().toString().trim();
            activity.lastName = activity.lastNameField.getText().toString().trim();
            activity.email = activity.emailField.getText().toString().trim();
            if (activity.firstName.trim().equalsIgnoreCase(""))
            {
                message.what = 1;
                activity.handler.sendMessage(message);
            } else if (activity.lastName.trim().equalsIgnoreCase(""))
            {
                message.what = 2;
                activity.handler.sendMessage(message);
            } else if (activity.email.trim().equalsIgnoreCase(""))
            {
                message.what = 3;
                activity.handler.sendMessage(message);
            } else
            {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(com.talredex.Straxis.Utils.AppUtils.buildFeedUrl(activity,
                        StringIds.accessRequestUrl));
                List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
                requestParams.add(new BasicNameValuePair("instance",
                        activity.getResources().getString(StringIds.instanceId)));
                // May throw from getDeviceId2. The outer catch then reports code 5.
                requestParams.add(new BasicNameValuePair("deviceId", activity.getDeviceId2()));
                // The mid parameter is sent only when a non-empty module id was resolved in
                // onCreate.
                if (activity.moduleId != null && activity.moduleId.length() > 0)
                {
                    requestParams.add(new BasicNameValuePair("mid", activity.moduleId));
                }
                requestParams.add(new BasicNameValuePair("firstname", activity.firstName));
                requestParams.add(new BasicNameValuePair("lastname", activity.lastName));
                requestParams.add(new BasicNameValuePair("email", activity.email));
                // The form body is URL-encoded as UTF-8.
                post.setEntity(new UrlEncodedFormEntity(requestParams, "UTF-8"));
                String response = EntityUtils.toString(client.execute(post).getEntity());
                Log.e("ContactForm", response);
                // A body of "SUCCESS", in any case, gives 4 and a tracking event. A body starting
                // with "FAILED [42]", matched case-sensitively, gives 6. Any other body gives 5.
                if (response.equalsIgnoreCase("SUCCESS"))
                {
                    message.what = 4;
                    activity.handler.sendMessage(message);
                    activity.trackEvent("GropuAccess", "Submitted Form", "SUCCESS");
                } else if (response.startsWith("FAILED [42]"))
                {
                    message.what = 6;
                    activity.handler.sendMessage(message);
                } else
                {
                    message.what = 5;
                    activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any exception, including network or encoding failures, is reported as code 5.
            activity.handler.sendEmptyMessage(5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.accessPage);
        setTitleText(getResources().getString(StringIds.accessPageTitle));


        // A numeric ModuleID extra is used when it is neither -1 nor 1008; for example, 25 becomes
        // "25". Otherwise the ModuleID is read as a string from the extras bundle. When the extra
        // was stored as a string, getIntExtra returns the -1 default, so the string path is taken.
        this.moduleId = getIntent().getIntExtra("ModuleID", -1) != -1
                && getIntent().getIntExtra("ModuleID", -1) != 1008 ? String.valueOf(getIntent()
                .getIntExtra("ModuleID", -1)) : getIntent().getExtras().getString("ModuleID");
        this.firstNameField = (EditText) findViewById(ViewIds.accessFirstName);
        this.lastNameField = (EditText) findViewById(ViewIds.accessLastName);
        this.emailField = (EditText) findViewById(ViewIds.accessEmail);
        this.backgroundView = (ImageView) findViewById(ViewIds.accessBackground);

        // The background drawable is found by the name in the view's tag, so the tag must name a
        // drawable resource.
        if (ApplicationController.isHighDensityDevice)
        {
            this.backgroundView.setBackgroundDrawable(com.talredex.Straxis.Utils.AppUtils.scaleDrawable(
                    frameActivity,
                    com.talredex.Straxis.Utils.AppUtils.loadDrawableResource(frameActivity, getResources().getIdentifier(backgroundView.getTag().toString(),
                            "drawable", getApplicationContext().getPackageName()))));
        }

        backgroundView.setFocusableInTouchMode(false);
        
        this.logoImage = (ImageView) findViewById(ViewIds.accessLogo);
        // The logo is replaced only on high-density devices; otherwise the layout's own image
        // stays.
        if (ApplicationController.isHighDensityDevice)
        {
            logoImage.setImageDrawable(com.talredex.Straxis.Utils.AppUtils.getScaledDrawable(frameActivity, DrawableIds.logo));
        }

        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        backgroundView.setOnClickListener(new AccessPageHideKeyboardListener(this));

        // Created last, and submitForm uses it to report every outcome.
        this.handler = new AccessPageMessageHandler(
                this);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        String message = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Ids 1 to 6 match the codes sent by submitForm. An unknown id leaves the message null, so
        // null is returned.
        switch (id)
        {
        case 1:
            message = "First Name is required";
            break;
        case 2:
            message = "Last Name is required";
            break;
        case 3:
            message = "Email is required";
            break;
        // Only the success dialog uses AccessPageFinishListener, and it returns early. Every other
        // message shares AccessPageCancelListener.
        case 4:
            message = "Your request has been sent";
            builder.setMessage(message).setPositiveButton("Ok",
                    new AccessPageFinishListener(this));
            dialog = builder.create();
            return dialog;
        
        case 5:
            message = "Error sending your request";
            break;
        case 6:
            message = "Improper format for email address. Please correct and resend.";
        }
        // Reached for ids 1, 2, 3, 5 and 6, the last of which needs no break because it ends the
        // switch.
        if (message != null)
        {
            builder.setMessage(message).setPositiveButton("Ok",
                    new AccessPageCancelListener(this));
            dialog = builder.create();
        }
        return dialog;
    }
}
