/*
 * Shows a class member's profile, passed as the "profile" extra, with name, email, photo, a
 * two-tab header in the footer, a list of profile fields and a grades table. onResume starts two
 * downloads. The grade values go to GradeListListener; the UserProfile object comes back to
 * onValue through ObjectCallback. onValue reads every public getter of UserProfile by reflection
 * and keeps the non-empty values in an ordered map. It then draws one row per entry, with top,
 * middle, bottom or single backgrounds. showGrades rebuilds the grades table from a list of grade
 * values.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.Classlist;
import com.talredex.Straxis.Desire2Learn.Model.GradeValue;
import com.talredex.Straxis.Desire2Learn.Model.UserProfile;
import com.talredex.Straxis.Desire2Learn.Model.UserProfile.SocialMediaUrls;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class D2LProfile extends BaseDesire2Learn implements ObjectCallback {

	private TextView nameText;
	private TextView emailText;
	private ImageView photoView;
	private String profileUserId;
	private UserProfile profile;
	private ImageLoader imageLoader;
	private RelativeLayout infoLayout;
	private LinearLayout infoList;
	private DownloadTask loader;
	LayoutInflater inflater;
	ArrayList<GradeValue> gradeValues = new ArrayList<GradeValue>();
	RelativeLayout profileView;
	RelativeLayout gradesRoot;
	private Classlist.Member member;
	LinearLayout gradesHeader;
	TableLayout gradesTable;
	/**
	 * Stays null when no member is passed. The grades path then uses the d2l_grades_values_path
	 * string, and the cache key ends in the text "null", e.g. orgId 12 gives
	 * "d2lgradevalues12_null".
	 */
	String enrollmentId = null;
	private TargetSize imageCallback = new ProfileStyle(this);
	private ParcelableListHolder gradesCallback = new GradeListListener(this);
	private LinearLayout headerRow;
	TextView firstTab;
	TextView secondTab;
	/**
	 * Colour sets passed to setActiveColors just before a row drawable is fetched. In the member
	 * branch of onCreate, rowColors precede the first tab's left drawable and sectionColors
	 * precede the second tab's right drawable.
	 */
	int[] sectionColors = { -657931, -986896, -8421505 };
	static int[] rowColors = { -1, -657931, -3355444 };
	GradeArrayAdapter gradeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		footerLayout.setVisibility(View.VISIBLE);
		inflater = (LayoutInflater) frameActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		profileView = (RelativeLayout) inflater.inflate(
				R.layout.d2lprofilelayout, null);

		photoView = (ImageView) profileView.findViewById(R.id.d2l_profileview);

		nameText = (TextView) profileView.findViewById(R.id.d2l_profileusername);
		emailText = (TextView) profileView.findViewById(R.id.d2l_profileuseremail);
		member = getIntent().getParcelableExtra("profile");

		infoLayout = (RelativeLayout) profileView.findViewById(R.id.d2lprofilelayout);
		infoList = (LinearLayout) profileView.findViewById(R.id.d2l_userinfolist);

		headerRow = (LinearLayout) inflater.inflate(R.layout.d2l_headerrow,
				null);

		firstTab = (TextView) headerRow.findViewById(R.id.d2lheadertitle1);
		firstTab.setOnClickListener(tabClickListener);
		secondTab = (TextView) headerRow.findViewById(R.id.d2lheadertitle2);
		secondTab.setOnClickListener(tabClickListener);

		// Here the right drawable is fetched before any setActiveColors call; the member branch
		// below sets both tab backgrounds again in a fixed order.
		secondTab.setBackgroundDrawable(getRightRowDrawable());
		setActiveColors(rowColors);
		firstTab.setBackgroundDrawable(getLeftRowDrawable());
		setActiveColors(sectionColors);
		// The header row spans the full width and is 30 dp tall, converted to pixels for this
		// device.
		headerRow.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, AppUtils.dpToPx(
						frameActivity, 30.0F)));
		headerRow.setVisibility(View.VISIBLE);
		footerLayout.addView(headerRow);
		imageLoader = new ImageLoader(this.frameActivity);

		// Without a member, profileUserId and enrollmentId stay null, and both request paths and
		// cache keys contain the text "null".
		if (member != null) {
			profileUserId = member.getProfileId();
			enrollmentId = member.getUserId();
			setTitleText(member.getDisplayName());
			nameText.setText(member.getDisplayName());
			Log.d("D2LProfile", "email " + member.getEmail());
			emailText.setText(member.getEmail());
			String imageUrl = session
					.createAuthenticatedUri(getResources().getString(R.string.d2l_profile_user_path) + profileUserId
							+ "/image", "GET").toString();
			photoView.setTag(imageUrl);
			imageLoader.setPlaceholder(R.drawable.d2l_default_profile);
			imageLoader.display(imageUrl, photoView, imageCallback);
			setActiveColors(rowColors);
			firstTab.setBackgroundDrawable(getLeftRowDrawable());
			setActiveColors(sectionColors);
			secondTab.setBackgroundDrawable(getRightRowDrawable());

		}

		contentLayout.addView(profileView);
		// The grades view is inflated here and kept aside; onCreate adds only profileView to
		// contentLayout, and the grades header starts hidden.
		gradesRoot = (RelativeLayout) inflater.inflate(R.layout.d2l_gradeview,
				null);
		gradesHeader = (LinearLayout) gradesRoot
				.findViewById(R.id.d2lgrade_headerlayout);
		gradesTable = (TableLayout) gradesRoot
				.findViewById(R.id.d2lgrades_gradesTablelayout);
		gradesHeader.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		progressBar.setVisibility(View.VISIBLE);

		// profile is assigned an empty UserProfile before its download starts, so any later resume
		// takes the else branch and redraws through onValue without downloading again.
		if (profile == null) {
			if (gradeValues.isEmpty()) {
				progressBar.setVisibility(View.VISIBLE);

				// With an enrollmentId the path is d2l_grades_path + orgId + "/grades/values/" +
				// enrollmentId + "/", e.g. orgId 12 and id "7" end in "12/grades/values/7/".
				Uri uri = session.createAuthenticatedUri(
						getResources().getString(R.string.d2l_grades_path) + orgId
								+ ((enrollmentId != null) ? "/grades/values/"
										+ enrollmentId + "/" : getResources()
										.getString(R.string.d2l_grades_values_path)), "GET");
				Type listType = new GradeListTypeToken(this).getType();
				// Keyed by org and enrollment, e.g. "d2lgradevalues12_7"; results go to
				// gradesCallback rather than to this activity.
				loader = new DownloadTask(this,
						"d2lgradevalues" + orgId + "_" + enrollmentId,
						"d2lgradevalues" + orgId + "_" + enrollmentId,
						uri.toString(), listType, false, gradesCallback);
				loader.cancel();
				loader.start();
			} else {
				// Held grade values are replayed with status code 200 through the same listener a
				// download would use.
				gradesCallback.putItems(gradeValues, 200);
			}
			// The profile request runs in this branch whether the grades were downloaded or
			// replayed.
			Uri uri = session.createAuthenticatedUri(
					this.getResources().getString(R.string.d2l_profile_user_path) + profileUserId,
					"GET");
			profile = new UserProfile();
			// Unlike the list downloads, this task receives the target object and
			// UserProfile.class, and reports to onValue. It also replaces the grades task in the
			// loader field.
			loader = new DownloadTask(this, "d2luserprofile"
					+ profileUserId, "d2luserprofile" + profileUserId, uri.toString(),
					profile, UserProfile.class, false, this);
			loader.cancel();
			loader.start();
		} else {
			onValue(profile, 200);
		}

	}

	// fills the grades table with one row per grade value
	void showGrades(ArrayList grades) {
		gradesHeader.setBackgroundDrawable(getTopRowDrawable());
		gradesTable.removeAllViews();
		gradeAdapter = new GradeArrayAdapter(this, frameActivity,
				R.layout.d2l_graderow, grades);
		// Rows are built with no recycled view; the 40 dp bottom-capped footer is added only when
		// there is at least one row.
		int count = gradeAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View row = gradeAdapter.getView(i, null, null);
			gradesTable.addView(row);
		}
		if (count > 0) {
			setActiveColors(sectionColors);
			LinearLayout footer = new LinearLayout(frameActivity);
			footer.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, AppUtils.dpToPx(
							frameActivity, 40.0F)));
			footer.setBackgroundDrawable(getBottomRowDrawable());
			gradesTable.addView(footer);
		}
		// Hidden even for an empty list, which leaves only the grades header in the table view.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onValue(Object value, int statusCode) {
		// Status 1 draws the profile; 2 logs out; 4 only hides the progress bar; 0 does nothing;
		// any other value shows dialog 1.
		int status = session.interpretResult(statusCode);
		if (status == 1) {
			profile = (UserProfile) value;
			if (profile != null) {
				UserProfile profileObj = profile;
				// getMethods returns public methods, including inherited ones, in no guaranteed
				// order, so the row order follows whatever order it yields.
				Method methods[] = UserProfile.class.getMethods();
				View infoItem;
				infoList.removeAllViews();

				Object[] entries = null;
				String label = null;
				String sublabel = null;
				Object sublabelObj = null;
				int i = 0;
				// loop through method names
				LinkedHashMap<String, String> entryMap = new LinkedHashMap<String, String>();
				for (Method method : methods) {
					try {
						// Each social-media entry adds its getName result as the label and its
						// getUrl result as the value. A repeated name overwrites the earlier value
						// but keeps the earlier position in the LinkedHashMap.
						if (method.getName().startsWith("getSocialMediaUrls")) {
							ArrayList<SocialMediaUrls> mediaUrlsList = (ArrayList<SocialMediaUrls>) method
									.invoke(profileObj);
							Method subMethods[] = null;
							for (SocialMediaUrls mediaUrls : mediaUrlsList) {
								subMethods = SocialMediaUrls.class.getMethods();
								for (Method subMethod : subMethods) {
									if (subMethod.getName().startsWith("getName")) {
										label = (String)subMethod.invoke(mediaUrls);
									}
									if (subMethod.getName().startsWith("getUrl")) {
										sublabelObj = subMethod.invoke(mediaUrls);
										sublabel = (String)sublabelObj;
									}
								}
								// Entries with a null or empty URL are skipped.
								if(sublabelObj != null && !sublabelObj.equals("")){
									entryMap.put(label, sublabel.toString());
								}
							}
						} else if(!method.getName().startsWith("getClass")){
							// only those with get prefix and those that have real
							// values
							if (method.getName().startsWith("get")) {
								label = method.getName().substring(3);
								sublabelObj = method.invoke(profileObj);
								// Values are kept only when non-null and not the empty string;
								// non-string values are stored through toString().
								if(sublabelObj != null && !sublabelObj.equals("")){
									entryMap.put(label, sublabelObj.toString());
								}
							}
						}

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}

				}
				int size = entryMap.size();
				entries = entryMap.keySet().toArray();
				Drawable background = null;
				// The background depends on position: one entry gets the single drawable;
				// otherwise the first gets top, the last bottom and the rest middle, e.g. three
				// entries give top, middle, bottom.
				for (i = 0; i < size; i++) {
					if(size == 1){
						background = getSingleRowDrawable();
					}else if (i == 0) {
						background = getTopRowDrawable();
					} else if (i == size - 1) {
						background = getBottomRowDrawable();
					} else {
						background = getMiddleRowDrawable();
					}
					label = entries[i].toString();
					String entryValue = entryMap.get(entries[i]);
					

					infoItem = inflater.inflate(
							R.layout.d2l_userinforow, null);
					TextView labelText = ((TextView) infoItem
							.findViewById(R.id.d2l_userinfolabel));
					infoItem.setBackgroundDrawable(background);
					((TextView) infoItem.findViewById(R.id.d2l_userinfosublabel)).setText(label);
					labelText.setText(entryValue);
					infoList.addView(infoItem);
				}

				progressBar.setVisibility(View.GONE);
			}

		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			progressBar.setVisibility(View.GONE);
		} else if (status != 0) {
			showDialog(1);
		}

	}

	private OnClickListener tabClickListener = new ProfileTabClickListener(this);
	
}
