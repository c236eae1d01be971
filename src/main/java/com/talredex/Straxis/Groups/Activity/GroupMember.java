/*
 * Members tab of a group. It lists group.getMembers() from the group passed in the intent and
 * makes no network request. onCreate wires the tabs, the reply button and the row listener, then
 * reads the extras. onResume rebuilds the adapter on each resume and restores the saved scroll
 * state when there is one.
 */
package com.talredex.Straxis.Groups.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

public class GroupMember extends BaseFrameActivity
{
	ListView listView;
	/**
	 * Restored in onResume when it is non-null; on the first showing it is null, so the list
	 * starts at its default position.
	 */
	protected Parcelable listState;

	private View.OnClickListener discussionsClickListener = new MemberDiscussionsClickListener(this);
	private View.OnClickListener aboutClickListener = new MemberAboutClickListener(this);
	private View.OnClickListener membersClickListener = new MemberNoOpClickListener(this);

	/**
	 * A static method with no effect.
	 */
	protected static void doNothing() {}

	String username;
	String password;
	Group group;
    ImageLoader imageLoader;

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		inflateContent(LayoutIds.groupTabList);
		setTitleRes(StringIds.groupDetailTitle);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(new MemberReplyClickListener(this));
		
		this.listView = (ListView) findViewById(ViewIds.list);
		this.listView.setOnItemClickListener(new MemberItemClickListener(this));
		AppUtils.updateListFocus(this.listView);
		
		findViewById(ViewIds.discussionsTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.membersTab).setBackgroundResource(ColorIds.tabSelectedBackground);
		findViewById(ViewIds.aboutTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.discussionsTab).setOnClickListener(discussionsClickListener);
		findViewById(ViewIds.membersTab).setOnClickListener(membersClickListener);
		findViewById(ViewIds.aboutTab).setOnClickListener(aboutClickListener);
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");
		this.group = getIntent().getParcelableExtra("group");
		imageLoader = new ImageLoader(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter is built on each resume from the member list carried in the group extra,
		// so the members shown are those the group had when this screen was launched.
		this.listView.setAdapter(new MemberListAdapter(this, this, LayoutIds.groupRow, group.getMembers()));
		progressBar.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		if (listState != null) {
			listView.onRestoreInstanceState(listState);
		}
	}

}
