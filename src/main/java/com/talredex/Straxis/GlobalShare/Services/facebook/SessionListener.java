/*
 * Callbacks SessionStatusCallback fires on login, logout and session errors; set through
 * FacebookHelper.setListener.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import com.facebook.Session;

public interface SessionListener {

    public void onLoggedIn(Session session);

    public void onLoggedOut();

    public void onError();
}
