/*
 * Course list shown after sign-in. Each onResume shows the progress bar and starts a signed GET
 * for the user identity. The response goes to LandingStatusCallback. loadEnrollments fetches the
 * enrollments, or reuses the cached copy, and sends them through onValue. onValue turns the HTTP
 * status into an API code with session.interpretResult. On success it renders course rows into
 * contentLayout. Otherwise it logs out, shows a toast or shows a dialog. The search field is
 * reused as a Logout button.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.Enrollment;
import com.talredex.Straxis.Desire2Learn.Model.Identitiy;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

import java.util.ArrayList;

public class Desire2LearnLanding extends BaseDesire2Learn implements ObjectCallback {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setTitleRes(R.string.d2l_title);
		
		// This screen has no back button. onSetupView, given the button view, always logs out.
		backButton.setVisibility(View.GONE);
		
		searchField.setText("Logout");
		searchField.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected final void onSetupView(View button)
	{
		logout();
	}
	
	 @Override
	 protected void onResume()
	 {
		super.onResume();
		// The progress bar shown here is hidden again after a successful, non-empty enrollment
		// result or a no-permission answer.
		progressBar.setVisibility(View.VISIBLE);
		Uri uri = session.createAuthenticatedUri(getResources().getString(R.string.d2l_identity_url), "GET");
		Log.d("Desire2LearnLanding", "enrollment string is " + getResources().getString(R.string.d2l_enrollments_url));
		// Any earlier loader is stopped before the field is replaced, so a second onResume does
		// not leave two requests running.
		if (identityLoader != null)
		{
			identityLoader.stop();
		}
		identityLoader = new DownloadTask(this, "d2lidentity", "d2lidentity", uri.toString(), identity, Identitiy.class, false, identityCallback);
		// The callback gets the HTTP code itself, so a 401 (the sign-in no longer valid) logs out.
		identityLoader.cancel();
		identityLoader.start();
	}
	
	/**
	 * A cached enrollment is replayed through onValue with status 200, so fresh and cached data
	 * render by the same path. The enrollment task is stored in identityLoader, so the next
	 * onResume stops whichever task the field holds.
	 */
	void loadEnrollments()
	{
		if(enrollment == null)
		{
			Uri uri = session.createAuthenticatedUri(getResources().getString(R.string.d2l_enrollments_url), "GET");
			identityLoader = new DownloadTask(this, "d2lenrollments", "d2lenrollments", uri.toString(), enrollment, Enrollment.class, false, this);
			identityLoader.start();
		}
		else
		{
			onValue(enrollment, 200);
		}
	}
	
	@Override
	public final void onValue(Object message, int status)
	{
		// interpretResult maps the HTTP status to the codes tested below: 1 success, 2 logout, 4
		// no permission, anything else error.
		int apiStatus = session.interpretResult(status);
		if(apiStatus == 1)//success
		{
			enrollment = (Enrollment)message;
			
			// A successful response with no body shows dialog 0. The progress bar is left as it is
			// in that case.
			if(enrollment == null)
			{
				showDialog(0);
			}
			else
			{
				ArrayList<Enrollment.Items> orgItemsArray = new ArrayList<Enrollment.Items>();
				// keep only course offerings (org unit type 3)
				for (Enrollment.Items items : enrollment.getItems())
				{
					// Only org units of type 3 become rows. For example, enrollments of types 2, 3
					// and 3 give two rows.
					if (items.getOrgUnit().getType().getTypeId() == 3)
					{
						orgItemsArray.add(items);
					}
				}
				if(orgItemsArray.isEmpty() == false)
				{
					courseAdapter = null;
					courseAdapter = new EnrollmentAdapter(this, frameActivity, R.layout.d2l_course_row, orgItemsArray);
					// Rows are built by calling getView directly and added to contentLayout. The
					// old views are removed first, so a repeat call (each onResume) does not
					// duplicate the list.
					contentLayout.removeAllViews();
					for (int i = 0, courseCount = courseAdapter.getCount(); i < courseCount; i++)
					{
						View currentView = courseAdapter.getView(i, null, null);
						View currentViewlayout = currentView.findViewById(R.id.d2l_row_layout);
						currentViewlayout.setBackgroundDrawable(getSingleRowDrawable());
						currentView.setOnClickListener(courseClickListener);	
						contentLayout.addView(currentView);
					}
					contentLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					Toast.makeText(frameActivity, "No Courses to Display", Toast.LENGTH_SHORT).show();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}
			
			return;
		}
		else if(apiStatus == 2) //logout
		{
			logout();
			return;
		}
		else if(apiStatus == 4) //no permission
		{
			Toast.makeText(frameActivity, "No Permission For This Operation", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.INVISIBLE);
			return;
		}
		else
		{
			// Any other code shows dialog 1 and leaves the progress bar visible.
			showDialog(1);
			return;
		}
	}
	
	/**
	 * Identity responses go to this separate callback, while enrollment responses come back to
	 * onValue on this activity.
	 */
	private ObjectCallback identityCallback = new LandingStatusCallback(this);
	private View.OnClickListener courseClickListener = new CourseClickListener(this);
	Identitiy identity;
	DownloadTask identityLoader;
	boolean enrollmentLoaded = false;
	EnrollmentAdapter courseAdapter;
	/**
	 * The enrollment stays cached for the life of the activity, so loadEnrollments reuses it
	 * instead of downloading again.
	 */
	Enrollment enrollment;
}
