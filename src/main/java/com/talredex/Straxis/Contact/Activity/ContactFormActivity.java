/*
 * Drives one contact screen through a fixed sequence. onCreate resolves the module id, title and
 * header images and finds the static views. onReady and onResume both call loadForm, which starts
 * a DownloadTask to fill the shared parser, or calls onStatus at once when the parser already
 * holds layouts. onStatus rebuilds every generated view and refills the three field maps that
 * submitForm reads. submitForm checks the required entries, posts them and reports the outcome as
 * a message code to ResultMessageHandler, which opens the dialog with the same id through
 * onCreateDialog.
 */
package com.talredex.Straxis.Contact.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Contact.Model.ContactLayout;
import com.talredex.Straxis.Contact.xml.ContactLayoutParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.IntegerRes;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Renders a contact form from a layout feed fetched per module: info lines, grouped fields, shared
 * City/State/Zip rows and one "other" row. It posts the entries as a form body. As the
 * StatusCallback, onStatus receives the load's status code.
 */
public class ContactFormActivity extends BaseFrameActivity implements StatusCallback {
    protected ImageView headerImage;
    private EditText otherInput;
    private Button submitButton;
    private String title;
    private TextView otherLabel;
    private RelativeLayout detailsLayout, fieldsLayout, otherRow;
    private LinearLayout infoLayout;
    private DownloadTask loadTask;
    private String moduleId;
    /**
     * These three maps link each rendered field to its input. createFieldView fills them, and
     * onStatus clears them at the start of each render. They are the only source submitForm reads,
     * so a field that is missing from every map is never posted.
     */
    private HashMap<ContactLayout.Field, EditText> textFields = new HashMap<ContactLayout.Field, EditText>();
    private HashMap<ContactLayout.Field, EditText> otherFields = new HashMap<ContactLayout.Field, EditText>();
    private HashMap<ContactLayout.Field, Spinner> spinnerFields = new HashMap<ContactLayout.Field, Spinner>();
    /**
     * The DownloadTask fills this parser and onStatus reads it. loadForm creates it once and then
     * keeps it, so a later resume renders from the parsed data without loading again.
     */
    private ContactLayoutParser formData;
    /**
     * Holds the labels whose fields are gathered into one shared horizontal row. onStatus adds
     * City, State and Zip on each render, and isAddressField compares labels by exact text.
     */
    private ArrayList<String> addressLabels = new ArrayList<String>();
    /**
     * Buffer of consecutive address fields that are waiting to be emitted as a single row.
     * onStatus empties it each time a non-address field arrives and again after its loop.
     */
    ArrayList<ContactLayout.Field> groupedFields = new ArrayList<ContactLayout.Field>();
    /**
     * Created along with the activity, so it posts to the activity's own looper. Codes that
     * submitForm sends, even from another thread, therefore open their dialogs on that looper.
     */
    private Handler messageHandler = new ResultMessageHandler(this);

    private LinearLayout addDivider(LinearLayout layout) {

        LinearLayout divider = new LinearLayout(frameActivity);
        ViewGroup.LayoutParams paramsDivider = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, AppUtils.dpToPx(frameActivity, 1));
        divider.setLayoutParams(paramsDivider);
        divider.setBackgroundColor(getResources().getColor(ColorIds.divider_color));
        layout.addView(divider);

