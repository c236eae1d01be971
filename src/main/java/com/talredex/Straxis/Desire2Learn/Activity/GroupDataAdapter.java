/*
 * ArrayAdapter that draws each GroupData as a row with the group's name and its number of
 * enrollments. Every row gets the middle or the bottom background, and the row view is tagged with
 * its GroupData so a click handler can read the group back.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;

import java.util.List;

final class GroupDataAdapter extends ArrayAdapter<GroupData>
{
	public GroupDataAdapter(D2LGroups parent, Context context, int resource, List<GroupData> objects) 
    {
		super(context,resource,objects);
		groups = parent;
         this.layoutId=resource;
         inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	    
    @Override
    public final View getView(int position,View currentView,ViewGroup parent)
    {
        // The background is chosen for every row, inflated or recycled.
        if(currentView==null)
        {
            currentView=inflater.inflate(layoutId,null);
        }
        {
        	Drawable background;
            // A list of one group uses the bottom drawable. In longer lists every row but the last
            // uses the middle one. For 3 groups that gives middle, middle, bottom, and no row uses
            // a top drawable.
            if(getCount() == 1)
            {
        		background = BaseDesire2Learn.getBottomRowDrawable();
            }
            else if(position == (getCount()-1))
            {
            	background = BaseDesire2Learn.getBottomRowDrawable();
            }
            else
            {
            	background = BaseDesire2Learn.getMiddleRowDrawable();
            }
            currentView.setBackgroundDrawable(background);
        }
        TextView name = (TextView)currentView.findViewById(R.id.d2l_group_name);
        name.setText(getItem(position).getName());
        
        TextView groupSize = (TextView) currentView.findViewById(R.id.d2l_group_count);
        // The count is joined to an empty string so setText gets text. An int argument would be
        // read as a string resource id.
        groupSize.setText("" + getItem(position).getEnrollments().size());
        
        // GroupItemClickListener reads this tag to know which group was tapped.
        currentView.setTag(getItem(position));
        return currentView;
    }
    
    private LayoutInflater inflater;
    private int layoutId;
    final D2LGroups groups;
}
