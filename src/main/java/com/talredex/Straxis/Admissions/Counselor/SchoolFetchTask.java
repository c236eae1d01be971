/*
 * Fetches a school list off the main thread from the URL passed to execute, parsing the XML reply
 * with SchoolFeedParser and passing the list and its count to a SchoolListener on the main thread.
 * Unlike the counselor task it posts an empty form body. Any failure yields a null list and a
 * count of -1.
 */
package com.talredex.Straxis.Admissions.Counselor;

import android.os.AsyncTask;
import android.util.Log;

import com.talredex.Straxis.Admissions.Counselor.Model.School;
import com.talredex.Straxis.Admissions.Counselor.parser.SchoolFeedParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 * @Description	AsyncTask class to fetch schools
 *
 */
public final class SchoolFetchTask extends AsyncTask {

    private SchoolListener listener;
    /**
     * Number of schools parsed, or -1 after any exception; set during the background work and read
     * in onPostExecute.
     */
    private int resultCount;

    public SchoolFetchTask(SchoolListener c) {
        this.listener = c;
    }

    private ArrayList<School> fetchSchools(String... args) {
        // Only the first argument is read, and it is used as the feed URL.
        String url = args[0];
        InputStream is = null;
        // http post
        ArrayList<School> schools = null;
        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // The POST carries an empty URL encoded form, so the URL alone selects the schools.
            httppost.setEntity(new UrlEncodedFormEntity(nvp, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            Log.d("RetrieveSchoolTask", "Fired " + url);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // the feed is remote, so external entities are never resolved
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SchoolFeedParser cp = new SchoolFeedParser();
            xr.setContentHandler(cp);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            // The whole reply is buffered in 16 KB reads until read returns -1, then parsed from
            // memory.
            byte[] buffer = new byte[16384];
            int bytesRead;
            while((bytesRead = is.read(buffer, 0, buffer.length)) > 0) {
                content.write(buffer, 0, bytesRead);
            }
            xr.parse(new InputSource(
                    new ByteArrayInputStream(content.toByteArray())
            ));
            schools = cp.getSchools();
            resultCount = schools.size();
            Log.d("RetrieveSchoolTask", "Fetched Schools " + resultCount);
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("RetrieveSchoolTask",
                    ":Error in getting the getParsedData data::" + e.toString());
            resultCount = -1;
            schools = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // A failed close is only logged and leaves the already built result unchanged.
                    Log.e("RetrieveSchoolTask", "Error closing stream::" + e.toString());
                }
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return schools;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        // The execute arguments are cast to a String array before use, and the first element must
        // be the feed URL.
        return fetchSchools((String []) arg0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // On failure this passes a null list with -1, so a listener must check before using the
        // list.
        ArrayList<School> fetchedSchools = (ArrayList<School>) result;
        listener.onSchoolsFetched(fetchedSchools, resultCount);
    }
}
