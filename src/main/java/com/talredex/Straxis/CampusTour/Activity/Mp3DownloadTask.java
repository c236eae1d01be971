/*
 * Downloads a place's audio into the activity's cache directory off the UI thread, then hands the
 * file to PlaceDescription for playback. doInBackground passes the URL to downloadMp3, which
 * returns the cached file name, or null on failure. onPostExecute then either opens that file and
 * calls PlaceDescription.prepareAudio, or resets the play button and shows a toast. A non-empty
 * cached file is reused instead of being fetched again.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

final class Mp3DownloadTask extends AsyncTask {
    final PlaceDescription placeDescription;
    /**
     * Read once in the constructor, so the background step and the UI thread step use the same
     * directory.
     */
    private File cacheDir;

    public Mp3DownloadTask(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
        this.cacheDir = placeDescription.getCacheDir();
    }

    private String downloadMp3(String... arrayOfString) {
        String mp3Url = arrayOfString[0];
        String mp3Name = null;
        try {
            Log.d("PlaceDescriptionActivity", "mp3 url " + mp3Url);
            // Spaces are stripped, so a place named "Main Hall" maps to MainHall.mp3; two names
            // that differ only in spaces share one file.
            mp3Name = placeDescription.place.getName().replace(" ", "") + ".mp3";
            File localFile = new File(cacheDir, mp3Name);

            // A zero-length file counts as missing and is replaced; any other existing file is
            // played as it is, with no check against the server.
            if (!localFile.exists() || localFile.length() == 0) {
                if (localFile.exists()) {
                    localFile.delete();
                    localFile = new File(cacheDir, mp3Name);
                }
                FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
                InputStream localInputStream = AppUtils.openStream(mp3Url);
                // Copies in 16 KB chunks until read returns -1 at the end of the stream.
                byte[] arrayOfByte = new byte[16384];
                while (true) {
                    int len = localInputStream.read(arrayOfByte);
                    if (len == -1) {
                        break;
                    }
                    localFileOutputStream.write(arrayOfByte, 0, len);
                }
                localFileOutputStream.close();
                localInputStream.close();
            }
            Log.d("PlaceDescriptionActivity", "OnDoInBack" + localFile.getAbsolutePath());
            mp3Name = localFile.getName();
        } catch (Exception e) {
            Log.e("PlaceDescriptionActivity", "OnDoInBack DownloadTask", e);
            // A partial file is not kept, so the next tap downloads it again instead of playing it.
            if (mp3Name != null)
                new File(cacheDir, mp3Name).delete();
            mp3Name = null;
        }
        return mp3Name;
    }

    @Override
    protected final Object doInBackground(Object[] paramVarArgs) {
        // The first argument given to execute is the URL; execute on the raw type passes an
        // Object[], so the URL is cast on its own.
        return downloadMp3((String) paramVarArgs[0]);
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        String mp3NameWithLength = (String) paramObject;
        try {

            // The name is resolved against cacheDir again, and the file's descriptor and full
            // length go to prepareAudio; a failure here falls into the catch below with the same
            // UI reset.
            if (mp3NameWithLength != null) {
                File localFile = new File(cacheDir, mp3NameWithLength);
                FileInputStream localFileInputStream = new FileInputStream(localFile);
                PlaceDescription.prepareAudio(placeDescription, localFileInputStream.getFD(), localFile.length());
            } else {
                placeDescription.audioProgressBar.setVisibility(View.INVISIBLE);
                placeDescription.activeButton.setImageDrawable(placeDescription.getResources().getDrawable(DrawableIds.playIcon));
                Toast.makeText(placeDescription.getApplicationContext(), "Unable to play radio", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PlaceDescriptionActivity", "onPost Download", e);
            placeDescription.audioProgressBar.setVisibility(View.INVISIBLE);
            placeDescription.activeButton.setImageDrawable(placeDescription.getResources().getDrawable(DrawableIds.playIcon));
            Toast.makeText(placeDescription.getApplicationContext(), "Unable to play audio", Toast.LENGTH_SHORT).show();
        }
    }
}
