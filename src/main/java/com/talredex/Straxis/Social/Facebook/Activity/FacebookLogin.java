/*
 * Gates entry to the Facebook wall: it sets up the shared Facebook helper, then opens the wall at
 * once if a session is already logged in. Otherwise, if a stored access token exists, it checks
 * that token with a Graph call, and success also opens the wall. Separately, onResume downloads
 * the module's social data, and onStatus publishes it to the static FacebookRequests fields that
 * later screens read. FacebookRequests.accessToken and FacebookRequests.data are filled in before
 * openWall runs, so the wall finds them set. registerListeners attaches the session listener
 * before starting login, so the login outcome reaches that listener.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookPermission;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfig;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfigBuilder;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Social.Facebook.Model.SocialData;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.Social.Facebook.parser.FacebookSocialHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FacebookLogin extends BaseFrameActivity implements RequestCallback, StatusCallback
{
	private ImageView logoView, skipButtonView, loginButtonView;

	private TextView facebookTitleView;
	
	private Gson gson;
	FacebookHelper session;
	
	SocialData socialData;
	private FacebookSocialHandler socialDataLoader;
	
	/**
	 * Token string taken from the stored AccessToken, kept so onSuccess can publish it once the
	 * Graph check succeeds.
	 */
	private String accessToken;
	
	/**
	 * Graph check started with call id 0, the only id onSuccess reacts to.
	 */
	private AsyncRequestTask graphRequest;
	/**
	 * Current social-data download; onResume stops any earlier one before replacing it, so only
	 * one runs at a time.
	 */
	private DownloadTask dataLoadTask;
	
	/**
	 * Module id from the launching intent, sent on to the wall and used in the social-data URL and
	 * cache key.
	 */
	private int moduleId;
	
	private View.OnClickListener loginClickListener = new FacebookLoginClickListener(this);
	private View.OnClickListener skipClickListener = new FacebookLoginSkipClickListener(this);
	
	/**
	 * Binds the views and checks whether an open session or a stored access token
	 * can be used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.facebook_login);
		
		setTitleRes(StringIds.facebook_login_title);

		// Falls back to 57 when the intent carries no ModuleID extra.
		moduleId = getIntent().getIntExtra("ModuleID", 57);

		logoView = (ImageView) findViewById(ViewIds.facebook_logo);
		skipButtonView = (ImageView) findViewById(ViewIds.facebook_skip_button);
		loginButtonView = (ImageView) findViewById(ViewIds.facebook_login_button);

		// Only high-density devices get scaled copies of the three images; other devices keep the
		// layout's drawables.
		if(ApplicationController.isHighDensityDevice){
			logoView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,getResources().getDrawable(DrawableIds.facebook_logo)));
			skipButtonView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,getResources().getDrawable(DrawableIds.facebook_skip_button)));
			loginButtonView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,getResources().getDrawable(DrawableIds.facebook_login_button)));
		}
		facebookTitleView = (TextView) findViewById(ViewIds.facebook_title_text);
		
		loginButtonView.setOnClickListener(loginClickListener);
		skipButtonView.setOnClickListener(skipClickListener);
		
		session = FacebookHelper.getInstance(getApplicationContext());
		
		/**
		 * Builds the session config (app id, app name and permissions) if none is set yet.
		 */
		if(FacebookHelper.getSessionConfig() == null){
			FacebookPermission[] facebookPermissions =  new FacebookPermission[]{FacebookPermission.BASIC_INFO, FacebookPermission.PUBLISH_ACTION, FacebookPermission.USER_LIKES};
			SessionConfig sesConfig = new SessionConfigBuilder().setApplicationId(getResources().getString(StringIds.facebook_app_id)).setApplicationName(getResources().getString(StringIds.app_name)).addPermissions(facebookPermissions).build();
			FacebookHelper.setSessionConfig(sesConfig);
			// restoreSession runs only right after a config is installed, so a later creation that
			// finds a config already set skips the restore.
			session.restoreSession();
		}
		
		AccessToken accessToken1 = SessionHelper.loadAccessToken(frameActivity);

		/**If the Facebook session is already open, take its access token and open the wall.
		 * Else if a stored token exists, fire a Graph request to see if it's still valid. */
		if (FacebookHelper.isLoggedIn()) {
			// The token is published before openWall so the wall can read it from the shared
			// field; openWall also finishes this screen.
			FacebookRequests.accessToken = FacebookHelper.getAccessToken2();
			openWall();
		} else if (accessToken1 != null) {
			accessToken = accessToken1.getToken();
			progressBar.setVisibility(View.INVISIBLE);
			Bundle params = new Bundle();
			params.putString("access_token", accessToken);
			// Call id 0 ties the response to the branch in onSuccess, where the profile JSON is
			// parsed into Data.
			graphRequest = new AsyncRequestTask(0, getString(StringIds.facebook_graph_url) + "me/profile", "GET", params, this);
			graphRequest.start();
		}
		// onResume calls getParcelable on this loader without a null check, so the loader must
		// exist before onResume runs.
		if (socialDataLoader == null){
			socialDataLoader = new FacebookSocialHandler();
		}
		
	}
	
	/**
	 * Requests the module's social data unless it has already been loaded. */
	@Override
	protected void onResume()
	{
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);
		
		// A loader that already holds parsed data skips the download and goes straight to
		// onStatus(200), which stores that data.
		if(socialDataLoader.getParcelable() == null ){
			ArrayList<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
			
			postData.add(new BasicNameValuePair("mid", "" + moduleId));
			
			String url = AppUtils.buildFeedUrlWithParams(frameActivity, StringIds.socialDataUrl, postData);
			// One cache key per module, e.g. module 57 gives "socialdata_57".
			String key = "socialdata" + "_" + moduleId;
			if (dataLoadTask != null) {
				dataLoadTask.stop();
			}
			dataLoadTask = new DownloadTask(this, key, "socialdata", url, socialDataLoader, false, this);
			dataLoadTask.start();
		} else {
			
			onStatus(200);
		}
	}

	@Override
	public final void onSuccess(int callId, String data) {
		// Only the token check (id 0) is handled: its body becomes FacebookRequests.data and the
		// checked token becomes the shared token.
		if( callId == 0) {
			gson = new Gson();
			FacebookRequests.data = gson.fromJson(data, Data.class);
			FacebookRequests.accessToken = accessToken;
			
			progressBar.setVisibility(View.INVISIBLE);
			
			openWall();
		}
	}

	@Override
	public final void onError(int callId, int statusCode, String errorMessage) {
		// A failed token check only hides progress and leaves the login and skip buttons on
		// screen.
		progressBar.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Remove Activity from Activity-stack and launch Facebook Wall.  */
	final void openWall() {
		Intent i = new Intent(frameActivity, FacebookWall.class);
		i.putExtra("ModuleID", moduleId);
		startActivity(i);
		// Finishing removes this screen, so pressing back on the wall does not return here.
		finish();
	}
	
	
	public final void registerListeners()
	{
		// The listener must be set before login starts, or the login result would not reach it.
		session.setListener(sessionListener);
		session.login(this);
	}
	
	private SessionListener sessionListener = new FacebookLoginSessionListener(this);
	

	/**
	 * Stores the loaded social data; shows an error dialog if it is missing or the request failed.
	 */
	@Override
	public final void onStatus(int statusCode)
	{
		// Any status other than 200 shows dialog 1; a 200 with no parsed data shows dialog 0.
		if(statusCode == 200)
		{
			if(socialDataLoader.getParcelable() != null)
			{
				socialData = (SocialData) socialDataLoader.getParcelable();
				FacebookRequests.socialData = socialData;
			}
			else
				showDialog(0);
		}
		else
			showDialog(1);
		
		progressBar.setVisibility(View.GONE);
	}
	
}
