/*
 * Holds one course item parsed from XML and carries it across Android Parcels. It stores seven
 * text fields and an ordered list of Section objects. writeToParcel writes the seven strings, then
 * a section count, then each Section; the Parcel constructor reads them back in the same order
 * through readFromParcel, so the two methods must change together. getItemType reports which body
 * is present, checking link first, then attachment, then content.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Course implements Parcelable {
	/* 
	 * Parcel Creator
	 */
	public static final Parcelable.Creator<Course> CREATOR = new CourseCreator();

	private String name 								= "";
	private String subtext 								= "";
	private String id 									= "";
	private String link 								= "";
	/**
	 * Unlike the other strings, linkType starts as null and stays null until it is set or read
	 * from a parcel.
	 */
	private String linkType;
	private String attachment 							= "";
	private String content 								= "";
	private ArrayList<Section> sections 				= new ArrayList<Section>();
	
	/*
	 * Constructor
	 */
	public Course() {
		super();
	}
	
	/*
	 * Parcelable Constructor
	 */
	public Course(Parcel in) {
		super();
		readFromParcel(in);
	}

	/*
	 * Parcelable
	 * Read from parcel
	 */
	private void readFromParcel(Parcel in) {
		this.name = in.readString();
		this.subtext = in.readString();
		this.id = in.readString();
		this.link = in.readString();
		this.linkType = in.readString();
		this.attachment = in.readString();
		this.content = in.readString();
		
		// The count written by writeToParcel says how many Section entries follow; with zero, the
		// loop adds none and sections stays empty.
		int sectionCount = in.readInt();
		for (int i = 0; i < sectionCount; i++ ) {
			// Each entry is rebuilt by Section's own CREATOR, found through the class loader.
			Section tempSection = in.readParcelable(Section.class.getClassLoader());
			this.addSection(tempSection);
		}
	}

	/*
	 * Getters & Setters
	 */
	public final String getName() {
		return name;
	}
	/**
	 * The argument must be non-null because trim is called on it; the same holds for the other
	 * trimming setters.
	 */
	public final void setName(String name) {
		this.name = name.trim();
	}
	
	public final String getSubtext() {
		return subtext;
	}
	
	public final void setSubtext(String subtext) {
		this.subtext = subtext.trim();
	}
	
	public final String getLink() {
		return link;
	}
	
	public final void setId(String id) {
		this.id = id.trim();
	}
	
	public final String getLinkType() {
		return linkType;
	}
	
	public final void setLink(String link) {
		this.link = link.trim();
	}
	
	public final String getAttachment() {
		return attachment;
	}
	
	/**
	 * Stored exactly as given, without trimming; the parser trims the value before calling this.
	 */
	public final void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	
	public final String getContent() {
		return content;
	}
	
	public final void setAttachment(String attachment) {
		this.attachment = attachment.trim();
	}
	
	public final ArrayList<Section> getSections() {
		return sections;
	}
	
	/**
	 * Content is stored untrimmed, so leading and trailing whitespace from the source is kept.
	 */
	public final void setContent(String content) {
		this.content = content;
	}
	
	public final void addSection(Section section) {
		this.sections.add(section);
	}
	
	/**
	 * A convenience method for determining if this Course contains any course Sections.
	 * @return The number of course sections in this course.
	 */
	public final int getSectionCount() {
		return sections.size();
	}
	
	/**
	 * Determine type of present course item.
	 * @return int	1 (LINK), 2 (ATTACHMENT), 3 (CONTENT), 0 (UNDEFINED)
	 */
	public final int getItemType() {
		// Returns the code of the first non-empty body in the order link, attachment, content. For
		// example, an empty link with attachment "a.pdf" gives 2 even when content is also set.
		// All three empty gives 0.
		return !link.equalsIgnoreCase("") ?
				1 :
					!attachment.equals("") ?
							2 :
								!content.equals("") ?
										3 :
											0;
	}
	
	/*
	 * Overridden methods
	 */
    @Override
	public String toString() {
    	StringBuilder format = new StringBuilder(name);

    	if (sections.size() > 0) {
    		format.append("\nSections: ").append(
    				sections.toString());
    	}
    	
		return format.toString();
	}
    
    /*
     * Parcelable 
     */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(subtext);
		dest.writeString(id);
		dest.writeString(link);
		dest.writeString(linkType);
		dest.writeString(attachment);
		dest.writeString(content);
		
		// The count goes before the entries so that readFromParcel knows how many Parcelables to
		// read.
		int courseCount = sections.size();
		dest.writeInt(courseCount);
		
		for (Section s : sections) {
			dest.writeParcelable(s, flags);
		}
	}
}
