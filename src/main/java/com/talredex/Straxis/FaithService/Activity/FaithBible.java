/*
 * Shows a Bible browser: a ViewFlipper of quote views built from the "quotes" intent extra, plus
 * testament and book spinners that are filled once the Bible feed has loaded. onCreate finds the
 * views and attaches the listeners. onResume either reuses an already loaded Bible or starts a
 * DownloadTask whose result arrives in onValue, and it rebuilds the quote views on every call.
 * onValue fills the testament spinner and restores the positions held in spinnerPosition and
 * chapterPosition. showBook points the book spinner at the chapters of a given book.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Gesture.ViewFlipperGestureListener;
import com.talredex.Straxis.FaithService.Model.Bible;
import com.talredex.Straxis.FaithService.Model.Bible.Book;
import com.talredex.Straxis.FaithService.Model.Bible.Testament;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>Bible Activity will display list of testament
 * with book name and chapter names to select, and a flipper
 * of quotes. The Bible is loaded from the <b>Service</b>.</p>
 * 
 *
 */
public class FaithBible extends BaseFrameActivity implements ObjectCallback 
{
	/**
	 * Created in onCreate around a ViewFlipperGestureListener for the quote flipper.
	 */
	GestureDetector gestureDetector;
	Bible.Book book;
	/**
	 * Replaced in onCreate by the "quotes" extra, which onResume iterates, so the caller must
	 * supply that extra.
	 */
	private ArrayList<String> quotes = new ArrayList<String>();
	private ViewFlipper flipper;
	/**
	 * Testament index that onValue restores; 0 means nothing to restore.
	 */
	int spinnerPosition;
	Spinner testamentSpinner;
	/**
	 * Book-spinner index that onValue restores; showBook resets it to 0.
	 */
	int chapterPosition;
	Spinner bookSpinner;
	private ImageView logoView;
	private DownloadTask loader;
	ChapterSpinnerAdapter bookAdapter = null;
	int paddingSmall;
	BookSpinnerAdapter testamentAdapter;
	int paddingMedium;
	int paddingLarge;
	private Bible bible;

	/** Touch listener for the quote flipper. */
	private View.OnTouchListener touchListener = new FaithBibleTouchListener(this);
	
	private AdapterView.OnItemSelectedListener testamentSelectedListener = new FaithBibleItemSelectedListener(this);
	private AdapterView.OnItemSelectedListener bookSelectedListener = new BibleSpinnerListener(this);
	
	/** Shows the chapters of the given book in the book spinner. */
	protected void showBook(Bible.Book bible$book)
	{
		// The adapter is created only on the first call, from that book's chapters, and the book
		// spinner's listener is attached only then; later calls reuse the same adapter and switch
		// its content with setBook.
		if (bookAdapter == null) {
	   		   bookAdapter = new ChapterSpinnerAdapter(this, frameActivity, bible$book.getChapters());
	   		   bookSpinner.setOnItemSelectedListener(testamentSelectedListener);
	   	 }
		bookSpinner.setAdapter(bookAdapter);
		bookAdapter.setBook(bible$book);
		// Resetting to 0 stops onValue from re-selecting a chapter index that belonged to an
		// earlier book.
		chapterPosition = 0;
	}
	
	
	@Override
	public void onValue(final Object value, final int status) 
	{
		// Status 200 with at least one testament fills the spinners; 200 with a null or empty
		// Bible shows dialog 0; any other status shows dialog 1.
		if(status == 200){
			bible = (Bible)value;
			if(bible != null && !bible.getTestaments().isEmpty()){
				testamentAdapter = null;
				BaseFrameActivity baseFrameActivity  = frameActivity;
				List<Bible.Testament> bible$testaments  = bible.getTestaments();
				testamentAdapter = new BookSpinnerAdapter(this, bible$testaments);
				testamentSpinner.setAdapter(testamentAdapter);
				testamentSpinner.setVisibility(View.VISIBLE);
				bookSpinner.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				// With no saved position and more than one testament, index 1 is selected; with
				// two testaments, the second one is shown. A saved nonzero position takes over
				// below, and false selects without animation.
				if(spinnerPosition == 0 && testamentAdapter.getCount() > 1){
					testamentSpinner.setSelection(1, false);
				}
				if(spinnerPosition != 0){
					testamentSpinner.setSelection(spinnerPosition, false);
				}
				// The chapter is restored only when it is nonzero, after the testament selection
				// above.
				if(chapterPosition != 0)
					bookSpinner.setSelection(chapterPosition, false);
			}else{
			    showDialog(0);
			}
		}else{
			showDialog(1);
		}
	}
	
