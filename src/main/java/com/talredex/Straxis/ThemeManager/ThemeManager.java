/*
 * Keeps process-wide registries of colors, per-view styles, strings and named colors, and applies
 * them to inflated Android view trees by matching each view's resource entry name against the
 * style map. applyTheme walks down from a root view and sends containers to applyLayoutStyle and
 * other views to applyViewStyle, which hands text views to applyTextStyle, tables to
 * applyTableStyle and styles images and grids itself. A style color that starts with '#' is parsed
 * directly, and any other value is looked up as a key in colorValues, so such colors must be
 * stored with putColor before a tree is themed. All state is static, so every instance, activity
 * and caller shares one set of maps, and the constructor only adds its defaults when
 * customThemesEnabled is true. Views must be changed on the UI thread, as the Android view system
 * requires.
 */
package com.talredex.Straxis.ThemeManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talredex.Straxis.ThemeManager.Themes.CustomTheme.ViewStyle;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every field and every method except the constructor is static, so building an instance matters
 * only for the defaults the constructor puts into the shared maps.
 */
public final class ThemeManager {
    /**
     * Maps a color id to a color string that Color.parseColor reads at use time, e.g. "#FF83D2FF"
     * (opaque alpha FF, then red 83, green D2, blue FF). Style colors without a leading '#' and
     * getDrawable's resource names are looked up here.
     */
    private static HashMap<String, String> colorValues = new HashMap<String, String>();
    /**
     * Keyed by the resource entry name of a view id, such as "polls_result_question" for a view
     * with that id, so a view is styled only when its id name matches a key exactly.
     */
    private static HashMap<String, ViewStyle> styles = new HashMap<String, ViewStyle>();
    /**
     * Free text keyed by section name; filled by putString and read by getString2.
     */
    private static HashMap<String, String> stringValues = new HashMap<String, String>();
    /**
     * Kept apart from colorValues: only getNamedColor reads it, and style colors never look here.
     */
    private static HashMap<String, String> namedColors = new HashMap<String, String>();
    /**
     * getDrawable checks this list only after colorValues has no entry for the same resource name.
     */
    private static ArrayList<String> drawableNames = new ArrayList<String>();
    /**
     * Gates every registration in the constructor; while it is false, creating an instance leaves
     * all maps as they were.
     */
    private static boolean customThemesEnabled = false;

