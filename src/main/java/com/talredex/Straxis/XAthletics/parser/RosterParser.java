/*
 * Builds one Roster of participants, each holding points, from an XML document. A PARTICIPANT
 * opening creates a participant and adds it to the roster. A POINT opening creates a point and
 * attaches it to the current participant. Closing NAME, IMAGE and DESCRIPTION tags write trimmed
 * text into the current participant, and KEY and VALUE into the current point. characters fills a
 * shared buffer that endElement resets.
 */
package com.talredex.Straxis.XAthletics.parser;

import android.util.Log;

import com.talredex.Straxis.XAthletics.Model.Roster;
import com.talredex.Straxis.XAthletics.Model.Roster.Participant;
import com.talredex.Straxis.XAthletics.Model.Roster.Point;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RosterParser extends DefaultHandler
{

    public RosterParser()
    {
        text = new StringBuffer();
        roster = new Roster();
    }

    public Roster getRoster()
    {
        return roster;
    }

    @Override
    public final void characters(char ch[], int start, int length)
    {
        try
        {
            text.append(ch, start, length);
        }
        catch (Exception e)
        {
            Log.e("RosterFeedParser", " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        String elementContent = text.toString().trim();
        try
        {
            // No flag limits where these names count: any NAME fills the current participant.
            // Before the first participant it throws, and the exception is logged.
            if (localName.equalsIgnoreCase("NAME"))
            {
                currentParticipant.setName(elementContent);
            }
            else if (localName.equalsIgnoreCase("IMAGE"))
            {
                // IMAGE text is stored as the role and DESCRIPTION text as the number.
                currentParticipant.setRole(elementContent);
            }
            else if (localName.equalsIgnoreCase("DESCRIPTION"))
            {
                currentParticipant.setNumber(elementContent);
            }
            else if (localName.equalsIgnoreCase("KEY"))
            {
                currentPoint.setLabel(elementContent);
            }
            else if (localName.equalsIgnoreCase("VALUE"))
            {
                currentPoint.setValue(elementContent);
            }
            // The reset sits after the match, so the next element's content starts empty.
            text.setLength(0);
        }
        catch (Exception e)
        {
            Log.e("RosterFeedParser", " :rasied in endElement()..." + e.toString());
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        try
        {
            if (localName.equalsIgnoreCase("PARTICIPANT"))
            {
                currentParticipant = new Participant();
                // The participant is added when it opens, so values set later show through the
                // roster.
                roster.addParticipant(currentParticipant);
            }
            else if (localName.equalsIgnoreCase("POINT"))
            {
                currentPoint = new Point();
                // A POINT outside any participant hits a null current participant, and the
                // exception is logged.
                currentParticipant.addPoint(currentPoint);
            }
        }
        catch (Exception e)
        {
            Log.e("RosterFeedParser", " :rasied in startElement()..." + e.toString());
        }
    }

    private StringBuffer text;
    private Roster roster;
    private Participant currentParticipant;
    private Point currentPoint;
}