   @Override
   protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
	    String title = getIntent().getStringExtra("Title");
  		if (title == null) {
     		setTitleText(getResources().getString(StringIds.bible));
     	} else {
     		setTitleText(title);
     	}
	    inflateContent(LayoutIds.faithBible);
	    // Paddings scale with uiScale and are truncated to whole pixels; at uiScale 1.5 they
	    // become 15, 22 and 67.
	    paddingSmall = (int)(10 * ApplicationController.uiScale);
	    paddingMedium = (int)(15 * ApplicationController.uiScale);
	    paddingLarge = (int)(45 * ApplicationController.uiScale);
	    flipper = ((ViewFlipper)findViewById(ViewIds.quoteFlipper));
	    // The gesture listener is given the flipper so that swipes can change the shown quote.
	    gestureDetector = new GestureDetector(frameActivity, new ViewFlipperGestureListener(frameActivity,flipper));
	    flipper.setOnTouchListener(touchListener);  
       	quotes = getIntent().getStringArrayListExtra("quotes");
       	testamentSpinner = (Spinner)findViewById(ViewIds.testamentSpinner);
       	testamentSpinner.setOnItemSelectedListener(bookSelectedListener);
	      bookSpinner = (Spinner)findViewById(ViewIds.bookSpinner);
	      logoView = (ImageView)findViewById(ViewIds.bibleLogo);
	      logoView.setOnClickListener(new FaithBibleChapterClickListener(this));
	      if(ApplicationController.checkAccessibilityEnabled())
	      {
	    	  AppUtils.setFocusableRecursive(frameActivity, flipper);
	    	  // Sets the accessibility focus order from the title bar through the quotes, both
	    	  // spinners and the logo.
	    	  int[] focusPath = new int[] { ViewIds.titleBar, ViewIds.quoteFlipper, ViewIds.testamentLabel, ViewIds.testamentSpinner, ViewIds.bookLabel, ViewIds.bookSpinner, ViewIds.bibleLogo};
	    	  this.linkFocusChain(focusPath);
	    	  linkFocusAll(logoView, ViewIds.bibleLogo);
	      }	
   }
   @Override 
   protected  void onResume(){
	   	super.onResume();
	   	   progressBar.setVisibility(View.VISIBLE);
		   // A Bible that is already loaded is redrawn through onValue with status 200; otherwise
		   // any running loader is stopped before a new download starts, so that only one task
		   // reports back.
		   if(bible != null && !bible.getTestaments().isEmpty()){
				onValue(bible, 200);
			}else{
				if(loader != null) {
					loader.stop();
				}
		   		loader = new DownloadTask(this,"bible", "bible", AppUtils.buildFeedUrl(this, StringIds.bibleFeed), bible, Bible.class, false, this);
				loader.start();
			}
		   // The flipper is cleared first so that repeated onResume calls do not duplicate the
		   // quote views.
		   flipper.removeAllViews();
		   LayoutInflater inflater = LayoutInflater.from(this);
		   for (String quote : quotes) 
		   { 
				View v = inflater.inflate(LayoutIds.faithBibleQuote, null); 
			    TextView text = (TextView)v;
			    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);	   
				// Each quote is parsed as HTML, then a space is appended so that spanEnd + 1 stays
				// within the text even when the styled part ends the quote.
				Spanned parseQuotes = Html.fromHtml(quote);
				SpannableStringBuilder ssb = new SpannableStringBuilder(parseQuotes);
				ssb.append(" ");
				// The range of the first StyleSpan returned, plus the appended space, is aligned
				// to the opposite side. For the quote "Text <i>Ref</i>", the text becomes "Text
				// Ref " (9 chars), the style spans 5..8, and the alignment covers 5..9.
				StyleSpan[] spans = ssb.getSpans(0, ssb.length(), StyleSpan.class);
				if (spans.length > 0) {
					StyleSpan span = spans[0];
					int spanStart = ssb.getSpanStart(span);
					int spanEnd = ssb.getSpanEnd(span);
					ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), spanStart, spanEnd+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				text.setText(ssb);
				text.setGravity(Gravity.CENTER_VERTICAL);
				flipper.addView(text, layoutParams);
		    }
	    }

}
