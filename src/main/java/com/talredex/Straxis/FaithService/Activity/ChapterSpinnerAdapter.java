/*
 * Supplies a book's chapters to the chapter spinner on the FaithBible screen, drawing both the
 * closed spinner and its drop-down from a chapter list that the adapter keeps itself. setBook
 * swaps that list and its cached count, so the spinner can move to a new book without a new
 * adapter. Each row view carries the chapter's link as its tag.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.FaithService.Model.Bible;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class ChapterSpinnerAdapter extends ArrayAdapter
{

    final FaithBible bible;
    /**
     * Cached size of chapters; getCount returns this value, so it has to be refreshed whenever
     * chapters is replaced, as setBook does.
     */
    private int chapterCount;
    private List<Bible.Chapter> chapters;

    public ChapterSpinnerAdapter(FaithBible bible, Context context, List list)
    {
        super(context, android.R.layout.simple_spinner_item, list);
        this.bible = bible;
        chapters = list;
        chapterCount = chapters.size();
    }

    public final String getChapterName(int i)
    {
        // Returns the chapter's link, not its display text.
        return chapters.get(i).getLink();
    }

    /**
     * Replaces only this adapter's chapter list and count; the list passed to the ArrayAdapter
     * superclass is untouched, and no change notification is sent from here.
     */
    public final void setBook(Bible.Book book)
    {
        chapters = book.getChapters();
        chapterCount = chapters.size();
    }

    public final Bible.Chapter getChapter(int i)
    {
        return chapters.get(i);
    }

    @Override
    public final int getCount()
    {
        return chapterCount;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewgroup)
    {
        // Reuses the given row when there is one and inflates the chapter layout only when there
        // is none.
        if(view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)bible.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutinflater.inflate(LayoutIds.bible_chapter_item, null);
        }
        TextView textview = (TextView)view.findViewById(ViewIds.chapter_title);
        textview.setText(chapters.get(i).getChapter());
        view.setTag(chapters.get(i).getLink());
        return view;
    }

    @Override
    public final Object getItem(int i)
    {
        return getChapter(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)bible.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutinflater.inflate(android.R.layout.simple_spinner_item, null);
        }
        TextView textview = (TextView)view.findViewById(android.R.id.text1);
        textview.setText(chapters.get(i).getChapter());
        
        // The colour comes from a state list and the text duplicates its parent's state, so the
        // text follows the row's pressed and selected states.
        textview.setTextColor(bible.getResources().getColorStateList(DrawableIds.spinner_text_color));
        textview.setDuplicateParentStateEnabled(true);
        view.setPadding(bible.paddingMedium, bible.paddingSmall, bible.paddingLarge, bible.paddingSmall);
        view.setTag(chapters.get(i).getLink());
        return view;
    }
}
