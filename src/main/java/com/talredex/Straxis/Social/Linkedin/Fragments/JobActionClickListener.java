package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.view.View;

final class JobActionClickListener implements View.OnClickListener {
	final JobDetailsFragment fragment;
	JobActionClickListener(JobDetailsFragment jobDetailsFragment) {
		this.fragment=jobDetailsFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.setLoading(true);
		
		// The logoTask field holds a BookmarkJobTask. A running one is cancelled, and a new one is
		// created, since an AsyncTask executes only once.
		if (fragment.logoTask.isRunning()) {
			fragment.logoTask.cancel(true);
		}
		if(!fragment.logoTask.isRunning() || fragment.logoTask.getStatus().equals(AsyncTask.Status.FINISHED) 
    			|| fragment.logoTask.isCancelled()){
    		fragment.logoTask = new BookmarkJobTask(fragment,(byte)0);
    	}
    	fragment.logoTask.execute();
	}

}
