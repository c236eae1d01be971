/*
 * ArrayAdapter that draws each NewsItem of D2LNews as a row with its title and start date. It
 * chooses a single, top, middle or bottom background by position and adds bottom padding under the
 * last row. The row is tagged with its NewsItem, which NewsItemClickListener reads when the row is
 * tapped.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Desire2Learn.Model.News.NewsItem;

import java.util.List;

final class NewsItemAdapter extends ArrayAdapter<NewsItem>
{
	public NewsItemAdapter(D2LNews parent, Context context, int resource, List<NewsItem> objects) 
    {
		super(context,resource,objects);
		news = parent;
        this.layoutId=resource;
        // items is the same list handed to the superclass, so items.get(position) and getCount()
        // read the same data.
        this.items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	    
    @Override
    public final View getView(int position,View currentView,ViewGroup parent)
    {
        // Background and padding are set for every row, inflated or recycled.
        if(currentView==null)
        {
        	currentView = inflater.inflate(layoutId,null);
        }
        {
        	RelativeLayout newsLayout;
        	Drawable background;
        	// One item uses the single drawable. Otherwise position 0 is the top row and the last
        	// position is the bottom row. For 3 items that gives top, middle, bottom. For 2 items,
        	// top and bottom.
        	if(getCount() == 1)
        	{
        		newsLayout = (RelativeLayout) currentView.findViewById(R.id.d2l_row_layout);
        		background = BaseDesire2Learn.getSingleRowDrawable();
        	}
        	else
        	{
        		newsLayout = (RelativeLayout) currentView.findViewById(R.id.d2l_row_layout);
        		if(position == 0)
        		{
        			background = BaseDesire2Learn.getTopRowDrawable();
        		}
        		else if(position == (getCount()-1))
                {
            		background = BaseDesire2Learn.getBottomRowDrawable();
                }
                else
                {
                	background = BaseDesire2Learn.getMiddleRowDrawable();
                }
        	}
            newsLayout.setBackgroundDrawable(background);
            
            // Only the last row gets the extra bottom space, 60 scaled by uiScale (for example 1.5
            // gives 90 pixels). Other rows are reset to 0 because a recycled view may still have
            // that padding.
            if(position == (getCount()-1))
            {
            	currentView.setPadding(0,0,0,(int) (ApplicationController.uiScale * 60));
            }
            else
            {
            	currentView.setPadding(0,0,0,0);
            }
        }
        TextView newsTitle = (TextView) currentView.findViewById(R.id.d2l_news_title);
        newsTitle.setText(items.get(position).getTitle());
        
        try
        {
        	// The start date is parsed with isoDateFormat and shown with displayDateFormat. Any
        	// failure clears the date view's text.
        	String newsDate = news.displayDateFormat.format(news.isoDateFormat.parse(items.get(position).getStartDate()));
        	TextView newsSubtitle = (TextView) currentView.findViewById(R.id.d2l_news_date);
        	newsSubtitle.setText(newsDate);
        }
        catch(Exception e)
        {
        	// date is cleared when it cannot be parsed
        	((TextView) currentView.findViewById(R.id.d2l_news_date)).setText("");
        }
        
        TextView newsSubtitle = (TextView) currentView.findViewById(R.id.d2l_news_date);
        // The date view is made visible on every bind, even when its text was cleared.
        newsSubtitle.setVisibility(View.VISIBLE);
        
        // NewsItemClickListener reads this tag to know which item was tapped.
        currentView.setTag(items.get(position));
        return currentView;
    }
    
    final D2LNews news;
    private LayoutInflater inflater;
    private int layoutId;
    private List<NewsItem> items;
}
