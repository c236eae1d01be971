/*
 * Shows grade values for the course, either the current user's own grades or, when a studentId
 * extra is given, one student's final values. onCreate inflates the grades layout once into
 * contentLayout and keeps the container hidden. onResume downloads the list unless it is already
 * held. putItems then fills a table with adapter rows framed by top and bottom drawables, or
 * writes an empty-state message. getItems and getCreator expose the list as Parcelables.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.GradeValue;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class D2LGrades extends BaseDesire2Learn implements ParcelableListHolder
{
	LayoutInflater inflater;
	private GradeAdapter gradeAdapter;
	private DownloadTask downloadTask;
	private TableLayout gradesTable;
	/**
	 * Starts empty, and an empty result leaves it empty, so onResume downloads again after a load
	 * that returned no grades.
	 */
	private ArrayList<GradeValue> grades = new ArrayList<GradeValue>();
	/**
	 * -1 (the default when the extra is absent) selects the current user's grades; any other value
	 * selects that student.
	 */
	private int studentId;
	private LinearLayout gradesContainer;
	private RelativeLayout rootView;
	
	@Override
	public final void putItems(ArrayList<?> itemList, int reqId)
	{
		boolean isNoGrades = false;
		int status = session.getRequestStatus(reqId);

		// 1: loaded, 2: session failed, 4: no permission
		if (status == 1) {
			// A null list is treated as empty rather than cast.
			grades = itemList != null ? (ArrayList<GradeValue>) itemList : new ArrayList<GradeValue>();
			
			if (grades.isEmpty()) {
				isNoGrades = true;
			} else {
				gradesContainer.setVisibility(View.VISIBLE);
				gradesTable.removeAllViews();
				// This local shadows the field but refers to the same list when itemList is
				// non-null.
				ArrayList<GradeValue> grades = (ArrayList<GradeValue>)itemList;
				// The top drawable on the container together with the closing bottom row below
				// gives the table a framed look.
				gradesContainer.setBackgroundDrawable(getTopRowDrawable());
				gradeAdapter = new GradeAdapter(this, frameActivity,
						LayoutIds.d2l_grade_row, grades);
				int count = gradeAdapter.getCount();
				for (int i = 0; i < count; ++i) {
					gradesTable.addView(gradeAdapter.getView(i, null, null));
				}
				// The extra 40dp row only carries the bottom-edge drawable; it has no content.
				if (count > 0) {
					LinearLayout ll = new LinearLayout(frameActivity);
					ll.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							AppUtils.dpToPx(frameActivity, 40.0F)));
					ll.setBackgroundDrawable(getBottomRowDrawable());
					gradesTable.addView(ll);
				}
				progressBar.setVisibility(View.GONE);
			}
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			// No-permission only hides the spinner; no message is shown, and the container stays
			// invisible.
			progressBar.setVisibility(View.GONE);
		}
		
		if (isNoGrades) {
			progressBar.setVisibility(View.GONE);
			TextView textV;

			// The default text comes from resources; it is replaced when a particular student was
			// requested.
			String noNewsPost = getResources().getString(StringIds.d2l_no_grades);
			if (studentId != -1) {
				noNewsPost = "No Grades Associated With this User";
			}
			// The empty-state TextView is part of the inflated layout, so it exists even while the
			// grades container is invisible.
			textV = (TextView)rootView.findViewById(ViewIds.grades_empty_text);
			textV.setText(noNewsPost);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		studentId = getIntent().getIntExtra("studentId", -1);
		String title = getIntent().getStringExtra("Title");
		setTitleText(title);
		
		rootView = (RelativeLayout)inflater.inflate(LayoutIds.d2l_grades, null);
		gradesContainer = (LinearLayout)rootView.findViewById(ViewIds.grades_container);
		gradesTable = (TableLayout)rootView.findViewById(ViewIds.grades_table);
	
		contentLayout.addView(rootView);
		// Stays invisible until putItems has rows to show, so an empty frame is never displayed.
		gradesContainer.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (grades.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			// Example: orgId 6606 with studentId 42 gives the grades path +
			// "6606/grades/final/values/42". With studentId -1, the "my grades" path resource is
			// appended instead.
			String sb = getResources().getString(StringIds.d2l_grades_path) + orgId 
					+(studentId != -1 ? "/grades/final/values/"+studentId : getResources().getString(StringIds.d2l_my_grades_path));
			Uri uri = session.createAuthenticatedUri(sb, "GET");

			Type type = new GradeListToken(D2LGrades.this).getType();
			if (downloadTask != null) {
				downloadTask.stop();
			}
			// Key is "d2lgradevalues"+orgId, with "_" and the studentId appended only when one is set.
			downloadTask = new DownloadTask(D2LGrades.this, "d2lgradevalues"+orgId+(studentId!=-1?"_"+studentId:""), 
					"d2lgradevalues"+orgId+(studentId!=-1?"_"+studentId:""), uri.toString(), type, false, this);
            downloadTask.cancel();
            downloadTask.start();
		} else {
			putItems(grades, 200);
		}
	}

	@Override
	public final ArrayList<? extends Parcelable> getItems()
	{
		return grades;
	}

	@Override
	public final Creator getCreator()
	{
		return GradeValue.CREATOR;
	}
		
}
