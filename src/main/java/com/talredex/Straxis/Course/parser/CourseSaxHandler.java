/*
 * Builds a Folder tree from course XML as a SAX parser streams start tags, text and end tags into
 * it. startElement creates the object for each tag (the root FOLDER, the LEVEL1 to LEVEL4 folders,
 * ITEM courses, SECTION and FIELD), and endElement fills it from the buffered text and attaches it
 * to its parent. The state shared by the two callbacks includes the open folder at each level, the
 * depth, and the current course, section and field name; all of it relies on tags arriving
 * properly nested. Tag names are matched case-insensitively, and any exception in a callback is
 * printed while parsing continues.
 */
package com.talredex.Straxis.Course.parser;

import android.util.Log;

import com.talredex.Straxis.Course.Model.Course;
import com.talredex.Straxis.Course.Model.Folder;
import com.talredex.Straxis.Course.Model.Section;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CourseSaxHandler extends DefaultHandler {
	/** Temporary holder of section field data */
	private String currentFieldName;
	private String currentFieldValue;
	
	private Course currentCourse;
	private Section currentSection;
	
	/** Folder depth counter */
	private int depth = 0;
	/**
	 * True from ITEM start to ITEM end, so ID, NAME, SUBTEXT, LINK, LINKTYPE, ATTACHMENT and
	 * CONTENT set course fields only inside an item.
	 */
	private boolean inItem = false;
	
	/**
	 * Text is cleared at every start and end tag, so an element's text is only what follows its
	 * last opened or closed child. For example, SECTION text is what comes after its final FIELD.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	
	/**
	 * The basic folder used for initialization. This Folder signifies the top level of the folder tree, and parentage concept.
	 * Level0 => LEVEL1 => LEVEL2 => LEVEL3...etc
	 */
	private Folder rootFolder;
	/**
	 * Only one open folder is kept per level. A new LEVEL2 start therefore replaces the previous
	 * one, and it is attached to whichever LEVEL1 is open when it closes.
	 */
	private Folder level1Folder;
	private Folder level2Folder;
	private Folder level3Folder;
	private Folder level4Folder;
	
	/**
	 * Gets the root folder of the SaxParser.
	 * @return Returns the parsed root folder.
	 */
	public final Folder getRootFolder() {
		return rootFolder;
	}
	
	// String Buffers for text manipulation.
    @Override
    public final void characters(final char ch[], final int start, final int length) {
    	try {
    		// SAX may deliver one text node in several calls, so text is appended until a tag
    		// boundary clears the buffer.
    		textBuffer.append(ch, start, length);
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public final void endDocument() {
    }

	@Override
    public final void endElement(final String uri, final String localName, final String name) {
    	try {
	    	if (localName.equalsIgnoreCase("FIELD")) {
	    		// The field's name came from the name attribute of its start tag; putValue trims
	    		// both the name and the value.
	    		currentFieldValue = textBuffer.toString();
	    		currentSection.putValue(currentFieldName, currentFieldValue);
	    	}
	    	
	    	if (localName.equalsIgnoreCase("SECTION")) {
	    		currentSection.setText(textBuffer.toString());
	    		// Relies on SECTION sitting inside an ITEM, where currentCourse has been created.
	    		currentCourse.addSection(currentSection);
	    		currentSection = null;
	    	}
	    	
	    	if (localName.equalsIgnoreCase("ID") && inItem) {
	    		currentCourse.setId(textBuffer.toString());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("NAME") && inItem) {
	    		currentCourse.setName(textBuffer.toString());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("SUBTEXT") && inItem) {
	    		currentCourse.setSubtext(textBuffer.toString());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("LINK") && inItem) {
	    		currentCourse.setLink(textBuffer.toString());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("LINKTYPE") && inItem) {
	    		// Trimmed here because setLinkType stores its argument as given.
	    		currentCourse.setLinkType(textBuffer.toString().trim());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("ATTACHMENT") && inItem) {
	    		currentCourse.setAttachment(textBuffer.toString());
	    	}
	    	
	    	if (localName.equalsIgnoreCase("CONTENT") && inItem) {
	    		currentCourse.setContent(textBuffer.toString());
	    	}
    		
			if (localName.equalsIgnoreCase("ITEM")) {
				// depth names the innermost open folder, and the course joins that folder. For
				// example, an ITEM inside LEVEL2 inside LEVEL1 has depth 2 and goes to
				// level2Folder. Outside any level, depth is 0 and the course goes to the root.
				switch (depth) {
				case 0:
					rootFolder.addCourse(currentCourse);
					break;
				case 1:
					level1Folder.addCourse(currentCourse);
					break;
				case 2:
					level2Folder.addCourse(currentCourse);
					break;
				case 3:
					level3Folder.addCourse(currentCourse);
					break;
				case 4:
					level4Folder.addCourse(currentCourse);
					break;
				default:
					break;
				}
				currentCourse = null;
				inItem = false;
			}
			
			// Closing level n hands the finished folder to its parent at level n-1 and sets depth
			// to n-1, so later items in the parent land in the right folder.
			if (localName.equalsIgnoreCase("LEVEL4")) {
				depth = 3;
				level3Folder.addSubfolder(level4Folder);
				level4Folder = null;
			}
			
			if (localName.equalsIgnoreCase("LEVEL3")) {
				depth = 2;
				level2Folder.addSubfolder(level3Folder);
				level3Folder = null;
			}
			
			if (localName.equalsIgnoreCase("LEVEL2")) {
				depth = 1;
				level1Folder.addSubfolder(level2Folder);
				level2Folder = null;
			}
			
			if (localName.equalsIgnoreCase("LEVEL1")) {
				depth = 0;
				rootFolder.addSubfolder(level1Folder);
				level1Folder = null;
			}
					
			if (localName.equalsIgnoreCase("FOLDER")) {
				Log.d("CourseHandler", "Leaving " + localName);
			}
			
			// Clearing at each end tag keeps text after a child's close from mixing with the
			// parent's next child.
			textBuffer.setLength(0);
			
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public final void startDocument() {
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
    	try {
    		textBuffer.setLength(0);
			if (localName.equalsIgnoreCase("FOLDER")) {
				// Each FOLDER start replaces the root and resets depth to 0, so only the tree of
				// the last FOLDER is kept.
				this.rootFolder = new Folder();
				String temp = attributes.getValue("style");
				// A missing style attribute counts as full. partial is true only when style equals
				// "partial" in any letter case.
				if (temp == null) {
					temp = "full";
				}
				
				this.rootFolder.setPartial(temp.equalsIgnoreCase("partial"));
				this.depth = 0;
				Log.d("CourseHandler", "Entering " + localName);
			}
			
			if (localName.equalsIgnoreCase("LEVEL1")) {
				this.level1Folder = new Folder();
				String name = attributes.getValue("name");
				// name and guid come from attributes and are null when absent; the Folder setters
				// store them as given.
				String guid = attributes.getValue("iservguid");
				this.level1Folder.setName(name);
				this.level1Folder.setGuid(guid);
				this.depth = 1;
			}
			
			if (localName.equalsIgnoreCase("LEVEL2")) {
				this.level2Folder = new Folder();
				String name = attributes.getValue("name");
				String guid = attributes.getValue("iservguid");
				this.level2Folder.setName(name);
				this.level2Folder.setGuid(guid);
				this.depth = 2;
			}
			
			if (localName.equalsIgnoreCase("LEVEL3")) {
				this.level3Folder = new Folder();
				String name = attributes.getValue("name");
				String guid = attributes.getValue("iservguid");
				this.level3Folder.setName(name);
				this.level3Folder.setGuid(guid);
				this.depth = 3;
			}
			
			if (localName.equalsIgnoreCase("LEVEL4")) {
				this.level4Folder = new Folder();
				String name = attributes.getValue("name");
				String guid = attributes.getValue("iservguid");
				this.level4Folder.setName(name);
				this.level4Folder.setGuid(guid);
				this.depth = 4;
			}
			
			if (localName.equalsIgnoreCase("ITEM")) {
				// A new Course for each ITEM; its fields fill in as the child end tags arrive.
				currentCourse = new Course();
				this.inItem = true;
			}
			
			if (localName.equalsIgnoreCase("SECTION")) {
				currentSection = new Section();
				String name = attributes.getValue("name");
				String id = attributes.getValue("id");
				// Section's setters trim, so each SECTION needs both name and id attributes. If
				// either is missing, the exception is caught and the rest of this setup is
				// skipped.
				currentSection.setName(name);
				currentSection.setId(id);
			}
			
			if (localName.equalsIgnoreCase("FIELD")) {
				// Kept until the matching FIELD end tag, where it becomes the key in the current
				// section's values.
				currentFieldName = attributes.getValue("name");
			}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
