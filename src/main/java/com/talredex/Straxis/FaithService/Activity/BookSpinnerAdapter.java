/*
 * Flattens a list of testaments into one spinner list in which each book group gets a header row
 * followed by one row per book in that group. The constructor records each header's flat position
 * in positionIndex, mapped to its testament index and group index. getItem, getItemViewType and
 * isEnabled all read that map, so headers come back as "testament : group" strings and cannot be
 * chosen, while other positions resolve to Bible.Book objects. The item count and header positions
 * are computed once at construction.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.FaithService.Model.Bible;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

final class BookSpinnerAdapter extends BaseAdapter implements SpinnerAdapter
{

    final FaithBible bible;
    private int itemCount;
    /**
     * Maps the flat position of each header row to {testament index, group index within that
     * testament}.
     */
    private LinkedHashMap<Integer, Integer[]> positionIndex;
    private ArrayList<Bible.Testament> testaments;

    public BookSpinnerAdapter(FaithBible bible, List list)
    {
        this.bible = bible;
        itemCount = 0;
        positionIndex = new LinkedHashMap();
        // The list is cast to ArrayList, so passing another List type throws ClassCastException
        // here.
        testaments = (ArrayList)list;
        int i = 0;
        Iterator iterator = testaments.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            Iterator iterator1 = ((Bible.Testament)iterator.next()).getBookGroups().iterator();
            // j restarts at 0 for each testament, so it counts groups within the current testament
            // only.
            int j = 0;
            while(iterator1.hasNext()) 
            {
                Bible.BookGroup bookgroup = (Bible.BookGroup)iterator1.next();
            	LinkedHashMap<Integer, Integer[]> linkedhashmap = positionIndex;
            	Integer i1 = Integer.valueOf(itemCount);
            	Integer ai[] = new Integer[2];
            	ai[0] = Integer.valueOf(i);
            	ai[1] = Integer.valueOf(j);
            	// Example: groups of 3 and 2 books in testament 0 put headers at 0 and 4 (0 + 1
            	// header + 3 books), giving keys 0→{0,0} and 4→{0,1}, and itemCount ends at 7.
            	linkedhashmap.put(i1, ai);
            	itemCount++;
                itemCount = itemCount + bookgroup.getBooks().size();
                j++;
            }
            i++;
        } while (true);
    }

    @Override
    public final int getCount()
    {
        return itemCount;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates a fresh row on every call and ignores the recycled view, choosing the header or
        // book layout by view type.
        LayoutInflater layoutinflater = (LayoutInflater)bible.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch(getItemViewType(i))
        {
        case 1:
            view = layoutinflater.inflate(LayoutIds.bible_book_group_item, null);
            TextView textview = (TextView)view.findViewById(ViewIds.book_group_title);
            if(textview != null)
            {
                textview.setText((String)getItem(i));
            }
            break;

        case 2:
            view = layoutinflater.inflate(LayoutIds.bible_book_item, null);
            TextView textview1 = (TextView)view.findViewById(ViewIds.book_title);
            Bible.Book book = (Bible.Book)getItem(i);
            if(book != null && textview1 != null)
            {
                textview1.setText(book.getTitle());
            } else
            if(textview1 != null)
            {
                // A null book shows an empty title.
                textview1.setText("");
            }
            break;
        }
        // The theme is applied to the finished row through the shared BaseActivity helper, using
        // the screen's frameActivity.
        return BaseActivity.applyThemeToView(bible.frameActivity, view);
    }

    @Override
    public final Object getItem(int i)
    {
        // Header positions return a display string built from the testament name and group title,
        // not a model object.
        if(positionIndex != null && positionIndex.containsKey(Integer.valueOf(i)))
        {
            Integer ai1[] = positionIndex.get(Integer.valueOf(i));
            return (new StringBuilder()).append(testaments.get(ai1[0].intValue()).getName()).append(" : ").append(testaments.get(ai1[0].intValue()).getBookGroups().get(ai1[1].intValue()).getGroupTitle()).toString();
        }
        // For a book row, the loop finds the last header before position i; ai stays {0,0} and j
        // stays 0 if none is found.
        Integer ai[] = new Integer[2];
        ai[0] = Integer.valueOf(0);
        ai[1] = Integer.valueOf(0);
        int j = 0;
        for(int k = 0; k < i; k++)
        {
            if(positionIndex == null || !positionIndex.containsKey(Integer.valueOf(k)))
            {
                continue;
            }
            ai = positionIndex.get(Integer.valueOf(k));
            // j becomes the flat position of the first book under that header.
            j = k + 1;
        }

        // Example with headers at 0 and 4: position 5 finds header 4 → {0,1} with j = 5, so it
        // returns book 0 of group 1; position 2 finds header 0 with j = 1, so it returns book 1 of
        // group 0.
        return testaments.get(ai[0].intValue()).getBookGroups().get(ai[1].intValue()).getBooks().get(i - j);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Header rows are type 1 and book rows type 2; both view methods switch on these values.
        return positionIndex == null || !positionIndex.containsKey(Integer.valueOf(i)) ? 2 : 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        LayoutInflater layoutinflater = (LayoutInflater)bible.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The closed spinner uses the platform's simple_spinner_item layout, inflated anew on each
        // call.
        View view1 = layoutinflater.inflate(android.R.layout.simple_spinner_item, null);
        TextView textview = (TextView)view1.findViewById(android.R.id.text1);
        switch(getItemViewType(i))
        {
        case 1:
            textview.setText((String)getItem(i));
            break;

        case 2:
            Bible.Book book = (Bible.Book)getItem(i);
            if(book != null)
            {
                textview.setText(book.getTitle());
            } else
            {
                textview.setText("");
            }
            // Only book rows get the colour state list, the duplicated parent state and the
            // screen's padding; header rows keep the layout's default look.
            textview.setTextColor(bible.getResources().getColorStateList(DrawableIds.spinner_text_color));
            textview.setDuplicateParentStateEnabled(true);
            textview.setPadding(bible.paddingMedium, bible.paddingSmall, bible.paddingLarge, bible.paddingSmall);
            break;
        }
        return BaseActivity.applyThemeToView(bible.frameActivity, view1);
    }

    @Override
    public final int getViewTypeCount()
    {
        // A Spinner takes one view type only (it throws otherwise); both getView methods build
        // each row anew, so headers and books need no separate recycling.
        return 1;
    }

    @Override
    public final boolean isEnabled(int i)
    {
        // Headers are disabled so they cannot be chosen; every other position is selectable.
        return positionIndex == null || !positionIndex.containsKey(Integer.valueOf(i));
    }
}