    /**
     * Each construction calls addStyle and styles.put again, and each put replaces the entry under
     * the same key. As a result, a style stored earlier through registerStyle with one of these
     * names is overwritten by the default here.
     */
    public ThemeManager() {

        if (customThemesEnabled) {
        // Default colors are seeded only into an empty map. If putColor has already stored even
        // one id, none of these five defaults are added.
        if (colorValues.isEmpty()) {
            colorValues.put("straxis_blue", "#FFA3B2FC");
            colorValues.put("bottombar_bg_color", "#FFFF00FF");
            colorValues.put("checklist_row_title_color", "#FFF0BCFF");
            colorValues.put("checklist_row_desc_color",  "#FFFF00FF");
            colorValues.put("blog_noimagerow_tv_color", "FF33BBCC");
        }//colorValues.isEmpty()

            // Common Styles
            addStyle("common_newstextview_NewsTitle", "#FF83D2FF", null);
            addStyle("common_newstextview_pubdate", "#FFFF00FF", null);
            addStyle("common_newstextview_pubtime", "#FFFF00FF", null);
            addStyle("common_newstextview_Description", "#FF83D2FF", null);
            addStyle("common_newstextview_Content", "#FFFF00FF", null);
            addStyle("common_newsdetails_NewsTitle", "#FF83D2FF", null);
            addStyle("common_newsdetails_pubdate", "#FFFF00FF", null);
            addStyle("common_newsdetails_pubtime", "#FFFF00FF", null);
            addStyle("common_newsdetails_Description", "#FF83D2FF", null);
            addStyle("common_newsdetails_Content", "#FFFF00FF", null);


            // submodulegeneric_
            addStyle("submodulegeneric_main_mainlayout", null, null);
            addStyle("submodulegeneric_main_top_layout_ref", null, null);
            addStyle("submodulegeneric_main_list", null, null);
            addStyle("submodulegeneric_main_Progress", null, null);

            addStyle("submodulegeneric_row_mainlayout", null, null);
            addStyle("submodulegeneric_row_Entry", "#FFFF00FF", null);
            addStyle("submodulegeneric_row_arrowimage", null, null);

            // polls_
            addStyle("polls_option_mainlayout", null, null);
            addStyle("polls_option_background", "#FFFF00FF", null);
            addStyle("polls_option_optionNo", "#FFFF00FF", null);
            addStyle("polls_option_optionVoteCount", "#FF83D2FF", null);
            addStyle("polls_option_optionText", "#FFFF00FF", null);
            addStyle("polls_option_pollArrow", null, null);

            addStyle("polls_question_main_mainlayout", null, null);
            addStyle("polls_question_main_flipper", null, null);
            addStyle("polls_question_main_DotsLayout", null, null);

            addStyle("polls_question_mainlayout", null, null);
            addStyle("polls_question_questiontext", "#FF83D2FF", null);
            addStyle("polls_question_quesvalue", "#FFFF00FF", null);

            addStyle("polls_question_optionsLayout", null, null);
            addStyle("polls_question_DotsLayout", null, null);
            addStyle("polls_question_Progress", null, null);

            addStyle("polls_result_mainlayout", null, null);
            addStyle("polls_result_resultlayout", null, null);
            addStyle("polls_result_question", "#FF83D2FF", null);
            addStyle("polls_result_votes", "#FFFF00FF", null);
            addStyle("polls_result_ques1", "#FF83D2FF", null);

            addStyle("polls_result_table_options", null, null);
            addStyle("polls_result_optionsLayout", null, null);


            // Library Styles  library_bookdetails_block_
            addStyle("library_bookdetails_block_layout", null, null);
            addStyle("library_bookdetails_block_title", "#FF83D2FF", null);
            addStyle("library_bookdetails_block_tablelayout", null, null);
            addStyle("library_bookdetails_main_layout", null, null);
            addStyle("library_bookdetails_main_scrollview", null, null);
            addStyle("library_bookdetails_main_sectionlayout", null, null);
            addStyle("library_bookdetails_main_coverimage", null, null);
            addStyle("library_bookdetails_main_bookInfo", "#FFFF00FF", null);
            addStyle("library_bookdetails_main_bookTitle", "#FF83D2FF", null);
            addStyle("library_bookdetails_main_bookAuthor", "#FF83D2FF", null);
            addStyle("library_bookdetails_main_bookPublisher", "#FF83D2FF", null);
            addStyle("library_bookdetails_main_bookStatus", "#FFFF00FF", null);
            addStyle("library_bookdetails_main_grayline", null, null);
            addStyle("library_bookdetails_multirow_rowlayout", null, null);
            addStyle("library_bookdetails_multirow_dayCell", "#FF83D2FF", null);
            addStyle("library_bookdetails_multirow_timeCell", "#FFFF00FF", null);
            addStyle("library_bookdetails_row_rowlayout", null, null);
            addStyle("library_bookdetails_row_dayCell", "#FF83D2FF", null);
            addStyle("library_bookdetails_row_timeCell", "#FFFF00FF", null);

            // library_contact
            addStyle("library_contact_main_mainlayout", null, null);
            addStyle("library_contact_main_scrollview", null, null);
            addStyle("library_contact_main_hoursList", null, null);
            addStyle("library_contact_main_librarylogo", null, null);
            addStyle("library_contact_main_contactlayout", null, null);
            addStyle("library_contact_main_libraryContact1", "#FF83D2FF", null);
            addStyle("library_contact_main_libraryContact2", "#FFFF00FF", null);
            addStyle("library_contact_main_libraryContact3", "#FF83D2FF", null);
            addStyle("library_contact_main_libraryContact4", "#FFFF00FF", null);
            addStyle("library_contact_main_libraryContact5", "#FF83D2FF", null);

            addStyle("library_contact_main_emaillayout", null, null);
            addStyle("library_contact_main_libraryContactEmail", "#FFFF00FF", null);
            addStyle("library_contact_main_emailArrow", null, null);

            addStyle("library_contact_main_stafflayout", null, null);
            addStyle("library_contact_main_libraryContactStaff", "#FF83D2FF", null);
            addStyle("library_contact_main_directoryArrow", null, null);

            addStyle("library_hours_block_blocklayout", null, null);
            addStyle("library_hours_block_title", "#FFFF00FF", null);
            addStyle("library_hours_block_expandButton", null, null);
            addStyle("library_hours_block_tablelayout", null, null);
            addStyle("library_hours_main_mainlayout", null, null);
            addStyle("library_hours_main_scrollview", null, null);
            addStyle("library_hours_main_listlayout", null, null);
            addStyle("library_hours_main_logo", null, null);
            addStyle("library_hours_row_layout", null, null);
            addStyle("library_hours_row_dayCell", "#FF83D2FF", null);
            addStyle("library_hours_row_timeCell", "#FFFF00FF", null);

            // library_landing
            addStyle("library_landing_mainlayout", null, null);
            addStyle("library_landing_libraryLogo", null, null);

            addStyle("library_landing_searchbar", null, null);
            addStyle("library_landing_autolayout", null, null);
            addStyle("library_landing_delete", null, null);
            addStyle("library_landing_searchlayout", null, null);
            addStyle("library_landing_searchtext", "#FF83D2FF", null);
            addStyle("library_landing_searchicon", null, null);
            addStyle("library_landing_scrollView", null, null);
            addStyle("library_landing_top_layout_container", null, null);

            // library_searchresults
            addStyle("library_searchresults_main_layout", null, null);
            addStyle("library_searchresults_main_searchbar", null, null);
            addStyle("library_searchresults_main_autolayout", null, null);
            addStyle("library_searchresults_main_delete", null, null);
            addStyle("library_searchresults_main_searchlayout", null, null);
            addStyle("library_searchresults_main_searchtext", "#FF83D2FF", null);
            addStyle("library_searchresults_main_searchicon", null, null);
            addStyle("library_searchresults_main_list", null, null);

            addStyle("library_searchresults_row_layout", null, null);
            addStyle("library_searchresults_row_bookCover", null, null);
            addStyle("library_searchresults_row_arrowIndicator", null, null);
            addStyle("library_searchresults_row_booklayout", null, null);
            addStyle("library_searchresults_row_bookTitle", "#FFFF00FF", null);
            addStyle("library_searchresults_row_bookAuthor", "#FF83D2FF", null);
            addStyle("library_searchresults_row_bookPublisher", "#FFFF00FF", null);
            addStyle("library_searchresults_row_bookStatus", "#FF83D2FF", null);


            // calendar_common_
            addStyle("calendar_common_HeaderLayout", null, null);
            addStyle("calendar_common_DayName", "#FF83D2FF", null);
            addStyle("calendar_common_EventDate", "#FFFF00FF", null);


            // lazyevents_calendarevent_
            addStyle("lazyevents_calendarevent_mainlayout", null, null);
            addStyle("lazyevents_calendarevent_tab_layout", null, null);
            addStyle("lazyevents_calendarevent_tabs", null, null);
            addStyle("lazyevents_calendarevent_todayEvents", null, null);
            addStyle("lazyevents_calendarevent_listEvents", null, null);
            addStyle("lazyevents_calendarevent_monthEvents", null, null);
            addStyle("lazyevents_calendarevent_delete", null, null);
            addStyle("lazyevents_calendarevent_linerlayout2", null, null);
            addStyle("lazyevents_calendarevent_searchText", null, null);
            addStyle("lazyevents_calendarevent_searchicon", null, null);
            addStyle("lazyevents_calendarevent_list", null, null);

            // lazyevents_calendareventdetails_
            addStyle("lazyevents_calendareventdetails_mainlayout", null, null);
            addStyle("lazyevents_calendareventdetails_scrollview", null, null);
            addStyle("lazyevents_calendareventdetails_fulllayout", null, null);
            addStyle("lazyevents_calendareventdetails_EventDetailsTitle", "#FFFF00FF", null);
            addStyle("lazyevents_calendareventdetails_EventDetailsLocation", "#FF83D2FF", null);
            addStyle("lazyevents_calendareventdetails_EventDetailsDay", "#FF83D2FF", null);
            addStyle("lazyevents_calendareventdetails_EventDetailsDate", "#FF83D2FF", null);
            addStyle("lazyevents_calendareventdetails_EventDetailsDescription", "#FF83D2FF", null);
            addStyle("lazyevents_calendareventdetails_spacer", null, null);


            // lazyevents_pending_
            addStyle("lazyevents_pending_layout", null, null);
            addStyle("lazyevents_pending_text1", null, null);
            addStyle("lazyevents_pending_progressBar1", null, null);


            // lazyevents_commonrow_
            addStyle("lazyevents_commonrow_mainlayout", null, null);
            addStyle("lazyevents_commonrow_rowlayout", null, null);
            addStyle("lazyevents_commonrow_CalendarEventTime", "#FF83D2FF", null);
            addStyle("lazyevents_commonrow_arrow", null, null);
            addStyle("lazyevents_commonrow_CalendarEventDes", "#FFFF00FF", null);
            addStyle("lazyevents_commonrow_CalendarEventTitle", "#FF83D2FF", null);

            // lazyevents_monthevents_
            addStyle("lazyevents_monthevents_mainlayout", null, null);
            addStyle("lazyevents_monthevents_tabs", null, null);
            addStyle("lazyevents_monthevents_todayEvents", null, null);
            addStyle("lazyevents_monthevents_listEvents", null, null);
            addStyle("lazyevents_monthevents_monthEvents", null, null);

            addStyle("lazyevents_monthevents_todays_layout", null, null);
            addStyle("lazyevents_monthevents_leftsmallarrow", null, null);
            addStyle("lazyevents_monthevents_calendar_date", "#FF83D2FF", null);
            addStyle("lazyevents_monthevents_rightsmallarrow", null, null);
            addStyle("lazyevents_monthevents_monthGrid", null, null);
            addStyle("lazyevents_monthevents_list", null, null);


            // lazyevents_todayevents_
            addStyle("lazyevents_todayevents_mainlayout", null, null);
            addStyle("lazyevents_todayevents_tabs", null, null);
            addStyle("lazyevents_todayevents_todayEvents", null, null);
            addStyle("lazyevents_todayevents_listEvents", null, null);
            addStyle("lazyevents_todayevents_monthEvents", null, null);

            addStyle("lazyevents_todayevents_todays_layout", null, null);
            addStyle("lazyevents_todayevents_leftsmallarrow", null, null);
            addStyle("lazyevents_todayevents_calendar_day", "#FF83D2FF", null);
            addStyle("lazyevents_todayevents_calendar_date", "#FFFF00FF", null);
            addStyle("lazyevents_todayevents_rightsmallarrow", null, null);
            addStyle("lazyevents_todayevents_list", null, null);


            // xathletics_newsmain_
            addStyle("xathletics_newsmain_mainlayout", null, null);
            addStyle("xathletics_newsmain_full_layout", null, null);
            addStyle("xathletics_newsmain_left_layout", null, null);
            addStyle("xathletics_newsmain_leftHalftone", null, null);
            addStyle("xathletics_newsmain_leftShine", null, null);
            addStyle("xathletics_newsmain_gamenews", null, null);
            addStyle("xathletics_newsmain_right_layout", null, null);
            addStyle("xathletics_newsmain_list", null, null);
            addStyle("xathletics_newsmain_rightHalftone", null, null);
            addStyle("xathletics_newsmain_rightShine", null, null);
            addStyle("xathletics_newsmain_gameschedule", null, null);


            // xathletics_row_
            addStyle("xathletics_row_mainlayout", null, null);
            addStyle("xathletics_row_label", "#FFFF00FF", null);
            addStyle("xathletics_row_arrow", null, null);

            // xathletics_commonnews_
            addStyle("xathletics_commonnews_mainlayout", null, null);
            addStyle("xathletics_commonnews_imgNews", null, null);
            addStyle("xathletics_commonnews_label", "#FFFF00FF", null);
            addStyle("xathletics_commonnews_arrow", null, null);
            addStyle("xathletics_commonnews_date", "#FFFF00FF", null);

            // xathletics_landing_
            addStyle("xathletics_landing_mainlayout", null, null);
            addStyle("xathletics_landing_logo", null, null);
            addStyle("xathletics_landing_sociallayout", null, null);
            addStyle("xathletics_landing_scrollView", null, null);


            // xathletics_imagegrid_
            addStyle("xathletics_imagegrid_framelayout", null, null);
            addStyle("xathletics_imagegrid_gridview", null, null);

            // xathletics_rosterrow_
            addStyle("xathletics_rosterrow_mainlayout", null, null);
            addStyle("xathletics_rosterrow_picIcon", null, null);
            addStyle("xathletics_rosterrow_label", "#FFFF00FF", null);
            addStyle("xathletics_rosterrow_arrow", null, null);


            // xathletics_rosterdetailsmain_
            addStyle("xathletics_rosterdetailsmain_mainlayout", null, null);
            addStyle("xathletics_rosterdetailsmain_headerlayout", null, null);
            addStyle("xathletics_rosterdetailsmain_imgPlayerPic", null, null);

            addStyle("xathletics_rosterdetailsmain_tvPlayerName", "#FFFF00FF", null);
            addStyle("xathletics_rosterdetailsmain_tvPlayerDetails", "#FFFF00FF", null);
            addStyle("xathletics_rosterdetailsmain_scrollView1", null, null);
            addStyle("xathletics_rosterdetailsmain_pointsTable", null, null);


            // xathletics_rosterdetailsrow_
            addStyle("xathletics_rosterdetailsrow_mainlayout", null, null);
            addStyle("xathletics_rosterdetailsrow_field_type", "#FFFF00FF", null);
            addStyle("xathletics_rosterdetailsrow_field_value", "#FFFF00FF", null);


            // xathletics_schedulemain_
            addStyle("xathletics_schedulemain_mainlayout", null, null);
            addStyle("xathletics_schedulemain_full_layout", null, null);

            addStyle("xathletics_schedulemain_left_layout", null, null);
            addStyle("xathletics_schedulemain_right_layout", null, null);
            addStyle("xathletics_schedulemain_leftHalftone", null, null);
            addStyle("xathletics_schedulemain_rightHalftone", null, null);
            addStyle("xathletics_schedulemain_leftShine", null, null);
            addStyle("xathletics_schedulemain_gamenews", null, null);
            addStyle("xathletics_schedulemain_list", null, null);
            addStyle("xathletics_schedulemain_rightShine", null, null);
            addStyle("xathletics_schedulemain_gameschedule", null, null);


            // xathletics_schedulerow_
            addStyle("xathletics_schedulerow_mainlayout", null, null);
            addStyle("xathletics_schedulerow_eventdate", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_eventtime", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_middle_layout", null, null);
            addStyle("xathletics_schedulerow_EventTitle", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_EventLocation", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_EventResult", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_HomeScore", "#FFFF00FF", null);
            addStyle("xathletics_schedulerow_dash", null, null);
            addStyle("xathletics_schedulerow_OpponentScore", "#FFFF00FF", null);




            // Directory Styles directory_listheader_
            addStyle("directory_listheader_headerlayout", null, null);
            addStyle("directory_listheader_header",  null, null);

            // directory_listrow_
            addStyle("directory_listrow_headerlayout", null, null);
            addStyle("directory_listrow_entry", "#FFFF00FF", null);


            // directory_contactmain_
            addStyle("directory_contactmain_headerlayout", null, null);
            addStyle("directory_contactmain_scrollview", null, null);
            addStyle("directory_contactmain_mainlayout", null, null);
            addStyle("directory_contactmain_contactlayout", null, null);
            addStyle("directory_contactmain_imgContactPic", null, null);

            addStyle("directory_contactmain_tvContactName", "#FFFF00FF", null);
            addStyle("directory_contactmain_tvContactJob", "#FFFF00FF", null);
            addStyle("directory_contactmain_tvCompany",  null, null);
            addStyle("directory_contactmain_phonetablelayout", null, null);
            addStyle("directory_contactmain_emailtablelayout", null, null);
            addStyle("directory_contactmain_addresstablelayout", null, null);
            addStyle("directory_contactmain_notelinearlayout", null, null);

            addStyle("directory_contactmain_note", "#FFFF00FF", null);
            addStyle("directory_contactmain_note_display", "#FFFF00FF", null);
            addStyle("directory_contactmain_addcontact", null, null);



            // directory_contactrow_
            addStyle("directory_contactrow_mainlayout", null, null);
            addStyle("directory_contactrow_field_type",  null, null);
            addStyle("directory_contactrow_field_value", null, null);



            // directory_main_
            addStyle("directory_main_headerlayout", null, null);
            addStyle("directory_main_autolayout", null, null);
            addStyle("directory_main_imgDelete", null, null);
            addStyle("directory_main_searchlayout", null, null);
            addStyle("directory_main_searchText", "#FFFF00FF", null);
            addStyle("directory_main_searchicon", null, null);
            addStyle("directory_main_listview", null, null);
            addStyle("directory_main_searchDirectory", null, null);


          // checklist_row_
            addStyle("checklist_row_desc", "#FFFF00FF", null);
            addStyle("checklist_row_title", "#FF83D2FF", null);


            // courses_
            addStyle("courses_main_topheading", "#FF83D2FF", null);
            addStyle("courses_sectiondetail_sectionkey", "#FF83D2FF", null);
            addStyle("courses_sectiondetail_sectionvalue", "#FFFFD2FF", null);
            addStyle("courses_sectiontext_sectiontext", "#FFFFD2FF", null);
            addStyle("courses_references_label", "#FFFAD2FF", null);


            // blog_
            styles.put("blog_noimagerow_mainlayout", new ViewStyle("blog_noimagerow_mainlayout", "#FF83FCFF", null));
            styles.put("blog_noimagerow_title_tv", new ViewStyle("blog_noimagerow_title_tv", "#FF83D2FF", null));
            styles.put("blog_normalrow_mainlayout", new ViewStyle("blog_normalrow_mainlayout", "#FFFFD2FF", null));

//admissions_counselordetails_main_
            addStyle("admissions_counselordetails_main_bio",  "#FFFF00FF", null);
            addStyle("admissions_counselordetails_main_bioContainer", null, null);
            addStyle("admissions_counselordetails_main_bioEmail",  "#FF83D2FF", null);
            addStyle("admissions_counselordetails_main_bioHeader",  "#FFFF00FF", null);
            addStyle("admissions_counselordetails_main_bioName",  "#FF83D2FF", null);
            addStyle("admissions_counselordetails_main_bioPhone", "#FFFF00FF", null);
            addStyle("admissions_counselordetails_main_bioPhoto", null, null);
            addStyle("admissions_counselordetails_main_bioTitle",  "#FF83D2FF", null);

            addStyle("admissions_counselordetails_main_bioWeb",  "#FFFF00FF", null);
            addStyle("admissions_counselordetails_main_counselorBio",   "#FF83D2FF", null);
            addStyle("admissions_counselordetails_main_counselorName",  "#FFFF00FF", null);
            addStyle("admissions_counselordetails_main_counselorTitle",  "#FF83D2FF", null);


            addStyle("admissions_counselordetails_main_flipIndicator1", null, null);
            addStyle("admissions_counselordetails_main_flipIndicator2", null, null);
            addStyle("admissions_counselordetails_main_flipper", null, null);
            addStyle("admissions_counselordetails_main_layout", null, null);
            addStyle("admissions_counselordetails_main_photo", null, null);
            addStyle("admissions_counselordetails_main_photoBig", null, null);
            addStyle("admissions_counselordetails_main_separatorBar", null, null);


            // admissions_counselorlistadapter_row_
            addStyle("admissions_counselorlistadapter_row_counselorname", "#FFFF00FF", null);
            addStyle("admissions_counselorlistadapter_row_layout", null, null);
            addStyle("admissions_counselorlistadapter_row_thumbnail", null, null);

// admissions_counselorsearch_
            addStyle("admissions_counselorsearch_list_layout", null, null);
            addStyle("admissions_counselorsearch_list_listLayout", null, null);
            addStyle("admissions_counselorsearch_list_scrollView", null, null);




// admissions_counselorsearch_main_
           addStyle("admissions_counselorsearch_main_autolayout", null, null);
           addStyle("admissions_counselorsearch_main_layout", null, null);
           addStyle("admissions_counselorsearch_main_linerlayout2", null, null);
           addStyle("admissions_counselorsearch_main_list", "#FF83D2FF", null);
           addStyle("admissions_counselorsearch_main_refineButton", null, null);
           addStyle("admissions_counselorsearch_main_searchDivider", null, null);
           addStyle("admissions_counselorsearch_main_searchGps", null, null);
           addStyle("admissions_counselorsearch_main_searchbar", null, null);
           addStyle("admissions_counselorsearch_main_searchicon", null, null);
           addStyle("admissions_counselorsearch_main_searchtext", "#FF83D2FF", null);



// admissions_counselorsearch_row_
            addStyle("admissions_counselorsearch_row_arrow", null, null);
            addStyle("admissions_counselorsearch_row_counselorName", "#FFFF00FF", null);
            addStyle("admissions_counselorsearch_row_counselorPhoto", null, null);
            addStyle("admissions_counselorsearch_row_counselorRegion", "#FF83D2FF", null);
            addStyle("admissions_counselorsearch_row_counselorTitle", "#FFFF00FF", null);
            addStyle("admissions_counselorsearch_row_detailsBlock", null, null);
            addStyle("admissions_counselorsearch_row_layout", null, null);

// admissions_findcounselor_main_
            addStyle("admissions_findcounselor_main_advancedButton", null, null);
            addStyle("admissions_findcounselor_main_customSearchBar", null, null);
            addStyle("admissions_findcounselor_main_grid", null, null);
            addStyle("admissions_findcounselor_main_layout", null, null);
            addStyle("admissions_findcounselor_main_searchDivider", null, null);
            addStyle("admissions_findcounselor_main_searchGps", null, null);
            addStyle("admissions_findcounselor_main_searchList", null, null);
            addStyle("admissions_findcounselor_main_searchbar", null, null);
            addStyle("admissions_findcounselor_main_searchicon", null, null);
            addStyle("admissions_findcounselor_main_searchlayout", null, null);
            addStyle("admissions_findcounselor_main_searchtext", "#FF83D2FF", null);
            addStyle("admissions_findcounselor_main_topbar", null, null);

//admissions_landing_

            addStyle("admissions_landing_layout",  null, null);
            addStyle("admissions_landing_logo", null, null);
            addStyle("admissions_landing_logoline",  "#FF83D2FF", null);
            addStyle("admissions_landing_logoline_color", "#FFFF00FF", null);
            addStyle("admissions_landing_scrollView", null, null);


// admissions_refinesearch_main_
            addStyle("admissions_refinesearch_main_buttonSearch", null, null);
            addStyle("admissions_refinesearch_main_countryfield_type", "#FF83D2FF", null);
            addStyle("admissions_refinesearch_main_countryrow", null, null);
            addStyle("admissions_refinesearch_main_field_type", "#FFFF00FF", null);
            addStyle("admissions_refinesearch_main_highschoolrow", null, null);
            addStyle("admissions_refinesearch_main_hsfield_type", "#FF83D2FF", null);
            addStyle("admissions_refinesearch_main_layout", null, null);
            addStyle("admissions_refinesearch_main_spinnerCountry", "#FFFF00FF", null);
            addStyle("admissions_refinesearch_main_spinnerHS", null, "#FFFF00FF");
            addStyle("admissions_refinesearch_main_spinnerState", "#FF83D2FF", null);
            addStyle("admissions_refinesearch_main_staterow", "#FF83D2FF", null);
            addStyle("admissions_refinesearch_main_tableCountry", null, null);
            addStyle("admissions_refinesearch_main_tableHS", null, null);
            addStyle("admissions_refinesearch_main_tableState", null, null);
            addStyle("admissions_refinesearch_main_tableZip", null, null);
             addStyle("admissions_refinesearch_main_textViewHeader", "#FFFF00FF", null);
            addStyle("admissions_refinesearch_main_zipCodeEdit", "#FF83D2FF", null);
            addStyle("admissions_refinesearch_main_zipcoderow", null, null);
            addStyle("admissions_refinesearch_main_zipfield_type", "#FFFF00FF", null);



        // contact_

                styles.put("contact_form_firstname",
                new com.talredex.Straxis.ThemeManager.Themes.CustomTheme.ViewStyle(
                        "contact_form_firstname", "#FF23FCDC", "UserName"));

                // Same direct put as the blog entries: this replaces any earlier style named
                // "contact_form_state".
                styles.put("contact_form_state",
                           new ViewStyle(
                        "contact_form_state", "#FF23FCDC", "ResidenceState"));

        }//customThemesEnabled

    }

    /**
     * Returns the stored color as an int, or -1 when the id is missing. -1 is the same int as
     * opaque white (#FFFFFFFF), so a caller cannot tell a stored white from a missing id. The
     * value is trimmed before parsing, so surrounding spaces are allowed.
     */
    public static int getColor(String colId) {
        // Logs every lookup, including ids that turn out to be missing.
        Log.d("ThemeManager","custom color id" + colId);
        return (colorValues.get(colId) != null) ?
                Color.parseColor(colorValues.get(colId).trim()) : -1;
    }

    /**
     * Resolves a drawable resource id to its entry name and checks colorValues first. A name found
     * there becomes a ColorDrawable filled with that color. Otherwise a name in drawableNames is
     * loaded as a resource through AppUtils. Any other name gives null, so callers must handle a
     * null result.
     */
    public static Drawable getDrawable(Activity activity, int drawableId) {
        // drawableId must name a real resource, because getResourceEntryName throws
        // Resources.NotFoundException for an unknown id.
        String drawableName = activity.getResources().getResourceEntryName(drawableId);
        if (colorValues.containsKey(drawableName)) {
            return new ColorDrawable(Color.parseColor(colorValues.get(drawableName)));
        } else if (drawableNames.contains(drawableName)) {
            return AppUtils.loadDrawableResource(activity, drawableId);
        }
        return null;
    }

    /**
     * Themes the root view by its id name, then visits each direct child that has an id and styles
     * it. Containers among those children are recursed into through this same method. The same
     * view object is returned, so a call can wrap an inflated layout inline, e.g.
     * setContentView(applyTheme(this, inflated)).
     */
    public static View applyTheme(Activity activity, View layout) {

        // getResourceEntryName needs a real resource id, so an unnamed root is returned untouched
        // and none of its children are visited.
        if (layout.getId() != View.NO_ID) {
            // Every id reached here is a real id, because NO_ID views are filtered out before the
            // name is resolved.
            String layoutName = activity.getResources().getResourceEntryName(layout.getId());
            // isLayoutContainer also matches TableLayout and TableRow, since both extend
            // LinearLayout. A root table therefore only gets its background styled here, and its
            // rows are handled as plain children below rather than by applyTableStyle.
            if (isLayoutContainer(layout)) {
                Log.d("ThemeManager", "layout name " + layoutName);
                applyLayoutStyle(activity, layout, layoutName );
            } else {
                applyViewStyle(activity, layout, layoutName);
            }
            // Only the four container families are walked. Children of other view groups, such as
            // GridView or ListView items, are never visited.
            if (isLayoutContainer(layout)) {
                int childCount = ((ViewGroup)layout).getChildCount();

                ViewGroup container = (ViewGroup)layout;
                for(int i = 0; i < childCount; i++) {
                    View v = container.getChildAt(i);
                    // A child without an id is skipped, and so is its whole subtree, because the
                    // recursion below is reached only through an id.
                    if (v.getId() != View.NO_ID) {
                        String viewName = activity.getResources().getResourceEntryName(v.getId());
                        // For a container child this does nothing unless the child is a
                        // TableLayout. The recursive applyTheme call then styles the container's
                        // own background by name. A TableLayout child goes through both paths, so
                        // its rows are visited twice.
                        applyViewStyle(activity, v, viewName);
                        if (isLayoutContainer(v)) {
                            // Recursing restarts at the child, which styles it again as a root and
                            // then walks its own children.
                            applyTheme(activity, v);
                        }
                    }
                }
            }
        }
        return layout;
    }

    /**
     * Applies a style to a button's background rather than its text. applyTheme never calls this:
     * a Button is a TextView, so a tree walk would send it to applyTextStyle and use the color as
     * text color. The button's id must be a real resource id, or getResourceEntryName throws.
     */
    public static View applyButtonStyle(Activity activity, Button button) {
        String viewName = activity.getResources().getResourceEntryName(button.getId());
        ViewStyle style;
        // No style under the button's id name means the button is returned unchanged.
        if ((style = styles.get(viewName)) != null) {
            // visibility
            if (!style.getVisible()) {
                // INVISIBLE hides the button but keeps its layout space. A style marked visible
                // never sets the button back to VISIBLE.
                button.setVisibility(View.INVISIBLE);
            }
            // background color
            if (style.getColor() != null) {
                // A '#' value is a literal color. Anything else is read as an id and resolved
                // through colorValues, so that id must be stored first.
                if (style.getColor().startsWith("#")) {
                    button.setBackgroundColor(Color.parseColor(style.getColor()));
                } else {
                    button.setBackgroundColor(Color.parseColor(colorValues.get(style.getColor())));
                }
            }
            // background drawable
            if(style.getDrawable() != null) {
                // The named drawable is loaded twice: once to check for null and once to use. A
                // missing drawable leaves the background from the color step, or the layout's own
                // background, in place.
                if (AppUtils.loadDrawable((Context) activity, style.getDrawable()) != null) {
                    button.setBackgroundDrawable(AppUtils.loadDrawable((Context) activity, style.getDrawable()));
                }
            }
        }
        return button;
    }


    /**
     * Chooses how to style a view by its class. TextView is checked first, so Button and EditText
     * take the text path, and ImageButton takes the image path because it extends ImageView. Any
     * view matching none of the four branches, plain layouts included, is left untouched.
     */
    private static void applyViewStyle(Activity activity, View view, String viewName) {
        if (view instanceof TextView) {
            applyTextStyle(activity, (TextView)view, viewName);
        } else if (view instanceof ImageView) {
            ImageView v = (ImageView)view;
            ViewStyle style = styles.get(viewName);
            // The existing background is only inspected for logging; selector and gradient
            // backgrounds are not changed here.
            Drawable d = v.getBackground();
            if (d != null) {
                if (d instanceof StateListDrawable) {
                    Log.d("ThemeManager", "selector " + viewName);
                }
                if (d instanceof GradientDrawable) {
                    Log.d("ThemeManager", "GradientDrawable " + viewName);
                }
            }
            if (style != null) {
                // visibility
                if (!style.getVisible()) {
                    // Same rule as the other branches: INVISIBLE keeps the space, and nothing here
                    // makes the view visible again.
                    v.setVisibility(View.INVISIBLE);
                }
                // background color
                if (style.getColor() != null) {
                    if (style.getColor().startsWith("#")) {
                        v.setBackgroundColor(Color.parseColor(style.getColor()));
                    } else {
                        v.setBackgroundColor(Color.parseColor(colorValues.get(style.getColor())));
                    }
                }
                // background drawable
                if(style.getDrawable() != null) {
                    if (AppUtils.loadDrawable((Context) activity, style.getDrawable()) != null) {
                        // An ImageView with no image content gets the drawable as its background.
                        // One that already shows an image has that image replaced instead.
                        if (v.getDrawable() == null) {
                            v.setBackgroundDrawable(AppUtils.loadDrawable((Context) activity, style.getDrawable()));
                        } else {
                            // Here the loaded drawable must be a BitmapDrawable, because it is
                            // cast to one to take its bitmap.
                            v.setImageBitmap(((BitmapDrawable)AppUtils.loadDrawable((Context) activity, style.getDrawable())).getBitmap());
                        }
                    }
                }

            }
        } else if (view instanceof TableLayout) {
            // Tables go to applyTableStyle, which styles the table and then visits its rows and
            // other children.
            applyTableStyle(activity, (TableLayout)view, viewName);
        } else if (view instanceof GridView) {
            // A GridView only gets visibility and background. Its items are not walked, because
            // isLayoutContainer does not include GridView.
            ViewStyle style = styles.get(viewName);
            if (style != null) {
                // visibility
                if (!style.getVisible()) {
                    view.setVisibility(View.INVISIBLE);
                }
                // background color
                if (style.getColor() != null) {
                    if (style.getColor().startsWith("#")) {
                        view.setBackgroundColor(Color.parseColor(style.getColor()));
                    } else {
                        view.setBackgroundColor(Color.parseColor(colorValues.get(style.getColor())));
                    }
                }
                // background drawable
                if(style.getDrawable() != null) {
                    if (AppUtils.loadDrawable((Context) activity, style.getDrawable()) != null) {
                        view.setBackgroundDrawable(AppUtils.loadDrawable((Context) activity, style.getDrawable()));
                    }
                }
            }
        }
    }

    /**
     * Styles the table's background by name, then styles each TableRow by the row's own id name,
     * applying visibility, background color and drawable directly. Every child with an id, inside
     * a row or directly under the table, is then passed to applyTheme.
     */
    private static void applyTableStyle(Activity activity, TableLayout layout, String layoutName) {
        if (layout instanceof TableLayout) {
            // applyLayoutStyle accepts TableLayout, so the table's own style entry sets its
            // visibility and background before any row is handled.
            applyLayoutStyle(activity, layout, layoutName);

           int childCount = layout.getChildCount();
             for(int i = 0;i < childCount;i ++) {
                // Rows are styled inline here rather than through applyLayoutStyle, with the same
                // visibility, color and drawable rules.
                if (layout.getChildAt(i) instanceof TableRow ) {
                TableRow row = (TableRow)layout.getChildAt(i);

                if (row != null) {
                    int childs = row.getChildCount();

                    // A row without an id gets no row style, but the loop below still visits its
                    // children.
                    if (row.getId() != View.NO_ID) {


                        String rowName = activity.getResources().getResourceEntryName(row.getId());
                        ViewStyle style = styles.get(rowName);
                        if (style != null) {
                            // visibility
                            if (!style.getVisible()) {
                                row.setVisibility(View.INVISIBLE);
                            }
                            // background color
                            if (style.getColor() != null) {
                                if (style.getColor().startsWith("#")) {
                                    row.setBackgroundColor(Color.parseColor(style.getColor()));
                                } else {
                                    row.setBackgroundColor(Color.parseColor(colorValues.get(style.getColor())));
                                }
                            }
                            // background drawable
                            if(style.getDrawable() != null) {
                                // A drawable that fails to load leaves the row's background as the
                                // color step or the layout set it.
                                if (AppUtils.loadDrawable((Context) activity, style.getDrawable()) != null) {
                                    row.setBackgroundDrawable(AppUtils.loadDrawable((Context) activity, style.getDrawable()));
                                }
                            }
                        }
                    }
                   // Each cell with an id goes through applyTheme. A TextView cell ends up in
                   // applyTextStyle, and a nested container is walked in turn.
                   for(int j = 0; j < childs; j++) {
                           View v = row.getChildAt(j);
                       // Cells without an id, and everything inside them, are skipped.
                       if (v.getId() != View.NO_ID) {
                           applyTheme(activity, v);
                       }
                   }
                }
           }
           else if (layout.getChildAt(i) instanceof View) {
               // Children of the table that are not rows are themed as separate roots. Any of them
               // without an id is returned untouched by applyTheme.
               applyTheme(activity, layout.getChildAt(i));
           }
         }
    }
  }


    /**
     * Applies a TextView style in a fixed order: visibility, size, color, typeface style, text,
     * then an external font. A later step can override an earlier one, so a font loaded from file
     * replaces the typeface set by the style step.
     */
    public static void applyTextStyle(Activity activity,  TextView v, String viewName) {
        ViewStyle style;
        // Views with no style under their name are left as they are.
        if ((style = styles.get(viewName)) != null) {
            // visibility
            if (!style.getVisible()) {
                v.setVisibility(View.INVISIBLE);
            }
            // text size
            if (style.getSize() != 0) {
                // A size of 0 means keep the current size. Units are dp, so 14 on a screen with
                // density 2.0 gives 28 pixels. Unlike sp, dp does not follow the user's font-scale
                // setting.
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getSize());
            }
            // text color
            if (style.getColor() != null) {
                // A '#' value sets the text color directly. Any other value is resolved as an id
                // through colorValues.
                if (style.getColor().startsWith("#")) {
                    v.setTextColor(Color.parseColor(style.getColor()));
                } else {
                    v.setTextColor(Color.parseColor(colorValues.get(style.getColor())));
                }
            }
            // style
            if (style.getStyle() != null) {
                // Any non-null style value resets the weight to NORMAL on the current family; the
                // style string itself is not read.
                v.setTypeface(v.getTypeface(), Typeface.NORMAL);
            }
            // text
            if (style.getText() != null) {
                // Replaces whatever text the layout or earlier code set.
                v.setText(style.getText());
            }
            // font, loaded from a .ttf file on external storage
            if (style.getTypeface() != null) {
                String type = style.getTypeface();
                Typeface tf = null;
                // Builds the font path from external storage, the package name, the folder name
                // stored in the StringIds.fontFolder resource, and the style's typeface name plus
                // ".ttf". A typeface named "Bold" therefore needs a file named Bold.ttf in that
                // folder. When external storage is not readable, tf stays null.
                tf = AppUtils.isExternalStorageReadable() ? Typeface.createFromFile(Environment.getExternalStorageDirectory() +
                        File.separator + activity.getPackageName() +
                        File.separator + activity.getResources().getString(StringIds.fontFolder) + File.separator + type + ".ttf" ) : null;
                // A null typeface leaves the view's current font in place.
                if (tf != null) {
                    v.setTypeface(tf);
                }
            }
        }
    }

