/*
 * Shows one library record. onCreate fills the title, author, publisher, status and cover from the
 * record passed in the intent, then either starts a lookup download or renders the record's own
 * details at once. The lookup runs only when three things hold: the intent enables it, the record
 * has a lookup number longer than three characters or a non-empty lookup id, and the lookup URL
 * resource is non-empty. When the first two hold but the URL is empty, neither path runs. A
 * finished lookup reaches onStatus, which renders detailsData the way showDetails renders the
 * record, and updateVisibility picks the accessibility focus order from the same lookup condition.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Library.Model.Record;
import com.talredex.Straxis.Library.parser.LookUpParser;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LibraryBookDetails extends BaseFrameActivity
		implements StatusCallback {

	/**
	 * Parent that receives the details block, placed below the book_info view.
	 */
	private RelativeLayout rootLayout;
	private Record record;	
	private ImageLoader imageLoader;
	/**
	 * Parser that the lookup task fills; its detail list decides, in onStatus and
	 * updateVisibility, whether a details block exists.
	 */
	private LookUpParser detailsData = new LookUpParser();
	private TargetSize imageCallback = new BookDetailsImageSizing(this);
	/**
	 * Read from the isLookUpEnabled extra, false when absent.
	 */
	private boolean lookUpEnabled;
	private DownloadTask lookupTask;

	/**
	 * Links the text from the first "http" to its end. For "Link http..." indexOf gives 5, so the
	 * span covers index 5 to the end. Callers pass only values containing "URL"; text without
	 * "http" is returned without a link.
	 */
	private SpannableStringBuilder buildLinkText(final String text) {
		int fromIndex = text.indexOf("http");
		if (fromIndex < 0) {
			return new SpannableStringBuilder(text);
		}
		SpannableStringBuilder sp = new SpannableStringBuilder(text);
	    sp.setSpan(
	    		new URLSpan(text.substring(fromIndex)) {
	    			@Override
	    			public void onClick(View widget) {
	    				Intent URLintent = new Intent(LibraryBookDetails.this, URLWebView.class);
	    				URLintent.putExtra("Link", text.substring(fromIndex));
	    				URLintent.putExtra("Callingfrom", "Library");
	    				URLintent.putExtra("Title", "Library");
	    				startActivity(URLintent);
	    			}
	    }, fromIndex, sp.length(), 0);
	    	    
	    return sp;
	}

	/**
	 * Renders the record's own details when no lookup runs. A row uses the wide layout when its
	 * value has more than 50 characters, so a 51-character value goes wide and a 50-character one
	 * does not. Values containing URL go through buildLinkText. Link movement is set on every
	 * value view, since a TextView needs it for URLSpan clicks.
	 */
	private void showDetails() {
		final LayoutInflater mInflater = LayoutInflater.from(this);
        View infoLayout = mInflater.inflate(LayoutIds.library_details_block, null);
        
        TextView titleText = (TextView)infoLayout.findViewById(ViewIds.details_header);
        titleText.setText(getResources().getString(StringIds.library_details_title));
        
        LinearLayout infoRows = (LinearLayout) infoLayout.findViewById(ViewIds.details_rows);
        
        for (Record.Detail detail : this.record.getDetails() ){
        	String title = detail.getLabel();
        	
        	View rowLayout = null;
        	if(detail.getValue() != null && detail.getValue().length()>50){     		
        		rowLayout = mInflater.inflate(LayoutIds.library_detail_row_wide, null);
        		TextView label = (TextView)rowLayout.findViewById(ViewIds.detail_wide_label);
        		label.setText(title);
        		TextView content = (TextView) rowLayout.findViewById(ViewIds.detail_wide_value);
        		if(detail.getValue() != null && detail.getValue().contains("URL")){
        			
        			content.setText(buildLinkText(detail.getValue()));
        		} else {
        			content.setText(detail.getValue());
        		}
        		content.setMovementMethod(LinkMovementMethod.getInstance());
        	}
        	else{
        		rowLayout = mInflater.inflate(LayoutIds.library_detail_row, null);
        		TextView label = (TextView)rowLayout.findViewById(ViewIds.detail_label);
        		label.setText(title);
        		TextView content = (TextView) rowLayout.findViewById(ViewIds.detail_value);
        		if(detail.getValue() != null && detail.getValue().contains("URL")){
        			
        			content.setText(buildLinkText(detail.getValue()));
        		} else {
        			content.setText(detail.getValue());
        		}
        		content.setMovementMethod(LinkMovementMethod.getInstance());
        	}
        
        	infoRows.addView(rowLayout);
        }
        titleText.setBackgroundResource(DrawableIds.header_expanded);
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ViewIds.book_info);
        rootLayout.addView(infoLayout, lp);
        
        
		titleText.setOnFocusChangeListener(new BookDetailsTextColorFocusListener(this,titleText));
        
		// Runs after the block is added to rootLayout, so the details_header and details_rows
		// views named in the full focus chain are present.
		updateVisibility();
		
        infoRows.setOnFocusChangeListener(new BookDetailsRowFocusListener(this,infoRows));
      
        linkFocusAll(infoRows, ViewIds.details_rows);
        
        progressBar.setVisibility(View.GONE);

	}
	
	/**
	 * Does nothing unless accessibility is enabled. When the lookup condition from onCreate holds
	 * and detailsData is empty, as after an empty lookup result, it chains only the title bar and
	 * summary and links focus within the summary. Otherwise the chain continues into the details
	 * header and rows. For example, with lookup enabled and lookup number 12345, an empty result
	 * gives the short chain. showDetails runs only when that condition fails, so it always gets
	 * the full chain.
	 */
	private void updateVisibility(){
		
		if(ApplicationController.checkAccessibilityEnabled())
		{
			if(this.detailsData.getDetails().isEmpty() && lookUpEnabled && (this.record.getLookupNumber().length()>3 || !this.record.getLookupId().equals("")) ){
				linkFocusChain(new int[]{ViewIds.title_bar, ViewIds.book_summary});
				linkFocusAll(findViewById(ViewIds.book_summary), ViewIds.book_summary);
			}
			else{
				linkFocusChain(new int[]{ViewIds.title_bar, ViewIds.book_summary, ViewIds.details_header, ViewIds.details_rows});
			}
		}
	}
	
	@Override
	public final void onStatus(int httpStatus) {
		if (httpStatus == 200) {
			                 if(this.detailsData.getDetails().isEmpty()){
            		updateVisibility();                    	
                    	progressBar.setVisibility(View.GONE);
                    	Toast.makeText(this, "No Details Found", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
	                }
                    
                    else{
                    	
                    
                    final LayoutInflater mInflater = LayoutInflater.from(this);
                    View infoLayout = mInflater.inflate(LayoutIds.library_details_block, null);
                    
                    TextView titleText = (TextView)infoLayout.findViewById(ViewIds.details_header);
                    titleText.setText(getResources().getString(StringIds.library_details_title));
                    
                    LinearLayout infoRows = (LinearLayout) infoLayout.findViewById(ViewIds.details_rows);
                    
                    for (Record.Detail detail : this.detailsData.getDetails() ){
                    	String title = detail.getLabel();
                    	
                    	View rowLayout = null;
                    	if(detail.isWide()){
                    		
                    		rowLayout = mInflater.inflate(LayoutIds.library_detail_row_wide, null);
                    		TextView label = (TextView)rowLayout.findViewById(ViewIds.detail_wide_label);
                    		label.setText(title);
                    		TextView content = (TextView) rowLayout.findViewById(ViewIds.detail_wide_value);
                    		if(detail.getValue() != null && detail.getValue().contains("URL")){
                    			content.setText(buildLinkText(detail.getValue()));
                    		} else {
                    			content.setText(detail.getValue());
                    		}
                    		content.setMovementMethod(LinkMovementMethod.getInstance());
                    	}
                    	else{
                    		rowLayout = mInflater.inflate(LayoutIds.library_detail_row, null);
                    		TextView label = (TextView)rowLayout.findViewById(ViewIds.detail_label);
                    		label.setText(title);
                    		TextView content = (TextView) rowLayout.findViewById(ViewIds.detail_value);
                    		if(detail.getValue() != null && detail.getValue().contains("URL")) {
                    			content.setText(buildLinkText(detail.getValue()));
                    		} else {
                    			content.setText(detail.getValue());
                    		}
                    		
                    		content.setMovementMethod(LinkMovementMethod.getInstance());
                    	}
                    	
                    	infoRows.addView(rowLayout);
                    }
                    titleText.setBackgroundResource(DrawableIds.header_expanded);
                    
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.BELOW, ViewIds.book_info);
                    rootLayout.addView(infoLayout, lp);
                    
                    titleText.setOnFocusChangeListener(new BookDetailsTextFocusListener(this,titleText));
                    
                    updateVisibility();
                    
                    infoRows.setOnFocusChangeListener(new BookDetailsLayoutFocusListener(this,infoRows));
                  
                    linkFocusAll(infoRows, ViewIds.details_rows);
                    progressBar.setVisibility(View.GONE);
                    }
			
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		inflateContent(LayoutIds.library_book_details);
		
		imageLoader = new ImageLoader(this);
		
		setTitleRes(StringIds.library_book_details_title);
		rootLayout = (RelativeLayout) findViewById(ViewIds.book_details_root);
		// The record comes from the record parcelable extra. Its status and image URL are
		// dereferenced unconditionally below, so they must be non-null.
		record = getIntent().getParcelableExtra("record");
		lookUpEnabled=getIntent().getBooleanExtra("isLookUpEnabled",false);

		TextView titleText = (TextView) findViewById(ViewIds.book_title);
		TextView authorText = (TextView) findViewById(ViewIds.book_author);
		TextView publisherText = (TextView) findViewById(ViewIds.book_publisher);
		TextView statusText = (TextView) findViewById(ViewIds.book_status);
		
		titleText.setText(record.getTitle());
		
		authorText.setText(record.getAuthor());
		
		// Empty author, publisher and status fields are hidden so they take no space.
		if(authorText.getText().length()==0)
			authorText.setVisibility(View.GONE);
		
		publisherText.setText(record.getPublisher());
		
		if(publisherText.getText().length()==0)
			publisherText.setVisibility(View.GONE);
		
		statusText.setText(record.getStatus());
		
		if(statusText.getText().length()==0)
			statusText.setVisibility(View.GONE);
		
		// Only the status text available, in any case, gets the available color: Available
		// matches, Available soon does not.
		if(record.getStatus().equalsIgnoreCase("available"))
			statusText.setTextColor(getResources().getColor(ColorIds.available_status));
		
		ImageView coverImage = (ImageView) findViewById(ViewIds.book_cover);
		coverImage.setTag(record.getImageUrl());
		if (record.getImageUrl().length() >0)
			imageLoader.display(record.getImageUrl(), coverImage, imageCallback);
		
		// Same lookup condition as in updateVisibility: lookup number 12345 (length 5) qualifies,
		// while 123 qualifies only with a non-empty lookup id.
		if(lookUpEnabled && (this.record.getLookupNumber().length()>3 || !this.record.getLookupId().equals(""))){
			if(this.getResources().getString(StringIds.library_lookup_url).length()>0)
			{
				String url = "";
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
				// The library_lookup_by_id resource selects the query parameter: true sends the
				// lookup id as b, and anything else sends the lookup number as c. The check above
				// accepts either field, so in id mode a record with only a lookup number passes an
				// empty id as b.
				if(getResources().getString(StringIds.library_lookup_by_id).equals("true")){
					nameValuePairs.add(new BasicNameValuePair("b", this.record.getLookupId()));
				}else{
					nameValuePairs.add(new BasicNameValuePair("c", this.record.getLookupNumber()));
				}
				url = AppUtils.buildFeedUrlWithParams(this, StringIds.library_lookup_url, nameValuePairs);
				
				// detailsData is filled by this task, and the result arrives in onStatus.
				this.lookupTask = new DownloadTask(this, "Library_Lookup", null, url, 
						this.detailsData, true, this);
				this.lookupTask.disableKeepFile();
				// onCreate returns with no details block; the block is added only when onStatus
				// runs.
				this.lookupTask.start();
		}
				
		}else{
			showDetails();
		}
	}
}
