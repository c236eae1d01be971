/*
 * Wraps the Facebook SDK session for sharing through one lazily created instance that holds the
 * context, a status callback and pending share state. Sessions are built from a static
 * SessionConfig, reopened from a saved token, or opened for publish through login. shareStory
 * shows a feed dialog and sharePhoto starts an async upload; when no session is open, each stores
 * its request and calls login instead. When the session opens, the status callback replays
 * whatever is pending, and the completion callbacks clear it. setSessionConfig must run before the
 * first session is built for its application id to be used.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.internal.Utility;
import com.facebook.widget.WebDialog;
import com.talredex.Straxis.GlobalShare.Model.ShareData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class for the Facebook SDK Logic
 */

public final class FacebookHelper {
    /**
     * Set by the first getInstance call; later calls keep its context.
     */
    private static FacebookHelper instance = null;

    private AccessToken accessToken;
    /**
     * Story waiting for login; SessionStatusCallback replays it and the completion callbacks set
     * it back to null.
     */
    public ShareData pendingShare;

    /**
     * These three stay package-private so the callbacks in this package can read and clear them.
     */
    String pendingImagePath;
    String pendingMessage;
    Activity currentActivity;

    /**
     * May be null; every use in SessionStatusCallback checks it first.
     */
    SessionListener listener;
    final Context context;
    private Session.StatusCallback statusCallback = null;

    /**
     * An empty builder gives a null application id and no permissions, so publish permissions are
     * not requested until a config is set.
     */
    private static SessionConfig sessionConfig = new SessionConfigBuilder().build();

    private FacebookHelper(Context context) {
        this.context = context;
        // The callback keeps this helper so it can replay pending shares when the session opens.
        statusCallback = new SessionStatusCallback(this);
    }

    //create bundle intended for Web Dialogs for Sharing
    private static Bundle buildAttachmentParams(ShareData share) {
        JSONObject attachment = new JSONObject();

        try {
            if (share.getName() != null) {
                attachment.put("name", share.getName());
            } else {
                // Without a name the exception is caught below, so the attachment is dropped but
                // the flat parameters are still built.
                throw new JSONException("No Name For Attachment");
            }

            if (share.getLink() != null) {
                attachment.put("href", share.getLink());
            }

            if (share.getCaption() != null) {
                attachment.put("caption", share.getCaption());
            }

            if (share.getDescription() != null) {
                attachment.put("description", share.getDescription());
            }

            // An empty picture string adds no media entry, yet it is still sent as the picture
            // parameter further down.
            if (share.getPicture() != null && !share.getPicture().equals("")) {
                JSONObject mediaObject = new JSONObject();
                mediaObject.put("type", "image");
                mediaObject.put("src", share.getPicture());

                // A link longer than one character becomes the image's target; for example, link
                // "a" falls back to the picture URL.
                if (share.getLink() != null && share.getLink().length() > 1) {
                    mediaObject.put("href", share.getLink());
                } else {
                    mediaObject.put("href", share.getPicture());
                }

                JSONArray media = new JSONArray();
                media.put(0, mediaObject);
                attachment.put("media", media);
            }

        } catch (JSONException e) {
            Log.e("FaceBookHelper", "Creating FB Attachment failed " + e.toString());
            // A null attachment leaves the "attachment" key out of the bundle.
            attachment = null;
        }

        // The same fields also go in as flat dialog parameters, each only when non-null.
        Bundle params = new Bundle();
        if (share.getName() != null) {
            params.putString("name", share.getName());
        }

        if (share.getCaption() != null) {
            params.putString("caption", share.getCaption());
        }

        if (share.getDescription() != null) {
            params.putString("description", share.getDescription());
        }

        if (share.getLink() != null) {
            params.putString("link", share.getLink());
        }

        if (share.getPicture() != null) {
            params.putString("picture", share.getPicture());
        }

        if (share.getMessage() != null) {
            params.putString("message", share.getMessage());
        }

        if (attachment != null) {
            params.putString("attachment", attachment.toString());
        }

        return params;
    }

