/*
 * Dialog button handler that starts loading a sub-module feed. It shows the module's progress bar,
 * builds the feed URL from the subModuleUrl string id with an m parameter set to the module's
 * param, and starts a DownloadTask stored on the module.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class SubModuleLoadListener implements DialogInterface.OnClickListener {

    final AbstractSubModule module;
    
    SubModuleLoadListener(AbstractSubModule abstractSubModule) {
    	module = abstractSubModule;
    }
    
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      // The progress bar shows before the download starts.
      module.progressBar.setVisibility(View.VISIBLE);
      BasicNameValuePair param = new BasicNameValuePair("m", module.param);
      ArrayList params = new ArrayList();
      params.add(param);
      // The second argument is submodule_ followed by the module id, and the module's cache is
      // handed to the task.
      module.task = new DownloadTask(module, "submodule_" + module.moduleId, null, 
      AppUtils.buildFeedUrlWithParams(module.getApplicationContext(), StringIds.subModuleUrl, params), module.cache, false, module);
      module.task.start();
    }
  }
