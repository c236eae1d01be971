/*
 * Settings screen that wires a login button and a save button to listeners in this package and
 * performs the credential post they rely on. The package-private fields are a handoff with
 * SaveClickListener: it fills username and password, calls postLogin, and then reads
 * loginResponse, so these steps must run in that order on one thread. getDeviceId2 supplies the
 * device id that both buttons send.
 */
package com.talredex.Straxis.Settings.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class SettingActivity extends BaseFrameActivity {

    String username = null;
    String loginUrl = null;
    /**
     * Raw reply body from the last postLogin, or null after any failure; SaveClickListener
     * compares it against "1".
     */
    String loginResponse = null;
    String password = null;

    final String getDeviceId2() {
        String s;
        try {
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, yields null, and callers pass that null on as the id.
            s = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), (new StringBuilder()).append((":raised in getDeviceID():")).append(e.toString()).toString());
            s = null;
        }

        return s;
    }

    /**
     * Blocks the calling thread for the whole request, so a call from a click relies on the
     * relaxed policy set in onCreate. Sends email, password and ClientId as a UTF-8 form body.
     */
    public final void postLogin(String URL) {

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("email", username));
            nameValuePairs.add(new BasicNameValuePair("password", password));
            nameValuePairs.add(new BasicNameValuePair("ClientId", getDeviceId2()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);

            InputStream inputStream = response.getEntity().getContent();
            Log.e(getClass().getSimpleName(), "response  ==============" + response);
            Log.e(getClass().getSimpleName(), " nputStream is  ============" + inputStream);
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte buffer[] = new byte[512];
            int read = 0;
            // Copies the body in 512-byte chunks until read returns a non-positive count, then
            // toString decodes the bytes with the platform default charset.
            while ((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
                sb.write(buffer, 0, read);
            }
            Log.e(getClass().getSimpleName(), ("XML data is: getLoginStatus::" + sb.toString()));
            loginResponse = sb.toString();
        } catch (Exception e) {
            // Clears the result so a reply from an earlier attempt is not taken for this one.
            loginResponse = null;
            Log.e("-----------error------------", "getLoginStatus", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifts the thread policy, as LinkedInLogin does, so the login and access-code buttons can
        // reach the server on the main thread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        inflateContent(LayoutIds.settingsLayout);
        setTitleRes(StringIds.settingsTitle);
        EditText passwordbox = (EditText) findViewById(ViewIds.passwordField);
        EditText usernamebox = (EditText) findViewById(ViewIds.usernameField);
        EditText codebox = (EditText) findViewById(ViewIds.codeField);
        ImageView ivSaveSettings = (ImageView) findViewById(ViewIds.saveSettingsButton);
        ImageView ivLogin = (ImageView) findViewById(ViewIds.loginButton);
        // Each listener holds this activity and its own fields: the login button checks only the
        // code field, while save uses the username and password fields.
        ivLogin.setOnClickListener(new LoginClickListener(this, codebox));
        ivSaveSettings.setOnClickListener(new SaveClickListener(this, passwordbox, usernamebox));
    }
}
