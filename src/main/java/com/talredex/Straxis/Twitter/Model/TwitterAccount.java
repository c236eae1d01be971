package com.talredex.Straxis.Twitter.Model;

/**
 * One of the module's Twitter accounts: its display name and the URL of its tweet feed.
 */
public final class TwitterAccount {
	private String name;
	private String url;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
