package com.talredex.Straxis.CampusTour.Model;

/**
 * The WELCOME block of the campus tour feed: TITLE, SUBTITLE, TEXT, IMAGELINK and IMAGENAME. The
 * screens read the title as the tour name, the subtitle as the description and the image link as
 * the image URL.
 */
public class WelcomeInfo {

	private String title;
	private String subtitle;
	private String body;
	private String footer;
	private String note;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTourName() {
		return title;
	}

	public String getDescription() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImageUrl() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
