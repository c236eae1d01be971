/*
 * Builds one ViewPager page per poll: a "QUESTION #n" header, the poll text and one clickable row
 * per option. Pages are built from QuestionsWindow's fields and also write into them. After each
 * build, currentPage, optionsContainer, optionRow and optionIcon hold whatever the most recently
 * built page set. Each row carries a tag list of page index, option text and option index, which
 * OptionClickListener reads to submit a vote. QuestionsWindow sets the offscreen limit to the poll
 * count, so every page is kept built.
 */
package com.talredex.Straxis.Polls.Activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Polls.Model.Option;
import com.talredex.Straxis.Polls.Model.Poll;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

public final class QuestionPagerAdapter extends PagerAdapter {
    private View currentView = null;
    private ArrayList<Poll> polls;
    LayoutInflater inflater;

    final QuestionsWindow activity;

    /**
     * polls is the same list QuestionsWindow holds. getCount reads it here, while instantiateItem
     * reads activity.polls.
     */
    public QuestionPagerAdapter(QuestionsWindow windows, Context context, ArrayList polls) {
        activity = windows;
        this.polls = polls;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The cast expects the page root to be a RelativeLayout, as isViewFromObject does.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return polls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the pager at the end of this method.
        currentView = inflater.inflate(LayoutIds.pollQuestionPage,
                container, false);

        // currentPage becomes the page being built, not the page on screen, and is left at the
        // last one built.
        this.activity.currentPage = position;

        TextView qNumber = (TextView) currentView
                .findViewById(ViewIds.questionNumber);
        qNumber.setPadding(0, 20, 0, 0);
        qNumber.setText("QUESTION #" + (this.activity.currentPage + 1));
        qNumber.setTextColor(Color.GRAY);

        TextView qTitle = (TextView) currentView
                .findViewById(ViewIds.questionTitle);
        qTitle.setText(this.activity.polls.get(this.activity.currentPage).getText().trim());
        qTitle.setTextColor(Color.WHITE);

        AppUtils.setFocusableRecursive(this.activity.frameActivity, qNumber);
        AppUtils.setFocusableRecursive(this.activity.frameActivity, qTitle);

        // The activity's optionsContainer is repointed to this page's container, so after setup it
        // refers to the last page built.
        this.activity.optionsContainer = (LinearLayout) currentView
                .findViewById(ViewIds.questionOptions);

        // clear current content
        this.activity.optionsContainer.removeAllViews();

        // adding layout dynamically
        int j = 0;

        // optionLabels names the first six options; any later option goes on with the alphabet.
        for (Option option : this.activity.polls.get(this.activity.currentPage).getOptions()) {
            this.activity.optionRow = (RelativeLayout) LayoutInflater
                    .from(this.activity).inflate(LayoutIds.pollOptionRow, null);

            final RelativeLayout idTextBox = (RelativeLayout) this.activity.optionRow
                    .findViewById(ViewIds.optionTextBox);

            AppUtils.setFocusableRecursive(this.activity.frameActivity, idTextBox);

            this.activity.optionIcon = (ImageView) this.activity.optionRow
                    .findViewById(ViewIds.optionIcon);

            ((TextView) this.activity.optionRow.findViewById(ViewIds.optionLetter))
                    .setText((j < this.activity.optionLabels.length ? this.activity.optionLabels[j] : String.valueOf((char) ('A' + j))) + ". ");
            TextView optTitle = (TextView) this.activity.optionRow
                    .findViewById(ViewIds.optionText);
            optTitle.setText(option.getText());
            optTitle.setTextColor(Color.WHITE);

            ((TextView) this.activity.optionRow.findViewById(ViewIds.optionPercent))
                    .setVisibility(View.GONE);

            ((ImageView) this.activity.optionRow.findViewById(ViewIds.optionIcon))
                    .setVisibility(View.VISIBLE);

            // One list is shared by the row, its text and its icon, so a click on any of them
            // selects the same option. The indexes are stored as strings and parsed back in
            // OptionClickListener.
            final ArrayList<String> selectedOptionTextLabel = new ArrayList<String>();
            selectedOptionTextLabel.add(Integer
                    .toString(this.activity.currentPage));
            selectedOptionTextLabel.add(option.getText());
            selectedOptionTextLabel.add(Integer.toString(j));

            // attach custom data to views
            this.activity.optionRow.setTag(selectedOptionTextLabel);
            this.activity.optionRow
                    .setOnClickListener(this.activity.optionClickListener);

            optTitle.setTag(selectedOptionTextLabel);
            optTitle.setOnClickListener(this.activity.optionClickListener);

            this.activity.optionIcon.setTag(selectedOptionTextLabel);
            this.activity.optionIcon
                    .setOnClickListener(this.activity.optionClickListener);

            // With hasOptionAction set, the row's listener is replaced by getClickListener(),
            // while the text and icon keep optionClickListener.
            if (this.activity.hasOptionAction == true) {
                this.activity.optionRow.setOnClickListener(this.activity.getClickListener());
            }

            this.activity.optionsContainer.addView(this.activity.optionRow);
            // Ids equal the option index; the last row and its id go to linkFocusLeftUp below.
            this.activity.optionsContainer.getChildAt(j).setId(j);

            j = j + 1;
        }

        // keep top bar...nothing above this:
        this.activity.linkFocusLeftUp(this.activity.optionsContainer.getChildAt(j - 1),
                this.activity.optionsContainer.getChildAt(j - 1).getId());

        ((ViewPager) container).addView(currentView);
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison, since instantiateItem returns the page view itself as the page
        // key.
        return view == (RelativeLayout) object;
    }
}
