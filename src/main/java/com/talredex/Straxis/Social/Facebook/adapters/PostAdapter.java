/*
 * Renders feed posts into recycled rows and sends every tap to one of two listeners supplied from
 * outside. The item listener handles the header, message, like, comment and share views, and the
 * photo listener handles the attached picture. Item taps are told apart by string tags of the form
 * "position|action", so the listener must split the tag to find the post and the action. The like
 * button reads Unlike when the current user's id is among the post's likes, so setCurrentUserId
 * should be called before rows are drawn.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Facebook.Model.Post;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.List;

public final class PostAdapter extends ArrayAdapter<Post> {
	private int layoutId;
	private Context context;
	private ImageLoader imageLoader;
	private String pictureUrl;
	private int avatarSize;
	private int photoSize;
	private Drawable background;
	private int textSize;
	private SimpleDateFormat dateFormat;
	private int displayMode;
	private String currentUserId;
	private View.OnClickListener itemClickListener;
	private View.OnClickListener photoClickListener;
	
    public PostAdapter(Context context, int layoutId, List<Post> objects, String pictureUrl) {
            super(context, layoutId, objects);
            //Store the layout ID for later inflation
            this.layoutId = layoutId;
            //Store the context from the calling activity
            this.context = context;
            //Create an ImageLoader instance for displaying remote images
            this.imageLoader = new ImageLoader(context);
            this.pictureUrl = pictureUrl;
            // Converts dp to pixels for the current screen, e.g. at density 2.0, 40 dp becomes 80
            // px.
            this.avatarSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            this.photoSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
            this.textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            //Create a simple date formatter to display date and time stamps
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }
    
    /**
     * Must be set before rows are drawn; rows already bound keep whatever listener they were
     * given.
     */
    public void setItemClickListener(final View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setCurrentUserId(final String id) {
        this.currentUserId = id;
    }
    
    public void setPhotoClickListener(final View.OnClickListener photoClickListener){
    	this.photoClickListener = photoClickListener;
    }
    
    /**
     * Appends in order; each add may notify on its own, and the list is notified once more at the
     * end.
     */
    public void addPosts(List<Post> posts){
    	for(Post post: posts){
            add(post);
        }
        notifyDataSetChanged();
    }
    
    
    @SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(LayoutIds.postItem, null);
		}
		
		// Unless the unpadded layout is selected, only the last row of a list with two or more
		// posts gets the 40 * uiScale bottom gap, and a single post gets none.
		if(displayMode != LayoutIds.unpaddedUiLayout){

			if(getCount() > 1){
				if(position == getCount()-1){
					v.setPadding(0, 0, 0, (int)(40*ApplicationController.uiScale));
				}else{
					v.setPadding(0, 0, 0, 0);
				}
			}else{
				v.setPadding(0, 0, 0, 0);
			}
		}
		
		LinearLayout itemLayout = (LinearLayout) v.findViewById(ViewIds.postItemLayout);
		// mutate gives this row its own drawable state, so the colour filter does not leak into
		// other views that share the same background.
		background = itemLayout.getBackground().mutate();
		background.setColorFilter(this.context.getResources().getColor(ColorIds.postBackground), PorterDuff.Mode.SRC_IN); 
		itemLayout.setBackgroundDrawable(background);
		// A header tap reaches the item listener as, e.g., "3|item" for the fourth post.
		v.findViewById(ViewIds.postHeader).setTag(position+"|item");
		v.findViewById(ViewIds.postHeader).setOnClickListener(itemClickListener);
		ImageView profilePhoto = (ImageView) v.findViewById(ViewIds.postProfilePhoto);
		profilePhoto.setTag(this.pictureUrl);
		imageLoader.display(this.pictureUrl, profilePhoto, null);
		final ImageView itemPhoto = (ImageView) v.findViewById(ViewIds.postPhoto);
		// Reset to gone so a recycled row does not show the previous post's photo when this post
		// has none.
		itemPhoto.setVisibility(View.GONE);
		if(getItem(position).getPicture()!=null){
			itemPhoto.setTag(getItem(position).getPicture());
			imageLoader.display(getItem(position).getPicture(), itemPhoto, null);
			itemPhoto.setVisibility(View.VISIBLE);
			// The photo's tag is its picture URL, not a "position|action" string, so the photo
			// listener gets the URL.
			itemPhoto.setOnClickListener(photoClickListener);
		}
		TextView itemMessage = (TextView) v.findViewById(ViewIds.postMessage);
		// Falls back to the description when the post has no message.
		itemMessage.setText((getItem(position).getMessage() != null) ? getItem(position).getMessage() : getItem(position).getDescription());
		itemMessage.setTag(position+"|item");
		itemMessage.setOnClickListener(itemClickListener);
		TextView userName = (TextView) v.findViewById(ViewIds.postUserName);
		userName.setText(getItem(position).getFrom().getName());
		TextView itemDate = (TextView) v.findViewById(ViewIds.postDate);
		itemDate.setText(AppUtils.formatTimeAgo(getItem(position).getCreatedTime(), dateFormat));
		
		Button itemLike = (Button) v.findViewById(ViewIds.likeButton);
		itemLike.setText("Like");
		v.findViewById(ViewIds.likeButton).setOnClickListener(itemClickListener);
		v.findViewById(ViewIds.likeButton).setTag(position+"|like");
		if(getItem(position).getLikes() != null){
			// Checks every like entry; a match turns the button into Unlike and its tag into,
			// e.g., "3|unlike". With no match it stays "Like" and "3|like".
			for(int i = 0; i < getItem(position).getLikes().getData().size(); i++){
				if(getItem(position).getLikes().getData().get(i).getId().equals(currentUserId) ){
					itemLike.setText("Unlike");
					v.findViewById(ViewIds.likeButton).setTag(position+"|unlike");
				}
			}
		}
		v.findViewById(ViewIds.commentButton).setOnClickListener(itemClickListener);
		v.findViewById(ViewIds.commentButton).setTag(position+"|comment");
		v.findViewById(ViewIds.shareButton).setOnClickListener(itemClickListener);
		v.findViewById(ViewIds.shareButton).setTag(position+"|share");
		TextView itemLikes = (TextView) v.findViewById(ViewIds.likesCount);
		// Shows 0 when the post has no likes object or no summary, and likewise for comments
		// below.
		int likes = (getItem(position).getLikes() !=null && getItem(position).getLikes().getSummary() != null) ? getItem(position).getLikes().getSummary().getTotalCount() : 0;
		itemLikes.setText(likes + " Likes");
		TextView itemComments = (TextView) v.findViewById(ViewIds.commentsCount);
		int comments = (getItem(position).getComments() !=null && getItem(position).getComments().getSummary() != null) ? getItem(position).getComments().getSummary().getTotalCount() : 0;
		itemComments.setText(comments + " Comments");
		
		v.setTag(position+"|item");
		
		return v;
		
	}
    
    
    
}
