/*
 * Lists forum topics by name, chooses each row's background by its position, and tags each row
 * with its Topic so TopicClickListener can read it. getItem and getView read the topics list
 * passed to the constructor, while getCount comes from ArrayAdapter.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.Topics.Topic;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class TopicAdapter extends ArrayAdapter
{	
    private LayoutInflater inflater;
    private int layoutRes;
    private List<Topic> topics;
	final D2LForums forums;

	public TopicAdapter(final D2LForums paramD2LForums, final Context context, final int nameLayout, final List objects)
	{
		super(context, nameLayout, objects);
		forums = paramD2LForums;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		topics = objects;
		layoutRes = nameLayout;		
	}

	private Topic getTopic(final int index)
	{
		// The index must lie within the list, or List.get throws.
		return topics.get(index);
	}

	public final Object getItem(final int index)
	{
		return getTopic(index);
	}

	public final View getView(final int index, final View convertView, final ViewGroup parent)
	{
        View returnView = convertView;
		
        if (convertView == null)
        {
            // Inflated without a parent, using the layout passed to the constructor.
            returnView = inflater.inflate(layoutRes, null);
        }
        {
            Drawable drawable;
            
            // The row background depends on position: a lone row, the first, the last or a middle
            // one. It is chosen for every row, inflated or reused.
            if(getCount() == 1)
            	drawable = BaseDesire2Learn.getSingleRowDrawable();
            else
            {
	            // With three topics, index 0 gets the top drawable, 1 the middle and 2 the bottom;
	            // a single topic gets the single-row drawable instead.
	            if(index == 0)
	            	drawable = BaseDesire2Learn.getTopRowDrawable();
	            else if(index == getCount() - 1)
	            	drawable = BaseDesire2Learn.getBottomRowDrawable();
	            else
	            	drawable = BaseDesire2Learn.getMiddleRowDrawable();	
            }
            
            returnView.findViewById(ViewIds.rowLayout).setBackgroundDrawable(drawable);
        }

        TextView textView = (TextView)returnView.findViewById(ViewIds.topicName);
        textView.setText(getTopic(index).getName());
        // TopicClickListener casts this tag back to Topic.
        returnView.setTag(getTopic(index));
        return returnView;
	}
}
