/*
 * The adapter hands ArrayAdapter the full list but keeps its own filteredItems. getCount, getItem
 * and getView all read filteredItems, so list positions count only the tweets that match.
 * TweetFilter reads items under lock on a worker thread, then replaces filteredItems and asks for
 * a redraw.
 */
package com.talredex.Straxis.Twitter.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talredex.Straxis.Twitter.Model.Tweet;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tweet rows: author, text and how long ago it was posted. The search filter keeps the tweets
 * whose text or author contains the typed term; positions count the filtered tweets only.
 */
public final class TweetAdapter extends ArrayAdapter<Tweet> implements Filterable
{
  private int layoutId;
  /**
   * This is the unfiltered list, the same reference passed to ArrayAdapter.
   */
  List<Tweet> items;
  /**
   * This copy starts with every tweet, so the list is full before any search. Changes to items
   * appear here only after the filter runs again.
   */
  ArrayList<Tweet> filteredItems;
  private TweetFilter filter;
  /**
   * TweetFilter synchronizes on this object while it reads items.
   */
  final Object lock = new Object();
  /**
   * The pattern parses dates such as "Wed Aug 27 13:08:45 +0000 2008". Locale.US lets English day
   * and month names parse whatever the device locale is.
   */
  private static SimpleDateFormat createdFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

  public TweetAdapter(Context context, int layoutId, List<Tweet> items)
  {
    super(context, layoutId, items);
    this.layoutId = layoutId;
    this.items = items;
    this.filteredItems = new ArrayList<Tweet>(items);
  }

  public final Tweet getTweet(int index)
  {
    return filteredItems.get(index);
  }

  public final int getTweetCount()
  {
    return filteredItems.size();
  }

  @Override
  public final int getCount()
  {
    return getTweetCount();
  }

  @Override
  public final Tweet getItem(int position)
  {
    return getTweet(position);
  }

  @Override
  public final Filter getFilter()
  {
    // The filter is created on the first call and reused after that.
    if (filter == null)
    {
      filter = new TweetFilter(this);
    }
    return filter;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled row view is reused. Otherwise a new row is inflated without a parent.
    View view = convertView;
    if (view == null)
    {
      LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(layoutId, null);
    }
    // The position indexes filteredItems, so after a search row 0 shows the first tweet that
    // matched.
    Tweet tweet = getTweet(position);
    ((TextView) view.findViewById(ViewIds.tweet_name)).setText(tweet.getName() != null ? tweet.getName() : "@" + tweet.getScreenName());
    ((TextView) view.findViewById(ViewIds.tweet_text)).setText(tweet.getText());
    TextView time = (TextView) view.findViewById(ViewIds.tweet_time);
    // A tweet without a created date shows an empty time.
    time.setText(tweet.getCreatedAt() != null ? AppUtils.formatTimeAgo(tweet.getCreatedAt(), createdFormat) : "");
    return view;
  }
}
