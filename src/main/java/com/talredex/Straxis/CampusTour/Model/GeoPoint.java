package com.talredex.Straxis.CampusTour.Model;

/**
 * One WAYPOINT of a tour.
 */
public class GeoPoint {

	public double latitude;
	public double longitude;
}
