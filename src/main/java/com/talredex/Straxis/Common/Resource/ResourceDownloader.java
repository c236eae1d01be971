/*
 * Background task that unpacks bundled resource images when needed and then hands a resource
 * download to ImageFeedDownloadService. execute proceeds only on network types 1 and 2, which also
 * set the download buffer size. It unpacks the raw zip resource into a cache or external-storage
 * folder, records that in shared preferences, and clears another external folder from the media
 * gallery. It then starts the service with the query URL, zip path, buffer size and extract path;
 * ZipExtractor does the unpacking, and the downloaded flag is raised as the work ends.
 */
package com.talredex.Straxis.Common.Resource;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BGService.Service.ImageFeedDownloadService;
import com.talredex.Straxis.BGService.Task.PrioritizedTask;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ResourceIdsL;
import com.talredex.Straxis.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ResourceDownloader extends PrioritizedTask {
 /**
  * Set true at the end of execute and by downloadResources, whether or not their steps succeeded;
  * read through isDownloaded.
  */
 private boolean downloaded = false;

 /*
  * Deletes the files under root and collects their paths
  */
 private ArrayList<String> collectFiles(File root, ArrayList<String> collectedFiles) {

  // A missing root returns the list unchanged; listFiles gives null for an I/O error or a
  // non-directory, which skips the loop but still attempts to delete root.
  if (root.exists()) {
   File[] files = root.listFiles();
   if (files != null) {
    for(File file : files) {
     if(file.isDirectory()) {
      collectedFiles.addAll(collectFiles(file, collectedFiles));
     } else {
      String path = file.getAbsolutePath();
      file.delete();
      collectedFiles.add(path);
     }
    }
   }
   // Runs after the loop because File.delete removes a directory only once it is empty.
   root.delete();
  }
  return collectedFiles;
 }

 @Override
 public final int priority() {
  return 1;
 }

 @Override
 public final void execute(Context context) {
  boolean download = false;
  int bufferSize = 0;
  SharedPreferences preferences = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
  try {
   // Only network types 1 and 2 allow work: type 1 gives a 51,200-byte (50*1024) buffer and type 2
   // gives 15,360 bytes; any other value leaves download false and returns before downloaded is
   // set.
   switch(AppUtils.getNetworkType(context) )
   {
   case 1:
    download = true;
    bufferSize = 50*1024;
    break;
   case 2:
    download = true;
    bufferSize = 15*1024;
    break;
   }
   if(!download)
   {
    return;
   }
   boolean isExternalStorageAvailable = AppUtils.isExternalStorageWritable();
   boolean isDownloaded = preferences.getBoolean("isResDownloaded", false);
   // Defaults to the app cache directory; when external storage is writable it becomes a
   // dot-prefixed folder there, such as <external>/.<package>/<appIdentifier>/.
   String extractPath = context.getCacheDir().getAbsolutePath()+File.separator;
   String sdcardPath = "."+context.getPackageName()+File.separator+context.getResources().getString(StringIds.appIdentifier)+File.separator;
   if(isExternalStorageAvailable) {

    extractPath = Environment.getExternalStorageDirectory()+File.separator+sdcardPath;
    Log.d("ResDownloader", "in sdcard writing");
   }

   // Unpacks when the flag is unset and external storage is usable, or whenever the target folder
   // is missing; with internal storage and an existing cache folder nothing is unpacked, while a
   // deleted external folder is restored even after the flag is set.
   if ((!isDownloaded && isExternalStorageAvailable) || !(new File(extractPath).exists())) {
    //extract the zip file stored in Raw resource
    downloadResources(context, isExternalStorageAvailable, extractPath);
    //Resources are downloaded.
    SharedPreferences.Editor editor = preferences.edit();
    // Stored even if unpacking failed, since downloadResources reports no result.
    editor.putBoolean("isResDownloaded", true);
    editor.commit();
   }

   // The query URL is the server URL plus the service path and '?', with app id, platform, screen
   // density name and the stored mod version appended by appendQueryParams.
   String serverUrl = context.getResources().getString(StringIds.serverUrl) + context.getResources().getString(StringIds.resourceService) +
     "?";

   List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
   params.add(new BasicNameValuePair("i", context.getResources().getString(StringIds.appIdentifier)));
   params.add(new BasicNameValuePair("platform", "android"));
   String strImageResolution = ApplicationController.densityName;
   params.add(new BasicNameValuePair("res", strImageResolution));
   String currentModVersion = AppUtils.readModVersion(context);
   params.add(new BasicNameValuePair("mod", currentModVersion));

   String strURL = AppUtils.appendQueryParams(serverUrl, params);
   // The service downloads into a fixed zip in the cache directory, separate from the temporary
   // zip used for the bundled resource.
   String downloadPath = context.getCacheDir().getAbsolutePath() + File.separator + "androidres.zip";

   //API to remove downloaded resources from the media gallery
   if(isExternalStorageAvailable) {
    // This folder has no leading dot, so it differs from the external extractPath; its files are
    // deleted and their paths rescanned so the gallery drops them.
    String extStorageDirectory = Environment.getExternalStorageDirectory()+File.separator+context.getPackageName()+File.separator;
    File dir = new File(extStorageDirectory);
    if(dir.exists()) {
     ArrayList<String> filesToScan = collectFiles(dir, new ArrayList<String>());
     try {
      // Build.VERSION.SDK is the API level as a string; from 19 on, the deleted files are scanned
      // one by one, while older versions get a media-mounted broadcast for the folder. A failure
      // here is printed and the service is still started.
      if(Integer.parseInt(Build.VERSION.SDK) >=19){
       //System version is KITKAT or later
       ArrayList<String> noDups = new ArrayList<String>(new LinkedHashSet<String>(filesToScan));
       MediaScannerConnection.scanFile(context,noDups.toArray(new String[noDups.size()]), null, new ScanCompletedListener(this));
       Log.d("ResDownloader", "scanning media file");
      } else {
       context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+extStorageDirectory)));
      }
     } catch (Exception e) {
      e.printStackTrace();
     }

    }
   }
   // The service gets everything through extras; bufferSize is the value chosen from the network
   // type.
   Intent intent = new Intent(context, com.talredex.Straxis.BGService.Service.ImageFeedDownloadService.class);

   intent.putExtra("strURL", strURL);
   intent.putExtra("downloadPath", downloadPath);
   intent.putExtra("bufferSize", bufferSize);
   intent.putExtra("extractPath", extractPath);
   context.startService(intent);

  } catch(Exception e) {
   Log.d("ResDownloader", "Exception while downloading Resources");
  }
  // Reached after the service starts or after a caught exception, but not after the early return
  // for other network types.
  downloaded = true;
 }

 public boolean isDownloaded() {
  return downloaded;
 }

 /**
  * Copies the raw zip resource to a temporary file at the external storage root, unpacks it into
  * path with ZipExtractor, then deletes that zip. On external storage an existing target folder
  * means nothing is done; otherwise the folder is created first. Copy failures are printed,
  * extraction is still attempted, and its outcome is only logged.
  */
 private void downloadResources(Context context, boolean externalStorage, String path)
 {
  String zipFile= Environment.getExternalStorageDirectory()+File.separator+context.getResources().getString(StringIds.appIdentifier)+".zip";
  InputStream resStream = null;
  FileOutputStream resFile = null;
  try
  {
   if (externalStorage) {
    if (new File(path).exists()) {
     return;
    }
    new File(path).mkdirs();
   }
   resStream = context.getResources().openRawResource(ResourceIdsL.secondId);

   resFile = new FileOutputStream(zipFile);

   byte[] buffer = new byte[1024];
   int fileLength;

   // Copies in 1 KB chunks; read returns -1 at the end, which the > 0 test also stops on.
   while ((fileLength = resStream.read(buffer)) > 0){
    resFile.write(buffer, 0, fileLength);
   }
  }catch(Exception e){
   System.out.println("Error:"+e.getMessage());
  } finally {
   //close the streams
   try {
    if (resStream != null) {
     resStream.close();
    }
   } catch (Exception e) {
    e.printStackTrace();
   }
   // A separate try block, so a failing close of the input stream still lets the output be closed.
   try {
    if (resFile != null) {
     resFile.close();
    }
   } catch (Exception e) {
    e.printStackTrace();
   }
   System.out.println("DONE");
  }
  Log.d("ResDownloader", " Raw Resource extractPath: "+path);

  ZipExtractor mz = new ZipExtractor(this,zipFile, path);

  if(mz.extract()) {
   Log.d("ResDownloader", "Resource images extraced");
  } else {
   Log.d("ResDownloader", "Resource images extraction faild");
  }

  //delete the temporary zip file
  File temp = new File(zipFile);
  if(temp.exists()){
   temp.delete();
   Log.d("ResDownloader", "extracted zip file deleted");
  }
  // Marks the task downloaded even if extraction failed.
  downloaded = true;
 }

}
