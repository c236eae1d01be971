/*
 * Shows library opening hours as one header per category, each holding a table of day and time
 * rows. loadHours, called from onReady and onResume, downloads the hours feed into hoursData only
 * while nothing has been parsed and no task is pending. Otherwise it renders straight from
 * hoursData, so later resumes reuse the parsed data without a new request. onStatus clears the
 * task and then renders or shows a dialog, and onDestroy stops a task still running. In
 * populateHours the first category stays expanded with its toggle hidden, while each later
 * category is wired to toggleListener and clicked once.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Library.Model.Hour;
import com.talredex.Straxis.Library.parser.HoursParser;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

public class LibraryHours extends BaseFrameActivity
        implements StatusCallback {
    
    private LinearLayout container;
    private HoursParser hoursData = new HoursParser();
    private DownloadTask hoursTask;
    /**
     * One listener instance is shared by the name and toggle icon of every collapsible category.
     */
    private View.OnClickListener toggleListener = new HoursToggleClickListener(this);
    
    private void loadHours() {
    	  progressBar.setVisibility(View.VISIBLE);
           // An empty hoursData means nothing has been parsed yet, and a null hoursTask means no
           // download is pending, so repeated calls before onStatus start only one task.
           if(hoursData.getHours().size() == 0){
        	   if(this.hoursTask == null){
        	   this.hoursTask = new DownloadTask(this, "LibraryHours", null,AppUtils.buildFeedUrl(getApplicationContext(),  StringIds.library_hours_url), this.hoursData, false, this);
                   this.hoursTask.start();
        	   }
           }else
           {
           	populateHours();
           }
           
    }

    private void populateHours() {    
           // Cleared first so that rendering again on resume does not append a second copy of the
           // categories.
           container.removeAllViews();
           final LayoutInflater mInflater = LayoutInflater.from(this);
           // rowCount counts categories rendered so far, not table rows, so rowCount > 0 holds for
           // every category after the first. With three categories, the first stays expanded and
           // the second and third become collapsible.
           int rowCount = 0;
           for (Hour category : this.hoursData.getHours() ) {

            View header = mInflater.inflate(LayoutIds.library_hours_category, null);
            TextView categoryName = (TextView)header.findViewById(ViewIds.hours_category_name);
            categoryName.setText(category.getTitle());
            AppUtils.setFocusableRecursive(frameActivity, categoryName);
            categoryName.setOnFocusChangeListener(new HoursTextFocusListener(this, categoryName));
            
            ImageView viewDetail = (ImageView)header.findViewById(ViewIds.hours_toggle);
            AppUtils.setFocusableRecursive(frameActivity, viewDetail);

            TableLayout rows = (TableLayout) header.findViewById(ViewIds.hours_table);
            
            for (Hour.Line eCategory : category.getLines()) {
                View row = mInflater.inflate(LayoutIds.library_hours_line, null);
                TableRow rH = (TableRow) row.findViewById(ViewIds.hours_row);
                AppUtils.setFocusableRecursive((Context) frameActivity, (View) rH);
                TextView day = (TextView)row.findViewById(ViewIds.hours_days);
                day.setText(eCategory.getDays());
                
                TextView time = (TextView)row.findViewById(ViewIds.hours_times);
                time.setText(eCategory.getTimes());
                rows.addView(row);
            }
            
            if (rowCount > 0) { 
            		
                    
                    // The name and the icon carry the same list, in the order table, name, icon,
                    // so both clickable views expose identical tags.
                    List<View> categoryFirstTag = new ArrayList<View>();
                    categoryFirstTag.add(rows);
                    categoryFirstTag.add(categoryName);
                    categoryFirstTag.add(viewDetail);
                    
                    categoryName.setTag(categoryFirstTag);
                    categoryName.setOnClickListener(toggleListener);
                    
                    viewDetail.setTag(categoryFirstTag);
                    viewDetail.setOnClickListener(toggleListener);
                            
                    categoryName.setBackgroundResource(DrawableIds.header_collapsed);
            }
            else
            {
            	// The first category has no toggle: its icon is hidden and its header shows the
            	// expanded background.
            	viewDetail.setVisibility(View.GONE);
            	categoryName.setBackgroundResource(DrawableIds.header_expanded);
            }
            
            // For categories after the first, this runs toggleListener once, which collapses the
            // table and sets its icon. For the first category no listener is set here.
            viewDetail.performClick();             
            container.addView(header);                           
            rowCount++;    
    }
           progressBar.setVisibility(View.GONE);
		
    }
    
    @Override
    public final void onStatus(int httpStatus) {
		// Cleared first so a later loadHours can start a new download after success or failure.
		hoursTask = null;
		if (httpStatus == 200) {
                    // A 200 status with no parsed hours shows dialog 0, and any other status shows
                    // dialog 1. progressBar is null-checked before it is hidden.
                    if(this.hoursData.getHours().size() == 0) {
                            if(progressBar!=null)
                            progressBar.setVisibility(View.GONE);
                            this.showDialog(0);
                    }
                    else{
                    	populateHours();
                    }
		} else {
                    if(progressBar!=null)
                    progressBar.setVisibility(View.GONE);
                    this.showDialog(1);
		}
	}

    
    @Override
    protected final void onReady() {
            this.loadHours();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            this.inflateContent(LayoutIds.library_hours);
            this.setTitleRes(StringIds.library_hours_title);
            
            this.container = (LinearLayout) findViewById(ViewIds.hours_container);       
            ImageView map = (ImageView) findViewById(ViewIds.hours_map);
            
            if(ApplicationController.isHighDensityDevice){
                    // The cast requires the map's drawable to be a BitmapDrawable; any other type
                    // throws ClassCastException here.
                    BitmapDrawable fullScreenDrawable = (BitmapDrawable) map.getDrawable();
                    map.setImageDrawable(AppUtils.scaleBitmapDrawable(frameActivity,fullScreenDrawable.getBitmap(),1.8));
            }
    }
   
    @Override
    protected void onDestroy() {
            super.onDestroy();
            // Stops a download still pending when the activity is destroyed.
            if (this.hoursTask != null) {
                    this.hoursTask.stop();
            }
    }
    
    @Override
    protected void onResume() {
            super.onResume();
            
            this.loadHours();
    }

}
