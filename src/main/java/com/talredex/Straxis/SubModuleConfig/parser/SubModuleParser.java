/*
 * Builds one SubModuleData from submodule configuration XML as a SAX handler. startElement creates
 * the object that later end tags fill: a new SubModule on SUBMODULE, a new campus list on
 * CAMPUSLIST, and a new Campus on campus, which is appended to that list straight away. characters
 * collects text, and endElement matches the closing tag name, ignoring case, to a setter on the
 * current campus, the shared data or the current submodule. Each callback catches and logs its own
 * exceptions, so one bad element is skipped and parsing goes on.
 */
package com.talredex.Straxis.SubModuleConfig.parser;

import android.util.Log;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.XAthletics.Model.Campus;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a SubModuleData from the submodule configuration XML.
 */
public final class SubModuleParser extends DefaultHandler {
	
	/**
	 * Created once in the constructor and filled across every callback; getSubModuleData returns
	 * this same instance.
	 */
	private SubModuleData subModuleData;
	/**
	 * Replaced at each SUBMODULE start tag and filled by the child end tags after it; it is null
	 * until the first SUBMODULE start, so a child tag before that throws inside the try and is
	 * only logged.
	 */
	private SubModuleData.SubModule currentSubModule;
	/**
	 * A new list is made at each CAMPUSLIST start; CAMPUSLIST end hands this list to
	 * subModuleData.
	 */
	private ArrayList<Campus> campusList;
	private Campus currentCampus;
	/**
	 * Holds the text gathered since the last end tag.
	 */
	private StringBuffer textBuffer;
	
	public SubModuleParser() {
		textBuffer = new StringBuffer();
		subModuleData = new SubModuleData();
	}

	public final SubModuleData getSubModuleData() {
		return subModuleData;
	}
	
	@Override
	public final void characters(char[] ac, int i, int j) {
		try {
			// SAX may split one text node across several calls, so text is appended, not replaced.
			textBuffer.append(ac, i, j);
		} catch(Exception ex) {
			Log.e(getClass().getSimpleName(), " :raised in characters()..." + ex.toString());
		}
	}

	@Override
	public final void endElement(String s, String localName, String qName) {
		try {
			// Text is trimmed once here, and the buffer is cleared as soon as it is read, so each
			// tag sees only the characters since the previous end tag.
			String text = textBuffer.toString().trim();
			textBuffer.setLength(0);
			if(localName.equalsIgnoreCase("CAMPUSNAME"))
				currentCampus.setName(text);
			else if(localName.equalsIgnoreCase("CAMPUSID"))
				currentCampus.setCode(text);
			else if(localName.equalsIgnoreCase("CAMPUSLIST")) {
				subModuleData.setCampuses(campusList);
				// Two or more campuses give true and a single campus gives false; for example, 3
				// campuses set expanded to true.
				subModuleData.setExpanded(campusList.size() > 1 ? true : false);
			} else if(localName.equalsIgnoreCase("CURCAMPUSID"))
				subModuleData.setIndex(Integer.parseInt(text));
			// The three if chains are separate, but each tag name matches at most one branch, so
			// only one setter runs per tag.
			if(localName.equalsIgnoreCase("MODULEID"))
				subModuleData.setTitle(text);
			else if(localName.equalsIgnoreCase("REMOVEHEADER"))
				subModuleData.setEnabled(text.equalsIgnoreCase("1"));
			// Fields of the current submodule; the last value wins if a tag repeats within one
			// SUBMODULE.
			if(localName.equalsIgnoreCase("ICON"))
				currentSubModule.setName(text);
			else if(localName.equalsIgnoreCase("SUBMODULETYPE"))
				currentSubModule.setSummary(text);
			else if(localName.equalsIgnoreCase("CODEIDENTIFIER"))
				currentSubModule.setLabel(text);
			else if(localName.equalsIgnoreCase("TITLE"))
				currentSubModule.setUrl(text);
			else if(localName.equalsIgnoreCase("CODESEGMENTID")) {
				try {
					// Unlike CURCAMPUSID, bad text here falls back to 0. For example, "abc" sets
					// count 0 and the remaining tags are still processed.
					currentSubModule.setCount(Integer.parseInt(text));
				} catch(Exception ex) {
					currentSubModule.setCount(0);
				}
			} else if(localName.equalsIgnoreCase("ENABLED"))
				currentSubModule.setActive(text.equals("1"));
			else if(localName.equalsIgnoreCase("FEEDTYPE"))
				currentSubModule.setImageUrl(text);
			else if(localName.equalsIgnoreCase("FEEDURL"))
				currentSubModule.setThumbUrl(text);
			else if(localName.equalsIgnoreCase("EXTERNAL"))
				currentSubModule.setVisible(text.equals("1"));
			else if(localName.equalsIgnoreCase("PARAM"))
				currentSubModule.setCategory(text);
			else if(localName.equalsIgnoreCase("IMAGENAME"))
				currentSubModule.setSubtitle(text);
			else if(localName.equalsIgnoreCase("SUBMODULEID")) {
				try {
					// Same fallback to 0 as the count.
					currentSubModule.setWeight(Integer.parseInt(text));
				} catch(Exception ex) {
					currentSubModule.setWeight(0);
				}
			} else if(localName.equalsIgnoreCase("GROUP"))
				currentSubModule.setCode(text);
			// End of one submodule. Inactive ones are dropped, but they still took this object's
			// setter calls.
			if(localName.equalsIgnoreCase("SUBMODULE")) {
				// only active submodules are added to the subModuleData...
				if(currentSubModule.isActive()) {
					// Passes 1 to addTotal when GROUP is "social" and 1 to addScore when it is
					// "list", ignoring case; otherwise it passes 0.
					subModuleData.addTotal( currentSubModule.getCode().equalsIgnoreCase("social") ? 1 : 0);
					subModuleData.addScore( currentSubModule.getCode().equalsIgnoreCase("list") ? 1 : 0);
					subModuleData.addSubModule(currentSubModule);
				}
			}
		} catch(Exception ex) {
			Log.e("SubModuleParser", " :rasied in endElement()..." + ex.toString());
		}
	}

	@Override
	public final void startElement(String s, String localName, String qName, Attributes attributes) {
		try {
			if(localName.equalsIgnoreCase("SUBMODULES")) {
				// The list is cleared at this start tag, so only submodules that follow it end up
				// in the result.
				subModuleData.getSubModules().clear();
			}
			if(localName.equalsIgnoreCase("SUBMODULE")) {
				currentSubModule = new SubModuleData.SubModule();
			}
			if(localName.equalsIgnoreCase("CAMPUSLIST")) {
				campusList = new ArrayList<Campus>();
			}
			// Matching ignores case, so CAMPUS also matches. The campus is added before its name
			// and id arrive; later setters reach it through the shared reference. Without an
			// earlier CAMPUSLIST start, campusList is null and the add fails into the log.
			if(localName.equalsIgnoreCase("campus")) {
				currentCampus = new Campus();
				campusList.add(currentCampus);
			}
		} catch(Exception ex) {
			Log.e("SubModuleParser", " :rasied in startElement()..." + ex.toString());
		}
	}
}
