/*
 * Collects one Direction per Directions element of an XML document. startElement creates the
 * current Direction and sets insideDirections. While that flag is set, endElement copies trimmed
 * text into school name, address, latitude and longitude. On the closing Directions tag,
 * endElement appends the Direction to the list and clears both the current object and the flag.
 * characters fills a shared buffer that endElement resets after each element.
 */
package com.talredex.Straxis.XAthletics.parser;

import android.util.Log;

import com.talredex.Straxis.XAthletics.Model.Direction;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class DirectionsParser extends DefaultHandler
{

    public DirectionsParser()
    {
        text = new StringBuffer();
        directions = new ArrayList<Direction>();
    }

    public ArrayList<Direction> getDirections()
    {
        return directions;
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
            e.printStackTrace();
            Log.e("DirectionsParser", " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        String elementContent = text.toString().trim();
        try
        {
            // The Direction joins the list only when its element closes, so an unclosed Directions
            // element never reaches getDirections.
            if (localName.equalsIgnoreCase("Directions"))
            {
                directions.add(currentDirection);
                currentDirection = null;
                insideDirections = false;
            }
            else if (insideDirections)
            {
                // Child elements outside a Directions element are ignored because insideDirections
                // is false there.
                if (localName.equalsIgnoreCase("SCHOOLNAME"))
                {
                    currentDirection.setSchoolName(elementContent);
                }
                else if (localName.equalsIgnoreCase("SCHOOLADDRESS"))
                {
                    currentDirection.setSchoolAddress(elementContent);
                }
                else if (localName.equalsIgnoreCase("LATITUDE"))
                {
                    // Latitude and longitude are kept as the raw trimmed strings.
                    currentDirection.setLatitude(elementContent);
                }
                else if (localName.equalsIgnoreCase("LONGITUDE"))
                {
                    currentDirection.setLongitude(elementContent);
                }
            }
            // Resetting here makes the next element's content start from an empty buffer.
            text.setLength(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DirectionsParser", " :raised in endElement()..." + e.toString());
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        try
        {
            if (localName.equalsIgnoreCase("Directions"))
            {
                insideDirections = true;
                // Each opening tag starts a new object, so a nested Directions would replace the
                // one still being filled.
                currentDirection = new Direction();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DirectionsParser", " :raised in startElement()..." + e.toString());
        }
    }

    private StringBuffer text;
    private ArrayList<Direction> directions;
    private Direction currentDirection;
    private boolean insideDirections;
}
