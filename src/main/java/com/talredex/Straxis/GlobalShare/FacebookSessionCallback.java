/*
 * Listens for Facebook session events on ShareManager's helper. Only logout does anything: it asks
 * facebookHelper to log in again with the owner's activity. Login and error events are ignored.
 */
package com.talredex.Straxis.GlobalShare;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;

final class FacebookSessionCallback implements SessionListener {
    final ShareManager owner;

    FacebookSessionCallback(ShareManager owner) {
        this.owner = owner;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onLoggedIn(Session session) {

    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onLoggedOut() {
        owner.facebookHelper.login(owner.activity);
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onError() {

    }

}
