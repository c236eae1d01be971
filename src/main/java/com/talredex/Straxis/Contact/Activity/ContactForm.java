/*
 * Shows a contact form, checks the required fields and posts every field as a UTF-8 form to the
 * contact submit URL. submitForm reports each outcome as a numeric code sent to the
 * FormMessageHandler created in onCreate, and the same numbers are the dialog ids in
 * onCreateDialog: 1 to 3 for a missing first name, last name or email, 4 for success, 5 for a send
 * error and 6 for a rejected email format. onCreate must run before submitForm, because it binds
 * the input fields and creates the handler that submitForm sends to. The submit button is given a
 * ThreadedSubmitListener.
 */
package com.talredex.Straxis.Contact.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.InstallationId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ContactForm extends BaseFrameActivity {


    private Button submitButton;
    EditText firstNameField;
    EditText lastNameField;
    private EditText addressField;
    private EditText cityField;
    private EditText stateField;
    private EditText zipField;
    private EditText countryField;
    EditText emailField;
    private EditText phoneField;
    private EditText commentsField;

    /**
     * Taken from the ModuleID extra and sent as mid only when it is non-empty.
     */
    private String moduleId;
    private TextView footerView;
    /**
     * Decides in onCreate whether the footer is rendered as HTML or linkified as plain text.
     */
    private String footerText;
    private String customTitle;
    private Handler handler;

    /**
     * Returns the telephony device id, or the installation id when none is available.
     */
    private String getDeviceIdentifier() {
        final TelephonyManager tManager;
        final String deviceId;
        // Any Exception while reaching the telephony service or reading the id falls back to the
        // installation id; an Error still builds the installation id but is then rethrown.
        try {
            tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tManager.getDeviceId();
        } catch (final Exception e) {
            e.printStackTrace();
            return new InstallationId(this).getInstallationId();
        } catch (final Error e) {
            new InstallationId(this).getInstallationId();
            throw e;
        }

        // A null device id also falls back; a non-null one is read again from the manager rather
        // than reusing the local value.
        if (deviceId != null) {
             return tManager.getDeviceId();
        }
        return new InstallationId(this).getInstallationId();
    }

    final void submitForm() {
        try {
            final Message msg = Message.obtain();

            final String firstName = firstNameField.getText().toString();
            final String lastName = lastNameField.getText().toString();
            final String address = addressField.getText().toString();
            final String city = cityField.getText().toString();
            final String state = stateField.getText().toString();
            final String zip = zipField.getText().toString();
            final String country = countryField.getText().toString();
            final String email = emailField.getText().toString();
            final String phone = phoneField.getText().toString();
            final String comments = commentsField.getText().toString();

            // Only first name, last name and email are required, checked in that order after
            // trimming, so only the first missing one is reported and a name of only spaces counts
            // as missing.
            if (firstName.trim().equalsIgnoreCase("")) {
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (lastName.trim().equalsIgnoreCase("")) {
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (email.trim().equalsIgnoreCase("")) {
                msg.what = 3;
                handler.sendMessage(msg);
            } else {
                final HttpClient httpclient = new DefaultHttpClient();
                try {
                // The connection manager is shut down in the finally block whether the post
                // succeeds or throws.
                final HttpPost httppost = new HttpPost(AppUtils.buildFeedUrl(this, StringIds.contact_submit_url));

                final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // Besides the form fields, the post carries the instance id resource and the
                // device identifier.
                nameValuePairs.add(new BasicNameValuePair("instance", this.getResources().getString(StringIds.instance_id)));
                nameValuePairs.add(new BasicNameValuePair("deviceId", getDeviceIdentifier()));


                if (moduleId != null && moduleId.length() > 0) {
                    nameValuePairs.add(new BasicNameValuePair("mid", moduleId));
                }
                nameValuePairs.add(new BasicNameValuePair("firstName", firstName));
                nameValuePairs.add(new BasicNameValuePair("lastName", lastName));
                nameValuePairs.add(new BasicNameValuePair("address", address));
                nameValuePairs.add(new BasicNameValuePair("city", city));
                nameValuePairs.add(new BasicNameValuePair("state", state));
                nameValuePairs.add(new BasicNameValuePair("zip", zip));
                nameValuePairs.add(new BasicNameValuePair("country", country));
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("phone", phone));
                nameValuePairs.add(new BasicNameValuePair("comments", comments));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

                // Execute HTTP Post Request
                final HttpResponse  response = httpclient.execute(httppost);

                // The whole response body is read as text and logged at error level.
                final String textResponse = EntityUtils.toString(response.getEntity());
                Log.e("ContactForm", textResponse);
                // "SUCCESS" in any case is code 4 and is also tracked as an event; a body starting
                // with "FAILED [42]" is code 6, the email format dialog; any other body is code 5.
                if (textResponse.equalsIgnoreCase("SUCCESS")) {
                    msg.what = 4;
                    handler.sendMessage(msg);
                    trackEvent("Contact", "Submitted Form", "SUCCESS");
                } else if (textResponse.startsWith("FAILED [42]")) {
                    msg.what = 6;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
            }
        } catch (final Exception e) {
            // Network and encoding failures are printed and reported with code 5.
            e.printStackTrace();
            handler.sendEmptyMessage(5);
        }

    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Ids 1, 2, 3, 5 and 6 build an error dialog whose Ok button uses CancelDialogListener, id
        // 4 builds the success dialog whose Ok uses FinishDialogListener, and any other id returns
        // null.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String error = null;

        switch (id) {
            case 1:
                error = "First Name is required";
                break;
            case 2:
                error = "Last Name is required";
                break;
            case 3:
                error = "Email is required";
                break;
            case 5:
                error = "Error sending your request";
                break;
            case 6:
                error = "Improper format for email address. Please correct and resend.";
                break;
            case 4:
                builder.setMessage("Your request has been sent")
                        .setPositiveButton("Ok", new FinishDialogListener(ContactForm.this));
                return builder.create();

        }

        if (error != null) {
            builder.setMessage(error)
                    .setPositiveButton("Ok", new CancelDialogListener(ContactForm.this));

            return builder.create();
        }
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(LayoutIds.contact_form);

        customTitle = getIntent().getStringExtra("customtitle");
        // A customtitle extra replaces the default contact title.
        setTitleText(customTitle == null ? getResources().getString(StringIds.contact_title) : customTitle);

        // getExtras must return non-null here; a missing ModuleID extra only leaves moduleId null.
        moduleId = getIntent().getExtras().getString("ModuleID");
        final ImageView titleLogo = (ImageView) findViewById(ViewIds.title_logo);

        // The title logo is replaced with a scaled copy only on high-density devices.
        if (ApplicationController.isHighDensityDevice) {
            titleLogo.setImageDrawable(AppUtils.scaleDrawable(frameActivity,
                    AppUtils.loadDrawableResource(frameActivity, DrawableIds.title_logo)));
        }

        footerText = getResources().getString(StringIds.contact_footer);
        footerView = (TextView) baseLayout.findViewById(ViewIds.contact_footer);

        firstNameField = (EditText) baseLayout.findViewById(ViewIds.contact_first_name);
        lastNameField = (EditText) baseLayout.findViewById(ViewIds.contact_last_name);
        addressField = (EditText) baseLayout.findViewById(ViewIds.contact_address);
        cityField = (EditText) baseLayout.findViewById(ViewIds.contact_city);
        stateField = (EditText) baseLayout.findViewById(ViewIds.contact_state);
        zipField = (EditText) baseLayout.findViewById(ViewIds.contact_zip);
        countryField = (EditText) baseLayout.findViewById(ViewIds.contact_country);
        emailField = (EditText) baseLayout.findViewById(ViewIds.contact_email);
        phoneField = (EditText) baseLayout.findViewById(ViewIds.contact_phone);
        commentsField = (EditText) baseLayout.findViewById(ViewIds.contact_comments);
        submitButton = (Button) baseLayout.findViewById(ViewIds.contact_submit);

        firstNameField.setCursorVisible(true);
        lastNameField.setCursorVisible(true);
        addressField.setCursorVisible(true);
        cityField.setCursorVisible(true);
        stateField.setCursorVisible(true);
        zipField.setCursorVisible(true);
        countryField.setCursorVisible(true);
        emailField.setCursorVisible(true);
        phoneField.setCursorVisible(true);
        commentsField.setCursorVisible(true);

        // The soft keyboard starts hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        submitButton.setOnClickListener(new ThreadedSubmitListener(this));

        // With accessibility enabled, focus runs from the header through each field in form order
        // to the submit button.
        if (ApplicationController.checkAccessibilityEnabled()) {
            linkFocusChain(new int[]{ViewIds.contact_header,
                                    ViewIds.contact_first_name,
                                    ViewIds.contact_last_name,
                                    ViewIds.contact_address,
                                    ViewIds.contact_city,
                                    ViewIds.contact_state,
                                    ViewIds.contact_zip,
                                    ViewIds.contact_country,
                                    ViewIds.contact_email,
                                    ViewIds.contact_phone,
                                    ViewIds.contact_comments,
                                    ViewIds.contact_submit});

            linkFocusAll(submitButton, ViewIds.contact_submit);
        }


        // submitForm sends its result codes to this handler, so a submission needs it to exist.
        handler = new FormMessageHandler(this);
        // A footer containing "href" is rendered as HTML with clickable links, and Linkify with
        // mask 0 adds no links before the text is replaced; otherwise web addresses and email
        // addresses in the plain footer text are linked.
        if (footerText.contains("href")) {
            Linkify.addLinks(footerView, 0);
            footerView.setText(Html.fromHtml(getResources().getString(StringIds.contact_footer)));
            footerView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Linkify.addLinks(footerView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        }

    }

}
