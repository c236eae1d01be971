/*
 * NewsItem subtype that keeps its guid in the summary field and its show-image choice in flagged,
 * which starts false, so the headlines list hides the thumbnail until setShowImage(true).
 */
package com.talredex.Straxis.XAthletics.Model;

import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

public class News extends NewsItem
{
  private boolean flagged = false;
  private String source = "";
  private String summary = "";
  private String url = "";

  @Override
  public final String getGuid()
  {
    return this.summary;
  }

  @Override
  public final boolean isShowImage()
  {
    return this.flagged;
  }

  @Override
  public final void setGuid(String string)
  {
    this.summary = string;
  }

  @Override
  public final void setShowImage(boolean paramBoolean)
  {
    this.flagged = paramBoolean;
  }

  public final void setSource(String string)
  {
    this.source = string;
  }
}
