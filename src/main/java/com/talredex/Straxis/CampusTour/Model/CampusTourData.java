package com.talredex.Straxis.CampusTour.Model;

import java.util.ArrayList;

/**
 * The campus tour feed as parsed by TourFeedParser, shared by every tour screen. Tours stays null
 * until a feed has been parsed; clearInstance drops it all.
 */
public class CampusTourData {

	private static CampusTourData instance;

	private ArrayList<Tour> tours;
	private WelcomeInfo welcome;
	private String startImage;

	public static synchronized CampusTourData getInstance() {
		if (instance == null) {
			instance = new CampusTourData();
		}
		return instance;
	}

	public static synchronized void clearInstance() {
		instance = null;
	}

	public ArrayList<Tour> getTours() {
		return tours;
	}

	public void setTours(ArrayList<Tour> tours) {
		this.tours = tours;
	}

	public WelcomeInfo getWelcome() {
		return welcome;
	}

	public void setWelcome(WelcomeInfo welcome) {
		this.welcome = welcome;
	}

	public String getStartImage() {
		return startImage;
	}

	public void setStartImage(String startImage) {
		this.startImage = startImage;
	}
}
