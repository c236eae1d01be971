/*
 * Builds the campus tour model from an XML feed as a SAX handler and fills the CampusTourData
 * singleton. startElement creates a model object for each container tag and attaches it to its
 * parent, or to the store, straight away, so the store holds lists that are still filling.
 * characters collects element text into one shared buffer. endElement trims that text and stores
 * it on whichever object the in... flags mark as current, then empties the buffer. Each child is
 * added to a list its parent tag created, so TOURS must open before TOUR, TOUR before PLACES and
 * WAYPOINTS, PLACES before PLACE, and WAYPOINTS before WAYPOINT.
 */
package com.talredex.Straxis.CampusTour.parser;

import android.util.Log;

import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.CampusTour.Model.GeoPoint;
import com.talredex.Straxis.CampusTour.Model.Place;
import com.talredex.Straxis.CampusTour.Model.Tour;
import com.talredex.Straxis.CampusTour.Model.WelcomeInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class TourFeedParser extends DefaultHandler {

    /**
     * Store that the parsed data goes into; it is taken from CampusTourData.getInstance() in the
     * constructor and again at each CAMPUSTOUR tag.
     */
    private CampusTourData tourStore;
    /**
     * Holds the text of the element being read; characters appends to it, and endElement empties
     * it after every closing tag, handled or not.
     */
    private StringBuilder text = new StringBuilder();
    private WelcomeInfo welcome;
    /**
     * The in... flags pick the object endElement writes to. Only one branch of its else-if chain
     * runs, checked in the order welcome, tour, place, address, waypoint, so an earlier true flag
     * hides the later ones.
     */
    private boolean inWelcome;
    private ArrayList<Tour> tours;
    private boolean inTour;
    private Tour currentTour;
    private ArrayList<Place> places;
    private boolean inPlace;
    private Place currentPlace;
    private boolean inAddress;
    private Place.Address currentAddress;
    /**
     * Waypoint list of the current tour; each WAYPOINT tag adds a new GeoPoint to it.
     */
    private ArrayList<GeoPoint> waypoints;
    private boolean inWaypoint;
    private GeoPoint currentWaypoint;

    public TourFeedParser() {
        tourStore = CampusTourData.getInstance();
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // SAX may deliver one element's text in several calls, so each chunk is appended rather
        // than replacing the buffer.
        try {
            text.append(ch, start, length);
        } catch (Exception e) {
            Log.e("TourFeedParser", " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public final void endDocument() {

    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        try {
            // STARTIMAGE is checked before any flag, so it reaches the store from whatever section
            // it appears in.
            if (localName.equals("STARTIMAGE")) {
                tourStore.setStartImage(text.toString().trim());
            } else if (inWelcome) {
                WelcomeInfo welcomeRef = welcome;
                StringBuilder textRef = text;
                if (localName.equals("TITLE")) {
                    welcomeRef.setTitle(textRef.toString().trim());
                } else if (localName.equals("SUBTITLE")) {
                    welcomeRef.setSubtitle(textRef.toString().trim());
                } else if (localName.equals("TEXT")) {
                    welcomeRef.setBody(textRef.toString().trim());
                } else if (localName.equals("IMAGELINK")) {
                    welcomeRef.setFooter(textRef.toString().trim());
                } else if (localName.equals("IMAGENAME")) {
                    welcomeRef.setNote(textRef.toString().trim());
                } else if (localName.equals("WELCOME")) {
                    // Closing WELCOME hands the filled WelcomeInfo to the store, after its fields
                    // have been set on that same object.
                    tourStore.setWelcome(welcome);
                    inWelcome = false;
                }
            } else if (inTour) {
                Tour currentTourRef = currentTour;
                StringBuilder textRef = text;
                // Tour fields are read only while inTour is true, from the TOUR tag until PLACES
                // opens; tour-level tags that come after PLACES are not routed here.
                if (localName.equals("TITLE")) {
                    currentTourRef.setTourName(textRef.toString().trim());
                } else if (localName.equals("SUBTITLE")) {
                    currentTourRef.setDescription(textRef.toString().trim());
                } else if (localName.equals("LATITUDE")) {
                    // If a number fails to parse, the catch below logs it and skips the rest of
                    // this method, then clears the buffer.
                    currentTourRef.setLatitude(Double.parseDouble(textRef.toString().trim()));
                } else if (localName.equals("LONGITUDE")) {
                    currentTourRef.setLongitude(Double.parseDouble(textRef.toString().trim()));
                } else if (localName.equals("ISERVGUID")) {
                    currentTourRef.setImageUrl(textRef.toString().trim());
                } else if (localName.equals("ZOOMLEVEL")) {
                    // Integer.parseInt rejects text such as "12.5" with NumberFormatException,
                    // which the catch logs, and the zoom level is then not set.
                    currentTourRef.setZoomLevel(Integer.parseInt(textRef.toString().trim()));
                } else if (localName.equals("MAPTYPE")) {
                    currentTourRef.setNotes(textRef.toString().trim());
                } else if (localName.equals("IMAGENAME")) {
                    currentTourRef.setThumbnailUrl(textRef.toString().trim());
                }
            } else if (inPlace) {
                Place currentPlaceRef = currentPlace;
                StringBuilder textRef = text;
                // Place tags are matched here only while ADDRESS is not open: opening ADDRESS
                // clears inPlace, and closing it sets inPlace again.
                if (localName.equals("NAME")) {
                    currentPlaceRef.setName(textRef.toString().trim());
                } else if (localName.equals("DESCRIPTION")) {
                    currentPlaceRef.setDescription(textRef.toString().trim());
                } else if (localName.equals("LATITUDE")) {
                    currentPlaceRef.setLatitude(Double.parseDouble(textRef.toString().trim()));
                } else if (localName.equals("LONGITUDE")) {
                    currentPlaceRef.setLongitude(Double.parseDouble(textRef.toString().trim()));
                } else if (localName.equals("ISERVGUID")) {
                    currentPlaceRef.setCategory(textRef.toString().trim());
                } else if (localName.equals("VIDEOLINK")) {
                    currentPlaceRef.setWebsite(textRef.toString().trim());
                } else if (localName.equals("AUDIOLINK")) {
                    currentPlaceRef.setImageUrl(textRef.toString().trim());
                } else if (localName.equals("IMAGELINK")) {
                    currentPlaceRef.setThumbnailUrl(textRef.toString().trim());
                } else if (localName.equals("PHONE")) {
                    currentPlaceRef.setNotes(textRef.toString().trim());
                }
            } else if (inAddress) {
                Place.Address currentAddressRef = currentAddress;
                StringBuilder textRef = text;
                // Tags map to the setters exactly as written here; for example, CITY text is
                // stored with setState and ZIPCODE text with setCountry.
                if (localName.equals("ADDRESS1")) {
                    currentAddressRef.setStreet(textRef.toString().trim());
                } else if (localName.equals("ADDRESS2")) {
                    currentAddressRef.setCity(textRef.toString().trim());
                } else if (localName.equals("CITY")) {
                    currentAddressRef.setState(textRef.toString().trim());
                } else if (localName.equals("STATE")) {
                    currentAddressRef.setZipCode(textRef.toString().trim());
                } else if (localName.equals("ZIPCODE")) {
                    currentAddressRef.setCountry(textRef.toString().trim());
                }
            } else if (inWaypoint) {
                GeoPoint currentWaypointRef = currentWaypoint;
                StringBuilder textRef = text;
                if (localName.equals("LATITUDE")) {
                    // Waypoint coordinates reach this branch only once inTour is false, that is
                    // after PLACES has opened; before that, the tour branch takes the LATITUDE and
                    // LONGITUDE tags.
                    currentWaypointRef.latitude = Double.parseDouble(textRef.toString().trim());
                } else if (localName.equals("LONGITUDE")) {
                    currentWaypointRef.longitude = Double.parseDouble(textRef.toString().trim());
                }
            }
            // These checks run after the chain for every closing tag, so the section flags are
            // updated even when a branch above already handled the tag.
            if (localName.equals("ADDRESS")) {
                inAddress = false;
                // The address is attached at its end tag, so currentPlace must still be the place
                // that contains it.
                currentPlace.setAddress(currentAddress);
                inPlace = true;
            }
            if (localName.equals("PLACE")) {
                inPlace = false;
            }
            if (localName.equals("WAYPOINTS")) {
                inWaypoint = false;
            }
            // Emptying the buffer after each end tag keeps one element's text out of the next
            // element's text.
            text.setLength(0);

        } catch (Exception e) {
            Log.e("TourFeedParser", " :rasied in endElement()..." + e.toString());
            // The buffer is emptied here as well, because the exception skipped the normal clear.
            text.setLength(0);
        }
    }

    @Override
    public final void startDocument() {

    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // startElement has no catch, so an exception here reaches the SAX parser; one example is a
        // TOUR tag before any TOURS tag, which leaves tours null.
        if (localName.equals("CAMPUSTOUR")) {
            tourStore = CampusTourData.getInstance();
        } else if (localName.equals("WELCOME")) {
            welcome = new WelcomeInfo();
            inWelcome = true;
        } else if (localName.equals("TOURS")) {
            tours = new ArrayList<Tour>();
            // The list is given to the store before it is filled, so tours added later can be seen
            // through the store.
            tourStore.setTours(tours);
        } else if (localName.equals("TOUR")) {
            currentTour = new Tour();
            tours.add(currentTour);
            inTour = true;
        } else if (localName.equals("PLACES")) {
            // Clearing inTour here sends LATITUDE, LONGITUDE and the other shared tag names inside
            // places to the place branch instead of the tour branch.
            inTour = false;
            places = new ArrayList<Place>();
            currentTour.setPlaces(places);
        } else if (localName.equals("PLACE")) {
            inPlace = true;
            currentPlace = new Place();
            places.add(currentPlace);
        } else if (localName.equals("ADDRESS")) {
            inPlace = false;
            currentAddress = new Place.Address();
            inAddress = true;
        } else if (localName.equals("WAYPOINTS")) {
            waypoints = new ArrayList<GeoPoint>();
            currentTour.setGeoPoints(waypoints);
        } else if (localName.equals("WAYPOINT")) {
            inWaypoint = true;
            currentWaypoint = new GeoPoint();
            waypoints.add(currentWaypoint);
        }
    }
}
