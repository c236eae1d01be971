/*
 * SAX handler that turns the campus map XML into a MapFeed. startElement starts a new
 * MapFeed$Buildings at BUILDINGS and copies its display flags. Inside BUILDINGS, it creates a
 * Campus for each CAMPUS and a Building for each BUILDING, and each building is added to the most
 * recently started campus. characters gathers text into a shared buffer. endElement stores the
 * trimmed text in the current building's field named by the closing tag and then empties the
 * buffer. The inBuildings flag is set at the BUILDINGS start tag and cleared at its end tag, and
 * it gates all campus, building and field handling. Call getMapFeed after parsing to get the
 * result.
 */
package com.talredex.Straxis.XCampusMap.parser;

import android.util.Log;

import com.talredex.Straxis.XCampusMap.Model.Building;
import com.talredex.Straxis.XCampusMap.Model.Campus;
import com.talredex.Straxis.XCampusMap.Model.MapFeed;
import com.talredex.Straxis.XCampusMap.Model.MapFeed$Buildings;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CampusMapCache extends DefaultHandler
{
    private MapFeed mapFeed;
    /**
     * The campus and building started most recently. A later BUILDING element is added to
     * currentCampus, and field end tags write into currentBuilding.
     */
    private Campus currentCampus;
    private Building currentBuilding;
    private MapFeed$Buildings buildings;
    /**
     * Text can arrive in several chunks, so it is appended here and cleared only at each end tag.
     * For example, a newline and indentation followed by the text Main Hall before the closing
     * BUILDINGNAME tag is trimmed down to Main Hall.
     */
    private StringBuffer text;
    /**
     * True between the BUILDINGS start and end tags. CAMPUS, BUILDING and field elements outside
     * that range are ignored.
     */
    private boolean inBuildings; 

    public CampusMapCache()
    {
        mapFeed = new MapFeed();
        text = new StringBuffer();
    }

    public MapFeed getMapFeed()
    {
        return mapFeed;
    }

    @Override
    public void characters(char chars[], int i, int j)
    {
        try
        {
            text.append(chars, i, j);
        }
        catch(Exception ex)
        {
            Log.e(getClass().getSimpleName(), (new StringBuilder()).append(" :raised in characters()...").append(ex.toString()).toString());
        }
    }

    @Override
    public void endElement(String s, String s1, String s2)
    {
        try
        {
            // s1 is the element's local name. Every comparison ignores case, so a closing city tag
            // and a closing CITY tag both set the city.
            String s3 = text.toString().trim();
            if(inBuildings)
                if(s1.equalsIgnoreCase("ISERVGUID"))
                    currentBuilding.setGuid(s3.trim());
                else
                if(s1.equalsIgnoreCase("BUILDINGNAME"))
                    currentBuilding.setName(s3.trim());
                else
                if(s1.equalsIgnoreCase("ADDRESS1"))
                    currentBuilding.setAddress1(s3.trim());
                else
                if(s1.equalsIgnoreCase("ADDRESS2"))
                    currentBuilding.setAddress2(s3.trim());
                else
                if(s1.equalsIgnoreCase("CITY"))
                    currentBuilding.setCity(s3.trim());
                else
                if(s1.equalsIgnoreCase("STATE"))
                    currentBuilding.setState(s3.trim());
                else
                if(s1.equalsIgnoreCase("ZIP"))
                    currentBuilding.setZip(s3.trim());
                else
                if(s1.equalsIgnoreCase("PHONE"))
                    currentBuilding.setPhone(s3.trim());
                else
                if(s1.equalsIgnoreCase("LATITUDE"))
                    currentBuilding.setLatitude(s3.trim());
                else
                if(s1.equalsIgnoreCase("LONGITUDE"))
                    currentBuilding.setLongitude(s3.trim());
                else
                if(s1.equalsIgnoreCase("DESCRIPTION"))
                    currentBuilding.setDescription(s3.trim());
                else
                if(s1.equalsIgnoreCase("IMAGE"))
                    currentBuilding.setImage(s3.trim());
                else
                if(s1.equalsIgnoreCase("CREATEDON"))
                    currentBuilding.setCreatedOn(s3.trim());

            // The end tag is matched in any case, as the start tag is.
            if(s1.equalsIgnoreCase("BUILDINGS"))
                inBuildings = false;
            // Clearing after every end tag keeps one element's text from spilling into the next
            // field.
            text.setLength(0);
        }
        catch(Exception ex) { }
    }

    
    @Override
    public void startElement(String s, String s1, String s2, Attributes attributes)
    {
        try
        {
            if(s1.equalsIgnoreCase("BUILDINGS"))
            {
                // Each BUILDINGS element replaces the feed's previous buildings object, so if a
                // document has several, only the last one is kept.
                buildings = new MapFeed$Buildings();
                mapFeed.setBuildings(buildings);
                // getValue returns null when the attribute is absent, so defaultView may be null.
                buildings.setDefaultView(attributes.getValue("defaultview"));
                // Only the value 1 turns pins on; 0, true or a missing attribute leave the flag
                // false.
                if(attributes.getValue("showallpins") != null && attributes.getValue("showallpins").equalsIgnoreCase("1"))
                    buildings.enableShowAllPins();
                // Putting the literal first makes a missing attribute compare as false instead of
                // throwing.
                buildings.setShowMapListFirst("1".equalsIgnoreCase(attributes.getValue("showmaplistfirst")));
                buildings.setDropOnlyFirstMapLocation("1".equalsIgnoreCase(attributes.getValue("dropOnlyFirstMapLocation")));
                inBuildings = true;
            } else
            if(s1.equalsIgnoreCase("CAMPUS"))
            {
                if(inBuildings)
                {
                    currentCampus = new Campus();
                    // name and id are trimmed. The centre coordinates are kept as the raw
                    // attribute text and are null when the attribute is absent.
                    currentCampus.setName(attributes.getValue("name").trim());
                    currentCampus.setId(attributes.getValue("id").trim());
                    currentCampus.setDefaultCampus("1".equalsIgnoreCase(attributes.getValue("default")));
                    currentCampus.setCenterLatitude(attributes.getValue("centerlatitude"));
                    currentCampus.setCenterLongitude(attributes.getValue("centerlongitude"));
                    buildings.addCampus(currentCampus);
                }
            } else
            if(s1.equalsIgnoreCase("BUILDING") && inBuildings)
            {
                currentBuilding = new Building();
                currentBuilding.setId(attributes.getValue("id").trim());
                currentCampus.addBuilding(currentBuilding);
            }
        }
        catch(Exception ex) { }
    }
}
