/*
 * Shows the module's polls as swipeable question pages with one dot per page, and sends the user's
 * vote. onResume either downloads the list into pollStore through loadPolls or re-enters onStatus,
 * where pollsShown makes the pager and dots get built only once. A click handled by
 * OptionClickListener calls submitVote. An HttpRequestTask reports back through onResponse, and a
 * body of "1" opens AnswerWindow for that question. onSetupView opens AnswerWindow with "results"
 * true for the page on screen. After AnswerWindow is opened, onStop moves the pager to the
 * following question, wrapping to the first.
 */
package com.talredex.Straxis.Polls.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Polls.Model.Poll;
import com.talredex.Straxis.Polls.parser.PollListStore;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;
import com.talredex.Straxis.loader.StatusCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionsWindow extends BaseFrameActivity implements
        ResponseCallback, StatusCallback {

    private int moduleId;
    private DownloadTask pollLoader;
    private String title;
    private PollListStore pollStore;
    /**
     * Taken from pollStore on the first successful onStatus; it stays null until then, which
     * onSetupView and onStop check.
     */
    ArrayList<Poll> polls;
    int pollCount;
    /**
     * Guid of the poll being voted on. OptionClickListener sets it, and it is sent both with the
     * vote and to AnswerWindow.
     */
    String serveGuid;
    private String selectedServeGuid;
    /**
     * selectedQuestion is the page index of the vote; selectedOption is 1-based.
     */
    int selectedQuestion, selectedOption;
    RelativeLayout optionRow;
    ImageView optionIcon;
    String selectedQuestionText, selectedOptionText, selectedOptionIndex;
    /**
     * Set in onCreate from InstallationId and sent as "clientguid" with each vote.
     */
    public static String clientGuid = null;

    private ViewPager pager;
    private LinearLayout dotsContainer;
    LinearLayout optionsContainer;
    /**
     * Replaced each time the pager is built, and read by onSetupView and onStop.
     */
    private PageChangeListener pageListener;
    PagerAdapter pagerAdapter;
    ImageView[] dots;
    /**
     * selectedView and clickCount form OptionClickListener's toggle, and onResponse resets both
     * after an accepted vote.
     */
    View selectedView = null;
    int currentPage = 0;
    int clickCount = 0;
    boolean hasOptionAction = false;
    String[] optionLabels = { "A", "B", "C", "D", "E", "F" };
    private HttpRequestTask voteTask;
    private boolean pollsShown = false;
    /**
     * Set by onError and cleared by an accepted vote; onReady uses it to choose between resending
     * the vote and reloading the polls.
     */
    private boolean loadFailed = false;
    /**
     * True from submitVote until onStop uses it to return to the voted question.
     */
    private boolean submitting = false;
    /**
     * Set whenever AnswerWindow is started; onStop clears it and advances the pager only if it was
     * set.
     */
    private boolean answerOpened = false;

    View.OnClickListener optionClickListener = new OptionClickListener(this);

    /**
     * Downloads the poll list into pollStore; onStatus receives the status.
     */
    private void loadPolls() {
        this.progressBar.setVisibility(ProgressBar.VISIBLE);
        List<NameValuePair> options = new ArrayList<NameValuePair>();

        options.add(new BasicNameValuePair("mid", "" + moduleId));
        String url = AppUtils.buildFeedUrlWithParams(this, StringIds.pollsUrl,
                options);
        if (pollLoader != null) {
            pollLoader.stop();
        }
        pollLoader = new DownloadTask(this, "Polls_" + this.moduleId, null, url,
                pollStore, false, this);
        pollLoader.start();
    }

    /**
     * Sends moduleId, serveGuid, selectedOption and clientGuid as parameters. OptionClickListener
     * sets the middle two before calling, and the reply arrives in onResponse.
     */
    final void submitVote() {
        List<NameValuePair> options = new ArrayList<NameValuePair>();

        options.add(new BasicNameValuePair("mid", "" + moduleId));
        options.add(new BasicNameValuePair("iservguid", serveGuid));
        options.add(new BasicNameValuePair("option", "" + selectedOption));
        options.add(new BasicNameValuePair("clientguid", clientGuid));
        String url = AppUtils.buildFeedUrlWithParams(this, StringIds.pollVoteUrl,
                options);
        submitting = true;

        voteTask = new HttpRequestTask(this, url, this);
        voteTask.start();
    }

    @Override
    public final void onStatus(int status) {
        if (status == HttpURLConnection.HTTP_OK) {
            // An empty list shows dialog 0 and a non-200 status shows dialog 1. Once pollsShown is
            // set, later calls from onResume change nothing.
            if (!this.pollStore.getPolls().getPolls().isEmpty()) {
                if (!this.pollsShown) {
                    this.polls = this.pollStore.getPolls().getPolls();
                    this.pollCount = this.polls.size();

                    if (this.polls.isEmpty()) {
                        showDialog(0);
                    } else {
                        // start page pager
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 20, 5, 0);
                        dotsContainer.removeAllViews();

                        // One dot per poll with the first one lit; PageChangeListener updates them
                        // as pages change.
                        dots = new ImageView[pollCount];

                        for (int i = 0; i < pollCount; i++) {
                            dots[i] = new ImageView(this);
                            if (i == 0) {
                                dots[i].setBackgroundResource(DrawableIds.pageDotOn);
                            } else {
                                dots[i].setBackgroundResource(DrawableIds.pageDotOff);
                            }

                            dotsContainer.addView(dots[i], params);

                        }

                        pagerAdapter = new QuestionPagerAdapter(this, this, this.polls);

                        pager.removeAllViews();
                        // keep every page cached
                        pager.setOffscreenPageLimit(this.polls.size());
                        pager.setAdapter(pagerAdapter);

                        // The new listener starts at position 0, matching the first page.
                        pageListener = new PageChangeListener(this);
                        pager.setOnPageChangeListener(pageListener);
                    }

                    progressBar.setVisibility(View.GONE);
                    this.pollsShown = true;
                }
            } else {
                showDialog(0);
            }
        } else {
            showDialog(1);
        }
    }

    @Override
    public final void onResponse(int statusCode, String content) {

        // Only a body of exactly "1" counts as accepted, and statusCode is not consulted. Anything
        // else goes through onError, which sets loadFailed so that onReady resends the same vote.
        if (content.equals("1")) {

            this.loadFailed = false;

            Intent it = new Intent(this, AnswerWindow.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            it.putExtra("rowString", selectedOptionText);
            it.putExtra("question", selectedQuestion);
            it.putExtra("iserve", serveGuid);
            it.putExtra("Title", title);
            answerOpened = true;
            // Request code 0 marks the view shown after a vote. No "results" extra is sent, so
            // AnswerWindow shows the "Answer #" header.
            QuestionsWindow.this.startActivityForResult(it, 0);

            // Clearing the highlight and clickCount lets the next click vote again.
            if (selectedView != null) {
                selectedView.setBackgroundResource(0);
            }

            clickCount = 0;
            selectedView = null;

            progressBar.setVisibility(View.GONE);
        } else {
            onError();
        }

    }

    @Override
    protected final void onSetupView(View v) {
        // Does nothing until the pager has been built.
        if (pageListener == null || polls == null) {
            return;
        }
        Intent it = new Intent(this, AnswerWindow.class);
        int page = pageListener.getPosition();

        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        selectedServeGuid = polls.get(page).getGuid().trim();
        it.putExtra("question", page);
        it.putExtra("iserve", selectedServeGuid);
        it.putExtra("Title", title);
        it.putExtra("results", true);
        answerOpened = true;
        // Request code 1 marks the results view for the poll under the pager's current position.
        QuestionsWindow.this.startActivityForResult(it, 1);
        overridePendingTransition(0, 0);
    }

    @Override
    protected final void onReady() {
        if (this.loadFailed) {
            submitVote();
        } else {
            loadPolls();
        }
    }

    @Override
    public final void onError() {
        this.loadFailed = true;
        this.progressBar.setVisibility(View.GONE);
        showDialog(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_FIRST_USER with action "finish" from AnswerWindow's back button or back key
        // closes this activity too; "next" leaves it open.
        if (resultCode == RESULT_FIRST_USER
                && intent.getAction().equalsIgnoreCase("finish")) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.pollQuestions);
        // As in AnswerWindow, the module id is 9 when the extra is missing.
        moduleId = getIntent().getIntExtra("ModuleID", 9);
        pollStore = new PollListStore();

        title = getIntent().getStringExtra("Title");
        if (title == null) {
            title = getResources().getString(StringIds.pollsTitle);
        }
        setTitleText(title);

        this.pager = (ViewPager) findViewById(ViewIds.questionPager);

        backButton.setVisibility(Button.VISIBLE);

        // set search field;
        searchField.setText(StringIds.pollsResults);
        searchField.setVisibility(EditText.VISIBLE);

        this.dotsContainer = (LinearLayout) findViewById(ViewIds.pageDots);

        // client id sent along with each vote
        new InstallationId(this);
        QuestionsWindow.clientGuid = InstallationId.getInstallationId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollLoader != null) {
            pollLoader.stop();
        }
        if (voteTask != null) {
            voteTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty store means nothing has loaded yet. Otherwise onStatus is re-entered, and it
        // returns early once pollsShown is set.
        if (pollStore.getPolls().getPolls().size() == 0) {
            loadPolls();
        } else {
            onStatus(HttpURLConnection.HTTP_OK);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean advance = this.answerOpened;
        this.answerOpened = false;
        // Example with 3 polls: after a vote on index 1, position becomes 1 and the pager moves to
        // 2. From index 2 the check 2 < 2 fails and the pager wraps to 0, leaving position and
        // dots to onPageSelected.
        if (advance && this.polls != null && !this.polls.isEmpty() && this.pollsShown) {
            // the submitVote() operation is asynchronous, so first go back to
            // the question the vote was cast for, then move on to the next
            // question or wrap around to the first one.

            if (submitting) {
                pageListener.setPosition(this.selectedQuestion);
                submitting = false;
            }
            int page = pageListener.getPosition();
            int next = page + 1;
            if (pageListener.getPosition() < pollCount - 1) {
                pageListener.setPosition(next);
                pager.setCurrentItem(page + 1, true);
            } else {
                next = pollCount;
                pager.setCurrentItem(0, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so touches reaching the activity are not consumed here.
        return false;
    }
}