    /**
     * A second call returns the first instance and ignores its context argument.
     */
    public static FacebookHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookHelper(context);
        }

        return instance;
    }

    // Request additional publish permissions if the active session lacks them
    public static void requestPublishPermissions(Activity activity, List<String> permissionsToAsk) {
        Session session = Session.getActiveSession();
        if (session != null) {
            // Does nothing when there is no active session or every requested permission is
            // already granted.
            if (!Utility.isSubset(permissionsToAsk, session.getPermissions())) {
                // The result comes back through the activity's onActivityResult with the code set
                // here, where onActivityResult2 can forward it.
                Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissionsToAsk).setRequestCode(100);
                newPermissionsRequest.setIsLegacy(true);
                newPermissionsRequest.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
                session.requestNewPublishPermissions(newPermissionsRequest);
            }
        }
    }

    // Set up session options used by this helper
    public static void setSessionConfig(SessionConfig config) {
        // Only sessions built after this call see the new application id.
        sessionConfig = config;
    }

    // Forward activity results to active Session
    public static boolean onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        // False when there is no active session; otherwise whatever the session reports for the
        // result.
        return Session.getActiveSession() != null && Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public static String getAccessToken2() {
        // Requires an active session; unlike isLoggedIn it does not check for null.
        return Session.getActiveSession().getAccessToken();
    }

    public static Session getActiveSession() {
        return Session.getActiveSession();
    }

    public static boolean isLoggedIn() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    private Session getOrCreateSession() {
        Session session = Session.getActiveSession();
        // An open or opening session is reused; only a missing or closed one is replaced, and the
        // new one gets the status callback and becomes active so the static helpers see it.
        if (session == null || session.getState().isClosed()) {
            session = new Session.Builder(context)
                    .setApplicationId(sessionConfig.getApplicationId())
                    .build();
            session.addCallback(statusCallback);
            Session.setActiveSession(session);
        }

        return session;
    }

    public final void restoreSession() {
        Session session = getOrCreateSession();
        // The stored token is loaded on every call; with none saved the session stays unopened and
        // login is needed.
        this.accessToken = SessionHelper.loadAccessToken(context);

        if (accessToken != null) {
            if (!session.isOpened()) {
                session.open(accessToken, statusCallback);
            }
        }
    }

    public final void login(Activity activity) {
        Session session;
        // Returns early when a session is already open; otherwise getOrCreateSession has just made
        // sure an active session exists, which is fetched here.
        if (!isLoggedIn() && !getOrCreateSession().isOpened()) {
            session = Session.getActiveSession();
        } else {
            return;
        }

        Session.OpenRequest openRequest = new Session.OpenRequest(activity);
        openRequest.setDefaultAudience(sessionConfig.getDefaultAudience());
        openRequest.setPermissions(sessionConfig.getReadPermissions());
        openRequest.setLoginBehavior(sessionConfig.getLoginBehavior());
        openRequest.setIsLegacy(true);
        openRequest.setCallback(statusCallback);

        if (sessionConfig.needsPublishPermissions()) {
            ((SessionStatusCallback) statusCallback).rememberActivity(activity);
        }

        session.openForPublish(openRequest);
    }

    public final void shareStory(ShareData story, Activity from) {
        // A story already pending is kept, so if an older one is waiting, the dialog shows the new
        // story while the older one remains pending until a callback clears it.
        if (pendingShare == null) {
            pendingShare = story;
        }
        this.currentActivity = from;
        if (isLoggedIn()) {
            Log.d("FaceBookHelper", "publishing story");
            Session activeSession = Session.getActiveSession();
            // Parameters are rebuilt from the story on each call.
            WebDialog.FeedDialogBuilder x = new WebDialog.FeedDialogBuilder(from, activeSession, buildAttachmentParams(story));
            WebDialog d = x.setOnCompleteListener(new ShareCompleteListener(this, from)).build();
            d.show();
        } else {
            Log.d("FaceBookHelper", "redirecting to login dialog");
            // After login opens the session, SessionStatusCallback calls back into this method
            // with the pending story.
            this.login(from);
        }
    }

    public final void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public final void sharePhoto(String imagePath, String message, Activity from) {
        // Unlike shareStory, each call replaces the pending photo and message.
        this.pendingImagePath = imagePath;
        this.pendingMessage = message;
        this.currentActivity = from;

        if (isLoggedIn()) {
            // decodeFile yields null when the file cannot be read as an image.
            Bitmap image = BitmapFactory.decodeFile(imagePath);
            PhotoUploadCallback callback = new PhotoUploadCallback(this, from);

            Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), image, callback);
            Bundle requestParams = request.getParameters();
            // The message is added to the upload request's own parameters before they are set
            // back.
            requestParams.putString("message", message);
            request.setParameters(requestParams);


            RequestAsyncTask task = new RequestAsyncTask(request);
            // The upload runs asynchronously; PhotoUploadCallback handles the response.
            task.execute();

        } else {
            Log.d("FaceBookHelper", "redirecting to login dialog");
            this.login(from);
        }
    }

    public final void logout() {
        if (isLoggedIn()) {
            // Clears the token in the SDK and in storage; dropping the active session makes the
            // next getOrCreateSession build a fresh one.
            Session.getActiveSession().closeAndClearTokenInformation();
            SessionHelper.clearAccessToken(context);
            Session.setActiveSession(null);
        } else {
            Log.d("FaceBookHelper", "Logged Out");
        }
    }

}
