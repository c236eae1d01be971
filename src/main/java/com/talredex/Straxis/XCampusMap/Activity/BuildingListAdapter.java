/*
 * Adapts a building list with header rows mixed in for the campus search screen. Positions form
 * one combined sequence. sectionHeaders maps each header row's position to its character, and the
 * remaining positions map in order onto buildings. BuildingFilter replaces both fields and calls
 * notifyDataSetChanged. The search activity supplies the inflater context, the layout mode and the
 * theme. Headers use view type 0 and are disabled; buildings use type 1.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XCampusMap.Model.Building;

import java.util.ArrayList;
import java.util.LinkedHashMap;

final class BuildingListAdapter extends BaseAdapter implements Filterable
{
    /**
     * BuildingFilter holds this lock while it sorts and indexes the unfiltered building list.
     */
    final Object lock = new Object();
    private BuildingFilter filter;
    /**
     * BuildingFilter.publishResults replaces both collections as a pair; getCount needs both to be
     * non-null.
     */
    ArrayList<Building> buildings;
    LinkedHashMap<Integer, Character> sectionHeaders;
    final CampusMapSearch owner;

    public BuildingListAdapter(CampusMapSearch owner, final ArrayList buildings, final LinkedHashMap sectionHeaders)
    {
        this.owner = owner;
        this.buildings = buildings;
        this.sectionHeaders = sectionHeaders;
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        // Returns false because isEnabled turns off header rows.
        return false;
    }

    @Override
    public final int getCount()
    {
        return sectionHeaders.size() + buildings.size();
    }

    @Override
    public final Filter getFilter()
    {
        // The filter is created on the first request and reused afterward, so every text change
        // goes through the same instance.
        if (filter == null)
        {
            filter = new BuildingFilter(this);
        }

        return filter;
    }

    @Override
    public final Object getItem(final int position)
    {
        if (sectionHeaders != null && sectionHeaders.containsKey(position))
        {
            return sectionHeaders.get(position).toString();
        }
        else
        {
            // Turns a list position into a building index by subtracting the header rows before
            // it. Example: with headers at 0 and 3, position 4 has two headers before it and gives
            // buildings.get(2), and position 1 gives buildings.get(0).
            int count = 0;

            for (int i = 0; i < position; i++)
            {
                if (sectionHeaders != null && sectionHeaders.containsKey(i))
                {
                    count++;
                }
            }

            // A position past the end of buildings gives null, which getView shows as a row with
            // empty text.
            return position - count < buildings.size() ? buildings.get(position - count) : null;
        }
    }

    @Override
    public final long getItemId(final int position)
    {
        // Ids are plain positions, so they change whenever filtering shifts rows; hasStableIds
        // reports false to match.
        return position;
    }

    @Override
    public final int getItemViewType(final int position)
    {
        // Type values must stay below getViewTypeCount, which is 2, so the list view recycles
        // header and building rows separately.
        return sectionHeaders != null && sectionHeaders.containsKey(position) ? 0 : 1;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View view = convertView;

        switch (getItemViewType(position))
        {
            case 0:
                // A recycled convertView already carries the layout for this type, so inflating is
                // needed only when none is given.
                if (view == null)
                {
                    final LayoutInflater li =
                            (LayoutInflater) owner.getApplicationContext()
                                    .getSystemService(
                                            Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(LayoutIds.searchSectionHeader, null);
                }
                final TextView sectionHeaderTitle = (TextView) view.findViewById(ViewIds.sectionHeaderTitle);
                if (sectionHeaderTitle != null)
                {
                    sectionHeaderTitle.setText((String) getItem(position));
                }
                break;
            case 1:
                if (view == null)
                {
                    final LayoutInflater li =
                            (LayoutInflater) owner.getApplicationContext()
                                    .getSystemService(
                                            Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(LayoutIds.searchBuildingRow, null);
                }

                // Outside the unpadded layout, the last row gets bottom padding of 40 times
                // uiScale, for example 60 pixels at uiScale 1.5. Every other row is reset to zero,
                // because a recycled view may still carry that padding from an earlier last row.
                if (owner.layoutMode != LayoutIds.unpaddedSearchLayout)
                {
                    if (position == getCount() - 1)
                    {
                        view.setPadding(0, 0, 0, (int) (40 * ApplicationController.uiScale));
                    }
                    else
                    {
                        view.setPadding(0, 0, 0, 0);
                    }
                }
                final TextView buildingListItem = (TextView) view.findViewById(ViewIds.buildingName);

                if (getItem(position) != null)
                {
                    if (buildingListItem != null)
                    {
                        buildingListItem.setText(((Building) getItem(position)).getName());
                    }
                }
                else
                {
                    if (buildingListItem != null)
                    {
                        buildingListItem.setText("");
                    }
                }
                break;
        }

        // Every row, header or building, is passed through BaseActivity.applyThemeToView with the
        // search activity's frameActivity, and the view it returns is the one shown.
        return BaseActivity.applyThemeToView(owner.frameActivity, view);
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isEnabled(final int position)
    {
        // Header rows cannot be clicked; when there is no header map, every row is enabled.
        return sectionHeaders == null || !sectionHeaders.containsKey(position);
    }

}
