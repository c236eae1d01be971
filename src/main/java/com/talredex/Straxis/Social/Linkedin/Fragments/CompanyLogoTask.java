/*
 * Fetches a logo URL for each company id in the background and hands the resulting id-to-URL map
 * to the fragment on the UI thread. doInBackground takes the id set as its first argument.
 * onPostExecute stores the map in fragment.resultMap and posts it to fragment.handler as a what-1
 * message, the case JobsHandler reads as its logo map.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

final class CompanyLogoTask extends AsyncTask {
    final JobFragment fragment;

    HashSet<String> companyIds;

    private CompanyLogoTask(JobFragment fragment) {
        super();
        this.fragment = fragment;
    }

    CompanyLogoTask(JobFragment fragment, byte b) {
        this(fragment);
    }

    public final boolean isRunning() {
        return getStatus().equals(Status.RUNNING);
    }

    private HashMap<String, String> fetchLogoUrls(HashSet<String> companyIds) {
        this.companyIds = companyIds;
        String fetchUrl;
        String response;
        HashMap<String, String> result = new HashMap<String, String>();
        for(String companyId : companyIds) {
            fetchUrl = "https://api.linkedin.com/v1/companies/" + companyId + ":(logo-url)?format=json";
            Log.d("Fetch URL", fetchUrl);
            response = null;
            try {
                response = JobFragment.readStream(fragment.getSession().fetchApiResource(fetchUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("Fetch Response", String.valueOf(response));
            if(response != null && response.length() > 2) {
                result.put(companyId, response.substring(response.indexOf("http"), response.length() - 2));
            }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        // The caller must pass the id set as the first execute argument; the cast assumes a
        // HashSet of strings.
        HashSet<String> ids = (HashSet<String>) args[0];
        return fetchLogoUrls(ids);
    }

    @Override
    protected final void onPostExecute(Object result) {
        HashMap<String, String> response = (HashMap<String, String>) result;
        super.onPostExecute(response);
        fragment.resultMap = response;
        Message message = Message.obtain();
        message.what = 1;
        message.obj = response;
        fragment.handler.sendMessage(message);
    }
}
