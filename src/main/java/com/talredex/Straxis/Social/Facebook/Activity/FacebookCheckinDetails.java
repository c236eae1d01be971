/*
 * Composes a check-in post for the place passed in the "checkin" extra. onResume loads the small
 * picture for the id held in FacebookRequests.data and fills the message field with a colored "-
 * at <place name>" tag; it does this once, keeping the tag's length in tagLength. postCheckin
 * strips that tag and posts the rest with the place id to the feed of the same id through
 * FacebookRequests, and postCallback receives the result.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.StringIds;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.Request.Callback;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.Profile;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookCheckinDetails extends BaseFrameActivity {
    private View.OnClickListener postClickListener = new CheckinDetailsRetryListener(this);
    EditText messageField;
    /**
     * Length of the tag at the end of the message; 0 means the tag has not been set yet.
     */
    int tagLength;
    private ImageView photoView;
    private ImageLoader imageLoader;
    Callback postCallback = new CheckinDetailsCallback(this);
    FacebookHelper shareService;
    Handler handler = new Handler(new CheckinDetailsMessageHandler(this));
    Profile profile;

    // Posts the typed message without the trailing place tag as a check-in.
    final void postCheckin() {
        // Assumes the tag still ends the field. For example, "Hello- at Cafe" (14 characters)
        // minus a 9-character tag leaves "Hello". A field shorter than the tag makes subSequence
        // throw.
        String message = this.messageField.getText().subSequence(0, this.messageField.length() - this.tagLength).toString();
        Bundle params = new Bundle();
        params.putString("message", message);
        // The place id from the passed profile says where the check-in happens.
        params.putString("place", this.profile.getId());
        JSONObject coordinates = new JSONObject();
        try {
            coordinates.put("latitude", this.profile.getLocation().getLatitude());
            coordinates.put("longitude", this.profile.getLocation().getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tags the id held in FacebookRequests.data, the same id whose feed postToFeed writes to.
        params.putString("tags", FacebookRequests.data.getId());
        FacebookRequests.postToFeed(FacebookHelper.getActiveSession(), this.postCallback, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imageLoader = new ImageLoader(this);
        this.inflateContent(LayoutIds.facebookCheckinDetails);
        // Null when the extra is missing, in which case onResume sets nothing up.
        this.profile = this.getIntent().getParcelableExtra("checkin");
        this.messageField = (EditText)this.findViewById(ViewIds.checkinMessageField);
        this.photoView = (ImageView)this.findViewById(ViewIds.checkinProfilePhoto);
        this.setTitleText("Facebook");
        this.searchField.setVisibility(View.VISIBLE);
        this.searchField.setText("Post");
        this.searchField.setOnClickListener(postClickListener);
        shareService = FacebookHelper.getInstance((Context) this.frameActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.profile != null) {
            // Graph path "<data id>/picture?type=small", passed through resolveRedirect before
            // loading.
            String photoUrl = AppUtils.resolveRedirect( getString(StringIds.facebook_graph_url) + FacebookRequests.data.getId() + "/picture?type=small");
            photoView.setTag(photoUrl);
            imageLoader.display(photoUrl, photoView, null);

            // Runs only on the first resume, so text typed before a pause is not overwritten. For
            // example, the name "Cafe" gives "- at Cafe" and a tagLength of 9.
            if (this.tagLength == 0) {
                SpannableString text = new SpannableString("- at " + this.profile.getName());
                this.tagLength = text.length();
                text.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.checkinTagColor)), 0, tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.messageField.setText(text);
            }
            this.messageField.setOnClickListener(new CheckinDetailsCursorListener(this));
            // setFilters replaces any earlier filters, so repeated resumes still leave a single
            // filter.
            this.messageField.setFilters(new InputFilter[] {new CheckinDetailsLengthFilter(this)});
        }
    }
}
