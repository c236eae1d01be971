/*
 * Plain holder for one tour, filled through setters: name, description, starting coordinates,
 * image URL, zoom level, notes, thumbnail, its places and its route points. Only the name,
 * description, notes, thumbnail and places can be read back through this class.
 */
package com.talredex.Straxis.CampusTour.Model;

import java.util.ArrayList;

/**
 * One TOUR of the campus tour feed. Notes holds the MAPTYPE and ThumbnailUrl the IMAGENAME (the
 * icon name).
 */
public class Tour {

	private String tourName;
	private String description;
	private double latitude;
	private double longitude;
	private String imageUrl;
	/**
	 * An int that stays 0 until setZoomLevel runs.
	 */
	private int zoomLevel;
	private String notes;
	private String thumbnailUrl;
	private ArrayList<Place> places;
	private ArrayList<GeoPoint> geoPoints;

	public String getTourName() {
		return tourName;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public ArrayList<Place> getPlaces() {
		return places;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to it show through getPlaces;
	 * places is null until this is called.
	 */
	public void setPlaces(ArrayList<Place> places) {
		this.places = places;
	}

	public void setGeoPoints(ArrayList<GeoPoint> geoPoints) {
		this.geoPoints = geoPoints;
	}
}
