package com.talredex.Straxis.GlobalShare.Services.Twitter;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.Token;

/** Scribe's Twitter OAuth 1.0a end points, on the API host of the twitter_api_url setting. */
final class TwitterBaseApi extends DefaultApi10a
{

	TwitterBaseApi(String base)
	{
		this.base = base;
	}

	@Override
	public String getRequestTokenEndpoint()
	{
		return base + "oauth/request_token";
	}

	@Override
	public String getAccessTokenEndpoint()
	{
		return base + "oauth/access_token";
	}

	@Override
	public String getAuthorizationUrl(Token token)
	{
		return base + "oauth/authorize?oauth_token=" + token.getToken();
	}

	private final String base;
}
