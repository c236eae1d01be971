/*
 * Shows a course's table of contents as titled blocks of topic rows. If the screen is started with
 * a "moduleData" element, onCreate seeds content with that single element and no download happens.
 * Otherwise onResume fetches the root content list for orgId with a DownloadTask, and putItems
 * receives the result. putItems draws one block for each element that has topics: a rounded header
 * and one MaterialAdapter row per topic, with all rows sharing elementClickListener. getItems and
 * getCreator provide the elements and their creator to the ParcelableListHolder contract.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.loader.ParcelableListHolder;
import com.talredex.Straxis.Desire2Learn.Model.Content;
import com.talredex.Straxis.Desire2Learn.Model.Topic;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class D2LContent extends BaseDesire2Learn
  implements ParcelableListHolder
{
  /**
   * Gradient stops passed to setActiveColors before each block header is drawn.
   */
  private static int[] lightColors = { -1, -657931, -3355444 };
  Content.ContentElement selectedElementCopy = null;
  Topic selectedTopic = null;
  ObjectCallback topicClickListener = new ContentStatusCallback(this);
  private Content content;
  private View.OnClickListener elementClickListener = new ContentClickListener(this);
  /**
   * getItems returns this list; putItems replaces it with the delivered list.
   */
  private ArrayList<Content.ContentElement> elements = new ArrayList();
  private LayoutInflater inflater;
  private Content.ContentElement selectedElement;
  DownloadTask loader;

  @Override
  public final void putItems(ArrayList<?> paramArrayList, int paramInt)
  {
    int i = this.session.interpretResult(paramInt);
    if (i == 1)
    {
      // From here on, elements refers to the delivered list itself, which getItems then returns.
      this.elements = (ArrayList<Content.ContentElement>)paramArrayList;
      this.content.setElements(this.elements);
      if (this.content.getElements().isEmpty())
      {
        showDialog(0);
        return;
      }
      // Clearing first keeps a redraw on resume from stacking duplicate blocks.
      this.contentLayout.removeAllViews();
      for (Content.ContentElement localContentElement : this.elements)
      {
        // elements without topics get no block
        if (localContentElement.getTopics().isEmpty())
          continue;
        View localView1 = this.inflater.inflate(LayoutIds.d2lBlock, null);
        // Sets the shared static colours, which stay in force for other screens until
        // BaseDesire2Learn.onResume resets them.
        setActiveColors(lightColors);
        // Top-row corners let the header join the rows below into one rounded block.
        localView1.findViewById(ViewIds.blockHeader).setBackgroundDrawable(getTopRowDrawable());
        ((TextView)localView1.findViewById(ViewIds.blockTitle)).setText(localContentElement.getTitle());
        Log.d("D2LContent", "Block  " + localContentElement.getTitle());
        LinearLayout localLinearLayout = (LinearLayout)localView1.findViewById(ViewIds.blockItems);
        MaterialAdapter localMaterialAdapter = new MaterialAdapter(this, this.frameActivity, LayoutIds.d2lListRow, localContentElement.getTopics());
        for (int j = 0; j < localMaterialAdapter.getCount(); j++)
        {
          Log.d("D2LContent", " " + localMaterialAdapter.getItem(j).getTitle());
          View localView2 = localMaterialAdapter.getView(j, null, null);
          localView2.setOnClickListener(this.elementClickListener);
          localLinearLayout.addView(localView2);
        }
        this.contentLayout.addView(localView1);
      }
      this.contentLayout.setVisibility(View.VISIBLE);
      this.progressBar.setVisibility(View.INVISIBLE);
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
      this.progressBar.setVisibility(View.INVISIBLE);
      return;
    }
    // Any other result code shows dialog 1.
    showDialog(1);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // A parcelled element means only that module is shown. content then becomes non-null here, so
    // onResume skips the download and redraws it at once.
    this.selectedElement = ((Content.ContentElement)getIntent().getParcelableExtra("moduleData"));
    String str = getIntent().getStringExtra("title");
    if (this.selectedElement != null)
    {
      this.content = new Content();
      this.elements.clear();
      this.elements.add(this.selectedElement);
      this.content.setElements(this.elements);
      // The title comes from the selected element first, then from the "title" extra, and is
      // "Table Of Contents" when both are missing.
      str = this.selectedElement.getTitle();
    }
    if (str == null)
      str = "Table Of Contents";
    setTitleText(str);
    // The inflater must exist before putItems runs, and onResume calls putItems right away for a
    // seeded module.
    this.inflater = LayoutInflater.from(this.frameActivity);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // content is null only when no module was passed and no fetch has started.
    if (this.content == null)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      this.content = new Content();
      // The route is the contentPath string resource followed by the org id and "/content/root/".
      Uri localUri = this.session.createAuthenticatedUri(getResources().getString(StringIds.contentPath) + this.orgId + "/content/root/", "GET");
      Type localType = new ContentElementListType(this).getType();
      this.loader = new DownloadTask(this, "d2lcontent" + this.orgId, "d2lcontent" + this.orgId, localUri.toString(), localType, false, this);
      this.loader.cancel();
      this.loader.start();
      return;
    }
    // Later resumes redraw from the cached elements, passing 200 as the result code.
    putItems(this.content.getElements(), 200);
  }

  @Override
  public final ArrayList<? extends Parcelable> getItems()
  {
    return this.elements;
  }

  @Override
  public final Parcelable.Creator getCreator()
  {
    return Content.ContentElement.CREATOR;
  }
}
