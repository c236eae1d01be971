/*
 * Delays a page load by about one second on a background thread, then copies cookies for the
 * activity's URL into the WebView cookie store and loads the page. onPreExecute runs on the UI
 * thread: it reads the domain and the cookie list, and clears session cookies. doInBackground only
 * sleeps. onPostExecute sets each cookie under the domain, syncs the store, and then calls loadUrl
 * on the activity's WebView if that WebView still exists.
 */
package com.talredex.Straxis.WebView.Activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.talredex.Straxis.ApplicationController.ApplicationController;

import java.util.Iterator;
import java.util.List;

final class CookieSyncTask extends AsyncTask {

    CookieSyncTask(URLWebViewAPI urlwebviewapi) {
        super();
        api = urlwebviewapi;
    }

    protected final Object doInBackground(Object aobj[]) {
        // The one-second sleep is the only background work, and onPostExecute ignores the returned
        // Boolean.
        SystemClock.sleep(1000L);
        return Boolean.valueOf(false);
    }

    protected final void onPostExecute(Object obj) {
        // On API 15 and above the domain gets a leading dot, so a domain "example.org" is stored
        // as ".example.org".
        boolean includeDot = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        if (cookies != null && cookies.size() > 0) {
            try {
                String cookie;
                // The loop's update clause calls setCookie after each next(), so every cookie
                // string in the list is set once under the same domain.
                for (Iterator<String> iterator = cookies.iterator(); iterator.hasNext(); cookieManager.setCookie((includeDot ? "."
                        : "")
                        + domain, cookie)) {
                    cookie = iterator.next();
                }

                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                Log.e("URLWebViewAPI", "@PostExecute", e);
            }
        }
        // The activity may have destroyed and nulled its WebView during the one-second sleep, so
        // the load is skipped in that case.
        if (api.webView != null) {
            api.webView.loadUrl(api.url);
        }
    }

    protected final void onPreExecute() {
        CookieSyncManager.createInstance(api);
        cookieManager = CookieManager.getInstance();
        api.getApplication();
        domain
        = ApplicationController.getPlaceholder();
        api.getApplication();
        cookies = ApplicationController.utils.getCookies(api.url,
                ApplicationController.getPlaceholder());
        if (cookies != null) {
            // Session cookies are cleared whenever a list was returned, even an empty one, but the
            // loop above runs only for a non-empty list.
            cookieManager.removeSessionCookie();
        }
        super.onPreExecute();
    }

    final URLWebViewAPI api;
    CookieManager cookieManager;
    String domain;
    List<String> cookies;

}
