/*
 * SAX handler that builds CheckList objects from XML. A CHECKLIST start creates a new list, and an
 * ITEM start creates a child with its integer id attribute and sets inItem. endElement routes the
 * buffered text by element name to the item while inItem is set and to the checklist otherwise. An
 * ITEM end appends the child and marks the checklist checked, and a CHECKLIST end adds the list to
 * checkLists. The result is exposed through the ParcelHandler methods as a parcelable list named
 * "checklist".
 */
package com.talredex.Straxis.Checklist.parser;

import android.os.Parcelable;

import com.talredex.Straxis.Checklist.Model.CheckList;
import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CheckListXmlHandler extends ParcelHandler {

    /**
     * Decides whether DESCRIPTION and ISERVGUID go to the current item or its checklist. Items
     * take TITLE and LINK, while the checklist's title comes from NAME.
     */
    private boolean inItem = false;

    private CheckList checkList;
    private CheckList item;

    /**
     * Collects text across characters calls, since SAX may deliver one element's text in several
     * pieces.
     */
    private StringBuffer text = new StringBuffer();
    private List<CheckList> checkLists = new ArrayList<CheckList>();

    public final List<CheckList> getCheckLists() {
        return checkLists;
    }

    @Override
    public final List<? extends Parcelable> getList() {
        return checkLists;
    }

    @Override
    public final ParcelType getType() {
        return ParcelType.TYPE_PARCELABLE_LIST;
    }

    @Override
    public final void setParcelable(Parcelable parcel) {
    }

    @Override
    public final Parcelable getParcelable() {
        return null;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final String getName() {
        return "checklist";
    }

    @Override
    public final Parcelable.Creator getCreator() {
        return CheckList.CREATOR;
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes atts) {
        try {
            if (localName.equalsIgnoreCase("CHECKLIST")) {
                checkList = null;
                checkList = new CheckList();
            } else if (localName.equalsIgnoreCase("ITEM")) {
                inItem = true;
                item = new CheckList();
                // A missing or non-numeric id throws here, and the handler below only prints it.
                // The item is already created, so it stays with id -1 and parsing continues.
                item.setId(Integer.parseInt(atts.getValue("id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        try {
            if (inItem) {
                if (localName.equalsIgnoreCase("TITLE")) {
                    item.setTitle(text.toString().trim());
                } else if (localName.equalsIgnoreCase("ISERVGUID")) {
                    item.setGuid(text.toString().trim());
                } else if (localName.equalsIgnoreCase("ITEM")) {
                    checkList.getItems().add(item);
                    // A checklist becomes checked as soon as it has one item.
                    checkList.check();
                    inItem = false;
                } else if (localName.equalsIgnoreCase("DESCRIPTION")) {
                    item.setDescription(text.toString().trim());
                } else if (localName.equalsIgnoreCase("LINK")) {
                    item.setLink(text.toString().trim());
                }
            } else if (localName.equalsIgnoreCase("NAME")) {
                checkList.setTitle(text.toString().trim());
            } else if (localName.equalsIgnoreCase("DESCRIPTION")) {
                checkList.setDescription(text.toString().trim());
            } else if (localName.equalsIgnoreCase("ISERVGUID")) {
                checkList.setGuid(text.toString().trim());
            } else if (localName.equalsIgnoreCase("CHECKLIST")) {
                checkLists.add(checkList);
            }
            // Cleared after every end tag, known or not, so each field gets only the text since
            // the previous end tag. For example, "<NAME> Safety </NAME>" gives "Safety" after
            // trim.
            text.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void characters(char ch[], int start, int length) {
        try {
            text.append(ch, start, length);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
