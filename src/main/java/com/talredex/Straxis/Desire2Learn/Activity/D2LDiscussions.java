/*
 * Shows a course's discussion forums in one block titled "Discussion List". onResume starts a
 * DownloadTask for the le 1.2 forums route of orgId when nothing has been loaded or the last list
 * was empty, stopping any earlier task first; otherwise it redraws the cached forums. putItems
 * keeps the list in both discussions and forums and adds one ForumAdapter row per forum to the
 * block, each with the shared ForumClickListener. getItems and getCreator provide forums and the
 * Forum creator to the ParcelableListHolder contract.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;
import com.talredex.Straxis.Desire2Learn.Model.Discussions;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class D2LDiscussions extends BaseDesire2Learn
  implements ParcelableListHolder
{
  /**
   * Gradient stops installed before the block header is drawn.
   */
  static final int[] lightColors = { -1, -657931, -3355444 };
  LayoutInflater inflater;
  private Discussions discussions;
  private ArrayList<Discussions.Forum> forums = new ArrayList();
  private ForumAdapter forumAdapter;
  private View.OnClickListener forumClickListener = new ForumClickListener(this);
  private DownloadTask loader;

  @Override
  public final void putItems(ArrayList<?> paramArrayList, int paramInt)
  {
    int i = this.session.interpretResult(paramInt);
    if (i == 1)
    {
      this.discussions.setForums((ArrayList)paramArrayList);
      // The same list also goes in forums, which getItems returns and onResume checks for
      // emptiness.
      this.forums = (ArrayList)paramArrayList;
      if (this.discussions.getForums().isEmpty())
      {
        showDialog(0);
        return;
      }
      if (!this.discussions.getForums().isEmpty())
      {
        this.contentLayout.removeAllViews();
        View localView1 = this.inflater.inflate(LayoutIds.d2lBlock, null);
        setActiveColors(lightColors);
        localView1.findViewById(ViewIds.blockHeader).setBackgroundDrawable(getTopRowDrawable());
        ((TextView)localView1.findViewById(ViewIds.blockTitle)).setText("Discussion List");
        LinearLayout localLinearLayout = (LinearLayout)localView1.findViewById(ViewIds.blockItems);
        this.forumAdapter = new ForumAdapter(this, this.frameActivity, LayoutIds.d2lListRow, this.discussions.getForums());
        for (int j = 0; j < this.forumAdapter.getCount(); j++)
        {
          View localView2 = this.forumAdapter.getView(j, null, null);
          localView2.setOnClickListener(this.forumClickListener);
          localLinearLayout.addView(localView2);
        }
        this.contentLayout.addView(localView1);
      }
      // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
      this.progressBar.setVisibility(View.GONE);
      return;
    }
    if (i == 2)
    {
      logout();
      return;
    }
    if (i == 4)
    {
      Toast.makeText(this.frameActivity, "No Permission For This Operation", Toast.LENGTH_SHORT).show();
      this.progressBar.setVisibility(View.GONE);
      return;
    }
    showDialog(1);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.inflater = ((LayoutInflater)this.frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    setTitleText("Discussions");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The bar is shown before the branch, so a cached redraw also shows it until putItems hides
    // it.
    this.progressBar.setVisibility(View.VISIBLE);
    // An empty cached list counts as not loaded, so a course with no forums is fetched again on
    // every resume.
    if ((this.discussions == null) || (this.forums.isEmpty()))
    {
      this.discussions = new Discussions();
      // For example orgId 5 gives "/d2l/api/le/1.2/5/discussions/forums/" before
      // session.createAuthenticatedUri builds the Uri.
      String str1 = this.session.createAuthenticatedUri(buildLePath("1.2", this.orgId) + "discussions/forums/", "GET").toString();
      Type localType = new ForumListType(this).getType();
      // Both name arguments use the same per-org key, such as "d2ldiscussions5" for orgId 5.
      String str2 = "d2ldiscussions" + this.orgId;
      String str3 = "d2ldiscussions" + this.orgId;
      // A task left over from an earlier resume is stopped before it is replaced.
      if (this.loader != null)
      {
        this.loader.stop();
      }
      this.loader = new DownloadTask(this, str2, str3, str1, localType, false, this);
      this.loader.cancel();
      this.loader.start();
      return;
    }
    putItems(this.forums, 200);
  }

  @Override
  public final ArrayList<? extends Parcelable> getItems()
  {
    return this.forums;
  }

  @Override
  public final Parcelable.Creator getCreator()
  {
    return Discussions.Forum.CREATOR;
  }
}
