/*
 * A SAX handler that builds a list of Group objects, each with its member list, from a groups XML
 * stream. startElement creates a group on GROUP, attaches a fresh member list on MEMBERS and
 * creates a member on MEMBER. characters gathers text, and endElement sends that text to the
 * current member or group depending on the inMember and inGroup flags, then clears the buffer. Any
 * exception in a callback is logged and swallowed, so parsing continues past bad elements.
 */
package com.talredex.Straxis.Groups.parser;

import android.util.Log;

import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Groups.Model.Member;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class GroupsXmlHandler extends DefaultHandler {

	/**
	 * The parser can split one element's text across several characters() calls, so text is
	 * collected here until the next end tag.
	 */
	private StringBuffer textBuffer;
	/**
	 * These flags decide where an end tag's text goes, because IMAGE and ISERVGUID appear under
	 * both a member and a group.
	 */
	private boolean inMember, inGroup;
	private ArrayList<Group> groups = new ArrayList<Group>();
	private Group currentGroup;
	private Member currentMember;
	private ArrayList<Member> currentMembers;

	public GroupsXmlHandler() {
		textBuffer = new StringBuffer();
		inMember = false;
		inGroup = false;
	}

	/**
	 * This returns the list that the parser fills while it runs, so it is only complete after
	 * parsing has finished.
	 */
	public final ArrayList<Group> getGroups() {
		return groups;
	}

	/**
	 * retrieve value between tags
	 */
	@Override
	public final void characters(char[] ch, int start, int length) {
		try {
			textBuffer.append(ch, start, length);
		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(), " :raised in characters()..."
					+ exception.toString());
		}
	}

	@Override
	public final void endElement(String uri, String localName, String name) {
		try {
			// This holds all text since the previous end tag, including whitespace between child
			// tags, which trim removes.
			String text = textBuffer.toString().trim();
			if (inGroup) {
				// Inside a member, IMAGE and ISERVGUID set member fields. For example, <IMAGE>
				// inside <MEMBER> sets the member's image, not the group's.
				if (inMember) {
					if (localName.equalsIgnoreCase("MEMBERNAME")) {
						currentMember.setName(text);
					} else if (localName.equalsIgnoreCase("IMAGE")) {
						currentMember.setImage(text);
					} else if (localName.equalsIgnoreCase("ISERVGUID")) {
						currentMember.setGuid(text);
					}
				} else if (localName.equalsIgnoreCase("GROUPNAME")) {
					currentGroup.setName(text);
				} else if (localName.equalsIgnoreCase("DESCRIPTION")) {
					currentGroup.setDescription(text);
				} else if (localName.equalsIgnoreCase("IMAGE")) {
					currentGroup.setImage(text);
				} else if (localName.equalsIgnoreCase("ISERVGUID")) {
					currentGroup.setGuid(text);
				}
			}
			// reset the structure flags when xml node closes
			if (localName.equals("MEMBER")) {
				inMember = false;
			} else if (localName.equals("GROUP")) {
				inGroup = false;
			}
			// Clearing here keeps the next element from seeing this element's text.
			textBuffer.setLength(0);
		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(), " :raised in endElement()"
					+ exception.toString());
		}
	}

	/**
	 * Called when a new xml node starts; sets the current group, member list
	 * or member.
	 */
	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attrs) {
		try {
			// The group is added to the result as soon as it opens, so it appears even if its
			// child elements later fail.
			if (localName.equals("GROUP")) {
				inGroup = true;
				currentGroup = new Group();
				currentGroup.setGroupId(attrs.getValue("groupId"));
				currentGroup.setDiscussionId(attrs.getValue("discussionId"));
				groups.add(currentGroup);
			} else if (localName.equalsIgnoreCase("MEMBERS")) {
				currentMembers = new ArrayList<Member>();
				// The list is attached right away, so members added later are visible through the
				// group.
				currentGroup.setMembers(currentMembers);
			} else if (localName.equals("MEMBER")) {
				inMember = true;
				currentMember = new Member();
				currentMember.setId(attrs.getValue("id"));
				// This relies on an earlier MEMBERS tag having set currentMembers.
				currentMembers.add(currentMember);
			}
		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :rasied in startElement().." + exception.toString());
		}
	}
}
