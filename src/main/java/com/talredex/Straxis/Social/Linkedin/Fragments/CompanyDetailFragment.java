/*
 * Shows a company using only values passed in the fragment arguments. onCreateView reads the name,
 * description and logo URL and binds the views, leaving the scroll view invisible. onResume, once
 * apiClient is set, makes the scroll view visible, fills in the text and hands the logo URL to
 * ImageLoader. The loading indicator is switched on and off within that same call.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.ImageLoader;

/**
 * Company Details.
 * 
 */
public class CompanyDetailFragment extends BaseFragment {

	private String	companyId;
	private String	companyName;
	private String	companyDesc;
	private String	companyLogo;

	// Views
	private ScrollView		scrollView;
	private TextView		nameView;
	private TextView		descView;
	private ImageView		logoView;
	private ImageLoader		imageLoader;
	private Context			context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(LayoutIds.company_detail, container, false);
		companyId = getArguments().getString("CompanyId");
		companyName = getArguments().getString("CompanyName");
		companyDesc = getArguments().getString("CompanyDesc");
		companyLogo = getArguments().getString("CompanyLogo");

		scrollView = (ScrollView) myFragmentView.findViewById(ViewIds.company_scroll);
		nameView = (TextView) myFragmentView.findViewById(ViewIds.company_name);
		descView = (TextView) myFragmentView.findViewById(ViewIds.company_description);
		logoView = (ImageView) myFragmentView.findViewById(ViewIds.company_logo);

		scrollView.setVisibility(View.INVISIBLE);
		context = getActivity();
		imageLoader = new ImageLoader(context);
		return myFragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// While apiClient is null, the scroll view stays invisible and nothing is filled in.
		if (apiClient != null) {
			setLoading(true);
			scrollView.setVisibility(View.VISIBLE);
			nameView.setText(companyName);
			descView.setText(companyDesc);
			// With no logo URL, the logo view keeps whatever its layout gives it.
			if (companyLogo != null) {
				logoView.setTag(companyLogo);
				imageLoader.display(companyLogo, logoView, null);
			}
			setLoading(false);
		}
	}
}