        return divider;
    }

    /**
     * Creates a group of fields that will be displayed in a single row.
     */
    private LinearLayout createFieldRow(ArrayList<ContactLayout.Field> fields) {
        LinearLayout fieldRow = new LinearLayout(frameActivity);
        fieldRow.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams fieldRowParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fieldRow.setLayoutParams(fieldRowParams);

        // Each field is built as grouped, so it only wraps its content and the horizontal row
        // places the fields side by side. For example, City, State and Zip become a single line.
        for (ContactLayout.Field field : fields) {
            fieldRow.addView(createFieldView(field, true));
        }

        return fieldRow;
    }

    /**
     * Creates an individual field.
     */
    private RelativeLayout createFieldView(ContactLayout.Field field, boolean isGrouped) {
        RelativeLayout layout = new RelativeLayout(frameActivity);
        // Grouped fields wrap their content so that several fit in one row. Single fields fill the
        // width of the parent.
        RelativeLayout.LayoutParams fieldParams = new RelativeLayout.LayoutParams(
                isGrouped ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(fieldParams);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        // Label
        TextView label = new TextView(frameActivity);
        // A required field (required == 1) gets the layout's required marker in front of its
        // label. With a marker of "*" and the label "Email", the text becomes "*Email:".
        label.setText((field.getRequired() == 1 ? formData.getCurrentLayout().getRequiredMarker() : "")
                + field.getLabel() + ":");
        label.setPadding(AppUtils.dpToPx(frameActivity, 10), AppUtils.dpToPx(frameActivity, 5), 0, 0);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setId(ViewIds.field_label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                frameActivity.getResources().getInteger(IntegerRes.text_size));
        label.setTextColor(getResources().getColor(ColorIds.label_text_color));

        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                isGrouped ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The input sits to the right of the label. Every field reuses the same view ids, but each
        // rule only looks among the children of its own RelativeLayout.
        inputParams.addRule(RelativeLayout.RIGHT_OF, label.getId());

        // Add the label text field if not an "Other"
        if (field.getType() != 4) {
            layout.addView(label);
        }

        // Special "other" input field
        if (field.getType() == 5 || field.getType() == 4) {
            if (field.getType() == 5) {
                // Dropdown option
                final Spinner spinners = new Spinner(frameActivity);

                spinners.setBackgroundDrawable(getResources().getDrawable(DrawableIds.spinner_background));
                // Registering the spinner means submitForm posts its selected item under this
                // field's name.
                spinnerFields.put(field, spinners);

                spinners.setId(ViewIds.field_spinner);

                // The field's options become the spinner's choices, in the same order, through the
                // platform's standard spinner item layouts.
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, field.getOptions());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Align the drop down with the label's baseline
                inputParams.addRule(RelativeLayout.ALIGN_BASELINE, label.getId());

                // These margins keep the spinner clear of the label and of the row's edges,
                // because it has a drawable background rather than the plain color used by text
                // inputs.
                inputParams.bottomMargin = AppUtils.dpToPx(frameActivity, 10);
                inputParams.rightMargin = AppUtils.dpToPx(frameActivity, 5);
                inputParams.leftMargin = AppUtils.dpToPx(frameActivity, 10);

               // Populate the spinner
                spinners.setAdapter(adapter);
                spinners.setPrompt(field.getLabel());

                // Add the spinner
                spinners.setLayoutParams(inputParams);
                layout.addView(spinners);
            }
        } else {
            // Create the field input
            final EditText input = new EditText(frameActivity);
            input.setBackgroundColor(getResources().getColor(ColorIds.input_background_color));
            input.setContentDescription(field.getHint());
            input.setId(ViewIds.field_input);
            input.setContentDescription(field.getHint());
            // Registering the input in textFields is what makes submitForm include it in the
            // posted body and in the required check.
            textFields.put(field, input);

            // Set type
            switch (field.getType()) {
                case 1:
                case 6:
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    input.setWidth(AppUtils.dpToPx((Context) frameActivity,
                            frameActivity.getResources().getInteger(IntegerRes.text_field_width)));
                    break;
                case 2:
                    input.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 3:
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 7:
                    input.setWidth(AppUtils.dpToPx((Context) frameActivity,
                            frameActivity.getResources().getInteger(IntegerRes.street_field_width)));
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 8:
                    input.setWidth(AppUtils.dpToPx((Context) frameActivity,
                            frameActivity.getResources().getInteger(IntegerRes.number_field_width)));
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            input.setSingleLine(true);
            input.setCursorVisible(true);

            input.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    frameActivity.getResources().getInteger(IntegerRes.text_size));
            input.setGravity(Gravity.CENTER_VERTICAL);

            // Add text area after the label
            input.setLayoutParams(inputParams);
            input.setHint(field.getHint());
            // The hint appears as placeholder text. The content description set above carries the
            // same hint for accessibility.
            layout.addView(input);

        }

        if (field.getType() == 4) {
            // User specified an other field, show it
            otherLabel.setVisibility(View.VISIBLE);
            // The other row's label uses a literal "*" for required fields, not the layout's
            // marker that ordinary labels use.
            otherLabel.setText((field.getRequired() == 1 ? "*" : "") + field.getLabel() + ":");
            otherRow.setVisibility(View.VISIBLE);
            otherInput.setHint(field.getHint());
            // The single static otherInput is mapped to this field, so its text is posted under
            // this field's name. If the layout has several type 4 fields, all of them share that
            // one input.
            otherFields.put(field, otherInput);
        }

        return layout;
    }

    /**
     * Returns true if the specified field is an address-related field.
     */
    private boolean isAddressField(ContactLayout.Field field) {
        // Matching uses List.contains, which compares with equals, so it is case-sensitive. A
        // field labeled "city" is laid out as an ordinary field.
        return addressLabels.contains(field.getLabel());
    }

    /**
     * Ensures the form is rendered from layout data. It either fetches the data first or, when the
     * data is already parsed, renders straight away through onStatus.
     */
    private void loadForm() {
        // Load the form data
        if (this.formData == null) {
            formData = new ContactLayoutParser();
        }
        
        // An empty parser means nothing has loaded yet, so the progress bar is shown and a fetch
        // starts. Otherwise the parsed data is reused, as it is on every onResume after the first
        // successful load.
        if (formData.getLayouts().size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            BasicNameValuePair idParam = new BasicNameValuePair("mid", moduleId);
            ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>();
            // The mid parameter is added only when the module id is non-empty, so the feed URL
            // never carries an empty mid.
            if (moduleId != null && moduleId.length() > 0) {
                formParams.add(idParam);
            }

            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.contact_layout_url, formParams);
            // Stopping any earlier task before starting a new one keeps only one load running
            // against the shared parser.
            if (loadTask != null) {
                loadTask.stop();
            }
            // The parser is passed as the target of the download and this activity as the
            // StatusCallback, so onStatus runs with the result code. When moduleId is null, string
            // concatenation produces the text "Contact_null".
            loadTask = new DownloadTask(this, "Contact_" + moduleId, null, url, formData, false,
                    this);
            loadTask.start();
        } else {
            // Called directly, so the render happens synchronously on the current thread.
            this.onStatus(HttpStatus.SC_OK);
        }
    }

    /**
     * Prefers the telephony device id. Any exception while reading it, such as a refused
     * permission or a null id failing on toString, is caught and printed. The finally block then
     * substitutes the installation id, so the result comes from one of the two sources.
     */
    private String getDeviceIdentifier() {
        String deviceId = null;

        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = mTelephonyMgr.getDeviceId().toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Fall back to the generated installation id
            if (deviceId == null) {
                // The constructed instance is discarded. Only the value from the static
                // getInstallationId is used.
                new InstallationId(this);
                deviceId = InstallationId.getInstallationId().toString();
            }
        }

        return deviceId;
    }

    /**
     * Builds the body in a fixed order: instance name, device id, text fields, spinners, other
     * fields, then mid. Within each map the order follows HashMap iteration, not the layout order.
     * The network post runs on whichever thread calls this method, and the outcome is reported
     * only through messageHandler.
     */
    protected final void submitForm() {
        // A single pooled Message carries the outcome code, and every path that sends it stops
        // there, so it is sent at most once.
        Message msg = Message.obtain();

        // Initialize params
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        // Add required instance param

        formParams.add(new BasicNameValuePair("instance", getResources().getString(
                StringIds.instance_name)));

        // Add device id
        formParams.add(new BasicNameValuePair("deviceId", getDeviceIdentifier()));

        // Add the dynamic fields
        for (ContactLayout.Field field : textFields.keySet()) {
            String value = textFields.get(field).getText().toString();

            // Only check required fields
            if (field.getRequired() == 1 && value.trim().equals("")) {
                // A required value that is blank after trimming, such as "   ", sends code 1 and
                // returns before any request is built, so nothing is posted.
                msg.what = 1;
                messageHandler.sendMessage(msg);
                return;
            }

            formParams.add(new BasicNameValuePair(field.getName(), value));
        }

        for (ContactLayout.Field field : spinnerFields.keySet()) {
            Spinner input = spinnerFields.get(field);
            // The posted value is the text of the selected item, and it goes through the same
            // required check as the text fields.
            String value = input.getSelectedItem().toString();

            // Only check required fields
            if (field.getRequired() == 1 && value.trim().equals("")) {
                msg.what = 1;
                messageHandler.sendMessage(msg);
                return;
            }

            formParams.add(new BasicNameValuePair(field.getName(), value));
        }



        // Add the additional fields
        for (ContactLayout.Field field : otherFields.keySet()) {
            // The other row's text is posted under the name of each type 4 field mapped to it.
            String value = otherFields.get(field).getText().toString();

            // Only check required text fields
            if (field.getRequired() == 1 && value.trim().equals("")) {
                msg.what = 1;
                messageHandler.sendMessage(msg);
                return;
            }

            formParams.add(new BasicNameValuePair(field.getName(), value));
        }

        // Add module id param if necessary
        if (moduleId != null && moduleId.length() > 0) {
            // The module id is appended last, under the same non-empty rule that loadForm uses.
            formParams.add(new BasicNameValuePair("mid", moduleId));
        }

        // Make the call
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // The fields are posted to the submit feed URL as a URL-encoded form body.
            HttpPost post = new HttpPost(AppUtils.buildFeedUrl(this, StringIds.contact_submit_url));
            // This entity encodes the body as UTF-8.
            post.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
            HttpResponse response = httpClient.execute(post);

            HttpEntity entity = response.getEntity();
            // The whole response body is read into one string, and every comparison below tests
            // that complete string.
            String results = EntityUtils.toString(entity);
            Log.e("ContactForm", results);

            // A body equal to "SUCCESS" in any letter case gives code 2 and records a tracking
            // event. A body that starts with "FAILED [42]" gives code 4, which shows the
            // email-format message. Any other body gives code 3.
            if (results.equalsIgnoreCase("SUCCESS")) {
                msg.what = 2;
                messageHandler.sendMessage(msg);
                trackEvent("Contact", "Submitted Form", "SUCCESS");
            } else if (results.startsWith("FAILED [42]")) {
                msg.what = 4;
                messageHandler.sendMessage(msg);
            } else {
                msg.what = 3;
                messageHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from building, sending or reading the request reports code 3 instead.
            messageHandler.sendEmptyMessage(3);
        } finally {
            // Runs on success, failure and exception alike, and releases the connections this
            // client opened.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Renders only for status 200 with a non-empty parser. A 200 with no items asks for dialog 0
     * (the base Retry prompt), and any other status for dialog 5 (the base load error).
     */
    @Override
    public final void onStatus(int statusCode) {
        // should be 200 - ok code if we make it here
        if (statusCode == HttpStatus.SC_OK) {
            if (formData.getLayouts().size() != 0) {
                // assume formData is populated
                if (formData != null) {
                    // Clearing the maps and the info area first removes inputs and lines from an
                    // earlier render, so submitForm only sees the views built now.
                    textFields.clear();
                    otherFields.clear();
                    spinnerFields.clear();
                    infoLayout.removeAllViews();
                    // Each info line becomes a centered TextView. Style "1" becomes an HTML link
                    // to the line's url, "0" is bold, "2" links phone numbers only on devices with
                    // telephony, "3" links email addresses, and any other style stays plain text.
                    for (ContactLayout.Line line : formData.getCurrentLayout().getLines()) {

                        TextView temp = new TextView(this);
                        if (line.getStyle().equals("1")) {
                            String linkString = "<a href=\"" + line.getUrl() + "\">"
                                    + line.getText() + "</a>";
                            Linkify.addLinks(temp, 0);
                            temp.setText(Html.fromHtml(linkString));
                            temp.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            temp.setText(line.getText());
                            String style = line.getStyle();
                            if (style.equals("0")) {
                                temp.setTypeface(Typeface.DEFAULT_BOLD);
                            } else if (style.equals("2")) {
                                if (AppUtils.hasTelephony(frameActivity)) {
                                    Linkify.addLinks(temp, Linkify.PHONE_NUMBERS);
                                }
                            } else if (style.equals("3")) {
                                Linkify.addLinks(temp, Linkify.EMAIL_ADDRESSES);
                            }
                        }

                        temp.setGravity(Gravity.CENTER_HORIZONTAL);
                        temp.setPadding(0, 0, 0, AppUtils.dpToPx(frameActivity, 4));
                        temp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                frameActivity.getResources().getInteger(IntegerRes.text_size));
                        // The layout's text color must be a string that Color.parseColor accepts,
                        // such as "#336699". It colors both the text and the links.
                        temp.setTextColor(Color.parseColor(formData.getCurrentLayout().getTextColor()));
                        temp.setLinkTextColor(Color.parseColor(formData.getCurrentLayout().getTextColor()));
                        infoLayout.addView(temp);
                    }
                    
                    
                    // The footer text is appended after all the info lines, left-aligned with side
                    // padding.
                    TextView privacy = new TextView(this);
                    privacy.setText(formData.getCurrentLayout().getFooterText());
                    privacy.setGravity(Gravity.LEFT);
                    privacy.setPadding(AppUtils.dpToPx(frameActivity, 10), 0, AppUtils.dpToPx(frameActivity, 8), 0);
                    privacy.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            frameActivity.getResources().getInteger(IntegerRes.text_size));
                    privacy.setTextColor(Color.parseColor(formData.getCurrentLayout().getTextColor()));
                    infoLayout.addView(privacy);
                    otherLabel.setTextColor(Color.parseColor(formData.getCurrentLayout().getTextColor()));
                    detailsLayout.setVisibility(View.VISIBLE);

                    // These labels tell isAddressField which fields go into the shared row.
                    addressLabels.add("City");
                    addressLabels.add("State");
                    addressLabels.add("Zip");

                    // Clearing the fields area makes a re-render replace the earlier form instead
                    // of appending to it.
                    fieldsLayout.removeAllViews();

                    // Hold all fields that should be displayed under a category
                    LinearLayout groupedLayout = null;
                    LinearLayout divider = null; // Hold onto a reference to the last addDivider in
                    // groups

                    // Holds how many fields we've added
                    int fieldsAdded = 0;

                    // Holds the text of the last group of fields added
                    String lastGroup = "";

                    // Create a parent layout, that will hold the rest of the fields in a dynamic column
                    LinearLayout parentLayout = new LinearLayout(frameActivity);
                    // Every field row, category label and category layout is stacked inside this
                    // vertical layout, which is added to fieldsLayout once the loop ends.
                    parentLayout.setOrientation(LinearLayout.VERTICAL);
                    ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parentLayout.setLayoutParams(parentParams);
                    parentLayout.setPadding(AppUtils.dpToPx(frameActivity, 1), 0,
                            AppUtils.dpToPx(frameActivity, 1), 0);
                    parentLayout.removeAllViews();

                    // Holds the total number of fields to show
                    int totalFields = formData.getCurrentLayout().getFields().size();
                    // Fields are placed in feed order. Address fields wait in groupedFields and
                    // come out as one row when the next non-address field arrives or after the
                    // loop. For example, five fields in group "A" (Name, City, State, Zip, Email)
                    // give the label "A", then Name, a divider, a City/State/Zip row, a divider,
                    // and Email with no divider because it is the last field.
                    for (ContactLayout.Field field : formData.getCurrentLayout().getFields()) {
                        // Keep track of how many fields we have added for later
                        fieldsAdded++;

                        // The field is part of a group, add prerequisite views for group label and
                        // category wrapping layout
                        if (field.getGroup() != null) { // Is grouped, add additional views

                            // A new category opens only when the group name changes and the
                            // field's name is non-empty. A grouped field with an empty name joins
                            // the category already open. A grouped field that arrives while no
                            // category is open, so lastGroup is still empty, adds no view at all.
                            if (!lastGroup.equals(field.getGroup()) && !field.getName().isEmpty()) {
                                // Moved onto new category, add new views
                                lastGroup = field.getGroup();

                                // Create the category label
                                TextView categoryLabel = new TextView(this);
                                categoryLabel.setText(field.getGroup());
                                categoryLabel.setGravity(Gravity.LEFT);
                                categoryLabel.setTypeface(Typeface.DEFAULT_BOLD);
                                categoryLabel.setPadding(AppUtils.dpToPx(frameActivity, 10),
                                        AppUtils.dpToPx(frameActivity, 5), 0,
                                        AppUtils.dpToPx(frameActivity, 5));
                                categoryLabel.setTextColor(Color.parseColor(formData.getCurrentLayout().getTextColor()));

                                categoryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                        frameActivity.getResources().getInteger(IntegerRes.text_size));

                                // Create the layout for the category label
                                LinearLayout labelLayout = new LinearLayout(frameActivity);
                                labelLayout.setOrientation(LinearLayout.HORIZONTAL);
                                labelLayout.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                // Add the label to a wrapper
                                labelLayout.addView(categoryLabel);

                                // Create a category layout for all the fields to sit on
                                if (groupedLayout != null) {
                                    // Close off the previous grouped layout since we're opening
                                    // a new one
                                    parentLayout.addView(groupedLayout);

                                    // Hides the divider saved by the closed category's last single
                                    // field, so that category does not end with a line.
                                    if (divider != null) {
                                        divider.setVisibility(View.GONE);
                                    }
                                }

                                // The "other" field doesn't go in a grouping, add directly
                                if (field.getType() != 4 && fieldsAdded != totalFields) {
                                    // The category label is shown only when the opening field is
                                    // neither type 4 nor the last field. Showing a label also
                                    // removes the background of the details panel.
                                    detailsLayout.setBackgroundDrawable(null);
                                    parentLayout.addView(labelLayout);
                                }

                                // The new category gets the group background. It is added to
                                // parentLayout only when the next category opens or after the
                                // loop.
                                groupedLayout = new LinearLayout(frameActivity);
                                groupedLayout.setOrientation(LinearLayout.VERTICAL);

                                groupedLayout.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                groupedLayout.setPadding(AppUtils.dpToPx(frameActivity, 1), 0,
                                        AppUtils.dpToPx(frameActivity, 1), 0);
                                groupedLayout.setBackgroundDrawable(getResources().getDrawable(
                                        DrawableIds.group_background));
                            }

                            if (!lastGroup.isEmpty()) {
                                // The field is in a grouping and belongs to the currently configured
                                // categoryLayout
                                if (!isAddressField(field)) {
                                    // Finish building this category field if we're on a new category
                                    if (!groupedFields.isEmpty()) {
                                        // Add the previous field row
                                        groupedLayout.addView(createFieldRow(groupedFields));
                                        // A divider separates the flushed address row from the
                                        // field placed under it.
                                        addDivider(groupedLayout);
                                    }

                                    groupedFields.clear();

                                    // Its a single row field and not a shared address row, go ahead and
                                    // show it
                                    groupedLayout.addView(createFieldView(field, false));
                                    // If its not the last field, add a divider line between it and the
                                    // field
                                    // under it
                                    if (field.getType() != 4 && fieldsAdded != totalFields) {
                                        // This divider is kept so that opening the next category
                                        // can hide it.
                                        divider = addDivider(groupedLayout);
                                    } else {
                                        // If its an "other" field, give it a margin like other fields
                                        if (field.getType() == 4) {
                                            otherInput
                                                    .setPadding(AppUtils.dpToPx(frameActivity, 10),
                                                            AppUtils.dpToPx(frameActivity, 5), 0,
                                                            AppUtils.dpToPx(frameActivity, 5));
                                        }
                                    }
                                } else {
                                    // Address fields wait in the buffer, and the contains check
                                    // stops the same field from entering it twice.
                                    if (!groupedFields.contains(field)) {
                                        groupedFields.add(field);
                                    }
                                }
                            }
                        } else { // If it is not part of a grouping
                            // Ungrouped fields follow the same steps but write straight into
                            // parentLayout and keep no divider reference, so none of their
                            // dividers is ever hidden.
                            if (!isAddressField(field)) {
                                if (!groupedFields.isEmpty()) {
                                    // Add the previous field row
                                    parentLayout.addView(createFieldRow(groupedFields));
                                    addDivider(parentLayout);
                                }

                                groupedFields.clear();

                                // Its a single row field and not a shared address row, go ahead and
                                // show it
                                parentLayout.addView(createFieldView(field, false));
                                // If its not the last field, add a divider line between it and the
                                // field
                                // under it
                                if (field.getType() != 4 && fieldsAdded != totalFields) {
                                    addDivider(parentLayout);
                                }
                            } else {
                                if (!groupedFields.contains(field)) {
                                    groupedFields.add(field);
                                }
                            }
                        }
                    }

                    // Address fields still buffered at the end become the final row.
                    if (!groupedFields.isEmpty()) {
                        // The final row goes into the last category when its first buffered field
                        // has a group and a category exists. Otherwise it goes into parentLayout.
                        if (groupedFields.get(0).getGroup() != null && groupedLayout != null) {
                            groupedLayout.addView(createFieldRow(groupedFields));
                        } else {
                            parentLayout.addView(createFieldRow(groupedFields));
                        }
                        groupedFields.clear();
                    }

                    // The last category is appended here, because each category is otherwise only
                    // appended when the next one opens.
                    if (groupedLayout != null) {
                        parentLayout.addView(groupedLayout);
                    }

                    fieldsLayout.addView(parentLayout);
                    
                    // The submit button becomes visible only after a successful render.
                    submitButton.setVisibility(View.VISIBLE);
                }
            } else {
                showDialog(0);
            }
        } else {
            showDialog(5);
        }
        // The progress bar is hidden in every outcome: a render, the retry prompt or the load
        // error.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void onSetupView(View view) {
    }

    @Override
    protected final void onReady() {
        // Besides this call, onResume also calls loadForm, and each call either fetches the data
        // or re-renders it.
        loadForm();
    }
    
	@Override
	protected void onBackButtonPressed(View view) {
		// Leaves the screen without submitting.
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.contact_form);

        // The title comes from "customtitle", then from "Title", and finally from the
        // contact_title string resource.
        title = getIntent().getStringExtra("customtitle");
        if (title == null) {
            title = getIntent().getStringExtra("Title");
        }
        
		// An int ModuleID other than the -1 default or 1008 is used as text, for example 22
		// becomes "22". Otherwise the id is read as a String extra. This covers ids sent as
		// strings, because getIntExtra returns the default for a value that is not an int.
		int moduleID = getIntent().getIntExtra("ModuleID", -1);
		if( moduleID != -1 && moduleID!= 1008){
			moduleId = String.valueOf(moduleID);
		} else {
			moduleId = getIntent().getExtras().getString("ModuleID");
		}

        if (title == null) {
            title = getResources().getString(StringIds.contact_title);
        }

        setTitleText(title);

        // Find the contact image dynamically via the moduleID
        headerImage = (ImageView) findViewById(ViewIds.contact_header_image);
        // Header images are set only when there is a module id. Integer.parseInt below needs that
        // id to be numeric, such as "22".
        if (moduleId != null) { // check there is a header image
            // Reset the default
            headerImage.setImageDrawable(null);
            headerImage.setBackgroundDrawable(null);

            Drawable background = null;
            Drawable foreground = null;

            int mID = Integer.parseInt(moduleId);
            View forground = (findViewById(ViewIds.contact_header));
            // Modules 2, 22, 23 and 20 load their own header drawable plus a background looked up
            // by name. Any other id uses the default header and no background.
            switch (mID) {
                case 2: // Athletics Contact
                    foreground = AppUtils.loadDrawableResource(frameActivity, DrawableIds.athletics_contact_header);
                    background = AppUtils.loadDrawable(frameActivity,
                            "athleticscontactbackground");
                    break;
                case 22: // Admission Contact
                    foreground = AppUtils.loadDrawableResource(frameActivity, DrawableIds.admission_contact_header);
                    background = AppUtils.loadDrawable(frameActivity,
                            "admissioncontactbackground");
                    break;
                case 23: // Library Contact
                    foreground = AppUtils.loadDrawableResource(frameActivity, DrawableIds.library_contact_header);
                    background = AppUtils.loadDrawable(frameActivity,
                            "librarycontactbackground");
                    break;
                case 20: // Alumni Contact
                    foreground = AppUtils.loadDrawableResource(frameActivity, DrawableIds.alumni_contact_header);
                    background = AppUtils.loadDrawable(frameActivity,
                            "alumnicontactbackground");
                    break;
                default: // General App Contact
                    foreground = getResources().getDrawable(
                            DrawableIds.default_contact_header);
                    headerImage.setImageDrawable(AppUtils.loadDrawableResource(frameActivity,
                            DrawableIds.default_contact_header));
                    break;
            }

            // If the image is too small to be a real header image, show the default image.
            if (foreground.getIntrinsicWidth() < 5) {
                foreground = AppUtils
                        .loadDrawableResource(frameActivity, DrawableIds.default_contact_header);

            }

            if (background != null) {
                // The background goes on the header container and the foreground goes on the image
                // view inside it.
                forground.setBackgroundDrawable(background);
            }

            headerImage.setImageDrawable(foreground);
        }

        // automatically scale image if running on high density device
        if (ApplicationController.isHighDensityDevice) {
            // Scaling applies to whatever the image view holds at this point, including no
            // module-specific image when moduleId is null.
            headerImage.setImageDrawable(AppUtils.scaleDrawable(frameActivity, headerImage
                    .getDrawable()));
        }
        
        // hide keyboard on launch
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // These views come from the inflated contact_form layout. The other row's label and input
        // are looked up through baseLayout and reused by every render.
        infoLayout = (LinearLayout) findViewById(ViewIds.contact_info_layout);
        detailsLayout = (RelativeLayout) findViewById(ViewIds.contact_details_layout);
        fieldsLayout = (RelativeLayout) findViewById(ViewIds.contact_fields_layout);
        otherRow = (RelativeLayout) findViewById(ViewIds.contact_other_row);
        otherLabel = (TextView) baseLayout.findViewById(ViewIds.contact_other_label);
        otherInput = (EditText) baseLayout.findViewById(ViewIds.contact_other_input);
        otherLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                frameActivity.getResources().getInteger(IntegerRes.text_size));
        otherInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                frameActivity.getResources().getInteger(IntegerRes.text_size));

        submitButton = (Button) baseLayout.findViewById(ViewIds.contact_submit_button);

        // The listener calls submitForm directly from the click.
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Id 2 confirms the send and finishes the activity on OK. Ids 1, 3 and 4 show an error with
     * the cancel listener. Id 0 is the base Retry prompt and id 5 the base load error (the base's
     * id 1, which this form uses for its required fields). Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (id == 0 || id == 5) {
            // Ids 0 and 5 are handed to the base class, with 5 sent as 1, so nothing is built with
            // this builder.
            return super.onCreateDialog(id == 5 ? 1 : id);
        } else if (id == 2) {
            builder.setMessage("Your request has been sent").setPositiveButton("Ok",
                    new FinishOkListener(this));
            dialog = builder.create();
        } else {
            String errorMessage = null;

            switch (id) {
                case 1:
                    errorMessage = "Please fill out the required fields";
                    break;
                case 3:
                    errorMessage = "Error sending your request";
                    break;
                case 4:
                    errorMessage = "Improper format for email address. Please correct and resend.";
                    break;
            }

            if (errorMessage != null) {
                builder.setMessage(errorMessage).setPositiveButton("Ok",
                        new ContactFormCancelListener(this));
                dialog = builder.create();
            }
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load that is still running when the screen is destroyed.
        if (loadTask != null) {
            loadTask.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume loads or re-renders the form. Once layouts are parsed, this rebuilds the
        // generated inputs from the cached data, and those new inputs start empty.
        loadForm();
    }
}