    /**
     * Stores or replaces a style under its own style id. A later constructor call overwrites it if
     * the constructor registers the same name.
     */
    public static void registerStyle(ViewStyle vs) {
        styles.put(vs.getStyleId(), vs);
    }

    /**
     * Adds or replaces a color id. The new value takes effect for views themed afterwards, not for
     * views already styled.
     */
    public static void putColor(String colorId, String newColor) {
        colorValues.put(colorId, newColor);
    }

    // Registers a style only when it sets a color or a drawable
    private static void addStyle(String layoutName, String color, String drawable) {
        // A style with neither color nor drawable is dropped instead of stored, so it cannot set
        // visibility, size, text or font on its own through this path. Such styles must go in
        // through registerStyle or styles.put.
        if ((color != null) || (drawable!= null)) {
            styles.put(layoutName, new ViewStyle(layoutName, color, drawable));
        }
    }

    /**
     * Decides which views applyTheme treats as containers and descends into. Subclasses count too,
     * so TableLayout and TableRow (both LinearLayout) and HorizontalScrollView (a FrameLayout) all
     * qualify.
     */
    private static boolean isLayoutContainer(View view) {
        return ((view instanceof  LinearLayout ) || (view instanceof RelativeLayout) || (view instanceof  FrameLayout) ||
                (view instanceof ScrollView));
    }

