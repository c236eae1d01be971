/*
 * Concrete framed sub-module screen that shows the downloaded entries in a list, with row clicks
 * going to SubModuleItemClickListener. showData decides whether to show the list or open an entry
 * immediately. onCreate wires the list's layout and focus and reads the show_single_item_list
 * flag. The feed parameter defaults to "20" and the title to "Alumni".
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

public class SubModuleGeneric extends AbstractFramedSubModule
{
    ListView                      listView;
    SubModuleData                 data;
    Activity                      self;
    protected Parcelable          savedListState;
    private boolean finishOnSingle = false;

    protected AdapterView.OnItemClickListener itemClickListener = new SubModuleItemClickListener(this);

    @Override
    protected final void showData(SubModuleData dataCache)
    {
        data = dataCache;
        SubModuleAdapter subModuleAdapter = new SubModuleAdapter(this, getApplicationContext(),
                                                                 R.layout.submodule_list_item, dataCache.getSubModules());

        // For paramId 6, a single entry is opened directly instead of listed. If starting its
        // intent throws, for example ActivityNotFoundException when no app handles it, the
        // createDialog fallback for that entry is shown.
        if(this.paramId == 6){
            if(dataCache.getSubModules().size()>1){
                listView.setAdapter(subModuleAdapter);
                listView.setVisibility(View.VISIBLE);
            } else {
                
                try{
                    startActivity(this.buildIntent(dataCache.getSubModules().get(0)));
                }catch(Exception e){
                    Dialog dialog = createDialog(dataCache.getSubModules().get(0));
                    
                    if(dialog!=null){
                        dialog.show();
                    }
                }
            }
        } else {
            listView.setAdapter(subModuleAdapter);
            listView.setVisibility(View.VISIBLE);
        }

        if (savedListState != null)
        {
            listView.onRestoreInstanceState(savedListState);
        }

        // When show_single_item_list is false and the list has an adapter with fewer than two
        // rows, the screen hides the list, finishes itself and simulates a click on row 0. The
        // item click handler then opens that entry in place of a one-row list.
        if (!this.finishOnSingle && listView.getAdapter() != null && listView.getCount() < 2)
        {
            listView.setVisibility(View.INVISIBLE);
            // The adapter builds row 0 with no parent only to supply the view and id that
            // performItemClick passes to the click listener.
            View singleView = listView.getAdapter().getView(0, null, null);
            finish();
            listView.performItemClick(singleView, 0, singleView.getId());
        }
    }

    @Override
    protected String getDefaultParam()
    {
        return "20";
    }

    @Override
    protected String getDefaultTitle()
    {
        return "Alumni";
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        self = this;
        this.inflateContent(R.layout.submodule_generic);
        listView = (ListView) findViewById(R.id.submodule_list);
        listView.setOnItemClickListener(itemClickListener);
        AppUtils.updateListFocus(listView);
        listView.setNextFocusRightId(R.id.submodule_list);
        linkFocusLeftUp(listView, R.id.submodule_list);
        this.setTitleText(title);

        this.finishOnSingle = getResources().getBoolean(R.bool.show_single_item_list);
    
    }

}
