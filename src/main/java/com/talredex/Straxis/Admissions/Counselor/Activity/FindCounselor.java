/*
 * Shows counselors for one module. On resume with an empty list, it downloads the module's feed
 * through a DownloadTask that parses into counselorStore, and onStatus turns the parsed result
 * into either a detail screen or handler messages. A zip search runs a CounselorFetchTask and
 * reports to onCounselorsFetched, where the searching flag decides which list and cache slot
 * receive the results. CounselorAdapter reads counselors, imageLoader and imageCallback straight
 * from this activity. The small listener classes take the activity so they can reach its
 * package-private fields.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.Admissions.Counselor.CounselorCache;
import com.talredex.Straxis.Admissions.Counselor.CounselorFetchTask;
import com.talredex.Straxis.Admissions.Counselor.CounselorListener;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.parser.CounselorFeedParser;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.location.LocationAcquirer;
import com.talredex.Straxis.location.LocationCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindCounselor extends BaseFrameActivity implements CounselorListener, StatusCallback, LocationCallback {

    /**
     * Backing list for CounselorAdapter. It is created empty in onCreate, and being empty on
     * resume is what starts a feed download; on success it is replaced with another list rather
     * than edited.
     */
    ArrayList<Counselor> counselors;
    /** Listener bound to the refresh button. */
    protected View.OnClickListener searchClickListener;
    /** Adapter to display counselor search results. */
    CounselorAdapter adapter;
    /** True once a search has been started. */
    boolean searching;
    /** Acquires the device location. */
    LocationAcquirer locationHelper;
    /** Button that opens the custom search screen. */
    Button actionButton;
    /** Container that holds the custom search button. */
    RelativeLayout resultsContainer;
    /** Shown when there are no results. */
    View emptyView;
    /** Retrieves feed via network. */
    private DownloadTask counselorRequest;
    /** Title of this screen as passed in by the launching intent. */
    private String title;
    /** Draws and caches counselor thumbnails. */
    ImageLoader imageLoader;
    protected AdapterView.OnItemClickListener itemClickListener;
    /** Text field containing the current query. */
    EditText counselorSearchField;
    /** Parses the counselor feed and populates search results. */
    protected CounselorFeedParser counselorStore;
    /**
     * Sub-module from the launching intent, or -1 when absent; in that case no smid parameter is
     * sent and the download key ends with an empty suffix.
     */
    private int subModuleId;
    /**
     * Module from the intent, 22 when absent; it is sent as the mid parameter and forms part of
     * the download key.
     */
    private int moduleId;
    /** Saved list state, restored when the list is shown. */
    protected Parcelable listState;
    /**
     * Read from a boolean resource in onCreate.
     */
    boolean useGrid;
    /**
     * Results of a zip search, kept apart from counselors so the main list is left as it was;
     * assigned only while searching is true.
     */
    ArrayList<Counselor> searchResults;
    /** Magnifying glass search button. */
    private ImageView searchIcon;
    GridView gridView;
    /** ListView to show counselor search results. */
    ListView resultsList;
    /** Counselor search task. */
    CounselorFetchTask searchTask;
    String lastQuery;
    String lastTitle;
    /**
     * Size provider handed to imageLoader.display for each row photo.
     */
    TargetSize imageCallback;
    /**
     * Receives numbered messages: 1 and 2 mean main list results or none, 3 and 4 mean the same
     * for zip search results. The UI change then runs later as a queued message, not inside the
     * callback that sent it.
     */
    Handler messageHandler;

    /**
     * Listeners, the handler and the size provider are created here, before onCreate, so they
     * already exist when onCreate attaches them to views.
     */
    public FindCounselor() {
        searchClickListener = new FindCounselorRefreshListener(this);
        itemClickListener = new FindCounselorItemClickListener(this);
        messageHandler = new FindCounselorHandler(this);
        imageCallback = new FindCounselorSizeProvider(this);
    }

    /**
     * Hides the keyboard and searches counselors by the entered zip code.
     */
    static void searchByZip(FindCounselor counselor) {
        ((InputMethodManager) counselor.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(counselor.counselorSearchField.getWindowToken(), 0);
        String query = counselor.counselorSearchField.getText().toString();
        // Blank or whitespace-only input starts nothing. searching is set only when a task
        // actually launches, and that routes the task's results to searchResults in
        // onCounselorsFetched.
        if (!query.trim().isEmpty()) {
            counselor.searching = true;
            counselor.progressBar.setVisibility(View.VISIBLE);
            // Each search builds a new task with this activity as both arguments; onDestroy
            // cancels only the task referenced last.
            counselor.searchTask = new CounselorFetchTask(counselor, counselor);
            counselor.searchTask.setZip(query);
            counselor.searchTask.execute(new Void[0]);
        }
    }

    /**
     * Shows the counselor list and restores its saved state.
     */
    static void showCounselorList(FindCounselor counselor) {
        // A fresh adapter is set each time so the list binds to the current counselors list, which
        // is replaced rather than edited when new results arrive.
        counselor.adapter = new CounselorAdapter(counselor, (byte) 0);
        counselor.resultsList.setAdapter(counselor.adapter);
        AppUtils.updateListFocus(counselor.resultsList);
        counselor.resultsList.setVisibility(View.VISIBLE);
        // A saved list state, such as the scroll position, is restored only when one exists.
        if (counselor.listState != null) {
            counselor.resultsList.onRestoreInstanceState(counselor.listState);
        }
    }

    /**
     * Sets searching and always returns true.
     */
    static boolean startSearching(FindCounselor counselor) {
        counselor.searching = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        inflateContent(LayoutIds.findCounselor);
        // -1 marks a missing sub-module; onResume checks for this value.
        subModuleId = getIntent().getIntExtra("SubModuleID", -1);
        moduleId = getIntent().getIntExtra("ModuleID", 22);
        title = getIntent().getStringExtra("Title");
        // A title passed in the intent takes priority over the default string resource.
        if (title == null) {
            setTitleRes(StringIds.findCounselorTitle);
        } else {
            setTitleText(title);
        }
        useGrid = getResources().getBoolean(BoolIds.useGrid);
        imageLoader = new ImageLoader(this);
        counselorStore = new CounselorFeedParser();
        counselors = new ArrayList<Counselor>();
        // Find list views.
        gridView = (GridView) findViewById(ViewIds.counselorGrid);
        resultsList = (ListView) findViewById(ViewIds.counselorList);
        // In accessibility mode, the list gets a selector drawn on top, and both result views get
        // left/up focus links.
        if (ApplicationController.checkAccessibilityEnabled()) {
            resultsList.setSelector(DrawableIds.listSelector);
            resultsList.setDrawSelectorOnTop(true);
            AppUtils.updateListFocus(resultsList);
            // Set up focus behaviour.
            linkFocusLeftUp(gridView, ViewIds.counselorGrid);
            linkFocusLeftUp(resultsList, ViewIds.counselorList);
        }
        // Find search views.
        counselorSearchField = (EditText) findViewById(ViewIds.searchField);
        searchIcon = (ImageView) findViewById(ViewIds.searchIcon);
        // Action button used to launch the custom search screen.
        actionButton = (Button) findViewById(ViewIds.customSearchButton);
        resultsContainer = (RelativeLayout) findViewById(ViewIds.customSearchContainer);
        // Launches the custom search screen.
        findViewById(ViewIds.customSearchButton).setOnClickListener(new FindCounselorCustomSearchListener(this));
        findViewById(ViewIds.refineButton).setOnClickListener(new FindCounselorRefineListener(this));
        searching = false;
        locationHelper = new LocationAcquirer(this, this);
        findViewById(ViewIds.refreshButton).setOnClickListener(searchClickListener);
        counselorSearchField.setOnEditorActionListener(new FindCounselorEditorListener(this));
        searchIcon.setOnClickListener(new FindCounselorSearchClickListener(this));
        // Numeric input for zip codes; the IME search action is handled by
        // FindCounselorEditorListener.
        counselorSearchField.setInputType(InputType.TYPE_CLASS_NUMBER);
        counselorSearchField.setCursorVisible(true);
        counselorSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Empty view that is shown when there are no results.
        emptyView = findViewById(ViewIds.emptyText);
        // Hidden while results load. Under accessibility it is set to GONE instead, so it takes no
        // layout space.
        emptyView.setVisibility(View.INVISIBLE);
        if (ApplicationController.checkAccessibilityEnabled()) {
            emptyView.setVisibility(View.GONE);
        }
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Creates the location unavailable and error dialogs.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // IDs 2 and 3 match the showDialog calls in onTimeout and in the load-failure branches;
        // any other ID returns null.
        switch (id) {
            case 2:
                builder.setIcon(DrawableIds.alertIcon).setTitle("Location Unavailable").setMessage(
                        getResources().getString(StringIds.locationUnavailableMessage)).setPositiveButton("Settings",
                        new FindCounselorLocationSettingsListener(this)).setNegativeButton("Close",
                        new FindCounselorDismissListener(this));
                dialog = builder.create();
                break;
            case 3:
                builder.setMessage(getResources().getString(StringIds.loadErrorMessage));
                builder.setPositiveButton("Ok", new FindCounselorFinishListener(this));
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * Stops the search task and clears the image cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        imageLoader.clearMemoryCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads the counselor feed when no counselors are present.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The feed is requested only while the list is empty, so returning to a screen that
        // already shows results makes no new request.
        if (counselors != null && counselors.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mid", moduleId + ""));
            // Example: moduleId 22 with subModuleId 5 sends mid=22 and smid=5 and uses the
            // download key "counselors_22_5"; without a sub-module the key is "counselors_22_".
            if (subModuleId != -1) {
                params.add(new BasicNameValuePair("smid", subModuleId + ""));
            }
            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.counselorFeedUrl, params);
            // If the parser already holds counselors from an earlier download, onStatus(200)
            // reuses them with no network call. Otherwise any earlier request is stopped before it
            // is replaced.
            if (counselorStore != null && counselorStore.getCounselors().isEmpty()) {
                if (counselorRequest != null) {
                    counselorRequest.stop();
                }
                counselorRequest = new DownloadTask(this, "counselors_" + moduleId + "_" + (subModuleId != -1 ? subModuleId : ""), null, url, counselorStore, true, this);
                counselorRequest.start();
            } else {
                onStatus(200);
            }
        }
    }


    @Override
    public final void onStatus(int status) {
        // Only status 200 counts as success. Any other status shows load-error dialog 3, unless
        // the activity is already finishing.
        if (status == 200) {
            // Set custom search button and list.
            if (counselorStore.isCustomSearchEnabled()) {
                emptyView.setVisibility(View.GONE);
                resultsContainer.setVisibility(View.VISIBLE);
                actionButton.setText(counselorStore.getLabel());
            }
            if (!counselorStore.getCounselors().isEmpty()) {
                // Store a reference in cache.
                CounselorCache.getInstance().setCounselors(counselorStore.getCounselors());
                // Update counselor search results.
                counselors = counselorStore.getCounselors();
                if (counselors.size() > 0) {
                    // With exactly one counselor the list is skipped: this screen finishes with no
                    // transition animation and opens that counselor's details directly.
                    if (counselors.size() == 1) {
                        // Show details and exit this search.
                        finish();
                        overridePendingTransition(0, 0);
                        Intent detail = new Intent(this, CounselorDetails.class);
                        detail.putExtra("counselorGuid", counselors.get(0).getGuid());
                        detail.putExtra("fromGrid", false);
                        startActivityForResult(detail, 0);
                    } else {
                        // Show the list of search results.
                        messageHandler.sendEmptyMessage(1);
                    }
                } else {
                    messageHandler.sendEmptyMessage(2);
                }
            } else {
                messageHandler.sendEmptyMessage(2);
            }
            progressBar.setVisibility(View.GONE);
        } else {
            // Communicate technical issues.
            if (!this.isFinishing()) {
                showDialog(3);
            }
        }
    }

    @Override
    public final void onLocationFound(Location location) {
        // Continue on the UI thread.
        runOnUiThread(new FindCounselorLocationTask(this, location));
    }

    @Override
    public final void onCounselorsFetched(ArrayList<Counselor> counselors, int status) {
        progressBar.setVisibility(View.GONE);
        // Status -1 marks a failed fetch and shows dialog 3 unless the activity is finishing.
        if (status != -1) {
            // When no search is active, the results replace the main list and the primary cache
            // and send message 1 or 2. During a zip search they go to the secondary cache and
            // searchResults and send message 3 or 4.
            if (!this.searching) {
                CounselorCache.getInstance().setCounselors(counselors);
                this.counselors = counselors;
                if (this.counselors.size() > 0) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    messageHandler.sendEmptyMessage(2);
                }
            } else {
                CounselorCache.getInstance().setSecondaryCounselors(counselors);
                this.searchResults = counselors;
                if (searchResults.size() > 0) {
                    messageHandler.sendEmptyMessage(3);
                } else {
                    messageHandler.sendEmptyMessage(4);
                }
            }
        } else {
            if (!isFinishing()) {
                showDialog(3);
            }
        }
    }

    /**
     * Cancellation needs no UI change here.
     */
    @Override
    public final void onCancelled() {
        // Nothing doing on cancel.
    }

    @Override
    public final void onTimeout() {
        // A timeout shows the Location Unavailable dialog (ID 2), which offers Settings and Close
        // buttons, unless the activity is finishing.
        if (!this.isFinishing()) {
            showDialog(2);
        }
    }

}
