/*
 * Handles the Email or Print choice from the long-press menu by comparing the chosen option's
 * text. Email builds a share message from the course title, the app name and the URL. Print opens
 * the URL with the PDF opener.
 */
package com.talredex.Straxis.Course.Activity;

import android.content.DialogInterface;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.StringIds;

final class CourseOptionsListener implements android.content.DialogInterface.OnClickListener {
  
  final CourseList courseList;
  final String options[];
  final String courseTitle;
  final String courseUrl;
  
  CourseOptionsListener(CourseList list, String[] options, String courseTitle, String courseUrl){
    courseList = list;
    this.options = options;
    this.courseTitle = courseTitle;
    this.courseUrl = courseUrl;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    // which indexes the same array that was passed to setItems, so index 0 is "Email" and index 1
    // is "Print".
    if (options[which].equals("Email")) {
      String message = "I think you might like " + courseTitle + " from "
        + courseList.activity2.getResources().getString(StringIds.app_name) + "\n\n " 
          + courseUrl + " \n Thanks";
      AppUtils.shareContent(courseList.activity2, courseTitle, message);
    } else if (options[which].equals("Print")) {
      AppUtils.openPdfWithName(courseList.activity2, courseUrl, courseTitle);
    }
  }
  
}
