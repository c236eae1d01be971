/*
 * Receives messages for the find counselor screen and updates its UI from them: it shows the
 * loaded counselors in a list or a grid, shows a toast when nothing is found, or opens the search
 * results. Every field it reads lives on the shared activity, so the activity's counselors or
 * searchResults must be filled before the matching message is sent.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.Admissions.Counselor.CounselorAdapter;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.ApplicationController.ApplicationController;

final class FindCounselorHandler extends Handler
{
    final FindCounselor counselor;
    
    FindCounselorHandler(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // 1: show the loaded counselors, 2 and 4: nothing found, 3: open the search results
        switch (message.what) {
            default: {
                break;
            }
            case 1: {
                // Without grid mode the item listener goes on resultsList. In grid mode gridView
                // gets the adapter, focus listener and item listener.
                if (!this.counselor.useGrid) {
                    FindCounselor.showCounselorList(this.counselor);
                    this.counselor.resultsList.setOnItemClickListener(this.counselor.itemClickListener);
                }
                else {
                    this.counselor.gridView.setVisibility(View.VISIBLE);
                    // The grid gets a new adapter over the same counselors list and image loader
                    // each time message 1 arrives; the log line only reports the size.
                    Log.d("FindCounselor", "counselors size " + this.counselor.counselors.size());
                    this.counselor.gridView.setAdapter(new CounselorAdapter(this.counselor, this.counselor.counselors, this.counselor.imageLoader));
                    this.counselor.gridView.setOnFocusChangeListener(new FindCounselorGridFocusListener(this));
                    this.counselor.gridView.setOnItemClickListener(this.counselor.itemClickListener);
                }
                // The empty view is shown only when search is allowed and accessibility is off;
                // the custom search check below can still hide it again.
                if (this.counselor.counselorStore.isAllowSearch()) {
                    if (!ApplicationController.checkAccessibilityEnabled()) {
                        this.counselor.emptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.counselor.emptyView.setVisibility(View.GONE);
                    }
                }
                else {
                    this.counselor.emptyView.setVisibility(View.GONE);
                }
                // With custom search on, the empty view is hidden, the results container is made
                // visible and the action button takes its label from the store.
                if (this.counselor.counselorStore.isCustomSearchEnabled()) {
                    this.counselor.emptyView.setVisibility(View.GONE);
                    this.counselor.resultsContainer.setVisibility(View.VISIBLE);
                    this.counselor.actionButton.setText(this.counselor.counselorStore.getLabel());
                    break;
                }
                break;
            }
            case 2: {
                Toast.makeText(this.counselor, "No counselors found", Toast.LENGTH_LONG).show();
                break;
            }
            case 3: {
                // More than one result opens the list screen with the typed query, and exactly one
                // opens the details for that counselor. This case expects at least one result,
                // because get(0) on an empty list would throw.
                if (this.counselor.searchResults.size() > 1) {
                    final Intent intent = new Intent(this.counselor, CounselorSearchList.class);
                    intent.putExtra("searchQuery", this.counselor.counselorSearchField.getText().toString());
                    this.counselor.startActivityForResult(intent, 0);
                }
                else {
                    final Intent intent2 = new Intent(this.counselor, CounselorDetails.class);
                    intent2.putExtra("counselorGuid", this.counselor.searchResults.get(0).getGuid());
                    this.counselor.startActivityForResult(intent2, 0);
                }
                break;
            }
            case 4: {
                Toast.makeText(this.counselor, "No counselors found", Toast.LENGTH_LONG).show();
                break;
            }
        }
        // The base handler runs after every message, including unknown codes.
        super.handleMessage(message);
    }
}
