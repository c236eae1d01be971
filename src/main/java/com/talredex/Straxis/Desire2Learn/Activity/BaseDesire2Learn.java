/*
 * Serves as the base screen for the Desire2Learn pages. onCreate inflates a shared layout with
 * title, nav bar, content and footer areas, reads orgId and courseTitle from the launching Intent,
 * and builds an ApiClient from a user id and key stored in the "u360prefs" preferences. Subclasses
 * fill contentLayout and use session for authenticated requests. Static helpers build API path
 * prefixes and rounded gradient row backgrounds, and every row getter reads the static
 * activeColors; setActiveColors changes that array for all screens until onResume restores the
 * defaults. logout clears the stored credentials and returns to the Desire2Learn screen.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d2l.auth.ApiClient;
import com.d2l.auth.AuthContextFactory;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

public class BaseDesire2Learn extends BaseFrameActivity
{
  /**
   * Gradient stops for row backgrounds, top to bottom; onResume puts this reference back into
   * activeColors.
   */
  private static final int[] defaultColors = { -1, -657931, -3355444 };
  /**
   * Static, so a setActiveColors call from one screen changes the rows built by every subclass
   * until the next onResume.
   */
  private static int[] activeColors = { -1, -657931, -3355444 };
  /**
   * Outline colour used by every get*RowDrawable helper, drawn one pixel wide.
   */
  private static int strokeColor = -8355712;
  protected String courseTitle;
  protected LinearLayout contentLayout;
  protected RelativeLayout footerLayout;
  /**
   * Organisation unit id from the Intent extra "orgId"; it is -1 when the extra is absent.
   */
  protected int orgId;
  /**
   * Stays null when either stored credential is missing.
   */
  protected ApiClient session;
  private RelativeLayout navBar;
  private TextView titleView;
  private String userId;
  private String userKey;

  /**
   * Puts the version before the id: buildLpPath(7, "1.0") gives "/d2l/api/lp/1.0/7/". Callers
   * append the rest of the route after the trailing slash.
   */
  public static final String buildLpPath(int paramInt, String paramString)
  {
    return "/d2l/api/lp/" + paramString + "/" + paramInt + "/";
  }

  /**
   * Takes its arguments in the opposite order to buildLpPath: buildLePath("1.2", 5) gives
   * "/d2l/api/le/1.2/5/".
   */
  public static String buildLePath(String paramString, int paramInt)
  {
    return "/d2l/api/le/" + paramString + "/" + paramInt + "/";
  }

  /**
   * Builds a rectangle with a one-pixel stroke and a vertical gradient through the given colours.
   * The row position decides which corners get a 6-pixel radius, so stacked rows join into one
   * rounded block. A position that matches no case leaves the corner radii unset.
   */
  public static Drawable createRowDrawable(RowPosition paramRowPosition, int paramInt1, int[] paramArrayOfInt)
  {
    GradientDrawable localGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, paramArrayOfInt);
    // radii come in pairs: top-left, top-right, bottom-right, bottom-left
    switch (paramRowPosition)
    {
    case SINGLEROW:
      localGradientDrawable.setCornerRadius(6.0F);
      break;
    // Rounds the top-left and top-right corners and keeps the bottom square, so a MIDDLEROW or
    // BOTTOMROW can sit directly below.
    case TOPROW:
      localGradientDrawable.setCornerRadii(new float[] { 6.0F, 6.0F, 6.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F });
      break;
    // Rounds only the left-hand corners, for the first of two side-by-side cells; RIGHTROW mirrors
    // it.
    case LEFTROW:
      localGradientDrawable.setCornerRadii(new float[] { 6.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 6.0F, 6.0F });
      break;
    case RIGHTROW:
      localGradientDrawable.setCornerRadii(new float[] { 0.0F, 0.0F, 6.0F, 6.0F, 6.0F, 6.0F, 0.0F, 0.0F });
      break;
    case BOTTOMROW:
      localGradientDrawable.setCornerRadii(new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 6.0F, 6.0F, 6.0F, 6.0F });
      break;
    case MIDDLEROW:
      localGradientDrawable.setCornerRadius(0.0F);
      break;
    default:
      break;
    }
    localGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    localGradientDrawable.setShape(GradientDrawable.RECTANGLE);
    localGradientDrawable.setStroke(1, paramInt1);
    return localGradientDrawable;
  }

  /**
   * Reads preferences only while no session exists, which is why onResume nulls the field first to
   * force a fresh read. The session is built only when both the id and the key are stored;
   * otherwise the current value, null, is returned.
   */
  private ApiClient createSession(Activity paramActivity)
  {
    if (this.session == null)
    {
      SharedPreferences localSharedPreferences = paramActivity.getSharedPreferences("u360prefs", MODE_PRIVATE);
      this.userId = localSharedPreferences.getString("desire2learnUSERID", null);
      this.userKey = localSharedPreferences.getString("desire2learnUSERKEY", null);
      localSharedPreferences.getString("desire2learnUSERHOST", null);
      if ((this.userId != null) && (this.userKey != null))
      {
        this.session = AuthContextFactory.createContext(ApplicationController.stringValueV, ApplicationController.stringValueW).createUserContext(this.userId, this.userKey, ApplicationController.stringValueU);
      }
    }
    return this.session;
  }

  private void showTitle(String paramString)
  {
    this.titleView.setText(paramString);
  }

  /**
   * Replaces the shared array reference without copying it, so later changes to the caller's array
   * also show up in new rows.
   */
  public static void setActiveColors(int[] paramArrayOfInt)
  {
    activeColors = paramArrayOfInt;
  }

  public static Drawable getTopRowDrawable()
  {
    return createRowDrawable(RowPosition.TOPROW, strokeColor, activeColors);
  }

  public static Drawable getBottomRowDrawable()
  {
    return createRowDrawable(RowPosition.BOTTOMROW, strokeColor, activeColors);
  }

  public static Drawable getMiddleRowDrawable()
  {
    return createRowDrawable(RowPosition.MIDDLEROW, strokeColor, activeColors);
  }

  public static Drawable getSingleRowDrawable()
  {
    return createRowDrawable(RowPosition.SINGLEROW, strokeColor, activeColors);
  }

  public static Drawable getLeftRowDrawable()
  {
    return createRowDrawable(RowPosition.LEFTROW, strokeColor, activeColors);
  }

  public static Drawable getRightRowDrawable()
  {
    return createRowDrawable(RowPosition.RIGHTROW, strokeColor, activeColors);
  }

  /**
   * Removes all three stored Desire2Learn keys. commit writes them synchronously, so they are gone
   * before the new screen starts.
   */
  public final void logout()
  {
    SharedPreferences.Editor localEditor = this.frameActivity.getSharedPreferences("u360prefs", MODE_PRIVATE).edit();
    localEditor.remove("desire2learnUSERID");
    localEditor.remove("desire2learnUSERKEY");
    localEditor.remove("desire2learnUSERHOST");
    localEditor.commit();
    Intent localIntent = new Intent(this.frameActivity, Desire2Learn.class);
    // Screens above Desire2Learn are dropped from the back stack.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(localIntent);
    // Also closes this screen, so it does not stay beneath the one just started.
    finish();
  }

  @Override
  protected void onSetupView(View paramView)
  {
    // Replaces this screen with Desire2LearnLanding for the same orgId and clears the screens
    // above it from the back stack.
    Intent localIntent = new Intent(this, Desire2LearnLanding.class);
    localIntent.putExtra("orgId", this.orgId);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(localIntent);
    finish();
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The layout must be inflated first, because the findViewById calls below look up its views.
    inflateContent(LayoutIds.d2lBase);
    this.session = createSession(this.frameActivity);
    this.orgId = getIntent().getIntExtra("orgId", -1);
    this.courseTitle = getIntent().getStringExtra("courseTitle");
    this.titleView = ((TextView)findViewById(ViewIds.d2lTitle));
    this.navBar = ((RelativeLayout)findViewById(ViewIds.d2lNavBar));
    this.contentLayout = ((LinearLayout)findViewById(ViewIds.d2lContent));
    this.footerLayout = ((RelativeLayout)findViewById(ViewIds.d2lFooter));
    this.backButton.setImageResource(DrawableIds.d2lHome);
    this.backButton.setVisibility(View.VISIBLE);
    // Falls back to "My Courses" when no courseTitle extra was passed.
    if (this.courseTitle == null)
      showTitle("My Courses");
    else
      showTitle(this.courseTitle);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Clearing the field makes createSession reread the stored credentials, so a login or logout
    // made while this screen was hidden takes effect on return.
    this.session = null;
    this.session = createSession(this.frameActivity);
    // Restores the default gradient, so colours set by a previous screen do not carry over.
    activeColors = defaultColors;
  }
}