    /**
     * Returns the stored text for the id, or an empty string when the id is missing. A missing id
     * and a stored empty string give the same result.
     */
    public static String getString2(String id) {
        return (stringValues.get(id) != null) ? stringValues.get(id) : "";
    }

    /**
     * Applies visibility, background color and background drawable from the style stored under the
     * layout's name. It never touches children; walking them is left to applyTheme and
     * applyTableStyle.
     */
    private static void applyLayoutStyle(Activity activity, View layout, String layoutName) {
        if ( (layout instanceof  LinearLayout )  ||
             (layout instanceof RelativeLayout)  ||
             (layout instanceof FrameLayout)     ||
             (layout instanceof ScrollView)      ||
             (layout instanceof TableLayout) ) {

            // Layouts without a matching style keep their current appearance.
            ViewStyle style = styles.get(layoutName);
            if (style != null) {
                Log.d("ThemeManager", "changing Layout " + layoutName + " " + style.getColor());
                // visibility
                if ((!style.getVisible())) {
                    // INVISIBLE keeps the layout's space while hiding it and all of its children.
                    layout.setVisibility(View.INVISIBLE);
                }
                // background color
                if (style.getColor() != null) {
                    if (style.getColor().startsWith("#")) {
                        layout.setBackgroundColor(Color.parseColor(style.getColor()));
                    } else {
                        // A non-'#' color is looked up in colorValues, so the id must be stored
                        // before the tree is themed.
                        layout.setBackgroundColor(Color.parseColor(colorValues.get(style.getColor())));
                    }
                }
                // background drawable
                if(style.getDrawable() != null) {
                    // The drawable step runs after the color step, so a drawable that loads
                    // replaces the background color just set.
                    if (AppUtils.loadDrawable((Context) activity, style.getDrawable()) != null) {
                        layout.setBackgroundDrawable(AppUtils.loadDrawable((Context) activity, style.getDrawable()));
                    }
                }
            }
        }
    }

    /**
     * Adds or replaces the text for a section id; getString2 reads it back.
     */
    public static void putString(String section, String text) {
        stringValues.put(section, text);
    }

    /**
     * Same rule as getColor, but it reads namedColors: the value is trimmed and parsed, and a
     * missing id gives -1, the same int as opaque white.
     */
    public static int getNamedColor(String clr) {
        return (namedColors.get(clr) != null) ? Color.parseColor(namedColors.get(clr).trim()) : -1;
    }

    /**
     * The value must be a string Color.parseColor accepts, because getNamedColor parses it on
     * every read.
     */
    public static void putNamedColor(String clr, String mainColor) {
        namedColors.put(clr, mainColor);
    }
}
