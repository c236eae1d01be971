/*
 * Binds class-list members to rows. Each row gets a background chosen by its position, the
 * member's name, a profile photo loaded by URL through ImageLoader, and the Member itself as its
 * tag, which ProfileClickListener later reads. Photo URLs are built by the ApiClient passed to
 * setImageLoader, so that call has to come before the list draws any row. The image size comes
 * from a ProfileImageConfig, and a default profile drawable is the loader's placeholder.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.d2l.api.ApiClient;
import com.talredex.Straxis.Desire2Learn.Model.Classlist.Member;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class ClasslistAdapter extends ArrayAdapter<Member> {

	public ClasslistAdapter(Context context, int textViewResourceId,
			List<Member> objects) {
		super(context, textViewResourceId, objects);
		layoutResId = textViewResourceId;
		this.context = context;
		this.members = objects;
		// One loader serves every row, so its placeholder is set once here.
		loader = new ImageLoader(context);
		loader.setPlaceholder(DrawableIds.defaultProfilePhoto);
	}

	private int layoutResId;
	private Context context;
	private List<Member> members;
	private ImageLoader loader;
	/**
	 * Holds only the photo view of the row bound most recently; getView reassigns it on every call
	 * before using it.
	 */
	private ImageView photoView;
	private ApiClient imageLoader;
	private TargetSize imageCallback = new ProfileImageConfig(this);

	public void setImageLoader(ApiClient apiClient) {
		this.imageLoader = apiClient;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutResId, null);
			photoView = (ImageView) v.findViewById(ViewIds.rowPhoto);
			photoView.setVisibility(View.VISIBLE);
		} else {
			// a recycled row brings its own photo view
			photoView = (ImageView) v.findViewById(ViewIds.rowPhoto);
		}
		{
			Drawable drawable = null;
			// The background depends on the row's position: a lone row, the top, the bottom or the
			// middle. It is set for every row, inflated or recycled.
			if (this.getCount() == 1) {

				drawable = BaseDesire2Learn.getSingleRowDrawable();

			} else if (position == 0) {

				drawable = BaseDesire2Learn.getTopRowDrawable();

			} else if (position == this.getCount() - 1) {

				drawable = BaseDesire2Learn.getBottomRowDrawable();

			} else {
				drawable = BaseDesire2Learn.getMiddleRowDrawable();
			}
			View r = v.findViewById(ViewIds.rowBackground);
			r.setBackgroundDrawable(drawable);
		}
		// For member id 42 the path is /d2l/api/lp/1.2/profile/42/image, turned into a GET URI by
		// the client.
		String smallPic = imageLoader.buildUri(
				"/d2l/api/lp/1.2/profile/" + getItem(position).getId()
						+ "/image", "GET").toString();
		Log.d("D2LClasslist", " profile url " + smallPic);
		photoView.setTag(smallPic);
		loader.display(smallPic, photoView, imageCallback);

		TextView txt = (TextView) v.findViewById(ViewIds.rowTitle);
		txt.setText(members.get(position).getName());
		// This Member tag is what ProfileClickListener casts back when the row is tapped.
		v.setTag(members.get(position));
		return v;
	}
}
