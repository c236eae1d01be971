/*
 * Checks an access code with the server when the login button is tapped. It sends the code and the
 * device id as feed URL parameters, opens the URL on the calling thread, and shows one toast per
 * byte of the reply. A blank code sends nothing. URL and network errors are only printed, with no
 * toast.
 */
package com.talredex.Straxis.Settings.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.StringIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class LoginClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;
    final EditText codebox;

    LoginClickListener(SettingActivity settingactivity, EditText edittext) {
        activity = settingactivity;
        codebox = edittext;
    }

    public final void onClick(View view) {
        if (codebox.getText().toString().trim().length() <= 0) {
            return;
        }
        try {
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("password", codebox.getText().toString()));
            arraylist.add(new BasicNameValuePair("clientguid", activity.getDeviceId2()));
            // Blocks until the server answers; this runs on the main thread, which the thread
            // policy relaxed in SettingActivity's onCreate allows.
            InputStream inputstream = (new URL(AppUtils.buildFeedUrlWithParams(activity, StringIds.passwordCheckUrl, arraylist))).openStream();
            int read = inputstream.read();
            // Every byte gets its own toast. A reply of "1" shows the saved message once, while
            // "1\n" shows it and then the failure message.
            while (read != -1) {
                System.out.println((new StringBuilder()).append(":").append((char) read).toString());
                System.out.println((new StringBuilder()).append(":").append(read).toString());

                // the server answers '1' on success
                if (read == 49) {
                    Toast.makeText(activity.getApplicationContext(), "credentials saved.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Login Failed.Please try again!", Toast.LENGTH_SHORT).show();
                }
                read = inputstream.read();
            }
            inputstream.close();
        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }
}
