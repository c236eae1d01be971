/*
 * Opens the posts screen for a tapped topic. The Topic comes from the clicked view's tag, set by
 * TopicAdapter, and is sent with the course's orgId and title after a tracking event with the
 * topic name.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Topics.Topic;

final class TopicClickListener
	implements View.OnClickListener
{
	final D2LForums forums;
	
	TopicClickListener(final D2LForums paramD2LForums)
	{
		forums = paramD2LForums;		
	}	

	public final void onClick(final View paramView)
	{
		Intent openPostsIntent = new Intent(forums.frameActivity, D2LPosts.class);
		
		openPostsIntent.putExtra("orgId", forums.orgId);
		openPostsIntent.putExtra("courseTitle", forums.courseTitle);
		// The view's tag must be a Topic, or the cast throws.
		openPostsIntent.putExtra("seltopic", (Topic)(paramView.getTag()));
		forums.trackEvent("Desire2Learn", "Forum Topic Selected", ((Topic)(paramView.getTag())).getName());
		forums.startActivity(openPostsIntent);	
	}
}
