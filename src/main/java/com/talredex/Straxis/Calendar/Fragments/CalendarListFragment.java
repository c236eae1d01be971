/*
 * Shows one module's event list, with search and a category filter hint, inside the Calendar
 * activity. onCreateView builds an EventRepository from the module and category arguments.
 * onResume asks that repository for page 1 from today, or reruns a search, and the answer comes
 * back through onCategoriesLoaded, onLoadFailed or onNoCategories. The flags searching and
 * skipResume, changed through performSearch, clearSearch and onEventOpened, decide whether a
 * resume reloads. Results go into a plain EventAdapter while searching and into a
 * ProgressiveCalendarAdapter otherwise.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.Calendar.Activity.Calendar;
import com.talredex.Straxis.Calendar.CalendarCallback;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.Adapters.EventAdapter;
import com.talredex.Straxis.Calendar.repository.EventRepository;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarListFragment extends Fragment implements CalendarCallback {
    ListView listView;
    EventRepository eventsLoader;
    EventAdapter eventAdapter;
    private TextView filterHint;
    private ImageView filterIcon;
    /**
     * When this is non-null, it is restored into the list after each load.
     */
    protected Parcelable listState;
    EditText searchInput;
    BaseFrameActivity activity;
    ProgressBar progressBar;
    Button searchButton;
    /**
     * While this is true, resumes rerun the search instead of loading page 1.
     */
    boolean searching;
    private String title;
    private String param;
    private View rootView;
    private String categoryId;
    private final int defaultModuleId = 1;
    private int moduleId;
    private boolean hasCategoryFilter = false;
    /**
     * Lets one resume pass without a reload. onResume always resets it to false.
     */
    boolean skipResume = false;
    private boolean loaded = false;
    /**
     * Replaced by the list that each load delivers.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    protected final void performSearch() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searching = true;
        progressBar.setVisibility(View.VISIBLE);
        eventsLoader.searchEvents(searchInput.getText().toString(), this);
    }

    /**
     * Leaves search mode, so the next resume reloads page 1.
     */
    final void clearSearch() {
        searching = false;
    }

    /**
     * Keeps the list as it is when the details screen returns.
     */
    final void onEventOpened() {
        skipResume = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true); // will allow the fragment to be remembered in case of config change
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. ModuleID falls back to 3, and the string arguments may be null.
        moduleId = getArguments().getInt("ModuleID", 3);
        title = getArguments().getString("Title");
        param = getArguments().getString("Param");
        categoryId = getArguments().getString("categoryId");
        Log.d("CalendarList", "Module ID: " + moduleId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.calendarListFragment, null);
        activity = (BaseFrameActivity)getActivity();
        listView = (ListView)rootView.findViewById(ViewIds.eventList);
        // The list stays invisible until the first result arrives.
        listView.setVisibility(View.INVISIBLE);
        AppUtils.updateListFocus(listView);

        // The repository is bound to the module id as text and to the optional category id.
        eventsLoader = new EventRepository(activity, Integer.toString(moduleId), categoryId);
        progressBar = (ProgressBar)rootView.findViewById(ViewIds.progressBar);
        searchButton = (Button)rootView.findViewById(ViewIds.clearSearchButton);
        searchButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput = (EditText)rootView.findViewById(ViewIds.searchInput);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setCursorVisible(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte)0));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((ImageView)rootView.findViewById(ViewIds.searchIcon)).setOnClickListener(new SearchClickListener(this));
        // The filter hint and the icon belong to the host activity, so this fragment must be
        // hosted by Calendar.
        filterHint = ((Calendar)getActivity()).getSearchField();
        filterIcon = ((Calendar)getActivity()).getLogoView();
        ThemeManager.applyTheme(activity, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With neither flag set, page 1 is fetched from now. While searching with non-empty text,
        // the search runs again. In all other cases, an empty search or a return from details, the
        // list is left as it is.
        if (!searching && !skipResume) {
            progressBar.setVisibility(View.VISIBLE);
            eventsLoader.fetchPage(new Date(), 1, this);
        } else if (searching && searchInput.getText().length() > 0
                && !skipResume) {
            performSearch();
        }

        skipResume = false;
    }

    @Override
    public final void onCategoriesLoaded(EventMetadata metadata,
                                         List<CalendarEvent> events, ArrayList<Category> categories) {

        progressBar.setVisibility(View.INVISIBLE);
        this.categories = categories;

        // A new adapter is built on every load, dated now and using the metadata's all-day flag.
        eventAdapter = new EventAdapter(activity, events, new Date(), metadata.isAllDay(), true);

        // Search results skip the progressive wrapper and show as a plain list.
        if (searching) {
            listView.setAdapter(eventAdapter);
        } else {
            ProgressiveCalendarAdapter progressiveAdapter = new ProgressiveCalendarAdapter(this, eventAdapter);
            listView.setAdapter(progressiveAdapter);
        }

        // Restores the saved scroll position onto the new adapter.
        if (listState != null) {
            listView.onRestoreInstanceState(listState);
        }

        listView.setOnItemClickListener(new CalendarItemClickListener(this));
        listView.setVisibility(View.VISIBLE);
        // Categories go to the activity only while the fragment is attached. The hint and icon
        // appear only when no categoryId is fixed and there are at least two categories; a single
        // category leaves them hidden.
        if(categories != null && !categories.isEmpty()) {

            if(this.getActivity() != null) {
                ((Calendar)this.getActivity()).setCategories(categories);
            }

            if (categoryId == null && !hasCategoryFilter) {

                if (categories.size() > 1) {
                    filterIcon.setVisibility(View.VISIBLE);
                    filterHint.setText(StringIds.categoryFilterHint);
                    filterHint.setVisibility(TextView.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onLoadFailed() {
        progressBar.setVisibility(View.INVISIBLE);
        // Dialog 0 is not shown once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.showDialog(0);
        }
    }

    @Override
    public final void onNoCategories() {
        // Hides the spinner and leaves the list as it was.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "No Events to Display", Toast.LENGTH_SHORT).show();
    }
}
