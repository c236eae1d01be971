/*
 * AsyncTask that downloads an XML document over HTTP with username and password credentials and
 * feeds it to the ContentHandler given to the constructor. It then reports an outcome code to the
 * DiningCallback. execute must be passed the URL, username and password in that order. The handler
 * is filled in place on the background thread. onPostExecute passes only the status code and
 * ignores the returned handler, so parsed data is read from the handler itself.
 */
package com.talredex.Straxis.Dining.Task;

import android.os.AsyncTask;
import android.util.Log;

import com.talredex.Straxis.Dining.DiningCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class DiningFetchTask extends AsyncTask<String,Integer,ContentHandler> {

	private DiningCallback callback;
	private String username;
	private String password;
	private String url;
	/**
	 * Set to 200 after a successful fetch and parse, 502 when the server answers with any other
	 * status, and 400 when any exception is thrown inside the try.
	 */
	private int statusCode;
	
	private ContentHandler handler;
	
	public DiningFetchTask(ContentHandler handler, DiningCallback callback){
		this.handler = handler;
		this.callback = callback;
	}
	
	@Override
	protected void onPostExecute(ContentHandler result) {
		callback.onResult(statusCode);
	}
	
	@Override
	protected ContentHandler doInBackground(String... args) {
		return fetchAndParse(args);
	}

	private static String readStream(InputStream in) throws IOException{

		StringBuilder sb = new StringBuilder();
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"),1000);
		String line = r.readLine();
		while(line != null){
		    sb.append(line).append('\n');
		    line = r.readLine();
		}
		in.close();
	 
		return sb.toString();
	}

	/**
	 * Returns the handler only on success and null on every other path.
	 */
	private ContentHandler fetchAndParse(String[] args) {
		HttpResponse response;
		ContentHandler ic = null;
		
		// These reads sit outside the try, so fewer than three arguments throws instead of
		// producing status 400.
		this.url = args[0]; // first element in the array
		this.username = args[1];
		this.password = args[2];
		DefaultHttpClient httpclient = new DefaultHttpClient();
		
	    try {
			// The credentials are offered only to the host and port of the requested URL.
			HttpGet httpget = new HttpGet(this.url);
			httpclient.getCredentialsProvider().setCredentials(
					new AuthScope(httpget.getURI().getHost(), httpget.getURI().getPort()),
					new UsernamePasswordCredentials(this.username, this.password));
			System.out.println("executing request: " + httpget.getRequestLine());
			response = httpclient.execute(httpget);

			// Only exactly 200 goes on to parsing. Any other code, including other 2xx codes,
			// gives 502.
			if(response.getStatusLine().getStatusCode() == 200){
				Log.d("LoginListener","Status Code" + response.getStatusLine());


				InputStream ins = null;
				ins = response.getEntity().getContent();
				
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// the parser does not support these settings; keep its defaults
				}
				xr.setContentHandler(handler);
				// The whole body is read into memory first. Line terminators are kept as '\n',
				// and InputStreamReader decodes as UTF-8 before the text is re-encoded as UTF-8.
				String input = readStream(ins);
				InputStream txtIn = new ByteArrayInputStream(input.getBytes("UTF-8"));
				xr.parse(new InputSource(txtIn));
				// The status is set only after parse returns. A parse error leaves the handler
				// partly filled and the code at 400.
				this.statusCode = 200;
				ic = handler;
			}
			else{
				this.statusCode = 502;
			}
		} catch (Exception e) {
			this.statusCode = 400;
		} finally {    
			// Runs on every path and shuts down the client that was created for this call.
			httpclient.getConnectionManager().shutdown();
	    }
	    return ic;
	}
}
