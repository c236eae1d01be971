/*
 * Retry handler for the weak-signal dialog of AbstractFramedSubModule. It shows the activity's
 * progress bar and rebuilds the sub-module feed URL with only the "m" parameter taken from the
 * activity's param. It then starts a DownloadTask keyed "submodule_" plus paramId that fills the
 * activity's parser cache and reports to the activity's onStatus.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;
import android.view.View;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class RetryListener implements DialogInterface.OnClickListener
{
   final AbstractFramedSubModule activity;

   RetryListener(AbstractFramedSubModule abstractSubModule)
   {
      this.activity = abstractSubModule;
   }

   @Override
   public final void onClick(DialogInterface dialog, int dialogId)
   {
      activity.progressBar.setVisibility(View.VISIBLE);

      BasicNameValuePair param = new BasicNameValuePair("m", this.activity.param);

      ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

      parameters.add(param);

      String url = AppUtils.buildFeedUrlWithParams(activity.getApplicationContext(),
                                                   R.string.feed_submodules, parameters);

      // The new task replaces the activity's task field, so onDestroy and the next onResume stop
      // this download; the previous task is not stopped here.
      this.activity.task = new DownloadTask(activity, "submodule_" + this.activity.paramId, null,
                                            url, this.activity.cache, false, this.activity);

      activity.task.start();
   }
}
