/*
 * Fills each list row from videoList.items, the entry maps produced by VideoFeedTask. Rows reuse
 * their inflated view through a PhotoStreamViewHolder stored as the view tag. Each bind sets the
 * title, a rating icon chosen from the truncated average, the view count, the thumbnail loaded
 * through videoList.utility, and the duration formatted as mm:ss or hh:mm:ss, then applies the
 * activity theme.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.PhotoStreamViewHolder;

final class VideoListAdapter extends ArrayAdapter {
	final VideoList videoList;

	Activity activity = null;
	VideoListAdapter(VideoList videoList, Activity act) {
		super(act, LayoutIds.video_list_item);
		this.videoList= videoList;		
		activity = act;
	}

	@Override
	public final int getCount() {
		// Counts videoList.items rather than ArrayAdapter's own storage, so changing items and
		// calling notifyDataSetChanged drives the list.
		return videoList.items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The holder is made only for a fresh view; recycled views already carry it as their tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(LayoutIds.video_list_item, null);
			PhotoStreamViewHolder holder = new PhotoStreamViewHolder();
			holder.titleView = (TextView) convertView.findViewById(ViewIds.video_title);
			holder.captionView = (TextView) convertView.findViewById(ViewIds.video_duration);
			holder.dateView = (TextView) convertView.findViewById(ViewIds.video_views);
			holder.thumbnailView = (ImageView) convertView.findViewById(ViewIds.video_thumbnail);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.video_rating);
			convertView.setTag(holder);
		}
		// the last row gets bottom padding unless this layout is in use
		if (videoList.layoutMode != LayoutIds.video_list_no_footer_padding) {
			// Padding is reset on other rows because a recycled view may have been the last row
			// before.
			if (position == getCount() - 1) {
				convertView.setPadding(0, 0, 0, (int) (40 * ApplicationController.uiScale));
			} else {
				convertView.setPadding(0, 0, 0, 0);
			}
		}

		if (videoList.items.get(position) != null) {
			PhotoStreamViewHolder holder = (PhotoStreamViewHolder) convertView.getTag();
			// title and average are trimmed without null checks, so each entry needs both keys;
			// EntryEndListener supplies "NotThere" for unrated entries.
			holder.titleView.setText(videoList.items.get(position).get("title").trim());
			String rating = videoList.items.get(position).get("average").trim();
			double ratingValue = 0;
			if(rating.equalsIgnoreCase("NotThere")){
				ratingValue = 0;
			}else{	
				ratingValue =Double.parseDouble(rating);
			}
			// The cast truncates: 3.8 shows rating_3, and any value outside 0 to 5 shows rating_0.
			switch((int)ratingValue){
			case 0:
				holder.iconView.setBackgroundResource(DrawableIds.rating_0);
				break;
			case 1:	
				holder.iconView.setBackgroundResource(DrawableIds.rating_1);
				break;
			case 2:
				holder.iconView.setBackgroundResource(DrawableIds.rating_2);
				break;
			case 3:
				holder.iconView.setBackgroundResource(DrawableIds.rating_3);
				break;
			case 4:
				holder.iconView.setBackgroundResource(DrawableIds.rating_4);
				break;
			case 5:
				holder.iconView.setBackgroundResource(DrawableIds.rating_5);
				break;
			default:
				holder.iconView.setBackgroundResource(DrawableIds.rating_0);
				break;	
			}	

			String views = videoList.items.get(position).get("viewCount") != null ? videoList.items.get(position).get("viewCount") : "0";
			holder.dateView.setText(views + " views");
			String thumbUrl = videoList.items.get(position).get("thumbnail");
			if (thumbUrl != null) {
				holder.thumbnailView.setTag(thumbUrl);
				videoList.utility.display(thumbUrl, holder.thumbnailView, videoList.feedListener);
			} else {
				// Rows without a thumbnail get a frame background and no image, which clears
				// whatever a recycled view showed.
				holder.thumbnailView.setBackgroundDrawable(videoList.getResources().getDrawable(android.R.drawable.picture_frame));
				holder.thumbnailView.setImageDrawable(null);
			}
			String duration = videoList.items.get(position).get("duration");
			if (duration != null) {
				// Example: 3725 seconds gives 62 minutes with 5 seconds left over; 62 is at least
				// 60, so this becomes 1 hour and 2 minutes, shown as 01:02:05. 125 seconds shows
				// as 02:05.
				double timeSeconds = Double.parseDouble(duration.trim());
				int timeMinutes = (int) java.lang.Math.floor(timeSeconds / 60);
				timeSeconds = (int) (timeSeconds % 60);
				if (timeMinutes >= 60) {
					int timeHours = (int) java.lang.Math.floor(timeMinutes / 60);
					timeMinutes = timeMinutes % 60;
					
					
					holder.captionView.setText((timeHours < 10 ? "0" : "") + timeHours + ":" + (timeMinutes < 10 ? "0" : "") + timeMinutes + ":"
							+ (timeSeconds < 10 ? "0" : "") + (int) timeSeconds);
				} else {
					holder.captionView.setText((timeMinutes < 10 ? "0" : "") + timeMinutes + ":" + (timeSeconds < 10 ? "0" : "") + (int) timeSeconds);
				}
			} else {
				// Without a duration the caption is "0:00", with a single minute digit unlike the
				// padded forms.
				holder.captionView.setText("0:00");
			}
		}
		convertView = BaseActivity.applyThemeToView(activity, convertView);
		return convertView;
	}
}
