/*
 * Adapter for discussion post rows. It chooses a rounded background from the row's position, bolds
 * unread subjects, renders the message HTML, and converts the ISO posting date to the display
 * format. Each row is tagged with its post, which PostClickListener reads when the row is tapped.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Desire2Learn.Model.Posts;
import com.talredex.Straxis.ViewIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

final class PostArrayAdapter extends ArrayAdapter<Posts.Post>
{
    final D2LPosts posts;
    private int layoutId;

    public PostArrayAdapter(D2LPosts instance, Context context, int i, List list)
    {
        super(context, i, list);
        posts = instance;
        layoutId = i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Drawable drawable;
        View row = view;
        if (row == null)
        {
            row = posts.inflater.inflate(layoutId, null);
        }
        {
            // Padding is reset on every call because a recycled row may still carry the extra
            // bottom padding given to the last row.
            row.setPadding(0, 0, 0, 0);
            // Example: with 3 rows, row 0 gets the top drawable, row 1 the middle one and row 2
            // the bottom one; a single row gets the single drawable.
            if (getCount() == 1)
            {
                drawable = BaseDesire2Learn.getSingleRowDrawable();
            } else
            if (i == 0)
            {
                drawable = BaseDesire2Learn.getTopRowDrawable();
            } else
            if (i != getCount() - 1)
            {
                drawable = BaseDesire2Learn.getMiddleRowDrawable();
            } else
            {
                drawable = BaseDesire2Learn.getBottomRowDrawable();
                // The last row gets 60 × uiScale pixels of bottom padding; for example, uiScale
                // 1.5 gives 90.
                int j = (int)(60F * ApplicationController.uiScale);
                row.setPadding(0, 0, 0, j);
            }
            View view1 = row.findViewById(ViewIds.postRowBackground);
            view1.setBackgroundDrawable(drawable);
        }
        // Style 1 is bold and style 0 is normal. Posts without a ReadStatus keep whatever typeface
        // the recycled row already had.
        if (getItem(i).getReadStatus() != null)
        {
            TextView textview = (TextView)row.findViewById(ViewIds.postSubject);
            boolean read = getItem(i).getReadStatus().isRead();
            // Unread posts are shown in bold
            int style;
            if (read)
                style = 0;
            else
                style = 1;
            textview.setTypeface(null, style);
        }
        TextView textview1 = (TextView)row.findViewById(ViewIds.postSubject);
        String s = getItem(i).getSubject();
        textview1.setText(s);
        TextView textview2 = (TextView)row.findViewById(ViewIds.postMessage);
        // The message text is treated as HTML and turned into styled text.
        Spanned spanned = Html.fromHtml(getItem(i).getMessage().getText());
        textview2.setText(spanned);
        TextView textview3 = (TextView)row.findViewById(ViewIds.postDate);
        DateFormat displayFormat = posts.displayDateFormat;
        DateFormat isoFormat = posts.isoDateFormat;
        String datePosted = getItem(i).getDatePosted();
        try
        {
            // If the date fails to parse, the error is only logged and the date view keeps its
            // earlier text.
            Date date = isoFormat.parse(datePosted);
            String formattedDate = displayFormat.format(date);
            textview3.setText(formattedDate);
        }
        catch (ParseException parseexception)
        {
            Log.d("Posts", "Date Format Exception");
        }
        Object item = getItem(i);
        // PostClickListener casts this tag back to Posts.Post.
        row.setTag(item);
        return row;
    }
}
