package com.talredex.Straxis.Contact.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact form (a contactform element): its text colour, required marker and note, the info
 * lines shown above the form and the input fields.
 */
public class ContactLayout implements Parcelable {

  public static final Parcelable.Creator<ContactLayout> CREATOR = new ContactLayoutCreator();

  private String textColor;
  private String requiredNote;
  private String requiredPrefix;
  private ArrayList<Line> lines = new ArrayList<Line>();
  private ArrayList<Field> fields = new ArrayList<Field>();

  public ContactLayout() {

  }

  /**
   * Fields are read in the order writeToParcel writes them.
   */
  ContactLayout(Parcel source) {
    textColor = source.readString();
    requiredNote = source.readString();
    requiredPrefix = source.readString();
    source.readTypedList(lines, Line.CREATOR);
    source.readTypedList(fields, Field.CREATOR);
  }

  public final String getTextColor() {
    return textColor;
  }

  public final void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  /**
   * The note shown below the form (the requirednote element).
   */
  public final String getFooterText() {
    return requiredNote;
  }

  public final void setRequiredNote(String requiredNote) {
    this.requiredNote = requiredNote;
  }

  /**
   * The marker put before the label of a required field (the requiredprefix element).
   */
  public final String getRequiredMarker() {
    return requiredPrefix;
  }

  public final void setRequiredPrefix(String requiredPrefix) {
    this.requiredPrefix = requiredPrefix;
  }

  public final void addLine(Line line) {
    lines.add(line);
  }

  public final List<Line> getLines() {
    return lines;
  }

  public final void addField(Field field) {
    fields.add(field);
  }

  public final List<Field> getFields() {
    return fields;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(textColor);
    dest.writeString(requiredNote);
    dest.writeString(requiredPrefix);
    dest.writeTypedList(lines);
    dest.writeTypedList(fields);
  }

  /**
   * An info line: its text, an optional link and its style (the linktype element).
   */
  public static class Line implements Parcelable {

    public static final Parcelable.Creator<Line> CREATOR = new ContactLineCreator();

    private String display;
    private String link;
    private String linkType;

    public Line() {

    }

    Line(Parcel source) {
      display = source.readString();
      link = source.readString();
      linkType = source.readString();
    }

    public final String getText() {
      return display;
    }

    public final void setDisplay(String display) {
      this.display = display;
    }

    public final String getUrl() {
      return link;
    }

    public final void setLink(String link) {
      this.link = link;
    }

    /**
     * The line's style: "1" link, "0" bold, "2" phone, "3" email. "" when none was given.
     */
    public final String getStyle() {
      return linkType == null ? "" : linkType;
    }

    public final void setLinkType(String linkType) {
      this.linkType = linkType;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(display);
      dest.writeString(link);
      dest.writeString(linkType);
    }
  }

  /**
   * An input field: label, type, posted name, required flag, hint, spinner options and the group
   * it is shown in.
   */
  public static class Field implements Parcelable {

    public static final Parcelable.Creator<Field> CREATOR = new ContactFieldCreator();

    private String title;
    private int type;
    private String fieldName;
    private int required;
    private String placeholder;
    private ArrayList<String> items;
    private String groupName;

    public Field() {

    }

    Field(Parcel source) {
      title = source.readString();
      type = source.readInt();
      fieldName = source.readString();
      required = source.readInt();
      placeholder = source.readString();
      items = source.createStringArrayList();
      groupName = source.readString();
    }

    public final String getLabel() {
      return title;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    public final int getType() {
      return type;
    }

    public final void setType(int type) {
      this.type = type;
    }

    /**
     * The name the value is posted under. "" when none was given.
     */
    public final String getName() {
      return fieldName == null ? "" : fieldName;
    }

    public final void setFieldName(String fieldName) {
      this.fieldName = fieldName;
    }

    public final int getRequired() {
      return required;
    }

    public final void setRequired(int required) {
      this.required = required;
    }

    public final String getHint() {
      return placeholder;
    }

    public final void setPlaceholder(String placeholder) {
      this.placeholder = placeholder;
    }

    /**
     * Creates the option list on the first item; later calls keep the items already added.
     */
    public final void prepareItems() {
      if (items == null) {
        items = new ArrayList<String>();
      }
    }

    public final void addItem(String item) {
      items.add(item);
    }

    public final List<String> getOptions() {
      return items;
    }

    public final String getGroup() {
      return groupName;
    }

    public final void setGroupName(String groupName) {
      this.groupName = groupName;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeInt(type);
      dest.writeString(fieldName);
      dest.writeInt(required);
      dest.writeString(placeholder);
      dest.writeStringList(items);
      dest.writeString(groupName);
    }
  }
}
