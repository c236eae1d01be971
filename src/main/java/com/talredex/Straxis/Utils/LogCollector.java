package com.talredex.Straxis.Utils;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import com.talredex.Straxis.StringIds;

public final class LogCollector {
	/** *
	 * plattform dependent line.separator
	 */
	public static final String lineSeparator = System
			.getProperty("line.separator");	
	/* send log task */
	private SendLogTask task;
	String appName;
	private String storageDir;
	String logFileUri;
	private String logFilter;
	/** *
	 * current activity
	 */
	Activity activity;

	
	public LogCollector(Activity activity) {
		super();
		this.activity = activity;
		this.appName = activity.getString(StringIds.appName);
		storageDir=Environment.getExternalStorageDirectory()+File.separator+this.activity.getPackageName();
		logFileUri = "file://"
				+ storageDir 
				+ File.separator+"Straxis_Android_Log.txt";
		
	}
	
	/**
     * Start log collection in background
     */
    public final void startLogCollection() {
    	logFilter = "*:*";
        ArrayList<String> logFilters = new ArrayList<String>();
        logFilters.add(logFilter);
        // The task reference is stored, though nothing shown here reads it again.
        task = (SendLogTask) new SendLogTask(this)
                .execute(logFilters);
    }
	
	 public final void storeLogToSdcard() 
	 {
		   Log.e("Straxis_LOGS", "Inside Storeinsdcard()");
		   File file = new File(activity.getFilesDir(), "Straxis_Android_Log.txt");
		   boolean exists = file.exists();

		   if (exists) {
			   Log.e("Straxis_LOGS", ":Inside the Storedb() in RemoteService  ");
		   
		   InputStream in = null;
		   OutputStream out = null;
		   try {
			    in = activity.openFileInput("Straxis_Android_Log.txt");
			   // mkdir creates only the package folder, so the external storage root must already
			   // exist; a failure shows up as an exception from the FileOutputStream below.
			   File f = new File(storageDir);
			   if(!f.exists())
			   {
				   f.mkdir();
			   }
			   out = new FileOutputStream(storageDir+"/Straxis_Android_Log.txt");

			   byte[] buf = new byte[1024];
			   int len;
			   // Copies in 1 KB chunks until read returns -1 at end of file.
			   while ((len = in.read(buf)) > 0) {
				   out.write(buf, 0, len);
			   }
			   out.flush();
			   out.close();
			   in.close();
		   } catch (Exception e) {
			   Log.e("Straxis_LOGS", " Error at :="+ e.toString());
		   } finally {
			   // These run even when an exception skipped the closes above, so both streams are
			   // released on every path.
			   AppUtils.closeQuietly(out);
			   AppUtils.closeQuietly(in);
		   }
		   }

		}
	
}
