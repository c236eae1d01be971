/*
 * Runs the WebView sign-in screen of the Desire2Learn activity. It shows progress dialog 3 while
 * pages load and switches to error dialog 0 when a load fails. Certificate errors are handled
 * according to the layout mode. The d2lauth callback URL is caught: it is turned into a user
 * context, the user id, key and host are stored in "u360prefs", and the sign-in activity is
 * replaced by Desire2LearnLanding.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.d2l.auth.AuthContext;
import com.d2l.auth.AuthContextFactory;
import com.talredex.Straxis.ApplicationController.ApplicationController;

final class AuthWebViewClient extends WebViewClient
{
    final Desire2Learn learn;

    AuthWebViewClient(Desire2Learn desire2learn)
    {
        super();
        learn = desire2learn;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // Dialog 3 is removed only while the progress dialog is showing, so a page finishing twice
        // does no extra work.
        if (learn.progressDialog.isShowing())
            learn.removeDialog(3);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        // Showing a dialog on an activity that is already finishing is skipped.
        if (!learn.isFinishing())
            learn.showDialog(3);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        StringBuilder s1 = (new StringBuilder()).append("errorCode:").append(errorCode).append(" ").append(description);
        Log.d("Desire2Learn", s1.toString());
        // The progress dialog is removed first so that it does not stay stacked under error dialog
        // 0.
        learn.removeDialog(3);
        if (!learn.isFinishing())
            learn.showDialog(0);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Mode 0 leaves certificate errors to the platform, other modes show a warning and cancel the load
        if (ApplicationController.defaultLayout == 0)
        {
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        } else
        {
            learn.progressBar.setVisibility(View.GONE);
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(learn.frameActivity)).create();
            alertdialog.setTitle("Security warning");
            alertdialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
            // The only button cancels the SSL handler and closes the sign-in activity, so the user
            // cannot continue past the warning.
            alertdialog.setButton("Cancel", new SslCancelClickListener(this, sslerrorhandler));
            alertdialog.show();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Only URLs with this callback prefix are intercepted; every other URL goes to the default
        // WebView handling.
        if (url.startsWith("d2lauth://fixedhost/fixedpath"))
        {
            // The page is hidden and the progress dialog shown while the callback is turned into a
            // user context.
            learn.webView.setVisibility(View.GONE);
            learn.showDialog(3);

            Uri uri = Uri.parse(url);
            // A null URI is only logged and is still passed on to createUserContext.
            if (uri == null)
                Log.e("HandleAuthenticationCallback", "ResultURINull", null);
            Log.e("HandleAuthenticationCallback", "ResultURI received", null);

            AuthContext authcontext = AuthContextFactory.createContext(learn.clientId, learn.clientSecret);

            learn.oauthHelper = authcontext.createUserContext(uri, learn.hostUrl);
            // When no user context can be created, returning false leaves the URL to the WebView
            // and nothing is stored.
            if (learn.oauthHelper == null)
            {
                Log.e("HandleAuthenticationCallback", "error creating operation context", null);
                return false;
            }

            SharedPreferences.Editor editor = learn.getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
            String s = learn.oauthHelper.getUserId();
            editor.putString("desire2learnUSERID", s);
            String s1 = learn.oauthHelper.getUserKey();
            editor.putString("desire2learnUSERKEY", s1);
            String s2 = learn.oauthHelper.getHost();
            editor.putString("desire2learnUSERHOST", s2);
            // The credentials are committed before the activity finishes and the landing screen
            // starts.
            editor.commit();
            learn.finish();
            Intent intent = new Intent(learn.frameActivity, Desire2LearnLanding.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            learn.startActivity(intent);
            // Returning true stops the WebView from trying to load the custom-scheme callback URL.
            return true;
        } else
        {
            return super.shouldOverrideUrlLoading(webview, url);
        }
    }
}
