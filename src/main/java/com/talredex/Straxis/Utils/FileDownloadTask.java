/*
 * Downloads one file over HTTP in the background while a progress dialog is shown, then opens it
 * with an app that handles its type. onPreExecute builds the dialog and its cancel button.
 * doInBackground copies the response body into localPath in 32 KB chunks, onProgressUpdate shows
 * the percentage, and onPostExecute dismisses the dialog and opens the file if it exists. The
 * cancelled flag is set from the UI thread by FileCancelClickListener and read by the copy loop,
 * and it makes download delete whatever was written. openIfDownloaded lets a caller open an
 * earlier copy without running the task.
 */
package com.talredex.Straxis.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

public final class FileDownloadTask extends AsyncTask {
    //Dialog stuff
    private RelativeLayout layout;
    
    private ProgressBar progressBar;
    
    private TextView progressText;
    
    private LayoutInflater inflater;
    
    /**
     * Holds the link with the spaces in its last path segment already encoded.
     */
    private String url = "";
    
    /**
     * Target file; onPostExecute and openIfDownloaded open whatever exists at this path.
     */
    private String localPath = "";
    /**
     * Taken from the unencoded link; openFile uses it only when the file name matches none of the
     * listed suffixes.
     */
    private String extension;
    
    /**
     * Set on the UI thread by the cancel button and checked by the download loop once per chunk.
     */
    boolean cancelled = false;
    
    /**
     * Created in onPreExecute, so it is null until the task is executed.
     */
    Dialog dialog;
    
    Context context;
    
    /**
     * When true, openFile finishes the hosting activity after starting the viewer, which requires
     * context to be an Activity.
     */
    private boolean finishOnOpen;
    
    public FileDownloadTask(Context context, String url){
        this.url = encodeUrl(url);
        
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        extension = AppUtils.getFileExtension(url);
        

      //Use just the filename from the link so that the local file keeps its extension
        String filename = extension + "file." + extension;
        // The fallback name above is kept only when the link cannot be parsed as a URL.
        try {
        	filename = (new File( new URL(url).getPath() ).getName());
        }
        catch(MalformedURLException e)
        {
        	e.printStackTrace();
        }
        
        // Files go into a folder named after the package on external storage, for example
        // <storage>/<package>/a.pdf.
        this.localPath = Environment.getExternalStorageDirectory()
						 + File.separator 
						 + context.getPackageName()
						 + File.separator
						 + filename;  
        
    }
    
    /**
     * The given path is used as it is; its parent folder is created only when download runs.
     */
    public FileDownloadTask(Context context, String url, String localPath) {
        this.url = encodeUrl(url);
        this.localPath = localPath;
        
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        extension = AppUtils.getFileExtension(url);
    }

    private static String encodeUrl(String url)
    {
    	return url.substring(0, url.lastIndexOf('/'))+"/"+url.substring(url.lastIndexOf('/')+1).replace(" ", "%20");
    }
    
