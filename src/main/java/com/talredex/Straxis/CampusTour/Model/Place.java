/*
 * Plain holder for one tour stop, filled through its setters: a name, description, coordinates,
 * media links, a picture URL and an optional nested Address. Only thumbnailUrl has a starting
 * value; the other strings and the address stay null and the coordinates 0.0 until set, and
 * getters return the stored references as they are.
 */
package com.talredex.Straxis.CampusTour.Model;

/**
 * One PLACE of a tour. Website holds the VIDEOLINK, ImageUrl the AUDIOLINK and ThumbnailUrl the
 * IMAGELINK (shown as the place's picture).
 */
public class Place {

	private String name;
	private String description;
	/**
	 * Latitude and longitude default to 0.0, so a place never given coordinates reads as 0,0.
	 */
	private double latitude;
	private double longitude;
	private String category;
	private String website;
	private String imageUrl;
	/**
	 * Starts as "" so TourListAdapter can check its length before any setter runs; setting it to
	 * null would make that check throw.
	 */
	private String thumbnailUrl = "";
	private String notes;
	private Address address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * The ADDRESS of a place, its five lines kept in feed order.
	 */
	public static class Address {

		private String street;
		private String city;
		private String state;
		private String zipCode;
		private String country;

		public String getStreet() {
			return street;
		}

		public void setStreet(String street) {
			this.street = street;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getZipCode() {
			return zipCode;
		}

		public void setZipCode(String zipCode) {
			this.zipCode = zipCode;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}
	}
}
