/*
 * Activity that lists the courses and subfolders of one folder and opens whichever one the user
 * picks. The folder either comes parcelled in the intent, or it is downloaded by a DownloadTask
 * that feeds the shared CourseSaxHandler and reports back through onStatus. populateList binds a
 * CourseListAdapter, whose row tags tell openItem whether a row is a course, a folder or filler.
 * Courses open a details screen, a content screen, a PDF viewer, a media player or a web view,
 * depending on their item type. Folders reopen this same activity class one level deeper. loadList
 * runs on every resume, but it downloads only while no folder is held.
 */
package com.talredex.Straxis.Course.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Course.Model.Course;
import com.talredex.Straxis.Course.Model.Folder;
import com.talredex.Straxis.Course.parser.CourseSaxHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CourseList extends BaseRetrieveListActivity {

  /**
   * Null until it is supplied by the "folder" extra or by the parser. Once set, loadList
   * repopulates instead of downloading.
   */
  private Folder currentFolder = null;
  /**
   * Set to this activity in onCreate; used as the context for dialogs, toasts, PDF opening and
   * CourseOptionsListener.
   */
  Activity activity2;
  /**
   * From the "iservguid" extra; sent trimmed as a request parameter.
   */
  private String guid = null;
  protected int moduleId;
  protected int subModuleId;
  
  protected String requestUrl = null;
  protected String title;
  protected String param;
  protected String screenTitle = null;
  protected int feedId = 0;
  protected int headerId = 0;
  /**
   * Shared across loads; onStatus reads its root folder after a download finishes.
   */
  private CourseSaxHandler folderParser = new CourseSaxHandler();
  /**
   * From a boolean resource. When false, a list with fewer than two entries is skipped and its
   * item opened directly.
   */
  private boolean flatList = false;
  /**
   * Activity opened for item type 0; protected so subclasses can point it at another screen.
   */
  protected Class<?> detailsClass = CourseDetails.class;
  
  private void openItem(View v) {
    
    // The HashMap that CourseListAdapter.getView stores as the row tag, keyed "course", "folder"
    // or "DontShow".
    HashMap<String, Object> itemData = (HashMap<String, Object>) v.getTag();

    if (itemData.containsKey("course")) {

      Course course = (Course) itemData.get("course");

      Log.d("CourseList", "Selected Course " + course.getName());

      String selectedCourseURL = null;

      // The URL depends on the item type: type 1 uses the link, type 2 the attachment, and other
      // types leave it null.
      if (course.getItemType() == 1) {
        selectedCourseURL = course.getLink();
      } else if (course.getItemType() == 2) {
        selectedCourseURL = course.getAttachment();
      }

      String fileExtension = AppUtils.getFileExtension(selectedCourseURL);

      // A type 0 course opens details only if it has subtext or sections. Otherwise no branch
      // below matches and the click does nothing.
      if (course.getItemType() == 0 && (course.getSubtext().length() > 0 || course.getSectionCount() != 0)) {
      
          Intent intent2 = new Intent(this, detailsClass);
          intent2.putExtra("Title", "Details");
          intent2.putExtra("course", course);
          intent2.putExtra("header", headerId);
          startActivityForResult(intent2, 0);
          
          // With moduleId 17 the category is "References" and the action "Reference Selected".
          // With 11 both use "Courses", and any other id gives "HandBook".
          trackEvent(moduleId == 17 ? "References" : (moduleId == 11 ? "Courses" : "HandBook"),
              (moduleId == 17 ? "Reference" : (moduleId == 11 ? "Courses" : "HandBook"))+" Selected",course.getName());  
      } else if (course.getItemType() == 3) {
        // Content

        Intent intent2 = new Intent(this, ContentDetails.class);
        intent2.putExtra("Title", "Details");
        intent2.putExtra("name", course.getName());
        intent2.putExtra("content", course.getContent());
        startActivityForResult(intent2, 0);
        
        trackEvent(moduleId == 17 ? "References" : (moduleId == 11 ? "Courses" : "HandBook"),
            (moduleId == 17 ? "Reference" : (moduleId == 11 ? "Courses" : "HandBook"))+" Selected",course.getName());
      } else if (course.getItemType() == 2) {

        // An attachment with a file extension goes straight to the PDF opener. Without an
        // extension, its type is looked up: PDF and DOC go to that opener, and anything else opens
        // in the in-app web view.
        if (!fileExtension.equals("")) {
          AppUtils.openPdfWithName(activity2, selectedCourseURL, course.getName());
        } else {
          progressBar.setVisibility(View.VISIBLE);      
          FileType type = AppUtils.getFileType(selectedCourseURL);

          if (type == FileType.PDF || type == FileType.DOC) {
            AppUtils.openPdfWithName(activity2, selectedCourseURL, course.getName());
          } else {
            Intent i1 = new Intent(this, URLWebView.class);
            i1.putExtra("Link", selectedCourseURL);
            i1.putExtra("Callingfrom", "CourseList");
            i1.putExtra("Title", course.getName());
            startActivityForResult(i1, 0);
          }
        }
        
        trackEvent(moduleId == 17 ? "References" : (moduleId == 11 ? "Courses" : "HandBook"),
            (moduleId == 17 ? "Reference" : (moduleId == 11 ? "Courses" : "HandBook"))+" Selected",course.getName());  
        
      } else if (course.getItemType() == 1) {

        // Internal webview handler

        if (fileExtension.equalsIgnoreCase("pdf") || AppUtils.matchesFileType(selectedCourseURL, FileType.PDF, true)) {
          AppUtils.openPdfWithName(activity2, selectedCourseURL, course.getName());
        } else if (fileExtension.equalsIgnoreCase("mp4")){
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedCourseURL)));
        } else if (fileExtension.equalsIgnoreCase("mp3")) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedCourseURL)));
        } else if (fileExtension.equalsIgnoreCase("m4a")) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedCourseURL)));
        } else {
          progressBar.setVisibility(View.VISIBLE);
          Intent i1 = new Intent(this, URLWebView.class);
          i1.putExtra("Link", selectedCourseURL);
          i1.putExtra("Callingfrom", "CourseList");
          i1.putExtra("Title", course.getName());
          
          // useBrowser is sent only when a link type exists, and it is true for "external" in any
          // letter case.
          if(course.getLinkType() != null)
            i1.putExtra("useBrowser", course.getLinkType().equalsIgnoreCase("external"));
          
          startActivityForResult(i1, 0);
        }
        
        trackEvent(moduleId == 17 ? "References" : (moduleId == 11 ? "Courses" : "HandBook"),
            (moduleId == 17 ? "Reference" : (moduleId == 11 ? "Courses" : "HandBook"))+" Selected",course.getName());      
      }

    } else if (itemData.containsKey("folder")) {

      Folder folder = (Folder) itemData.get("folder");

      Log.d("CourseList", "Selected Folder " + folder.getName());

      String guid = folder.getGuid();
      // getClass() rather than CourseList, so a subclass reopens itself for the subfolder,
      // carrying the same feed, header and module ids.
      Intent intent = new Intent(this, getClass());
      intent.putExtra("Title", folder.getName());
      intent.putExtra("feed", feedId);
      intent.putExtra("header", headerId);
      intent.putExtra("ModuleID", moduleId);
      intent.putExtra("SubModuleID", subModuleId);

      // This checks the parent folder. If it is partial, the child is sent by GUID so the next
      // screen downloads it. Otherwise the parcelled child is shown without a request.
      if (currentFolder.isPartial()) {
        intent.putExtra("iservguid", guid);
        Log.d("CourseList", "Partial folder");
      } else {
        intent.putExtra("folder", folder);
        Log.d("CourseList", "Full folder");
      }
      startActivityForResult(intent, 0);
      
      trackEvent(moduleId == 17 ? "References" : (moduleId == 11 ? "Courses" : "HandBook"),
          (moduleId == 17 ? "Reference" : (moduleId == 11 ? "Courses" : "HandBook"))+" Category Selected",folder.getName());

    } else {
      // Reached for filler rows tagged "DontShow".
      Toast toast = Toast.makeText(activity2, "No Details Found", Toast.LENGTH_SHORT);
      toast.show();
    }

  }
  
  private void populateList() {
    listView.setAdapter(new CourseListAdapter(this, activity2, currentFolder, LayoutIds.course_list_row));
    
    // Unless disabled, open the item directly when the list holds fewer than two entries.
    if(!flatList && listView.getCount() < 2){
      listView.setVisibility(View.INVISIBLE);
      
      // Get the only list item and pass it off to the open method!
      View firstItemView = listView.getAdapter().getView(0, null, null);
      // Finishing before opening the item keeps this intermediate screen out of the back stack,
      // and the zero transition avoids a visible flash.
      finish();
      overridePendingTransition(0, 0);
      openItem(firstItemView);
    } else {
      listView.setVisibility(View.VISIBLE);
      listView.requestFocus();
      restoreListPosition();
    }
    
    // Hidden in both branches, ending the spinner that loadList showed.
    progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onStatus(int statusCode) {

    // A 200 response with no parsed root folder shows dialog 0. Any other status shows dialog 1.
    if (statusCode == 200) {
      if(folderParser.getRootFolder() == null){
        progressBar.setVisibility(View.INVISIBLE);
        showDialog(0);
      } else {
        currentFolder = folderParser.getRootFolder();
        populateList();
      }
    } else {
      progressBar.setVisibility(View.INVISIBLE);
      showDialog(1);
    }

  }

  @Override
  protected final void onListItemClick(ListView l, View v, int position) {
    openItem(v);
  }

  @Override
  protected final void loadList() {
    progressBar.setVisibility(View.VISIBLE);

    // Because onResume calls this every time, a download happens only until a folder is held.
    // After that, resumes just rebind the adapter.
    if (currentFolder == null) {
      List<NameValuePair> params = new ArrayList<NameValuePair>();

      // Example: moduleId 17 with the default subModuleId 11 sends mid=17, plus iservguid when a
      // GUID exists, but no smid.
      params.add(new BasicNameValuePair("mid", "" + moduleId));

      if (guid != null) {
        params.add(new BasicNameValuePair("iservguid", guid.trim()));
      }
      if (subModuleId != 11) {
        params.add(new BasicNameValuePair("smid", "" + subModuleId));
      }

      requestUrl = AppUtils.buildFeedUrlWithParams(this, feedId, params);
      // Any running loader is stopped first, so only one request feeds the shared parser at a
      // time.
      if (loader != null) {
        loader.stop();
      }
      // The identifier string joins header and module ids, for example header 5 and module 11 give
      // "5_11".
      loader = new DownloadTask(this, headerId + "_" + moduleId, null, requestUrl, folderParser, true, this);
      loader.start();
      
    } else {
      populateList();
    }
    
  }

  @Override
  protected final boolean onItemLongClick(View v, int position) {
    
    boolean enableLongPress = getResources().getBoolean(BoolIds.enable_long_press);
    
    // Returning false leaves the long press unconsumed.
    if(!enableLongPress)
      return false;
    
    HashMap<String, Object> itemData = (HashMap<String, Object>) v.getTag();

    if (itemData.containsKey("course")) {

      String str = ((Course) itemData.get("course")).getAttachment();
      String strtitle = ((Course) itemData.get("course")).getName();
      // Only courses with a non-empty attachment detected as PDF get the menu, and the press is
      // then consumed.
      if (str.length() > 0 && AppUtils.getFileType(str) == FileType.PDF) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);

        // CourseOptionsListener matches these exact strings, so renaming an option means changing
        // both places.
        final String options[] = { "Email", "Print" };
        DialogInterface.OnClickListener listener = new CourseOptionsListener(this, options, strtitle, str);


        builder.setItems(options, listener);
        AlertDialog alert = builder.create();
        alert.show();
        return true;
      }
    }
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity2 = this;
    // Defaults: the course feed and header resources, and module and submodule id 11.
    feedId = getIntent().getIntExtra("feed", StringIds.course_feed);
    headerId = getIntent().getIntExtra("header", StringIds.course_header);
    moduleId = getIntent().getIntExtra("ModuleID", 11);
    subModuleId = getIntent().getIntExtra("SubModuleID", 11);
    title = getIntent().getStringExtra("Title");
    param = getIntent().getStringExtra("Param");
    
    flatList = getResources().getBoolean(BoolIds.flat_course_list);
    
    // A "Title" extra overrides the header string resource for the screen title.
    if(title == null){
      screenTitle = getString(headerId);
    } else {
      screenTitle = title;
    }

    try {
      // getExtras returns null when the intent has no extras. The resulting NullPointerException
      // is caught below, leaving guid and currentFolder null so loadList downloads.
      Bundle bundle = getIntent().getExtras();
      
      if(bundle.containsKey("iservguid")){
        guid = bundle.getString("iservguid");
        Log.d("CourseList", "Found GUID");
      }
      
      // If both extras are present, the folder wins, because loadList checks currentFolder before
      // using the GUID.
      if(bundle.containsKey("folder")){
        currentFolder = (Folder) bundle.getParcelable("folder");
        Log.d("CourseList", "Found Folder");
      }
    } catch(java.lang.NullPointerException e){
      Log.d("CourseList", "No bundle found");
    }
    
    setHeaderText(screenTitle);
    titleView.setContentDescription(screenTitle);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Also runs on first start, right after onCreate, so this is where the initial load happens.
    loadList();
  }

}
