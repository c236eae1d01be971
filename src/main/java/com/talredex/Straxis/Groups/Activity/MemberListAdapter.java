/*
 * Binds each member to a list row, reusing recycled rows and inflating new ones from the
 * constructor's layout id. The owning GroupMember supplies the layout mode, image loader and theme
 * frame. Unlike the other list adapters, it requests the image on every bind and always hides the
 * row indicator.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Groups.Model.Member;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class MemberListAdapter extends ArrayAdapter<Member> {
	final GroupMember member;
	private int layoutId;
	
	
	
	public MemberListAdapter(GroupMember a_member, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		member = a_member;
		layoutId = textViewResourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(layoutId, null);
		}
		
		// Outside noBottomPaddingLayout the last row gets 40 times uiScale pixels of bottom
		// padding, for example 60 at uiScale 1.5. All other rows are reset to zero because rows
		// are recycled.
		if (member.layoutMode != LayoutIds.noBottomPaddingLayout) {
			if (position == (getCount() - 1)) {
				view.setPadding(0, 0, 0, (int) (40.0F * ApplicationController.uiScale));
			}
			else {
				view.setPadding(0, 0, 0, 0);
			}
		}
		
		if (getItem(position).getImageUrl() != null) {
			ImageView iv = (ImageView) view.findViewById(ViewIds.itemImage);
			// The tag is written but not compared, so the image is requested on every call, even
			// when the row already shows this URL.
			iv.setTag(getItem(position).getImageUrl());
			member.imageLoader.display(getItem(position).getImageUrl(), iv, new MemberListImageOptions(this));
			iv.setVisibility(View.VISIBLE);
		}
		else {
			// Clearing the tag and drawable keeps a recycled row from showing another member's
			// picture.
			ImageView iv = (ImageView) view.findViewById(ViewIds.itemImage);
			iv.setTag(null);
			iv.setImageDrawable(null);
			iv.setVisibility(View.GONE);
		}
		
		TextView tv = (TextView) view.findViewById(ViewIds.itemName);
		tv.setVisibility(View.VISIBLE);
		tv.setText(getItem(position).getName());
		
		ImageView iv2 = (ImageView) view.findViewById(ViewIds.itemIndicator);
		iv2.setVisibility(View.GONE);
		
		return BaseActivity.applyThemeToView(member.frameActivity, view);
	}

	
}
