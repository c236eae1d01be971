/*
 * Base activity for unframed sub-module screens that load the sub-module list feed. onCreate
 * resolves the title and the feed parameter from intent extras and parses that parameter into
 * moduleId. onResume starts a DownloadTask that fills the parser cache and reports to onStatus, or
 * calls onStatus(200) itself when the cache already has entries. onStatus hides the progress bar
 * on success and shows dialog 1 for an empty list or dialog 0 for any other status code.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.SubModuleConfig.parser.SubModuleParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class AbstractSubModule extends BaseActivity implements StatusCallback
{
    SubModuleParser                cache   = new SubModuleParser();

    /**
     * May stay null; every use of it in this class checks for null first.
     */
    protected ProgressBar          progressBar;
    protected int[]                iconIds = new int[]{ R.drawable.icon_background, R.drawable.icon_background,
                                                        R.drawable.icon_background, R.color.icon_background,
                                                        R.color.icon_background }; // background colors for
                                                                          // icons (top to
                                                                          // bottom)
    protected boolean demoMode = false;
    protected String param;
    protected String title;
    protected int moduleId;

    protected abstract String getDefaultParam();

    protected abstract String getDefaultTitle();

    @Override
    public final void onStatus(int code)
    {
        if (code == 200)
        {
            if (cache.getSubModuleData().getSubModules().size() == 0)
            {
                if (progressBar != null)
                {
                    progressBar.setVisibility(View.GONE);
                }
                showDialog(1);
            }
            else
            {
                // The returned data is not used; on success this method only hides the progress
                // bar.
                cache.getSubModuleData();
                if (progressBar != null)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            showDialog(0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        demoMode = ApplicationController.checkAccessibilityEnabled();
        title = getIntent().getStringExtra("Title");
        param = getIntent().getStringExtra("Param");

        if (title == null)
        {
            title = getDefaultTitle();
        }

        // A null or empty Param goes straight to getDefaultParam(), with no ModuleID step in
        // between.
        if ((param == null) || param.equals(""))
        {
            param = getDefaultParam();
        }

        if ((param == null) || (title == null))
        {
            throw new RuntimeException(
                                       "Not Enough Parameters to initialize, Did you pass in ModuleID and Title?");
        }

        // moduleId is the parsed param, not a ModuleID extra; parsing throws NumberFormatException
        // for a non-numeric param, and the result is used in the download cache key.
        moduleId = Integer.parseInt(param);
    }

    /**
     * Id 0 is the no-network message with an Ok button, and id 1 is the weak-signal message with
     * Retry and Cancel. Both texts come from string resources, and any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        Dialog dialog;
        switch (id)
        {
           case 0:
              builder.setMessage(getResources().getString(R.string.no_network_connection))
              .setPositiveButton("Ok",
                                 new SubModuleExitListener(this));
              dialog = builder.create();
              break;
    
           case 1:
              builder.setMessage(getResources().getString(R.string.weak_network_signal))
              .setPositiveButton("Retry",
                                 new SubModuleLoadListener(this))
                                 .setNegativeButton("Cancel",
                                                    new SubModuleFinishListener(this));
              dialog = builder.create();
              break;
    
           default:
              dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (task != null)
        {
            task.stop();
        }
    }

    /**
     * Download in progress; it is stopped in onDestroy and before onResume starts a replacement.
     */
    com.talredex.Straxis.loader.DownloadTask task;

    @Override
    protected void onResume()
    {

        super.onResume();
        if (progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Only an absent or empty list triggers a request. The URL carries just the "m" parameter,
        // and the task caches its result under "submodule_" plus moduleId, for example
        // "submodule_20".
        if ((cache.getSubModuleData() == null) || (cache.getSubModuleData().getSubModules().size() == 0))
        {
            BasicNameValuePair param = new BasicNameValuePair("m", this.param);

            ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

            parameters.add(param);

            String url = AppUtils.buildFeedUrlWithParams(getApplicationContext(),
                                                         R.string.feed_submodules, parameters);

            if (task != null)
            {
                task.stop();
            }

            task = new com.talredex.Straxis.loader.DownloadTask(this, "submodule_" + moduleId,
                                                                  null, url, cache, false, this);
            task.start();
        }
        else
        {
            onStatus(200);
        }
    }
}
