/*
 * The whole screen is built once, in onCreate. The frame content is inflated before any
 * findViewById call. The header, name and subtext are set from the intent extras, and then each
 * section's views are added in order to the sections layout.
 */
package com.talredex.Straxis.Course.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Course.Model.Course;
import com.talredex.Straxis.Course.Model.Section;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.Map;

/**
 * Shows a course passed in the "course" extra: its name and subtext, then each section with its
 * name, its named values and its text. The "header" extra is the string id of the list's header.
 */
public class CourseDetails extends BaseFrameActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(LayoutIds.course_details);

    // The caller must put a Course under "course", because course.getName() below uses it without
    // a null check.
    Course course = getIntent().getParcelableExtra("course");
    int headerId = getIntent().getIntExtra("header", StringIds.course_header);
    // The extra key is "Title" with a capital T; when it is absent, the title is "Details".
    String Title = getIntent().getStringExtra("Title");

    if (Title == null) {
      this.setTitleText("Details");
    } else {
      this.setTitleText(Title);
    }

    ((TextView) findViewById(ViewIds.course_details_header)).setText(getString(headerId));
    ((TextView) findViewById(ViewIds.course_details_name)).setText(course.getName());
    ((TextView) findViewById(ViewIds.course_details_subtext)).setText(course.getSubtext());

    // Each section adds a bold name with 8dp top padding, then one row per value entry, then its
    // text.
    LinearLayout sectionsLayout = (LinearLayout) findViewById(ViewIds.course_details_sections);
    for (Section section : course.getSections()) {
      TextView sectionName = new TextView(this);
      sectionName.setTypeface(Typeface.DEFAULT_BOLD);
      sectionName.setPadding(0, AppUtils.dpToPx(this, 8), 0, 0);
      sectionName.setText(section.getName());
      sectionsLayout.addView(sectionName);

      // Rows follow the map's iteration order; an entry Credits→3 shows as "Credits: 3".
      for (Map.Entry<String, String> value : section.getValues().entrySet()) {
        TextView valueView = new TextView(this);
        valueView.setText(value.getKey() + ": " + value.getValue());
        sectionsLayout.addView(valueView);
      }

      // A null or empty text adds no view at all.
      if (section.getText() != null && section.getText().length() > 0) {
        TextView textView = new TextView(this);
        textView.setText(section.getText());
        sectionsLayout.addView(textView);
      }
    }

    // With accessibility on, the details become focusable.
    if (ApplicationController.checkAccessibilityEnabled()) {
      AppUtils.setFocusableRecursive(frameActivity, findViewById(ViewIds.course_details_layout));
    }
  }
}
