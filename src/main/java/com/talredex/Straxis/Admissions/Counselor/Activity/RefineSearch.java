/*
 * Collects refine criteria and runs a CounselorFetchTask with them. The criteria are a state and a
 * type from resource-backed spinners, a zip field and, when enabled, a high-school spinner filled
 * from a school feed. While the search runs, every input and the submit button are disabled.
 * onCounselorsFetched re-enables them, stores the results in the secondary cache, and then opens
 * details for one result, CounselorSearchList for several, or a toast for none. runSearch reads
 * stateCode, zipCode and schoolName, which are package-private so helper listeners such as
 * SchoolSelectedListener can set them. loadSchools requests schools, and they arrive in
 * onSchoolsFetched.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.talredex.Straxis.Admissions.Counselor.CounselorCache;
import com.talredex.Straxis.Admissions.Counselor.CounselorFetchTask;
import com.talredex.Straxis.Admissions.Counselor.CounselorListener;
import com.talredex.Straxis.Admissions.Counselor.SchoolFetchTask;
import com.talredex.Straxis.Admissions.Counselor.SchoolListener;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.Model.School;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ResourceIdsD;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefineSearch extends BaseFrameActivity implements View.OnClickListener, CounselorListener, SchoolListener {

    /**
     * Sent to the task as the state. When both it and the zip field are empty, tapping the school
     * row shows the no-location dialog.
     */
    String stateCode;
    /**
     * Sent to the search task through setCountry in runSearch.
     */
    String zipCode;
    private ArrayAdapter<CharSequence> stateAdapter;
    private TextWatcher zipWatcher;
    EditText zipField;
    private Spinner typeSpinner;
    private Spinner stateSpinner;
    private ArrayAdapter<CharSequence> typeAdapter;
    ArrayAdapter<School> schoolAdapter;
    Spinner schoolSpinner;
    /**
     * The selected item's toString, so choosing position 0 stores the prompt School's text.
     */
    String schoolName;
    /**
     * True only when the schoolSearchEnabled string resource equals "true", ignoring case.
     * Otherwise the school row is hidden and loadSchools does nothing.
     */
    boolean schoolsEnabled;
    private AdapterView.OnItemSelectedListener stateSelectedListener;
    private AdapterView.OnItemSelectedListener typeSelectedListener;
    private AdapterView.OnItemSelectedListener schoolSelectedListener;
    private View.OnFocusChangeListener focusListener;
    /**
     * Held so onDestroy can cancel it.
     */
    SchoolFetchTask schoolTask;
    private CounselorFetchTask searchTask;
    private ArrayList<School> schools;

    /**
     * Each listener is built once here and later shared by the views that onCreate wires up.
     */
    public RefineSearch() {
        super();
        schools = new ArrayList<School>();
        zipWatcher = new RefineSearchTextWatcher(this);
        stateSelectedListener = new RefineSearchFieldSelectedListener(this);
        focusListener = new RefineSearchFocusListener(this);
        typeSelectedListener = new RefineSearchOptionSelectedListener(this);
        schoolSelectedListener = new SchoolSelectedListener(this);
    }

    /**
     * Loads the schools for the given state and zip code when school search is enabled.
     */
    static void loadSchools(RefineSearch search, String state, String zip) {
        // The adapter is cleared first so schools from an earlier state or zip never remain. With
        // both values empty, the spinner is disabled and no request is made. A state with an empty
        // zip still fetches, sending zipcode as an empty value.
        if (search.schoolsEnabled) {
            search.schoolAdapter.clear();
            if (state.equalsIgnoreCase("") && zip.equalsIgnoreCase("")) {
                search.schoolSpinner.setEnabled(false);
            } else {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("state", state));
                params.add(new BasicNameValuePair("zipcode", zip));
                String url = AppUtils.buildFeedUrlWithParams(search, StringIds.schoolFeedUrl, params);
                search.schoolTask = new SchoolFetchTask(search);
                // The fetched schools are delivered to onSchoolsFetched.
                search.schoolTask.execute(new String[]{url});
            }
        }
    }

    /**
     * Runs a counselor search with the entered criteria.
     */
    public final void runSearch() {
        // Show a loader and disable the search fields.
        zipField.setEnabled(false);
        // With all inputs and the submit button disabled, a second search cannot start from this
        // screen until onCounselorsFetched re-enables them.
        typeSpinner.setEnabled(false);
        schoolSpinner.setEnabled(false);
        stateSpinner.setEnabled(false);
        findViewById(ViewIds.submitButton).setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        searchTask = new CounselorFetchTask(this, this);
        // An empty zip field leaves the task's zip unset rather than setting it to an empty
        // string.
        if (zipField.getText().length() > 0) {
            searchTask.setZip(zipField.getText().toString());
        }
        searchTask.setCountry(zipCode);
        searchTask.setState(stateCode);
        searchTask.setHighSchool(schoolName);
        searchTask.execute(new Void[0]);
    }

    @Override
    public final void onCounselorsFetched(ArrayList<Counselor> counselors, int status) {
        progressBar.setVisibility(View.GONE);
        // Hide the loader and re-enable the fields.
        Toast toaster = null;
        zipField.setEnabled(true);
        typeSpinner.setEnabled(true);
        // The school spinner is re-enabled only when the adapter holds more than the prompt entry,
        // meaning at least one real school.
        schoolSpinner.setEnabled(schoolAdapter.getCount() > 1);
        stateSpinner.setEnabled(true);
        findViewById(ViewIds.submitButton).setEnabled(true);
        // Status -1 means the search failed, which opens load-error dialog 0.
        if (status != -1) {
            // Store the results for the search list screen.
            CounselorCache.getInstance().setSecondaryCounselors(counselors);
            // The size is read back from the cache after storing: zero or fewer shows a toast, one
            // opens details, and more opens the list with the zip text as the query.
            if (CounselorCache.getInstance().getSecondaryCounselors().size() <= 0) {
                toaster = Toast.makeText(this, "No counselors found", Toast.LENGTH_LONG);
                toaster.show();
            } else if (CounselorCache.getInstance().getSecondaryCounselors().size() == 1) {
                // Show details.
                Intent details = new Intent(this, CounselorDetails.class);
                details.putExtra("counselorGuid",
                        CounselorCache.getInstance().getSecondaryCounselors().get(0).getGuid());
                startActivityForResult(details, 0);
            } else {
                Intent results = new Intent(this, CounselorSearchList.class);
                results.putExtra("searchQuery", zipField.getText().toString());
                startActivityForResult(results, 0);
            }
        } else {
            showDialog(0);
        }
    }

    @Override
    public final void onSchoolsFetched(ArrayList<School> schools, int status) {
        // A failed fetch leaves the adapter as loadSchools left it, cleared, and does not change
        // whether the spinner is enabled.
        if (status != -1) {
            // Populate the school adapter.
            this.schools = schools;
            schoolAdapter.clear();
            // A blank School is placed first as the prompt, so n schools give n+1 entries. For
            // example, 3 schools give 4 entries and an enabled spinner, while 0 schools leave only
            // the prompt and a disabled spinner, which matches the count > 1 test used after a
            // search.
            School prompt = new School();
            schoolAdapter.add(prompt);
            if (this.schools.size() > 0) {
                for (School s : this.schools) {
                    schoolAdapter.add(s);
                }
                this.schoolSpinner.setEnabled(true);
            } else {
                this.schoolSpinner.setEnabled(false);
            }
            schoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Displays dialogs for errors, etc.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // ID 0 reports a failed search, ID 1 that no state or zip is entered, and ID 2 that there
        // are no schools; other IDs return null.
        switch (id) {
            case 0:
                builder.setMessage(this.getResources().getString(StringIds.loadErrorMessage));
                builder.setPositiveButton("Ok", new RefineSearchCancelListener(this));
                dialog = builder.create();
                break;
            case 1:
                builder.setMessage(this.getResources().getString(StringIds.noLocationMessage));
                builder.setPositiveButton("Ok", new RefineSearchDismissListener(this));
                dialog = builder.create();
                break;
            case 2:
                builder.setMessage(this.getResources().getString(StringIds.noSchoolsMessage));
                builder.setPositiveButton("Ok", new DialogDismissListener(this));
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever search and school tasks are still referenced.
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        if (this.schoolTask != null) {
            this.schoolTask.cancel(true);
        }
    }

    @Override
    protected void onBackButtonPressed(View backButton) {
        // Reports RESULT_CANCELED to the launching screen before closing.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.submitButton) {
            // Search button.
            runSearch();
        } else if (id == ViewIds.zipField) {
            // Tapping the field itself re-applies numeric input and shows the cursor, the same as
            // tapping its row.
            zipField.setInputType(InputType.TYPE_CLASS_NUMBER);
            zipField.setCursorVisible(true);
        } else if (id == ViewIds.stateRow) {
            stateSpinner.performClick();

        } else if (id == ViewIds.zipRow) {
            zipField.setInputType(InputType.TYPE_CLASS_NUMBER);
            zipField.setCursorVisible(true);
        } else if (id == ViewIds.typeRow) {
            typeSpinner.performClick();
        } else if (id == ViewIds.schoolRow) {
            // If the school spinner is disabled, tapping its row explains why instead: dialog 1
            // when neither state nor zip is entered, dialog 2 otherwise.
            if (schoolSpinner.isEnabled()) {
                schoolSpinner.performClick();
            } else {
                if (stateCode.equals("") && zipField.getText().toString().equals("")) {
                    showDialog(1);
                } else {
                    showDialog(2);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bUndle) {
        super.onCreate(bUndle);
        inflateContent(LayoutIds.refineSearch);
        setTitleRes(StringIds.refineSearchTitle);
        Bundle extras = getIntent().getExtras();
        // Expects the intent to carry a "calledfrom" string; the value "FindCounselor", in any
        // case, replaces the title.
        if (extras.getString("calledfrom").equalsIgnoreCase("FindCounselor")) {
            setTitleText(getResources().getString(StringIds.refineFromFindTitle));
        }
        String passedZip = extras.getString("zipcode");
        this.schoolsEnabled = getResources().getString(StringIds.schoolSearchEnabled).equalsIgnoreCase("true");
        this.stateSpinner = (Spinner) findViewById(ViewIds.stateSpinner);
        // State and type choices come from string-array resources.
        this.stateAdapter = ArrayAdapter.createFromResource(this, ResourceIdsD.secondId,
                android.R.layout.simple_spinner_item);
        this.stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.stateSpinner.setAdapter(stateAdapter);
        this.stateSpinner.setOnItemSelectedListener(stateSelectedListener);
        this.stateSpinner.setFocusable(true);
        this.stateSpinner.setFocusableInTouchMode(true);
        this.stateSpinner.setOnFocusChangeListener(focusListener);
        this.typeSpinner = (Spinner) findViewById(ViewIds.typeSpinner);
        this.typeAdapter = ArrayAdapter.createFromResource(this, ResourceIdsD.firstId,
                android.R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(typeSelectedListener);
        this.typeSpinner.setFocusable(true);
        this.typeSpinner.setFocusableInTouchMode(true);
        this.typeSpinner.setOnFocusChangeListener(focusListener);
        this.schoolSpinner = (Spinner) findViewById(ViewIds.schoolSpinner);
        this.schoolAdapter = new ArrayAdapter<School>(this, android.R.layout.simple_spinner_item);
        if (schoolsEnabled) {
            schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.schoolSpinner.setAdapter(schoolAdapter);
            // Starts disabled until onSchoolsFetched delivers at least one school.
            this.schoolSpinner.setEnabled(false);
            this.schoolSpinner.setOnItemSelectedListener(schoolSelectedListener);
            this.schoolSpinner.setFocusable(true);
            this.schoolSpinner.setFocusableInTouchMode(true);
            this.schoolSpinner.setOnFocusChangeListener(focusListener);
        } else {
            findViewById(ViewIds.schoolContainer).setVisibility(View.GONE);
        }
        this.zipField = (EditText) findViewById(ViewIds.zipField);
        this.zipField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.zipField.setOnClickListener(this);
        this.zipField.addTextChangedListener(zipWatcher);
        // zipWatcher is attached just above, so setting the passed zip here also fires it.
        this.zipField.setText(passedZip);
        this.zipField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.zipField.setOnEditorActionListener(new RefineSearchEditorListener(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        findViewById(ViewIds.submitButton).setOnClickListener(this);
        // Keeps focus handling for the submit button tied to the bottom bar.
        findViewById(ViewIds.submitButton).setOnFocusChangeListener(new SearchFocusListener(this));
        findViewById(ViewIds.stateRow).setOnClickListener(this);
        findViewById(ViewIds.zipRow).setOnClickListener(this);
        findViewById(ViewIds.typeRow).setOnClickListener(this);
        findViewById(ViewIds.schoolRow).setOnClickListener(this);
    }
}
