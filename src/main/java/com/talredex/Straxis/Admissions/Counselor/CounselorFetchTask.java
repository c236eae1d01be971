/*
 * Looks up counselors off the main thread by posting the non-null search filters as a form to the
 * counselor feed URL, parsing the XML reply with CounselorFeedParser and handing the result to a
 * CounselorListener on the main thread. The filter setters must be called before execute, since
 * fetchCounselors reads those fields once in the background. A failure at any step ends with a
 * null list and a count of -1.
 */
package com.talredex.Straxis.Admissions.Counselor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.parser.CounselorFeedParser;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;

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
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 * @Description	AsyncTask class to fetch counselors
 *
 */
public final class CounselorFetchTask extends AsyncTask {

    private String state;
    private String highSchool;
    private String zip;
    private String country;
    private String longitude;
    private String latitude;
    private CounselorListener listener;
    /**
     * Starts true and takes the parser's isAllowSearch value after a successful parse; a failed
     * fetch leaves it unchanged.
     */
    private boolean hasMore = true;
    /**
     * Number of counselors parsed, or -1 after any exception; set during the background work and
     * read in onPostExecute.
     */
    private int resultCount;
    private String searchTerm;
    private String url;

    public CounselorFetchTask(Context context, CounselorListener c) {
        this.listener = c;
        // The feed URL is fixed at construction from the counselorFeedUrl resource, so each task
        // queries one URL.
        this.url = AppUtils.buildFeedUrl(context,StringIds.counselorFeedUrl);
    }

    public final void setZip(String z) {
        this.zip = z;
    }

    public final void setHighSchool(String h) {
        this.highSchool = h;
    }

    public final void setState(String s) {
        this.state = s;
    }

    public final void setCountry(String c) {
        this.country = c;
    }

    public final void setLongitude(String lon) {
        this.longitude = lon;
    }

    public final void setLatitude(String lat) {
        this.latitude = lat;
    }

    private ArrayList<Counselor> fetchCounselors() {
        InputStream is = null;
        // http post
        ArrayList<Counselor> counselors = null;
        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(this.url);
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // Only the filters that are set are sent, in the order lat, long, country, state,
            // highschool, zip, s; with only latitude and zip set, the body holds just lat and zip.
            if(latitude != null) {
                nvp.add(new BasicNameValuePair("lat", latitude));
            }
            if(longitude != null) {
                nvp.add(new BasicNameValuePair("long", longitude));
            }
            if(country != null) {
                nvp.add(new BasicNameValuePair("country", country));
            }
            if(state != null) {
                nvp.add(new BasicNameValuePair("state", state));
            }
            if(highSchool != null) {
                nvp.add(new BasicNameValuePair("highschool", highSchool));
            }
            if(zip != null) {
                nvp.add(new BasicNameValuePair("zip", zip));
            }
            if(searchTerm != null) {
                nvp.add(new BasicNameValuePair("s", searchTerm));
            }
            // The filter values go in the POST body as URL encoded UTF-8 form data.
            httppost.setEntity(new UrlEncodedFormEntity(nvp, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            Log.d("RetreiveCounselorTask", "Fired " + url);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // the feed is remote, so external entities are never resolved
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            CounselorFeedParser cp = new CounselorFeedParser();
            xr.setContentHandler(cp);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            // The whole reply is copied into memory in 16 KB reads before parsing; read returns -1
            // at end of stream, which ends the loop.
            byte[] buffer = new byte[16384];
            int bytesRead;
            while((bytesRead = is.read(buffer, 0, buffer.length)) > 0) {
                content.write(buffer, 0, bytesRead);
            }
            xr.parse(new InputSource(
                    new ByteArrayInputStream(content.toByteArray())
            ));
            counselors = cp.getCounselors();
            resultCount = counselors.size();
            Log.d("RetreiveCounselorTask", "Fetched Counselors " + resultCount);
            hasMore = cp.isAllowSearch();
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("RetreiveCounselorTask",
                    ":Error in getting the getParsedData data::" + e.toString());
            resultCount = -1;
            counselors = null;
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            if(httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return counselors;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return fetchCounselors();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread; on failure the list is null and the count is -1, so a listener
        // must check before using the list.
        ArrayList<Counselor> fetchedCounselors = (ArrayList<Counselor>) result;
        listener.onCounselorsFetched(fetchedCounselors, resultCount);
    }
}
