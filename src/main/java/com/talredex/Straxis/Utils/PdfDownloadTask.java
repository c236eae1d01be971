/*
 * Downloads a PDF in the background behind a progress dialog, then opens it in a PDF viewer or
 * offers a store search when none is installed. doInBackground first resolves links that do not
 * end in .pdf, then download tries a plain URL stream. If that call throws, https and non-http
 * links are fetched again through HttpClient with a percentage shown, while plain http runs the
 * stream path once more. The cancelled flag, set by PdfCancelClickListener, stops either copy
 * loop, and download then deletes the partial file. onPostExecute opens whatever file exists at
 * localPath.
 */
package com.talredex.Straxis.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

public final class PdfDownloadTask extends AsyncTask {
    //Dialog stuff
    private RelativeLayout layout;
    
    private ProgressBar progressBar;
    
    private TextView progressText;
    
    private LayoutInflater inflater;
    
    private String url = "";
    
    private String localPath = "";
    
    /**
     * Set on the UI thread by the cancel button and checked once per chunk by both copy loops.
     */
    boolean cancelled = false;
    
    Dialog dialog;
    
    /**
     * Hosts the dialog, starts viewer intents and runs the view changes posted from the worker
     * thread.
     */
    Activity activity;

    public PdfDownloadTask(Activity  activity, String url, String localPath) {
        this.url = url.substring(0, url.lastIndexOf('/'))+"/"+url.substring(url.lastIndexOf('/')+1).replace(" ", "%20");
        this.localPath = localPath;
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    /**
     * Returns 1 whenever it returns; whether a file exists at localPath afterwards is the only
     * sign of success.
     */
    private Integer download(){
        try {
        	try {
        		downloadFromStream();
        		//Check for cancelled before returning 
        		if(cancelled) {
	        		File temp = new File(localPath);
	        		if(temp.exists()) temp.delete();
	        	}
        		// Returning here skips the fallback, so a stream failure that downloadFromStream
        		// handles itself also ends the download.
        		return 1;
        	} catch (Exception e) {
        		e.printStackTrace();
	            //Plain http retries the stream download, anything else goes through HttpClient with progress
	            if (url.startsWith("https") || !url.startsWith("http")) {
		            HttpClient httpClient = com.talredex.Straxis.Utils.AppUtils.createHttpClient();
		            HttpGet httpGet = new HttpGet(url);
		            HttpResponse response = httpClient.execute(httpGet);
		            HttpEntity entity = response.getEntity();
		            if (entity != null) {
		                InputStream instream = entity.getContent();
		                File temp = new File(localPath);
		                temp.getParentFile().mkdirs();
		                FileOutputStream foutstream = new FileOutputStream(localPath);
		                long size = entity.getContentLength();
		                // The bar's maximum is the Content-Length, which matches the byte totals
		                // set inside the loop.
		                progressBar.setMax((int) size);
		                byte[] buffer = new byte[32768];
		                int len = 0;
		                int totbytes = 0;
		                
		                while(!cancelled) {
		                    len = instream.read(buffer);
		                    if(len == -1) break;
		                    foutstream.write(buffer, 0, len);
		                    totbytes += len;
		                    
		                    progressBar.setProgress(totbytes);
		                    // The percentage is computed in long arithmetic: 16384 of 65536 bytes
		                    // give 1638400 / 65536 = 25.
		                    publishProgress(new Integer[]{(int)((totbytes*100L)/size)});
		                    
		                }
		                foutstream.close();
		                instream.close();
		                httpClient.getConnectionManager().shutdown();
		            }
	            } else {
	            	// Plain http goes through the stream path again, and that path handles its own
	            	// I/O errors.
	            	downloadFromStream();
	            }
          }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also covers a cancel during the fallback copy, which the check in the first try does not
        // reach.
        if(cancelled) {
    		File temp = new File(localPath);
    		if(temp.exists()) temp.delete();
    	}
        return 1;
    }
    
    /**
     * Does nothing when url is null; I/O errors are handled inside, so the caller's fallback runs
     * only when an unchecked exception escapes.
     */
    private void downloadFromStream() {
        if (url != null) {
        	//The stream size is unknown, so hide the percentage and show an indeterminate bar, on the UI thread
        	activity.runOnUiThread(new Runnable() { public void run() {
        		progressText.setVisibility(View.INVISIBLE);
        		progressBar.setIndeterminate(true);
        	}});
        	int totbytes = 0;

            try {
                URL filelocation = new URL(url);
                InputStream foutstream = filelocation.openStream();
                File temp = new File(localPath);
                temp.getParentFile().mkdirs();
                FileOutputStream foutputstream = new FileOutputStream(localPath);
                byte[] buffer = new byte[32768];

                int len = 0;
                
                while(!cancelled) {
                    len = foutstream.read(buffer);
                    if(len == -1) break;
                    foutputstream.write(buffer, 0, len);
                    totbytes += len;
                    
                    progressBar.setProgress(totbytes);
                    // Reports 0 because there is no total to divide by, and the text that would
                    // show it is hidden.
                    publishProgress(new Integer[]{0});
                }
                foutputstream.close();
                foutstream.close();
                
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial file is removed, so onPostExecute does not open it as the PDF
                new File(localPath).delete();
                //Hand the URL to whichever activity can view it
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app can view the URL, this throws ActivityNotFoundException; on the first
                // attempt that reaches download's catch and starts the fallback.
                activity.startActivity(myIntent);
            }
        }
    }

    /**
     * Offers a store search button only when some app can handle the market URI; otherwise the
     * dialog just says no viewer is installed.
     */
    public void showNoViewerDialog()
    {
    	final Uri pdfURI = Uri.parse("market://search?q=pdf");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (AppUtils.isIntentHandledByUri(activity, Intent.ACTION_VIEW, pdfURI))
        	builder.setMessage(StringIds.pdf_viewer_missing_market).setPositiveButton("Get it", new OpenUriClickListener(this, pdfURI));
        else
        	builder.setMessage(StringIds.pdf_viewer_missing);
 
        // Back presses do not close the dialog, so the user has to pick a button, and OK only
        // closes it.
        builder.setCancelable(false)
        .setNegativeButton("OK", new CancelDialogClickListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Asks for any app registered for application/pdf; when there is none, the missing-viewer
     * dialog is shown.
     */
    public void openPdf(File file){
    	Uri path = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		intent.setDataAndType(path, "application/pdf");

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
		    activity.startActivity(intent);
		} catch(ActivityNotFoundException ex) {
			showNoViewerDialog();
		}
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A link that is not a .pdf is followed to where it redirects, off the UI thread
        if (!url.endsWith(".pdf")) {
            url = AppUtils.resolveFinalUrl(url);
        }
        // The resolved link replaces the field, so the fallback requests and the view intent use
        // it too.
        return download();
    }

    @Override
    protected void onPostExecute(Object result){
        // Dismissing is skipped while the activity is finishing, because its window may already be
        // gone.
        if (dialog != null && activity != null && !activity.isFinishing()){
            dialog.dismiss();
        }
        
    	File temp = new File(localPath);
    	// Existence is the only test, so any file present at localPath is handed to the viewer.
    	if (temp.exists()) {
    		openPdf(temp);
        } 
    }

    @Override
    protected void onPreExecute() {
    	layout = (RelativeLayout) inflater.inflate(LayoutIds.download_progress_dialog, null);
    	progressBar = (ProgressBar)layout.findViewById(ViewIds.download_progress_bar);
    	progressText = (TextView)layout.findViewById(ViewIds.download_progress_text);
    	
    	ImageView cancelImage = (ImageView)layout.findViewById(ViewIds.download_cancel_button);
    	cancelImage.setOnClickListener(new PdfCancelClickListener(this));
    	
        // The dialog is built on the activity so that it appears in that activity's window.
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setTitle("Downloading....");
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values){
        Integer[] progress = (Integer[]) values;
        
        // Shows the first reported value followed by a percent sign, for example "25%".
        progressText.setText(""+progress[0]+"%");
    }

}
