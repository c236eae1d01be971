/*
 * List adapter over one Folder. Positions below the course count map to courses, and the next ones
 * map to subfolders. Both counts are read once in the constructor, and a null folder gives an
 * empty list. For the course row layout, getView fills the row name and info icon and tags the row
 * with a HashMap. CourseList reads that tag when the row is clicked or long pressed.
 */
package com.talredex.Straxis.Course.Activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Course.Model.Course;
import com.talredex.Straxis.Course.Model.Folder;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;

import java.util.HashMap;

final class CourseListAdapter extends BaseAdapter {
  
  final CourseList owner;
  /**
   * Snapshot taken at construction; later changes to the folder do not change the row count.
   */
  int courseCount = 0;
  int folderCount = 0;
  Activity activity;
  Folder folder;
  int layoutId;
  
  CourseListAdapter(CourseList owner, Activity activity, Folder folder, int layoutId) {
    
    super();
    this.owner = owner;
    this.activity = activity;
    this.folder = folder;
    this.layoutId = layoutId;
    
    if(folder != null){
      courseCount = folder.getCourseCount();
      folderCount = folder.getSubfolderCount();
    }
    
  }

  public int getCount() {
    return courseCount + folderCount;
  }

  /**
   * Example with 3 courses and 2 subfolders: position 4 gives subfolder 1. Positions of 5 and
   * above return an empty string.
   */
  public Object getItem(int position) {
    Object item = "";
    
    if (position < courseCount) {
      item = folder.getCourses().get(position);
    } else if (position < courseCount + folderCount) {
      position = position - courseCount;
      item = folder.getSubfolders().get(position);
    }
    
    return item;
  }

  public long getItemId(int position) {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View ret = convertView;
    
    if(ret == null){
      LayoutInflater in = this.activity.getLayoutInflater();
      ret = in.inflate(this.layoutId, null);
    }
    
    // Unless the owner uses the unpadded layout, the last row gets 40 scaled pixels of bottom
    // padding. Other rows are reset to zero because recycled views keep the old padding.
    if(owner.layoutMode != LayoutIds.unpadded_list){
      if(position == getCount() - 1){
        ret.setPadding(0, 0, 0, (int) (40 * ApplicationController.uiScale));
      } else 
        ret.setPadding(0, 0, 0, 0);
    }
    
    if (layoutId == LayoutIds.course_list_row) {
      TextView courseName = (TextView) ret.findViewById(ViewIds.course_row_name);
      // Stays the default only for positions past the data, such as row 0 of an empty folder.
      String str = "DontShow";
      boolean info = false;

      @SuppressWarnings("rawtypes")
      HashMap tag = new HashMap();

      if (position < courseCount) {
        Course course = folder.getCourses().get(position);

        str = course.getName();

        // The info icon shows when a course has anything to open: subtext, sections, a link, an
        // attachment or content.
        if (course.getSubtext().length() > 0 || course.getSectionCount() != 0 || course.getLink().length() > 0 
            || course.getAttachment().length() > 0 || course.getContent().length() > 0) {
          info = true;
        }
        tag.put("course", course);
      } else if (position < courseCount + folderCount) {
        position = position - courseCount;
        Folder folder = this.folder.getSubfolders().get(position);
        str = folder.getName();
        tag.put("folder", folder);
      } else {
        tag.put("DontShow", "");
      }

      ret.setTag(tag);
      // Filler rows show a single space and hide the info icon.
      if (tag.containsKey("DontShow")) {
        courseName.setText(" ");
      } else {
        courseName.setText(str);
      }
      // If the folder has valid elements to display, mark the element with a
      // image
      ImageView courseInfo = (ImageView) ret.findViewById(ViewIds.course_row_info);
      if (tag.containsKey("DontShow") || !info) {
        courseInfo.setVisibility(View.GONE);
      } else {
        courseInfo.setVisibility(View.VISIBLE);
      }
    }
    return BaseActivity.applyThemeToView(activity, ret);
  }

  
}
