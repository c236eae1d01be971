/*
 * Builds and shows the share dialog for one activity and its ShareProvider. The constructor reads
 * labels from string resources and adds one option per enabled channel in a fixed order (Facebook,
 * Twitter, email, SMS), then always adds More. It also configures the shared FacebookHelper with
 * the app id, app name and permissions and restores any saved session. show creates the
 * AlertDialog on first use with OptionAdapter and OptionClickListener, which read this object's
 * package-visible fields, and reuses it after that.
 */
package com.talredex.Straxis.GlobalShare;

import android.app.Activity;
import android.app.AlertDialog;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.GlobalShare.Model.CodedMessage;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookPermission;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfig;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfigBuilder;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;

/*
 * Alert Dialog for the Share Legens Based on Facebook, Twitter
 */
public final class ShareManager {

	Activity activity;
	ArrayList<CodedMessage> options;
	String facebookLabel;
	String twitterLabel;
	String emailLabel;
	String smsLabel;
	String moreLabel;

	ShareProvider shareData;
	/**
	 * Despite the names, title holds the Facebook application id and description the app name;
	 * both feed only the session config.
	 */
	private String title = "";
	private String description = "";
	private AlertDialog dialog;

	private boolean loggedIn;

	FacebookHelper facebookHelper;

	/**
	 * The callback is handed to facebookHelper only when the Facebook option is clicked.
	 */
	SessionListener sessionCallback = new FacebookSessionCallback(this);

	public ShareManager(Activity activity, ShareProvider shareProvider) {
		shareData = shareProvider;
		this.activity = activity;

		title = activity.getResources().getString(StringIds.facebookAppId);
		description = activity.getResources().getString(StringIds.appName);

		options = new ArrayList<CodedMessage>();
		facebookLabel = activity.getResources().getString(StringIds.shareFacebook);
		twitterLabel = activity.getResources().getString(StringIds.shareTwitter);
		emailLabel = activity.getResources().getString(StringIds.shareEmail);
		smsLabel = activity.getResources().getString(StringIds.shareSms);
		moreLabel = activity.getResources().getString(StringIds.shareMore);

		if (shareProvider.isFacebookEnabled())
		options.add(new CodedMessage(DrawableIds.facebookIcon, facebookLabel));

		if (shareProvider.isTwitterEnabled())
		options.add(new CodedMessage(DrawableIds.twitterIcon, twitterLabel));

		if (shareProvider.isEmailEnabled())
		options.add(new CodedMessage(DrawableIds.emailIcon, emailLabel));

		if (shareProvider.isSmsEnabled())
		options.add(new CodedMessage(DrawableIds.smsIcon, smsLabel));

		loggedIn = ApplicationController.checkAccessibilityEnabled();

		// More is added unconditionally and last, after the optional channels.
		options.add(new CodedMessage(DrawableIds.moreIcon, moreLabel));

		//call the facebookhelper by connecting sharemanager
		FacebookPermission[] permissions = {FacebookPermission.BASIC_INFO, FacebookPermission.PUBLISH_ACTION};
		SessionConfig sessionConfig = new SessionConfigBuilder().setApplicationId(title).setApplicationName(description).addPermissions(permissions).build();
		// The helper is a shared instance built from the application context; the static session
		// config is set before restoreSession uses it.
		facebookHelper = FacebookHelper.getInstance(activity.getApplicationContext());
		FacebookHelper.setSessionConfig(sessionConfig);
		facebookHelper.restoreSession();

	}

	public final void show() {

		// The dialog is built once, and later calls reuse it together with its adapter and click
		// listener.
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(shareData.getChooserTitle());
			builder.setAdapter(new OptionAdapter(this, activity, options), new OptionClickListener(this));
			builder.setInverseBackgroundForced(true);

			dialog = builder.create();
			dialog.setCancelable(true);

		}

		if(options.size() > 0 ){
			dialog.show();
		}
	}

}
