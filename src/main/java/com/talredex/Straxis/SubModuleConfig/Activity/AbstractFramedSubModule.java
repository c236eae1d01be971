/*
 * Base activity for framed sub-module screens that download a sub-module list feed and pass it to
 * a subclass. onCreate resolves the title, the feed parameter and its numeric paramId from intent
 * extras. onResume either reuses data already held by the SubModuleParser cache or starts a
 * DownloadTask that fills that cache and calls back onStatus. onStatus hands a filled list to the
 * subclass's showData, and sends an empty list or a non-200 code to the dialogs built in
 * onCreateDialog. buildIntent and createDialog turn one entry into the intent that opens it, or
 * into a fallback dialog.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.parser.SubModuleParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.loader.ResponseFormat;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class AbstractFramedSubModule extends BaseFrameActivity implements StatusCallback
{
    protected ResponseFormat                                format    = ResponseFormat.XML;
    /**
     * Parser that the download task fills; onStatus and onResume read its SubModuleData, and a
     * non-empty list here lets onResume skip the network.
     */
    protected SubModuleParser                               cache     = new SubModuleParser();
    /**
     * Five background resources for item icons: three drawables followed by two colors.
     */
    protected int[]                                         iconIds   = new int[]
                                                                          { R.drawable.icon_background, R.drawable.icon_background, R.drawable.icon_background, R.color.icon_background, R.color.icon_background };
    protected boolean demoMode = false;

    /**
     * Delegates to AppUtils.matchesFileType with FileType.PDF and passes the flag through
     * unchanged.
     */
    public static boolean isPdf(String url, boolean flag)
    {
        return AppUtils.matchesFileType(url, FileType.PDF, flag);
    }

    /**
     * Fallback for an entry that could not be opened. A "MediaURL1P" entry whose category starts
     * with audio/ or video/ gets a prompt offering a market search for a player, with Cancel
     * closing the prompt. Every other entry gets dialog 0 from onCreateDialog, the no-network
     * message.
     */
    protected final Dialog createDialog(SubModuleData.SubModule sm)
    {
        Dialog dialog;
        if (sm.getImageUrl().equalsIgnoreCase("MediaURL1P"))
        {

            if (sm.getCategory().startsWith("audio/"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Audio Player");
                builder.setMessage(getResources().getString(R.string.audio_player_missing));
                builder.setCancelable(true);
                builder.setPositiveButton("Goto Market", new MarketListener(this))
                       .setIcon(android.R.drawable.ic_media_play);
                builder.setNegativeButton("Cancel", new DismissListener(this));
                dialog = builder.create();
            }
            else if (sm.getCategory().startsWith("video/"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Video Player");
                builder.setMessage(getResources().getString(R.string.video_player_missing));
                builder.setCancelable(true);
                builder.setPositiveButton("Goto Market", new MarketSearchListener(this))
                       .setIcon(android.R.drawable.ic_media_play);
                builder.setNegativeButton("Cancel", new DismissDialogListener(this));
                dialog = builder.create();
            }
            else
            {
                dialog = onCreateDialog(0);
            }
        }
        else
        {
            dialog = onCreateDialog(0);
        }
        return dialog;
    }

    /**
     * Read from the campus_param_enabled boolean resource; the "c" campus query parameter is sent
     * only when this is true.
     */
    private boolean campusParamEnabled;
    /**
     * Value of the "m" feed query parameter; paramId holds the same value parsed as an int and is
     * used in cache keys and module intents.
     */
    protected String param;
    protected int paramId;

    public String title;
    private int moduleId;
    /**
     * Set from the athleticsCampusID extra or from setCampusId; the value "none" counts as no
     * campus when the URL and cache key are built.
     */
    private String campusId;

    protected abstract String getDefaultParam();

    protected abstract String getDefaultTitle();

    /**
     * Download callback, also called directly by onResume with 200 when the cache already holds
     * data. A 200 code with zero sub-modules shows dialog 1 (weak signal, Retry/Cancel). A 200
     * code with three sub-modules calls showData and then hides the progress bar. Any other code
     * shows dialog 0 (no network).
     */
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
                showData(cache.getSubModuleData());
                progressBar.setVisibility(View.GONE);
            }
        }
        else
        {
            showDialog(0);
        }

    }

    protected abstract void showData(SubModuleData dataCache);

    protected final void setCampusId(String campusId)
    {
        this.campusId = campusId;
    }

    /**
     * Current download; onResume and onDestroy stop it before it is replaced or the activity is
     * destroyed, and RetryListener assigns a new one.
     */
    com.talredex.Straxis.loader.DownloadTask task;

    public Intent buildIntent(SubModuleData.SubModule sm)
    {
        Intent intent = null;
        if (sm.getImageUrl().equalsIgnoreCase("MediaURL1P"))
        {
            if (sm.getCategory().startsWith("audio/"))
            {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(sm.getThumbUrl()), "audio/*");
            }
            else if (sm.getCategory().startsWith("video/"))
            {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(sm.getThumbUrl()), "video/*");
            }
        }
        else if (sm.getImageUrl().equalsIgnoreCase("InCode"))
        {
            intent = ActivityPicker.createModuleIntent(this, sm.getCount(), paramId,
                                                       sm.getThumbUrl(), sm.getUrl(),
                                                       sm.getCategory());
        }
        else if (sm.getImageUrl().equalsIgnoreCase("InCode1P"))
        {

            intent = ActivityPicker.createModuleIntent(this, sm.getCount(), paramId,
                                                       sm.getThumbUrl(), sm.getUrl(),
                                                       sm.getCategory());

        }
        else
        {
            intent = ActivityPicker.createUrlIntent(this, sm.getCount(), sm.getThumbUrl(),
                                                    sm.getUrl(), sm.getCategory(),
                                                    sm.getImageUrl());

        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        moduleId = extras.getInt("ModuleID");
        demoMode =  ApplicationController.checkAccessibilityEnabled();
        title = getIntent().getStringExtra("Title");
        param = getIntent().getStringExtra("Param");
        campusId = getIntent().getStringExtra("athleticsCampusID");
        if (title == null)
        {
            title = getDefaultTitle();
        }

        // The feed parameter falls back from the Param extra to the ModuleID extra and then to
        // getDefaultParam(). With no Param and ModuleID 12 it becomes "12". With neither extra,
        // getInt returns 0, and the resulting "0" is replaced by the subclass default.
        if ((param == null) || param.equals(""))
        {
            param = "" + moduleId;
        }

        if ((param == null) || param.equals("") || param.equals("0"))
        {
            param = getDefaultParam();
        }

        if ((param == null) || (title == null))
        {
            throw new RuntimeException(
                                       "Not Enough Parameters to initialize, Did you pass in ModuleID and Title?");
        }

        campusParamEnabled = getResources().getBoolean(R.bool.campus_param_enabled);
        // Throws NumberFormatException if the resolved param is not an integer string.
        paramId = Integer.parseInt(param);

        setTitleText(title);

    }

    /**
     * Id 0 is the no-network dialog, whose Ok finishes the activity. Id 1 is the weak-signal
     * dialog, whose Retry restarts the download through RetryListener and whose Cancel finishes
     * the activity. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        Dialog dialog;
        switch (id)
        {
           case 0:
              builder.setMessage("No Network Connection ")
              .setPositiveButton("Ok",
                                 new OkFinishListener(this));
              dialog = builder.create();
              break;
    
           case 1:
              builder.setMessage("Network signal strength is weak! Please try again  ")
              .setPositiveButton("Retry",
                                 new RetryListener(this))
                                 .setNegativeButton("Cancel",
                                                    new CancelFinishListener(this));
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

    @Override
    protected void onResume()
    {
        super.onResume();
        if (progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Recreates the parser if it was cleared, so the checks below never dereference a null
        // cache.
        if (cache == null)
        {
            cache = new SubModuleParser();
        }

        // Downloads only when there is no data yet or the list is empty; otherwise the cached list
        // is reused by calling onStatus(200) directly.
        if ((cache.getSubModuleData() == null) || (cache.getSubModuleData().getSubModules().size() == 0))
        {

            BasicNameValuePair param = new BasicNameValuePair("m", this.param);

            ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

            parameters.add(param);

            // The campus parameter is added only when a campus id exists, is not "none" and the
            // resource flag allows it.
            if ((campusId != null) && !campusId.equals("none") && campusParamEnabled)
            {
                parameters.add(new BasicNameValuePair("c", campusId));
            }

            String url = AppUtils.buildFeedUrlWithParams(getApplicationContext(),
                                                         R.string.feed_submodules, parameters);

            if (task != null)
            {
                task.stop();
            }

            // The cache key is "submodule_" plus paramId, with "_" and the campus id appended
            // whenever the campus id is set and not "none", even if the campus flag is off. For
            // example, paramId 20 and campus 3 give "submodule_20_3".
            task = new com.talredex.Straxis.loader.DownloadTask(this, "submodule_"
                                                                      + paramId
                                                                      + ((campusId != null)
                                                                         && !campusId.equals("none")
                                                                          ? "_" + campusId
                                                                          : ""), null, url, cache, false, this);

            task.start();
        }
        else
        {
            onStatus(200);
        }
    }
}
