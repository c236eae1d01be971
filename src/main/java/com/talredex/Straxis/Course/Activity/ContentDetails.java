/*
 * Activity that shows one named block of HTML content. onCreate reads the "name", "content" and
 * "Title" extras and sets the screen title, falling back to "Details". The text views are filled
 * only when the window gains focus, with the HTML rendered as styled text through Html.fromHtml.
 * When accessibility is enabled, both views are made focusable and the links inside the content
 * are made reachable by focus.
 */
package com.talredex.Straxis.Course.Activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;

public class ContentDetails extends BaseFrameActivity {

  /**
   * Held from onCreate until the window gains focus and the views are bound.
   */
  private String courseName = null;
  private String htmlContent = null;

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(LayoutIds.content_details);

    // Getting the values from the extras
    courseName = getIntent().getStringExtra("name");
    htmlContent = getIntent().getStringExtra("content");
    String Title = getIntent().getStringExtra("Title");    
    
    if(Title == null){
     this.setTitleText("Details");
    }else{
      this.setTitleText(Title);
    }
      
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    
    super.onWindowFocusChanged(hasFocus);

    // Runs every time focus returns, so both views are rebound on each regain.
    if (hasFocus) {
      // Binding HTML content with Text views.
      TextView courseNameTV = (TextView) findViewById(ViewIds.content_name);
      courseNameTV.setText(courseName);
  
      TextView htmlDescTV = (TextView) findViewById(ViewIds.content_text);
      
      Spanned htmlDesc = Html.fromHtml(htmlContent);
      htmlDescTV.setText(htmlDesc);
  
      if (ApplicationController.checkAccessibilityEnabled()) {
        AppUtils.setFocusableRecursive(frameActivity, courseNameTV);
        AppUtils.setFocusableRecursive(frameActivity, htmlDescTV);
        linkFocusAll(htmlDescTV, ViewIds.content_text);
      }
    }
  }

}
