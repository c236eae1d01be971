/*
 * Shows one group, passed as the "group" extra, behind three footer tabs: a read-only view, an
 * edit form and the member list of its enrollments. onResume loads the course classlist through a
 * DownloadTask into putItems and always opens the view tab. Enrolled members are matched against
 * the classlist by identifier. Saving hides the keyboard and runs GroupDataPutTask on a new
 * thread; handler is built on a GroupDetailsMessageHandler bound to this activity. Pressing back
 * returns the possibly edited group with result code 200 under "editedGroupData", which D2LGroups
 * reads in onActivityResult.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Desire2Learn.Model.Classlist;
import com.talredex.Straxis.Desire2Learn.Model.Classlist.Member;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;

public class D2LGroupDetails extends BaseDesire2Learn implements ParcelableListHolder
{
	/**
	 * Three ARGB colours passed to setActiveColors before a row drawable is built, for the
	 * highlighted tab.
	 */
	private static int selectedColors[] = {
		0xFFFFFFFF, 0xFFf5f5f5, 0xFFcccccc};
	/**
	 * The colour set for tabs that are not selected; it is also left active after each tab change.
	 */
	private int[] unselectedColors = new int[] { 
		0xFFf5f5f5, 0xFFf0f0f0, 0xFF7f7f7f };
	private Button cancelButton;
	private Button saveButton;
	EditText nameEdit;
	EditText descriptionEdit;
	RelativeLayout detailsLayout;
	private LayoutInflater inflater;
	View currentTab;
	private Button viewButton;
	Button editButton;
	private Button enrollmentsButton;
	private View groupView;
	HttpResponse response;
	private DownloadTask downloadTask;
	private Classlist classlist;
	/**
	 * Never filled here, so getItems returns an empty list; members live in classlist.
	 */
	private ArrayList<Member> memberList = new ArrayList<Member>();
	/**
	 * Rebuilt on each showEnrollments call.
	 */
	private ArrayList<Member> enrolledMembers;
	/**
	 * -1 when the extra is missing.
	 */
	Integer groupCategoryId;
	GroupData group;
	private OnClickListener viewGroupListener =  new GroupDetailsSaveClickListener(this);
	private OnClickListener editGroupListener = new GroupDetailsEditClickListener(this);
	private OnClickListener enrollmentsListener =  new EnrollmentsClickListener(this);

	Handler handler = new Handler(new GroupDetailsMessageHandler(this));
	
	// Hides the keyboard and runs the group update on a background thread
	static void saveGroup(D2LGroupDetails details)
	{
		details.progressBar.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) details.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(details.descriptionEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(details.nameEdit.getWindowToken(), 0);
		new Thread(new GroupDataPutTask(details)).start();
	}
	
	/**
	 * setActiveColors must run before each get*RowDrawable call, because the drawable takes
	 * whatever colours are active at that moment. Each button therefore gets its own highlight or
	 * plain drawable. The final reset leaves unselected colours active for any later drawables.
	 */
	private void selectTab(View tab)
	{
		setActiveColors((tab == viewButton) ? selectedColors : unselectedColors);
		this.viewButton.setBackgroundDrawable(getLeftRowDrawable());
		
		setActiveColors((tab == editButton) ? selectedColors : unselectedColors);
		this.editButton.setBackgroundDrawable(getMiddleRowDrawable());
		
		setActiveColors((tab == enrollmentsButton) ? selectedColors : unselectedColors);
		this.enrollmentsButton.setBackgroundDrawable(getRightRowDrawable());

		setActiveColors(unselectedColors);
	}
	
	// Fills the edit form with the current group and shows it
	static void showEditForm(D2LGroupDetails details)
	{
		details.selectTab(details.editButton);
		// detailsLayout is reused across calls; clearing contentLayout first detaches it, since
		// Android refuses to add a view that already has a parent.
		details.contentLayout.removeAllViews();
		details.nameEdit.setText(details.group.getName());
		// Assumes the group has a description object; showDetails checks this, but this path does
		// not.
		details.descriptionEdit.setText(details.group.getDescription().getText());
		details.detailsLayout.setVisibility(View.VISIBLE);
		details.contentLayout.addView(details.detailsLayout);
	}
	
	final void showDetails()
	{
		selectTab(viewButton);
		
		// Without a description, the previous content is left in place.
		if (group != null && group.getDescription() != null) {
			contentLayout.removeAllViews();
			TextView tv = new TextView(frameActivity);
			tv.setTextColor(getResources().getColor(ColorIds.d2l_text));
			// Name and description are joined with a <br> and rendered as HTML, so markup in the
			// description is interpreted.
			tv.setText(Html.fromHtml(group.getName()+"<br> " + group.getDescription().getText()));
			contentLayout.addView(tv);
		}
	}

	final void showEnrollments()
	{
		selectTab(enrollmentsButton);
		
		if (group != null & !(classlist.getMembers().isEmpty())) {
			contentLayout.removeAllViews();
			// The loop compares every enrollment with every member. Example: enrollments [12, 40]
			// and a member whose identifier is "40" adds that member once. A repeated enrollment
			// id would add the same member twice.
			int  gpSize = group.getEnrollments().size(), itemCount;
			enrolledMembers = new ArrayList<Member>();
			for (int i=0; i<gpSize;i++) {
				for (Member mem : classlist.getMembers()) {
					Log.d("GroupDetails", "id "+String.valueOf(group.getEnrollments().get(i))+" memberid "+mem.getIdentifier());
					if (mem.getIdentifier().equals(""+String.valueOf(group.getEnrollments().get(i)))) {
						Log.d("GroupDetails", "adding enroll user "+mem.getIdentifier());
						enrolledMembers.add(mem);
					}
				}							
			}
			if (!enrolledMembers.isEmpty()) {
				ClasslistAdapter classlistAdapter = new ClasslistAdapter(frameActivity, LayoutIds.d2l_list_row,enrolledMembers);
				classlistAdapter.setImageLoader(session);
				itemCount = classlistAdapter.getCount();
				for (int i = 0; i < itemCount; ++i) {
					View contentView = classlistAdapter.getView(i, null, null);
					// The row accessory is hidden because these rows are display-only.
					contentView.findViewById(ViewIds.row_accessory).setVisibility(View.GONE);
					contentLayout.addView(contentView);
				}
			}
			contentLayout.setVisibility(View.VISIBLE);
		}
	
	}


	@Override
	public final void putItems(ArrayList<?> itemList, int reqId)
	{
		int status = session.getRequestStatus(reqId);
		// 1: loaded, 2: session failed
		if (status == 1) {
			classlist.setMembers((List<Member>) itemList);
			// The redraw happens only when the enrollments tab is current, so a classlist arriving
			// late does not replace the view or edit tab's content.
			if (!(classlist.getMembers().isEmpty()) && currentTab == enrollmentsButton) {
				showEnrollments();
			}
		} else if (status == 2) {
			logout();
		}
	}
	
	@Override
	protected void onBackButtonPressed(View src)
	{
		// Code 200 and the key "editedGroupData" must match what D2LGroups.onActivityResult
		// checks.
		setResult(200, new Intent().putExtra("editedGroupData", group));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		group = getIntent().getParcelableExtra("group");
		inflater = (LayoutInflater) frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		groupView = inflater.inflate(LayoutIds.d2l_group_tabs, null);
		groupCategoryId = getIntent().getIntExtra("GroupCategoryId", -1);
		viewButton = (Button) groupView.findViewById(ViewIds.tab_left);
		viewButton.setText("View Group");
		viewButton.setOnClickListener(viewGroupListener);
	
		// Set before the three row drawables below are built, so all tabs start unhighlighted.
		setActiveColors(unselectedColors);
		editButton = (Button) groupView.findViewById(ViewIds.tab_middle);
		editButton.setText("Edit Group");
		editButton.setOnClickListener(editGroupListener);
	
		enrollmentsButton = (Button) groupView.findViewById(ViewIds.tab_right);
		enrollmentsButton.setText("Enrollments");
		enrollmentsButton.setOnClickListener(enrollmentsListener);
	
		viewButton.setBackgroundDrawable(getLeftRowDrawable());
		editButton.setBackgroundDrawable(getMiddleRowDrawable());
		enrollmentsButton.setBackgroundDrawable(getRightRowDrawable());
	
		footerLayout.addView(groupView);
		footerLayout.setVisibility(View.VISIBLE);
		setTitleText("GroupDetails");
		detailsLayout = (RelativeLayout)inflater.inflate(LayoutIds.d2l_group_edit, null);
		TextView title = (TextView)detailsLayout.findViewById(ViewIds.edit_title);
		title.setText("Group Name");
		saveButton = (Button)detailsLayout.findViewById(ViewIds.edit_save);
		saveButton.setText("Save");
		saveButton.setOnClickListener(new GroupDetailsActionListener(D2LGroupDetails.this));
		
		cancelButton = (Button)detailsLayout.findViewById(ViewIds.edit_cancel);
		cancelButton.setOnClickListener(new GroupDetailsClickListener(D2LGroupDetails.this));
	
		nameEdit = (EditText)detailsLayout.findViewById(ViewIds.edit_name);

		descriptionEdit = (EditText)detailsLayout.findViewById(ViewIds.edit_description);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The Classlist is created before the download starts, so a later replay or putItems
		// always has an object to fill.
		if (classlist == null) {
			Uri uri = session.createAuthenticatedUri(getResources().getString(StringIds.d2l_orgunit_path)+orgId+"/classlist/", "GET");

			classlist = new Classlist(); 
            Type type = new MemberListTypeToken(this).getType();
			downloadTask = new DownloadTask(D2LGroupDetails.this, "d2lclasslist"+orgId, 
					"d2lclasslist"+orgId, uri.toString(), type, false, this);
            downloadTask.cancel();
            downloadTask.start();
		} else {
			putItems(classlist.getMembers(), 200);
		}
		// Every resume returns to the view tab, after any replayed classlist has been handled.
		currentTab = viewButton;
		showDetails();
	}

	
	@Override
	public final ArrayList<? extends Parcelable> getItems()
	{
		return memberList;
	}
	
	@Override
	public final Creator getCreator()
	{
		return Member.CREATOR;
	}
}
