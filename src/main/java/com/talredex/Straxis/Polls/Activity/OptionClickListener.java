/*
 * Shared click listener for the option rows, option texts and icons on QuestionsWindow's pages. A
 * first click reads the tag list set by QuestionPagerAdapter and highlights the view. It then
 * records the question index, poll guid and 1-based option on the owner and calls submitVote. A
 * second click made before onResponse resets clickCount clears the selection without voting.
 */
package com.talredex.Straxis.Polls.Activity;

import android.view.View;
import android.widget.ProgressBar;

import com.talredex.Straxis.DrawableIds;

import java.util.ArrayList;

final class OptionClickListener implements View.OnClickListener {

    final QuestionsWindow owner;

    OptionClickListener(QuestionsWindow windows) {
        this.owner = windows;
    }

    @Override
    public final void onClick(View v) {

        owner.selectedView = v;
        owner.clickCount += 1;

        // toggle background selection
        if (owner.selectedView != null
                && owner.clickCount == 1) {
            ArrayList<String> tagData = (ArrayList<String>) owner.selectedView
                    .getTag();
            owner.selectedQuestionText = tagData.get(0);
            owner.selectedOptionText = tagData.get(1);
            owner.selectedOptionIndex = tagData.get(2);
            owner.selectedView
                    .setBackgroundResource(DrawableIds.optionSelected);
            owner.selectedQuestion = (int) Double
                    .parseDouble(owner.selectedQuestionText);
            owner.serveGuid = owner.polls.get(
                    owner.selectedQuestion).getGuid()
                    .trim();
            // Example: the tag index "2" (third row) becomes option 3.
            owner.selectedOption = (int) Double
                    .parseDouble(owner.selectedOptionIndex) + 1;
            owner.progressBar
                    .setVisibility(ProgressBar.VISIBLE);
            owner.submitVote();
        }

        else {
            owner.selectedView = null;
            owner.clickCount = 0;
        }

    }
}
