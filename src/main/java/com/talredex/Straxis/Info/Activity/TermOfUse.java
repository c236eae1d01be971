/*
 * Loads the terms sections once into a TermsHandler and shows them as one text block. onReady and
 * onResume both call loadTerms. The loading flag blocks a second download while one is pending,
 * and sections already loaded are shown directly through onStatus(200).
 */
package com.talredex.Straxis.Info.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Info.data.TermsHandler;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

/**
 * Shows the terms text from the terms feed. DownloadTask reports the result back through
 * onStatus.
 */
public class TermOfUse extends BaseFrameActivity implements StatusCallback {

	String termsText;

	private TextView termsView;
	private DownloadTask remoteLoader;
	private boolean loading;
	ArrayList<ArrayList<String>> termsList = new ArrayList<ArrayList<String>>();
	TermsHandler termsRepository = new TermsHandler();

	/**
	 * Load Terms
	 */
	private void loadTerms() {
		progressBar.setVisibility(View.VISIBLE);
		// A download happens only when the sections are null or empty. Otherwise they are reused.
		if (termsRepository.getSections() == null || termsRepository.getSections().size() == 0) {
			// This guard is needed because onReady and onResume can both call loadTerms before the
			// first result arrives.
			if (loading) {
				return;
			}
			loading = true;
			remoteLoader = new DownloadTask(this, "terms", null,
					AppUtils.buildFeedUrl(this, StringIds.terms_feed_url), termsRepository, true, this);
			remoteLoader.disableKeepFile();
			remoteLoader.start();
		} else {
			// Cached sections go through the same display path as a finished download.
			onStatus(200);
		}
	}

	@Override
	public final void onStatus(int code) {
		// The flag is cleared on every result, so a later load can retry after a failure.
		loading = false;
		if (code == 200) {
			// A 200 with no sections shows dialog 0, and any other code shows dialog 1.
			if (termsRepository.getSections().size() == 0) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {
				termsList = termsRepository.getSections();
				// Flattens the section lists through toString and turns CRLF line ends into LF
				// before trimming; the outer "[[" and "]]" of the lists are cut off.
				String clearText = termsList.toString().trim().replace("\r\n","\n");
				// For example, [["a","b"]] gives "[[a, b]]" and then "a, b". At least one section
				// means the string has at least four characters, so the substring bounds hold.
				termsText = clearText.substring(2, clearText.length() - 2) ;
				
				termsView.setText(termsText.trim());
				progressBar.setVisibility(View.GONE);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		} 
	}

	@Override
	protected final void onReady() {
		loadTerms();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.terms_of_use);
		setTitleRes(StringIds.terms_title);
		termsView = (TextView) findViewById(ViewIds.terms_text);
		// With accessibility on, the terms text can take focus and is linked left and right with
		// the header button.
		if (ApplicationController.checkAccessibilityEnabled()) {
			AppUtils.setFocusableRecursive(TermOfUse.this, termsView);
			findViewById(ViewIds.header_button).setNextFocusRightId(ViewIds.terms_text);
			termsView.setNextFocusLeftId(ViewIds.header_button);
			linkFocusAll(termsView, ViewIds.terms_text);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadTerms();
	}

}
