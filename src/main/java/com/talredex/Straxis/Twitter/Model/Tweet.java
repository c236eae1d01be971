package com.talredex.Straxis.Twitter.Model;

/**
 * One tweet of a feed: its id, the author's screen name and name, the text and when it was posted.
 */
public final class Tweet {
	private String id;
	private String screenName;
	private String name;
	private String text;
	private String createdAt;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getScreenName() {
		return screenName;
	}

	public final void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getCreatedAt() {
		return createdAt;
	}

	public final void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
