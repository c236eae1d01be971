/*
 * Collects the device log into a private file and offers it for sending by email. onPreExecute
 * runs first on the UI thread: it shows a spinner that cannot be cancelled, opens the file and
 * writes a header of package and device details through logWriter. doInBackground then runs logcat
 * and appends every line through that same writer. It closes the writer and calls
 * owner.storeLogToSdcard(). onPostExecute dismisses the spinner and starts a send chooser that
 * attaches owner.logFileUri. The writer is state shared between these steps, so it must be opened
 * in onPreExecute before the background step uses it.
 */
package com.talredex.Straxis.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

final class SendLogTask extends AsyncTask
{
    ProgressDialog progressDialog;
    /**
     * Opened in onPreExecute, then written and closed in collectLog; stays null if openFileOutput
     * throws.
     */
    private OutputStreamWriter logWriter = null;

    final LogCollector owner;

    SendLogTask(LogCollector paramLogCollector)
    {
        super();
        owner = paramLogCollector;
        progressDialog = new ProgressDialog(owner.activity);
    }

    /**
     * Only the first list in cmds is used, as extra logcat arguments after the fixed ones; for
     * example ["-s", "Tag"] gives the command logcat -d -v time -s Tag.
     */
    private StringBuilder collectLog(ArrayList<String>[] cmds)
    {
        ArrayList<String> cmds2;
        StringBuilder localStringBuilder = new StringBuilder();

        try
        {
            ArrayList<String> localArrayList = new ArrayList<String>();
            localArrayList.add("logcat");
            // -d dumps the current buffer and exits, so the read loop below ends at the end of the
            // output; -v time prefixes each line with its timestamp.
            localArrayList.add("-d");
            localArrayList.add("-v");
            localArrayList.add("time");

            if ((cmds != null) && (cmds.length > 0))
                cmds2 = cmds[0];
            else
                cmds2 = null;

            if (cmds2 != null)
                localArrayList.addAll(cmds2);

            Log.e("Straxis_LOGS", "commandLine) " + localArrayList);

            Runtime localRuntime = Runtime.getRuntime();
            String[] commandLine = new String[localArrayList.size()];
            commandLine = localArrayList.toArray(commandLine);
            Process logcat = localRuntime.exec(commandLine);
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));

            String str2;

            while ((str2 = localBufferedReader.readLine()) != null)
            {
                // A failed write is caught per line, so reading continues to the end of the logcat
                // output.
                try
                {
                    //Write the log line to the file
                    logWriter.write(str2);
                    logWriter.write(LogCollector.lineSeparator);

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }

            try
            {
                logWriter.flush();
                logWriter.close();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
            localBufferedReader.close();
            // Reached only when exec and reading succeed; an IOException above skips it, but
            // onPostExecute still runs and opens the send chooser.
            owner.storeLogToSdcard();
        }
        catch (IOException localIOException)
        {
            Log.d("Straxis_LOGS", "CollectLogTask.doInBackground failed", localIOException);
        }
        return localStringBuilder;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return collectLog((ArrayList[])paramArrayOfObject);
    }

    protected final void onPostExecute(Object paramObject)
    {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.setType("plain/text");
        Log.e("Straxis_LOGS", ": Send Mail ");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{owner.appName});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Examplesoft Android Error Log");
        sendIntent.putExtra(Intent.EXTRA_CC, new String[]{""});
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Examplesoft Android Error Log is attached.");
        // The attachment is whatever owner.logFileUri names; this task never sets it.
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(owner.logFileUri));
        owner.activity.startActivity(Intent.createChooser(sendIntent, "Email"));

    }

    protected final void onPreExecute()
    {

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("writing log data to file...");
        // Not cancelable, so the user cannot dismiss the spinner before onPostExecute runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.e("Straxis_LOGS", "CollectSendLogTask : Write the Log ");

        try {
            //Create the File
            FileOutputStream logFileStream = owner.activity.openFileOutput("Straxis_Android_Log.txt", Context.MODE_PRIVATE);
            logWriter = new OutputStreamWriter(logFileStream);

            //Write Phone details on top of file
            logWriter.write("Application Package: " + owner.activity.getPackageName());
            logWriter.write(LogCollector.lineSeparator);
            logWriter.write("Android OS " + Build.VERSION.RELEASE);
            logWriter.write(LogCollector.lineSeparator);
            logWriter
                    .write("Phone: " + Build.PRODUCT);

            logWriter.write(LogCollector.lineSeparator);
            logWriter.write("Manufacturer: " + Build.MANUFACTURER);
            logWriter.write(LogCollector.lineSeparator);
            logWriter.write("Model: " + Build.MODEL);
            logWriter.write(LogCollector.lineSeparator);
            logWriter.write("Brand/Carrier: " + Build.BRAND);
            logWriter.write(LogCollector.lineSeparator);
            logWriter
                    .write("***************************************************************************************************");
            logWriter.write(LogCollector.lineSeparator);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