    /**
     * Always returns 1. Errors are only logged; the file is deleted when the download was
     * cancelled or failed on the way, and an error status's page is not saved.
     */
    private Integer download(){
        try {
            HttpClient httpClient = com.talredex.Straxis.Utils.AppUtils.createHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            // A missing body or any status other than 200 writes nothing for this run.
            if (entity != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream instream = entity.getContent();
                File temp = new File(localPath);
                // Creates the package folder on first use; opening the output stream needs it to
                // exist.
                temp.getParentFile().mkdirs();
                FileOutputStream foutstream = new FileOutputStream(localPath);
                long size = entity.getContentLength();
                // The bar's maximum is the Content-Length in bytes, which matches the running byte
                // count given to setProgress.
                progressBar.setMax((int) size);
                byte[] buffer = new byte[32768];
                int len = 0;
                int totbytes = 0;
                
                // Cancellation is checked once per chunk, so up to 32 KB more can be written after
                // the button is pressed.
                while(!cancelled) {
                    len = instream.read(buffer);
                    if(len == -1) break;
                    foutstream.write(buffer, 0, len);
                    totbytes += len;
                    
                    progressBar.setProgress(totbytes);
                    // The percentage is computed in long to avoid int overflow: 49152 bytes of a
                    // 98304-byte body give 4915200 / 98304 = 50.
                    publishProgress(new Integer[]{(int)((totbytes*100L)/size)});
                    
                }
                foutstream.close();
                instream.close();
                // Shutting down the connection manager releases the client's connection once the
                // body has been read.
                httpClient.getConnectionManager().shutdown();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is not kept, so it is neither opened nor taken as downloaded later.
            new File(localPath).delete();
        }
        // A file written before a cancel is removed, so nothing is left at localPath to be opened
        // later.
        if(cancelled) {
    		File temp = new File(localPath);
    		if(temp.exists()) temp.delete();
    	}
        // The result carries no status; the outcome shows only in whether a file exists at
        // localPath.
        return 1;
    }
    
    /**
     * Suffix matching is case-sensitive, so ".PDF" or an unlisted suffix takes the type that
     * MimeTypeMap gives the link's extension.
     */
    public void openFile(File file) {
        Uri path = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file.getAbsolutePath().endsWith(".wav")) {
			intent.setDataAndType(path, "audio/x-wav");
        } else if (file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpg")) {
        	intent.setDataAndType(path, "image/*");
        } else if (file.getAbsolutePath().endsWith(".mp4")) {
			intent.setDataAndType(path, "video/mpeg");
        } else if (file.getAbsolutePath().endsWith(".mp3")) {
			intent.setDataAndType(path, "audio/mpeg");
        } else if (file.getAbsolutePath().endsWith(".pdf")) {
			intent.setDataAndType(path, "application/pdf");
        } else if (file.getAbsolutePath().endsWith(".xls")) {
        	intent.setDataAndType(path, "application/vnd.ms-excel");
        } else {
        	intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
		    // Opening fails with ActivityNotFoundException when no installed app accepts the type,
		    // and that case is shown as a short toast.
		    context.startActivity(intent);
		} catch(ActivityNotFoundException ex) {
			Toast toast = Toast.makeText(context, 
				 "No Application Found for Opening This File", Toast.LENGTH_SHORT);
			toast.show();
		}
		
		//Finish the hosting activity if the option has been set to do so.
		if (finishOnOpen)
			((Activity)context).finish();
    }
    
    public boolean openIfDownloaded(){
    	boolean opened = false;
    	File file = new File(localPath);    	
    	// A zero-length file counts as absent, so false is returned and nothing is opened.
    	if (file.exists() && file.length() > 0) {
    		openFile(new File(localPath));
    		opened = true;
        }

    	return opened;
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // Runs on a worker thread, and its return value is passed to onPostExecute.
        return download();
    }

    @Override
    protected void onPostExecute(Object result){
        // AsyncTask does not call this after cancel(true), so a cancelled download never reaches
        // the open step.
        dialog.dismiss();
        
        File file = new File(localPath);
        // Existence alone decides, so a file left at localPath by an earlier run is opened even
        // when this run saved nothing.
        if (file.exists())
            openFile(file);
        
    }

    @Override
    protected void onPreExecute() {
    	layout = (RelativeLayout) inflater.inflate(LayoutIds.download_progress_dialog, null);
    	progressBar = (ProgressBar)layout.findViewById(ViewIds.download_progress_bar);
    	progressText = (TextView)layout.findViewById(ViewIds.download_progress_text);
    	
    	ImageView cancelImage = (ImageView)layout.findViewById(ViewIds.download_cancel_button);
    	// The listener is given this task so it can set cancelled and close the dialog.
    	cancelImage.setOnClickListener(new FileCancelClickListener(this));
    	
        // The dialog is created with the task's context and shown before doInBackground starts.
        dialog = new Dialog(this.context);
        dialog.setContentView(layout);
        dialog.setTitle("Downloading....");
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values){
        Integer[] progress = (Integer[]) values;
        
        // Only the first value is read; each publishProgress call here passes a single percentage.
        progressText.setText(""+progress[0]+"%");
    }    
}
