/*
 * Copies stored cookies for the fragment's link into the WebView cookie store and then loads the
 * link. On the main thread, onPreExecute fetches the cookie list and removes session cookies when
 * a list is returned. The background step only waits one second. Afterwards each cookie is set for
 * the domain and synced, and the fragment's web view loads linkUrl if the view exists and the URL
 * is not empty.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.talredex.Straxis.ApplicationController.ApplicationController;

import java.util.List;

final class CookieSyncTask extends AsyncTask {
    final WebViewFragment fragment;
    String domain;
    CookieManager cookieManager;
    List<String> cookies;

    CookieSyncTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        CookieSyncManager.createInstance(this.fragment.getActivity());
        cookieManager = CookieManager.getInstance();
        domain = ApplicationController.getPlaceholder();
        
        cookies = ApplicationController.utils.getCookies(this.fragment.linkUrl, ApplicationController.getPlaceholder());
        if(cookies != null)
        	cookieManager.removeSessionCookie();
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The pause only delays onPostExecute by one second; the returned value is ignored there.
        SystemClock.sleep(1000L);
        return false;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // On API 15 and above the domain gets a leading dot; below that it is used unchanged.
        String prexix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? "." : "";
        if(cookies != null && cookies.size() > 0) {
            try {
                for (String cookie : cookies)
                	cookieManager.setCookie(prexix + domain, cookie);
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                // A failure while setting or syncing is only logged, and the page is still loaded
                // below.
                Log.e(WebViewFragment.defaultUrl, "@PostExecute", e);
            }
        }

        if(this.fragment.webView != null) {
            if(!fragment.linkUrl.isEmpty())
            	this.fragment.webView.loadUrl(this.fragment.linkUrl);
        }

    }
}
