/*
 * Shows a course's class list as tappable rows. On the first resume, onResume starts a
 * DownloadTask for the classlist route of orgId and hands it this activity. putItems receives a
 * list with a result code, either from that task or from onResume with the cached members, and
 * builds one ClasslistAdapter row per member, each using the shared ProfileClickListener. getItems
 * and getCreator provide the list and the Member creator that the ParcelableListHolder contract
 * asks for.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;
import com.talredex.Straxis.Desire2Learn.Model.Classlist;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class D2LClasslist extends BaseDesire2Learn
  implements ParcelableListHolder
{
  private Classlist classlist;
  private DownloadTask loader;
  private ArrayList<Classlist.Member> members = new ArrayList();
  private View.OnClickListener memberClickListener = new ProfileClickListener(this);

  /**
   * Branches on the code that session.interpretResult gives for paramInt: 1 shows the rows, 2 logs
   * out, 4 shows a toast, anything else shows dialog 1.
   */
  @Override
  public final void putItems(ArrayList<?> paramArrayList, int paramInt)
  {
    int i = this.session.interpretResult(paramInt);
    if (i == 1)
    {
      this.classlist.setMembers((List)paramArrayList);
      if (this.classlist.getMembers().isEmpty())
      {
        // An empty list shows dialog 0 and leaves the progress bar as it was.
        showDialog(0);
        return;
      }
      ClasslistAdapter localClasslistAdapter = new ClasslistAdapter(this.frameActivity, LayoutIds.d2lListRow, this.classlist.getMembers());
      localClasslistAdapter.setImageLoader(this.session);
      this.contentLayout.removeAllViews();
      // Rows come straight from adapter.getView and go into a LinearLayout rather than a ListView.
      // Once j reaches the count, the loop reveals contentLayout and hides the progress bar.
      for (int j = 0; ; j++)
      {
        if (j >= localClasslistAdapter.getCount())
        {
          this.contentLayout.setVisibility(View.VISIBLE);
          this.progressBar.setVisibility(View.INVISIBLE);
          return;
        }
        View localView = localClasslistAdapter.getView(j, null, null);
        localView.setOnClickListener(this.memberClickListener);
        this.contentLayout.addView(localView);
      }
    }
    if (i == 2)
    {
      logout();
      return;
    }
    if (i == 4)
    {
      Toast.makeText(this.frameActivity, "No Permission For This Operation", Toast.LENGTH_SHORT).show();
      this.progressBar.setVisibility(View.INVISIBLE);
      return;
    }
    // Dialog 1 is skipped when the activity is already finishing.
    if (!isFinishing())
    {
      showDialog(1);
      return;
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setTitleRes(StringIds.classlistTitle);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // classlist is assigned immediately below, so the download starts only once per activity
    // instance.
    if (this.classlist == null)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      // The route is the classlistPath string resource followed by the org id and "/classlist/";
      // orgId 12 appends "12/classlist/".
      Uri localUri = this.session.createAuthenticatedUri(getResources().getString(StringIds.classlistPath) + this.orgId + "/classlist/", "GET");
      this.classlist = new Classlist();
      Type localType = new ClasslistMemberListType(this).getType();
      // Both name arguments use the same per-org key, such as "d2lclasslist12" for orgId 12.
      this.loader = new DownloadTask(this, "d2lclasslist" + this.orgId, "d2lclasslist" + this.orgId, localUri.toString(), localType, false, this);
      this.loader.cancel();
      this.loader.start();
      return;
    }
    // Later resumes skip the network and redraw from the cached members, passing 200 as the result
    // code.
    putItems(this.classlist.getMembers(), 200);
  }

  @Override
  public final ArrayList<? extends Parcelable> getItems()
  {
    return this.members;
  }

  @Override
  public final Parcelable.Creator getCreator()
  {
    return Classlist.Member.CREATOR;
  }
}
