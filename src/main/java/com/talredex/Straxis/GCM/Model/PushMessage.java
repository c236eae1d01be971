package com.talredex.Straxis.GCM.Model;

/**
 * Holds the fields parsed from a push payload; each one stays null until it is set.
 */
public final class PushMessage {

	private String title;
	private String subtitle;
	private String url;
	/**
	 * Kept as text; GCMService parses it to an int and treats a missing or non-numeric value as
	 * -1.
	 */
	private String codeSegmentId;	
	private String codeIdentifier;
	private String itemGuid;

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the subtitle
	 */
	public final String getSubtitle() {
		return subtitle;
	}
	/**
	 * @param subtitle the subtitle to set
	 */
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * @return the string url
	 */
	public final String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public final void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return the codeSegmentId
	 */
	public final String getCodeSegmentId() {
		return codeSegmentId;
	}
	/**
	 * @param codeSegmentId the codeSegmentId to set
	 */
	public final void setCodeSegmentId(String codeSegmentId) {
		this.codeSegmentId = codeSegmentId;
	}
	/**
	 * @return the codeIdentifier
	 */
	public final String getCodeIdentifier() {
		return codeIdentifier;
	}
	/**
	 * @param codeIdentifier the codeIdentifier to set
	 */
	public final void setCodeIdentifier(String codeIdentifier) {
		this.codeIdentifier = codeIdentifier;
	}
	/**
	 * @return the itemGuid
	 */
	public final String getItemGuid() {
		return itemGuid;
	}
	/**
	 * @param itemGuid the itemGuid to set
	 */
	public final void setItemGuid(String itemGuid) {
		this.itemGuid = itemGuid;
	}		
}
