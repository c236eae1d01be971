/*
 * Shows the vote tallies for one poll question. onCreate reads the question index, the poll guid
 * and the results flag from the intent extras. onResume does one of two things: it re-renders
 * results already held in the PollResultCache, or it starts a DownloadTask that fills that cache
 * and reports back through onStatus. onStatus sums the counts, then inflates one row per option
 * with a letter, a percentage and a bar sized to the vote share. Closing hands a result back to
 * QuestionsWindow: action "next" from onSetupView, or RESULT_FIRST_USER with action "finish" from
 * the back button or back key, which makes QuestionsWindow finish too.
 */
package com.talredex.Straxis.Polls.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Polls.Model.Option;
import com.talredex.Straxis.Polls.Model.Result;
import com.talredex.Straxis.Polls.parser.PollResultCache;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AnswerWindow extends BaseFrameActivity implements StatusCallback {

    /**
     * Sent as the "mid" request parameter; it is 9 when the intent has no "ModuleID" extra.
     */
    private int moduleId;
    /**
     * At most one download is kept: onResume stops any earlier loader before starting a new one,
     * and onDestroy stops the last.
     */
    private DownloadTask resultLoader;
    private String title;
    private String serveGuid;
    private int questionIndex;
    /**
     * Filled by resultLoader and kept for the activity's life, so a later onResume re-renders from
     * it instead of downloading again.
     */
    private PollResultCache pollResults;
    private LinearLayout optionsContainer;
    private View optionRow;
    /**
     * Both are reset to zero on every onStatus call, so re-rendering from onResume does not add
     * the counts twice.
     */
    private int totalVotes, maxVotes;
    private TextView headerLabel, questionView, votesView;
    /**
     * Taken from the "results" extra: true gives a "Question #" header, and false or missing gives
     * "Answer #".
     */
    private boolean showResults;

    private final String[] optionLabels = { "A", "B", "C", "D", "E", "F" };

    /**
     * Called when the results download finishes, and again from onResume when results are already
     * held. Results are matched to options by position, so the results list needs at least as many
     * entries as the options list. optionLabels names the first six options; later ones go on
     * with the alphabet.
     */
    @Override
    public final void onStatus(int status) {
        // Any non-200 status hides the spinner and shows dialog 1; a 200 with no poll or an empty
        // results list shows dialog 0.
        if (status == HttpURLConnection.HTTP_OK) {
            if (this.pollResults.getPoll() != null
                    && this.pollResults.getPoll().getResults().size() > 0) {

                progressBar.setVisibility(View.GONE);

                // iterate to calc totals and max
                this.totalVotes = 0;
                this.maxVotes = 0;
                // Example: counts 3, 1 and 0 give totalVotes 4 and maxVotes 3.
                for (Result result : this.pollResults.getPoll().getResults()) {
                    int value = result.getCount();
                    this.totalVotes += value;
                    if (this.maxVotes < value) {
                        this.maxVotes = value;
                    }
                }

                if (showResults) {
                    this.headerLabel.setText("Question #" + (questionIndex + 1));
                } else {
                    this.headerLabel.setText("Answer #" + (questionIndex + 1));
                }

                this.questionView.setText(pollResults.getPoll().getText().trim());
                this.votesView.setText(this.totalVotes + " votes");

                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();

                // j is at once the index into the results list, the letter index and the row's
                // child index in optionsContainer.
                int j = 0;
                // Clearing first keeps a re-render from onResume from appending a second set of
                // rows.
                optionsContainer.removeAllViews();

                for (Option option : this.pollResults.getPoll().getOptions()) {
                    optionRow = (RelativeLayout) LayoutInflater.from(this)
                            .inflate(LayoutIds.pollOptionRow, null);
                    final LinearLayout idBarBox = (LinearLayout) optionRow
                            .findViewById(ViewIds.optionBar);
                    final RelativeLayout idTextBox = (RelativeLayout) optionRow
                            .findViewById(ViewIds.optionTextBox);

                    AppUtils.setFocusableRecursive(this.frameActivity, idTextBox);

                    // Example with counts 3, 1, 0 out of 4: 75.5, 25.5 and 0.5 truncate to 75, 25
                    // and 0. With a total of 0, 0f/0 is NaN and the int cast yields 0.
                    int percent;
                    int value = this.pollResults.getPoll().getResults().get(j).getCount();

                    // percent is a rounded int

                    percent = (int) (((float) value / totalVotes * 100.0f) + 0.5f);

                    // Cleared so that a row which qualifies for neither bar shows no background.
                    idBarBox.setBackgroundDrawable(null);

                    // Every option tied for the highest count gets the top bar and white text.
                    // When all counts are 0 they all tie, so all rows get white text but no bar.
                    if (value == this.maxVotes) {
                        if (value != 0) {
                            idBarBox.setBackgroundDrawable(getResources()
                                    .getDrawable(DrawableIds.pollBarTop));
                        }
                        ((TextView) optionRow.findViewById(ViewIds.optionText)).setTextColor(Color.WHITE);
                    } else {

                        // Rows below the maximum draw a bar only when their rounded share is above
                        // 0%.
                        if (percent > 0) {
                            idBarBox.setBackgroundDrawable(getResources()
                                    .getDrawable(DrawableIds.pollBar));
                        }
                        ((TextView) optionRow.findViewById(ViewIds.optionText)).setTextColor(Color.GRAY);

                    }

                    ((TextView) optionRow.findViewById(ViewIds.optionLetter))
                            .setText((j < this.optionLabels.length ? this.optionLabels[j] : String.valueOf((char) ('A' + j))) + ". ");
                    ((TextView) optionRow.findViewById(ViewIds.optionText)).setText(option.getText());
                    ((TextView) optionRow.findViewById(ViewIds.optionPercent)).setText(percent + "%");
                    ((TextView) optionRow.findViewById(ViewIds.optionPercent)).setTextColor(Color.WHITE);

                    // bar width follows the vote share (at least 8 px),
                    // bar height follows the option text size

                    int iWidth = (int) ((float) value / this.totalVotes * width * 0.9) + 8;

                    TextView optionText = (TextView) optionRow.findViewById(ViewIds.optionText);
                    // The bar is as tall as the option text plus 10 px.
                    int pixels = (int) (optionText.getTextSize() + 10.0f);

                    // Width example on a 480 px wide display: 3 of 4 votes gives (int)(0.75 * 480
                    // * 0.9) + 8 = 332 px, and 0 votes gives 8 px.
                    RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(iWidth, pixels);
                    idBarBox.setLayoutParams(ll);

                    optionsContainer.addView(optionRow);
                    // The id is set after adding, from the row's index; the last row's id is then
                    // handed to linkFocusLeftUp.
                    optionsContainer.getChildAt(j).setId(j);

                    j = j + 1;
                }

                // keep top bar...nothing above this:
                this.linkFocusLeftUp(optionsContainer.getChildAt(j - 1),
                        optionsContainer.getChildAt(j - 1).getId());

            } else {
                // the response held no results
                showDialog(0);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    /**
     * Returns RESULT_OK with action "next". QuestionsWindow.onActivityResult acts only on
     * RESULT_FIRST_USER with "finish", so QuestionsWindow stays open.
     */
    @Override
    protected final void onSetupView(View v) {

        setResult(RESULT_OK, new Intent().setAction("next"));
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Opens a new QuestionsWindow with the same title and closes this one, with the transition
     * animation suppressed.
     */
    @Override
    protected final void onReady() {
        Intent it = new Intent(this, QuestionsWindow.class);
        it.putExtra("Title", title);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(it);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onBackButtonPressed(View v) {
        // RESULT_FIRST_USER with action "finish" makes QuestionsWindow finish as well, closing
        // both screens.
        setResult(RESULT_FIRST_USER, new Intent().setAction("finish"));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.pollAnswer);
        moduleId = getIntent().getIntExtra("ModuleID", 9);
        pollResults = new PollResultCache();

        title = getIntent().getStringExtra("Title");
        if (title == null) {
            title = getResources().getString(StringIds.pollsTitle);
        }
        setTitleText(title);

        progressBar.setVisibility(ProgressBar.VISIBLE);
        backButton.setVisibility(Button.VISIBLE);

        searchField.setText(StringIds.pollsNext);
        searchField.setVisibility(EditText.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // "question" drives the header number, "iserve" is the poll guid sent as "iservguid", and
        // "results" selects the header wording.
        questionIndex = bundle.getInt("question");
        serveGuid = bundle.getString("iserve");
        showResults = bundle.getBoolean("results");

        headerLabel = (TextView) findViewById(ViewIds.answerHeader);
        headerLabel.setTextColor(Color.GRAY);
        questionView = (TextView) findViewById(ViewIds.answerQuestion);
        questionView.setTextColor(Color.WHITE);
        votesView = (TextView) findViewById(ViewIds.answerVotes);
        votesView.setTextSize(16.0f);
        votesView.setTextColor(Color.GRAY);

        // reclaim focus
        this.linkFocusChain(new int[] { ViewIds.topBar, ViewIds.answerHeader,
                ViewIds.answerVotes, ViewIds.answerQuestion });

        this.optionsContainer = (LinearLayout) findViewById(ViewIds.answerOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a download that may still be running so it does not report into a destroyed
        // activity.
        if (resultLoader != null) {
            resultLoader.stop();
        }
    }

    // the back key finishes with the "finish" result, like the back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Repeats are ignored, so a held key finishes only once; the event is still passed to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(RESULT_FIRST_USER, new Intent().setAction("finish"));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When results are already cached, for example on returning to this activity, they are
        // re-rendered without a new request.
        if (this.pollResults.getPoll() != null
                && !this.pollResults.getPoll().getResults().isEmpty()) {
            onStatus(HttpURLConnection.HTTP_OK);
        } else {
            this.progressBar.setVisibility(ProgressBar.VISIBLE);
            List<NameValuePair> options = new ArrayList<NameValuePair>();

            options.add(new BasicNameValuePair("mid", "" + moduleId));

            options.add(new BasicNameValuePair("iservguid", serveGuid));

            String url = AppUtils.buildFeedUrlWithParams(this,
                    StringIds.pollResultUrl, options);
            if (resultLoader != null) {
                resultLoader.stop();
            }
            // The task is given pollResults to fill and this activity, whose onStatus receives the
            // outcome.
            resultLoader = new DownloadTask(this, "PollResult_"
                    + this.moduleId, null, url, pollResults, false, this);

            resultLoader.disableKeepFile();
            resultLoader.start();
        }

    }

}
