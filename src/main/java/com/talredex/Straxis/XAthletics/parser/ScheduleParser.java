/*
 * Builds a Schedule of games from an XML document. The SCHEDULE element's attributes set the
 * schedule's name and description. Each game opening creates the current Game and sets insideGame;
 * child elements fill its fields as they close; the closing game tag adds it to the schedule and
 * clears it. Several elements feed setters with other names: opponent goes to setTitle, title to
 * setOpponent, location to setTime and homescore to setLocation. eventtime text is kept whole as
 * the result and also split into date and time parts.
 */
package com.talredex.Straxis.XAthletics.parser;

import android.util.Log;

import com.talredex.Straxis.XAthletics.Model.Category;
import com.talredex.Straxis.XAthletics.Model.Game;
import com.talredex.Straxis.XAthletics.Model.Schedule;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ScheduleParser extends DefaultHandler
{

    public ScheduleParser()
    {
        text = new StringBuffer();
        schedule = new Schedule();
        currentGame = null;
        currentCategory = null;
        // This format is used only for the date part of eventtime.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    public Schedule getSchedule()
    {
        return schedule;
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
            Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        String elementContent = text.toString().trim();
        try
        {
            // The closing schedule tag only logs; games are already added one by one.
            if (localName.equalsIgnoreCase("schedule"))
            {
                Log.d("AthleticsScheduleParser", "Full Schedule: " + schedule.toString());
            }
            else if (localName.equalsIgnoreCase("game"))
            {
                // A closing game tag without an opening one leaves currentGame null, and the
                // exception is logged.
                Log.d("AthleticsScheduleParser", currentGame.toString());
                schedule.addGame(currentGame);
                currentGame = null;
                insideGame = false;
            }
            else if (insideGame)
            {
                // The Category is created when its element opens, with the sportid as its
                // description. It gets its name here and is only then attached to the game.
                if (localName.equalsIgnoreCase("category"))
                {
                    currentCategory.setName(elementContent);
                    currentGame.setCategory(currentCategory);
                }
                else if (localName.equalsIgnoreCase("campus"))
                {
                    currentGame.setDivision(elementContent);
                }
                else if (localName.equalsIgnoreCase("opponent"))
                {
                    currentGame.setTitle(elementContent);
                }
                else if (localName.equalsIgnoreCase("opponentimage"))
                {
                    currentGame.setSubtitle(elementContent);
                }
                else if (localName.equalsIgnoreCase("title"))
                {
                    currentGame.setOpponent(elementContent);
                }
                else if (localName.equalsIgnoreCase("location"))
                {
                    currentGame.setTime(elementContent);
                }
                else if (localName.equalsIgnoreCase("eventtime"))
                {
                    currentGame.setResult(elementContent);
                    // split into the date part before the hour and the time part from the hour on
                    String dateOnly = elementContent.substring(0, elementContent.indexOf(':') - 3);
                    String timeOnly = elementContent.substring(elementContent.indexOf(':') - 2).replaceAll(" ", "");
                    // Parsing starts at index 5 of the date part. On failure, this parse returns
                    // null and the date is set to null.
                    currentGame.setDate(dateFormat.parse(dateOnly, new ParsePosition(5)));
                    currentGame.setSeason(timeOnly);
                }
                else if (localName.equalsIgnoreCase("homescore"))
                {
                    currentGame.setLocation(elementContent);
                }
                else if (localName.equalsIgnoreCase("opponentscore"))
                {
                    currentGame.setScore(elementContent);
                }
                else if (localName.equalsIgnoreCase("result"))
                {
                    currentGame.setStatus(elementContent);
                }
                else if (localName.equalsIgnoreCase("iservguid"))
                {
                    currentGame.setNotes(elementContent);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :rasied in endElement()..." + e.toString());
        }
        finally
        {
            // Cleared on every path, so old text never reaches the next element's content.
            text.setLength(0);
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        try
        {
            if (localName.equalsIgnoreCase("SCHEDULE"))
            {
                schedule.setName(attributes.getValue("HOMETEAM"));
                schedule.setDescription(attributes.getValue("HOMEIMAGE"));
            }
            else if (localName.equalsIgnoreCase("game"))
            {
                insideGame = true;
                currentGame = new Game();
            }
            else if (localName.equalsIgnoreCase("category"))
            {
                currentCategory = new Category();
                currentCategory.setDescription(attributes.getValue("sportid"));
            }
            else if (localName.equalsIgnoreCase("campus"))
            {
                // The campusid attribute becomes the level, while the element's text becomes the
                // division when it closes.
                currentGame.setLevel(attributes.getValue("campusid"));
            }
            else if (localName.equalsIgnoreCase("eventtime"))
            {
                // The timeoverride attribute becomes the venue, or null when missing.
                // ScheduleGameAdapter shows a non-empty venue in place of the time.
                currentGame.setVenue(attributes.getValue("timeoverride"));
            }
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
    }

    private boolean insideGame;
    private StringBuffer text;
    private Schedule schedule;
    private Game currentGame;
    private Category currentCategory;
    SimpleDateFormat dateFormat;
}
