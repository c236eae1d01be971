/*
 * Reacts to each state change of sessions built by FacebookHelper. It reports login, logout and
 * errors to the helper's optional listener, saves the token when a session opens, and replays the
 * helper's pending story and photo once the session is open or its token is refreshed. Both closed
 * states call the helper's logout. It reads and writes helper fields directly, so it lives in the
 * helper's package.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

import java.lang.ref.WeakReference;

final class SessionStatusCallback implements Session.StatusCallback {

    final FacebookHelper helper;
    private boolean loginRequested;
    /**
     * Set only by rememberActivity during a publish login; held weakly so the callback does not
     * keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    SessionStatusCallback(FacebookHelper helper) {
        this.helper = helper;
        this.loginRequested = false;
        this.activityRef = null;
    }

    public final void rememberActivity(Activity activity) {
        this.loginRequested = true;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        // The error is reported, but the switch below still runs for the state given.
        if (exception != null) {
            Log.e("FaceBookHelper", exception.toString());
            if(this.helper.listener != null){
                this.helper.listener.onError();
            }
        }
        switch (state) {
            case OPENED:
                Log.d("FaceBookHelper", "Logged in");
                if(this.helper.listener != null){
                    this.helper.listener.onLoggedIn(session);
                }
                // Saving the token lets restoreSession reopen the session without a login dialog
                // later.
                SessionHelper.saveAccessToken(session, this.helper.context);
                if (this.helper.pendingShare != null) {
                    // The session is now open, so shareStory shows the dialog; the story stays
                    // pending until the dialog listener clears it, so another open state before
                    // then shows it again.
                    this.helper.shareStory(helper.pendingShare, this.helper.currentActivity);
                }
                if (this.helper.pendingImagePath != null) {
                    this.helper.sharePhoto(helper.pendingImagePath, this.helper.pendingMessage, this.helper.currentActivity);
                }
                break;
            case CLOSED:
                Log.d("FaceBookHelper", "Logged out");
                // The session is already closed here, so logout finds isLoggedIn false and only
                // logs; the stored token is not cleared.
                this.helper.logout();
                if(this.helper.listener != null){
                    this.helper.listener.onLoggedOut();
                }
                break;
            case CLOSED_LOGIN_FAILED:
                Log.d("FaceBookHelper", "Log in Failed");
                // Same as above, but the listener is not told about the failure.
                this.helper.logout();
                break;
            case OPENED_TOKEN_UPDATED:
                Log.i("FaceBookHelper", state.name());
                if (this.helper.pendingShare != null) {
                    this.helper.shareStory(this.helper.pendingShare, this.helper.currentActivity);
                }
                if (this.helper.pendingImagePath != null) {
                    this.helper.sharePhoto(this.helper.pendingImagePath, this.helper.pendingMessage, this.helper.currentActivity);
                }
                break;
            // The remaining states are only logged.
            case OPENING:
                Log.d("FaceBookHelper", "Thinking");
                break;
            case CREATED:
                Log.i("FaceBookHelper", state.name());
                break;
            case CREATED_TOKEN_LOADED:
                Log.i("FaceBookHelper", state.name());
                break;
        }
    }

}
