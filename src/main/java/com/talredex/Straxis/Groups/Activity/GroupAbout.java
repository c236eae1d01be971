/*
 * Shows a group's about tab with the group's image, name and description. onCreate wires the three
 * tabs: discussions and members replace this screen, and about ignores clicks. It also wires the
 * reply button and reads username, password and group from the launching intent. onResume fills
 * the views from that group, so the group extra must be present.
 */
package com.talredex.Straxis.Groups.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Utils.ImageLoader;

public class GroupAbout extends BaseFrameActivity {
	
	/**
	 * These three fields are package-visible so that the tab and reply listeners can forward them
	 * to the next screen.
	 */
	String username;
	String password;
	Group group;
	private ImageLoader imageLoader;
	
	/**
	 * Each listener keeps only this activity and reads its fields when clicked, so it can be
	 * created before onCreate fills them.
	 */
	private View.OnClickListener discussionsClickListener = new DiscussionsClickListener(this);
	private View.OnClickListener membersClickListener = new MembersClickListener(this);
	private View.OnClickListener noOpClickListener = new NoOpClickListener(this);
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		inflateContent(LayoutIds.groupAbout);
		setTitleRes(StringIds.groupDetailTitle);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(new ReplyClickListener(this));
		findViewById(ViewIds.discussionsTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.membersTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.aboutTab).setBackgroundResource(ColorIds.tabSelectedBackground);
		findViewById(ViewIds.discussionsTab).setOnClickListener(discussionsClickListener);
		findViewById(ViewIds.membersTab).setOnClickListener(membersClickListener);
		findViewById(ViewIds.aboutTab).setOnClickListener(noOpClickListener);
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");
		this.group = getIntent().getParcelableExtra("group");
		imageLoader = new ImageLoader(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ImageView image = (ImageView) findViewById(ViewIds.groupImage);
		image.setTag(group.getImage());
		// AboutDisplayConfig fixes the requested image size at 93 dp square.
		imageLoader.display(group.getImage(), image, new AboutDisplayConfig(this));
		image.setVisibility(View.VISIBLE);
		((TextView) findViewById(ViewIds.groupName)).setText(group.getName());
		TextView desc = (TextView) findViewById(ViewIds.groupDescription);
		// When the description is null, the text view keeps whatever the layout gives it.
		if (group.getDescription() != null)
		desc.setText(group.getDescription());
	}
}
