/*
 * Fetches an Atom video feed on a background thread and turns each entry into a map of strings.
 * fetchFeed downloads the document once to tell a feed from a single entry, then builds the
 * matching android.sax element tree with the listener classes attached and parses
 * videoList.urlToParse. The listeners share videoList.extrasMap, videoList.sortedMap and
 * videoList.selectedIndex, and they append finished maps to entries. onPostExecute hands entries
 * to the callback on status 200 and otherwise calls showDialog(0) on videoList.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.talredex.Straxis.Utils.AppUtils;

public final class VideoFeedTask
        extends AsyncTask {
    final VideoList videoList;

    /**
     * Replaced by a new list on each fetchFeed call; EntryEndListener appends to it, and the
     * callback receives it.
     */
    ArrayList<HashMap<String, String>> entries;
    VideoFeedCallback callback;

    public VideoFeedTask(VideoList videoList, VideoFeedCallback callback) {
        super();
        this.videoList = videoList;
        this.callback = callback;
    }

    /**
     * The status stays 200 unless the network type is 3 or an exception is caught, either of
     * which gives 502.
     */
    private Integer fetchFeed() {
        RootElement root = null;
        Element entryElement = null;
        entries = new ArrayList<HashMap<String, String>>();
        // stays empty when the feed is not downloaded
        String feedString = "";
        Integer responseStatus = 200;
        try {
            // For network type 3 nothing is fetched, so the substring check below fails and the
            // single-entry tree is built.
            if(AppUtils.getNetworkType(videoList)!=3){

	            DefaultHttpClient httpclient = new DefaultHttpClient();
	            HttpGet httpUriRequest = new HttpGet(videoList.urlToParse);
	            feedString = EntityUtils.toString(httpclient.execute(httpUriRequest).getEntity());
            
            }
            
            // a full feed lists its entries, otherwise the document is a single entry
            if (feedString.indexOf("<feed", 0) != -1) {
                // The check is a plain substring search, so "<feed" anywhere in the text selects
                // the feed root.
                root = new RootElement("http://www.w3.org/2005/Atom", "feed");
                entryElement = root.getChild("http://www.w3.org/2005/Atom", "entry");
            } else {
                entryElement = new RootElement("http://www.w3.org/2005/Atom", "entry");
                // Here the entry element is the document root, so its start and end listeners fire
                // once for the whole document.
                root = (RootElement) entryElement;
            }
            // android.sax matches exact parent-child paths, so these children are recognised only
            // directly inside an entry or a group.
            Element groupElement = entryElement.getChild("http://search.yahoo.com/mrss/", "group");
            Element ratingElement = entryElement.getChild("http://schemas.google.com/g/2005", "rating");

            // For each entry, FeedEntryStartListener creates a fresh map, the field listeners fill
            // it and EntryEndListener appends it. Within a group, GroupStartListener makes the
            // thumbnail TreeMap, ThumbnailStartListener fills it and ThumbnailSelectListener picks
            // from it when the group closes.
            entryElement.setStartElementListener(new FeedEntryStartListener(this));
            entryElement.setEndElementListener(new EntryEndListener(this));
            groupElement.setStartElementListener(new GroupStartListener(this));
            groupElement.setEndElementListener(new ThumbnailSelectListener(this));
            groupElement.getChild("http://gdata.youtube.com/schemas/2007", "duration").setStartElementListener(new DurationListener(this));
            entryElement.getChild("http://www.w3.org/2005/Atom", "link").setStartElementListener(new LinkListener(this));
            entryElement.getChild("http://gdata.youtube.com/schemas/2007", "statistics").setStartElementListener(new ViewCountListener(this));
            ratingElement.setStartElementListener(new AverageRatingListener(this));
            groupElement.getChild("http://search.yahoo.com/mrss/", "thumbnail").setStartElementListener(new ThumbnailStartListener(this));
          	groupElement.getChild("http://search.yahoo.com/mrss/", "player").setStartElementListener(new PlayerUrlListener(this));
          	entryElement.getChild("http://www.w3.org/2005/Atom", "id").setEndTextElementListener(new EntryIdListener(this));
			entryElement.getChild("http://www.w3.org/2005/Atom", "title").setEndTextElementListener(new EntryTitleListener(this));
			groupElement.getChild("http://search.yahoo.com/mrss/", "description").setEndTextElementListener(new EntryContentListener(this));

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            
            XMLReader xr = sp.getXMLReader();
            // The reader fetches videoList.urlToParse itself; feedString only decides which tree
            // is built.
            xr.setContentHandler(root.getContentHandler());
            spf.setValidating(false);
            spf.setNamespaceAware(false);
            
            try {
            	// Network type 3 skips parsing and gives 502, leaving entries empty.
            	if(AppUtils.getNetworkType(videoList)==3){
            		
            		responseStatus = 502;
            	
            	}
            	else{
                xr.parse(videoList.urlToParse);
	            }
            } catch (IOException e) {
                e.printStackTrace();
                responseStatus = 502;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            responseStatus = 502;
        } catch (SAXException e) {
            e.printStackTrace();
            responseStatus = 502;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            responseStatus = 502;
        } catch (IOException e) {
            e.printStackTrace();
            responseStatus = 502;
        }

        return responseStatus;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchFeed();
    }

    @Override
    protected final void onPostExecute(Object resultStatus) {
        // Status 200 also covers a feed that parsed with no entries, which delivers an empty list.
        if ((Integer) resultStatus == 200) {
            callback.onFeedLoaded(entries);
        } else {
            videoList.showDialog(0);
        }
    }

}
