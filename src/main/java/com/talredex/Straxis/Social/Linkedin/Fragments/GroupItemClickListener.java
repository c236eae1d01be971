/*
 * Opens a JoinFragment for the tapped group, passing its id under "GroupID" and tagging the
 * transaction with this class's simple name. The list's scroll state is then saved in listState
 * for GroupsHandler to restore. The tap position indexes fragment.groups directly, so the list
 * must show that list in the same order.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsHandler parent;

    GroupItemClickListener(GroupsHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        JoinFragment groupFragment;
        Bundle arguments;
        arguments = new Bundle();
        arguments.putString("GroupID", parent.fragment.groups.get(index).getId());
        groupFragment = new JoinFragment();
        groupFragment.setArguments(arguments);
        parent.fragment.replaceFragment(groupFragment, this.getClass().getSimpleName());
        parent.fragment.listState = parent.fragment.groupsList.onSaveInstanceState();
    }
}
