/*
 * Receives the OAuth callback URL as a String in Message.obj. It hands that URL as intent data to
 * LinkedInLogin and then finishes the web view that sent it.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler
{
	final LinkedInWebView context;
	
	CallbackHandler(LinkedInWebView context)
	{
		this.context = context;
	}
	
    @Override
    public final void handleMessage(Message msg)
    {
    	String target = (String) msg.obj;
    	
    	final Intent welcomeScreen = new Intent(this.context, LinkedInLogin.class);
        welcomeScreen.setData(Uri.parse(target));
        this.context.startActivity(welcomeScreen);
        this.context.finish();
    }
}
