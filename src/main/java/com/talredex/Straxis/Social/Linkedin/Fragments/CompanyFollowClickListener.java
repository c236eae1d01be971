/*
 * Chooses between following and unfollowing the fragment's company when its follow button is
 * clicked, based on the fragment's following flag. Either branch shows loading, disables the
 * button and detaches the description click listener. It then starts a follow or unfollow task,
 * whose completion message lets CompanyUpdateHandler flip the flag and the label.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.view.View;

final class CompanyFollowClickListener implements View.OnClickListener {
	
	
	final CompanyFragment fragment;
	CompanyFollowClickListener(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}

	@Override
	public final void onClick(View v) {
		// following true means the company is already followed, so the click unfollows it.
		if(!fragment.following){
			
		fragment.setLoading(true);
		fragment.typeView.setEnabled(false);
		fragment.descriptionView.setOnClickListener(null);
		
		// A fresh task replaces the stored one when it is not running or was cancelled, because an
		// AsyncTask instance can be executed only once; a task still running is kept.
		if(!fragment.followTask.isRunning() || fragment.followTask.getStatus().equals(AsyncTask.Status.FINISHED) 
				|| fragment.followTask.isCancelled()){
			fragment.followTask = new CompanyFollowTask(fragment,(byte)0);
			
			
		}
		
		fragment.followTask.execute();
	}else{
		fragment.setLoading(true);
		fragment.typeView.setEnabled(false);
		fragment.descriptionView.setOnClickListener(null);
		
		// The same replacement rule applies here as for the follow task.
		if(!fragment.unfollowTask.isRunning() || fragment.unfollowTask.getStatus().equals(AsyncTask.Status.FINISHED) 
				|| fragment.unfollowTask.isCancelled()){
			fragment.unfollowTask = new CompanyUnfollowTask(fragment,(byte)0);
			
			
		}
		
		fragment.unfollowTask.execute();
		
	}
	}
}
