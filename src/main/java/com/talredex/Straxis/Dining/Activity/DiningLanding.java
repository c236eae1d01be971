/*
 * Loads the dining menu feed and shows it as a spinner of the first place's folders plus a list of
 * the chosen folder's contents, and manages a balance panel around a login. onCreate binds the
 * views and uses the "balancedata" extra to decide whether the balance or the login panel shows.
 * onResume may then log in again from stored credentials, and it starts the menu download when
 * nothing usable is loaded. The download's status reaches onStatus, which builds the spinner and
 * list adapters. Listener and callback classes in this package reach into the package-private
 * fields to swap panels and adapters, and they share the "u360prefs" preferences for credentials
 * and the auto-login flag.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Dining.DiningCallback;
import com.talredex.Straxis.Dining.Model.Balance;
import com.talredex.Straxis.Dining.Model.Dining;
import com.talredex.Straxis.Dining.Parse.BalanceParser;
import com.talredex.Straxis.Dining.Parse.DiningParser;
import com.talredex.Straxis.Dining.Task.DiningFetchTask;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.XorCipher;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.net.HttpURLConnection;

/**
 * Shows the dining menu of each dining place and, after login, the account
 * balance.
 */
public class DiningLanding extends BaseFrameActivity implements
		StatusCallback {

	ListView folderList;
	DiningListAdapter folderAdapter;
	private Spinner placeSpinner;
	private TableLayout infoTable;
	private TextView balanceAmount;
	private TextView balanceStatus;
	private TextView balanceDate;
	private ImageView balanceLink;
	RelativeLayout loginPanel;
	private RelativeLayout spinnerPanel;
	/**
	 * Copied from the "autoLogin" preference in onCreate; while true, each onResume retries the
	 * stored credentials, and LandingLoginCallback sets it to true after a successful login.
	 */
	boolean autoLoginEnabled;

	ImageView loginButton;
	private ImageView logoutButton;
	ProgressBar loginProgressBar;
	TextView messageView;

	RelativeLayout balancePanel;
	Dining dining;
	private DiningParser diningStore;
	private DownloadTask dataLoader;
	private String diningUrl;
	/**
	 * Filled by DiningFetchTask during a login and read by LandingLoginCallback to get the parsed
	 * Balance.
	 */
	BalanceParser balanceHolder;
	private String title;
	private DiningCallback loginCallback = new LandingLoginCallback(this);
	
/**
 * Handles the result of loading the dining data.
 * 
 * @param statusCode
 *            status code returned.
 */
	@Override
	public final void onStatus(final int statusCode) {
		// A status other than 200 shows dialog 1; a 200 with no parsed places shows dialog 0
		// instead.
		if (statusCode == HttpURLConnection.HTTP_OK) {
			dining = diningStore.getDining();
			if (dining != null && !dining.getPlaces().isEmpty()) {

				if (!dining.getPlaces().isEmpty()) {
					// Only the first place is used: its folders feed the spinner, and the list
					// shows the sub-folders of the folder at the spinner's position, which is 0
					// right after setSelection.
					PlaceSpinnerAdapter spinnerAdapter = new PlaceSpinnerAdapter(this,
							frameActivity, LayoutIds.spinner_item, dining.getPlaces().get(0)
									.getFolders());
					placeSpinner.setAdapter(spinnerAdapter);
					placeSpinner
							.setOnItemSelectedListener(new PlaceSelectedListener(this));
					placeSpinner.setSelection(0);
					
					folderAdapter = new DiningListAdapter(this,
							DiningLanding.this, dining.getPlaces()
									.get(0).getFolders().get(placeSpinner.getSelectedItemPosition()).getFolders());
					folderList.setAdapter(folderAdapter);
					folderList
							.setOnItemClickListener(new FolderClickListener(this));
				}
				
				// On either dialog path the progress bar is left visible.
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				showDialog(0);
			}
		} else {
			showDialog(1);
		}
	}

	/**
	 * Shows the given balance and links the balance icon to the balance page.
	 * 
	 * @param balance
	 */
	final void showBalance(final Balance balance) {
		// A null balance leaves the previous texts and the icon's click handler as they were.
		if (balance != null) {
			balanceAmount.setText(balance.getEagleBucks());
			balanceStatus.setText(balance.getSodexoBucks());
			balanceDate.setText(balance.getMeals());
			balanceLink.setOnClickListener(new BalanceClickListener(this));
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(LayoutIds.dining_landing);

		// Falls back to the dining title resource when the starting intent carries no "Title"
		// extra.
		title = getIntent().getStringExtra("Title");
		if (title == null) {
			title = getString(StringIds.dining_title);
		}
		setTitleText(title);
		SharedPreferences prefs = frameActivity
				.getApplicationContext()
				.getSharedPreferences("u360prefs",
						Context.MODE_PRIVATE);
		autoLoginEnabled = prefs.getBoolean("autoLogin", false);
		
		Balance intentBalance = null;
		intentBalance = getIntent().getParcelableExtra("balancedata");

		folderList = (ListView) findViewById(ViewIds.dining_list);
		spinnerPanel = (RelativeLayout) findViewById(ViewIds.spinner_panel);
		placeSpinner = (Spinner) findViewById(ViewIds.place_spinner);

		messageView = (TextView) findViewById(ViewIds.login_message);
		loginProgressBar = (ProgressBar) findViewById(ViewIds.login_progress);
		loginButton = (ImageView) findViewById(ViewIds.login_button);
		loginButton.setOnClickListener(new OpenLoginListener(this));

		loginPanel = (RelativeLayout) findViewById(ViewIds.login_panel);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		balancePanel = (RelativeLayout) findViewById(ViewIds.balance_panel);
		infoTable = (TableLayout) findViewById(ViewIds.balance_table);
		balanceAmount = (TextView) infoTable.findViewById(ViewIds.balance_amount);
		balanceStatus = (TextView) infoTable.findViewById(ViewIds.balance_status);
		balanceDate = (TextView) infoTable.findViewById(ViewIds.balance_date);
		balanceLink = (ImageView) findViewById(ViewIds.balance_link);
		logoutButton = (ImageView) findViewById(ViewIds.logout_button);
		logoutButton.setOnClickListener(new LogoutClickListener(this));

		// A balance arrives here only from a successful login on the login screen; auto login is
		// switched off for this instance so onResume does not log in again over it.
		if (intentBalance != null) {
			showBalance(intentBalance);
			loginPanel.setVisibility(View.INVISIBLE);
			balancePanel.setVisibility(View.VISIBLE);
			autoLoginEnabled=false;
		}
		balancePanel.setVisibility(intentBalance != null ? View.VISIBLE
				: View.INVISIBLE);

		// Created here so it exists before onResume can start an auto login that fills it.
		balanceHolder = new BalanceParser();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// During auto login the login button and the balance are hidden while the request runs,
		// and the result lands in LandingLoginCallback.
		if (autoLoginEnabled) {
			loginPanel.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			balancePanel.setVisibility(View.INVISIBLE);
			SharedPreferences prefs = frameActivity
					.getApplicationContext()
					.getSharedPreferences("u360prefs",
							Context.MODE_PRIVATE);
			String user = prefs.getString("usr", "");
			String pwd = prefs.getString("pwd", "");
			XorCipher.setKey(getResources().getString(StringIds.credentials_key));

			String[] details = { user, pwd };
			// Empty stored values stay empty strings instead of being decrypted, so cleared
			// preferences skip the login below.
			if(user.length()>0)
			details[0] = XorCipher.decrypt(user);
			if(pwd.length()>0)
			details[1] = XorCipher.decrypt(pwd);
			Log.d("DiningLogin", "credentials loaded for auto login");

			// A request is made only when both the user name and the password are non-empty and a
			// login URL is configured.
			if (!details[0].equals("") && !details[1].equals("")) {
				if (getResources().getString(StringIds.dining_login_url).length() > 0) {
					new DiningFetchTask(balanceHolder, loginCallback).execute(
							getResources().getString(StringIds.dining_login_url),
							details[0], details[1]);
				}
			}
		} else {
			loginProgressBar.setVisibility(View.INVISIBLE);
			messageView.setVisibility(View.INVISIBLE);
		}
		
		// Load the menu when nothing has been loaded yet
		if ((diningStore == null || ((Dining) diningStore.getParcelable()).getPlaces()
				.isEmpty()) && getString(StringIds.dining_menu_url) != null && getString(StringIds.dining_menu_url).length() > 0) {
			progressBar.setVisibility(View.VISIBLE);
			diningStore = new DiningParser();
			diningUrl = AppUtils.buildFeedUrl(frameActivity,
					StringIds.dining_menu_url);

			// Any earlier loader is stopped before its reference is replaced by the new one.
			if (dataLoader != null) {
				dataLoader.stop();
			}
			// The activity is passed as the StatusCallback, and its onStatus reads the diningStore
			// created just above.
			dataLoader = new DownloadTask(this, "Dining", null, diningUrl,
					diningStore, false, this);
			dataLoader.start();
		}
	}
}
