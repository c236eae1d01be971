/*
 * Lists the course's groups, loaded in two stages. onResume fetches the group categories; putItems
 * then has loadGroupData start one DownloadTask holding a request per category that still lacks
 * groups, with results going to GroupCategoryCallback. showCategorySpinner puts a category picker
 * into the footer, and CategorySpinnerListener handles picks from it. showGroups draws a header
 * row and one clickable row per group. onActivityResult swaps in a group edited in D2LGroupDetails
 * and redraws the selected category.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ListLoader;
import com.talredex.Straxis.loader.ParcelableListHolder;
import com.talredex.Straxis.loader.RequestConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class D2LGroups extends BaseDesire2Learn implements ParcelableListHolder
{
	private DownloadTask downloadTask;
	/**
	 * Replaced wholesale by the list handed to putItems; an empty list makes onResume download
	 * again.
	 */
	ArrayList<GroupCategory> categories = new ArrayList<GroupCategory>();
	ArrayList<GroupData> groupDataList = new ArrayList<GroupData>();
	private GroupDataAdapter groupDataAdapter;
	private LayoutInflater inflater;
	Spinner spinner;
	/**
	 * -1 means no category has been picked, and onActivityResult then ignores edits.
	 */
	int selectedCategoryIndex = -1;
	/**
	 * Reset on every resume and set once the category spinner has been built.
	 */
	boolean loaded = false;
	/**
	 * Restored into the spinner when it is shown, if set.
	 */
	Parcelable listState;
	
	private ListLoader listLoader = new GroupCategoryCallback(this);
	
	OnItemSelectedListener spinnerListener = new CategorySpinnerListener(this);

	private OnClickListener groupItemClickListener = new GroupItemClickListener(this);

	// Replaces the footer with a spinner for picking the group category
	static void showCategorySpinner(D2LGroups groups)
	{
		// The spinner and its footer are rebuilt only when there are categories, and the spinner
		// lists them in their list order.
		if (!groups.categories.isEmpty()) {
			groups.footerLayout.removeAllViews();
			groups.footerLayout.setGravity(Gravity.CENTER);
			groups.spinner = new Spinner(groups.frameActivity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(groups.frameActivity, 40.0F));
			groups.spinner.setLayoutParams(params);
			groups.spinner.setBackgroundDrawable(groups.getResources().getDrawable(DrawableIds.spinner_background));
			ArrayAdapter<GroupCategory> adapter = new ArrayAdapter<GroupCategory>(groups.frameActivity,
					android.R.layout.simple_dropdown_item_1line, groups.categories);
			groups.spinner.setAdapter(adapter);
			groups.spinner.setOnItemSelectedListener(groups.spinnerListener);
			groups.footerLayout.addView(groups.spinner);
			groups.footerLayout.setVisibility(View.VISIBLE);
		}
		if (groups.listState != null) {
			groups.spinner.onRestoreInstanceState(groups.listState);
		}
		// Set even when no categories were available.
		groups.loaded = true;
		groups.progressBar.setVisibility(View.GONE);
	}
	
	private void loadGroupData()
	{
		if (!categories.isEmpty()) {
			ArrayList<RequestConfig> urlList = new ArrayList<RequestConfig>();
			
			String url;
			
			for (GroupCategory cat : categories) {
				// Categories that already hold groups are skipped, so returning to the screen does
				// not refetch them.
				if (!cat.getGroupData().isEmpty()) {
					continue;
				}
				url = session.createAuthenticatedUri("/d2l/api/lp/1.2/" + orgId + "/groupcategories/"+cat.getGroupCategoryId()+"/groups/", "GET").toString();
				// Example: orgId 6606 and category 3 give the cache and request key
				// "d2lGroups66063"; the category itself travels with the request.
				RequestConfig urlConfig = new RequestConfig(D2LGroups.this, 
						"d2lGroups"+orgId+cat.getGroupCategoryId(), url, 
						"d2lGroups"+orgId+cat.getGroupCategoryId(), cat);
				urlList.add(urlConfig);
			}
			
			// When every category already has groups, no download starts.
			if (!urlList.isEmpty()) {
				Type type = new GroupDataListTypeToken(D2LGroups.this).getType();
				
				if (downloadTask != null) {
					downloadTask.stop();
				}
				// One task carries every category request and reports through listLoader rather
				// than through putItems.
				downloadTask = new DownloadTask(urlList, type, listLoader);
				downloadTask.cancel();
				downloadTask.start();
			}
		}
	}
	
	final void showGroups(ArrayList<GroupData> groupD)
	{
		Log.d("D2LGroups","groupData is size "+groupD.size());
		if (groupD != null && !groupD.isEmpty()) {
			for (GroupData gd : groupD) {
				Log.d("D2LGroups", "group are "+gd.getName());
			}
			contentLayout.removeAllViews();
			groupDataAdapter  = new GroupDataAdapter(this, frameActivity,LayoutIds.d2l_group_row, groupD);
			// The header reuses the group row layout with the top-edge drawable and no accessory,
			// and it gets no click listener.
			View v = inflater.inflate(LayoutIds.d2l_group_row, null);
			v.setBackgroundDrawable(getTopRowDrawable());
			v.findViewById(ViewIds.group_row_accessory).setVisibility(View.GONE);
			contentLayout.addView(v);

			int count = groupDataAdapter.getCount();
			for (int i = 0; i < count; ++i) {
				View v1 = groupDataAdapter.getView(i, null, null);
				v1.setOnClickListener(groupItemClickListener);
				contentLayout.addView(v1);
			}
		}
	}
	
	@Override
	public final void putItems(ArrayList<?> itemList, int reqId)
	{
		int status = session.getRequestStatus(reqId);
		
		// 1: loaded, 2: session failed, 4: no permission
		if (status == 1) {
			// The cast is unchecked; entries are assumed to be GroupCategory.
			categories = (ArrayList<GroupCategory>)itemList;
			
			if (categories == null || categories.isEmpty()) {
				TextView tv = new TextView(frameActivity);
				tv.setText("No Groups Available");
				tv.setTextSize(18);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.GRAY);
				tv.setGravity(Gravity.CENTER);
				// The message is added without clearing contentLayout first.
				contentLayout.addView(tv);
				progressBar.setVisibility(View.GONE);
			} else {
				loadGroupData();
			}			
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			Toast.makeText(frameActivity,
					"No Permission For This Operation", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		} else {
			showDialog(1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 200 is the code D2LGroupDetails sets when its back button is pressed.
		if (resultCode == 200) {
			GroupData editedGroup =  data.getParcelableExtra("editedGroupData");
			if (selectedCategoryIndex != -1) {
				ArrayList<GroupData> groupList = categories.get(selectedCategoryIndex).getGroupData();
				int groupDataSize = groupList.size();
				for (int i=0;i<groupDataSize; i++) {
					GroupData tmp = groupList.get(i);
					// Groups are matched by id, and only the first match is replaced.
					if (tmp.getGroupId() == editedGroup.getGroupId()) {
						groupList.set(i, editedGroup);
						break;
					}
				}
				
				showGroups(groupList);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleText("Groups");
		inflater = (LayoutInflater) frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		loaded = false;
		// The spinner is shown only for the first load; a replay goes straight to putItems and
		// loadGroupData.
		if (categories.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			Uri uriUrl = session.createAuthenticatedUri("/d2l/api/lp/1.2/" + orgId + "/groupcategories/", "GET");
			String sUrl = uriUrl.toString();
            Type type = new GroupCategoryListTypeToken(D2LGroups.this).getType();

            if (downloadTask != null) {
                downloadTask.stop();
            }
            downloadTask = new DownloadTask(D2LGroups.this, "d2lGroups"+orgId, "d2lGroups"+orgId,  sUrl, type, false, this);
            downloadTask.cancel();
            downloadTask.start();
		} else {
			putItems(categories, 200);
		}
	}

	@Override
	public final ArrayList<? extends Parcelable> getItems()
	{
		return categories;
	}

	@Override
	public final Creator getCreator()
	{
		return GroupCategory.CREATOR;
	}

}
